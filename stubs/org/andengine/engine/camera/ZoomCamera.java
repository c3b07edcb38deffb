// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.engine.camera;

/**
 * A camera with a zoom factor: the visible area is the camera rectangle divided by the zoom,
 * around the same centre.
 */
public class ZoomCamera extends Camera {
	protected float mZoomFactor = 1.0f;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.applyZoomFactor(pZoomFactor);
	}

	protected void applyZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		this.ensureInBounds();
	}

	@Override
	public float getWidth() {
		return this.getWidthRaw() / this.mZoomFactor;
	}

	@Override
	public float getHeight() {
		return this.getHeightRaw() / this.mZoomFactor;
	}

	/** Back to the rectangle the camera was made with, at zoom 1; stops chasing. */
	@Override
	public void reset() {
		this.mZoomFactor = 1.0f;
		super.reset();
	}
}
