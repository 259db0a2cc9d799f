/*
 * Carries out FlashActivity's UI messages. Message 2 runs its show-menu task, 3 swaps the progress
 * bar for the menu and clears the loading text, and 4 shows the countdown seconds.
 */
package com.pririvia.candyshootfunny;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FlashHandler extends Handler {
	final FlashActivity activity;
	
	FlashHandler(FlashActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg){		
		switch(msg.what){
		case 2:
			activity.showMenuTask.run();
			break;
		case 3:
			// Each view update has its own try so that one failing view does not stop the others.
			try{
				activity.progressBar.setVisibility(View.GONE);
			}catch (Exception ex){
				
			}	
			
			try{
				activity.menuLayout.setVisibility(View.VISIBLE);
			}catch(Exception ex)
			{
				
			}
			
			try{
				activity.loadingText.setText("");
			}catch(Exception ex)
			{
				
			}																							
			break;
		case 4:
			try{
				activity.loadingText.setText("Read data, please wait!(Time: " + String.valueOf(activity.countdownSeconds) +"s)");
			}catch(Exception ex){
				
			}
			break;
		}
	}
}
