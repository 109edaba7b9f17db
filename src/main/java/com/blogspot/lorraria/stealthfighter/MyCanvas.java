/*
 * Runs a vertical shooter: the constructor loads sounds and sprites, builds a splash room and a
 * play room, and hands both to a room controller that starts on the splash room. While the play
 * room runs, its timer spawns the background, the jet and pairs of aliens, and counts timeLeft
 * down. Each game object's callbacks move, fire, collide and remove itself. The controller's
 * onStep reads the shared counters numEnemyKilled and numTotalEnemy, the health bar and the room
 * and level states to show messages and decide failure or success. Its onTouch starts, retries or
 * advances levels, and a banner object pauses spawning while it is showing.
 */
package com.blogspot.lorraria.stealthfighter;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Random;

public class MyCanvas extends GameEngine {
	Context mContext;

	class Room0 extends Room {
		public Room0(int backgroundResource, Context _ctx) {
			super(backgroundResource, _ctx);
		}
	}

	class Room1 extends Room {
		// 1 to 10
		public int level = 1;
		public int speed = 2;

		public Room1(int backgroundResource, Context _ctx) {
			super(backgroundResource, _ctx);
			timeLeft = 30;
		}

		@Override
		public void onStart() {
			// Resetting here means a replayed level does not inherit whatever count the last run
			// left behind.
			timeLeft = 30;
		}
	}

	class Room1Timer extends RoomTimer {
		int widthX = globalWidth - 50;
		public Room1Timer(int intervalSeconds) {
			super(intervalSeconds);
		}

		@Override
		public void doTask() {
			// While the banner is up nothing spawns and timeLeft does not move, so the level clock
			// is paused.
			if(!bannerEliteForce.isAdShowing){
			// The pair is restored only when both copies are gone, one at 0 and one a screen
			// height above it.
			if(getInstanceCount(ScrollingBackground1.class) <= 0
					&& getInstanceCount(ScrollingBackground2.class) <= 0){
				room1.add(scrollBackground1, 0, 0);
				room1.add(scrollBackground2, 0, -globalHeight);
			}
			
			// The jet is placed at x 10000, but JetDefender.onStep sets x from the touch position
			// on every step, so only its y of screenHeight - 150 lasts.
			if(getInstanceCount(JetDefender.class) <= 0)
				room1.add(new JetDefender(sprJetDefender), 10000, screenHeight - 150);
			// One unit per run; MyRoomController.onStep ends the level once timeLeft reaches 0.
			room1.timeLeft--;
			int nextBombInterval = 5;
			// pick a random movement type for the first alien
			int flightDirection = random.nextInt(3);
			// Maps 0, 1 and 2 to movement types 1, 8 and 7; the second alien of the pair always
			// gets type 4.
			switch (flightDirection) {
			case 0:
				flightDirection = 1;
				break;
			case 1:
				flightDirection = 8;
				break;
			case 2:
				flightDirection = 7;
				break;
			}
			// A lower interval means more bombs: an alien fires when random.nextInt(bombInterval)
			// is 0, so level 1 gives a 1 in 50 chance per step and level 10 a 1 in 5. A level
			// outside 1 to 10 keeps the default of 5.
			switch (room1.level) {
			case 1:
				nextBombInterval = 50;
				break;
			case 2:
				nextBombInterval = 40;
				break;
			case 3:
				nextBombInterval = 30;
				break;
			case 4:
				nextBombInterval = 20;
				break;
			case 5:
				nextBombInterval = 20;
				break;
			case 6:
				nextBombInterval = 9;
				break;
			case 7:
				nextBombInterval = 8;
				break;
			case 8:
				nextBombInterval = 7;
				break;
			case 9:
				nextBombInterval = 6;
				break;
			case 10:
				nextBombInterval = 5;
				break;
			}
			Sprite spEnemy = null;
			// Both aliens of a pair share this one randomly chosen sprite.
			switch (random.nextInt(6)) {
			case 0:
				spEnemy = sprEnemyGreen;
				break;
			case 1:
				spEnemy = sprEnemyRed;
				break;
			case 2:
				spEnemy = sprEnemyEye;
				break;
			case 3:
				spEnemy = sprEnemyEye2;
				break;
			case 4:
				spEnemy = sprEnemySpider;
				break;
			case 5:
				spEnemy = sprEnemyUfo;
				break;
			}
			// Spawn two more aliens only while there are at most 20
			if(getInstanceCount(Alien.class) <= 20){
			// The check runs before two are added, so the count can reach 22.
			Alien A = new Alien(spEnemy);
			A.bombInterval = nextBombInterval;
			A.setMovementType(flightDirection, 2);
			// Spawn x comes from random.nextInt(globalWidth - 80), so a 480-wide screen gives x 0
			// to 399; globalWidth must exceed 80 or nextInt throws.
			room1.add(A, random.nextInt(globalWidth - 80), 50);

			A = new Alien(spEnemy);
			A.bombInterval = nextBombInterval;
			A.setMovementType(4, 2);
			room1.add(A, random.nextInt(globalWidth - 80), 50);
			
			// Both aliens of the pair are counted, as each kill adds one to numEnemyKilled.
			numTotalEnemy += 2;
			}
			}
		}
	}

