/*
 * Runs the game under Robolectric and plays a script file on it, and holds the device helpers that
 * GameTest and the tests use. play() reads the file named by the play system property, default
 * play.txt. It skips blank lines and those starting with #, echoes each command and runs it. After
 * every command it prints only what is new since the last one: log lines, the latest toast, a
 * changed dialog, activities started and whether the activity is finishing. The static helpers
 * send touches and keys, answer dialogs, pass clock time on the main looper, and draw a view to
 * collect the texts it draws.
 */
package com.blogspot.lorraria.stealthfighter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game with Robolectric as the device and plays a script on it, a command a line:
 * wait MS, down|move|up|tap X Y, key BACK, dialog YES|NO, network off|on, stop, resume, shot NAME.
 * Run as: mvn -B -q test -Dtest=Play -Dplay=play.txt. The tests share its device helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		ActivityController<StealthFighter> game = start();
		StealthFighter activity = game.get();
		ConnectivityManager connectivity =
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Saved so that "network on" can restore this info after "network off" has set it to null.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// These counters and the last dialog remember what has been printed, so each item prints
		// once.
		int logsShown = 0, toastsShown = 0;
		AlertDialog dialog = null;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play", "play.txt")))) {
			// A blank line splits to one empty word, which the check below skips.
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty() || word[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			switch (word[0]) {
			// The numbers go through Integer.parseInt, so a missing or non-numeric argument throws
			// and ends the run.
			case "wait": idle(number(word, 1)); break;
			case "down": touch(activity, MotionEvent.ACTION_DOWN, number(word, 1), number(word, 2)); break;
			case "move": touch(activity, MotionEvent.ACTION_MOVE, number(word, 1), number(word, 2)); break;
			case "up": touch(activity, MotionEvent.ACTION_UP, number(word, 1), number(word, 2)); break;
			case "tap": tap(activity, number(word, 1), number(word, 2)); break;
			// The name is joined to KEYCODE_, so "key BACK" sends KEYCODE_BACK.
			case "key": key(activity, KeyEvent.keyCodeFromString("KEYCODE_" + word[1])); break;
			case "dialog": press(word[1].equals("YES")); break;
			case "network": shadowOf(connectivity).setActiveNetworkInfo(word[1].equals("on") ? network : null); break;
			// stop pauses and then stops the activity; resume restarts it and then resumes it.
			case "stop": game.pause().stop(); break;
			case "resume": game.restart().resume(); break;
			case "shot": System.out.print(shot(activity.getWindow().getDecorView(), word[1])); break;
			default: System.out.println("unknown command");
			}
			List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
			// getLogs returns every log line so far, so printing resumes from index logsShown.
			for (; logsShown < logs.size(); logsShown++)
				System.out.println("  log " + logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
			if (ShadowToast.shownToastCount() > toastsShown)
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			toastsShown = ShadowToast.shownToastCount();
			// Compared by identity, so only a dialog object not seen before is printed.
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
				dialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("  dialog: " + shadowOf(dialog).getMessage());
			}
			// getNextStartedActivity takes each started intent off the queue, so each one prints
			// only once.
			for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
				System.out.println("  started: " + intent);
			if (activity.isFinishing())
				System.out.println("  the activity has finished");
		}
	}

	/** Builds the activity as the device does: create, start, resume, visible. */
	static ActivityController<StealthFighter> start() {
		// Every media source is given a 10000 ms length and no preparation delay, so the game's
		// MediaPlayer clips can be created and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		return Robolectric.buildActivity(StealthFighter.class).setup();
	}

	/** Lets ms milliseconds of clock pass on the main looper. */
	static void idle(int ms) {
		// Tasks due within ms run as the clock advances; with a step every 33 ms, idle(100) gives
		// about three steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static int number(String[] word, int index) {
		return Integer.parseInt(word[index]);
	}

	static void touch(Activity activity, int action, int x, int y) {
		// The down and event times are both now, with no meta state.
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// Runs what the touch posted without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(Activity activity, int x, int y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	static void key(Activity activity, int keyCode) {
		// Only a key-down event is sent; the activity gets no key-up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** Presses YES or NO on the dialog on screen. */
	static void press(boolean yes) {
		// Clicks a button on the latest dialog, then idles so the click's effects run before the
		// caller checks them.
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Draws the view; returns each text drawn with its position, a line each, and with a name
	 * writes the picture to target/play/NAME.png.
	 */
	static String shot(View view, String name) throws Exception {
		StringBuilder texts = new StringBuilder();
		// Sized to the view, so the view must already be laid out; a width or height of 0 makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Only this drawText overload is recorded, as "  text T at x,y" lines; GameTest.shows
		// looks for that exact form.
		view.draw(new Canvas(bitmap) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.append("  text ").append(text).append(" at ").append((int) x).append(',')
						.append((int) y).append('\n');
			}
		});
		if (name != null) {
			// The folder is made relative to the working directory if it does not exist.
			new File("target/play").mkdirs();
			try (FileOutputStream out = new FileOutputStream("target/play/" + name + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return texts.toString();
	}
}
