/*
 * Fetches one JSON document holding both standings and polls on a timer thread and parses it into
 * a StandingsAndPollsHolder. Under one provider lock it then replaces the standings, poll and
 * poll-team rows in NewsProvider. run() shows the progress indicator before downloading and
 * increments the standings generation number only after a 200 response whose rows were all
 * written. The outer finally queues a new task after the standings-and-polls expiration time and
 * hides the indicator, whether the run succeeded or failed.
 */
package com.dranetor.layout.model.util.timertasks;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Poll;
import com.dranetor.layout.model.PollTeam;
import com.dranetor.layout.model.Standings;
import com.dranetor.layout.model.providers.NewsProvider;
import com.dranetor.layout.model.util.JSONStandingsAndPollsUtil;
import com.dranetor.layout.model.util.StandingsAndPollsHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateStandingsAndPollsTimerTask extends TimerTask {

	private static final String TAG = "UpdateStandingsAndPollsTimerTask";
	
	@Override
	public void run() {
		try {
			// Cancelled tasks are purged from the shared update timer before each fetch; a null
			// timer is skipped.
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
				HttpClient client = new DefaultHttpClient();
				HttpGet getRequest = new HttpGet();
				getRequest.setURI(new URI(DataModel.getInstance().getStandingsAndPollsUrl()));

				HttpResponse response = client.execute(getRequest);

				// Any other status skips parsing and every provider change, so instream stays null
				// and the close below is not attempted.
				if  (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();			
					instream = entity.getContent();		
					// The document is parsed before the lock is taken, so a parse error leaves all
					// three tables as they were.
					StandingsAndPollsHolder holder =  JSONStandingsAndPollsUtil.readStandingsAndPollsFromInputStream(instream);

					provider.lock();
					try {
						// All three tables are cleared before any insert. Poll teams are deleted
						// after polls here, unlike the child-first delete order in the news and
						// schedule tasks.
						provider.deleteStandings(null, null);
						provider.deletePoll(null, null);
						provider.deletePollTeam(null, null);

						// Standings rows have no parent, so a flat loop inserts them, each keeping
						// the id the provider returns.
						for (Standings standings: holder.standings) {
							standings.setId(provider.insertStandings(standings));
						}
						
						for (Poll poll: holder.polls) {
							poll.setId(provider.insertPoll(poll));
							// Each team takes its poll's returned id as parent and, unlike
							// articles and games, also stores its own returned id.
							for (PollTeam team: poll.getTeams()) {
								team.setParentPollId(poll.getId());
								team.setId(provider.insertPollTeam(team));
							}
						}
					} finally {
						// Released in finally, so a failing insert cannot leave the provider
						// locked for the other update tasks.
						provider.unlock();
					}
					DataModel.getInstance().updateActivitiesGroup(DataModel.STANDINGS_AND_POLLS);
					// Read-then-set increment, e.g. 2 becomes 3; it runs after unlock and only
					// when no delete or insert threw.
					DataModel.getInstance().setStandingsGenerationNumber(DataModel.getInstance().getStandingsGenerationNumber() + 1);	
				}
			} catch (IOException e) { 
				// Each handler only logs. Control then falls through to the stream close and the
				// outer finally, which still reschedules.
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
				if (instream != null) {
					try {
						instream.close();
					} catch (IOException e) {
						Log.e(TAG, e.getMessage());				
					}
				}
			} 	
		} finally { 
			// A fresh instance is queued on each run, including failed ones, after the
			// standings-and-polls expiration time.
			DataModel.getInstance().scheduleTaskToUpdateTimer(new UpdateStandingsAndPollsTimerTask(), ApplicationConfiguration.getInstance().getStandingsAndPollsExpirationTime());
			if (ApplicationConfiguration.isAppStarted()) {
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.HIDE_PROGRESS_INDICATOR);
			}			
		}		
	}
}
