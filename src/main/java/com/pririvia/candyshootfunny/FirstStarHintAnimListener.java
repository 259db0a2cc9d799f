package com.pririvia.candyshootfunny;

import android.view.animation.Animation;

/**
 * Waits for the first popup's slide-in animation to end, then queues the interstitial check on the
 * UI thread. Start and repeat events are ignored.
 */
final class FirstStarHintAnimListener implements Animation.AnimationListener {
	final FirstStarHintTask task;

	FirstStarHintAnimListener(FirstStarHintTask task) {		
		this.task = task;
	}
	
	public void onAnimationStart(Animation animation) {
		
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {				
		task.gameMap.runOnUiThread(new FirstPopupInterstitialTask(this));
	}
}
