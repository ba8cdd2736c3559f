/*
 * Refreshes the stored videos from a remote JSON feed and then schedules the next refresh. Each
 * run clears cancelled tasks from the shared update timer and shows a progress indicator if the
 * app is started. It then downloads the feed from the data model's videos URL. On an HTTP 200
 * reply it parses the feed into video groups and, holding the provider lock, replaces all stored
 * videos and groups with the parsed ones. A successful replace notifies the videos activity group
 * and raises the video generation number. The outer finally always schedules a new task after the
 * configured expiration time and hides the indicator.
 */
package com.dranetor.layout.model.util.timertasks;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Video;
import com.dranetor.layout.model.VideoGroup;
import com.dranetor.layout.model.providers.NewsProvider;
import com.dranetor.layout.model.util.JSONVideosUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateVideosTimerTask extends TimerTask {

	private static final String TAG = "acc.UpdateVideosTimerTask";

	@Override
	public void run() {
		InputStream videosInputStream = null;
		try {
			Timer updateTimer = DataModel.getInstance().getUpdateTimer();
			if (updateTimer != null) {
				// Timer.purge removes cancelled tasks from the timer's queue, so old tasks do not
				// pile up as each run schedules a new one.
				updateTimer.purge();
			}
			if (ApplicationConfiguration.isAppStarted()) {
				// Sent only while the app is started; the hide message in the outer finally closes
				// the same update, even when this run fails.
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_PROGRESS_INDICATOR);
			}

			NewsProvider newsProvider = NewsProvider.getInstance();
			try {
				// read json
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet request = new HttpGet();
				request.setURI(new URI(DataModel.getInstance().getVideosUrl()));
				HttpResponse response = httpclient.execute(request);
				// With any other status nothing is deleted or inserted and the generation number
				// stays the same; the next scheduled run tries again.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					videosInputStream = response.getEntity().getContent();
					// The feed is parsed before the lock is taken and before anything is deleted,
					// so a read or parse failure leaves the old rows in place.
					List<VideoGroup> videoGroups = JSONVideosUtil.readVideosFromInputStream(videosInputStream);
					// The lock covers the whole delete-and-insert sequence, and the finally
					// unlocks it even when an insert throws.
					newsProvider.lock();
					try {
						// delete and insert videos
						newsProvider.deleteVideo(null, null);
						newsProvider.deleteVideoGroup(null, null);
						for (VideoGroup videoGroup : videoGroups) {
							// The id returned for the inserted group becomes each child's parent
							// id, so a group must be inserted before its videos.
							videoGroup.setId(newsProvider.insertVideoGroup(videoGroup));
							for (Video video : videoGroup.getVideos()) {
								video.setParentVideoGroupId(videoGroup.getId());
								newsProvider.insertVideo(video);
							}
						}
					}
					finally {
						newsProvider.unlock();
					}
					DataModel.getInstance().updateActivitiesGroup(DataModel.VIDEOS);
					// The number rises by one only after a successful replace; for example 4
					// becomes 5.
					DataModel.getInstance().setVideoGenerationNumber(DataModel.getInstance().getVideoGenerationNumber() + 1);
				}
			}
			catch (IOException ioException) {
				Log.e(TAG, ioException.getMessage());
				ioException.printStackTrace();
			}
			catch (SQLException sqlException) {
				Log.e(TAG, sqlException.getMessage());
				sqlException.printStackTrace();
			}
			catch (URISyntaxException uriSyntaxException) {
				Log.e(TAG, uriSyntaxException.getMessage());
				uriSyntaxException.printStackTrace();
			}
			catch (IllegalStateException illegalStateException) {
				Log.e(TAG, illegalStateException.getMessage());
				illegalStateException.printStackTrace();
			}
			catch (RuntimeException runtimeException) {
				// A runtime error, for example from the parser, ends this run only; escaping
				// run() would kill the shared timer's thread.
				Log.e(TAG, runtimeException.toString());
				runtimeException.printStackTrace();
			}
			finally {
				// The stream stays null when the request fails or the status is not 200; otherwise
				// it is closed here whether or not parsing succeeded.
				if (videosInputStream != null) {
					try {
						videosInputStream.close();
					}
					catch (IOException ioException) {
						Log.e(TAG, ioException.getMessage());
					}
				}
			}
		}
		finally {
			// A fresh instance is needed because a TimerTask cannot be scheduled twice; since this
			// sits in the outer finally, the refresh cycle continues after a failed run.
			DataModel.getInstance().scheduleTaskToUpdateTimer(new UpdateVideosTimerTask(), ApplicationConfiguration.getInstance()
				.getVideosExpirationTime());
			if (ApplicationConfiguration.isAppStarted()) {
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.HIDE_PROGRESS_INDICATOR);
			}
		}
	}

}
