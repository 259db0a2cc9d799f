package com.pririvia.candyshootfunny;

import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.evrefen.commons.ConfigState;
import com.evrefen.commons.MyBall;
import com.evrefen.commons.MyBallFire;
import com.evrefen.commons.MyCell;
import com.evrefen.commons.MyEggBreak;
import com.evrefen.commons.MyRow;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.anddev.andengine.c.a.a_2;
import org.anddev.andengine.d.e.a;
import org.anddev.andengine.opengl.c.d.b;
import org.anddev.andengine.opengl.c.d.d;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The classic mode: rounds of random rows that sink toward the aim line. A shot sticks where it
 * touches a ball, three or more of its colour break, balls no longer joined to the top row drop.
 * A row across the aim line ends the round; the board is cleared and the next round starts.
 */
public class GamePlay extends BaseGameActivity implements org.anddev.andengine.d.c.b.IOnSceneTouchListener {
	static class Loader {
		boolean loaded = false;

		boolean isLoaded() { return loaded; }
	}

	// rows of the board, rows filled when it is empty, their spacing
	static final int ROWS = 20, FILLED = 5, COLUMNS = 11;
	static final float ROW_HEIGHT = 22;

	public int state = 0;
	public float dropLimitY = 480;
	float sceneWidth = 320, sceneHeight = 480, topLimit = 60, lowLimit = 100, velocity;
	int delayCounter, score;
	long normalDelay = 100, retryDelay = 100, spinStartTime;
	boolean topBallBelow, resetPending, spinEnabled, spinStartPending;
	Loader loader = new Loader();
	ConfigState settings = new ConfigState();
	Random random = new Random();
	GamePlayScene scene;
	org.anddev.andengine.extension.a.a.d world;
	MyRow bottomLine, topBall;
	org.anddev.andengine.d.e.d aimSprite;
	GamePlayRotatingSprite spinSprite;
	a rotatingSprite;
	GamePlayBall ball, pendingBall;
	GamePlayRisingPointsText pendingSprite;
	b ballRegion;
	d ballTiles, shooterTiles;
	ArrayList eggRegions = new ArrayList(), fireRegions = new ArrayList();
	org.anddev.andengine.opengl.b.a font;
	com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler defaultUEH, crashHandler;
	Handler handler = new GamePlayHandler2(this);
	Runnable loopTask = new GamePlayLoopTask(this), rotationResetTask = new GamePlayRotationResetTask(this);

	/** The shot's step: toward the touch kept inside the side margins and above the shooter, 20 px away. */
	PointF computeArc(PointF from, PointF to, int margin) {
		float dx = Math.max(margin, Math.min(sceneWidth - margin, to.x)) - from.x;
		float dy = Math.min(to.y, from.y - margin) - from.y;
		float length = (float) Math.sqrt(dx * dx + dy * dy) / 20;
		return new PointF(from.x + dx / length, from.y + dy / length);
	}

	static float distance(float x, float y, MyBall ball) {
		return (float) Math.hypot(x - ball.XX(), y - ball.YY());
	}

	/** A flying ball that touches a board ball sticks in the free cell nearest to it. */
	void checkBallHit(MyRow row, GamePlayBall ball) {
		MyCell free = null;
		boolean hit = false;
		for (; row != null; row = row.RowBelow)
			for (MyCell c : row.mMyCell)
				if (c.icon == null) {
					if (free == null || distance(c.XX() + 13, c.YY(), ball) < distance(free.XX() + 13, free.YY(), ball))
						free = c;
				} else if (c.icon.isVisible() && distance(c.icon.XX(), c.icon.YY(), ball) < 26)
					hit = true;
		if (!hit)
			return;
		ball.stop();
		free.setBall(ball);
		pendingBall = ball;
		ArrayList<MyCell> group = new ArrayList<MyCell>();
		group.add(free);
		joined(group, ball.id);
		if (group.size() >= 3) {
			for (MyCell c : group) {
				new MyEggBreak(c.icon.getX(), c.icon.getY(), eggRegions, scene, this, world).StartEggBreak();
				MyBallFire fire = new MyBallFire(c.icon.XX(), c.icon.YY(), 26, 26, fireRegions, scene, world, this);
				fire.InitFire(5);
				fire.startFire();
				a(new GamePlayBallDetacher(this, c.icon));
			}
			a(new GamePlaySortTask2(this));
			addPoints(group.size() * 10, free.XX(), free.YY());
		}
		a(new GamePlayCleanupTask(this));
	}

