// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * Runs its modifiers one after the other (time left over by one goes to the next); it finishes
 * with the last one.
 */
public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;
	private boolean mStarted;
	private float mSecondsElapsed;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener);
		if (pEntityModifiers.length == 0) {
			throw new IllegalArgumentException("pEntityModifiers must not be empty!");
		}
		this.mEntityModifiers = pEntityModifiers.clone();
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pEntity);
		}
		float remaining = pSecondsElapsed;
		while (!this.mFinished) {
			final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
			remaining -= current.onUpdate(remaining, pEntity);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
			if (this.mCurrentIndex >= this.mEntityModifiers.length) {
				this.mFinished = true;
				this.onModifierFinished(pEntity);
			} else if (remaining <= 0) {
				break;
			}
		}
		final float used = pSecondsElapsed - remaining;
		this.mSecondsElapsed += used;
		return used;
	}

	@Override
	public SequenceEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[this.mEntityModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = this.mEntityModifiers[i].deepCopy();
		}
		return this.withListeners(new SequenceEntityModifier(copies));
	}

	@Override
	public void reset() {
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
		this.mCurrentIndex = 0;
		this.mStarted = false;
		this.mFinished = false;
		this.mSecondsElapsed = 0;
	}
}
