package com.blogspot.lorraria.stealthfighter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/** The image of a game object, loaded from a drawable. */
public class Sprite {
	final Bitmap bitmap;

	public Sprite(Context context, int drawableId) {
		this(context, false, drawableId);
	}

	/** With fitScreen true the image is stretched to the size of the screen. */
	public Sprite(Context context, boolean fitScreen, int drawableId) {
		Bitmap image = BitmapFactory.decodeResource(context.getResources(), drawableId);
		DisplayMetrics screen = context.getResources().getDisplayMetrics();
		bitmap = fitScreen ? Bitmap.createScaledBitmap(image, screen.widthPixels,
				screen.heightPixels, false) : image;
	}
}
