package com.blogspot.lorraria.stealthfighter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The game's engine: a view that steps the current room of a RoomController about 30 times a
 * second on the main thread, passes touches to the controller and the room's objects, and draws
 * the room, its health bar and the two message objects.
 */
public class GameEngine extends View {
	static final int STEPS_PER_SECOND = 30;

	public int globalWidth, globalHeight, screenHeight;
	public Label messageobject = new Label(), messageobject2 = new Label();
	public int score, hiscore;
	public boolean isPaused, isHalt, isGameOver, isTimerStarted;
	public AudioClip acLoopmusic;
	AudioClip acExplosion, acExplosion2, acShoot, acClick;

	RoomController controller;
	// Steps played so far; timers, disableTouch and explosions count in steps.
	int steps;
	final ArrayList<Explosion> explosions = new ArrayList<Explosion>();
	final Paint paint = new Paint(), textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Handler loop = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			step();
		}
	};

	public GameEngine(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics screen = getResources().getDisplayMetrics();
		globalWidth = screen.widthPixels;
		globalHeight = screenHeight = screen.heightPixels;
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(18);
		textPaint.setShadowLayer(2, 1, 1, Color.BLACK);
	}

	/** Schedules the next step; like StealthFighter.TimerHandler, it leaves only one pending. */
	public void startGlobalTimer() {
		loop.removeMessages(0);
		loop.sendEmptyMessageDelayed(0, 1000 / STEPS_PER_SECOND);
	}

	void step() {
		if (isHalt)
			return;
		if (!isPaused) {
			steps++;
			controller.onStep();
			Room room = controller.currentRoom;
			if (room.roomTimer != null && room.levelState == 2)
				room.roomTimer.tick();
			room.step();
			for (int i = explosions.size() - 1; i >= 0; i--)
				if (explosions.get(i).endStep <= steps)
					explosions.remove(i);
			invalidate();
		}
		startGlobalTimer();
	}

	public void pause() {
		isPaused = true;
	}

	public void resume() {
		isPaused = false;
		acLoopmusic.loop();
	}

	public void halt() {
		isHalt = true;
	}

	public int getInstanceCount(Class<? extends GameObject> type) {
		int count = 0;
		for (GameObject object : controller.currentRoom.objects)
			if (object.alive && object.getClass() == type)
				count++;
		return count;
	}

	public void createObject(GameObject object, int x, int y) {
		controller.currentRoom.add(object, x, y);
	}

	public void setLoopingMusic(int rawId) {
		acLoopmusic = new AudioClip(getContext(), rawId);
	}

	public void setExplosionSound(int rawId) {
		acExplosion = new AudioClip(getContext(), rawId);
	}

	public void setExplosionSound2(int rawId) {
		acExplosion2 = new AudioClip(getContext(), rawId);
	}

	public void setShootSound(int rawId) {
		acShoot = new AudioClip(getContext(), rawId);
	}

	public void setClickSound(int rawId) {
		acClick = new AudioClip(getContext(), rawId);
	}

	public void playExplosionSound() {
		acExplosion.play();
	}

	public void playExplosionSound2() {
		acExplosion2.play();
	}

	public void playShootSound() {
		acShoot.play();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Room room = controller.currentRoom;
		room.touchedX = (int) event.getX();
		room.touchedY = (int) event.getY();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			if (steps >= controller.touchEnabledStep)
				controller.onTouch();
			for (GameObject object : new ArrayList<GameObject>(room.objects))
				if (object.alive && object.contains(room.touchedX, room.touchedY))
					object.onTouch();
		} else if (action == MotionEvent.ACTION_UP) {
			controller.onNoTouch();
			for (GameObject object : new ArrayList<GameObject>(room.objects))
				if (object.alive)
					object.onNoTouch();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Room room = controller.currentRoom;
		canvas.drawBitmap(room.background, 0, 0, null);
		for (GameObject object : room.objects)
			if (object.alive)
				canvas.drawBitmap(object.sprite.bitmap, object.x, object.y, null);
		for (Explosion explosion : explosions) {
			paint.setColor(explosion.color);
			canvas.drawCircle(explosion.x, explosion.y, explosion.radius, paint);
		}
		if (room.gotHealthBar && room.levelState == 2)
			room.roomHealthBar.draw(canvas, getWidth(), getHeight(), paint);
		messageobject.draw(canvas, textPaint);
		messageobject2.draw(canvas, textPaint);
	}

	/** A burst drawn above the objects until its step comes. */
	static class Explosion {
		final int x, y, radius, color, endStep;

		Explosion(int x, int y, int radius, int color, int endStep) {
			this.x = x;
			this.y = y;
			this.radius = radius;
			this.color = color;
			this.endStep = endStep;
		}
	}

	/**
	 * A level or screen of the game. roomState: 1 before it starts, 2 while played, 3 once stopped.
	 * levelState: 0 at first, 2 while played, 1 when completed, 3 when failed.
	 */
	public class Room {
		public int roomState = 1, levelState = 0;
		public int timeLeft, touchedX, touchedY;
		public RoomTimer roomTimer;
		public HealthBar roomHealthBar;
		public boolean gotHealthBar = false;
		final Bitmap background;
		final ArrayList<GameObject> objects = new ArrayList<GameObject>();

		public Room(int backgroundResource, Context _ctx) {
			background = new Sprite(_ctx, true, backgroundResource).bitmap;
		}

		public void add(GameObject object, int x, int y) {
			object.x = x;
			object.y = y;
			object.room = this;
			object.alive = true;
			objects.add(object);
		}

		public void addRoomTimer(RoomTimer timer) {
			roomTimer = timer;
		}

		public void addHealthBar(HealthBar healthBar) {
			roomHealthBar = healthBar;
			gotHealthBar = true;
		}

		public void onStart() {
		}

		public void start() {
			roomState = 2;
			levelState = 2;
			if (gotHealthBar)
				roomHealthBar.health = roomHealthBar.fullHealth;
			onStart();
		}

		public void stop() {
			roomState = 3;
			levelState = 1;
		}

		public void failed() {
			roomState = 3;
			levelState = 3;
		}

		/**
		 * Moves every object, then runs their steps, then their collisions. Objects added meanwhile
		 * wait for the next step; destroyed ones leave at the end of this one.
		 */
		void step() {
			ArrayList<GameObject> live = new ArrayList<GameObject>(objects);
			for (GameObject object : live) {
				object.x += object.dx * object.speed;
				object.y += object.dy * object.speed;
			}
			for (GameObject object : live) {
				if (object.alive)
					object.onStep();
				if (object.alive && (object.x + object.width <= 0 || object.x >= globalWidth
						|| object.y + object.height <= 0 || object.y >= globalHeight))
					object.onOutsideRoom();
			}
			for (int i = 0; i < live.size(); i++) {
				for (int j = i + 1; j < live.size(); j++) {
					GameObject a = live.get(i), b = live.get(j);
					// Both sides run, even when the first destroys itself.
					if (a.alive && b.alive && a.x < b.x + b.width && b.x < a.x + a.width
							&& a.y < b.y + b.height && b.y < a.y + a.height) {
						a.objectCollided = b;
						b.objectCollided = a;
						a.onCollide();
						b.onCollide();
					}
				}
			}
			for (int i = objects.size() - 1; i >= 0; i--)
				if (!objects.get(i).alive)
					objects.remove(i);
		}
	}

	/** Runs doTask once every intervalSeconds of play of its room, once started. */
	public class RoomTimer {
		final int intervalSteps;
		boolean running = false;
		int stepsCounted = 0;

		public RoomTimer(int intervalSeconds) {
			intervalSteps = intervalSeconds * STEPS_PER_SECOND;
		}

		public void start() {
			running = true;
			stepsCounted = 0;
		}

		public void doTask() {
		}

		void tick() {
			if (running && ++stepsCounted >= intervalSteps) {
				stepsCounted = 0;
				doTask();
			}
		}
	}

	/** Holds the rooms in order and the current one; made, it becomes the engine's controller. */
	public class RoomController {
		public Room currentRoom;
		public int currentRoomIndex;
		final ArrayList<Room> rooms = new ArrayList<Room>();
		int touchEnabledStep = 0, lastDisableStep = -2;

		public RoomController() {
			controller = this;
		}

		public void addRoom(Room room) {
			rooms.add(room);
		}

		public void setStartRoom(int index) {
			currentRoomIndex = index;
			currentRoom = rooms.get(index);
		}

		/** Makes the next room current without starting it. */
		public void goNextRoom() {
			setStartRoom(currentRoomIndex + 1);
		}

		/**
		 * Holds back onTouch for that many seconds. Calls on consecutive steps make one run, timed
		 * from its first call.
		 */
		public void disableTouch(int seconds) {
			if (lastDisableStep < steps - 1)
				touchEnabledStep = steps + seconds * STEPS_PER_SECOND;
			lastDisableStep = steps;
		}

		public void onStep() {
		}

		public void onTouch() {
		}

		public void onNoTouch() {
		}
	}

	/** A thing in a room, drawn with its sprite, that moves, touches and collides. */
	public class GameObject {
		public int x, y, width, height, speed;
		public Room room;
		public GameObject objectCollided;
		final Sprite sprite;
		int dx = 0, dy = 0;
		boolean alive = true;

		public GameObject(Sprite _sprite) {
			sprite = _sprite;
			width = _sprite.bitmap.getWidth();
			height = _sprite.bitmap.getHeight();
			onCreate();
		}

		public void onCreate() {
		}

		public void onStep() {
		}

		public void onTouch() {
		}

		public void onNoTouch() {
		}

		public void onCollide() {
		}

		public void onOutsideRoom() {
		}

		/** 1 down, 2 up, 4 left, 7 down and left, 8 down and right; speed in pixels a step. */
		public void setMovementType(int type, int speed) {
			this.speed = speed;
			switch (type) {
			case 1:
				dx = 0;
				dy = 1;
				break;
			case 2:
				dx = 0;
				dy = -1;
				break;
			case 4:
				dx = -1;
				dy = 0;
				break;
			case 7:
				dx = -1;
				dy = 1;
				break;
			case 8:
				dx = 1;
				dy = 1;
				break;
			}
		}

		public void reverseHorizontalDirection() {
			dx = -dx;
		}

		/** The object leaves its room at the end of this step. MyCanvas always passes 1. */
		public void destroy(int type) {
			alive = false;
		}

		boolean contains(int px, int py) {
			return px >= x && px < x + width && py >= y && py < y + height;
		}

		public void playExplosion(int size, int duration) {
			explosions.add(new Explosion(x + width / 2, y + height / 2, size * 10, 0xFFFF8C00,
					steps + duration * STEPS_PER_SECOND / 1000));
		}

		public void playYellowExplosion() {
			explosions.add(new Explosion(x + width / 2, y + height / 2, 20, Color.YELLOW, steps + 3));
		}
	}
}
