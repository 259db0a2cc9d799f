/*
 * Scene for the game screen that holds a GamePlay reference; its draw override only runs the base
 * drawing.
 */
package com.pririvia.candyshootfunny;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.c.a.a_2;

class GamePlayScene extends org.anddev.andengine.d.c.b {

	final GamePlay play;

	GamePlayScene(GamePlay play) {
		this.play = play;
	}

	@Override
	protected void onManagedDraw(GL10 pGL, a_2 pCamera) {
		super.onManagedDraw(pGL, pCamera);
	}
}
