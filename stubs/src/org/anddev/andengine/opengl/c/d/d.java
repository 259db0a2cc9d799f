package org.anddev.andengine.opengl.c.d;

/** Stand-in for AndEngine's TiledTextureRegion (not rebuilt): a grid of equal tiles, one tile's size. */
public class d extends b {
	final int mTileColumns, mTileRows;

	public d(int pTileWidth, int pTileHeight, int pTileColumns, int pTileRows) {
		super(pTileWidth, pTileHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileCount() { return mTileColumns * mTileRows; }
}
