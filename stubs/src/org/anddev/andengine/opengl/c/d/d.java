package org.anddev.andengine.opengl.c.d;

/** Stand-in for AndEngine's TiledTextureRegion (not rebuilt): a grid of equal tiles, one tile's size. */
public class d extends b {
	public d(int pTileWidth, int pTileHeight, int pTileColumns, int pTileRows) {
		super(pTileWidth, pTileHeight);
	}
}
