// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.util.modifier;

/**
 * Runs a modifier pLoopCount times (LOOP_CONTINUOUS: for ever), resetting it between runs, and
 * tells its loop listener when each run starts and ends.
 */
public class LoopModifier<T> extends BaseModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;

	protected final IModifier<T> mModifier;
	protected final int mLoopCount;
	protected final ILoopModifierListener<T> mLoopModifierListener;
	private int mLoop;
	private boolean mStarted;
	/**
	 * The run time is summed here, but this stub has no getter that reads it, unlike AndEngine's
	 * modifiers, which report it through getSecondsElapsed.
	 */
	private float mSecondsElapsed;

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final ILoopModifierListener<T> pLoopModifierListener, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
			if (this.mLoopCount == 0) {
				this.finish(pItem);
				return 0;
			}
			this.onLoopStarted();
		}
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !this.mFinished) {
			final float used = this.mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			if (this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
			}
			this.mLoop++;
			if (this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.finish(pItem);
			} else {
				this.mModifier.reset();
				this.onLoopStarted();
				if (used <= 0) {
					// A run that takes no time would loop for ever within one update.
					break;
				}
			}
		}
		final float used = pSecondsElapsed - remaining;
		this.mSecondsElapsed += used;
		return used;
	}

	private void onLoopStarted() {
		if (this.mLoopModifierListener != null) {
			this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
		}
	}

	private void finish(final T pItem) {
		this.mFinished = true;
		this.onModifierFinished(pItem);
	}

	@Override
	public void reset() {
		this.mModifier.reset();
		this.mLoop = 0;
		this.mStarted = false;
		this.mFinished = false;
		this.mSecondsElapsed = 0;
	}

	public static interface ILoopModifierListener<T> {
		public void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		public void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}
}
