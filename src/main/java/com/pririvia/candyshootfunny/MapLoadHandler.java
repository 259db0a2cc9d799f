/*
 * Drives the map screen's loading state from messages. Message 1 shows the loading layout, 2
 * reloads the grid and then hides the layout, and 3 shows msg.obj as a short toast.
 */
package com.pririvia.candyshootfunny;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class MapLoadHandler extends Handler {
	final MapActivity activity;
	
	MapLoadHandler(MapActivity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg){
		try{
			if(msg.what == 1 && activity.loadingLayout != null){
				activity.loadingLayout.setVisibility(View.VISIBLE);
			}
			
			if(msg.what == 2){
				if(activity.mapGrid != null){
					activity.loadMapGrid();
				}
				if(activity.loadingLayout != null){
					activity.loadingLayout.setVisibility(View.GONE);
				}
			}
			
			// msg.obj must be a String; any other object fails the cast, and the error is only
			// logged.
			if(msg.what == 3){
				try{
					Toast.makeText(activity.getApplicationContext(),
							(String)msg.obj, Toast.LENGTH_SHORT).show();					
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
