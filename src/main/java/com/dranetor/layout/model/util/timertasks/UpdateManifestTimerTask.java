/*
 * Refreshes the app's content manifest and then starts the feed updates. It fetches a JSON
 * manifest by HTTP GET and replaces the manifest items stored through NewsProvider. For each
 * recognised item name it records the URL in DataModel, and for some names an expiration time in
 * ApplicationConfiguration, then bumps the manifest generation number. After that it either runs
 * the six feed tasks at once on first setup or schedules them once per app start. It always
 * reschedules itself and tells the home or splash screen that it has finished.
 */
package com.dranetor.layout.model.util.timertasks;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.ApplicationContext;
import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.SplashActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.ManifestItem;
import com.dranetor.layout.model.providers.NewsProvider;
import com.dranetor.layout.model.util.JSONManifestUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The Class UpdateManifestTimerTask.
 */
public class UpdateManifestTimerTask extends ProtoUpdateTimerTask {

	/** The Constant TAG. */
	private static final String TAG = "UpdateManifestTimerTask";

	/** The update manifests time period. */
	private static final long MANIFESTS_UPDATE_TIME_PERIOD = 5 * 6 * 1000;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public void run() {
		NewsProvider newsProvider;
		InputStream inputStream = null;
		try {
			try {
				// Timer.purge drops cancelled tasks from the shared timer's queue. The null check
				// lets the run go on when DataModel holds no timer.
				Timer updateTimer = DataModel.getInstance().getUpdateTimer();
				if (updateTimer != null) {
					updateTimer.purge();
				}
				// The same flag is checked again in the outer finally, so a run that shows the
				// home indicator also hides it.
				if (ApplicationConfiguration.isAppStarted()) {
					// mark the home screen as updating
					HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_PROGRESS_INDICATOR);
				}

				newsProvider = NewsProvider.getInstance();

				// A new client is built on each run. A malformed manifest_url string fails here
				// with URISyntaxException, before any request is sent.
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet();
				httpGet.setURI(new URI(ApplicationContext.getContext().getString(R.string.manifest_url)));

				HttpResponse httpResponse = httpclient.execute(httpGet);
				// Any status other than 200 leaves the stored manifest and URLs untouched, but the
				// follow-up step (once a manifest has been read) and the rescheduling below still
				// run.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// The stream is kept in the outer variable so the finally below can close it
					// whether parsing succeeds or throws.
					inputStream = httpResponse.getEntity().getContent();

					List<ManifestItem> manifestItems = JSONManifestUtil.readManifestFromInputStream(inputStream);

					// The delete with null arguments comes first and each item is then inserted,
					// all between lock and unlock. The finally makes sure unlock runs even if an
					// insert or a conversion throws.
					newsProvider.lock();
					try {
						newsProvider.deleteManifestItem(null, null);

						// Names are matched case-insensitively, and only the first matching branch
						// runs. Every item is stored, but an unrecognised name sets nothing. If a
						// name appears twice, the later item's URL and expiration overwrite the
						// earlier ones.
						for (ManifestItem manifestItem : manifestItems) {
							newsProvider.insertManifestItem(manifestItem);

							if ("broadcasts".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setBroadcastsUrl(manifestItem.getUrl());
								// Appending "000" to the text multiplies by 1000, so expires 300
								// becomes the Long 300000. If the conversion throws, control
								// leaves the loop early: items inserted so far stay, and the
								// generation number is not bumped.
								ApplicationConfiguration.getInstance().setBroadcastsExpirationTime(
										new Long("" + manifestItem.getExpires() + "000"));

							} else if ("cfb_championship_accbowls".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setCfbChampionshipAccbowlsUrl(manifestItem.getUrl());

							} else if ("cfb_championship_havoline".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setCfbChampionshipHavolineUrl(manifestItem.getUrl());

							} else if ("outback_steakhouse_ad".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setOutbackSteakhouseUrl(manifestItem.getUrl());

							} else if ("cfb_championship_schedule".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setCfbChampionshipScheduleUrl(manifestItem.getUrl());

							} else if ("cbk_tournament_schedule".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setCbkChampionshipScheduleUrl(manifestItem.getUrl());

							} else if ("wcbk_tournament_schedule".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setWcbkChampionshipScheduleUrl(manifestItem.getUrl());

							} else if ("news".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setNewsUrl(manifestItem.getUrl());
								ApplicationConfiguration.getInstance().setNewsExpirationTime(
										new Long("" + manifestItem.getExpires() + "000"));

							} else if ("schedules".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setSchedulesUrl(manifestItem.getUrl());
								ApplicationConfiguration.getInstance().setSchedulesExpirationTime(
										new Long("" + manifestItem.getExpires() + "000"));

							} else if ("standings".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setStandingsAndPollsUrl(manifestItem.getUrl());
								ApplicationConfiguration.getInstance().setStandingsAndPollsExpirationTime(
										new Long("" + manifestItem.getExpires() + "000"));

							} else if ("videos".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setVideosUrl(manifestItem.getUrl());
								ApplicationConfiguration.getInstance().setVideosExpirationTime(
										new Long("" + manifestItem.getExpires() + "000"));
								
							} else if ("live".equalsIgnoreCase(manifestItem.getName())) {
								DataModel.getInstance().setLiveVideosUrl(manifestItem.getUrl());
								ApplicationConfiguration.getInstance().setLiveVideosExpirationTime(
										new Long("" + manifestItem.getExpires() + "000"));
							}
						}
					} finally {
						newsProvider.unlock();
					}

					// The number rises only after a 200 response has been parsed and stored. The
					// check below uses it to tell whether any manifest has been read yet.
					DataModel.getInstance().setManifestGenerationNumber( DataModel.getInstance().getManifestGenerationNumber() + 1);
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
			} catch (OutOfMemoryError e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			} catch (Exception e) {
				// toString, since the message may be null and Log rejects a null message
				Log.e(TAG, e.toString());
				e.printStackTrace();
			} finally {
				// The stream is closed on every path, including a failed parse. A failure to close
				// is only logged.
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					Log.e(TAG, e.getMessage());
				}
			}

