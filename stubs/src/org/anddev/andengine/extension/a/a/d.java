package org.anddev.andengine.extension.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.anddev.andengine.c.b.b_2;

/**
 * Stand-in for AndEngine's Box2D extension PhysicsWorld (not rebuilt), over a real libGDX Box2D
 * World: an update handler that steps the world and moves the connected shapes.
 */
public class d implements b_2 {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	final World mWorld;
	final ArrayList<a_2> mPhysicsConnectors = new ArrayList<a_2>();

	public d(Vector2 pGravity, boolean pAllowSleep) {
		Box2D.init();
		mWorld = new World(pGravity, pAllowSleep);
	}

	public Body createBody(BodyDef pBodyDef) { return mWorld.createBody(pBodyDef); }

	/** registers a connector */
	public void a(a_2 pPhysicsConnector) { mPhysicsConnectors.add(pPhysicsConnector); }

	/** unregisters a connector */
	public void b(a_2 pPhysicsConnector) { mPhysicsConnectors.remove(pPhysicsConnector); }

	/** destroys a body */
	public void a(Body pBody) { mWorld.destroyBody(pBody); }

	public void onUpdate(float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, 8, 8);
		for (a_2 connector : new ArrayList<a_2>(mPhysicsConnectors))
			connector.onUpdate(pSecondsElapsed);
	}

	public void reset() {
	}
}
