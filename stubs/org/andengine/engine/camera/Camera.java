// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * The part of the scene that is seen: a rectangle of scene coordinates (top-left origin, y down).
 * It may follow an entity (its centre moves to the entity's centre on update) and, with bounds
 * enabled, keeps the visible area inside the bounds.
 */
public class Camera implements IUpdateHandler {
	private final float mInitialXMin;
	private final float mInitialYMin;
	private final float mInitialWidth;
	private final float mInitialHeight;

	protected float mXMin;
	protected float mXMax;
	protected float mYMin;
	protected float mYMax;

	/**
	 * Bounds sit on Camera in this stub; in the engine only BoundCamera and its subclasses, such
	 * as ZoomCamera and SmoothCamera, have them.
	 */
	protected boolean mBoundsEnabled;
	protected float mBoundsXMin;
	protected float mBoundsYMin;
	protected float mBoundsXMax;
	protected float mBoundsYMax;

	protected HUD mHUD;
	protected IEntity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mInitialXMin = pX;
		this.mInitialYMin = pY;
		this.mInitialWidth = pWidth;
		this.mInitialHeight = pHeight;
		this.set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		this.mXMin = pXMin;
		this.mYMin = pYMin;
		this.mXMax = pXMax;
		this.mYMax = pYMax;
	}

	/** Width of the whole camera rectangle, without zoom. */
	public float getWidthRaw() {
		return this.mXMax - this.mXMin;
	}

	public float getHeightRaw() {
		return this.mYMax - this.mYMin;
	}

	/** Width of the visible area of the scene. */
	public float getWidth() {
		return this.getWidthRaw();
	}

	public float getHeight() {
		return this.getHeightRaw();
	}

	public float getCenterX() {
		return (this.mXMin + this.mXMax) * 0.5f;
	}

	public float getCenterY() {
		return (this.mYMin + this.mYMax) * 0.5f;
	}

	/** Left edge of the visible area in scene coordinates. */
	public float getXMin() {
		return this.getCenterX() - this.getWidth() * 0.5f;
	}

	public float getYMin() {
		return this.getCenterY() - this.getHeight() * 0.5f;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.applyCenter(pCenterX, pCenterY);
	}

	public void offsetCenter(final float pX, final float pY) {
		this.setCenter(this.getCenterX() + pX, this.getCenterY() + pY);
	}

	/** Moves the camera rectangle so that its centre is there, then keeps it in the bounds. */
	protected void applyCenter(final float pCenterX, final float pCenterY) {
		final float halfWidth = this.getWidthRaw() * 0.5f;
		final float halfHeight = this.getHeightRaw() * 0.5f;
		this.set(pCenterX - halfWidth, pCenterY - halfHeight, pCenterX + halfWidth, pCenterY + halfHeight);
		this.ensureInBounds();
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
		this.ensureInBounds();
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
		this.ensureInBounds();
	}

	/** The centre x that keeps a visible width inside the bounds (the bounds' centre if it is wider). */
	protected float limitCenterX(final float pCenterX, final float pVisibleWidth) {
		if (!this.mBoundsEnabled) {
			return pCenterX;
		}
		if (pVisibleWidth >= this.mBoundsXMax - this.mBoundsXMin) {
			return (this.mBoundsXMin + this.mBoundsXMax) * 0.5f;
		}
		return Math.max(this.mBoundsXMin + pVisibleWidth * 0.5f, Math.min(this.mBoundsXMax - pVisibleWidth * 0.5f, pCenterX));
	}

	protected float limitCenterY(final float pCenterY, final float pVisibleHeight) {
		if (!this.mBoundsEnabled) {
			return pCenterY;
		}
		if (pVisibleHeight >= this.mBoundsYMax - this.mBoundsYMin) {
			return (this.mBoundsYMin + this.mBoundsYMax) * 0.5f;
		}
		return Math.max(this.mBoundsYMin + pVisibleHeight * 0.5f, Math.min(this.mBoundsYMax - pVisibleHeight * 0.5f, pCenterY));
	}

	protected void ensureInBounds() {
		if (!this.mBoundsEnabled) {
			return;
		}
		final float centerX = this.limitCenterX(this.getCenterX(), this.getWidth());
		final float centerY = this.limitCenterY(this.getCenterY(), this.getHeight());
		if (centerX != this.getCenterX() || centerY != this.getCenterY()) {
			final float halfWidth = this.getWidthRaw() * 0.5f;
			final float halfHeight = this.getHeightRaw() * 0.5f;
			this.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
		}
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public boolean hasHUD() {
		return this.mHUD != null;
	}

	public IEntity getChaseEntity() {
		return this.mChaseEntity;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	/** Moves the centre to the chased entity's centre, if there is one. */
	protected void updateChaseEntity() {
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.updateChaseEntity();
		this.ensureInBounds();
	}

	/** Back to the rectangle the camera was made with; stops chasing. */
	@Override
	public void reset() {
		this.mChaseEntity = null;
		this.set(this.mInitialXMin, this.mInitialYMin, this.mInitialXMin + this.mInitialWidth, this.mInitialYMin + this.mInitialHeight);
		this.ensureInBounds();
	}
}