	// ==================================================================================
	// ROOM CONTROLLER
	// ==================================================================================
	class MyRoomController extends RoomController {
		MyRoomController() {
			super();
		}

		public boolean isLevel1Completed = false;
		boolean isMsgCleared = false;
		/**
		 * Set by onTouch the first time the player passes level 10; onStep then shows the
		 * all-levels message instead of the plain win message.
		 */
		boolean isAllLevelCompleted = false;
		/**
		 * x of the scrolling splash text, moved 2 left per step and wrapped to globalWidth:
		 * starting at 100, it first drops below -320 on step 211, at -322.
		 */
		int splashTextX = 100;

		@Override
		public void onStep() {
			// Fail the level when health runs out
			if (currentRoom.levelState == 2 && currentRoom.gotHealthBar
					&& currentRoom.roomHealthBar.health <= 0) {
				currentRoom.failed();
			}
			
			// Until both message objects exist, onStep does nothing else, including the time-out
			// check below.
			if(messageobject != null && messageobject2 != null){
			// canTouch is restored on every step here as well as in onNoTouch.
			if(!canTouch)
				canTouch = true;
			if (currentRoom != null) {
				if (currentRoomIndex == 0) {
					messageobject2.clear();
					messageobject.clear();
					if(messageobject != null)
					messageobject.show(0, "TOUCH SCREEN TO START", splashTextX, globalHeight - 80);
					splashTextX -= 2;
					if(splashTextX < -320){
						splashTextX = globalWidth;
					}
				}

				if (currentRoom.roomState == 2) {
					messageobject2.clear();
					messageobject.clear();
					messageobject.show(0, "KILLS " + numEnemyKilled, 5, 15);
					messageobject.show(1, "LEVEL " + room1.level, 5, 40);
					messageobject.show(2, currentRoom.timeLeft + " S", 5, 65);
				}

				// Sets StealthFighter.showAdmobInterstitial unless one is already showing, raises
				// the banner once, and shows the failure summary only while the banner is not up.
				// Missed is numTotalEnemy - numEnemyKilled, e.g. 20 spawned and 15 killed shows
				// MISSED 5.
				if (currentRoom.levelState == 3) {
					if(!StealthFighter.isAdmobInterstitialShowing)
						StealthFighter.showAdmobInterstitial = true;
					bannerEliteForce.showBanner();
					// only when the elite force banner is not showing
					if(!bannerEliteForce.isAdShowing){
					messageobject.clear();
					messageobject2.clear();
					messageobject2.show(0, "MISSION FAILED ", 60, 100);
					messageobject2.show(1, "KILLED " + numEnemyKilled, 60, 120);
					messageobject2.show(2, "MISSED "
							+ (numTotalEnemy - numEnemyKilled), 60, 140);
					messageobject2.show(3, "TOUCH SCREEN ", 60, 160);
					messageobject2.show(4, "TO RETRY ", 60, 180);
					
					}
					
					disableTouch(2);

				}

				if (currentRoom.roomState == 1 && currentRoomIndex == 1) {
					messageobject.clear();
					messageobject2.clear();
					messageobject2.show(0, "DESTROY ALL ENEMIES", 10, 100);
					messageobject2.show(1, "WITHIN 60 SECS", 10, 120);
					messageobject2.show(2, "", 10, 140);
					messageobject2.show(3, "TOUCH SCREEN TO", 10, 160);
					messageobject2.show(4, "CONTINUE", 10, 180);

					disableTouch(1);
				}

			 // This case must be tested first, since its condition is the plain win condition plus
			 // isAllLevelCompleted; no banner is raised here.
			 if(currentRoom.levelState == 1 && currentRoomIndex == 1 && isAllLevelCompleted){
				 if(!StealthFighter.isAdmobInterstitialShowing)
						StealthFighter.showAdmobInterstitial = true;
					messageobject.clear();
					messageobject2.clear();
					messageobject2.show(0, "WELL DONE! ALL", 20, 100);
					messageobject2.show(1, "LEVELS COMPLETED", 20, 120);
					messageobject2.show(2, "MORE COMING SOON", 20, 140);
					messageobject2.show(3, "TOUCH TO REPLAY", 20, 160);
					disableTouch(1);
				}else
				if(currentRoom.levelState == 1 && currentRoomIndex == 1){
					if(!StealthFighter.isAdmobInterstitialShowing)
						StealthFighter.showAdmobInterstitial = true;
					bannerEliteForce.showBanner();
					if(!bannerEliteForce.isAdShowing){
					messageobject.clear();
					messageobject2.clear();
					messageobject2.show(0, "WELL DONE ", 20, 160);
					messageobject2.show(1, "TOUCH SCREEN ", 20, 180);
					messageobject2.show(2, "TO CONTINUE", 20, 200);
					}
					disableTouch(1);
				}
			}
			
			// This means level is still not complete, but time ran out
			// already!
			if (currentRoom.levelState == 2
					&& currentRoom.timeLeft <= 0) {
				// Fail if more than 3 aliens were missed
				if ((numTotalEnemy - numEnemyKilled) > 3) {
					// E.g. 20 spawned and 16 killed leaves 4 missed and fails; 17 killed leaves 3
					// and counts as a win.
					currentRoom.failed();
				} else {
					// You still won this level if you miss at most 3 aliens!
					currentRoom.stop();
				}
				disableTouch(1);
			}
			}
		}

