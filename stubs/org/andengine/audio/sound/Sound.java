// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.audio.sound;

/**
 * A sound effect that plays nothing. It counts its plays.
 */
public class Sound {
	private final String mAssetPath;
	private int mPlayCount;

	public Sound(final SoundManager pSoundManager, final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	/**
	 * AndEngine plays it through SoundPool.
	 */
	public synchronized void play() {
		this.mPlayCount++;
	}

	public synchronized int getPlayCount() {
		return this.mPlayCount;
	}
}
