/*
 * Checks how the level's objects behave once level 1 runs: the jet follows a touch and fires, a
 * missile and an alien destroy each other, an enemy missile hits the jet, the two backgrounds
 * scroll without a gap, and aliens turn at the screen's edges. Objects are placed with
 * createObject and found again by class in room1 through objects(). Time passes by idling the main
 * looper, about one engine step each 33 ms.
 */
package com.blogspot.lorraria.stealthfighter;

import static com.blogspot.lorraria.stealthfighter.Play.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class ObjectsTest extends GameTest {

	@Test
	public void jetFollowsFingerAndFiresThreeMissiles() {
		startLevel();
		// The jet is only looked up after a second of play.
		idle(1000);
		MyCanvas.JetDefender jet = objects(MyCanvas.JetDefender.class).get(0);
		tap(220, jet.y + 10);
		idle(70);
		// The jet centres itself under the finger, so its x is 220 minus half its width.
		assertEquals(220 - jet.width / 2, jet.x);
		int before = objects(MyCanvas.MissileDefender.class).size();
		tap(220, jet.y + 10);
		List<MyCanvas.MissileDefender> missiles = objects(MyCanvas.MissileDefender.class);
		// A single tap adds three missiles; the first of them starts 40 px above the jet.
		assertEquals(before + 3, missiles.size());
		MyCanvas.MissileDefender missile = missiles.get(before);
		assertEquals(jet.y - 40, missile.y);
		idle(70);
		// About two steps later the missile has moved up from where it started.
		assertTrue(missile.y < jet.y - 40);
		assertTrue(canvas.acShoot.player.isPlaying());
	}

	@Test
	public void missileKillsAlien() throws Exception {
		startLevel();
		kill();
		// Both the alien and the missile leave the room after the hit, and the kill is counted.
		assertTrue(objects(MyCanvas.Alien.class).isEmpty());
		assertTrue(objects(MyCanvas.MissileDefender.class).isEmpty());
		assertTrue(shows("KILLS 1"));
		assertTrue(canvas.acExplosion.player.isPlaying() && canvas.acExplosion2.player.isPlaying());
	}

	@Test
	public void enemyMissileHitsJet() {
		startLevel();
		idle(1000);
		MyCanvas.JetDefender jet = objects(MyCanvas.JetDefender.class).get(0);
		MyCanvas.MissileEnemy missile = canvas.new MissileEnemy(canvas.sprMissileEnemy);
		canvas.createObject(missile, jet.x, jet.y + 20);
		// 40 ms is about one step, enough for the overlap to be found.
		idle(40);
		// Each side of the hit takes 2.
		assertEquals(26, canvas.healthBar.health);
		// The hit destroys both the jet and the enemy missile.
		assertFalse(canvas.room1.objects.contains(jet) || canvas.room1.objects.contains(missile));
	}

	@Test
	public void backgroundsCoverTheScreenAfterScrolling() {
		startLevel();
		idle(16000);
		// After 16 s of scrolling the two backgrounds are still exactly one screen height apart,
		// with the upper one at or above 0, so they cover the screen.
		int top = Math.min(canvas.scrollBackground1.y, canvas.scrollBackground2.y);
		int bottom = Math.max(canvas.scrollBackground1.y, canvas.scrollBackground2.y);
		assertTrue(top <= 0);
		assertEquals(canvas.globalHeight, bottom - top);
	}

	@Test
	public void aliensTurnAtTheEdges() {
		startLevel();
		MyCanvas.Alien right = canvas.new Alien(canvas.sprEnemyRed);
		right.setMovementType(8, 2);
		// This alien starts 20 px from the right edge, moving down and right at 2 px a step; the
		// other starts at x 1, moving left.
		canvas.createObject(right, canvas.globalWidth - 20, 100);
		MyCanvas.Alien left = canvas.new Alien(canvas.sprEnemyRed);
		left.setMovementType(4, 2);
		canvas.createObject(left, 1, 200);
		idle(170);
		// A step out, then back for the rest.
		assertTrue(right.x < canvas.globalWidth - 20 && right.y > 100);
		assertTrue(left.x > 1);
	}
}
