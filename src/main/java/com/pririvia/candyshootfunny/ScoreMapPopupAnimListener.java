/*
 * Waits for the second popup's slide-in animation to end, then queues the interstitial check on
 * the UI thread. Start and repeat events are ignored.
 */
package com.pririvia.candyshootfunny;

import android.view.animation.Animation;

final class ScoreMapPopupAnimListener implements Animation.AnimationListener {
	final ScoreMapPopupTask task;
	
	ScoreMapPopupAnimListener(ScoreMapPopupTask task){
		this.task = task;
	}
	
	public void onAnimationStart(Animation animation) {
		
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {				
		task.gameMap.runOnUiThread(new SecondPopupInterstitialTask(this));
	}
}
