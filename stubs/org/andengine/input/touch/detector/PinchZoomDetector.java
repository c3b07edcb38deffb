// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.andengine.input.touch.TouchEvent;

/**
 * Two pointers down start a pinch; while they move it reports the zoom factor, their current
 * distance over their distance at the start (on the surface, in view pixels); one of them going
 * up or a cancel finishes it.
 */
public class PinchZoomDetector extends BaseDetector {
	private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
	private final Map<Integer, float[]> mPointers = new LinkedHashMap<Integer, float[]>();
	private int mFirstPointerID;
	private int mSecondPointerID;
	private float mStartDistance;
	private float mZoomFactor = 1;
	private boolean mZooming;

	public PinchZoomDetector(final IPinchZoomDetectorListener pPinchZoomDetectorListener) {
		this.mPinchZoomDetectorListener = pPinchZoomDetectorListener;
	}

	public boolean isZooming() {
		return this.mZooming;
	}

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
		final int pointerID = pTouchEvent.getPointerID();
		final float[] position = new float[] { BaseDetector.getSurfaceX(pTouchEvent), BaseDetector.getSurfaceY(pTouchEvent) };

		if (pTouchEvent.isActionDown()) {
			if (!this.mZooming) {
				this.forgetLiftedPointers(pTouchEvent);
			}
			this.mPointers.put(pointerID, position);
			if (!this.mZooming && this.mPointers.size() >= 2) {
				final Integer[] ids = this.mPointers.keySet().toArray(new Integer[0]);
				this.mFirstPointerID = ids[0];
				this.mSecondPointerID = ids[1];
				this.mStartDistance = this.getDistance();
				// Here any distance above zero starts a pinch. The engine's detector starts one
				// only when the two pointers are at least a minimum distance apart.
				if (this.mStartDistance > 0) {
					this.mZooming = true;
					this.mZoomFactor = 1;
					this.mPinchZoomDetectorListener.onPinchZoomStarted(this, pTouchEvent);
				}
			}
			return true;
		}
		if (pTouchEvent.isActionMove()) {
			if (this.mPointers.containsKey(pointerID)) {
				this.mPointers.put(pointerID, position);
			}
			if (this.mZooming && (pointerID == this.mFirstPointerID || pointerID == this.mSecondPointerID)) {
				this.mZoomFactor = this.getDistance() / this.mStartDistance;
				this.mPinchZoomDetectorListener.onPinchZoom(this, pTouchEvent, this.mZoomFactor);
			}
			return true;
		}
		if (pTouchEvent.isActionUp() || pTouchEvent.isActionCancel()) {
			if (this.mZooming && (pointerID == this.mFirstPointerID || pointerID == this.mSecondPointerID || pTouchEvent.isActionCancel())) {
				if (this.mPointers.containsKey(pointerID)) {
					this.mPointers.put(pointerID, position);
					this.mZoomFactor = this.getDistance() / this.mStartDistance;
				}
				this.mZooming = false;
				this.mPinchZoomDetectorListener.onPinchZoomFinished(this, pTouchEvent, this.mZoomFactor);
			}
			if (pTouchEvent.isActionCancel()) {
				this.mPointers.clear();
			} else {
				this.mPointers.remove(pointerID);
			}
			return true;
		}
		return false;
	}

	/** Drops pointers whose up this detector did not see (they are not in the MotionEvent any more). */
	private void forgetLiftedPointers(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		if (motionEvent == null) {
			return;
		}
		final Iterator<Integer> iterator = this.mPointers.keySet().iterator();
		while (iterator.hasNext()) {
			if (motionEvent.findPointerIndex(iterator.next()) < 0) {
				iterator.remove();
			}
		}
	}

	private float getDistance() {
		final float[] first = this.mPointers.get(this.mFirstPointerID);
		final float[] second = this.mPointers.get(this.mSecondPointerID);
		final float dX = first[0] - second[0];
		final float dY = first[1] - second[1];
		return (float) Math.sqrt(dX * dX + dY * dY);
	}

	public static interface IPinchZoomDetectorListener {
		public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pSceneTouchEvent);

		public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor);

		public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor);
	}
}
