/*
 * Score text that, once activated, floats up one pixel per update and removes itself after rising
 * 50 pixels from its starting y. When the game's state is 1 it removes itself on the next update
 * instead. Both exits unregister its update handler.
 */
package com.pririvia.candyshootfunny;

class GamePlayRisingPointsText extends org.anddev.andengine.d.f.b {
	final GamePlay play;

	boolean active = false;
	float startY = 0;

	private final org.anddev.andengine.c.b.a.a updateHandler = new org.anddev.andengine.c.b.a.a(
			this);

	public GamePlayRisingPointsText(GamePlay play, float pX, float pY,
			org.anddev.andengine.opengl.b.a pFont, String pText) {
		super(pX, pY, pFont, pText);
		this.play = play;

		startY = pY;

		registerUpdateHandler(updateHandler);
	}

	public void activate() {
		active = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (play.state == 1) {
			try{
				if(updateHandler != null)
					this.unregisterUpdateHandler(updateHandler);
			}catch(Exception e){
				e.printStackTrace();
			}
			play.removeSprite(this);
		} else {
			if (active && this.isVisible())
				this.setPosition(this.getX(), this.getY() - 1);

			// Example: starting at y 300, the text is removed when y reaches 250, which is after
			// 50 active updates.
			if (startY - this.getY() < 50)
				super.onManagedUpdate(.05f);
			else {
				play.removeSprite(this);
				try{
					if(updateHandler != null)
						this.unregisterUpdateHandler(updateHandler);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
}
