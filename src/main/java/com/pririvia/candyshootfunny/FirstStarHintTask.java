/*
 * Shows the game map's first popup. It makes the layout visible, attaches the translate animation,
 * writes the score and sets the star views' backgrounds from starCount. The animation's end hands
 * over to the interstitial check through FirstStarHintAnimListener.
 */
package com.pririvia.candyshootfunny;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

final class FirstStarHintTask implements Runnable {
	final GamePlayMap gameMap;
	private final int score;
	private final int starCount;
	
	FirstStarHintTask(GamePlayMap map, int score, int starCount){
		gameMap = map;
		this.score = score;
		this.starCount = starCount;
	}
	
	public void run() {
		gameMap.firstLayout.setVisibility(View.VISIBLE);
		TranslateAnimation animation = (TranslateAnimation) AnimationUtils
				.loadAnimation(gameMap.getApplicationContext(),
						R.anim.translate_anim);
		animation
				.setAnimationListener(new FirstStarHintAnimListener(this));
		// Clearing first drops any animation left from an earlier popup before the new one is
		// attached.
		gameMap.firstAnimView.clearAnimation();
		gameMap.firstAnimView.setAnimation(animation);

		if (gameMap.firstScoreText != null)
			gameMap.firstScoreText.setText("Score: " + String.valueOf(score));
		// A starCount of 2 changes the first star and 1 changes the first two; any other count,
		// such as 3, changes no background.
		if (starCount == 2) {
			gameMap.firstStarOne.setBackgroundResource(R.drawable.starhint);
		}
		if (starCount == 1){
			gameMap.firstStarTwo.setBackgroundResource(R.drawable.starhint);
			gameMap.firstStarOne.setBackgroundResource(R.drawable.starhint);
		}
	}
}
