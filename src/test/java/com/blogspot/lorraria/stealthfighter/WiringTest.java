/*
 * Checks how the parts work together: an alien's bomb interval makes a falling missile, the high
 * score is saved on stop only when it is beaten, and the level-end banner either closes or opens a
 * store page.
 */
package com.blogspot.lorraria.stealthfighter;

import static com.blogspot.lorraria.stealthfighter.Play.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;

public class WiringTest extends GameTest {

	@Test
	public void alienFiresFallingMissile() {
		startLevel();
		MyCanvas.Alien alien = canvas.new Alien(canvas.sprEnemyGreen);
		// An interval of 1 lets the alien fire within the first step or so.
		alien.bombInterval = 1;
		canvas.createObject(alien, 100, 100);
		idle(40);
		MyCanvas.MissileEnemy missile = objects(MyCanvas.MissileEnemy.class).get(0);
		int y = missile.y;
		// The missile appears below the alien and then moves down.
		assertTrue(y > alien.y + alien.height);
		idle(40);
		assertTrue(missile.y > y);
	}

	@Test
	public void highScoreKeptOnlyWhenBeaten() {
		startLevel();
		kill();
		game.pause().stop();
		SharedPreferences preferences = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
		// One kill saves a high score of 1 once the activity stops.
		assertEquals(1, preferences.getInt("hiscore", 0));

		game.destroy();
		// A stored 3 is set, then setUp builds a fresh game; its single kill must not replace the
		// 3.
		preferences.edit().putInt("hiscore", 3).commit();
		setUp();
		startLevel();
		kill();
		game.pause().stop();
		assertEquals(3, preferences.getInt("hiscore", 0));
	}

	@Test
	public void bannerAtLevelEndClosesOrOpensStore() throws Exception {
		startLevel();
		endLevel();
		// At level end the banner sits 180 px above the screen's middle and hides the well done
		// text.
		assertEquals(canvas.globalHeight / 2 - 180, canvas.bannerEliteForce.y);
		assertFalse(shows("WELL DONE "));
		closeBanner();
		// Closing it moves the banner to globalHeight, just below the screen.
		assertEquals(canvas.globalHeight, canvas.bannerEliteForce.y);
		assertTrue(shows("WELL DONE "));

		idle(1000);
		tap(160, 300);
		endLevel();
		// These four taps miss the close button; the banner still ends at globalHeight, and a
		// second later the store page is opened.
		for (int i = 0; i < 4; i++)
			tap(100, 100);
		assertEquals(canvas.globalHeight, canvas.bannerEliteForce.y);
		idle(1000);
		assertEquals("market://details?id=com.example.eliteforce",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
