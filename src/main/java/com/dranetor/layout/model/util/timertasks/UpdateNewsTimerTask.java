/*
 * Fetches the news JSON on a timer thread, parses it into sections and their articles, and
 * replaces the news rows in NewsProvider with the result. run() first shows the home screen's
 * progress indicator. It downloads and parses outside the provider lock, then rewrites the rows
 * under that lock and increments the shared news generation number. The outer finally always
 * queues the next run on DataModel's update timer after the news expiration time and hides the
 * indicator.
 */
package com.dranetor.layout.model.util.timertasks;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.NewsArticleItem;
import com.dranetor.layout.model.NewsSectionItem;
import com.dranetor.layout.model.providers.NewsProvider;
import com.dranetor.layout.model.util.JSONNewsUtil;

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

/**
 * Responsible for updating the news and event data provider. Once completed it displays this information on the screen and schedules a timer to update the information.
 */
public class UpdateNewsTimerTask extends TimerTask {

	private static final String TAG = "acc.UpdateNewsTimerTask";

	/**
	 * Runs on the timer's thread, so progress is signalled by sending messages through
	 * HomeActivity's handler rather than by touching the screen from here.
	 */
	@Override 
	public void run() {
		try {
			// Purging drops cancelled tasks from the shared timer's queue on each run; the null
			// check lets a run proceed when DataModel holds no timer.
			Timer updateTimer = DataModel.getInstance().getUpdateTimer();
			if (updateTimer != null) {
				updateTimer.purge();
			}
			// The indicator is shown only once the app has started; the same check guards the hide
			// message in the outer finally.
			if (ApplicationConfiguration.isAppStarted()) {
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_PROGRESS_INDICATOR);
			}
			NewsProvider provider = NewsProvider.getInstance();
			InputStream instream = null;
			try {
				HttpClient httpClient = new DefaultHttpClient();
				final HttpGet getRequest = new HttpGet();
				getRequest.setURI(new URI(DataModel.getInstance().getNewsUrl()));
				HttpResponse response = httpClient.execute(getRequest);
				// Any other status, such as 404, skips the whole update: rows and generation
				// number stay unchanged, instream stays null, and the next run is still scheduled.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();			
					instream = entity.getContent();		
					// Parsing happens before the lock is taken, so a malformed document throws
					// before any delete runs and the stored news survives.
					List<NewsSectionItem> newsSections = JSONNewsUtil.readNewsFromInputStream(instream);
					provider.lock();
					try {
						// Articles are deleted before sections, and both deletes precede every
						// insert within a single lock/unlock pair.
						provider.deleteNewsArticleItem(null, null);
						provider.deleteNewsSectionItem(null, null);
						for (NewsSectionItem sectionItem : newsSections) {
							// Each section is inserted first because its returned id becomes the
							// parent id of every article inserted under it.
							sectionItem.setId(provider.insertNewsSectionItem(sectionItem));
							for (NewsArticleItem article : sectionItem.getArticles()) {
								article.setParentSectionId(sectionItem.getId());
								provider.insertNewsArticleItem(article);
							} 
						}
					} finally {
						// Unlocking in finally releases the provider even when a delete or insert
						// throws.
						provider.unlock();						
					}
					DataModel.getInstance().updateActivitiesGroup(DataModel.NEWS);
					// Read-then-set increment, e.g. 4 becomes 5. It runs only after a 200 response
					// whose rows were all written, so a new number marks a completed refresh.
					DataModel.getInstance().setNewsGenerationNumber(DataModel.getInstance().getNewsGenerationNumber() + 1);						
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
				// instream is set only after a 200 response reaches getContent, so the close is
				// skipped otherwise; a failure to close is only logged.
				if (instream != null) {
					try {
						instream.close();
					} catch (IOException e) {
						Log.e(TAG, e.getMessage());				
					}
				}
			}
		} finally { 
			// A java.util.Timer rejects a TimerTask that was already scheduled, so a new instance
			// is needed. The outer finally keeps updates running after a failed run.
			DataModel.getInstance().scheduleTaskToUpdateTimer(new UpdateNewsTimerTask(), ApplicationConfiguration.getInstance().getNewsExpirationTime());
			if (ApplicationConfiguration.isAppStarted()) {
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.HIDE_PROGRESS_INDICATOR);
			}
		}	
	}
}
