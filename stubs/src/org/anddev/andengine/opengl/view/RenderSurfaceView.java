package org.anddev.andengine.opengl.view;

import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/** Stand-in for AndEngine's render view (no OpenGL, nothing drawn): passes touches to the engine. */
public class RenderSurfaceView extends View {
	final BaseGameActivity mActivity;

	public RenderSurfaceView(BaseGameActivity pActivity) {
		super(pActivity);
		mActivity = pActivity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		mActivity.onTouch(pEvent);
		return true;
	}
}
