/*
 * Removes one MyBall from the GamePlayMap scene. Its attached sprite is detached and dropped
 * first, then the ball itself, and finally its cell is told the ball is gone. A detach that fails
 * hides the object instead.
 */
package com.pririvia.candyshootfunny;

import com.evrefen.commons.MyBall;

class MyBallRemovalTask implements Runnable {
	final GamePlayMap context;
	private final MyBall ball;
	MyBallRemovalTask(GamePlayMap pContext, final MyBall pBall)
	{
		context = pContext;
		ball = pBall;
	}
	@Override
	public void run() {
		if (ball != null)
		{
			if (ball.sprite != null)
			{
				try { context.scene.detachChild(ball.sprite); }
				catch (Exception ex) { ball.sprite.setVisible(false); ex.printStackTrace(); }
				ball.sprite = null;
			}
			try { context.scene.detachChild(ball); }
			catch (Exception ex) { ball.setVisible(false); ex.printStackTrace(); }
		}
		if (ball != null && ball.cell != null)
			ball.cell.setBallNull();
	}
}
