// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.util.progress;

public interface IProgressListener {
	public static final int PROGRESS_MIN = 0;
	public static final int PROGRESS_MAX = 100;

	/** @param pProgress between 0 and 100. */
	public void onProgressChanged(final int pProgress);
}
