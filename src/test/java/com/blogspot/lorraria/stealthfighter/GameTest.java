package com.blogspot.lorraria.stealthfighter;

import static com.blogspot.lorraria.stealthfighter.Play.idle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The game as the device starts it, with the player's moves that the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ActivityController<StealthFighter> game;
	StealthFighter activity;
	MyCanvas canvas;

	@Before
	public void setUp() {
		// The activity's ad flags are static: each test starts with them down.
		StealthFighter.isAdmobInterstitialShowing = false;
		StealthFighter.showAdmobInterstitial = false;
		game = Play.start();
		activity = game.get();
		canvas = activity.findViewById(R.id.mycanvas);
	}

	/** Whether the screen draws each of these texts. */
	boolean shows(String... texts) throws Exception {
		String screen = Play.shot(canvas, null);
		for (String text : texts)
			if (!screen.contains("text " + text + " at "))
				return false;
		return true;
	}

	void tap(int x, int y) {
		Play.tap(activity, x, y);
	}

	/** From the splash through the briefing into level 1. */
	void startLevel() {
		idle(100);
		tap(160, 300);
		idle(1100);
		tap(160, 300);
		idle(100);
	}

	/** Lets the level's time run out with no more than 3 missed. */
	void endLevel() {
		canvas.room1.timeLeft = 1;
		idle(1100);
	}

	void closeBanner() {
		tap(canvas.buttonClose.x + 10, canvas.buttonClose.y + 10);
		idle(100);
	}

	/** A missile over an alien. */
	void kill() {
		canvas.createObject(canvas.new Alien(canvas.sprEnemyRed), 100, 200);
		canvas.createObject(canvas.new MissileDefender(canvas.sprMissileDefender), 110, 210);
		idle(70);
	}

	<T> List<T> objects(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (GameEngine.GameObject object : canvas.room1.objects)
			if (object.getClass() == type)
				found.add(type.cast(object));
		return found;
	}
}
