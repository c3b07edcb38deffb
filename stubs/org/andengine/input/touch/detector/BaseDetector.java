// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

/**
 * A gesture detector fed with touch events; a disabled one ignores them.
 */
public abstract class BaseDetector {
	private boolean mEnabled = true;

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (this.mEnabled) {
			return this.onManagedTouchEvent(pTouchEvent);
		}
		return false;
	}

	protected abstract boolean onManagedTouchEvent(final TouchEvent pTouchEvent);

	/** The pointer's x on the surface (view pixels), from its MotionEvent when there is one. */
	protected static float getSurfaceX(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		if (motionEvent != null) {
			final int index = motionEvent.findPointerIndex(pTouchEvent.getPointerID());
			if (index >= 0) {
				return motionEvent.getX(index);
			}
		}
		return pTouchEvent.getX();
	}

	protected static float getSurfaceY(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		if (motionEvent != null) {
			final int index = motionEvent.findPointerIndex(pTouchEvent.getPointerID());
			if (index >= 0) {
				return motionEvent.getY(index);
			}
		}
		return pTouchEvent.getY();
	}
}
