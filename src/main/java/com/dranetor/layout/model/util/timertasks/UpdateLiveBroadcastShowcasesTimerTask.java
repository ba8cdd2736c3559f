/*
 * Polls a live-content URL once per run, stores the returned broadcast showcases and game updates
 * through the news provider, then notifies the screens and reschedules itself. run() issues an
 * HTTP GET, reads the poll-interval header, and on a 200 reply parses the body with JSONLiveUtil
 * into a LiveContentHolder. The database writes happen while the provider lock is held, and the
 * game lists are posted to the week-games handler only after the unlock. A finally block queues a
 * fresh instance on the DataModel's shared timer, so the polling chain continues after a failed
 * run and uses the interval last stored in the application configuration.
 */
package com.dranetor.layout.model.util.timertasks;

import android.database.SQLException;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.games.WeekGamesActivity;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.BroadcastShowcase;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Game;
import com.dranetor.layout.model.providers.NewsProvider;
import com.dranetor.layout.model.util.JSONLiveUtil;
import com.dranetor.layout.model.util.LiveContentHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateLiveBroadcastShowcasesTimerTask extends ProtoUpdateTimerTask {

	public static final String TAG = "UpdateLiveVideosTimerTask";

	public UpdateLiveBroadcastShowcasesTimerTask() {
		super();
	}

	/**
	 * The outer try exists for its finally, which reschedules the task and hides the progress
	 * indicator even when the inner error handling throws.
	 */
	@Override
	public void run() {

		NewsProvider newsProvider = null;
		InputStream responseStream = null;

		try {
			// Purging removes cancelled tasks from the shared timer's queue before another task is
			// added at the end of this run.
			Timer timer = DataModel.getInstance().getUpdateTimer();
			if (timer != null)
				timer.purge();
			Log.d(TAG, "Starting live broadcast showcases update");

			if (ApplicationConfiguration.isAppStarted()) {
				// The show and hide messages bracket the update and are sent only once the app has started.
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_PROGRESS_INDICATOR);
			}

			newsProvider = NewsProvider.getInstance();

			try {
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet();
				httpGet.setURI(new URI(DataModel.getInstance().getLiveVideosUrl()));

				HttpResponse httpResponse = httpClient.execute(httpGet);
				// get next poll interval time
				Header intervalTime = httpResponse
						.getFirstHeader("x-amz-meta-poll-interval");
				if (intervalTime != null) {
					// The header holds seconds; appending "000" gives milliseconds, so "30"
					// becomes 30000. This runs before the status check, so even a non-200 reply
					// sets the next interval. A non-numeric value throws NumberFormatException,
					// which the RuntimeException catch below logs; the outer finally then
					// reschedules with the previous interval.
					ApplicationConfiguration.getInstance()
							.setLiveVideosExpirationTime(
									new Long(intervalTime.getValue() + "000"));
				}

				// Any other status skips parsing, database writes and notifications, but the task
				// is still rescheduled below.
				if (httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {

					HttpEntity entity = httpResponse.getEntity();
					responseStream = entity.getContent();

					LiveContentHolder liveContentHolder = JSONLiveUtil
							.readLiveBroadcastShowcasesFromInputStream(responseStream);

					// The stream is parsed before the lock is taken, so only the database writes
					// hold it. The inner finally releases the lock if any update throws.
					newsProvider.lock();

					try {
						/* update broadcast showcases */
						Iterator<BroadcastShowcase> iterator = liveContentHolder.broadcastShowcases
								.iterator();
						while (iterator.hasNext()) {
							BroadcastShowcase showcase = iterator.next();
							// Each showcase updates the rows for its sport, passed as a bound
							// argument.
							String weekSelection = "sport = ?";
							String[] selectionArgs = new String[] { showcase
									.getSport() };

							newsProvider.updateBroadcastShowcaseWithLiveData(showcase,
									weekSelection, selectionArgs);

						}

						// Each of the four lists may be null, and updateGames returns at once for
						// a null list.
						updateGames(liveContentHolder.cbkGames, newsProvider);
						updateGames(liveContentHolder.wcbkGames, newsProvider);
						updateGames(liveContentHolder.cfbGames, newsProvider);
						updateGames(liveContentHolder.games, newsProvider);
					} finally {
						newsProvider.unlock();
					}

					// Each non-null list is posted as its own message, after the lock is released.
					if (liveContentHolder.cbkGames != null) {
						refreshGamesUI(liveContentHolder.cbkGames);
					}
					if (liveContentHolder.wcbkGames != null) {
						refreshGamesUI(liveContentHolder.wcbkGames);
					}
					if (liveContentHolder.cfbGames != null) {
						refreshGamesUI(liveContentHolder.cfbGames);
					}
					if (liveContentHolder.games != null) {
						refreshGamesUI(liveContentHolder.games);
					}

					// These run only after a 200 reply whose content was stored without an
					// exception.
					DataModel.getInstance().updateActivitiesGroup(DataModel.LIVE_VIDEOS);
					DataModel.getInstance().setLiveVideoGenerationNumber(
							DataModel.getInstance().getLiveVideoGenerationNumber() + 1);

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
			} catch (RuntimeException e) {
				// A runtime error, for example from the parser, ends this run only; escaping
				// run() would kill the shared timer's thread.
				Log.e(TAG, e.toString());
				e.printStackTrace();
			} finally {

				// The stream is set only on a 200 reply, so it is closed here whether parsing
				// succeeded or failed.
				if (responseStream != null) {
					try {
						responseStream.close();

					} catch (IOException e) {
						Log.e(TAG, e.getMessage());
					}
				}

			}

			Log.d(TAG, "Stoping live broadcast showcases update");
		} finally {
			// A TimerTask instance cannot be scheduled a second time, so a new instance is queued.
			// The delay is the header value parsed above, or the earlier value if there was no
			// header.
			DataModel.getInstance().scheduleTaskToUpdateTimer(
					new UpdateLiveBroadcastShowcasesTimerTask(),
					ApplicationConfiguration.getInstance()
							.getLiveVideosExpirationTime());
			if (ApplicationConfiguration.isAppStarted()) {
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.HIDE_PROGRESS_INDICATOR);
			}
		}
	}

	/**
	 * Updates each game's row by its id and counts the games whose update returned non-zero. For
	 * example, three games of which two match rows log "Live json updated 2 games".
	 */
	private void updateGames(List<Game> games, NewsProvider newsProvider) {

		if (games == null) {
			return;
		}

		int counter = 0;
		Iterator<Game> iterator = games.iterator();
		while (iterator.hasNext()) {
			Game game = iterator.next();
			String gameId = String.valueOf(game.getGameId());
			// The id is built into the selection text, so selectionArgs stays null. A game id of
			// 42 gives "gameid = 42".
			String gameSelection = "gameid = " + gameId;
			String[] selectionArgs = null;
			int res = newsProvider.updateScheduleWeekGameWithNoParentWeekId(
					game, gameSelection, selectionArgs);
			if (res != 0) {
				counter++;
			}
		}

		System.out.println("Live json updated " + counter + " games");
	}

	/**
	 * Does nothing when no WeekGamesActivity instance exists. Otherwise it hands the list object
	 * itself to that activity's handler, which processes it on the handler's own thread as an
	 * UPDATE_GAMES message.
	 */
	private void refreshGamesUI(List<Game> resultGames) {
		if (WeekGamesActivity.getInstance() != null) {
			Handler stateHandler = WeekGamesActivity.getInstance()
					.getStateHandler();
			Message m = stateHandler.obtainMessage();
			m.obj = resultGames;
			m.what = WeekGamesActivity.UPDATE_GAMES;
			stateHandler.sendMessage(m);
		}
	}
}
