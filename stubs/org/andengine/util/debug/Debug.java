// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.util.debug;

/**
 * Log lines go to System.out (d) and System.err (e), with the throwable's stack trace.
 */
public class Debug {
	private static final String TAG = "AndEngine";

	public static void d(final String pMessage) {
		Debug.print(System.out, "D", pMessage, null);
	}

	public static void d(final String pMessage, final Throwable pThrowable) {
		Debug.print(System.out, "D", pMessage, pThrowable);
	}

	public static void e(final Throwable pThrowable) {
		Debug.print(System.err, "E", "", pThrowable);
	}

	public static void e(final String pMessage, final Throwable pThrowable) {
		Debug.print(System.err, "E", pMessage, pThrowable);
	}

	/**
	 * Console output; AndEngine logs through android.util.Log instead.
	 */
	private static void print(final java.io.PrintStream pStream, final String pLevel, final String pMessage, final Throwable pThrowable) {
		pStream.println(pLevel + "/" + TAG + ": " + pMessage);
		if (pThrowable != null) {
			pThrowable.printStackTrace(pStream);
		}
	}
}
