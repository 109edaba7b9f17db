/*
 * Plays the game's screens in order: the splash, the briefing, the level's countdown, the well
 * done and all completed screens, mission failed with a retry, and the touch lock between screens.
 * The tests read back the texts the canvas draws through shows() and the room's state fields. Time
 * moves by idling the main looper, where the engine steps about every 33 ms.
 */
package com.blogspot.lorraria.stealthfighter;

import static com.blogspot.lorraria.stealthfighter.Play.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelsTest extends GameTest {

	@Test
	public void splashTouchBringsBriefing() throws Exception {
		idle(100);
		assertTrue(shows("TOUCH SCREEN TO START"));
		// The music must be both playing and set to loop, not just played once.
		assertTrue(canvas.acLoopmusic.player.isPlaying() && canvas.acLoopmusic.player.isLooping());
		tap(160, 300);
		idle(100);
		assertTrue(shows("DESTROY ALL ENEMIES", "TOUCH SCREEN TO", "CONTINUE"));
	}

	@Test
	public void levelCountsDownOnTheHud() throws Exception {
		startLevel();
		assertTrue(shows("KILLS 0", "LEVEL 1", "30 S"));
		// 1000 ms is about 30 steps at 30 a second, so the countdown drops from 30 S to 29 S.
		idle(1000);
		assertTrue(shows("29 S"));
	}

	@Test
	public void wellDoneLeadsToNextLevelThenAllCompleted() throws Exception {
		startLevel();
		endLevel();
		closeBanner();
		assertTrue(shows("WELL DONE "));
		idle(1000);
		tap(160, 300);
		idle(100);
		assertTrue(shows("LEVEL 2"));

		// With level set to 10, the next level end is expected to lead to the all completed
		// screen.
		canvas.room1.level = 10;
		endLevel();
		closeBanner();
		idle(1000);
		tap(160, 300);
		idle(100);
		assertTrue(shows("WELL DONE! ALL", "LEVELS COMPLETED"));
	}

	@Test
	public void missionFailedThenRetryWithFullHealth() throws Exception {
		startLevel();
		// Nothing is shot down: five pairs of aliens are missed when the time runs out.
		canvas.room1.timeLeft = 5;
		// Polls for at most 60 times 100 ms and stops as soon as levelState is no longer 2, that
		// is, no longer being played.
		for (int i = 0; i < 60 && canvas.room1.levelState == 2; i++)
			idle(100);
		assertEquals(canvas.globalHeight / 2 - 180, canvas.bannerEliteForce.y);
		closeBanner();
		assertTrue(shows("MISSION FAILED ", "KILLED 0"));
		// Each second brought a pair, and both of each pair count as missed.
		assertTrue(shows("MISSED " + 2 * (5 - canvas.room1.timeLeft)));
		idle(2000);
		tap(160, 300);
		idle(100);
		// The retry restarts the level at 60 S with health back at 30.
		assertTrue(shows("60 S"));
		assertEquals(30, canvas.healthBar.health);

		// With health at 0 the room fails within 100 ms, so levelState becomes 3.
		canvas.healthBar.health = 0;
		idle(100);
		assertEquals(3, canvas.room1.levelState);
	}

	@Test
	public void disableTouchHoldsBackTouchesForItsSeconds() {
		idle(100);
		tap(160, 300);
		idle(100);
		// This second tap comes only 100 ms after the first, so the touch is still held back and
		// the room stays in state 1, not started.
		tap(160, 300);
		assertEquals(1, canvas.room1.roomState);
		idle(1000);
		// After 1000 ms the lock has passed, and the same tap starts the room, state 2.
		tap(160, 300);
		assertEquals(2, canvas.room1.roomState);
	}
}
