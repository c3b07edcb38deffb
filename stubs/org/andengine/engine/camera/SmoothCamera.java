// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.engine.camera;

/**
 * A zoom camera that moves smoothly: setCenter and setZoomFactor only set targets, and each update
 * goes towards them at most pMaxVelocityX/Y scene units and pMaxZoomFactorChange zoom per second.
 * setCenterDirect and setZoomFactorDirect jump at once. Chasing an entity sets the target too.
 */
public class SmoothCamera extends ZoomCamera {
	private float mMaxVelocityX;
	private float mMaxVelocityY;
	private float mMaxZoomFactorChange;

	private float mTargetCenterX;
	private float mTargetCenterY;
	private float mTargetZoomFactor;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
		this.mTargetCenterX = this.getCenterX();
		this.mTargetCenterY = this.getCenterY();
		this.mTargetZoomFactor = this.mZoomFactor;
	}

	public void setMaxVelocity(final float pMaxVelocityX, final float pMaxVelocityY) {
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	public void setMaxZoomFactorChange(final float pMaxZoomFactorChange) {
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
	}

	public float getTargetCenterX() {
		return this.mTargetCenterX;
	}

	public float getTargetCenterY() {
		return this.mTargetCenterY;
	}

	public float getTargetZoomFactor() {
		return this.mTargetZoomFactor;
	}

	/** Sets the centre to reach (kept inside the bounds at the target zoom). */
	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = this.limitCenterX(pCenterX, this.getWidthRaw() / this.mTargetZoomFactor);
		this.mTargetCenterY = this.limitCenterY(pCenterY, this.getHeightRaw() / this.mTargetZoomFactor);
	}

	/** Moves the target, so that several offsets between two updates add up. */
	@Override
	public void offsetCenter(final float pX, final float pY) {
		this.setCenter(this.mTargetCenterX + pX, this.mTargetCenterY + pY);
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		this.applyCenter(pCenterX, pCenterY);
		this.mTargetCenterX = this.getCenterX();
		this.mTargetCenterY = this.getCenterY();
	}

	/** Sets the zoom factor to reach. */
	@Override
	public void setZoomFactor(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
	}

	public void setZoomFactorDirect(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
		this.applyZoomFactor(pZoomFactor);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.updateChaseEntity();

		final float zoomStep = this.mMaxZoomFactorChange * pSecondsElapsed;
		this.mZoomFactor = SmoothCamera.approach(this.mZoomFactor, this.mTargetZoomFactor, zoomStep);

		this.mTargetCenterX = this.limitCenterX(this.mTargetCenterX, this.getWidthRaw() / this.mTargetZoomFactor);
		this.mTargetCenterY = this.limitCenterY(this.mTargetCenterY, this.getHeightRaw() / this.mTargetZoomFactor);
		final float x = SmoothCamera.approach(this.getCenterX(), this.mTargetCenterX, this.mMaxVelocityX * pSecondsElapsed);
		final float y = SmoothCamera.approach(this.getCenterY(), this.mTargetCenterY, this.mMaxVelocityY * pSecondsElapsed);
		this.applyCenter(x, y);
	}

	/** From pCurrent towards pTarget by at most pMaxStep, landing exactly on the target. */
	private static float approach(final float pCurrent, final float pTarget, final float pMaxStep) {
		if (Math.abs(pTarget - pCurrent) <= pMaxStep) {
			return pTarget;
		}
		return pTarget > pCurrent ? pCurrent + pMaxStep : pCurrent - pMaxStep;
	}

	/** Back to the rectangle the camera was made with, at zoom 1, with no movement pending. */
	@Override
	public void reset() {
		super.reset();
		this.mTargetCenterX = this.getCenterX();
		this.mTargetCenterY = this.getCenterY();
		this.mTargetZoomFactor = this.mZoomFactor;
	}
}
