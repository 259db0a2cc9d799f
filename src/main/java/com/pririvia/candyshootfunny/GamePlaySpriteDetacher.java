/*
 * Detaches the given entity from the game scene, and hides it instead if detaching throws, so it
 * stops showing either way.
 */
package com.pririvia.candyshootfunny;

class GamePlaySpriteDetacher implements Runnable {
	final GamePlay play;
	private final org.anddev.andengine.d.f.b sprite;

	GamePlaySpriteDetacher(GamePlay play, org.anddev.andengine.d.f.b sprite) {
		this.play = play;
		this.sprite = sprite;
	}

	@Override
	public void run() {
		try {
			play.scene.detachChild(this.sprite);
		} catch (Exception e) {
			this.sprite.setVisible(false);
			e.printStackTrace();
		}
	}
}