	/** Adds to the cells those whose visible balls touch them, one after another (of one colour unless 0). */
	void joined(ArrayList<MyCell> found, int colour) {
		ArrayList<MyCell> rest = new ArrayList<MyCell>();
		for (MyRow r = bottomLine; r != null; r = r.RowBelow)
			for (MyCell c : r.mMyCell)
				if (c.icon != null && c.icon.isVisible() && !found.contains(c) && (colour == 0 || c.icon.id == colour))
					rest.add(c);
		for (int i = 0; i < found.size(); i++)
			for (Iterator<MyCell> it = rest.iterator(); it.hasNext();) {
				MyCell c = it.next();
				if (distance(c.icon.XX(), c.icon.YY(), found.get(i).icon) < 30) {
					found.add(c);
					it.remove();
				}
			}
	}

	/** After a shot has stuck: the balls no longer joined to the top row drop. */
	void onSortDone() {
		ArrayList<MyCell> held = new ArrayList<MyCell>();
		for (MyCell c : bottomLine.mMyCell)
			if (c.icon != null && c.icon.isVisible())
				held.add(c);
		joined(held, 0);
		for (MyRow r = bottomLine; r != null; r = r.RowBelow)
			for (MyCell c : r.mMyCell)
				if (c.icon != null && c.icon.isVisible() && !held.contains(c)) {
					c.icon.startDrop(this, null);
					c.icon.cell = null;
					c.setBallNull();
				}
	}

	/** The points rise on screen from (x, y). */
	void addPoints(int points, float x, float y) {
		score += points;
		pendingSprite = new GamePlayRisingPointsText(this, x, y, font, "+" + points);
		pendingSprite.setZIndex(6);
		scene.attachChild(pendingSprite);
		pendingSprite.activate();
		a(new GamePlaySortTask3(this));
	}

	MyBall addBall(MyBall ball) {
		ball.sprite = new a(ball.getX(), ball.getY(), ballTiles);
		scene.attachChild(ball);
		scene.attachChild(ball.sprite);
		return ball;
	}

	/** The next ball, of a random colour, in the shooter. */
	void loadBall() {
		ball = (GamePlayBall) addBall(new GamePlayBall(this, random.nextInt(6) + 1, 147, 417, ballRegion));
		a(new GamePlaySortTask4(this));
	}

	void removeBall(GamePlayBall ball) {
		a(new GamePlayBallRemover(this, ball));
	}

	void removeSprite(org.anddev.andengine.d.Entity sprite) {
		a(sprite instanceof MyBall ? new GamePlayBallDetacher(this, (MyBall) sprite)
				: new GamePlaySpriteDetacher(this, (org.anddev.andengine.d.f.b) sprite));
	}

	public void removeDroppedBall(MyBall ball) {
		a(new GamePlayBallDetacher(this, ball));
		if (state == 2)
			addPoints(20, ball.XX(), sceneHeight - 80);
	}

	/** topBall: the lowest row that holds a visible ball, null when none does. */
	void updateTopBall() {
		topBall = null;
		for (MyRow r = bottomLine; r != null; r = r.RowBelow)
			if (!r.isNull())
				topBall = r;
	}

	/** No ball left: new random rows above the screen. */
	void onBottomLineReached(MyRow row) {
		for (int i = 0; row != null; i++, row = row.RowBelow) {
			row.y = (i - FILLED) * ROW_HEIGHT;
			for (int j = 0; i < FILLED && j < COLUMNS; j++)
				row.mMyCell[j].setBall(addBall(new MyBall(random.nextInt(6) + 1, 0, 0, ballRegion)));
		}
		a(new GamePlaySortTask1(this));
	}

	/** The rows sink a pixel, five while a reset is pending. */
	void advanceLine() {
		for (MyRow r = bottomLine; r != null; r = r.RowBelow) {
			r.y += resetPending ? 5 : 1;
			for (MyCell c : r.mMyCell)
				c.setPosition();
		}
	}

