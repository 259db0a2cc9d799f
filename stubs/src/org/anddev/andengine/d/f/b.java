package org.anddev.andengine.d.f;

import org.anddev.andengine.d.Entity;
import org.anddev.andengine.opengl.b.a;

/** Stand-in for AndEngine's Text (not rebuilt): a line of text in a font, sized by it. */
public class b extends Entity {
	final String mText;

	public b(float pX, float pY, a pFont, String pText) {
		super(pX, pY, pFont.getSize() * 0.6f * pText.length(), pFont.getSize());
		mText = pText;
	}

	public String getText() { return mText; }
}
