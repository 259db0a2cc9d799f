package org.anddev.andengine.d.e;

/**
 * Stand-in for AndEngine's AnimatedSprite (not rebuilt): a sprite over one tile of a tiled
 * region; animate steps through the tiles.
 */
public class a extends d {
	int mCurrentTileIndex = 0;
	long mFrameDurationMs = 0;
	float mElapsedMs = 0;

	public a(float pX, float pY, org.anddev.andengine.opengl.c.d.d pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; }

	public void animate(long pFrameDurationMs) {
		mFrameDurationMs = pFrameDurationMs;
		mElapsedMs = 0;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mFrameDurationMs > 0) {
			mElapsedMs += pSecondsElapsed * 1000;
			int tileCount = ((org.anddev.andengine.opengl.c.d.d) getTextureRegion()).getTileCount();
			while (mElapsedMs >= mFrameDurationMs) {
				mElapsedMs -= mFrameDurationMs;
				mCurrentTileIndex = (mCurrentTileIndex + 1) % tileCount;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
