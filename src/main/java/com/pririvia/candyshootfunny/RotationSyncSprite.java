/*
 * Keeps context.overlaySprite turned in step with this sprite. Each of the four rotation setters
 * applies the value to the overlay first, when one exists, and then to this sprite. A failure on
 * the overlay is swallowed, so this sprite still turns.
 */
package com.pririvia.candyshootfunny;

// passes every rotation change on to the overlay sprite as well
class RotationSyncSprite extends org.anddev.andengine.d.e.a {
	final GamePlayMap context;
	 
	/**
	 * The overlay is read from context on every call, so it may be set or replaced after this
	 * sprite is built.
	 */
	RotationSyncSprite(GamePlayMap pContext, float pX, float pY, org.anddev.andengine.opengl.c.d.d pTextureRegion) {
        super(pX, pY, pTextureRegion);
        context = pContext;
    }
	
	@Override
	public void setRotation(float pRotation)
	{
		try
		{
			if (context.overlaySprite != null)
				context.overlaySprite.setRotation(pRotation);
		}
		catch (Exception e) {}
		super.setRotation(pRotation);
	}
	
	@Override
	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY)
	{
		try
		{
			if (context.overlaySprite != null)
				context.overlaySprite.setRotationCenter(pRotationCenterX, pRotationCenterY);
		}
		catch (Exception e) {}
		super.setRotationCenter(pRotationCenterX, pRotationCenterY);
	}
	
	@Override
	public void setRotationCenterX(float pRotationCenterX)
	{
		try
		{
			if (context.overlaySprite != null)
				context.overlaySprite.setRotationCenterX(pRotationCenterX);
		}
		catch (Exception e) {}
		super.setRotationCenterX(pRotationCenterX);
	}
	
	@Override
	public void setRotationCenterY(float pRotationCenterY)
	{
		try
		{
			if (context.overlaySprite != null)
				context.overlaySprite.setRotationCenterY(pRotationCenterY);
		}
		catch (Exception e) {}
		super.setRotationCenterY(pRotationCenterY);
	}
}
