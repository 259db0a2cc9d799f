/*
 * Checks the uncaught-exception handlers of every screen and of game play. The first test starts
 * each screen over a recording handler, keeps what it set as default, adds the two game-play
 * handlers built directly, and feeds each an AdWorker-thread exception and a main-thread one. The
 * second walks the app with Device and checks that the menu's handler is default again after each
 * screen it opens is closed.
 */
package com.pririvia.candyshootfunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;

import host.Device;

import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Every screen installs a handler over the one before it: AdWorker threads only logged, others passed on. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlersTest {
	@Test
	public void eachScreensHandlerLogsAdWorkerExceptionsAndPassesTheOthersOn() throws Exception {
		final RuntimeException ad = new RuntimeException("ad"), other = new RuntimeException("other");
		final List<Throwable> passed = new ArrayList<Throwable>();
		UncaughtExceptionHandler before = new UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable e) {
				if (e == ad || e == other)
					passed.add(e);
			}
		};
		// Kept so the process-wide default is put back once the screens are collected.
		UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		List<UncaughtExceptionHandler> handlers = new ArrayList<UncaughtExceptionHandler>();
		List<Class<? extends Activity>> screens = Arrays.asList(FlashActivity.class, MenuAcitivty.class,
				AboutActivity.class, HelpActivity.class, MapActivity.class, InputNameActivity.class,
				GameWinActivity.class, GameOverActivity.class, RankingActivity.class, MoreAppActivity.class);
		for (Class<? extends Activity> screen : screens) {
			// Reset before each screen, so each one wraps before rather than the previous screen's
			// handler.
			Thread.setDefaultUncaughtExceptionHandler(before);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create();
			handlers.add(Thread.getDefaultUncaughtExceptionHandler());
			controller.destroy();
		}
		Thread.setDefaultUncaughtExceptionHandler(original);
		handlers.add(new CrashReportHandlerGamePlay(null, before));
		handlers.add(new GamePlayExceptionHandler(null, before));

		for (UncaughtExceptionHandler handler : handlers) {
			String name = handler.getClass().getSimpleName();
			passed.clear();
			handler.uncaughtException(new Thread("AdWorker #1"), ad);
			handler.uncaughtException(new Thread("main"), other);
			// Only the main-thread exception reaches before; the AdWorker one stops in the
			// handler.
			assertEquals(name, Arrays.asList(other), passed);
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ADMOB");
			// The AdWorker exception must be the throwable of the last ADMOB log entry.
			assertSame(name, ad, logs.get(logs.size() - 1).throwable);

			Constructor<?> constructor = handler.getClass().getDeclaredConstructors()[0];
			constructor.setAccessible(true);
			// Built again with both constructor arguments null, so there is no handler to pass on
			// to; it must then throw a RuntimeException whose cause is the original.
			UncaughtExceptionHandler alone = (UncaughtExceptionHandler) constructor.newInstance(null, null);
			try {
				alone.uncaughtException(new Thread("main"), other);
				fail(name);
			} catch (RuntimeException e) {
				assertSame(name, other, e.getCause());
			}
		}
	}

	@Test
	public void onlyTheScreenInFrontKeepsItsHandlerSoClosedScreensAreNotHeld() {
		UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Device device = new Device();
		device.print = false;
		device.start(FlashActivity.class);
		device.tap("Menu");
		MenuAcitivty menu = device.activity();
		// The menu's saved handler is the default from before the app started.
		assertSame(before, menu.currentHandler);
		for (String screen : Arrays.asList("Play", "Ranking", "More apps", "Help", "About")) {
			device.tap(screen);
			device.back();
			assertSame(screen, menu, device.activity());
			// Back on the menu, its own handler is default again, so the closed screen's handler
			// is no longer installed.
			assertSame(screen, menu.crashHandler, Thread.getDefaultUncaughtExceptionHandler());
		}
	}
}
