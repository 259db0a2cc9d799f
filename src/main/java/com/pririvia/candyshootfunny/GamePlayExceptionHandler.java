/*
 * Catches exceptions left unhandled on the game screen. An exception from a thread named with the
 * "AdWorker" prefix is only logged as a warning. Any other exception is forwarded to the default
 * handler supplied at construction.
 */
package com.pririvia.candyshootfunny;

import java.lang.Thread.UncaughtExceptionHandler;

import android.util.Log;

class GamePlayExceptionHandler implements UncaughtExceptionHandler {
	private final UncaughtExceptionHandler defaultHandler;
	final GamePlay play;

	GamePlayExceptionHandler(GamePlay play, UncaughtExceptionHandler defaultHandler) {
		this.play = play;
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
				// With no default handler, the exception is rethrown wrapped in a
				// RuntimeException.
				throw new RuntimeException("No default uncaught exception handler.", ex);
			}
		}
	}
}
