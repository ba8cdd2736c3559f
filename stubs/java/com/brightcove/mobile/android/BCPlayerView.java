/*
 * Stand-in for the media service's player view; the renderer is not rebuilt. It loads a video
 * and, once started, says which video it plays.
 */
package com.brightcove.mobile.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.brightcove.mobile.mediaapi.model.Video;

public class BCPlayerView extends TextView {
	private Video video;
	private boolean logEnabled;

	public BCPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.BLACK);
		setTextColor(Color.WHITE);
	}

	public void logEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public void load(Video video) {
		this.video = video;
		setText("Video " + video.getId() + " loaded");
	}

	public void start() {
		if (logEnabled) {
			Log.d("BCPlayerView", "start " + video.getId());
		}
		setText("Playing video " + video.getId());
	}
}