		/**
		 * Gate so one press triggers one action; cleared in onTouch and set again by onNoTouch and
		 * onStep.
		 */
		public boolean canTouch = true;

		@Override
		public void onTouch() {
			if(canTouch){
			canTouch = false;
			// Branch order matters: the splash room is tested first, then levelState 3 before the
			// roomState checks, so outside the splash room a failed level is always retried rather
			// than advanced.
			if (currentRoomIndex == 0) {
				currentRoom.stop();
				goNextRoom();
			} else if (currentRoom.levelState == 3) {
				// A retry keeps room1.level, clears the ad flags so the banner and interstitial
				// can appear at the next level end, and sets timeLeft to 60 after start().
				StealthFighter.isAdmobInterstitialShowing = false;
				StealthFighter.showAdmobInterstitial = false;
				bannerEliteForce.isBannerSet = false;
				currentRoom.start();
				currentRoom.timeLeft = 60;
				numTotalEnemy = 0;
				numEnemyKilled = 0;
			} else if (currentRoom.roomState == 1
					&& currentRoomIndex == 1) {
				currentRoom.start();
			} else if (currentRoom.roomState == 3
					&& currentRoomIndex == 1) {
				// Next level: counters are cleared and level goes up by one; from 10 it becomes 11
				// and is clamped back to 10.
				StealthFighter.isAdmobInterstitialShowing = false;
				StealthFighter.showAdmobInterstitial = false;
				bannerEliteForce.isBannerSet = false;
				currentRoom.timeLeft = 30;
				numTotalEnemy = 0;
				numEnemyKilled = 0;
				room1.level++;
				if (room1.level > 10) {
					room1.level = 10;
					// The first time past level 10 shows the all-levels message instead of replaying.
					if (!isAllLevelCompleted) {
						isAllLevelCompleted = true;
						// Returning skips start(), so the room is not restarted while onStep shows
						// the all-levels message; nothing here clears the flag, so a later pass
						// past level 10 restarts level 10.
						return;
					}
				}
				currentRoom.start();
			} 
			}
		}

		@Override
		public void onNoTouch() {
			canTouch = true;
		}
	}

	// ==================================================================================
	// OBJECT: ELITE FORCE PHONE BANNER CLASS
	// ==================================================================================
	BannerEliteForce bannerEliteForce;
	/**
	 * Set after four taps on the banner and cleared by the close button.
	 */
	public boolean isAdTouched = false;

