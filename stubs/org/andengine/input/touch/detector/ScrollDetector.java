// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Follows one pointer from its down: once it has moved pTriggerScrollMinimumDistance the scroll
 * starts, each move reports the distance since the previous report, and up or cancel finishes
 * it. Positions are read by getX/getY, which subclasses may change.
 */
public class ScrollDetector extends BaseDetector {
	public static final float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10;
	private static final int INVALID_POINTER_ID = -1;

	private final IScrollDetectorListener mScrollDetectorListener;
	private float mTriggerScrollMinimumDistance;
	private int mPointerID = INVALID_POINTER_ID;
	private boolean mTriggering;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this(TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT, pScrollDetectorListener);
	}

	public ScrollDetector(final float pTriggerScrollMinimumDistance, final IScrollDetectorListener pScrollDetectorListener) {
		this.mTriggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	public void reset() {
		this.mPointerID = INVALID_POINTER_ID;
		this.mTriggering = false;
	}

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
		final float x = this.getX(pTouchEvent);
		final float y = this.getY(pTouchEvent);
		final int pointerID = pTouchEvent.getPointerID();

		if (pTouchEvent.isActionDown()) {
			this.mPointerID = pointerID;
			this.mTriggering = false;
			this.mLastX = x;
			this.mLastY = y;
			return true;
		}
		// A move from a pointer while no pointer is being followed is ignored here. The engine's
		// detector starts following that pointer instead.
		if (pointerID != this.mPointerID) {
			return false;
		}
		final float distanceX = x - this.mLastX;
		final float distanceY = y - this.mLastY;
		if (pTouchEvent.isActionMove()) {
			if (this.mTriggering) {
				this.mLastX = x;
				this.mLastY = y;
				this.mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
			} else if (Math.abs(distanceX) >= this.mTriggerScrollMinimumDistance || Math.abs(distanceY) >= this.mTriggerScrollMinimumDistance) {
				this.mTriggering = true;
				this.mLastX = x;
				this.mLastY = y;
				this.mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
			}
			return true;
		}
		if (pTouchEvent.isActionUp() || pTouchEvent.isActionCancel()) {
			if (this.mTriggering) {
				this.mScrollDetectorListener.onScrollFinished(this, pointerID, distanceX, distanceY);
			}
			this.reset();
			return true;
		}
		return false;
	}

	public static interface IScrollDetectorListener {
		public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);

		public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);

		public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);
	}
}
