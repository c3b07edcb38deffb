// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.util.progress;

public interface IProgressListener {
	/** @param pProgress between 0 and 100. */
	public void onProgressChanged(final int pProgress);
}
