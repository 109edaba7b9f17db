/*
 * Runs a full-screen game screen around a MyCanvas view: it loads the stored high score, sets up a
 * sound pool, an interstitial ad and an app wall controller, and starts a repeating one-second
 * tick. Each tick, doTask polls flags that other code sets, opening a store page after an ad touch
 * and showing the interstitial when showAdmobInterstitial is raised. Back and Home key presses go
 * through a quit dialog whose YES answers are counted in exitCount. Lifecycle callbacks save the
 * high score on stop, halt the canvas only when finishing, and resume it on resume.
 */
package com.blogspot.lorraria.stealthfighter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mwidxae.mkzbrxc28456.Prm;
import com.rygzzyqfdce.AdController;

public class StealthFighter extends Activity {

	MyCanvas mycanvas;
	View mainview, helpview;
	ImageButton bHelp, bmore, bHeyzap;
	TextView tHiScore;
	boolean isHelpCalledFromMenu = false, isClickPlayed = false;
	SoundPool sp;
	int clickSound;
	LayoutInflater factory;
	AudioClip acClick;
	/**
	 * Static, so every instance shares these; doTask clears showAdmobInterstitial and sets
	 * isAdmobInterstitialShowing, which then blocks further shows until something resets it.
	 */
	public static boolean isAdmobInterstitialShowing = false;
	public static boolean showAdmobInterstitial = false;
	
	Prm prm;
    private AdController appwallController;

	TimerHandler timerHandler = new TimerHandler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		factory = LayoutInflater.from(this);
		mainview = factory.inflate(R.layout.main, null);

		setContentView(mainview);
		mainview.setFocusable(true);
		mainview.setFocusableInTouchMode(true);
		mainview.requestFocus();

		// Reads the same preferences file that saveHighScore writes, defaulting to 0 when nothing
		// is stored yet.
		SharedPreferences mPrefHiScore = getSharedPreferences((String) null, MODE_PRIVATE);
		((MyCanvas) findViewById(R.id.mycanvas)).hiscore = mPrefHiScore.getInt("hiscore", 0);

		prm = new Prm(this, null, false);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
	    interstitialAdRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(interstitialAdRequest);
	    
	    appwallController = new AdController(this, "YOUR_APPWALL_APP_ID");
	    appwallController.loadAdToCache();

		sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		clickSound = sp.load(this, R.raw.click, 1);

		// Starts the tick loop; it must run after setContentView because doTask looks up the
		// canvas with findViewById.
		doTask();

