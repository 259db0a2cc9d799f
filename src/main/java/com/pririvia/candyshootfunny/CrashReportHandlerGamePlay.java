/*
 * Uncaught-exception handler for the game screen. It logs and swallows errors from threads whose
 * name starts with AdWorker.
 */
package com.pririvia.candyshootfunny;

import android.util.Log;

class CrashReportHandlerGamePlay implements java.lang.Thread.UncaughtExceptionHandler {
	private final java.lang.Thread.UncaughtExceptionHandler defaultHandler;
	final GamePlayMap gameMap;
	CrashReportHandlerGamePlay(GamePlayMap map, java.lang.Thread.UncaughtExceptionHandler defaultExceptionHandler){
		gameMap = map;
		defaultHandler = defaultExceptionHandler;
	}
	
	public void uncaughtException(Thread thread, Throwable t){
		if(thread.getName().startsWith("AdWorker")){
			Log.w("ADMOB", "AdWorker thread thrown an exception.", t);
			return;
		}
		// Every other error goes to the wrapped handler, or is rethrown wrapped when no handler
		// was passed in.
		if(defaultHandler != null) {
			defaultHandler.uncaughtException(thread, t);
		} else {
			throw new RuntimeException("No default uncaught exception handler.", t);
		}
	}
}
