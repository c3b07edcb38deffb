// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Calls its callback once pTimerSeconds have passed in updates; with autoReset again every
 * pTimerSeconds (at most once per update, the time left over counts towards the next call).
 */
public class TimerHandler implements IUpdateHandler {
	/** Lets float sums of frame times (60 x 1/60 s) reach the whole seconds they stand for. */
	private static final float TOLERANCE_SECONDS = 0.0001f;

	private float mTimerSeconds;
	private float mTimerSecondsElapsed;
	private boolean mTimerCallbackTriggered;
	private boolean mAutoReset;
	private final ITimerCallback mTimerCallback;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mAutoReset = pAutoReset;
		this.mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mAutoReset) {
			this.mTimerSecondsElapsed += pSecondsElapsed;
			if (this.mTimerSeconds <= 0) {
				this.mTimerSecondsElapsed = 0;
				this.mTimerCallback.onTimePassed(this);
				return;
			}
			// This calls back at most once per update, unlike the engine's TimerHandler, which
			// loops and calls once for each whole period passed.
			if (this.mTimerSecondsElapsed >= this.mTimerSeconds - TOLERANCE_SECONDS) {
				this.mTimerSecondsElapsed -= this.mTimerSeconds;
				this.mTimerCallback.onTimePassed(this);
			}
		} else if (!this.mTimerCallbackTriggered) {
			this.mTimerSecondsElapsed += pSecondsElapsed;
			if (this.mTimerSecondsElapsed >= this.mTimerSeconds - TOLERANCE_SECONDS) {
				this.mTimerCallbackTriggered = true;
				this.mTimerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		this.mTimerCallbackTriggered = false;
		this.mTimerSecondsElapsed = 0;
	}
}
