/*
 * Receives exceptions that escaped any thread on the ranking screen. A thread whose name starts
 * with "AdWorker" gets a logged warning and nothing more. Others are delegated to the default
 * handler given to the constructor.
 */
package com.pririvia.candyshootfunny;

import java.lang.Thread.UncaughtExceptionHandler;

import android.util.Log;

class RankingExceptionHandler implements UncaughtExceptionHandler {
	private final UncaughtExceptionHandler defaultHandler;
	final RankingActivity activity;

	RankingExceptionHandler(RankingActivity activity, UncaughtExceptionHandler defaultHandler) {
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
				// Lacking a default handler, the exception is rethrown inside a RuntimeException.
				throw new RuntimeException("No default uncaught exception handler.", ex);
			}
		}
	}
}
