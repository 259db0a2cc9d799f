/*
 * Routes messages to the game. Message 3 makes the GamePlayMap run updateGame, and every other
 * code is ignored.
 */
package com.pririvia.candyshootfunny;

import android.os.Handler;
import android.os.Message;

class GamePlayHandler extends Handler {
	final GamePlayMap context;
	
	GamePlayHandler (GamePlayMap pContext)
	{
		super();
		context = pContext;
	}
	@Override
	public void handleMessage(Message msg){
   		
    	switch (msg.what){
    		case 3:    			
    		{
    			context.updateGame();
    		}break;
    		
    	}
    }
}