	/**
	 * Overlay in room1 that is hidden by moving it to y = globalHeight; while isAdShowing is set,
	 * Room1Timer.doTask spawns nothing.
	 */
	class BannerEliteForce extends GameObject {
		boolean canTouch = false;
		public boolean isAdShowing = false;
		public boolean isBannerSet = false;
		public int touchCount = 0;
		public BannerEliteForce(Sprite _sprite) {
			super(_sprite);
		}

		public void showBanner() {
			// Shown once per level end: isBannerSet is cleared when the next level or retry starts.
			if(isBannerSet)
				return;
			isBannerSet = true;
			isAdShowing = true;
			// Moves the banner 180 above the vertical middle, e.g. y 60 on a 480-high screen, and
			// brings the close button to the same y.
			y = globalHeight / 2 - 180;
			buttonClose.y = this.y;

		}

		public void hideBanner() {
			y = globalHeight;
			buttonClose.y = globalHeight;
			isAdShowing = false;

		}

		@Override
		public void onTouch() {
			canTouch = true;
		}

		@Override
		public void onNoTouch() {
			// A tap counts on release after a touch; the fourth release (touchCount > 3) resets
			// the count, sets isAdTouched and hides the banner.
			if(canTouch){
				canTouch = false;
				touchCount++;
				if(touchCount > 3){
					touchCount = 0;
					isAdTouched = true;
					hideBanner();
					buttonClose.y = globalHeight;
				}
			}
		}
	}

	ButtonClose buttonClose;

	class ButtonClose extends GameObject {
		public ButtonClose(Sprite _sprite) {
			super(_sprite);
		}

		public boolean canTouch = false;

		@Override
		public void onTouch() {
			canTouch = true;
			
			isAdTouched = false;
		}

		@Override
		public void onNoTouch() {
			// On release after a touch, hides the banner and restarts the current room's timer,
			// which resumes spawning and the countdown.
			if(canTouch){
				canTouch = false;
				isAdTouched = false;
			bannerEliteForce.hideBanner();
			roomController.currentRoom.roomTimer.start();
			}
		}
	}

	// healthbar
	HealthBar healthBar;
	Label labGlobalSecs;

	// timer
	Sprite sprTime;

	// background
	Sprite sprScrollingBackground;
	/**
	 * Two copies of one sprite stacked a screen height apart form the endless scroll.
	 */
	ScrollingBackground1 scrollBackground1;
	ScrollingBackground2 scrollBackground2;
	Sprite sprCloud;
	// defender
	Sprite sprJetDefender;
	Sprite sprMissileDefender;
	// Aliens
	Sprite sprEnemyGreen;
	Sprite sprEnemyRed;
	Sprite sprEnemyEye2;
	Sprite sprEnemyEye;
	Sprite sprEnemySpider;
	Sprite sprEnemyUfo;
	Sprite sprBannerEliteForce;
	Sprite sprButtonClose;
	Sprite sprButtonDownloadEliteForce;
	
	
	SpriteTile sprTileFonts;
	Sprite sprMissileEnemy;
	MyRoomController roomController;
	Room0 room0;
	Room1 room1;
	Label labSplashMessage1;
	Label labSplashMessage2;
	Label labSplashMessage3;
	Label labSplashMessage4;
	/**
	 * MissileDefender adds one per alien hit and Room1Timer adds 2 to numTotalEnemy per spawned
	 * pair; the controller derives missed aliens from both, and onTouch zeroes them on every retry
	 * or new level.
	 */
	int numEnemyKilled = 0;
	int numTotalEnemy = 0;
	Room1Timer room1Timer;
	Random random = new Random();
	
	public MyCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Splash sound
		setLoopingMusic(R.raw.randb6);
		// Explosion
		setExplosionSound(R.raw.squished);
		// explosion2
		setExplosionSound2(R.raw.explosion);
		// shoot sound
		setShootSound(R.raw.missile_launch);
		// click
		setClickSound(R.raw.click);
		startGlobalTimer();

		healthBar = new HealthBar(30, 5);
		sprScrollingBackground = new Sprite(context,
				R.drawable.background);
		sprScrollingBackground = new Sprite(context, true,
				R.drawable.background);

		scrollBackground1 = new ScrollingBackground1(sprScrollingBackground);
		scrollBackground2 = new ScrollingBackground2(sprScrollingBackground);

