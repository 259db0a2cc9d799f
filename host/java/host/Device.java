package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.anddev.andengine.d.Entity;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/**
 * The app's host on this machine (a device stand-in under Robolectric): it starts activities, keeps
 * their back stack, hands results back to the screen that asked, advances the main looper as time
 * passes, and prints every screen it reaches (activity and visible texts), every toast and every
 * intent that leaves the app. The start command and the tests drive the app through it.
 */
public class Device {
	static class Screen {
		final ActivityController<? extends Activity> controller;
		final Screen caller;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
			this.controller = controller;
			this.caller = caller;
			this.requestCode = requestCode;
		}
	}

	public final List<Screen> stack = new ArrayList<Screen>();
	public final List<Intent> external = new ArrayList<Intent>();
	public final List<String> toasts = new ArrayList<String>();
	public boolean print = true;
	String lastShown = "";
	/** The stand-in for the game's and the ads' server, started once. */
	public static GameServer server;

	public Device() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "host-device-1");
	}

	/** Starts the server stand-in if it is not running and points the app's HTTP and HTTPS requests at it. */
	public static void startServer() {
		try {
			if (server == null)
				server = GameServer.start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(server.tls.getSocketFactory());
	}

	/** Stops pointing the app's HTTP and HTTPS requests at the server stand-in: the server is then out of reach. */
	public static void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	public void start(Class<? extends Activity> activity) {
		start(new Intent(RuntimeEnvironment.getApplication(), activity), null, -1);
	}

	public void start(Intent intent) {
		start(intent, null, -1);
	}

	void start(Intent intent, Screen caller, int requestCode) {
		ComponentName component = intent.getComponent();
		if (component == null) {
			external.add(intent);
			show("leaves the app: " + intent.getAction() + " " + intent.getData());
			return;
		}
		Screen top = top();
		if (top != null)
			top.controller.pause();
		try {
			Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
			Screen screen = new Screen(Robolectric.buildActivity(cls, intent).setup(), caller, requestCode);
			stack.add(screen);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		if (top != null)
			top.controller.stop();
	}

	public Screen top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T activity() {
		Screen top = top();
		return top == null ? null : (T) top.controller.get();
	}

	/** Lets ms of time pass in steps, following the app's starts, finishes and results. */
	public void advance(long ms) {
		for (long done = 0; done < ms; done += 50) {
			boolean timer = false;
			for (Thread thread : Thread.getAllStackTraces().keySet())
				timer |= thread.getName().startsWith("Timer-");
			if (timer)
				sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			settle();
		}
	}

	/** Waits for the app's own worker threads, then follows what they and the looper did. */
	public void settle() {
		for (int round = 0; round < 20; round++) {
			boolean busy = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.isAlive() && (thread.getClass().getName().startsWith("com.pririvia")
						|| thread.getClass().getName().startsWith("com.evrefen"))) {
					busy = true;
					try {
						thread.join(5000);
					} catch (InterruptedException e) {
						throw new RuntimeException(e);
					}
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			boolean moved = follow();
			if (!busy && !moved)
				break;
		}
		showScreen();
	}

	boolean follow() {
		boolean moved = false;
		Screen top = top();
		IntentForResult started;
		while ((started = nextStarted()) != null) {
			start(started.intent, top, started.requestCode);
			moved = true;
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen screen = stack.get(i);
			if (!screen.controller.get().isFinishing())
				continue;
			boolean wasTop = screen == top();
			stack.remove(i);
			Activity finished = screen.controller.get();
			if (wasTop)
				screen.controller.pause();
			if (screen.caller != null && screen.requestCode >= 0 && stack.contains(screen.caller))
				shadowOf(screen.caller.controller.get()).callOnActivityResult(screen.requestCode,
						shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
			if (wasTop && top() != null && !top().controller.get().isFinishing()) {
				top().controller.restart();
				top().controller.resume();
			}
			screen.controller.stop().destroy();
			moved = true;
			i = stack.size();
		}
		return moved;
	}

	IntentForResult nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** The visible texts of the top screen, and on a game screen the texts of its scene. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		Activity activity = activity();
		if (activity != null)
			collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	void collect(View view, List<String> texts) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof RenderSurfaceView)
			collect(((BaseGameActivity) view.getContext()).getScene(), texts);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	void collect(Entity entity, List<String> texts) {
		if (entity == null || !entity.isVisible())
			return;
		if (entity instanceof org.anddev.andengine.d.f.b)
			texts.add(((org.anddev.andengine.d.f.b) entity).getText());
		for (int i = 0; i < entity.getChildCount(); i++)
			collect(entity.getChild(i), texts);
	}

	void showScreen() {
		if (ShadowToast.shownToastCount() > toasts.size()) {
			toasts.add(ShadowToast.getTextOfLatestToast());
			show("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Activity activity = activity();
		String screen = activity == null ? "(the app is closed)"
				: "[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts());
		if (!screen.equals(lastShown)) {
			lastShown = screen;
			show(screen);
		}
	}

	void show(String line) {
		if (print)
			System.out.println(line);
	}

	View find(String text) {
		Activity activity = activity();
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null)
			throw new IllegalStateException("no '" + text + "' on " + activity.getClass().getSimpleName());
		return view;
	}

	static View find(View view, String text) {
		if (!view.isShown())
			return null;
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	static <T extends View> T findType(View view, Class<T> type) {
		if (type.isInstance(view) && view.isShown())
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = findType(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Clicks the shown view with this text (a button). */
	public void tap(String text) {
		find(text).performClick();
		settle();
	}

	/** Clicks a view of the top screen by its id. */
	public void tap(int id) {
		activity().findViewById(id).performClick();
		settle();
	}

	/** Clicks item n of the shown list or grid. */
	public void item(int position) {
		AdapterView<?> list = findType(activity().getWindow().getDecorView(), AdapterView.class);
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		settle();
	}

	/** Types into the shown text field. */
	public void type(String text) {
		findType(activity().getWindow().getDecorView(), EditText.class).setText(text);
		settle();
	}

	/** Presses a key on the shown text field. */
	public void key(int keyCode) {
		EditText field = findType(activity().getWindow().getDecorView(), EditText.class);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		settle();
	}

	public void back() {
		activity().onBackPressed();
		settle();
	}

	/** A touch action on the game view at a point of the scene (camera coordinates). */
	public void touch(int action, float sceneX, float sceneY) {
		BaseGameActivity game = activity();
		RenderSurfaceView view = findType(game.getWindow().getDecorView(), RenderSurfaceView.class);
		float x = view.getWidth() > 0 ? sceneX * view.getWidth() / game.getCamera().getWidth() : sceneX;
		float y = view.getHeight() > 0 ? sceneY * view.getHeight() / game.getCamera().getHeight() : sceneY;
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		settle();
	}

	/** Runs one step of a start script: wait MS, tap TEXT (or #ID, a view's id name), item N, type TEXT, enter, back, down/move/up X Y. */
	public void run(String step) {
		String[] words = step.trim().split("\\s+", 2);
		String rest = words.length > 1 ? words[1] : "";
		switch (words[0]) {
		case "wait": advance(Long.parseLong(rest)); break;
		case "tap":
			if (rest.startsWith("#"))
				tap(activity().getResources().getIdentifier(rest.substring(1), "id", activity().getPackageName()));
			else
				tap(rest);
			break;
		case "item": item(Integer.parseInt(rest)); break;
		case "type": type(rest); break;
		case "enter": key(KeyEvent.KEYCODE_ENTER); break;
		case "back": back(); break;
		case "down": case "move": case "up":
			String[] xy = rest.split("\\s+");
			int action = words[0].equals("down") ? MotionEvent.ACTION_DOWN
					: words[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			touch(action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			break;
		default: throw new IllegalArgumentException("unknown step: " + step);
		}
	}
}
