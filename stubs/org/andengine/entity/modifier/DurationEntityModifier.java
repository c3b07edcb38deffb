// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * A modifier that runs for a fixed time: on its first update it tells its listeners it started
 * and sets the entity to its start value, then follows the elapsed share of its duration, and at
 * the end sets the end value and tells its listeners it finished. Once finished it does nothing
 * until reset.
 */
public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	protected boolean mStarted;

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
		this.mDuration = pDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pEntity);
			this.onSetValue(pEntity, 0);
		}
		final float used = Math.max(0, Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed));
		this.mSecondsElapsed += used;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.onSetValue(pEntity, 1);
			this.mFinished = true;
			this.onModifierFinished(pEntity);
		} else {
			this.onSetValue(pEntity, this.mSecondsElapsed / this.mDuration);
		}
		return used;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	/** Sets the entity to the value at this share (0..1) of the duration. */
	protected abstract void onSetValue(IEntity pEntity, float pPercentageDone);
}
