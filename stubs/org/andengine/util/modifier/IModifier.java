// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.util.modifier;

/**
 * Something that changes an item over time. onUpdate advances it and returns the seconds it used
 * (less than given when it finishes within them).
 */
public interface IModifier<T> {
	/**
	 * Lacks AndEngine's getDuration and deepCopy.
	 */
	public void reset();

	public boolean isFinished();

	public float onUpdate(float pSecondsElapsed, T pItem);

	public static interface IModifierListener<T> {
		public void onModifierStarted(IModifier<T> pModifier, T pItem);

		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
