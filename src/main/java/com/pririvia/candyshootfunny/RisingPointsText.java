/*
 * A text sprite that, once activated, rises one pixel per update while visible. It removes itself
 * after rising 50 pixels, or at once when the map enters state 1 or 4.
 */
package com.pririvia.candyshootfunny;

class RisingPointsText extends org.anddev.andengine.d.f.b {
	boolean activated = false;
	float startY = 0;
	private final org.anddev.andengine.c.b.a.a updateHandler = new org.anddev.andengine.c.b.a.a(this);
	final GamePlayMap gameMap;
	
	public RisingPointsText(GamePlayMap map, float pX, float pY, org.anddev.andengine.opengl.b.a pTextureRegion,
			String value){
		super(pX, pY, pTextureRegion, value);
		gameMap = map;
				
		// Kept so the sprite can measure how far it has risen.
		startY = pY;

		this.registerUpdateHandler(updateHandler);
	}
	
	public void activate(){
		activated = true;
	}
	
	protected void onManagedUpdate(float pSecondsElapsed){
		// In these states the text unregisters its own update handler and leaves the map straight
		// away, without an engine update.
		if(gameMap.gameState == 1 ||
				gameMap.gameState == 4){
			try
			{
				if(updateHandler != null)
					unregisterUpdateHandler(updateHandler);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			gameMap.removeSprite(this);
		}else{
			if (activated && isVisible()) {			
				setPosition(getX(), getY() - 1);
			}
			// rise 50px, then remove itself
			if (startY - getY() < 50) {
				// While rising, the engine always gets a fixed 0.05 s step.
				super.onManagedUpdate(0.05f);
			} else {
				gameMap.removeSprite(this);
				try{
					if(updateHandler != null)
						unregisterUpdateHandler(updateHandler);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}
}
