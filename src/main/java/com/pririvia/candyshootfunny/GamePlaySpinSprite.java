/*
 * Spins this sprite by 10 degrees per update for one second after play.spinEnabled is set. The
 * one-second timer starts on the first update that sees play.spinStartPending.
 */
package com.pririvia.candyshootfunny;

class GamePlaySpinSprite extends org.anddev.andengine.d.e.d {
	final GamePlay play;
	float angle = 0.0f;

	GamePlaySpinSprite(GamePlay play, float pX, float pY, org.anddev.andengine.opengl.c.d.b pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.play = play;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed); 
		if(play.spinEnabled){
			
			if(play.spinStartPending){
				play.spinStartPending = false;
				play.spinStartTime = System.currentTimeMillis();
			}
			
			if(System.currentTimeMillis() - play.spinStartTime < 1000){//has 1s
			   // At 360 the next step writes 0 instead of 370, so the angle stays within 0 to 360.
			   if(angle >= 360)
	            	angle = 0;
	            else
	            	angle += 10;
	            
	            this.setRotation(angle);
			}
		}
	}
}
