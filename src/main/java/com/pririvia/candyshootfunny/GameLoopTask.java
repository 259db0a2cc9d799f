/*
 * Drives the ball movement of a GamePlayMap. Each run does one step, then re-posts
 * context.gameLoop on gameHandler with a delay picked from the game state. Until there is a status
 * and a scene, gameState is 2 and the status is active, it only polls again every 1000 ms. In play
 * it watches the last ball against the bottom line and the fast-start line. It moves the balls at
 * moveDelay, backMoveDelay or 10 ms, and counts a pause down once a second.
 */
package com.pririvia.candyshootfunny;

class GameLoopTask implements Runnable {
	final GamePlayMap context;
	
	GameLoopTask (GamePlayMap pContext)
	{
		context = pContext;
	}
	@Override
	public void run() {
  		// An exception anywhere below is swallowed and skips the re-post, so the loop stops until
  		// something else posts gameLoop again.
  		try
  		{
	    	if (context.gameStatus != null)
	    	{        		
		    	if (context.scene != null && context.gameState == 2)
		    	{
		    		if (context.gameStatus.isActive())
		    		{			    		
			    		if (context.lastBall != null)
			    		{
			    			if (!context.reachedBottom)
				    		{
					    		// A ball whose y plus 40 passes the bottom line plus 8 adds a
					    		// 3-second pause once. reachedBottom stays true until the ball
					    		// comes back above that mark, so the pause is not added on every
					    		// tick.
					    		if ((context.lastBall.y + 40.0f) > (context.bottomLine.getY() + 8))
					    		{
					    			context.waitSeconds = context.waitSeconds + 3;
					    			context.reachedBottom = true;
					    		}
				    		}
			    			else
			    			{
			    				if ((context.lastBall.y + 40.0f) < (context.bottomLine.getY() + 8))
			    				{
			    					context.reachedBottom = false;
			    				}
			    			}
			    		}
			    		
			    		if (context.lastBall != null)
			    		{
			    			// A last ball above fastStartY, or no balls at all (refilled by
			    			// addBalls), turns on fast movement and clears the pause and the
			    			// speed.
			    			if (context.lastBall.y < context.fastStartY)
			    			{
			    				context.fastMove = true;
			    				context.waitSeconds = 0;
			    				context.speed = 0;
			    			}
			    		}
			    		else
			    		{
			    			context.addBalls(context.gameMode);			    			
			    			context.fastMove = true;
			    			context.waitSeconds = 0;
		    				context.speed = 0;
			    		}
			    		if (context.waitSeconds <= 0)
			    		{
			    			context.moveBalls();
			    			if (context.speed >= 0 || context.fastMove)
				    		{
			    				if (context.fastMove)
			    				{
			    					try
			    					{
			    						// Fast movement ends once the last ball is gone or no
			    						// longer above fastStopY, and any error while checking
			    						// also ends it.
			    						if (context.lastBall == null || !(context.lastBall.y < context.fastStopY))
			    							context.fastMove = false;
			    					}
			    					catch (Exception Ex)
			    					{
			    						context.fastMove = false;
			    					}
			    					context.gameHandler.postDelayed(context.gameLoop, 10);
			    				}
			    				else
			    				    context.gameHandler.postDelayed(context.gameLoop, context.moveDelay);
				    		}
			    			else
			    				context.gameHandler.postDelayed(context.gameLoop, context.backMoveDelay);
			    		}
			    		else
				    	{
			    			// A negative speed keeps moving the balls back even during a pause.
			    			// Otherwise the pause drops by one on each 1000 ms post.
			    			if (!(context.speed >= 0))
				    		{    				
			    				context.moveBalls();
			    				context.gameHandler.postDelayed(context.gameLoop, context.backMoveDelay);
					    	}
				    		else
				    		{
				    			if (context.waitSeconds > 0)
					    			context.waitSeconds--;
						    	context.gameHandler.postDelayed(context.gameLoop, 1000);
				    		}
				    	}
		    		}
			    	else
			    		context.gameHandler.postDelayed(context.gameLoop, 1000);
		    	}
		    	else
		    		context.gameHandler.postDelayed(context.gameLoop, 1000);
	    	}
	    	else
	    		context.gameHandler.postDelayed(context.gameLoop, 1000);
  		}
  		catch (Exception Ex){}
	}
}
