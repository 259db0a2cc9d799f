package com.pririvia.candyshootfunny;

import android.content.Intent;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.evrefen.commons.AnimationFly;
import com.evrefen.commons.ConfigState;
import com.evrefen.commons.MyBall;
import com.evrefen.commons.MyBallFire;
import com.evrefen.commons.MyButton;
import com.evrefen.commons.MyCell;
import com.evrefen.commons.MyResult;
import com.evrefen.commons.MyRow;
import com.evrefen.commons.MyTopDown;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pririvia.hsexitapp.common.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import org.anddev.andengine.c.a.a_2;
import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.e.d;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * One map of the game. The map's rows come down from above the screen; touches turn the shooter and
 * a release shoots the loaded ball. Three or more touching balls of its colour burst, balls no
 * longer held from the top row drop. No ball left wins the map, a row crossing the bottom line
 * loses it.
 */
public class GamePlayMap extends BaseGameActivity implements b.IOnSceneTouchListener {
	/** active while the game is loaded and not paused */
	static class GameStatus {
		boolean loaded, paused;
		boolean isActive() { return loaded && !paused; }
	}

	/** the attach sound: a short beep */
	static class SoundManager {
		ToneGenerator tone;
		void playAttachSound() {
			if (tone == null)
				tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 50);
			tone.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
		}
	}

	// kept for the whole run, so that maps played one after another share the five minutes
	static long lastInterstitialTime;
	public int gameState = 0;
	public float dropLimitY = 480;
	ConfigState settings = new ConfigState();
	SoundManager soundManager = new SoundManager();
	GameStatus gameStatus = new GameStatus();
	// gameMode is 0 until the map's rows are on the board, then 1
	int columnCount = 11, gameMode = 0, waitSeconds = 0, map = 1, score = 0, mapBalls = 0;
	float screenWidth = 320, screenHeight = 480, fastStartY = 100, fastStopY = 160, speed;
	boolean reachedBottom, fastMove, interstitialLoaded, spinEnabled, spinRestart;
	long moveDelay = 300, backMoveDelay = 100, spinStartTime;
	b scene;
	MyRow board, lastBall;
	MyTopDown ceiling;
	d bottomLine, pendingSprite;
	MyButton soundButton, muteButton;
	org.anddev.andengine.d.e.a overlaySprite;
	RotationSyncSprite rotatingSprite;
	BallSprite currentBall, pendingRemoval, pendingRemoval2;
	org.anddev.andengine.extension.a.a.d physicsWorld;
	org.anddev.andengine.opengl.c.d.b ballRegion;
	org.anddev.andengine.opengl.c.d.d shineRegion, flyRegion;
	org.anddev.andengine.opengl.b.a font;
	ArrayList<org.anddev.andengine.opengl.c.d.b> fragments = new ArrayList<org.anddev.andengine.opengl.c.d.b>();
	Random random = new Random();
	Handler handler = new Handler(), gameHandler = new GamePlayHandler(this);
	Runnable gameLoop = new GameLoopTask(this), rotationTask = new RotationResetTask(this);
	InterstitialAd interstitial;
	com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler defaultUEH, crashHandler;
	View firstLayout, secondLayout, firstAnimView, secondAnimView;
	TextView firstScoreText, secondScoreText, secondMapText;
	ImageView firstStarOne, firstStarTwo;

	/** a point 24 px from the ball toward the touch, so a shot moves 12 px a tick; always upward */
	static PointF findTargetPoint(GamePlayMap map, PointF from, PointF to, int margin) {
		float dx = to.x - from.x, dy = Math.min(to.y - from.y, -margin);
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		return new PointF(from.x + dx * 24 / length, from.y + dy * 24 / length);
	}

	/** a flying ball touching a visible ball sticks into the free cell nearest to it */
	static void checkBallCollision(GamePlayMap map, MyRow row, BallSprite ball) {
		MyCell hit = null, free = null;
		float nearest = Float.MAX_VALUE;
		for (MyRow r = row; r != null; r = r.RowBelow)
			for (MyCell cell : r.mMyCell) {
				boolean taken = cell.icon != null && cell.icon.isVisible();
				// XX() of an empty cell is its left edge
				float dx = cell.XX() + (cell.icon == null ? 13 : 0) - ball.XX(), dy = cell.YY() - ball.YY();
				float distance = dx * dx + dy * dy;
				if (taken && distance < 26 * 26)
					hit = cell;
				if (!taken && distance < nearest) {
					nearest = distance;
					free = cell;
				}
			}
		if (hit == null || free == null)
			return;
		ball.launched = false;
		free.setBall(ball);
		try {
			if (map.settings.getSound())
				map.soundManager.playAttachSound();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		map.attachBallToCell(free);
	}

	/** bursts the group of three or more of the ball's colour, then drops what is no longer held */
	void attachBallToCell(MyCell cell) {
		BallSprite ball = (BallSprite) cell.icon;
		ArrayList<MyCell> start = new ArrayList<MyCell>();
		start.add(cell);
		HashSet<MyBall> group = connected(start, ball.id);
		if (group.size() < 3) {
			pendingSprite = ball;
			a(new PendingSpriteTask(this));
			return;
		}
		for (MyBall burst : group) {
			burst.setVisible(false);
			MyBallFire fire = new MyBallFire(burst.XX(), burst.YY(), 26, 26, fragments, scene, physicsWorld, this);
			fire.InitFire(4);
			fire.startFire();
			if (burst == ball)
				pendingRemoval = ball;
			else if (burst instanceof BallSprite)
				removeBall((BallSprite) burst);
			else
				a(new MyBallRemovalTask(this, burst));
		}
		score += 10 * group.size();
		RisingPointsText points = new RisingPointsText(this, ball.getX(), ball.getY(), font, "+" + 10 * group.size());
		points.activate();
		scene.attachChild(new AnimationFly(ball.getX(), ball.getY(), flyRegion, scene, this));
		scene.attachChild(points);
		a(new ZOrderSortTask3(this));

		ArrayList<MyCell> top = new ArrayList<MyCell>();
		for (MyCell c : board.mMyCell)
			top.add(c);
		HashSet<MyBall> held = connected(top, 0);
		for (MyRow row = board; row != null; row = row.RowBelow)
			for (MyCell c : row.mMyCell)
				if (c.icon != null && c.icon.isVisible() && !held.contains(c.icon)) {
					score += 20;
					c.icon.cell = null;
					c.icon.startDrop(null, this);
					c.setBallNull();
				}
		if (currentBall != null && !colours().contains(currentBall.id)) {
			pendingRemoval2 = currentBall;
			currentBall = null;
		}
		a(new PendingRemovalTask(this));
	}

	/** the visible balls connected to the cells, all of colour id (any colour for 0) */
	HashSet<MyBall> connected(ArrayList<MyCell> cells, int id) {
		HashSet<MyBall> found = new HashSet<MyBall>();
		while (!cells.isEmpty()) {
			MyCell c = cells.remove(cells.size() - 1);
			if (c.icon == null || !c.icon.isVisible() || (id != 0 && c.icon.id != id) || !found.add(c.icon))
				continue;
			// a row shifted right touches cells j and j + 1 of the rows next to it, the others j - 1 and j
			int k = c.myRow.AlignLeft ? c.j : c.j - 1;
			addCell(cells, c.myRow, c.j - 1);
			addCell(cells, c.myRow, c.j + 1);
			addCell(cells, c.myRow.RowAbove, k);
			addCell(cells, c.myRow.RowAbove, k + 1);
			addCell(cells, c.myRow.RowBelow, k);
			addCell(cells, c.myRow.RowBelow, k + 1);
		}
		return found;
	}

	void addCell(ArrayList<MyCell> cells, MyRow row, int j) {
		if (row != null && j >= 0 && j < columnCount)
			cells.add(row.mMyCell[j]);
	}

	/** the colour of every visible ball on the board */
	ArrayList<Integer> colours() {
		ArrayList<Integer> colours = new ArrayList<Integer>();
		for (MyRow row = board; row != null; row = row.RowBelow)
			for (MyCell c : row.mMyCell)
				if (c.icon != null && c.icon.isVisible())
					colours.add(c.icon.id);
		return colours;
	}

	/** puts a ball and its overlay on the scene */
	void attachBall(MyBall ball) {
		ball.sprite = new org.anddev.andengine.d.e.a(ball.getX(), ball.getY(), shineRegion);
		scene.attachChild(ball);
		scene.attachChild(ball.sprite);
	}

	void removeBall(BallSprite ball) {
		ball.setVisible(false);
		a(new SpriteRemovalTask(this, ball));
	}

	void removeSprite(RisingPointsText sprite) {
		a(new SpriteDetachTask(this, sprite));
	}

	/** a dropped ball past dropLimitY: its points (counted when it fell) rise there, and it goes */
	public void removeDroppedBall(MyBall ball) {
		RisingPointsText points = new RisingPointsText(this, ball.getX(), dropLimitY - 40, font, "+20");
		points.activate();
		scene.attachChild(points);
		a(new ZOrderSortTask4(this));
		a(new MyBallRemovalTask(this, ball));
	}

	/** the map's rows, the lowest just above the screen, and empty rows below them to stick to */
	void addBalls(int mode) {
		String strMap = settings.getMapString(this, map);
		if (mode != 0 || strMap.equals(""))
			return;
		String[] lines = strMap.split(",");
		MyRow above = null;
		for (int i = 0; i < lines.length + 16; i++) {
			MyRow row = new MyRow(columnCount, (i - lines.length) * 26);
			row.AlignLeft = i % 2 == 1;
			row.RowAbove = above;
			if (above == null)
				board = row;
			else
				above.RowBelow = row;
			for (int j = 0; i < lines.length && j < columnCount && j < lines[i].length(); j++)
				if (lines[i].charAt(j) > '0') {
					MyBall ball = new MyBall(lines[i].charAt(j) - '0', 0, 0, ballRegion);
					row.mMyCell[j].setBall(ball);
					attachBall(ball);
					mapBalls++;
				}
			above = row;
		}
		ceiling.setPosition(0, board.y - ceiling.getHeight());
		gameMode = 1;
		a(new ZOrderSortTask(this));
		refreshBoard();
		updateGame();
	}

	void moveBalls() {
		speed = fastMove ? 4 : 1;
		for (MyRow row = board; row != null; row = row.RowBelow) {
			row.y += speed;
			for (MyCell cell : row.mMyCell)
				cell.setPosition();
		}
		if (board != null)
			ceiling.setPosition(0, board.y - ceiling.getHeight());
		checkBalls(gameMode);
	}

	/** ends the game: won when no ball is left on a placed map, lost when a row crosses the line */
	void checkBalls(int mode) {
		refreshBoard();
		if (gameState != 2)
			return;
		if (lastBall == null && mode == 1) {
			gameState = 4;
			int rate = score >= 15 * mapBalls ? 3 : score >= 12 * mapBalls ? 2 : 1;
			settings.setMapRate(this, map, rate);
			settings.setMapScore(this, map, score);
			settings.setLastScore(score);
			if (settings.getMap() <= map)
				settings.setMap(map + 1);
			settings.update(this);
			RankingActivity.submitScore(this);
			if (settings.getMapString(this, map + 1).equals(""))
				ConfigState.F_LoadMap(getApplicationContext());
			runOnUiThread(new FirstStarHintTask(this, score, rate));
		} else if (lastBall != null && lastBall.y + 26 > bottomLine.getY()) {
			gameState = 1;
			settings.setLastScore(score);
			settings.update(this);
			runOnUiThread(new ScoreMapPopupTask(this, score, map));
		}
	}

	/** loads the next ball, of a colour still on the board */
	void updateGame() {
		ArrayList<Integer> colours = colours();
		if (gameState != 2 || currentBall != null || colours.isEmpty())
			return;
		currentBall = new BallSprite(this, colours.get(random.nextInt(colours.size())), 147, 417, ballRegion);
		attachBall(currentBall);
		a(new ZOrderSortTask2(this));
	}

	/** lastBall: the lowest row holding a visible ball */
	void refreshBoard() {
		lastBall = null;
		for (MyRow row = board; row != null; row = row.RowBelow)
			if (!row.isNull())
				lastBall = row;
	}

	void finishRotation() {
		updateGame();
	}

	public boolean onSceneTouchEvent(b pScene, org.anddev.andengine.e.a.a_2 pSceneTouchEvent) {
		if (gameState == 1 || gameState == 4) {
			if (pSceneTouchEvent.g())
				startActivityForResult(new Intent(this, gameState == 4 ? GameWinActivity.class : GameOverActivity.class)
						.putExtra("map", map), gameState == 4 ? MyResult.RequestCode.rcGameWin : MyResult.RequestCode.rcGameOver);
			return true;
		}
		if (gameState != 2)
			return false;
		// below the line lies the sound control; a release there keeps its choice
		if (pSceneTouchEvent.getY() > bottomLine.getY()) {
			if (pSceneTouchEvent.g()) {
				settings.setSound(soundButton.isVisible());
				settings.update(this);
			}
			return true;
		}
		rotatingSprite.setRotation((float) Math.toDegrees(Math.atan2(pSceneTouchEvent.getX() - 160, 430 - pSceneTouchEvent.getY())));
		if (pSceneTouchEvent.g()) {
			if (currentBall != null) {
				currentBall.launch(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				currentBall = null;
				spinEnabled = true;
				spinRestart = true;
			}
			handler.removeCallbacks(rotationTask);
			handler.postDelayed(rotationTask, 200);
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == MyResult.ResultCode.rcPlay || resultCode == MyResult.ResultCode.rcNext) {
			// rcPlay is also the menu's RESULT_FIRST_USER, which brings the map picked there
			int next = resultCode == MyResult.ResultCode.rcNext ? map + 1 : data != null ? data.getIntExtra("map", map) : map;
			startActivity(new Intent(this, GamePlayMap.class).putExtra("map", next));
			finish();
		} else if (resultCode == MyResult.ResultCode.rcOpenMenu) {
			startActivityForResult(new Intent(this, MenuAcitivty.class).putExtra("NotResult", false), MyResult.RequestCode.rcMenu);
		} else if (resultCode == MyResult.ResultCode.rcExit) {
			finish();
		}
	}

	@Override
	public a_2 onLoadEngine() { return new a_2(0, 0, 320, 480); }

	@Override
	public void onLoadResources() {
		map = getIntent().getIntExtra("map", 1);
		settings.load(this);
		ballRegion = new org.anddev.andengine.opengl.c.d.b(26, 26);
		shineRegion = new org.anddev.andengine.opengl.c.d.d(26, 26, 4, 1);
		flyRegion = new org.anddev.andengine.opengl.c.d.d(32, 32, 4, 1);
		font = new org.anddev.andengine.opengl.b.a(20);
		fragments.add(ballRegion);
	}

	@Override
	protected void onSetContentView() {
		setContentView(R.layout.activity_gameplaymap);
		RelativeLayout root = (RelativeLayout) findViewById(R.id.a_gameplaymap);
		root.addView(mRenderSurfaceView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		firstLayout = findViewById(R.id.firstLayout);
		firstAnimView = findViewById(R.id.firstAnimView);
		firstScoreText = (TextView) findViewById(R.id.firstScoreText);
		firstStarOne = (ImageView) findViewById(R.id.firstStarOne);
		firstStarTwo = (ImageView) findViewById(R.id.firstStarTwo);
		secondLayout = findViewById(R.id.secondLayout);
		secondAnimView = findViewById(R.id.secondAnimView);
		secondScoreText = (TextView) findViewById(R.id.secondScoreText);
		secondMapText = (TextView) findViewById(R.id.secondMapText);
		try {
			defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(crashHandler = new CrashReportHandlerGamePlay(this, defaultUEH));
			adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdUnitId(getString(R.string.ADMOBID));
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			adView.setAdListener(new AdLoadMessageListener(this));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			root.addView(adView, params);
			adView.loadAd(new AdRequest.Builder().build());
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getString(R.string.ad_unit_id));
			interstitial.setAdListener(new InterstitialAdListener(this));
			interstitial.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public b onLoadScene() {
		scene = new b();
		physicsWorld = new org.anddev.andengine.extension.a.a.d(new Vector2(0, 9.8f), false);
		scene.registerUpdateHandler(physicsWorld);
		scene.setOnSceneTouchListener(this);
		ceiling = new MyTopDown(0, -16, new org.anddev.andengine.opengl.c.d.b(320, 16));
		d ceilingTop = new d(0, -496, new org.anddev.andengine.opengl.c.d.b(320, 480));
		ceiling.setTopDown2(ceilingTop);
		bottomLine = new d(0, 390, new org.anddev.andengine.opengl.c.d.b(320, 2));
		rotatingSprite = new RotationSyncSprite(this, 140, 400, new org.anddev.andengine.opengl.c.d.d(40, 60, 1, 1));
		overlaySprite = new org.anddev.andengine.d.e.a(140, 400, new org.anddev.andengine.opengl.c.d.d(40, 60, 1, 1));
		// the visible one of the two stands where the control is, the other waits above the screen
		boolean sound = settings.getSound();
		soundButton = new MyButton(1, 270, sound ? 430 : -200, new org.anddev.andengine.opengl.c.d.b(40, 40));
		muteButton = new MyButton(2, 270, sound ? -200 : 430, new org.anddev.andengine.opengl.c.d.b(40, 40));
		soundButton.setVisible(sound);
		muteButton.setVisible(!sound);
		soundButton.friend = muteButton;
		muteButton.friend = soundButton;
		scene.attachChild(ceilingTop);
		scene.attachChild(ceiling);
		scene.attachChild(bottomLine);
		scene.attachChild(new SpinningSprite(this, 136, 406, new org.anddev.andengine.opengl.c.d.b(48, 48)));
		scene.attachChild(rotatingSprite);
		scene.attachChild(overlaySprite);
		scene.attachChild(soundButton);
		scene.attachChild(muteButton);
		scene.registerTouchArea(soundButton);
		scene.registerTouchArea(muteButton);
		return scene;
	}

	@Override
	public void onLoadComplete() {
		gameState = 2;
		gameStatus.loaded = true;
		gameHandler.post(gameLoop);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Thread.getDefaultUncaughtExceptionHandler() == defaultUEH)
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		gameStatus.paused = false;
		if (adView != null)
			adView.resume();
	}

	@Override
	protected void onPause() {
		if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler)
			Thread.setDefaultUncaughtExceptionHandler(defaultUEH);
		if (adView != null)
			adView.pause();
		gameStatus.paused = true;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adView != null)
			adView.destroy();
		gameHandler.removeCallbacks(gameLoop);
		handler.removeCallbacks(rotationTask);
		if (soundManager.tone != null)
			soundManager.tone.release();
		super.onDestroy();
		AppUtils.releaseView(findViewById(R.id.a_gameplaymap));
	}
}
