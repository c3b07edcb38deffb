package com.welvovo.chapasFutbol.sound;

import org.andengine.audio.sound.Sound;

/**
 *<p>Guarda una referencia a una instancia {@link Sound}.</p>
 * 
 */
public class GameSound {
	
	/**
	 * The Sound given to the constructor is kept here.
	 */
	private Sound sound;
	
	public GameSound(Sound sound){
		this.sound = sound;
	}
}
