package com.blogspot.lorraria.stealthfighter;

import android.content.Context;
import android.media.MediaPlayer;

/** One sound from res/raw, played once or over and over; a stopped clip can play again. */
public class AudioClip {
	final MediaPlayer player;

	public AudioClip(Context context, int rawId) {
		player = MediaPlayer.create(context, rawId);
	}

	public void play() {
		player.setLooping(false);
		player.seekTo(0);
		player.start();
	}

	public void loop() {
		player.setLooping(true);
		player.start();
	}

	public void stop() {
		if (player.isPlaying()) {
			player.pause();
			player.seekTo(0);
		}
	}
}
