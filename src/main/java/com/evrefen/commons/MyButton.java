/*
 * Sprite button that shrinks to 0.95 on an f() event and returns to full size on g() or i(). On
 * g() while visible it hides itself, moves its friend into its spot and parks itself at y=-200;
 * while hidden it forwards the event to the friend, so two buttons naming each other toggle.
 */
package com.evrefen.commons;

import android.util.Log;

import org.anddev.andengine.d.e.d;
import org.anddev.andengine.e.a.a_2;
import org.anddev.andengine.opengl.c.d.b;

public class MyButton extends d {
	public MyButton friend = null;
	public int id = -1;

	public MyButton(final int Id, final float pX, final float pY,
			final b pTextureRegion) {
		super(pX, pY, pTextureRegion);
		id = Id;
	}

	@Override
	public boolean onAreaTouched(final a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		if (pSceneTouchEvent.f()) {
			this.setScale(0.95f);
		}

		if (pSceneTouchEvent.g()) {
			if (this.isVisible() == true) {
				this.setScale(1f);
				Log.d("BUTTON ID", id + "");
				if (friend != null) {
					Log.d("BUTTON ID", "OK " + id);
					this.setVisible(false);
					friend.setVisible(true);
					friend.setPosition(this.getX(), this.getY());
					this.setPosition(this.getX(), -200);
				}
			} else if (friend != null) {
				friend.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		}

		if (pSceneTouchEvent.i()) {
			this.setScale(1f);
		}

		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);

	}
}
