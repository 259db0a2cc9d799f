/*
 * Routes uncaught exceptions for the game-over screen. A thread named with the "AdWorker" prefix
 * has its exception only logged, so it does not end the process. Anything else is handed to the
 * stored default handler.
 */
package com.pririvia.candyshootfunny;

import java.lang.Thread.UncaughtExceptionHandler;

import android.util.Log;

class GameOverExceptionHandler implements UncaughtExceptionHandler {
	private final UncaughtExceptionHandler defaultHandler;
	final GameOverActivity activity;

	GameOverExceptionHandler(GameOverActivity activity, UncaughtExceptionHandler defaultHandler) {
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
				// Without a default handler, the original exception is wrapped and thrown from the
				// handler itself.
				throw new RuntimeException("No default uncaught exception handler.", ex);
			}
		}
	}
}
