/*
 * Animates a sprite from shared flags on the GamePlayMap. spinEnabled gates the spin, and the
 * first update that sees spinRestart clears it and stamps spinStartTime. Every SpinningSprite on
 * that map times its spin against that same field.
 */
package com.pririvia.candyshootfunny;

class SpinningSprite extends org.anddev.andengine.d.e.d {
	final GamePlayMap context;
	
	SpinningSprite(GamePlayMap pContext, float pX, float pY, org.anddev.andengine.opengl.c.d.b pTextureRegion) {
        super(pX, pY, pTextureRegion);
        context = pContext;
    }
    /**
     * Kept between spins, so a new spin continues from the last angle.
     */
    float fDegree = 0;
    // spins by 10 degrees per update for one second after each restart
    @Override
    protected void onManagedUpdate(float pSecondElapsed) {
        super.onManagedUpdate(pSecondElapsed);
        if (context.spinEnabled)
        {	
        	if (context.spinRestart == true)
        	{
        		context.spinRestart = false;
        		context.spinStartTime = System.currentTimeMillis();
        	}
        	if (System.currentTimeMillis() - context.spinStartTime < 1000)
            {
		        // The angle runs 0, 10, …, 360 and then back to 0, so a full turn takes 37
		        // updates.
		        if (fDegree >= 360)
		        	fDegree = 0;
		        else
		        	fDegree = fDegree + 10;
		        setRotation(fDegree);
            }
        }
    }
}
