package com.dranetor.videos;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.dranetor.R;

/**
 * Plays the live stream whose URL is the intent's data on the player surface. The warning shows
 * while the stream prepares and stays, with its reason, when it fails.
 */
public class BrightcoveVideoActivity extends Activity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener {

	private MediaPlayer player;
	private TextView warning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bcplayer);
		warning = (TextView) findViewById(R.id.warning);
		SurfaceView surface = (SurfaceView) findViewById(R.id.surface);

		player = new MediaPlayer();
		player.setDisplay(surface.getHolder());
		player.setOnPreparedListener(this);
		player.setOnErrorListener(this);
		try {
			player.setDataSource(this, getIntent().getData());
			player.prepareAsync();
		} catch (Exception e) {
			onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		warning.setVisibility(View.GONE);
		mp.start();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		warning.setText("The stream cannot be played");
		warning.setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
	}
}
