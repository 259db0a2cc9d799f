package org.anddev.andengine.d.e;

/**
 * Stand-in for AndEngine's AnimatedSprite (not rebuilt): a sprite over one tile of a tiled region.
 * The game starts no animation.
 */
public class a extends d {
	public a(float pX, float pY, org.anddev.andengine.opengl.c.d.d pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
}
