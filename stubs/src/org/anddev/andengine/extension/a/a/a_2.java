/*
 * Always moves and turns the shape at ratio 32; AndEngine's can skip either.
 */
package org.anddev.andengine.extension.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.c.b.b_2;
import org.anddev.andengine.d.Entity;

/** Stand-in for AndEngine's PhysicsConnector (not rebuilt): keeps a shape on its body. */
public class a_2 implements b_2 {
	final Entity mShape;
	final Body mBody;

	public a_2(Entity pShape, Body pBody) {
		mShape = pShape;
		mBody = pBody;
	}

	public void onUpdate(float pSecondsElapsed) {
		Vector2 position = mBody.getPosition();
		mShape.setPosition(position.x * d.PIXEL_TO_METER_RATIO_DEFAULT - mShape.getWidth() / 2,
				position.y * d.PIXEL_TO_METER_RATIO_DEFAULT - mShape.getHeight() / 2);
		mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
	}

	public void reset() {
	}
}
