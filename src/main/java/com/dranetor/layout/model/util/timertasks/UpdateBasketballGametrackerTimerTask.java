/*
 * Polls a gametracker URL while BasketBallGameTrackerDialog reports its update timer as running,
 * parses the reply into a BasketballGametracker and hands it to the listener. Each run schedules a
 * fresh copy of itself on the shared Timer, carrying over the URL, timer and listener. The delay
 * before that copy runs comes from the reply's poll-interval header. URL and timer must be set
 * before the first run, and the chain ends once the dialog flag reads false.
 */
package com.dranetor.layout.model.util.timertasks;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.dialogs.BasketBallGameTrackerDialog;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.BasketballGametracker;
import com.dranetor.layout.model.OnGametrackerUpdateListener;
import com.dranetor.layout.model.util.JSONBasketballGametrackerUtil;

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
public class UpdateBasketballGametrackerTimerTask extends ProtoUpdateTimerTask {
	/** Tag for logging */
	public static final String TAG = "acc.UpdateGametrackerTimerTask";
	private Timer updateTimer;
	private String gametrackerUpdateUrl;
	private OnGametrackerUpdateListener listener;
	/**
	 * Gap in milliseconds before the next run; 10000 (10 s) unless this run's reply carries a
	 * poll-interval header. It is not copied to the follow-up task, which starts again at 10000.
	 */
	private long delay = 10000l;

	@Override
	public void run() {
		if (getOnGametrackerUpdateListener() != null) {
			// beforeUpdate fires on every run, even when the flag below is false and nothing else
			// happens.
			getOnGametrackerUpdateListener().beforeUpdate();
		}

		if (BasketBallGameTrackerDialog.isIsgametrackerUpdateTimerRunning()) {
			if (updateTimer != null) {
				// Removes cancelled tasks from the shared timer's queue so they do not pile up
				// over a long chain.
				updateTimer.purge();
			}

			// Message to start the progress bar before updating the data model.
			if (ApplicationConfiguration.isAppStarted()) {
				// Show and hide are both sent inside the running branch, so a run that reaches the
				// end sends them as a pair.
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_PROGRESS_INDICATOR);
			}
			BasketballGametracker newGametracker = null;

			try {
				HttpClient client = new DefaultHttpClient();

				HttpGet get = new HttpGet();
				get.setURI(new URI(gametrackerUpdateUrl));

				HttpResponse response = client.execute(get);

				// Getting the information of how often the file should be
				// updated.
				Header intervall = response
						.getFirstHeader("x-amz-meta-poll-interval");
				// The header is read before the status check, so a non-200 reply can still change
				// the next delay.
				if (intervall != null) {
					// Appending three zeros turns seconds into milliseconds as text: "30" becomes
					// "30000", i.e. 30 s. A non-numeric value throws NumberFormatException, caught
					// below, which skips reading the body and leaves delay unchanged.
					String pollIntervall = intervall.getValue();

					// Converting seconds into milliseconds
					this.delay = Long.parseLong(pollIntervall + "000");
				}

				// Only a 200 reply is parsed; any other status leaves newGametracker null.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					InputStream ips = response.getEntity().getContent();
					newGametracker = JSONBasketballGametrackerUtil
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

			// Checked again because the flag can turn false while the request is in flight; then
			// no follow-up is scheduled and polling stops.
			if (BasketBallGameTrackerDialog.isIsgametrackerUpdateTimerRunning()) {
				// A TimerTask cannot be scheduled twice, so each cycle builds a new instance with
				// the same URL, timer and listener.
				UpdateBasketballGametrackerTimerTask newTimerTask = new UpdateBasketballGametrackerTimerTask();
				newTimerTask.setGametrackerUpdateUrl(gametrackerUpdateUrl);
				newTimerTask.setUpdateTimer(updateTimer);
				newTimerTask.setOnGametrackerUpdateListener(listener);

				try {
					// A cancelled Timer throws IllegalStateException here; it is logged and the
					// chain ends without another run.
					updateTimer.schedule(newTimerTask, delay);
				} catch (IllegalStateException e) {
					Log.e(TAG, e.getMessage());
				}
			}

			if (getOnGametrackerUpdateListener() != null) {
				// If there is no new BasketBallGametracker - create new
				// BasketBallGametracker object with default values.
				if (newGametracker == null) {
					// After any failure the listener still receives a default-constructed tracker,
					// so afterUpdate is never passed null.
					newGametracker = new BasketballGametracker();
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
