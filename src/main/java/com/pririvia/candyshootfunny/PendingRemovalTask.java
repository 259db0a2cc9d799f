/*
 * Removes up to two balls queued in pendingRemoval and pendingRemoval2, clearing each slot after
 * its removeBall. It then re-checks the balls for the current mode and sends message 3, so the
 * handler runs updateGame. Each removal has its own try, so a failure in the first still lets the
 * second and the follow-up run.
 */
package com.pririvia.candyshootfunny;

class PendingRemovalTask implements Runnable {
	final GamePlayMap context;
	PendingRemovalTask(GamePlayMap pContext)
	{
		context = pContext;
	}
	@Override
	public void run() {
   			
		try
  		{
  			
    		if (context.pendingRemoval != null)
  		    {
  				context.removeBall(context.pendingRemoval);
  				context.pendingRemoval = null;
  		    }
    	}
    	catch (Exception ex) 
  	    { 
    		ex.printStackTrace();
  		}   		  
    	try
    	{ 
    		if (context.pendingRemoval2 != null)
  		    {
    		  context.removeBall(context.pendingRemoval2);
    		  context.pendingRemoval2 = null;
  		    }
    	}
    	catch (Exception ex) { ex.printStackTrace(); }
    	context.checkBalls(context.gameMode);
    	context.gameHandler.sendMessage(context.gameHandler.obtainMessage(3));
    	
  	}
}
