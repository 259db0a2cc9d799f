/*
 * Handles exceptions that no thread caught. A thread whose name starts with "AdWorker" only has
 * its exception logged as a warning, and the process carries on. Every other exception goes to the
 * default handler passed in at construction.
 */
package com.pririvia.candyshootfunny;

import java.lang.Thread.UncaughtExceptionHandler;

import android.util.Log;

class FlashExceptionHandler implements UncaughtExceptionHandler {
	private final UncaughtExceptionHandler defaultHandler;
	final FlashActivity activity;

	FlashExceptionHandler(FlashActivity activity, UncaughtExceptionHandler defaultHandler) {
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
				// With no default handler to delegate to, the exception is thrown again, wrapped,
				// from inside this handler.
				throw new RuntimeException("No default uncaught exception handler.", ex);
			}
		}
	}
}
