/*
 * Scrolls the map grid to the player's current map; getMap is 1-based, so map 1 is position 0.
 */
package com.pririvia.candyshootfunny;

class ScrollToCurrentMapTask implements Runnable {
	final MapActivity activity;
	
	ScrollToCurrentMapTask(MapActivity activity){
		this.activity = activity;
	}
	
	public void run(){
		activity.mapGrid.smoothScrollToPosition(activity.configState.getMap() - 1);																
	}
}
