// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/**
 * A plain colour behind the scene; it only keeps the colour.
 */
public class Background implements IBackground {
	private float mRed;
	private float mGreen;
	private float mBlue;
	private float mAlpha = 1;
	private boolean mColorEnabled = true;

	public Background() {
	}

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Background(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue, pAlpha);
	}

	public Background(final Color pColor) {
		this.setColor(pColor);
	}

	public Color getColor() {
		return new Color(this.mRed, this.mGreen, this.mBlue, this.mAlpha);
	}

	public void setColor(final Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.setColor(pRed, pGreen, pBlue, this.mAlpha);
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	public boolean isColorEnabled() {
		return this.mColorEnabled;
	}

	public void setColorEnabled(final boolean pColorEnabled) {
		this.mColorEnabled = pColorEnabled;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
