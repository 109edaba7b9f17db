package com.blogspot.lorraria.stealthfighter;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.TreeMap;

/**
 * A text object of numbered lines, each at its own position. The engine draws its two labels
 * over everything else.
 */
public class Label {
	private final TreeMap<Integer, Line> lines = new TreeMap<Integer, Line>();

	public void show(int line, String text, int x, int y) {
		lines.put(line, new Line(text, x, y));
	}

	public void clear() {
		lines.clear();
	}

	void draw(Canvas canvas, Paint paint) {
		for (Line line : lines.values())
			canvas.drawText(line.text, line.x, line.y, paint);
	}

	private static class Line {
		final String text;
		final int x, y;

		Line(String text, int x, int y) {
			this.text = text;
			this.x = x;
			this.y = y;
		}
	}
}
