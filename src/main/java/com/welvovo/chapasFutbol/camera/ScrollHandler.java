/*
 * Turns drag distances from a surface scroll detector into camera pans. The detector built in the
 * constructor reports to this listener, and the start, move and finish callbacks all apply the
 * same offset. Each distance is in screen pixels, so it is divided by the zoom factor to keep the
 * content under the finger. The sign is flipped because dragging right must move the camera center
 * left.
 */
package com.welvovo.chapasFutbol.camera;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class ScrollHandler implements ScrollDetector.IScrollDetectorListener {
	// ===========================================================
	// Fields
	// ===========================================================

	private ZoomCamera camera;
	/**
	 * Created with this handler as its listener; the caller must forward scene touch events to it.
	 */
	SurfaceScrollDetector scrollDetector;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ScrollHandler(ZoomCamera camera) {
		this.camera = camera;
		this.scrollDetector = new SurfaceScrollDetector(ScrollHandler.this);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,
			final float pDistanceY) {
		setOffsetCenter(pDistanceX, pDistanceY);
	}

	private void setOffsetCenter(final float pDistanceX, final float pDistanceY) {
		final float zoomFactor = this.camera.getZoomFactor();
		// A drag of 30 pixels at zoom 2 moves the center by -15 world units, so a higher zoom
		// gives a smaller shift.
		float xOff = -pDistanceX / zoomFactor;
		float yOff = -pDistanceY / zoomFactor;

		this.camera.offsetCenter(xOff, yOff);
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,
			final float pDistanceY) {
		setOffsetCenter(pDistanceX, pDistanceY);
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,
			final float pDistanceY) {
		setOffsetCenter(pDistanceX, pDistanceY);
	}

	// ===========================================================
	// Methods Others
	// ===========================================================

	/**
	 * @return the scrollDetector
	 */
	public SurfaceScrollDetector getScrollDetector() {
		return scrollDetector;
	}

	/**
	 * @param scrollDetector
	 *            the scrollDetector to set
	 */
	public void setScrollDetector(SurfaceScrollDetector scrollDetector) {
		// A replacement detector only reaches this handler if it was built with this handler as
		// its listener.
		this.scrollDetector = scrollDetector;
	}
}
