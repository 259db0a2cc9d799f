/*
 * Sprite that drags a second one along: once sTopDown2 is set, every setPosition also puts it at
 * the same x and at y minus its own height.
 */
package com.evrefen.commons;

import org.anddev.andengine.d.e.d;
import org.anddev.andengine.opengl.c.d.b;

public class MyTopDown extends d {
	d sTopDown2 = null;

	public MyTopDown(final float pX, final float pY,
			final b pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		super.setPosition(pX, pY);

		if (sTopDown2 != null)
			sTopDown2.setPosition(pX, pY-sTopDown2.getHeight());
	}

	public void setTopDown2(d s) {
		sTopDown2 = s;
	}
}