		sprJetDefender = new Sprite(context,
						R.drawable.stealth_fighter);
		sprMissileDefender = new Sprite(context,
						R.drawable.missile);
		sprMissileEnemy = new Sprite(context, R.drawable.missile_enemy);
		sprEnemyGreen = new Sprite(context, R.drawable.spaceship_green);
		sprEnemyRed = new Sprite(context, R.drawable.spaceship_red);
		sprEnemyEye2 = new Sprite(context, R.drawable.spaceship_eye2);
		sprEnemyEye = new Sprite(context, R.drawable.spaceship_eye);
		sprEnemySpider = new Sprite(context, R.drawable.spaceship_spider);
		sprEnemyUfo = new Sprite(context, R.drawable.spaceship_ufo);
		
		// elite force banner and close button
		sprBannerEliteForce = new Sprite(context, R.drawable.banner_elite_force);
		sprButtonClose = new Sprite(context, R.drawable.button_close);

		
		// Built with an interval of 1; each run of doTask spawns objects and takes one from
		// timeLeft.
		room1Timer = new Room1Timer(1);

		// add rooms

		room0 = new Room0(R.drawable.splashscreen, context);
		// room1 must exist before initEliteForceBanner, which adds the banner and close button to
		// it.
		room1 = new Room1(R.drawable.background, context);
		
		// Scrolling background is added first so it is drawn behind everything else
				room1.add(scrollBackground1, 0, 0);
				room1.add(scrollBackground2, 0, -globalHeight);
		room1.addRoomTimer(room1Timer);
		room1.roomTimer.start();
		room1.addHealthBar(healthBar);

		initEliteForceBanner();

		// add room controller
		roomController = new MyRoomController();

		// set rooms order
		roomController.addRoom(room0);
		roomController.addRoom(room1);

