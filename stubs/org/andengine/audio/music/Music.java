// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.audio.music;

/**
 * A music track that plays nothing and keeps its state: play and resume set it playing, pause and
 * stop end that; play is counted.
 */
public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private int mPlayCount;

	public Music(final MusicManager pMusicManager, final String pAssetPath) {
	}

	/**
	 * AndEngine starts its MediaPlayer here; this only counts.
	 */
	public synchronized void play() {
		this.mPlaying = true;
		this.mPlayCount++;
	}

	public synchronized void pause() {
		this.mPlaying = false;
	}

	public synchronized void resume() {
		this.mPlaying = true;
	}

	public synchronized void stop() {
		this.mPlaying = false;
	}

	public synchronized boolean isPlaying() {
		return this.mPlaying;
	}

	public synchronized void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
