/*
 * Reacts to taps in the map grid. A tap past the total map count unlocks more maps: locally while
 * fewer than 50 exist, otherwise through a server request handled by MapDownloadCallback. A tap on
 * a map up to the player's reached map returns it as the activity result. Any other tap shows a
 * toast naming the map to play first.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evrefen.commons.ConfigState;

class MapItemClickListener implements AdapterView.OnItemClickListener {
	final MapActivity activity;
	
	MapItemClickListener(MapActivity activity){
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id){
		
		 // position is 0-based, so with 10 total maps, tapping position 10 takes this branch.
		 if(position + 1 > ConfigState.getTotalmap(activity.getApplicationContext())){
			 // Message 1 shows the loading layout. Every path below ends with a message 2 that
			 // hides it, which on the server path comes from the callback.
			 activity.mapHandler.sendMessage(activity.mapHandler.obtainMessage(1));
			 // below 50 maps new ones are unlocked locally, beyond that they are fetched from the server
			 if(ConfigState.getTotalmap(activity.getApplicationContext()) < 50){
				 try {
					 
					 // Errors from initMapNames are ignored, and the success toast is still sent.
					 activity.initMapNames();
				} catch (Exception ex) {

				}
				activity.mapHandler.sendMessage(activity.mapHandler.obtainMessage(3,"Successfull!"));
				activity.mapHandler.sendMessage(activity.mapHandler.obtainMessage(2));
			 }else{
				 try {
					 // The current total map count is sent as the TotalMap parameter.
					 MapDownloadCallback callback = new MapDownloadCallback(this, "http://maps.example:8091/server.ashx?action=CSMGETMAP" +
								"&TotalMap="
								+ String.valueOf(ConfigState.getTotalmap(activity.getApplicationContext()))); 
					 callback.start();																	
				 } catch (Exception ex) {
					 activity.mapHandler.sendMessage(activity.mapHandler.obtainMessage(2));
					 ex.printStackTrace();

				 }
			 }			 		
		 }else if (position >= 0 && position + 1 <= activity.configState.getMap()){
			 // Returns the 1-based map number in the "map" extra; for example, position 0 gives
			 // map 1.
			 activity.setResult(
						Activity.RESULT_OK,
						new Intent().putExtra("map",
								position + 1));
				activity.finish();
		 }	else{
			 Toast.makeText(activity.getApplicationContext(),
				"Play map " + String.valueOf(activity.configState.getMap()) + " the first, please!",
				Toast.LENGTH_SHORT).show();
		}
	}
}
