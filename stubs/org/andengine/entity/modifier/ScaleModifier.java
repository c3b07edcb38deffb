// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Changes the entity's scale (about its centre) from one value to another, linearly over its
 * duration.
 */
public class ScaleModifier extends DurationEntityModifier {
	private final float mFromScaleX;
	private final float mToScaleX;
	private final float mFromScaleY;
	private final float mToScaleY;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromScaleX = pFromScaleX;
		this.mToScaleX = pToScaleX;
		this.mFromScaleY = pFromScaleY;
		this.mToScaleY = pToScaleY;
	}

	@Override
	public ScaleModifier deepCopy() {
		return this.withListeners(new ScaleModifier(this.mDuration, this.mFromScaleX, this.mToScaleX, this.mFromScaleY, this.mToScaleY, null));
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone) {
		pEntity.setScale(this.mFromScaleX + (this.mToScaleX - this.mFromScaleX) * pPercentageDone, this.mFromScaleY + (this.mToScaleY - this.mFromScaleY) * pPercentageDone);
	}
}
