// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * A scroll detector that measures on the surface (view pixels of the MotionEvent), so that a
 * camera moved by the scroll does not change the distances it reports.
 */
public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}

	@Override
	protected float getX(final TouchEvent pTouchEvent) {
		return BaseDetector.getSurfaceX(pTouchEvent);
	}

	@Override
	protected float getY(final TouchEvent pTouchEvent) {
		return BaseDetector.getSurfaceY(pTouchEvent);
	}
}
