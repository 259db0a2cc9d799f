/*
 * Detaches one sprite from the map's scene. If detaching throws, the sprite is hidden instead so
 * it no longer shows.
 */
package com.pririvia.candyshootfunny;

class SpriteDetachTask implements Runnable {
	private final org.anddev.andengine.d.f.b sprite;
	final GamePlayMap gameMap;
	
	SpriteDetachTask(GamePlayMap map, org.anddev.andengine.d.f.b sprite){
		gameMap = map;
		this.sprite = sprite;
	}
	
	public void run(){
		try{
			gameMap.scene.detachChild(sprite);
		}catch (Exception ex){
			sprite.setVisible(false);
			ex.printStackTrace();
		}
	}
}
