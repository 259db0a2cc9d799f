package org.anddev.andengine.d.c;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.c.a.a_2;
import org.anddev.andengine.d.Entity;

/**
 * Stand-in for AndEngine's Scene (not rebuilt): the root of the entity tree, its touch areas and
 * its scene touch listener. Nothing is drawn.
 */
public class b extends Entity {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(b pScene, org.anddev.andengine.e.a.a_2 pSceneTouchEvent);
	}

	final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	IOnSceneTouchListener mOnSceneTouchListener;

	public b() {
		super(0, 0, 0, 0);
	}

	public void registerTouchArea(Entity pTouchArea) { mTouchAreas.add(pTouchArea); }

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

	/**
	 * The areas under the touch (as they lie when it arrives) get it first, each with its local
	 * coordinates, until one takes it; then the scene touch listener.
	 */
	public boolean onSceneTouchEvent(org.anddev.andengine.e.a.a_2 pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		ArrayList<Entity> hit = new ArrayList<Entity>();
		for (Entity area : mTouchAreas)
			if (area.contains(x, y))
				hit.add(area);
		for (Entity area : hit)
			if (area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY()))
				return true;
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/** Called by the engine after each update; the stand-in draws nothing. */
	protected void onManagedDraw(GL10 pGL, a_2 pCamera) {
	}

	public void onDraw(GL10 pGL, a_2 pCamera) {
		onManagedDraw(pGL, pCamera);
	}
}