		// set start room
		roomController.setStartRoom(0);

	}

	private void initEliteForceBanner() {
		bannerEliteForce = new BannerEliteForce(sprBannerEliteForce);
		buttonClose = new ButtonClose(sprButtonClose);
		// Both start at y = globalHeight, the position hideBanner also uses; the button sits 160
		// to the right of the banner's x.
		room1.add(bannerEliteForce, globalWidth / 2 - 120, globalHeight);
		room1.add(buttonClose, bannerEliteForce.x + 160, globalHeight);
	}

	class ScrollingBackground1 extends GameObject {
		public ScrollingBackground1(Sprite sprite) {
			super(sprite);
		}

		@Override
		public void onCreate() {
			setMovementType(1, 1);
		}

		@Override
		public void onOutsideRoom() {
			// When one copy leaves the room it is placed directly above the other, e.g. with the
			// other at y 100 on a 480-high screen it moves to -380, so the pair keeps tiling the
			// screen.
			y = scrollBackground2.y - globalHeight;
		}
	}

	/**
	 * Inherits the movement set in onCreate and differs only in which copy it stacks above.
	 */
	class ScrollingBackground2 extends ScrollingBackground1 {
		public ScrollingBackground2(Sprite sprite) {
			super(sprite);
		}

		@Override
		public void onOutsideRoom() {
			y = scrollBackground1.y - globalHeight;
		}
	}

	/**
	 * Moving object that removes itself when it leaves the room or when room1 reaches levelState 1
	 * or 3.
	 */
	class Cloud extends GameObject {
		public Cloud(Sprite _sprite) {
			super(_sprite);
		}

		@Override
		public void onCreate() {
			setMovementType(1, 2);
		}

		@Override
		public void onOutsideRoom() {
			destroy(1);
		}

		@Override
		public void onStep() {
			// remove the object when the level is stopped or failed
			if(room1.levelState == 3 || room1.levelState == 1){
				destroy(1);
			}
		}
	}
	
	class JetDefender extends GameObject {
		public JetDefender(Sprite _sprite) {
			super(_sprite);
		}

		@Override
		public void onCollide(){
			boolean isShot = false;
			if(objectCollided.getClass() == MissileEnemy.class){
				if(isShot == false){
					isShot = true;
					room1.roomHealthBar.health -= 2;
				}
				playExplosionSound2();
				playExplosion(3, 150);
				destroy(1);
			}
			if(objectCollided.getClass() == Alien.class){
				if(isShot == false){
					isShot = true;
					room1.roomHealthBar.health -= 2;
				}
				
				playExplosionSound2();
				playExplosion(3, 150);
				destroy(1);
			}
		}
		public boolean canTouch = true;
		@Override
		public void onTouch(){
			canTouch = true;
		}
		@Override
		public void onNoTouch(){
			
			// Fires on release after a touch: three missiles 30 apart, centred on the jet and 40
			// above it. With x 200, width 60 and a 10-wide missile they start at x 195, 225 and
			// 255.
			if(canTouch){
				MissileDefender M = new MissileDefender(sprMissileDefender);
				createObject(M, x+width/2-M.width/2, y-40);
				MissileDefender M1 = new MissileDefender(sprMissileDefender);
				createObject(M1, x+width/2-M1.width/2-30, y-40);
				MissileDefender M2 = new MissileDefender(sprMissileDefender);
				createObject(M2, x+width/2-M2.width/2+30, y-40);
				playShootSound();
				
				canTouch = false;
			}
		}
		@Override
		public void onStep(){
			// center the jet on the touch position
			x = room.touchedX - width/2;
			
			// remove the object when the level is stopped or failed
			if(room1.levelState == 1 || room1.levelState == 3){
				destroy(1);
				return;
			}
		}
	}
	class MissileDefender extends GameObject {
		public MissileDefender(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onCreate(){
		setMovementType(2, 12);
		}
		boolean isKilled = false;
		@Override
		public void onCollide(){
			boolean isShot = false;
			// Only an exact Alien counts as a kill; each missile that hits adds one to
			// numEnemyKilled and score, then removes itself. Since getClass() is compared, a
			// MissileEnemy is never taken for a MissileDefender here.
			if(objectCollided.getClass() == Alien.class){
				if(isShot == false){
					isShot = true;
					 numEnemyKilled++;
					 score++;
				}
				playExplosionSound();
				playYellowExplosion();
				playExplosion(3, 150);
				destroy(1);
			}
			if(objectCollided.getClass() == MissileEnemy.class){
				destroy(1);

			}
		}
		@Override 
		public void onOutsideRoom(){
			destroy(1);
		}
		@Override
		public void onStep(){
			// remove the object when the level is stopped or failed
						if(room1.levelState == 1 || room1.levelState == 3){
							destroy(1);
							return;
						}
		}
	}
	/**
	 * Reuses MissileDefender's onCreate and onOutsideRoom, but replaces onCollide and onStep, so
	 * it never counts kills.
	 */
	class MissileEnemy extends MissileDefender {
		public MissileEnemy(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onCollide(){
			boolean isShot = false;
			if(objectCollided.getClass() == JetDefender.class){
				if(isShot == false){
					isShot = true;
					room1.roomHealthBar.health -= 2;
				}
				playExplosionSound2();
				playExplosion(2, 150);				
				destroy(1);
			}
			// Shot down by a player missile, the bomb is removed without touching health.
			if(objectCollided.getClass() == MissileDefender.class){
				playExplosionSound();
				playYellowExplosion();
				destroy(1);
			}
		}
		@Override
		public void onStep(){
			
			// remove the object when the level is stopped or failed
			if(room1.levelState == 1 || room1.levelState == 3){
				destroy(1);
				return;
			}
		}
	}
	class Alien extends GameObject {
		public int bombInterval = 50;
		public Alien(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onStep(){
			// A bomb drops when nextInt(bombInterval) is 0, so bombInterval must be at least 1; it
			// starts centred on the alien, 50 below its y.
			int i = random.nextInt(bombInterval);
			
			if (i == 0) {
				MissileEnemy M = new MissileEnemy(sprMissileEnemy);
				M.setMovementType(1, 12);
				createObject(M, x+width/2-M.width/2, y+50);
			}
			
			
			// Bounces off the left edge by reversing; past the right edge it switches to movement
			// type 7.
			if (x < 0)
				reverseHorizontalDirection();
			
			if (x + width > globalWidth)
				setMovementType(7, speed);
			
			// remove the object when the level is stopped or failed
			if(room1.levelState == 1 || room1.levelState == 3){
				destroy(1);
				return;
			}
		}
		
		@Override
		public void onOutsideRoom(){
			 destroy(1);
		}
		
		@Override
		public void onCollide(){
			boolean isShot = false;
			// The kill itself is counted by the colliding missile, not here.
			if(objectCollided.getClass() == MissileDefender.class){
				playExplosionSound2();
				playYellowExplosion();
				playExplosion(3, 150);
				destroy(1);
				
			}
			if(objectCollided.getClass() == JetDefender.class){
				destroy(1);
			}
		}
	}
}
