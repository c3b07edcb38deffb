// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.audio.sound;

/**
 * A sound effect that plays nothing. It counts its plays and keeps its state: play marks it
 * playing until stop.
 */
public class Sound {
	private final SoundManager mSoundManager;
	private final String mAssetPath;
	private int mPlayCount;
	private boolean mPlaying;

	public Sound(final SoundManager pSoundManager, final String pAssetPath) {
		this.mSoundManager = pSoundManager;
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public synchronized void play() {
		this.mPlayCount++;
		this.mPlaying = true;
	}

	public synchronized void stop() {
		this.mPlaying = false;
	}

	public synchronized boolean isPlaying() {
		return this.mPlaying;
	}

	public synchronized int getPlayCount() {
		return this.mPlayCount;
	}
}
