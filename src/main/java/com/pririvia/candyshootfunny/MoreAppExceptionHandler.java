/*
 * Deals with exceptions nothing caught on the more-apps screen. An exception from a thread whose
 * name begins with "AdWorker" is only logged. All other exceptions pass to the default handler
 * given at construction.
 */
package com.pririvia.candyshootfunny;

import java.lang.Thread.UncaughtExceptionHandler;

import android.util.Log;

class MoreAppExceptionHandler implements UncaughtExceptionHandler {
	private final UncaughtExceptionHandler defaultHandler;
	final MoreAppActivity activity;

	MoreAppExceptionHandler(MoreAppActivity activity, UncaughtExceptionHandler defaultHandler) {
		this.activity = activity;
		this.defaultHandler = defaultHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (thread.getName().startsWith("AdWorker")) {
			Log.w("ADMOB", "AdWorker thread thrown an exception.", ex);
		} else {
			if (defaultHandler != null)
				defaultHandler.uncaughtException(thread, ex);
			else {
				// When no default handler exists, the exception is wrapped and thrown again.
				throw new RuntimeException("No default uncaught exception handler.", ex);
			}
		}
	}
}
