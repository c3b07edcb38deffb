/*
 * Implements pinch zoom by storing the camera zoom when a pinch begins and then applying the
 * detector's relative factor to it. The product is clamped to bounds read from integer resources
 * divided by 100. The activity is used only to read those resources, and they are read again on
 * each check. The finish callback applies the same clamp as the live callback, so the final pinch
 * value is kept.
 */
package com.welvovo.chapasFutbol.camera;

import android.app.Activity;

import com.welvovo.chapasFutbol.R;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;

public class ZoomHandler implements PinchZoomDetector.IPinchZoomDetectorListener {
	// ===========================================================
	// Fields
	// ===========================================================

	private PinchZoomDetector pinchZoomDetector;
	/**
	 * Base zoom for the current pinch; the zoom callbacks rely on onPinchZoomStarted having set it
	 * first.
	 */
	private float pinchZoomStartedCameraZoomFactor;
	private ZoomCamera camera;
	private Activity activity;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ZoomHandler(ZoomCamera camera, Activity activity) {
		this.activity = activity;
		this.camera = camera;
		this.pinchZoomDetector = new PinchZoomDetector(ZoomHandler.this);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent) {
		this.pinchZoomStartedCameraZoomFactor = this.camera.getZoomFactor();
	}

	@Override
	public void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
		// With a base of 1.0 and a pinch of 2.5, a max resource of 200 clamps to 2.0; with a pinch
		// of 0.3 and a min resource of 50 it clamps to 0.5; values in range are used unchanged.
		if (pinchZoomStartedCameraZoomFactor * pZoomFactor <= getMaxFactor()
				&& pinchZoomStartedCameraZoomFactor * pZoomFactor >= getMinFactor())
			this.camera.setZoomFactor(pinchZoomStartedCameraZoomFactor * pZoomFactor);
		else if (pinchZoomStartedCameraZoomFactor * pZoomFactor < getMinFactor()) {
			this.camera.setZoomFactor(getMinFactor());
		} else
			this.camera.setZoomFactor(getMaxFactor());
	}

	@Override
	public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
		if (pinchZoomStartedCameraZoomFactor * pZoomFactor <= getMaxFactor()
				&& pinchZoomStartedCameraZoomFactor * pZoomFactor >= getMinFactor())
			this.camera.setZoomFactor(pinchZoomStartedCameraZoomFactor * pZoomFactor);
		else if (pinchZoomStartedCameraZoomFactor * pZoomFactor < getMinFactor()) {
			this.camera.setZoomFactor(getMinFactor());
		} else
			this.camera.setZoomFactor(getMaxFactor());
	}

	// ===========================================================
	// Methods Others
	// ===========================================================

	/**
	 * @return the pinchZoomDetector
	 */
	public PinchZoomDetector getPinchZoomDetector() {
		return pinchZoomDetector;
	}

	/**
	 * @param pinchZoomDetector
	 *            the pinchZoomDetector to set
	 */
	public void setPinchZoomDetector(PinchZoomDetector pinchZoomDetector) {
		this.pinchZoomDetector = pinchZoomDetector;
	}

	private float getMaxFactor() {
		// The float cast comes before the division, so a resource of 175 gives 1.75, not 1.
		return (float) activity.getResources().getInteger(R.integer.max_zoom_factor) / 100;

	}

	private float getMinFactor() {
		return (float) activity.getResources().getInteger(R.integer.min_zoom_factor) / 100;
	}
}