		bmore = findViewById(R.id.btnMore);
		bmore.getBackground().setAlpha(0);
		bmore.setHapticFeedbackEnabled(true);
		bmore.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The app wall is only requested when the connectivity check passes; otherwise a
				// short toast is shown.
				if (!isNetworkAvailable()) {
					Toast.makeText(StealthFighter.this, "Requires Internet Connection",
							Toast.LENGTH_SHORT).show();
				} else {
	                  if (prm != null) {
	                      prm.runAppWall(); 
	                    }
				}
			}
		});

	}
	
	 @Override
	  public void onDestroy() {
	      // Release the app wall controller, the pending doTask tick and the sound pool.
	      appwallController.destroyAd();
	      // Drops the queued tick so doTask is not called again after the activity is destroyed.
	      timerHandler.removeMessages(0);
	      sp.release();
	      super.onDestroy();
	  }

	Intent webIntent;
	KeyEvent globalKeyEvent;
	int globalKeyCode = 0;

	@Override
	/** 
	 * Handles the event when "Back" and "Home" buttons are pressed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Confirmation");

			// Set the message to display
			alertBuilder.setMessage("Are you sure you want to Quit?");

			// Add a listener to wait for the yes and no button to be pressed
			MyDialogListener mDialogListener = new MyDialogListener();
			alertBuilder.setPositiveButton("YES", mDialogListener);
			alertBuilder.setNegativeButton("NO", mDialogListener);

			// show it
			alertBuilder.create().show();
		}
		return false;
	}

	/** 
	 * Implement DialogListener to capture the yes no option of the Exit Confirmation Dialog Box.
	 */
	public class MyDialogListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case Dialog.BUTTON_POSITIVE:
				// YES answers accumulate: the first (count 1) pauses the game, stops the music and
				// loads the app wall; the second (count 2) stops the game and finishes; any NO
				// resets the count to 0.
				++exitCount;
				// First confirmation pauses the game and shows the app wall; the second one quits.
				if (exitCount < 2) {
					mycanvas = findViewById(R.id.mycanvas);
					mycanvas.pause();
					mycanvas.acLoopmusic.stop();
					appwallController.loadAd();
				} else {
					// Force Quit from the app--

						mycanvas = findViewById(R.id.mycanvas);
						// Sets every canvas state flag to a stopped state before finish so the
						// game does not keep updating while the activity closes.
						mycanvas.isPaused = true;
						mycanvas.isHalt = true;
						mycanvas.isGameOver = true;
						mycanvas.isTimerStarted = false;
						mycanvas.acLoopmusic.stop();
						
						finish();
				}
				break;

			// User clicked the No button
			default:
				exitCount = 0;
				break;
			}

		}
	}

	public void saveHighScore() {
		mycanvas = findViewById(R.id.mycanvas);
		if (mycanvas != null) {
			int score = mycanvas.score;
			int hiscore = mycanvas.hiscore;
			SharedPreferences mPrefHiScore;

			// Writes only when the current score beats the high score held by the canvas, e.g.
			// score 120 over 100 stores 120, while an equal score writes nothing; commit writes
			// synchronously.
			if (score > hiscore) {
				mPrefHiScore = getSharedPreferences((String) null, MODE_PRIVATE);
				SharedPreferences.Editor edHiScore = mPrefHiScore.edit();
				edHiScore.putInt("hiscore", score);
				edHiScore.commit();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		mycanvas = findViewById(R.id.mycanvas);
		saveHighScore();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mycanvas = findViewById(R.id.mycanvas);
		if (mycanvas != null) {
			try {
				// The canvas is halted only when the activity is finishing, so an ordinary pause
				// leaves its state in place; any exception here is ignored.
				if (this.isFinishing()) {
					mycanvas.halt();
					mycanvas.acLoopmusic.stop();
				}
			} catch(Exception e){}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Created once and kept across later resumes.
		if(acClick == null)
			acClick = new AudioClip(getBaseContext(), R.raw.click);

		mycanvas = findViewById(R.id.mycanvas);
		if (mycanvas != null) {
			mycanvas.resume();
			mycanvas.isTimerStarted = true;
			mainview.setFocusable(true);
			mainview.setFocusableInTouchMode(true);
		}
	}

	int exitCount = 0;
	  InterstitialAd interstitial;
	  AdRequest interstitialAdRequest;

	private void doTask()
	{
		mycanvas = findViewById(R.id.mycanvas);
		
		// The flag is cleared after starting the store activity so one touch opens the page only
		// once.
		if(mycanvas != null && mycanvas.isAdTouched){
			
			webIntent = new Intent(Intent.ACTION_VIEW);
			webIntent.setData(Uri.parse("market://details?id=com.example.eliteforce"));
			startActivity(webIntent);
			mycanvas.isAdTouched = false;
		}
		
		// showAdmobInterstitial is cleared at once, so a single request leads to at most one show
		// attempt.
		if(showAdmobInterstitial && !isAdmobInterstitialShowing && isNetworkAvailable()){
			showAdmobInterstitial = false;
			isAdmobInterstitialShowing = true;
					// Loading runs in the background, so an ad requested here is shown only if
					// isLoaded already reports true on the next check.
					if(!interstitial.isLoaded()){
			   			interstitialAdRequest = new AdRequest.Builder().build();
							  interstitial.loadAd(interstitialAdRequest);
					}
					if(interstitial.isLoaded()) {
					  interstitial.show();
					}
		}

		// Re-arms the tick, making doTask run about once per second for the life of the activity.
		timerHandler.sleep(1000);
	}

	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Counts any active network as available, without checking whether it is connected.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}

	class TimerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			doTask();
		}

		public void sleep(long delayMillis)
		{
			// Removing pending messages first keeps at most one tick queued, so repeated calls
			// never stack up extra doTask runs.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

}
