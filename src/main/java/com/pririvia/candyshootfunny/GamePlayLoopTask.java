package com.pririvia.candyshootfunny;

class GamePlayLoopTask implements Runnable {
	final GamePlay play;

	GamePlayLoopTask(GamePlay play) {
		this.play = play;
	}

	@Override
	public void run() {

		// Every branch reposts loopTask; an exception ends the loop, since the catch does not
		// repost.
		try {
			// Acts only in state 2 with the loader loaded; otherwise it checks again each second.
			if (play.loader != null
					&& play.scene != null
					&& play.state == 2 && play.loader.isLoaded()) {

				// Check if the TopBall is moving away, to adjust the delay
				// accordingly
				if (play.topBall != null) {
					if (!play.topBallBelow) {
						// Check if ball is getting below the aim, then add
						// to the delay counter
						if ((play.topBall.y + 40) > (play.aimSprite.getY() + 8)) {
							play.delayCounter = play.delayCounter + 3;
							play.topBallBelow = true;
						}
					} else {
						// Ball is already below, so check if it has gone above,
						// then aim is below the ball, so set ballBelow as
						// false
						if ((play.topBall.y + 40) < (play.aimSprite.getY() + 8)) {
							play.topBallBelow = false;
						}
					}
				}

				play.updateTopBall();

				// Check if top of the grid is reached
				if (play.topBall != null) {
					if (play.topBall.y < play.topLimit) {
						// Top of the grid is reached.
						play.resetPending = true;
						play.delayCounter = 0;
						play.velocity = 0;
					}
				} else {
					// No top ball left: handle the bottom line.
					play.onBottomLineReached(play.bottomLine);

					play.resetPending = true;
					play.delayCounter = 0;
					play.velocity = 0;
				}

				// Once the delay counter runs out, keep sinking the top ball
				if (play.delayCounter <= 0) {
					play.advanceLine();
					// Negative velocity uses retryDelay, unless a reset is pending, which takes
					// the fast 10 ms path.
					if (play.velocity >= 0 || play.resetPending) {

						if (play.resetPending) {
							try {
								// resetPending clears once the top ball is gone or not above
								// lowLimit; a failure here also clears it.
								if (play.topBall == null || !(play.topBall.y < play.lowLimit))
									play.resetPending = false;
							} catch (Exception e) {
								play.resetPending = false;
							}

							// Run again quickly while a reset is pending
							play.handler.postDelayed(play.loopTask, 10L);
						} else
							play.handler.postDelayed(play.loopTask, play.normalDelay);
					} else {
						play.handler.postDelayed(play.loopTask, play.retryDelay);
					}

				} else {
					if (play.velocity >= 0) {

						// One decrement per second, so a counter of 3 holds the line for about 3
						// seconds.
						if (play.delayCounter > 0)
							play.delayCounter--;

						play.handler.postDelayed(play.loopTask, 1000L);
					} else {
						play.advanceLine();

						play.handler.postDelayed(play.loopTask, play.retryDelay);
					}
				}

			} else
				play.handler.postDelayed(play.loopTask, 1000L);
		} catch (Exception ex) {
		}
	}
}
