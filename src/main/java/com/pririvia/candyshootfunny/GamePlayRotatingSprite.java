/*
 * Copies every rotation and rotation-centre change onto play.rotatingSprite before applying it to
 * this sprite, so the two turn about the same point. If the copied call throws, the exception is
 * ignored and this sprite still updates.
 */
package com.pririvia.candyshootfunny;

class GamePlayRotatingSprite extends org.anddev.andengine.d.e.a {
	final GamePlay play;

	GamePlayRotatingSprite(GamePlay play, float pX, float pY, org.anddev.andengine.opengl.c.d.d pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.play = play;
	}

	@Override
	public void setRotation(float rotationDeg) {
		try {
			// The null check lets this sprite rotate on its own until play.rotatingSprite is
			// assigned.
			if (play.rotatingSprite != null)
				play.rotatingSprite.setRotation(rotationDeg);
		} catch (Exception e) {
		}
		super.setRotation(rotationDeg);
	}

	@Override
	public void setRotationCenter(final float pRotationCenterX,
			final float pRotationCenterY) {
		try {
			if (play.rotatingSprite != null)
				play.rotatingSprite.setRotationCenter(pRotationCenterX,
						pRotationCenterY);
		} catch (Exception e) {
		}
		super.setRotationCenter(pRotationCenterX, pRotationCenterY);
	}

	@Override
	public void setRotationCenterX(final float pRotationCenterX) {
		try {
			if (play.rotatingSprite != null)
				play.rotatingSprite.setRotationCenterX(pRotationCenterX);
		} catch (Exception e) {
		}

		super.setRotationCenterX(pRotationCenterX);
	}

	@Override
	public void setRotationCenterY(final float pRotationCenterY) {
		try {
			if (play.rotatingSprite != null)
				play.rotatingSprite.setRotationCenterY(pRotationCenterY);
		} catch (Exception e) {
		}
		super.setRotationCenterY(pRotationCenterY);
	}
}
