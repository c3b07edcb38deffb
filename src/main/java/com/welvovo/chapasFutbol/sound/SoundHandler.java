package com.welvovo.chapasFutbol.sound;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

/**
 * 
 *<p>Guarda las instancias {@link Sound} y {@link Music}
 * asociadas a un identificador.</p>
 *  
 * <p>Para reproducir una musica o un efecto concreto
 * se implementa un metodo que lo ejecute a través de 
 * un identificador</p>
 * 
 */
public class SoundHandler {
	
	boolean fxEnable = true;
	boolean musicEnable = true;
	
	Map<String, Sound> fx;
	Map<String, Music> music;
	Set<Music> pausedMusic = new HashSet<Music>();
	
	
	public SoundHandler(){
		fx=new HashMap<String, Sound>();
		music=new HashMap<String, Music>();
	}
	
	/**
	 * A key that is already present replaces the earlier sound.
	 */
	public void putFx(String key, Sound value){
		fx.put(key, value);
	}
	
	/**
	 * Every music track is set to loop when it is added. playMusic can change that later.
	 */
	public void putMusic(String key, Music value){
		value.setLooping(true);
		music.put(key, value);
	}
	
	public boolean isMusicPlaying(){
		for (Music musicIt : music.values()){
			if (musicIt.isPlaying()) return true;
		}
		return false;
	}
	
	public boolean isMusicLabelPlaying(String label){
		return music.containsKey(label) && music.get(label).isPlaying();
	}
	
	public void pauseMusic(){
		for (Music musicIt : music.values()){
			if (musicIt.isPlaying()) {
				musicIt.pause();
				pausedMusic.add(musicIt);
			}
		}
	}
	
	public void pauseMusicLabel(String label){
		if (music.containsKey(label) && 
				music.get(label).isPlaying()) 
			music.get(label).pause();
	}
	
	public void stopMusicLabel(String label){
		if (music.containsKey(label) && 
				music.get(label).isPlaying()){
			music.get(label).stop();
		}
	}
	
	/**
	 * When music is disabled no track resumes. When it is enabled, the tracks that pauseMusic
	 * paused are resumed.
	 */
	public void resumeMusic(){
		for (Music musicIt : music.values()){
			if (musicEnable && pausedMusic.remove(musicIt)) musicIt.resume();
		}
	}
	
	public void resumeMusicLabel(String label){
		if (musicEnable && 
				music.containsKey(label))
			music.get(label).resume();
	}

	
	/**
	 * The label must be present in the map, because the lookup result is used without a check.
	 */
	public void playMusic(String musicLabel, boolean loop){
		if (musicEnable){
			music.get(musicLabel).setLooping(loop);
			music.get(musicLabel).play();
		}
	}
	
	/**
	 * As with playMusic, the label must be present in the map.
	 */
	public void playFx(String soundLabel){
		if (fxEnable){
			fx.get(soundLabel).play();
		}
	}
	
	/**
	 * Only changes the flag. Music that is already playing keeps playing until it is paused or
	 * stopped elsewhere.
	 */
	public void toogleMusic(){
		musicEnable = !musicEnable;
	}
	
	public void toogleFx(){
		fxEnable = !fxEnable;
	}

}
