package com.dranetor.layout.model.util.timertasks;

import android.database.SQLException;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.games.WeekGamesActivity;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.BroadcastSchedule;
import com.dranetor.layout.model.BroadcastShowcase;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.providers.NewsProvider;
import com.dranetor.layout.model.util.JSONBroadcastsUtil;
import com.dranetor.videos.LiveVideoActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This task allows to update the broadcasts in the data model by accessing the
 * Internet. The period of updating is taken from the application
 * configuration.
 * 
 * 
 */
public class UpdateBroadcastsTimerTask extends ProtoUpdateTimerTask {
	/** Tag for logging */
	public static final String TAG = "acc.UpdateBroadcastsTimerTask";

	@Override
	public void run() {
		// The finally block always schedules the next run and stops the progress bar, so polling
		// continues after any failure.
		try {
			Timer updateTimer = DataModel.getInstance().getUpdateTimer();
			if (updateTimer != null) {
				updateTimer.purge();
			}

			// Message to start the progress bar before updating the data model.
			if (ApplicationConfiguration.isAppStarted()) {
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_PROGRESS_INDICATOR);
			}

			NewsProvider provider = NewsProvider.getInstance();

			try {
				HttpClient client = new DefaultHttpClient();

				HttpGet get = new HttpGet();
				get.setURI(new URI(DataModel.getInstance().getBroadcastsUrl()));

				HttpResponse response = client.execute(get);

				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					InputStream ips = response.getEntity().getContent();

					// Reading data from response to objects
					BroadcastHolder holder = JSONBroadcastsUtil
							.readBroadcastsFromInputStream(ips);

					// Write information to media base.
					provider.lock();
					// Deleting and reinserting happen under the provider lock; unlock sits in
					// finally so the lock is always released. If an insert throws, the tables keep
					// only the rows written before it, and the error skips the notifications.
					try {
						// clean database
						provider.deleteBroadcastSchedule(null, null);
						provider.deleteBroadcastShowcase(null, null);

						// add new data
						for (BroadcastSchedule schedule : holder.schedules) {
							long newBroadcastScheduleId = provider
									.insertBroadcaseSchedule(schedule);
							// The generated row ID is stored back in the parsed object.
							schedule.setId(newBroadcastScheduleId);
						}
						for (BroadcastShowcase showcase : holder.showcases) {
							long newBroadcastShowcaseId = provider
									.insertBroadcaseShowcase(showcase);
							showcase.setId(newBroadcastShowcaseId);
						}
					} catch (Exception e) {
						// A failed database write goes to the outer catch.
						throw e;
					} finally {
						provider.unlock();
					}

					// Message for asking the LiveVideoActivity to update
					// displayed information about broadcast.
					if (LiveVideoActivity.getInstance() != null) {
						LiveVideoActivity
								.getInstance()
								.getStateHandler()
								.sendEmptyMessage(1);
					}

					// Reached only after a 200 response with a parsed holder; other status codes
					// leave the stored broadcasts and the generation counter unchanged.
					DataModel.getInstance().updateActivitiesGroup(DataModel.BROADCASTS);

					// Increment broadcast data generation counter.
					DataModel.getInstance().setBroadcastsGenerationNumber(
							DataModel.getInstance()
									.getBroadcastsGenerationNumber() + 1);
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
			} catch (IllegalStateException e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			}
		} finally {
			if (WeekGamesActivity.getInstance() != null) {
				Handler handler = WeekGamesActivity.getInstance()
						.getStateHandler();
				Message msg = handler.obtainMessage();
				// WeekGamesActivity receives UPDATE_GAMES after every run, whether it succeeded or
				// not.
				msg.what = WeekGamesActivity.UPDATE_GAMES;
				handler.sendMessage(msg);
			}

			// The interval comes from configuration rather than a response header; a new instance
			// is needed since a TimerTask cannot be scheduled twice.
			DataModel
					.getInstance()
					.scheduleTaskToUpdateTimer(
							new UpdateBroadcastsTimerTask(),
							ApplicationConfiguration.getInstance()
									.getBroadcastsExpirationTime());

			// Message to stop the progress bar after updating the data model.
			if (ApplicationConfiguration.isAppStarted()) {
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.HIDE_PROGRESS_INDICATOR);
			}
		}
	}
}
