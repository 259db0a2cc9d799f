/*
 * Removes one BallSprite from the GamePlayMap scene. It unregisters the update handler, detaches
 * and drops the attached sprite, detaches the sprite itself and clears the ball from its cell. A
 * detach that fails hides the object instead, and a null sprite makes the task do nothing.
 */
package com.pririvia.candyshootfunny;

class SpriteRemovalTask implements Runnable {
	final GamePlayMap context;
	private final BallSprite sprite;
	SpriteRemovalTask(GamePlayMap pContext, final BallSprite pPointRemoveSprite)	{
		context = pContext;
		sprite = pPointRemoveSprite;
	}

	@Override
	public void run() {
		if (sprite == null)
			return;
		if (sprite.updateHandler != null)
		{
			try { sprite.unregisterUpdateHandler(sprite.updateHandler); }
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		if (sprite.sprite != null)
		{
			try { context.scene.detachChild(sprite.sprite); }
			catch (Exception ex) { sprite.sprite.setVisible(false); ex.printStackTrace(); }
			sprite.sprite = null;
		}
		try { context.scene.detachChild(sprite); }
		catch (Exception ex) { sprite.setVisible(false); ex.printStackTrace(); }
		if (sprite.cell != null)
			sprite.cell.setBallNull();
	}
}