			// This runs after the fetch whatever its outcome. A failed fetch still lets tasks
			// start if an earlier run had read a manifest.
			try {
				if (DataModel.getInstance().getManifestGenerationNumber() == 0) {
					// No manifest has been read yet, so no task starts without its URL; the next
					// run tries again.
				} else if (ApplicationConfiguration.getInstance().isInitialConfigDone() == false) {
					// This is the first-setup branch. Both flags are set before the tasks run, so
					// later runs take the scheduling branch instead. Calling run() directly
					// performs each update on this thread, in order, before the self-reschedule
					// below.
					ApplicationConfiguration.getInstance().setInitialConfigDone(true);
					ApplicationContext.setApplicationOnStartUpdated(true);

					UpdateVideosTimerTask updateVideosTimerTask = new UpdateVideosTimerTask();
					updateVideosTimerTask.run();

					UpdateNewsTimerTask updateNewsTimerTask = new UpdateNewsTimerTask();
					updateNewsTimerTask.run();

					UpdateSchedulesTimerTask updateSchedulesTimerTask = new UpdateSchedulesTimerTask();
					updateSchedulesTimerTask.run();

					UpdateBroadcastsTimerTask updateBroadcastsTimerTask = new UpdateBroadcastsTimerTask();
					updateBroadcastsTimerTask.run();

					UpdateStandingsAndPollsTimerTask updateStandingsAndPollsTimerTask = new UpdateStandingsAndPollsTimerTask();
					updateStandingsAndPollsTimerTask.run();

					UpdateLiveBroadcastShowcasesTimerTask updateLiveBroadcastShowcasesTimerTask = new UpdateLiveBroadcastShowcasesTimerTask();
					updateLiveBroadcastShowcasesTimerTask.run();
					
				} else {
					// The flag makes this happen once per app start. Each task's delay is the
					// expiration time stored from the manifest, for example 300000 for expires
					// 300.
					if (ApplicationContext.isApplicationOnStartUpdated() == false) {
						ApplicationContext.setApplicationOnStartUpdated(true);
						DataModel.getInstance().scheduleTaskToUpdateTimer(new UpdateBroadcastsTimerTask(),
								ApplicationConfiguration.getInstance().getBroadcastsExpirationTime());
						DataModel.getInstance().scheduleTaskToUpdateTimer(new UpdateNewsTimerTask(),
								ApplicationConfiguration.getInstance().getNewsExpirationTime());
						DataModel.getInstance().scheduleTaskToUpdateTimer(new UpdateSchedulesTimerTask(),
								ApplicationConfiguration.getInstance().getSchedulesExpirationTime());
						DataModel.getInstance().scheduleTaskToUpdateTimer(new UpdateStandingsAndPollsTimerTask(),
								ApplicationConfiguration.getInstance().getStandingsAndPollsExpirationTime());
						DataModel.getInstance().scheduleTaskToUpdateTimer(new UpdateVideosTimerTask(),
								ApplicationConfiguration.getInstance().getVideosExpirationTime());
						DataModel.getInstance().scheduleTaskToUpdateTimer(new UpdateLiveBroadcastShowcasesTimerTask(),
								ApplicationConfiguration.getInstance().getLiveVideosExpirationTime());
					}
				}
			} catch (IllegalStateException e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				e.printStackTrace();
			}
		} finally {

			// A fresh instance is needed because a TimerTask cannot be scheduled twice. The delay
			// MANIFESTS_UPDATE_TIME_PERIOD is 5 * 6 * 1000 = 30,000 ms. Throwable is caught, for
			// example IllegalStateException from a cancelled timer or a missing timer, so the
			// screen message below is still sent.
			try {
				DataModel.getInstance().getUpdateTimer()
						.schedule(new UpdateManifestTimerTask(), MANIFESTS_UPDATE_TIME_PERIOD);
			} catch (Throwable e) {
				String message = e.toString();
				Log.e("MANIFEST", message);
			}
			if (ApplicationConfiguration.isAppStarted()) {
				// mark the home screen as no longer updating
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.HIDE_PROGRESS_INDICATOR);
			} else {
				// tell the splash screen the update has finished
				SplashActivity.getHandler().sendEmptyMessage(SplashActivity.SHOW_MAIN_LAYOUT);
			}
		}
	}
}
