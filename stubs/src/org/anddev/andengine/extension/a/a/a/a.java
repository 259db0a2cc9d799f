package org.anddev.andengine.extension.a.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/** Stand-in for AndEngine's Vector2Pool (not rebuilt), over libGDX's Pool. */
public class a {
	static final Pool<Vector2> POOL = new Pool<Vector2>() {
		@Override
		protected Vector2 newObject() {
			return new Vector2();
		}
	};

	/** obtains a vector */
	public static synchronized Vector2 a(float pX, float pY) {
		return POOL.obtain().set(pX, pY);
	}

	/** recycles a vector */
	public static synchronized void a(Vector2 pVector2) {
		POOL.free(pVector2);
	}
}
