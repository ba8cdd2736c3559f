/*
 * Polls a gametracker URL while GameTrackerWithFieldDialog reports its update timer as running,
 * parses the reply into a FootballGametracker and passes it to the listener. After each fetch it
 * schedules a new instance of itself on the shared Timer with the same URL, timer and listener.
 * The delay comes from the reply's poll-interval header. URL and timer must be set before the
 * first run, and the cycle stops once the dialog flag reads false.
 */
package com.dranetor.layout.model.util.timertasks;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.dialogs.GameTrackerWithFieldDialog;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.FootballGametracker;
import com.dranetor.layout.model.OnGametrackerUpdateListener;
import com.dranetor.layout.model.util.JSONFootballGametrackerUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This task allows to update the data model by accessing the Internet. The
 * period of updating the data model is defined by a field in the response
 * header.
 * 
 * 
 */
public class UpdateFootballGametrackerTimerTask extends ProtoUpdateTimerTask {
	/** Tag for logging */
	public static final String TAG = "acc.UpdateGametrackerTimerTask";
	private Timer updateTimer;
	private String gametrackerUpdateUrl;
	private OnGametrackerUpdateListener listener;
	/**
	 * Milliseconds until the follow-up run; defaults to 10000 (10 s) and is replaced only by this
	 * run's poll-interval header. Each new instance starts again from 10000.
	 */
	private long delay = 10000l;

	@Override
	public void run() {
		if (getOnGametrackerUpdateListener() != null) {
			// Called on every run, including runs where the flag is false and no request is made.
			getOnGametrackerUpdateListener().beforeUpdate();
		}

		if (GameTrackerWithFieldDialog.isIsgametrackerUpdateTimerRunning()) {
			if (updateTimer != null) {
				// Clears cancelled tasks out of the shared timer's queue before this cycle adds
				// another.
				updateTimer.purge();
			}

			// Message to start the progress bar before updating the data model.
			if (ApplicationConfiguration.isAppStarted()) {
				// Both progress messages sit inside the running branch, so a run that reaches the
				// end pairs show with hide.
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_PROGRESS_INDICATOR);
			}
			FootballGametracker newGametracker = null;

			try {
				HttpClient client = new DefaultHttpClient();

				HttpGet get = new HttpGet();
				get.setURI(new URI(gametrackerUpdateUrl));

				HttpResponse response = client.execute(get);

				// Getting the information of how often the file should be
				// updated.
				Header intervall = response
						.getFirstHeader("x-amz-meta-poll-interval");
				// The interval is taken whatever the status code, so even an error reply can set
				// the next delay.
				if (intervall != null) {
					// Seconds become milliseconds by string concatenation: "15" plus "000" parses
					// to 15000. A non-numeric value makes parseLong throw, the catch below logs
					// it, and both the body and the delay are left as they were.
					String pollIntervall = intervall.getValue();

					// Converting seconds into milliseconds
					this.delay = Long.parseLong(pollIntervall + "000");
				}

				// Anything but 200 leaves newGametracker null.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					InputStream ips = response.getEntity().getContent();
					newGametracker = JSONFootballGametrackerUtil
							.readGametrackerFromInputStream(ips);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			} catch (SQLException e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			} catch (URISyntaxException e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			}

			// Re-checked after the request, since the dialog may have stopped the timer meanwhile;
			// if so no follow-up is scheduled.
			if (GameTrackerWithFieldDialog.isIsgametrackerUpdateTimerRunning()) {
				// A TimerTask instance can be scheduled only once, hence a new task per cycle
				// sharing URL, timer and listener.
				UpdateFootballGametrackerTimerTask newTimerTask = new UpdateFootballGametrackerTimerTask();
				newTimerTask.setGametrackerUpdateUrl(gametrackerUpdateUrl);
				newTimerTask.setUpdateTimer(updateTimer);
				newTimerTask.setOnGametrackerUpdateListener(listener);

				try {
					// If the Timer was cancelled, schedule throws IllegalStateException, which is
					// logged, and polling ends there.
					updateTimer.schedule(newTimerTask, delay);
				} catch (IllegalStateException e) {
					Log.e(TAG, e.getMessage());
				}
			}

			if (getOnGametrackerUpdateListener() != null) {
				// If there is no new FootballGametracker - create new
				// FootballGametracker object with default values.
				if (newGametracker == null) {
					// A failed or non-200 fetch still yields a non-null default tracker for
					// afterUpdate.
					newGametracker = new FootballGametracker();
				}

				getOnGametrackerUpdateListener().afterUpdate(newGametracker);
			}

			// Message to stop the progress bar after updating the data model.
			if (ApplicationConfiguration.isAppStarted()) {
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.HIDE_PROGRESS_INDICATOR);
			}
		}

	}

	public void setUpdateTimer(Timer updateTimer) {
		this.updateTimer = updateTimer;
	}

	public Timer getUpdateTimer() {
		return this.updateTimer;
	}

	public void setGametrackerUpdateUrl(String newUrl) {
		gametrackerUpdateUrl = newUrl;
	}

	public String getGametrackerUpdateUrl() {
		return gametrackerUpdateUrl;
	}

	public void setOnGametrackerUpdateListener(
			OnGametrackerUpdateListener listener) {
		this.listener = listener;
	}

	public OnGametrackerUpdateListener getOnGametrackerUpdateListener() {
		return this.listener;
	}
}
