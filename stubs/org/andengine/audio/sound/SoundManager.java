// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the sounds made through SoundFactory.
 */
public class SoundManager {
	private final List<Sound> mSounds = new ArrayList<Sound>();

	public SoundManager() {
	}

	public synchronized void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	public synchronized List<Sound> getSounds() {
		return new ArrayList<Sound>(this.mSounds);
	}
}
