/*
 * Shows the map's second popup. It makes the layout visible, attaches the translate animation,
 * writes the score and map number, and links the animation's end to the interstitial check.
 */
package com.pririvia.candyshootfunny;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

class ScoreMapPopupTask implements Runnable {
	final GamePlayMap gameMap;	
	private final int score;
	private final int mapNumber;
	
	ScoreMapPopupTask(GamePlayMap map, int score, int mapNumber){
		gameMap = map;
		this.score = score;
		this.mapNumber = mapNumber;
	}
	
	public void run() {
		gameMap.secondLayout.setVisibility(View.VISIBLE);
				
		TranslateAnimation animation = (TranslateAnimation) AnimationUtils
				.loadAnimation(gameMap.getApplicationContext(),
						R.anim.translate_anim);
		animation
				.setAnimationListener(new ScoreMapPopupAnimListener(this));
		// Clearing first replaces any animation left from an earlier showing.
		gameMap.secondAnimView.clearAnimation();
		gameMap.secondAnimView.setAnimation(animation);
		// Either text view may be null, in which case its text is skipped.
		if (gameMap.secondScoreText != null)
			gameMap.secondScoreText.setText("Score: " + String.valueOf(score));
		if (gameMap.secondMapText != null)
			gameMap.secondMapText.setText("Map: " + String.valueOf(mapNumber));
	}
}
