/*
 * Holds each shape's position relative to its parent and never applies scale or rotation to it, so
 * contains tests the bare local rectangle, unlike AndEngine, which tests the shape's scaled,
 * rotated corners in scene coordinates.
 */
package org.anddev.andengine.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.c.b.b_2;
import org.anddev.andengine.e.a.a_2;

/**
 * Stand-in for AndEngine's entity and shape (not rebuilt, no OpenGL drawing): position, size,
 * visibility, z-index, rotation, scale, children and update handlers, updated once a tick by the
 * engine loop of BaseGameActivity.
 */
public class Entity implements c_2 {
	float mX, mY, mInitialX, mInitialY, mWidth, mHeight;
	boolean mVisible = true;
	int mZIndex = 0;
	float mRotation = 0, mRotationCenterX, mRotationCenterY, mScale = 1;
	Entity mParent;
	final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	final ArrayList<b_2> mUpdateHandlers = new ArrayList<b_2>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = mInitialX = pX;
		mY = mInitialY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mRotationCenterX = pWidth / 2;
		mRotationCenterY = pHeight / 2;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setRotationCenter(float pX, float pY) { mRotationCenterX = pX; mRotationCenterY = pY; }
	public void setRotationCenterX(float pX) { mRotationCenterX = pX; }
	public void setRotationCenterY(float pY) { mRotationCenterY = pY; }
	public void setScale(float pScale) { mScale = pScale; }
	public Entity getParent() { return mParent; }

	/** A scene point lies on this shape when it falls inside its (unrotated) bounds. */
	public boolean contains(float pX, float pY) {
		return pX >= mX && pX <= mX + mWidth && pY >= mY && pY <= mY + mHeight;
	}

	public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	public void registerUpdateHandler(b_2 pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public boolean unregisterUpdateHandler(b_2 pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }

	public void attachChild(c_2 pEntity) {
		Entity child = (Entity) pEntity;
		if (child.mParent != null)
			throw new IllegalStateException("the entity already has a parent");
		child.mParent = this;
		mChildren.add(child);
	}

	public boolean detachChild(c_2 pEntity) {
		if (!mChildren.remove(pEntity))
			return false;
		((Entity) pEntity).mParent = null;
		return true;
	}

	public int getChildCount() { return mChildren.size(); }

	public Entity getChild(int pIndex) { return mChildren.get(pIndex); }

	/** Orders the children by z-index; equal z-indexes keep their order. */
	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<Entity>() {
			public int compare(Entity a, Entity b) {
				return Integer.compare(a.mZIndex, b.mZIndex);
			}
		});
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (b_2 handler : new ArrayList<b_2>(mUpdateHandlers))
			handler.onUpdate(pSecondsElapsed);
		for (Entity child : new ArrayList<Entity>(mChildren))
			child.onUpdate(pSecondsElapsed);
	}

	/** Back to the start position, unturned, unscaled and visible; handlers and children too. */
	public void reset() {
		mX = mInitialX;
		mY = mInitialY;
		mRotation = 0;
		mScale = 1;
		mVisible = true;
		for (b_2 handler : new ArrayList<b_2>(mUpdateHandlers))
			handler.reset();
		for (Entity child : new ArrayList<Entity>(mChildren))
			child.reset();
	}
}
