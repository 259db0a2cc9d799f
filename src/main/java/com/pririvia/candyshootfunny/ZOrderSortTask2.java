/*
 * Runs a single sortChildren on context.scene; an exception is printed and the task returns
 * without retrying.
 */
package com.pririvia.candyshootfunny;

class ZOrderSortTask2 implements Runnable {
	final GamePlayMap context;
	
	ZOrderSortTask2 (GamePlayMap pContext)
	{
		context = pContext;
	}
	@Override
	public void run() {
		try {
        	context.scene.sortChildren();
        } catch(Exception ex) {
        	ex.printStackTrace();
        }
	}
}
