/*
 * Scatters a burst of small physics sprites around a point and lets them fly off. InitFire(n)
 * places n pieces at random spots in a dx by dy box centred on (x, y), each with a random texture
 * and scale. startFire then attaches them to mScene, gives each a body with a random velocity, and
 * queues a child sort. Every frame each piece checks its position, and once it leaves the play
 * area it asks the owner to remove it; after the last piece goes, the owner clears its shared
 * fields, so one instance serves one burst.
 */
package com.evrefen.commons;

import android.graphics.Point;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.pririvia.candyshootfunny.GamePlay;
import com.pririvia.candyshootfunny.GamePlayMap;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.d.c.b;
import org.anddev.andengine.extension.a.a.a.a;
import org.anddev.andengine.extension.a.a.a_2;
import org.anddev.andengine.extension.a.a.c;
import org.anddev.andengine.extension.a.a.d;

public class MyBallFire {
	/**
	 * Each constructor sets only one of the two activity fields; every use tries mBaseGameActivity
	 * first and otherwise falls back to gpm_BaseGameActivity.
	 */
	GamePlay mBaseGameActivity = null;
	GamePlayMap gpm_BaseGameActivity = null;
	b mScene = null;
	d mPhysicsWorld = null;
	float x = 0;
	float y = 0;
	/**
	 * Spawn box size in pixels; both must be positive before InitFire, since Random.nextInt throws
	 * on a bound of zero or less.
	 */
	int dx = 0;
	int dy = 0;
	/**
	 * Live pieces; created lazily by InitFire and set back to null when the last piece is removed.
	 */
	ArrayList alSprite = null;
	ArrayList alTextureRegion = null;

	public MyBallFire(float x, float y, int dx, int dy,
			ArrayList alTextureRegion, b mScene, d mPhysicsWorld,
			GamePlayMap mBaseGameActivity) {
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.alTextureRegion = alTextureRegion;
		this.mScene = mScene;
		this.mPhysicsWorld = mPhysicsWorld;
		this.gpm_BaseGameActivity = mBaseGameActivity;
	}
	public MyBallFire(float x, float y, int dx, int dy,
			ArrayList alTextureRegion, b mScene, d mPhysicsWorld,
			GamePlay mBaseGameActivity) {
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.alTextureRegion = alTextureRegion;
		this.mScene = mScene;
		this.mPhysicsWorld = mPhysicsWorld;
		this.mBaseGameActivity = mBaseGameActivity;
	}
	public static class MyFragmentation extends org.anddev.andengine.d.e.d {
		final MyBallFire owner;
		public Body mBody = null;
		public a_2 mPhysicsConnector = null;

		public MyFragmentation(final MyBallFire owner, float pX, float pY,
				org.anddev.andengine.opengl.c.d.b pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.owner = owner;
		}

		public void createBody(d mPhysicsWorld) {
			final FixtureDef mFixtureDef = c.a(1, 0.5f,
					0.5f, false, (short) 1, (short) 0, (short) 0);

			mBody = c.a(mPhysicsWorld, this, BodyType.DynamicBody,
					mFixtureDef);
			mPhysicsConnector = new a_2(this, mBody);
			mPhysicsWorld.a(mPhysicsConnector);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
			// A piece is removed once its x leaves 0..320, its y passes 480, or the activity's
			// state field is 1; the top edge is never checked.
			if (this.getX() < 0||this.getX()>320||this.getY()>480||(owner.mBaseGameActivity!=null?owner.mBaseGameActivity.state==1:owner.gpm_BaseGameActivity.gameState==1)) {
				owner.removeObject(this);
			}
		}

		/**
		 * The body is created first so the velocity has something to act on; each component is an
		 * integer from -2 to 2, so (0, 0) is possible.
		 */
		public void startFire(d mPhysicsWorld) {
			createBody(mPhysicsWorld);
			final Random random = new Random();
			if (this.mBody != null) {
				final Vector2 velocity = a.a(
						random.nextInt(5) - 2, random.nextInt(5) - 2);
				this.mBody.setLinearVelocity(velocity);
				a.a(velocity);
			}
		}
	}

	/**
	 * Adds i pieces by recursion, one per level; i of zero or less, or an empty texture list, adds
	 * nothing. Example: x=100, dx=20 gives 90 + nextInt(20), so x from 90 to 109.
	 */
	public void InitFire(int i) {
		if (i <= 0) {
			;
		} else {
			if (this.alTextureRegion == null || this.alTextureRegion.size() <= 0) {

			} else {
				if (this.alSprite == null) {
					this.alSprite = new ArrayList();
				}
				final Random random = new Random();
				Point point = new Point((int) (this.x - this.dx / 2)
						+ random.nextInt(this.dx), (int) (this.y - this.dy / 2)
						+ random.nextInt(this.dy));
				MyFragmentation sp = new MyFragmentation(this, point.x, point.y,
						(org.anddev.andengine.opengl.c.d.b) this.alTextureRegion.get(random
								.nextInt(this.alTextureRegion.size())));
				// Scale is 5..10 over 30, about 0.17 to 0.33.
				sp.setScale(((float) (random.nextInt(6) + 5)) / 30f);
				sp.setZIndex(5);
				this.alSprite.add(sp);

				this.InitFire(i - 1);
			}
		}
	}

	/**
	 * The cleanup goes into a Runnable handed to the activity's a method; physics teardown and
	 * detaching sit in separate try blocks so a physics error still detaches the sprite.
	 */
	public void removeObject(final MyFragmentation sp) {
		try {
			(mBaseGameActivity != null ? mBaseGameActivity
					: gpm_BaseGameActivity).a(new Runnable() {
				@Override
				public void run() {
					try {
						if (sp.mPhysicsConnector != null) {
							MyBallFire.this.mPhysicsWorld
									.b(sp.mPhysicsConnector);
						}
						if (sp.mBody != null) {
							MyBallFire.this.mPhysicsWorld.a(sp.mBody);
						}
						sp.mPhysicsConnector = null;
						sp.mBody = null;
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						MyBallFire.this.mScene.detachChild(sp);
						alSprite.remove(sp);
						// Emptying the list spends the instance: scene, world and activity
						// references are dropped.
						if (alSprite.size() == 0) {
							dx = 0;
							dy = 0;
							x = 0;
							y = 0;
							alSprite.clear();
							alSprite = null;
							mScene = null;
							mBaseGameActivity = null;
							gpm_BaseGameActivity = null;
							mPhysicsWorld = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Call after InitFire; with no pieces this only queues the sort that applies the z-index of 5.
	 */
	public void startFire() {
		if (this.alSprite != null && this.alSprite.size() > 0) {
			for (MyFragmentation sp : (ArrayList<MyFragmentation>) this.alSprite) {
				this.mScene.attachChild(sp);
				sp.startFire(this.mPhysicsWorld);
			}

		}
		try {
			(mBaseGameActivity != null ? mBaseGameActivity
					: gpm_BaseGameActivity).a(new Runnable() {
				@Override
				public void run() {
					try {
						mScene.sortChildren();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
