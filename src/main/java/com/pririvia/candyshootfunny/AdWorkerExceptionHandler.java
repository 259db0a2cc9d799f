/*
 * Acts as a default crash handler. Exceptions on threads whose names start with AdWorker are only
 * logged as warnings. All others go to the wrapped handler, or are rethrown inside a
 * RuntimeException when none was given.
 */
package com.pririvia.candyshootfunny;

import android.util.Log;

class AdWorkerExceptionHandler implements Thread.UncaughtExceptionHandler {
	final AboutActivity activity;
   private final Thread.UncaughtExceptionHandler defaultHandler;

   AdWorkerExceptionHandler(AboutActivity conText, Thread.UncaughtExceptionHandler pDefaultHandler) {
      this.activity = conText;
      defaultHandler = pDefaultHandler;
   }

   @Override
   public void uncaughtException(Thread thread, Throwable pThrowable) {
	   if (thread.getName().startsWith("AdWorker")) {
		   Log.w("ADMOB", "AdWorker thread thrown an exception.", pThrowable);
	   }
	   else if (defaultHandler != null)
    	   defaultHandler.uncaughtException(thread,pThrowable);
	   else
		   throw new RuntimeException("No default uncaught exception handler.", pThrowable);
   }
}
