package org.anddev.andengine.d.e;

import org.anddev.andengine.d.Entity;
import org.anddev.andengine.opengl.c.d.b;

/** Stand-in for AndEngine's Sprite (not rebuilt): an entity as large as its texture region. */
public class d extends Entity {
	public d(float pX, float pY, b pTextureRegion) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}
}
