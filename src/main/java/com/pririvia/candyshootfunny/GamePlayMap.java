package com.pririvia.candyshootfunny;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrefen.commons.ConfigState;
import com.evrefen.commons.MyBall;
import com.evrefen.commons.MyCell;
import com.evrefen.commons.MyRow;
import com.google.android.gms.ads.InterstitialAd;

import org.anddev.andengine.c.a.a_2;
import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.e.d;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/** One map of the game (skeleton: play comes with the issue "Play a map"). */
public class GamePlayMap extends BaseGameActivity {
	static class GameStatus {
		boolean isActive() { return false; }
	}

	static class SoundManager {
		void playAttachSound() {}
	}

	public int gameState = 0;
	public float dropLimitY = 480;
	ConfigState settings = new ConfigState();
	SoundManager soundManager = new SoundManager();
	GameStatus gameStatus = new GameStatus();
	int columnCount = 11, gameMode = 0, waitSeconds = 0;
	float screenWidth = 320, screenHeight = 480, fastStartY, fastStopY, speed;
	boolean reachedBottom, fastMove, interstitialLoaded, spinEnabled, spinRestart;
	long moveDelay, backMoveDelay, lastInterstitialTime, spinStartTime;
	b scene;
	MyRow board, lastBall;
	d bottomLine, pendingSprite;
	org.anddev.andengine.d.e.a overlaySprite;
	RotationSyncSprite rotatingSprite;
	BallSprite pendingRemoval, pendingRemoval2;
	Handler handler = new Handler(), gameHandler = new GamePlayHandler(this);
	Runnable gameLoop = new GameLoopTask(this), rotationTask = new RotationResetTask(this);
	InterstitialAd interstitial;
	View firstLayout, secondLayout, firstAnimView, secondAnimView;
	TextView firstScoreText, secondScoreText, secondMapText;
	ImageView firstStarOne, firstStarTwo;

	static PointF findTargetPoint(GamePlayMap map, PointF from, PointF to, int margin) { return to; }
	static void checkBallCollision(GamePlayMap map, MyRow row, BallSprite ball) {}
	void attachBallToCell(MyCell cell) {}
	void removeBall(BallSprite ball) {}
	void removeSprite(FallingSprite sprite) {}
	public void removeDroppedBall(MyBall ball) {}
	void addBalls(int mode) {}
	void moveBalls() {}
	void checkBalls(int mode) {}
	void updateGame() {}
	void refreshBoard() {}
	void finishRotation() {}

	@Override
	public a_2 onLoadEngine() { return new a_2(0, 0, 320, 480); }
	@Override
	public void onLoadResources() {}
	@Override
	public b onLoadScene() { scene = new b(); return scene; }
	@Override
	public void onLoadComplete() {}
}
