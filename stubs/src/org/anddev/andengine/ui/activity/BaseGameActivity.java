package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.c.a.a_2;
import org.anddev.andengine.d.c.b;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * Stand-in for AndEngine's BaseGameActivity (the engine is not rebuilt; nothing is drawn). On
 * create it loads the camera (onLoadEngine), the resources, the content view and the scene, in
 * AndEngine's order; while resumed it runs the update loop on the main looper: each tick first
 * runs what a(Runnable) queued, then updates the scene. Touches on the view reach the scene in
 * camera coordinates.
 */
public abstract class BaseGameActivity extends Activity {
	public static final long TICK_MS = 20;

	protected RenderSurfaceView mRenderSurfaceView;
	protected a_2 mCamera;
	b mScene;
	final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	final Handler mEngineHandler = new Handler(Looper.getMainLooper());
	boolean mRunning = false;
	final Runnable mTick = new Runnable() {
		public void run() {
			onTick(TICK_MS / 1000f);
			if (mRunning)
				mEngineHandler.postDelayed(this, TICK_MS);
		}
	};

	/** The camera: the scene size the view shows. */
	public abstract a_2 onLoadEngine();

	public abstract void onLoadResources();

	public abstract b onLoadScene();

	public abstract void onLoadComplete();

	/** Puts the game view on screen; a game with a layout of its own places mRenderSurfaceView in it. */
	protected void onSetContentView() {
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCamera = onLoadEngine();
		onLoadResources();
		mRenderSurfaceView = new RenderSurfaceView(this);
		onSetContentView();
		mScene = onLoadScene();
		onLoadComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mRunning) {
			mRunning = true;
			mEngineHandler.postDelayed(mTick, TICK_MS);
		}
	}

	@Override
	protected void onPause() {
		mRunning = false;
		mEngineHandler.removeCallbacks(mTick);
		super.onPause();
	}

	public a_2 getCamera() { return mCamera; }

	public b getScene() { return mScene; }

	/** runOnUpdateThread: runs the runnable at the start of the next tick */
	public void a(Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	void onTick(float pSecondsElapsed) {
		ArrayList<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables)
			runnable.run();
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
			mScene.onDraw(null, mCamera);
		}
	}

	/** A touch on the view, given in view pixels, goes to the scene in camera coordinates. */
	public boolean onTouch(MotionEvent pEvent) {
		if (mScene == null || mCamera == null)
			return false;
		float scaleX = mRenderSurfaceView.getWidth() > 0 ? mCamera.getWidth() / mRenderSurfaceView.getWidth() : 1;
		float scaleY = mRenderSurfaceView.getHeight() > 0 ? mCamera.getHeight() / mRenderSurfaceView.getHeight() : 1;
		return mScene.onSceneTouchEvent(new org.anddev.andengine.e.a.a_2(pEvent.getActionMasked(),
				pEvent.getX() * scaleX, pEvent.getY() * scaleY));
	}
}
