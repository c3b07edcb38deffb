// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.util.modifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners and the finished flag of a modifier, and calls the listeners.
 */
public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private final List<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		this.addModifierListener(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	/** Gives pCopy this modifier's listeners, and returns it. */
	protected <M extends BaseModifier<T>> M withListeners(final M pCopy) {
		((BaseModifier<T>) pCopy).mModifierListeners.addAll(this.mModifierListeners);
		return pCopy;
	}

	protected void onModifierStarted(final T pItem) {
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
