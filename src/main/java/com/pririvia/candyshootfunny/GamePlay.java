package com.pririvia.candyshootfunny;

import android.graphics.PointF;
import android.os.Handler;

import com.evrefen.commons.MyBall;
import com.evrefen.commons.MyRow;

import org.anddev.andengine.c.a.a_2;
import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.e.d;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/** The classic mode (skeleton: play comes with the issue "Classic mode"). */
public class GamePlay extends BaseGameActivity {
	static class Loader {
		boolean isLoaded() { return false; }
	}

	public int state = 0;
	public float dropLimitY = 480;
	float sceneWidth = 320, sceneHeight = 480, topLimit, lowLimit, velocity;
	int delayCounter;
	long normalDelay, retryDelay, spinStartTime;
	boolean topBallBelow, resetPending, spinEnabled, spinStartPending;
	Loader loader = new Loader();
	GamePlayScene scene = new GamePlayScene(this);
	MyRow bottomLine, topBall;
	d aimSprite;
	GamePlayRotatingSprite spinSprite;
	org.anddev.andengine.d.e.a rotatingSprite;
	GamePlayBall pendingBall;
	GamePlayFallingSprite pendingSprite;
	Handler handler = new GamePlayHandler2(this);
	Runnable loopTask = new GamePlayLoopTask(this), rotationResetTask = new GamePlayRotationResetTask(this);

	PointF computeArc(PointF from, PointF to, int margin) { return to; }
	void checkBallHit(MyRow row, GamePlayBall ball) {}
	void removeBall(GamePlayBall ball) {}
	void removeSprite(org.anddev.andengine.d.Entity sprite) {}
	public void removeDroppedBall(MyBall ball) {}
	void updateTopBall() {}
	void onBottomLineReached(MyRow row) {}
	void advanceLine() {}
	void clearBottomLine(MyRow row) {}
	void startNextRound() {}
	void onSortDone() {}
	void onRotationDone() {}
	void updateGame() {}

	@Override
	public a_2 onLoadEngine() { return new a_2(0, 0, 320, 480); }
	@Override
	public void onLoadResources() {}
	@Override
	public b onLoadScene() { return scene; }
	@Override
	public void onLoadComplete() {}
}
