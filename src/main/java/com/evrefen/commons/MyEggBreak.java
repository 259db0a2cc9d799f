/*
 * Breaks an egg into four physics pieces drawn from the first four textures in alTexture, so that
 * list needs at least four entries. The constructor lays out the pieces, StartEggBreak attaches
 * them and launches each with its own velocity and density, and each piece asks the owner to
 * remove it once it leaves the play area. Removal unregisters the physics, detaches the sprite
 * and, after the last piece, clears every shared field, so one instance breaks one egg.
 */
package com.evrefen.commons;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.pririvia.candyshootfunny.GamePlay;

import java.util.ArrayList;

import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.extension.a.a.a.a;
import org.anddev.andengine.extension.a.a.a_2;
import org.anddev.andengine.extension.a.a.c;
import org.anddev.andengine.extension.a.a.d;

public class MyEggBreak {
	float x = 0;
	float y = 0;
	// Width of an egg
	float eggWidth = 26;
	// Height of an egg
	float eggHeight = 29;
	b mScene = null;
	d mPhysicsWorld;
	/**
	 * Must be non-null while pieces live, since each reads its state field every frame.
	 */
	GamePlay mBaseGameActivity = null;
	// This arraylist for 4 broken egg
	ArrayList alEggBreak;

	// Constructor
	public MyEggBreak(float eggX, float eggY,
			ArrayList alTexture, b mScene, GamePlay mBase,
			d mPhysicsWorld) {
		this.x = eggX;
		this.y = eggY;
		this.mScene = mScene;
		this.mPhysicsWorld = mPhysicsWorld;
		this.mBaseGameActivity = mBase;
		// four broken egg
		this.alEggBreak = new ArrayList();
		// Add a broken egg to the arraylist
		this.alEggBreak
				.add(new EggBreak(this, this.x, this.y, (org.anddev.andengine.opengl.c.d.b) alTexture
						.get(0)));
		this.alEggBreak
				.add(new EggBreak(this, this.x, this.y, (org.anddev.andengine.opengl.c.d.b) alTexture
						.get(1)));
		// Pieces 0 and 1 share the corner (x, y); piece 2 sits at y + 14.5 and piece 3 at (x + 13,
		// y + 14.5).
		this.alEggBreak.add(new EggBreak(this, this.x, this.y + this.eggHeight
				/ 2, (org.anddev.andengine.opengl.c.d.b) alTexture.get(2)));
		this.alEggBreak.add(new EggBreak(this, this.x + this.eggWidth / 2,
				this.y + this.eggHeight / 2, (org.anddev.andengine.opengl.c.d.b) alTexture.get(3)));
		// Set priority for these objects
		((EggBreak) this.alEggBreak.get(0)).setZIndex(5);
		((EggBreak) this.alEggBreak.get(1)).setZIndex(5);
		((EggBreak) this.alEggBreak.get(2)).setZIndex(5);
		((EggBreak) this.alEggBreak.get(3)).setZIndex(5);
	}

	// Attaches the broken pieces to the scene
	public void InitEggBreak() {
		this.mScene.attachChild(((c_2) this.alEggBreak.get(0)));
		this.mScene.attachChild(((c_2) this.alEggBreak.get(1)));
		this.mScene.attachChild(((c_2) this.alEggBreak.get(2)));
		this.mScene.attachChild(((c_2) this.alEggBreak.get(3)));
	}

	// This method is used to push broken egg.
	public void StartEggBreak() {
		// Piece 0 goes up (0, -3) at density 10, pieces 2 and 3 go left and right at (-5, -2) and
		// (5, -2) at density 5, and piece 1 goes down (0, 1) at density 40; all use elasticity and
		// friction 0.5.
		InitEggBreak();
		((EggBreak) this.alEggBreak.get(0)).startFire(this.mPhysicsWorld,
				a.a(0, -3), 10, 0.5f, 0.5f);
		((EggBreak) this.alEggBreak.get(2)).startFire(this.mPhysicsWorld,
				a.a(-5, -2), 5, 0.5f, 0.5f);
		((EggBreak) this.alEggBreak.get(3)).startFire(this.mPhysicsWorld,
				a.a(5, -2), 5, 0.5f, 0.5f);
		((EggBreak) this.alEggBreak.get(1)).startFire(this.mPhysicsWorld,
				a.a(0, 1), 40, 0.5f, 0.5f);
	}

	// This method is used to remove object
	public void removeObject(final EggBreak sp) {
		try {
			// The removal is handed to the game activity as a runnable.
			mBaseGameActivity.a(new Runnable() {
				@Override
				public void run() {
					// Remove mBody,mPhysicsConnector of this object in world
					try {
						// The connector is removed before the body, and both references are nulled
						// so a repeated run skips them.
						if (sp.mPhysicsConnector != null) {
							mPhysicsWorld.b(sp.mPhysicsConnector);
						}
						if (sp.mBody != null) {
							mPhysicsWorld.a(sp.mBody);
						}
						sp.mPhysicsConnector = null;
						sp.mBody = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Remove item from parent
					try {
						// Kept in its own try so a physics failure still detaches the piece.
						mScene.detachChild(sp);
						alEggBreak.remove(sp);
						
						// The fourth removal spends the instance, dropping scene, world and
						// activity.
						if(alEggBreak.size()==0){
							alEggBreak=null;
							eggWidth=0;
							eggHeight=0;
							mBaseGameActivity=null;
							mPhysicsWorld=null;
							mScene=null;
							x=0;
							y=0;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// This class is used to draw a egg broken
	public static class EggBreak extends org.anddev.andengine.d.e.d {
		public Body mBody;
		public a_2 mPhysicsConnector = null;
		final MyEggBreak owner;

		public EggBreak(final MyEggBreak owner, float pX, float pY,
				org.anddev.andengine.opengl.c.d.b pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.owner = owner;
		}

		// Create a egg broken
		public void createBody(d mPhysicsWorld, float density,
				float elasticity, float friction) {
			// Density, elasticity and friction come from StartEggBreak's per-piece values.
			final FixtureDef mFixtureDef = c.a(density,
					elasticity, friction, false);
			this.mBody = c.a(mPhysicsWorld, this,
					BodyType.DynamicBody, mFixtureDef);
			this.mPhysicsConnector = new a_2(this, this.mBody);
			mPhysicsWorld.a(this.mPhysicsConnector);
		}

		// Update
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
			// Leaving x 0..320 or passing y 480 ends the piece; the top edge is not checked.
			if (this.getX() < 0 || this.getX() > 320
					|| this.getY() > 480
					|| owner.mBaseGameActivity.state == 1) {
				owner.removeObject(this);
			}
		}

		// Set velocity for egg.
		public void startFire(d mPhysicsWorld, Vector2 velocity,
				float density, float elasticity, float friction) {
			createBody(mPhysicsWorld, density, elasticity, friction);
			// With a null velocity the body is still created, only without a set velocity.
			if (this.mBody != null && velocity != null) {
				this.mBody.setLinearVelocity(velocity);
				a.a(velocity);
			}
		}
	}
}
