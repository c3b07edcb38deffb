// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.util;

import android.app.Activity;

import org.andengine.util.call.Callback;
import org.andengine.util.debug.Debug;
import org.andengine.util.progress.IProgressListener;
import org.andengine.util.progress.ProgressCallable;

/**
 * Runs work off the UI thread and hands its result back on the UI thread. No progress dialog is
 * shown (the title and icon are only kept for the log).
 */
public class ActivityUtils {
	public static <T> void doProgressAsync(final Activity pActivity, final int pTitleResID, final int pIconResID, final ProgressCallable<T> pCallable, final Callback<T> pCallback) {
		ActivityUtils.doProgressAsync(pActivity, pTitleResID, pIconResID, pCallable, pCallback, null);
	}

	/**
	 * Calls pCallable on a new thread with a progress listener; then pCallback.onCallback(result)
	 * runs through pActivity.runOnUiThread, or, when the callable throws, pExceptionCallback (if
	 * given, on the UI thread too; else the exception is logged).
	 */
	public static <T> void doProgressAsync(final Activity pActivity, final int pTitleResID, final int pIconResID, final ProgressCallable<T> pCallable, final Callback<T> pCallback, final Callback<Exception> pExceptionCallback) {
		final IProgressListener progressListener = new IProgressListener() {
			@Override
			public void onProgressChanged(final int pProgress) {
			}
		};
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final T result = pCallable.call(progressListener);
					pActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (pCallback != null) {
								pCallback.onCallback(result);
							}
						}
					});
				} catch (final Exception e) {
					if (pExceptionCallback != null) {
						pActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pExceptionCallback.onCallback(e);
							}
						});
					} else {
						Debug.e("doProgressAsync failed", e);
					}
				}
			}
		}, "doProgressAsync");
		thread.setDaemon(true);
		thread.start();
	}
}
