/*
 * Fetches the schedules JSON on a timer thread, parses it into weeks and their games, and hands
 * them to updateProviderInformationForSchedules, which replaces the schedule rows in NewsProvider.
 * run() shows the progress indicator and downloads and parses outside the provider lock. In its
 * outer finally it queues a fresh task after the schedules expiration time and hides the
 * indicator. The static helper can also be called directly with an already parsed list; it
 * performs the locked rewrite and increments the schedule generation number.
 */
package com.dranetor.layout.model.util.timertasks;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Game;
import com.dranetor.layout.model.Week;
import com.dranetor.layout.model.providers.NewsProvider;
import com.dranetor.layout.model.util.JSONSchedulesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateSchedulesTimerTask extends TimerTask {

	private static final String TAG = "acc.UpdateSchedulesTimerTask";
	
	@Override
	public void run() {
		try {
			// Cancelled tasks are purged from the shared timer on each run; a null timer is simply
			// skipped.
			Timer updateTimer = DataModel.getInstance().getUpdateTimer();
			if (updateTimer != null) {
				updateTimer.purge();
			}
			if (ApplicationConfiguration.isAppStarted()) {
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_PROGRESS_INDICATOR);
			}
			NewsProvider provider = NewsProvider.getInstance();
			InputStream instream = null;
			try {
				HttpClient httpClient = new DefaultHttpClient();
				final HttpGet getRequest = new HttpGet();
				// The URL is read from DataModel on each run, so a changed schedules URL takes
				// effect on the next run.
				getRequest.setURI(new URI(DataModel.getInstance().getSchedulesUrl()));
				HttpResponse response = httpClient.execute(getRequest);
				// A non-200 status leaves the stored schedules and generation number untouched;
				// only the rescheduling in the outer finally happens.
				if  (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();			
					instream = entity.getContent();		
					// Parsing completes before the helper locks the provider, so a parse failure
					// never deletes existing rows.
					List<Week> weeks = JSONSchedulesUtil.readSchedulesFromInputStream(instream);
					// If the helper throws, its lock is already released and the activities-group
					// update below is skipped; the exception ends up in the handlers below.
					updateProviderInformationForSchedules(weeks, provider);
					DataModel.getInstance().updateActivitiesGroup(DataModel.SCHEDULES);	
				}
			} catch (IOException e) { 
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			} catch (SQLException e) {
				// android.database.SQLException and IllegalStateException are unchecked, so these
				// branches must stay before the RuntimeException catch, which would otherwise make
				// them unreachable and fail compilation.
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
				if (instream != null) {
					try {
						instream.close();
					} catch (IOException e) {
						Log.e(TAG, e.getMessage());				
					}
				}
			}
		} finally {
			// Rescheduling in the outer finally means a non-200 status or a logged exception still
			// leads to another attempt after the schedules expiration time.
			DataModel.getInstance().scheduleTaskToUpdateTimer(new UpdateSchedulesTimerTask(), ApplicationConfiguration.getInstance().getSchedulesExpirationTime());
			if (ApplicationConfiguration.isAppStarted()) {
				// The hide message is sent after every run, including failed ones, pairing with the
				// show message above.
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.HIDE_PROGRESS_INDICATOR);
			}			
		}		
	}
	
	/**
	 * Public and static, so it takes a list already parsed by any caller. An empty list still runs
	 * both deletes and still increments the generation number.
	 */
	public static void updateProviderInformationForSchedules(List<Week> weeks, NewsProvider provider) {
		provider.lock();
		try { 
			// Clean the existing information from the data provider
			provider.deleteScheduleGameWeek(null, null);
			// Games are removed before weeks, the reverse of the insert order below, where each
			// game needs its week's id.
			provider.deleteScheduleWeek(null, null);

			// Put the newly read information that was generated from the JSON document into the provider.
			for (Week week: weeks) {
				// The id returned by insertScheduleWeek is stored on the week so the games below
				// can reference it as their parent.
				week.setId(provider.insertScheduleWeek(week));
				for (Game game: week.getGames()) {
					game.setParentWeekId(week.getId());
					provider.insertScheduleWeekGame(game);
				}
			}
		} finally {
			// Unlock the data provider.
			provider.unlock();
		}
		// Sits outside the try: if a delete or insert throws, unlock still runs but this line is
		// skipped, so the number rises only after a full rewrite, e.g. 7 to 8.
		DataModel.getInstance().setScheduleGenerationNumber(DataModel.getInstance().getScheduleGenerationNumber() + 1);
	}
}