	void clearBottomLine(MyRow row) {
		topBall = null;
		for (; row != null; row = row.RowBelow)
			row.DetachAllCell(scene);
	}

	void startNextRound() {
		score = 0;
		state = 2;
		loadBall();
	}

	/** The shooter is back: the next ball. */
	void onRotationDone() {
		if (ball == null)
			loadBall();
	}

	/** Each frame while playing: a row across the aim line ends the round. */
	void updateGame() {
		if (topBall != null && topBall.y + 26 > aimSprite.getY()) {
			state = 1;
			settings.setLastScore(score);
			if (score > settings.getBestScore())
				settings.setBestScore(score);
			settings.update(this);
			Log.d("GamePlay", "round over: score " + score + ", best " + settings.getBestScore());
			a(new GamePlayResetTask(this));
		}
	}

	/** Touches turn the shooter; a release shoots the loaded ball toward the touch. */
	public boolean onSceneTouchEvent(org.anddev.andengine.d.c.b pScene, org.anddev.andengine.e.a.a_2 pEvent) {
		spinSprite.setRotation((float) Math.toDegrees(Math.atan2(pEvent.getX() - 160, 430 - pEvent.getY())));
		if (pEvent.g() && ball != null) {
			ball.shootTo(pEvent.getX(), pEvent.getY());
			ball = null;
			spinEnabled = true;
			spinStartPending = true;
			handler.postDelayed(rotationResetTask, 200);
		}
		return true;
	}

	@Override
	public a_2 onLoadEngine() { return new a_2(0, 0, 320, 480); }

	@Override
	public void onLoadResources() {
		settings.load(this);
		ballRegion = new b(26, 26);
		ballTiles = new d(26, 26, 4, 1);
		shooterTiles = new d(40, 60, 1, 1);
		for (int i = 0; i < 4; i++)
			eggRegions.add(new b(13, 15));
		fireRegions.add(ballRegion);
		font = new org.anddev.andengine.opengl.b.a(20);
	}

	@Override
	protected void onSetContentView() {
		RelativeLayout root = new RelativeLayout(this);
		root.addView(mRenderSurfaceView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		setContentView(root);
		try {
			defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(crashHandler = new GamePlayExceptionHandler(this, defaultUEH));
			adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdUnitId(getString(R.string.ADMOBID));
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			adView.setAdListener(new GamePlayAdListener(this));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			root.addView(adView, params);
			adView.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public org.anddev.andengine.d.c.b onLoadScene() {
		scene = new GamePlayScene(this);
		world = new org.anddev.andengine.extension.a.a.d(new Vector2(0, 10), false);
		scene.registerUpdateHandler(world);
		scene.registerUpdateHandler(new GamePlayUpdateHandler(this));
		aimSprite = new org.anddev.andengine.d.e.d(0, 390, new b(320, 2));
		rotatingSprite = new a(140, 400, shooterTiles);
		spinSprite = new GamePlayRotatingSprite(this, 140, 400, shooterTiles);
		scene.attachChild(aimSprite);
		scene.attachChild(spinSprite);
		scene.attachChild(rotatingSprite);
		scene.attachChild(new GamePlaySpinSprite(this, 100, 430, new b(30, 30)));
		// the board: rows from the top one down, every other row shifted half a ball
		MyRow row = bottomLine = new MyRow(COLUMNS, 0);
		for (int i = 1; i < ROWS; i++) {
			row.RowBelow = new MyRow(COLUMNS, 0);
			row.RowBelow.RowAbove = row;
			row = row.RowBelow;
			row.AlignLeft = i % 2 == 0;
		}
		scene.setOnSceneTouchListener(this);
		return scene;
	}

	@Override
	public void onLoadComplete() {
		loader.loaded = true;
		startNextRound();
		handler.post(loopTask);
	}

	@Override
	protected void onPause() {
		if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler)
			Thread.setDefaultUncaughtExceptionHandler(defaultUEH);
		try {
			if (adView != null)
				adView.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Thread.getDefaultUncaughtExceptionHandler() == defaultUEH)
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		try {
			if (adView != null)
				adView.resume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(loopTask);
		try {
			if (adView != null)
				adView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
