package com.blogspot.lorraria.stealthfighter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The player's health, drawn as a bar along the bottom of the screen whose length is the health
 * left against the health it started with.
 */
public class HealthBar {
	public int health;
	final int fullHealth, height;

	public HealthBar(int health, int height) {
		this.health = fullHealth = health;
		this.height = height;
	}

	void draw(Canvas canvas, int width, int bottom, Paint paint) {
		paint.setColor(Color.GREEN);
		canvas.drawRect(0, bottom - height, width * Math.max(health, 0) / fullHealth, bottom, paint);
	}
}
