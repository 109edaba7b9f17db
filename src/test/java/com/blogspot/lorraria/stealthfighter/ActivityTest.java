/*
 * Tests the activity's quit dialog on Back, the network check before the app wall, the
 * interstitial request at level end and the lifecycle of leaving and coming back. Each test drives
 * the StealthFighter activity that GameTest builds, through Play's touch, key and dialog helpers.
 * Results are read from what Robolectric records: log tags, toasts, dialogs, started activities
 * and the canvas flags.
 */
package com.blogspot.lorraria.stealthfighter;

import static com.blogspot.lorraria.stealthfighter.Play.idle;
import static com.blogspot.lorraria.stealthfighter.Play.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ActivityTest extends GameTest {

	/**
	 * Counts the recorded log lines under tag whose message begins with start; the count covers
	 * every line logged so far, not only new ones.
	 */
	int logs(String tag, String start) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.startsWith(start))
				count++;
		return count;
	}

	/**
	 * Presses Back, then answers whichever dialog is now the latest with Yes or No.
	 */
	void back(boolean yes) {
		Play.key(activity, KeyEvent.KEYCODE_BACK);
		press(yes);
	}

	@Test
	public void quitAsksTwice() {
		Play.key(activity, KeyEvent.KEYCODE_BACK);
		assertEquals("Are you sure you want to Quit?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The first Yes does not quit: the game pauses, the looping music stops and exactly one ad
		// load is logged.
		press(true);
		assertTrue(canvas.isPaused);
		assertFalse(canvas.acLoopmusic.player.isPlaying());
		assertEquals(1, logs("AdController", "loadAd:"));
		assertFalse(activity.isFinishing());
		// After a No, a further Yes still leaves the activity running; only the Yes after that
		// finishes it.
		back(false);
		back(true);
		assertFalse(activity.isFinishing());
		back(true);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreNeedsNetworkThenOpensAppWall() {
		ConnectivityManager connectivity =
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The device's real network info is kept so it can be put back after the offline tap.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no active network the tap at 300,20 shows the toast and never logs runAppWall.
		tap(300, 20);
		assertEquals("Requires Internet Connection", ShadowToast.getTextOfLatestToast());
		assertEquals(0, logs("Prm", "runAppWall"));
		shadowOf(connectivity).setActiveNetworkInfo(network);
		tap(300, 20);
		// The toast count stays at 1, so the tap with the network back shows no new toast and
		// opens the app wall once.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(1, logs("Prm", "runAppWall"));
	}

	@Test
	public void levelEndAsksForOneInterstitial() {
		startLevel();
		endLevel();
		// Either flag may be up here, depending on whether the poll has already taken the request.
		assertTrue(StealthFighter.showAdmobInterstitial || StealthFighter.isAdmobInterstitialShowing);
		idle(1000);
		assertTrue(StealthFighter.isAdmobInterstitialShowing);
		assertFalse(StealthFighter.showAdmobInterstitial);
		idle(2000);
		// One load in onCreate, one by the poll.
		assertEquals(2, logs("InterstitialAd", "loadAd"));
	}

	@Test
	public void leavingAfterFirstYesThenComingBackResumes() {
		// One Yes pauses the game without finishing the activity.
		back(true);
		// A full pause, stop, restart and resume cycle unpauses the canvas and starts the music
		// again.
		game.pause().stop().restart().resume();
		assertFalse(canvas.isPaused);
		assertTrue(canvas.acLoopmusic.player.isPlaying());
		activity.finish();
		// Once the activity is finishing, pausing halts the engine and stops the music.
		game.pause();
		assertTrue(canvas.isHalt);
		assertFalse(canvas.acLoopmusic.player.isPlaying());
		game.stop().destroy();
		// After destroy no message 0 is left pending on the activity's timer handler.
		assertFalse(activity.timerHandler.hasMessages(0));
	}
}
