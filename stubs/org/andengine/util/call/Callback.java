// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.util.call;

public interface Callback<T> {
	public void onCallback(final T pCallbackValue);
}
