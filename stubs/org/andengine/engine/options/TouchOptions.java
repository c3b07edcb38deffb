// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.engine.options;

/**
 * Whether the game wants more than one pointer (kept; the engine always passes every pointer on).
 */
public class TouchOptions {
	private boolean mNeedsMultiTouch;

	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		this.mNeedsMultiTouch = pNeedsMultiTouch;
		return this;
	}
}
