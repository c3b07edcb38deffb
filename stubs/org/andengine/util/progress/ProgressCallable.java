// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.util.progress;

public interface ProgressCallable<T> {
	public T call(final IProgressListener pProgressListener) throws Exception;
}
