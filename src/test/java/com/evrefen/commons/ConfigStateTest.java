/*
 * Checks ConfigState on Robolectric's application: values written by update come back through load
 * on a fresh instance, per-map rate and score only rise, and map strings are numbered after the
 * stored total.
 */
package com.evrefen.commons;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStateTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void updateThenLoadKeepsEverySetting() {
		ConfigState saved = new ConfigState();
		saved.setMap(7);
		saved.setLevel(3);
		saved.setPlayerName("Ann");
		saved.setLastScore(120);
		saved.setBestScore(450);
		saved.setSound(false);
		saved.setBGMusic(false);
		saved.update(context);

		ConfigState loaded = new ConfigState();
		loaded.load(context);
		assertEquals(7, loaded.getMap());
		assertEquals(3, loaded.getLevel());
		assertEquals("Ann", loaded.getPlayerName());
		assertEquals(120, loaded.getLastScore());
		assertEquals(450, loaded.getBestScore());
		assertEquals(false, loaded.getSound());
		assertEquals(false, loaded.getBGMusic());
	}

	@Test
	public void mapRateAndScoreAreKeptOnlyWhenBetter() {
		ConfigState config = new ConfigState();
		config.setMapRate(context, 4, 2);
		// Rate 1 after 2 and score 200 after 300 are lower, so the stored 2 and 300 stay.
		config.setMapRate(context, 4, 1);
		config.setMapScore(context, 4, 300);
		config.setMapScore(context, 4, 200);
		assertEquals(2, config.getMapRate(context, 4));
		assertEquals(300, config.getMapScore(context, 4));
		config.setMapRate(context, 4, 3);
		config.setMapScore(context, 4, 310);
		assertEquals(3, config.getMapRate(context, 4));
		assertEquals(310, config.getMapScore(context, 4));
		// A map never rated reads as 0.
		assertEquals(0, config.getMapRate(context, 5));
	}

	@Test
	public void mapStringsAreNumberedOnFromTheStoredTotalBlankOnesSkippedAndTrimmed() {
		ConfigState.addMapString(context, new String[] { "110,011" });
		// The empty, null and blank entries add nothing and " 22,33 " is trimmed, so this batch
		// becomes maps 2 and 3 after the one already stored.
		ConfigState.addMapString(context, new String[] { " 22,33 ", "", null, "  ", "4" });
		ConfigState config = new ConfigState();
		assertEquals(3, ConfigState.getTotalmap(context));
		assertEquals("110,011", config.getMapString(context, 1));
		assertEquals("22,33", config.getMapString(context, 2));
		assertEquals("4", config.getMapString(context, 3));
		// A number past the total of 3 reads as an empty string.
		assertEquals("", config.getMapString(context, 4));
	}
}
