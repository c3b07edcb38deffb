// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.engine.options;

/**
 * Whether the game wants sound effects and music (kept; the stand-in plays nothing).
 */
public class AudioOptions {
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}
}
