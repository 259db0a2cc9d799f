/*
 * Uncaught-exception handler for the win screen. It only logs failures from threads whose name
 * starts with AdWorker.
 */
package com.pririvia.candyshootfunny;

import android.util.Log;

class CrashReportHandlerGameWin implements java.lang.Thread.UncaughtExceptionHandler {
	private final java.lang.Thread.UncaughtExceptionHandler defaultHandler;
	final GameWinActivity activity;
	
	CrashReportHandlerGameWin(GameWinActivity activity, java.lang.Thread.UncaughtExceptionHandler defaultExceptionHandler){
		this.activity = activity;
		defaultHandler = defaultExceptionHandler;
	}
	
	public void uncaughtException(Thread thread, Throwable t){
		if(thread.getName().startsWith("AdWorker")){
			Log.w("ADMOB", "AdWorker thread thrown an exception.", t);
			return;
		}
		// Other errors are passed on to the handler captured at construction, or wrapped and
		// rethrown when that handler is null.
		if(defaultHandler != null) {
			defaultHandler.uncaughtException(thread, t);
		} else {
			throw new RuntimeException("No default uncaught exception handler.", t);
		}
	}
}
