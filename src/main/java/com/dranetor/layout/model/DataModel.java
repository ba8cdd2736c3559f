/*
 * Reads cached sports content from the local database through NewsProvider and hands it to screens
 * as model lists, choosing rows by the favorite sport and team kept in ApplicationConfiguration.
 * Each database read builds a where clause, queries, turns the cursor into objects and closes it;
 * on SQLException it logs and falls back to an empty or partly filled list. The single shared
 * instance also owns the Timer that runs UpdateManifestTimerTask and other scheduled tasks, stores
 * per-feed generation numbers and the owned-item and subscription lists, and forwards feed URL
 * accessors to ApplicationConfiguration. Given a group name constant, updateActivitiesGroup
 * re-runs onResume, on the UI thread, of the screen last passed to setCurrentActivity.
 * startUpdateTimer or getUpdateTimer must run before scheduleTaskToUpdateTimer.
 */
package com.dranetor.layout.model;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.games.WeekGamesActivity;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.providers.NewsProvider;
import com.dranetor.layout.model.util.timertasks.UpdateManifestTimerTask;
import com.dranetor.more.Subscription;
import com.dranetor.news.LeagueNotesActivity;
import com.dranetor.news.SchoolNewsActivity;
import com.dranetor.news.TopStoriesActivity;
import com.dranetor.standings.AccActivity;
import com.dranetor.standings.ApTopActivity;
import com.dranetor.standings.BcsActivity;
import com.dranetor.standings.CoachesPollActivity;
import com.dranetor.videos.LiveVideoActivity;
import com.dranetor.videos.VideoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class DataModel {
	/**
	 * Group names that updateActivitiesGroup matches ignoring case to decide which visible screen
	 * to refresh.
	 */
	public static final String NEWS = "NEWS";
	public static final String VIDEOS = "VIDEOS";
	public static final String LIVE_VIDEOS = "LIVE_VIDEOS";
	public static final String SCHEDULES = "SCHEDULES";
	public static final String BROADCASTS = "BROADCASTS";
	public static final String STANDINGS_AND_POLLS = "STANDINGS_AND_POLLS";

	/**
	 * Id column DB name
	 */
	public static final String ID_COLUMN_NAME = "id";
	
	private static final String TAG = "DataModel";
		
	/**
	 * Per-feed generation numbers, all 0 on a new instance; this class only stores and returns
	 * them and never compares or increments them itself.
	 */
	private int videoGenerationNumber = 0;
	private int liveVideoGenerationNumber = 0;
	private int newsGenerationNumber = 0;
	private int scheduleGenerationNumber = 0;
	private int broadcastsGenerationNumber = 0;
	private int manifestGenerationNumber = 0;
	private int cfbChampionshipAccbowlsGenerationNumber = 0;
	private int cfbChampionshipHavolineGenerationNumber = 0;
	private int cfbChampionshipScheduleGenerationNumber = 0;
	private int cbkChampionshipScheduleGenerationNumber = 0;
	private int standingsGenerationNumber = 0;
		
	/**
	 * The one shared instance, created lazily by getInstance and kept afterwards.
	 */
	private static DataModel instance = null;
	
	/**
	 * Timer whose background thread runs the manifest update and any task passed to
	 * scheduleTaskToUpdateTimer; null until startUpdateTimer or getUpdateTimer creates it.
	 */
	private Timer updateTimer;
	
	/**
	 * The screen that updateActivitiesGroup may refresh; it stays referenced until
	 * setCurrentActivity replaces it.
	 */
	private Activity currentActivity;
	
	/**
	 * Both start as empty collections. The setters store the caller's collection object itself and
	 * the getters return that same object, so changes made through any reference are seen by every
	 * holder.
	 */
	private Set<String> ownedItems = new HashSet<String>();
	private List<Subscription> subscriptionItems = new ArrayList<Subscription>();

	/**
	 * No method of this class reads or writes this public flag.
	 */
	public boolean onStartDatabaseUpdateFinished = false;
	
	/**
	 * Creates the DataModel on the first call; every later call returns that same object.
	 */
	public static DataModel getInstance() {
		if (instance == null) {
			instance = new DataModel();
		}
		return instance;
	}

	/**
	 * A cancelled Timer cannot accept new tasks, so any existing timer is cancelled, purged of its
	 * queued tasks and replaced by a fresh one. The manifest task is scheduled with zero delay, so
	 * it starts at once on the new timer's thread.
	 */
	public void startUpdateTimer() {
		if (updateTimer != null) {
			updateTimer.cancel();
			updateTimer.purge();
		}
		updateTimer = new Timer();
		
		updateTimer.schedule(new UpdateManifestTimerTask(), 0);
	}
	
	/**
	 * Creates a timer only when the field is null. After stopUpdateTimer the cancelled timer is
	 * still non-null and is returned as is, so it refuses tasks scheduled on it.
	 */
	public Timer getUpdateTimer() {
		if (updateTimer == null) {
			updateTimer = new Timer();
		}
		return updateTimer;
	}
	
	/**
	 * The second argument goes to Timer.schedule(TimerTask, long), so it is a delay in
	 * milliseconds from now, not a point in time. The timer must already exist. Timer throws
	 * IllegalStateException when it has been cancelled or the task was already scheduled or
	 * cancelled; that case is only logged and the task never runs. Synchronized so concurrent
	 * calls schedule one at a time on this instance.
	 */
	public synchronized void scheduleTaskToUpdateTimer(TimerTask task, long date) {
		try {
			updateTimer.schedule(task, date);	
		} catch (IllegalStateException e) {
			Log.e(TAG, e.getMessage());
		}
	}
	
	/**
	 * Cancels the timer and drops its queued tasks but keeps the field set, so only
	 * startUpdateTimer brings back a working timer; a task that is running when cancel is called
	 * is allowed to finish.
	 */
	public void stopUpdateTimer() {
		if (updateTimer != null) {
			updateTimer.cancel();
			updateTimer.purge();
		}
	}
	
    /**
     * The subquery collects the ids of section rows named with the league-notes alias, and
     * articles whose parent section id is in that set come back sorted by their order column.
     * Unlike the other news reads, this one ignores the favorite sport.
     */
    public List<NewsArticleItem> getLeagueNotes() {
        long startTime = System.currentTimeMillis();
        List<NewsArticleItem> items;
        try {
            NewsProvider provider = NewsProvider.getInstance();
            String whereClause = NewsArticleItem.COLUMN_NAME_PARENT_SECTION_ID
                    + " IN (SELECT " 
                    + NewsSectionItem.COLUMN_NAME_ID 
                    + " FROM "
                    + NewsProvider.NEWS_SECTION_TABLE_NAME
            		+ " WHERE "
            		+ NewsSectionItem.COLUMN_NAME_SECTION_NAME
            		+ " = '" 
                    + Sports.LEAGUE_NOTES.getAlias()
                    + "')";
            String sortOrder = NewsArticleItem.COLUMN_NAME_ORDER;
            Cursor c = provider.queryNewsArticleItem(whereClause, null, null, null, sortOrder);
            // The list is built while the cursor is still open; the cursor is closed only after
            // the conversion.
            items = provider.cursorToNewsArticleItem(c);
            c.close();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        } catch (SQLException e) {
            // On a database error the elapsed time is still logged and an empty list replaces the
            // result, so the exception does not reach the caller.
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
            items = new ArrayList<NewsArticleItem>();
        }
        return items;
    }
	
	/**
	 * Articles from the favorite sport's news section, further limited to the favorite team unless
	 * that team is the default team alias.
	 */
	public List<NewsArticleItem> getSchoolNews() {
		long startTime = System.currentTimeMillis();
		List<NewsArticleItem> items;
		try {
			NewsProvider provider = NewsProvider.getInstance();
			String whereClause;
            String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            // Only these three sport ids set sportId, here to the sport alias; any other id leaves
            // its initial value in place.
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getAlias();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getAlias();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getAlias();
			}
			String fteam = Teams.getAlias(ApplicationConfiguration.getInstance().getFavoriteTeam());
			// The default team alias, compared ignoring case, means no team filter: every article
			// of the sport section is returned.
			if (fteam.equalsIgnoreCase((Teams.TEAM_DEFAULT_ACC.getAlias()))) {
				whereClause = NewsArticleItem.COLUMN_NAME_PARENT_SECTION_ID
						+ " IN (SELECT " + NewsSectionItem.COLUMN_NAME_ID + " FROM "
						+ NewsProvider.NEWS_SECTION_TABLE_NAME + " WHERE "
						+ NewsSectionItem.COLUMN_NAME_SECTION_NAME + " = '"
						+ sportId + "' )";
			} else {
				// Other teams add a LIKE with a wildcard on both sides, which makes it a substring
				// test on the teams column; for example, an alias "ab" also matches a teams value
				// containing "xaby".
				whereClause = NewsArticleItem.COLUMN_NAME_PARENT_SECTION_ID
						+ " IN (SELECT " + NewsSectionItem.COLUMN_NAME_ID + " FROM "
						+ NewsProvider.NEWS_SECTION_TABLE_NAME + " WHERE "
						+ NewsSectionItem.COLUMN_NAME_SECTION_NAME + " = '"
						+ sportId + "' ) AND "
						+ NewsArticleItem.COLUMN_NAME_TEAMS + " LIKE '%"
						+ fteam + "%'";
			}
			String sortOrder = NewsArticleItem.COLUMN_NAME_ORDER;
			Cursor c = provider.queryNewsArticleItem(whereClause, null, null,
					null, sortOrder);
			items = provider.cursorToNewsArticleItem(c);
			c.close();
			Log.d(TAG, "requered time = "
					+ (System.currentTimeMillis() - startTime));
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
			Log.d(TAG, "requered time = "
					+ (System.currentTimeMillis() - startTime));
			items = new ArrayList<NewsArticleItem>();
		}
		return items;
	}
	
	/**
	 * Every article in the favorite sport's section, found by sport alias as in getSchoolNews and
	 * sorted by the order column, with no team filter.
	 */
	public List<NewsArticleItem> getTopStories() {
		long startTime = System.currentTimeMillis();
		List<NewsArticleItem> items;
		try {
			NewsProvider provider = NewsProvider.getInstance();
			String whereClause;
            String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getAlias();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getAlias();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getAlias();
            }

			whereClause = NewsArticleItem.COLUMN_NAME_PARENT_SECTION_ID
					+ " IN ( SELECT " + NewsSectionItem.COLUMN_NAME_ID + " FROM "
					+ NewsProvider.NEWS_SECTION_TABLE_NAME + " WHERE "
					+ NewsSectionItem.COLUMN_NAME_SECTION_NAME + " = '" + sportId
					+ "')";

			String sortOrder = NewsArticleItem.COLUMN_NAME_ORDER;

			Cursor c = provider.queryNewsArticleItem(whereClause, null, null,
					null, sortOrder);
			items = provider.cursorToNewsArticleItem(c);
			c.close();
			Log.d(TAG, "requered time = "
					+ (System.currentTimeMillis() - startTime));
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
			Log.d(TAG, "requered time = "
					+ (System.currentTimeMillis() - startTime));
			items = new ArrayList<NewsArticleItem>();
		}
		return items;
	}
	
	/**
	 * All schedule weeks of the favorite sport, sorted by startDate. Schedule and video reads
	 * match the sport by its upper-cased name; standings, polls, broadcasts and video groups use
	 * the name as it is.
	 */
	public List<Week> getScheduleWeeks() {
		long startTime = System.currentTimeMillis();
		List<Week> items;
		try {
			NewsProvider provider = NewsProvider.getInstance();

            String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName().toUpperCase();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName().toUpperCase();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName().toUpperCase();
            }
			
			String sortOrder = "startDate";
			Cursor c = provider.queryScheduleWeek("sport = '"+sportId + "'", null, null, null, sortOrder);
			items = provider.cursorToScheduleWeek(c);
			c.close();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
			items = new ArrayList<Week>();
		}
		return items;
	}
	
	/**
	 * Narrows getScheduleWeeks to rows whose week column equals weekId. This is a week number
	 * rather than a row id, so the sport filter keeps out weeks of other sports that have the same
	 * number.
	 */
	public List<Week> getScheduleWeeksByWeekId(int weekId) {
		long startTime = System.currentTimeMillis();
		List<Week> items;
		try {
			NewsProvider provider = NewsProvider.getInstance();

            String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName().toUpperCase();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName().toUpperCase();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName().toUpperCase();
			}
			
			String whereClause = "sport = '"+sportId + "' AND week = " + weekId;
			String sortOrder = "startDate";
			Cursor c = provider.queryScheduleWeek(whereClause, null, null, null, sortOrder);
			items = provider.cursorToScheduleWeek(c);
			c.close();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
			items = new ArrayList<Week>();
		}
		return items;
	}
	
    private List<Game> getScheduleGamesByWeekId(long weekId) {
		long startTime = System.currentTimeMillis();
		List<Game> items;
		try {
			NewsProvider provider = NewsProvider.getInstance();
			
			// Games whose parentweekid equals one week row's _id, sorted by date. No sport filter
			// is needed because the id already picks a single week row.
			String whereClause = "parentweekid = " + weekId;
			String sortOrder = "date";
			Cursor c = provider.queryScheduleWeekGame(whereClause, null, null, null, sortOrder);
			items = provider.cursorToScheduleWeekGame(c);
			c.close();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
            items = new ArrayList<Game>();
        }
		return items;
    }
    
    /**
     * Filters an already loaded list in memory without touching the database, keeping games whose
     * date string equals date exactly, so both sides must use the same text format. The order of
     * weekGames is kept and the input list is not changed.
     */
    public ArrayList<Game> getSheduleDayGames(List<Game> weekGames, String date) {
    	ArrayList<Game> games = new ArrayList<Game>();
    	for (Game g : weekGames) {
    		if (g.getDate().equals(date)) {
    			games.add(g);
    		}
    	}
    	return games;
    }
    
    /**
     * Starts from a week number instead of a row id: the subquery finds the _id of every week row
     * with that number and the favorite sport, and each game whose parentweekid is among them is
     * returned sorted by date.
     */
    public List<Game> getScheduleWeekGamesByWeekField(int week) {
        long startTime = System.currentTimeMillis();
        List<Game> items;
        try {
        	String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName().toUpperCase();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName().toUpperCase();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName().toUpperCase();
			}
			
            NewsProvider provider = NewsProvider.getInstance();
            String whereClause = Game.COLUMN_NAME_PARENT_WEEK_ID
            		+ " IN ( SELECT " + "_id" + " FROM "
            		+ NewsProvider.SCHEDULE_WEEK_TABLE_NAME + " WHERE "
            		+ "week" + " = " + week + " AND "
            		+ "sport" + " = '" + sportId + "')";
            String sortOrder = "date";
            Cursor c = provider.queryScheduleWeekGame(whereClause, null, null,
            		null, sortOrder);
            items = provider.cursorToScheduleWeekGame(c);
            c.close();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
            items = new ArrayList<Game>();
        }
        return items;
    }
	

	/**
	 * Standings of the favorite sport, sorted by displayorder. The list exists before the query
	 * and is filled with addAll, so a SQLException leaves it empty instead of reassigning it.
	 */
	public List<Standings> getStandings() {
		long startTime = System.currentTimeMillis();
		List<Standings> items = new ArrayList<Standings>();
		try {
			String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName();
			}
            NewsProvider provider = NewsProvider.getInstance();

			String whereClause = "sport = '"+sportId + "'";

			String sortOrder = "displayorder";
			Cursor c = provider.queryStandings(whereClause, null, null, null, sortOrder);
			items.addAll(provider.cursorToStandings(c));
			c.close();
			
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
		}
		return items;
    }
	
	/**
	 * Builds bare Week objects, one per parentweekid that the grouped query returns, each holding
	 * only that id and the query's date as its startDate; the other Week fields keep their
	 * defaults.
	 */
	public List<Week> getScheduleWeekFirstGameDate() {
		long startTime = System.currentTimeMillis();
		List<Week> items = new ArrayList<Week>();
	    try {
        	String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName().toUpperCase();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName().toUpperCase();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName().toUpperCase();
			}
            NewsProvider provider = NewsProvider.getInstance();
            // latest game date of each week of the favorite sport
            String query = 
            		"select * " +
            		"from " +
            		"(select parentweekid,date,sport from schedule_week_game " +
                    "join schedule_week on schedule_week_game.parentweekid = schedule_week._id " +
                    "where schedule_week.sport = '" + sportId + "' " +
                    "order by date desc) group by parentweekid";

            // rawQuery runs the SQL exactly as written, so the column names read below must match
            // the inner select list.
            Cursor c = provider.rawQuery(query);
            
            while (c.moveToNext()) {
            	Week week = new Week();
            	// getColumnIndex looks each column up by name on every row.
            	week.setId(c.getInt(c.getColumnIndex("parentweekid")));
            	week.setStartDate(c.getString(c.getColumnIndex("date")));
            	items.add(week);
            }
            
            c.close();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        } catch (SQLException e) {
            // The list was created before the try, so weeks added before an error are still
            // returned.
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        }
        return items;
	}
	
	/**
	 * Each video-tab getter passes a group suffix to getVideo, which appends it to the favorite
	 * sport's upper-cased name to form the video group id.
	 */
	public List<Video> getFeaturedVideos() {
		return getVideo("_FEATURES");
	}
	
	public List<Video> getPlayersVideos() {
		return getVideo("_PLAYERS");
	}
	
	public List<Video> getHighlightsVideos() {
    	return getVideo("_HIGHLIGHTS");
    }
	
	public List<Video> getHistoryVideos() {
		return getVideo("_HISTORY");
	}
	
    public List<Video> getTeamPreviewsVideos() {
        return getVideo("_PREVIEWS");
    }
    public List<Video> getRaycomRecapVideos() {
        return getVideo("_RECAPS");
    }

    /**
     * Returns videos whose parent group id belongs to a video-group row whose group id equals the
     * upper-cased sport name plus postfix, sorted by the video order column. For example, a sport
     * name "abc" with postfix "_HISTORY" looks up group "ABC_HISTORY".
     */
    private List<Video> getVideo(String postfix) {
        long startTime = System.currentTimeMillis();
        List<Video> items;
        try {
            String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName().toUpperCase();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName().toUpperCase();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName().toUpperCase();
			}
			sportId = sportId.concat(postfix);
			NewsProvider provider = NewsProvider.getInstance();

            String whereClause = Video.COLUMN_NAME_PARENT_VIDEO_GROUP_ID
            		+ " IN ( SELECT " + VideoGroup.COLUMN_NAME_ID + " FROM "
            		+ NewsProvider.VIDEO_GROUP_TABLE_NAME + " WHERE "
            		+ VideoGroup.COLUMN_NAME_GROUP_ID + " = '" + sportId
            		+ "')";

            String sortOrder = Video.COLUMN_NAME_ORDER;
            Cursor c = provider.queryVideo(whereClause, null, null, null,
            		sortOrder);
            items = provider.cursorToVideo(c);
            c.close();
            Log.d(TAG, "requered time = "
                    + (System.currentTimeMillis() - startTime));
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            Log.d(TAG, "requered time = "
                    + (System.currentTimeMillis() - startTime));
            items = new ArrayList<Video>();
        }
        return items;
	}
    
    /**
     * Videos of one group selected directly by its row id and sorted by the video order column; no
     * sport filter applies.
     */
    public List<Video> getVideoByParentVideoGroupId(long parentVideoGroupId) {
		long startTime = System.currentTimeMillis();
		List<Video> items;
		try {
			NewsProvider provider = NewsProvider.getInstance();
						
			String whereClause = Video.COLUMN_NAME_PARENT_VIDEO_GROUP_ID + " = " + parentVideoGroupId;
			String sortOrder = Video.COLUMN_NAME_ORDER;
			Cursor c = provider.queryVideo(whereClause, null, null, null, sortOrder);
			items = provider.cursorToVideo(c);
			c.close();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
            items = new ArrayList<Video>();
        }
		return items;
    }
 
    /**
     * Polls of the favorite sport. The sport is bound to the ? placeholder rather than spliced
     * into the SQL. No sort order is given, so rows arrive in the database's own order.
     */
    public List<Poll> getPolls() {
		long startTime = System.currentTimeMillis();
		List<Poll> items = new ArrayList<Poll>();
		try {
			NewsProvider provider = NewsProvider.getInstance();
			String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName();
			}	
			String whereClause = "sport = ?";
			String[] sports = {sportId};
			Cursor c = provider.queryPoll(whereClause, sports, null, null, null);
			items = provider.cursorToPoll(c);
			c.close();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        }
        return items;
    }

	/**
	 * Every broadcast entry for the favorite sport's plain name, unsorted;
	 * getBroadcastAfterYesterdaySchedules runs the same query and then filters the rows by date.
	 */
	public List<BroadcastSchedule> getBroadcastSchedules() {
		long startTime = System.currentTimeMillis();
		List<BroadcastSchedule> items;
		try {
			NewsProvider provider = NewsProvider.getInstance();
			
			String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName();
			}
			
			String whereClause = "sport = '"+sportId + "'";
			
			Cursor c = provider.queryBroadcastSchedule(whereClause, null, null, null, null);
			items = provider.cursorToBroadcastSchedule(c);
			c.close();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
			items = new ArrayList<BroadcastSchedule>();
		}
		return items;
	}
	
	/**
	 * Keeps the favorite sport's broadcasts whose "MM/dd" date is not before today's month and
	 * day, both after the season shift below. An entry whose date does not parse is logged and
	 * skipped, and the remaining entries are still checked. On SQLException any entries already kept are
	 * discarded and an empty list is returned.
	 */
	public List<BroadcastSchedule> getBroadcastAfterYesterdaySchedules() {
		long startTime = System.currentTimeMillis();
		List<BroadcastSchedule> items;
		try {
			NewsProvider provider = NewsProvider.getInstance();
			
			String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName();
			}
			
			String whereClause = "sport = '"+sportId + "'";
			
			Cursor c = provider.queryBroadcastSchedule(whereClause, null, null, null, null);
			items = new ArrayList<BroadcastSchedule>();
			
			// todayKey uses the zero-based Calendar.MONTH plus one and the day without zero
			// padding; for example, March 5 gives "3/5", which the "MM/dd" pattern still parses.
			Calendar cal = Calendar.getInstance(); 
			
			String todayKey = ((cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE));
			
			List<BroadcastSchedule> broadcasts =    provider.cursorToBroadcastSchedule(c);
			for(BroadcastSchedule schedule:broadcasts){
				String myFormatString = "MM/dd";
				// The pattern has no year, so every parsed date falls in 1970; that is why the
				// shift below can move dates into 1971 to order one season. A new formatter is
				// made for each entry.
				SimpleDateFormat df = new SimpleDateFormat(myFormatString);
				try{
					Date date1 = df.parse(schedule.getDate());
					
					// dates before October belong to the next year of the season; getMonth() is
					// zero-based, so October is 9. Today is shifted the same way.
					if(date1.getMonth() <9){
						date1.setYear(date1.getYear() + 1);
					}
					
					// Today's key goes through the same parse and shift, so both dates are
					// compared in the same 1970/1971 frame.
					Date date2 = df.parse(todayKey);
					if(date2.getMonth() <9){
						date2.setYear(date2.getYear() + 1);
					}
					
					// Worked case on March 5: today becomes March 5 1971. A broadcast "11/20"
					// stays November 20 1970, is before today and is dropped; "03/05" becomes
					// March 5 1971, equal to today, and is kept; "04/01" becomes April 1 1971 and
					// is kept.
					if(!date1.before(date2)){
						items.add(schedule);
					}

				}catch(ParseException e){
					Log.e(TAG, "unknown date format");
				}
				
			}
			c.close();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
			items = new ArrayList<BroadcastSchedule>();
		}
		return items;
	}
	
	/**
	 * Broadcast showcases of the favorite sport, with the sport bound to the ? placeholder;
	 * unsorted.
	 */
	public List<BroadcastShowcase> getBroadcastShowcases() {
		long startTime = System.currentTimeMillis();
		List<BroadcastShowcase> items;
		try {
			NewsProvider provider = NewsProvider.getInstance();
			String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName();
			}
			String whereClause = "sport = ?";
			String[] sports = {sportId};
			Cursor c = provider.queryBroadcastShowcases(whereClause, sports, null, null, null);
			items = provider.cursorToBroadcastShowcase(c);
			c.close();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
            items = new ArrayList<BroadcastShowcase>();
        }
        return items;
    }
    
    /**
     * Teams of one poll, ordered by the rank column. Selection arguments are strings, so the long
     * id is turned into text before it is bound. A SQLException returns the empty list created
     * here.
     */
    public List<PollTeam> getPollTeams(long parrentPollId) {
		
    	long startTime = System.currentTimeMillis();
		List<PollTeam> items = new ArrayList<PollTeam>();
		try {
			NewsProvider provider = NewsProvider.getInstance();
						
			String whereClause = "parrentpollid = ?";
			String[] pollId = {parrentPollId+""};
			Cursor c = provider.queryPollTeam(whereClause, pollId, null, null, "rank");
			items = provider.cursorToPollTeam(c);
			c.close();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
        }
		return items;
    }
    
	/**
	 * Video groups whose group type equals the favorite sport's plain name. Football and unmatched
	 * sports get them in database order; both basketball ids get the fixed five-slot order below.
	 */
	public List<VideoGroup> getVideoGroups() {
		long startTime = System.currentTimeMillis();
		List<VideoGroup> items = new ArrayList<VideoGroup>();
		try {
			String sportId = "";
            int id = ApplicationConfiguration.getInstance().getFavoriteSport();
            if (id == Sports.FOOTBALL.getId()) {
                sportId = Sports.FOOTBALL.getName();
            } else if (id == Sports.BASKETBALL_M.getId()) {
                sportId = Sports.BASKETBALL_M.getName();
            }else if (id == Sports.BASKETBALL_W.getId()) {
                sportId = Sports.BASKETBALL_W.getName();
			}
			
			String whereClause = VideoGroup.COLUMN_NAME_GROUP_TYPE + " = ?";
			String[] sports = {sportId};
			
			NewsProvider provider = NewsProvider.getInstance();
			Cursor c = provider.queryVideoGroup(whereClause, sports, null, null, null);
			items = provider.cursorToVideoGroup(c);
			c.close();
			
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
			
			if(id == Sports.BASKETBALL_M.getId() || id == Sports.BASKETBALL_W.getId()){
				// basketball groups are shown in a fixed order
				ArrayList<VideoGroup> sortedList = new ArrayList<VideoGroup>(5);
			
				// Five placeholder VideoGroup objects come first so that set() can address every
				// slot. A slot with no matching group keeps its empty placeholder, so the result
				// always has exactly five entries.
				for(int i=0;i<5;i++ ){
					sortedList.add(new VideoGroup());
				}
				// Each group id is compared, ignoring case, with the CBK_ and WCBK_ enum names for
				// one slot: features 0, highlights 1, news 2, tournament 3, history 4. Groups that
				// match none are left out, and when two groups map to the same slot the later one
				// replaces the earlier.
				for(VideoGroup group :items){
					if (VideoGroup.CBK_VIDEO_GROUPS.CBK_FEATURES.toString().equalsIgnoreCase(group.getGroupId()) || VideoGroup.WCBK_VIDEO_GROUPS.WCBK_FEATURES.toString().equalsIgnoreCase(group.getGroupId()) ){
						sortedList.set(0, group);
					}else if (VideoGroup.CBK_VIDEO_GROUPS.CBK_HIGHLIGHTS.toString().equalsIgnoreCase(group.getGroupId()) || VideoGroup.WCBK_VIDEO_GROUPS.WCBK_HIGHLIGHTS.toString().equalsIgnoreCase(group.getGroupId())){
						sortedList.set(1, group);
					}else if (VideoGroup.CBK_VIDEO_GROUPS.CBK_NEWS.toString().equalsIgnoreCase(group.getGroupId()) || VideoGroup.WCBK_VIDEO_GROUPS.WCBK_NEWS.toString().equalsIgnoreCase(group.getGroupId())){
						sortedList.set(2, group);
					}else if (VideoGroup.CBK_VIDEO_GROUPS.CBK_TOURNAMENT.toString().equalsIgnoreCase(group.getGroupId()) || VideoGroup.WCBK_VIDEO_GROUPS.WCBK_TOURNAMENT.toString().equalsIgnoreCase(group.getGroupId())){
						sortedList.set(3, group);
					}else if (VideoGroup.CBK_VIDEO_GROUPS.CBK_HISTORY.toString().equalsIgnoreCase(group.getGroupId()) || VideoGroup.WCBK_VIDEO_GROUPS.WCBK_HISTORY.toString().equalsIgnoreCase(group.getGroupId())){
						sortedList.set(4, group);
					}else{
						continue;
					}
				}
				// trimToSize only shrinks the backing array; the list still has its five entries.
				sortedList.trimToSize();
				return sortedList;
			}else
				return items;
		} catch (SQLException e) {
			// Returns whatever items holds at the failure: the empty initial list, or the
			// converted list if the error came after conversion.
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
			Log.d(TAG, "requered time = " + (System.currentTimeMillis() - startTime));
			return items;
		}
	}
	
	/**
	 * Scans every poll of the favorite sport for a title equal to pollTitle, ignoring case. If
	 * several match, the last one's id wins; with no match, -1 is passed to getPollTeams.
	 * getInstance here returns this same shared object.
	 */
	public List<PollTeam> getPollTeamsByPollTitle(String pollTitle) {
    	List<Poll> polls = getInstance().getPolls();
    	long parrentPollId = -1;
    	for (Poll p : polls) {
    		if (pollTitle.equalsIgnoreCase(p.getTitle())) {
    			parrentPollId = p.getId();
    		}
    	}
    	List<PollTeam> teamsPoll = getInstance().getPollTeams(parrentPollId);
    	return teamsPoll;
    }
	
	/**
	 * The generation-number accessors only store and return values, with no check or ordering.
	 */
	public void setVideoGenerationNumber(int videoGenerationNumber) {
		this.videoGenerationNumber = videoGenerationNumber;
	}

	public int getVideoGenerationNumber() {
		return videoGenerationNumber;
	}

	public void setNewsGenerationNumber(int newsGenerationNumber) {
		this.newsGenerationNumber = newsGenerationNumber;
	}

	public int getNewsGenerationNumber() {
		return newsGenerationNumber;
	}

	public void setScheduleGenerationNumber(int scheduleGenerationNumber) {
		this.scheduleGenerationNumber = scheduleGenerationNumber;
	}

	public int getScheduleGenerationNumber() {
		return scheduleGenerationNumber;
	}

	/**
	 * The feed URL accessors keep no state in this class: each one reads or writes the matching
	 * value in ApplicationConfiguration.
	 */
	public void setLiveVideosUrl(String videosUrl) {
		ApplicationConfiguration.getInstance().setUrlLiveVideos(videosUrl);
	}

	public String getLiveVideosUrl() {
		return ApplicationConfiguration.getInstance().getUrlLiveVideos();
	}

	public void setVideosUrl(String videosUrl) {
		ApplicationConfiguration.getInstance().setUrlVideos(videosUrl);
	}

	public String getVideosUrl() {
		return ApplicationConfiguration.getInstance().getUrlVideos();
	}
	
	public void setSchedulesUrl(String schedulesUrl) {
		ApplicationConfiguration.getInstance().setUrlSchedule(schedulesUrl);
	}
	
	public String getSchedulesUrl() {
		return ApplicationConfiguration.getInstance().getUrlSchedule();
	}
	
	public void setNewsUrl(String newsUrl) {
		ApplicationConfiguration.getInstance().setUrlNews(newsUrl);
	}
	
	public String getNewsUrl() {
		return ApplicationConfiguration.getInstance().getUrlNews();
	}

	public void setBroadcastsUrl(String broadcastsUrl) {
		ApplicationConfiguration.getInstance().setUrlBroadcasts(broadcastsUrl);
	}

	public String getBroadcastsUrl() {
		return ApplicationConfiguration.getInstance().getUrlBroadcasts();
	}	
	
	public void setGametrackersUrl(String gametrackerUrl){
		ApplicationConfiguration.getInstance().setUrlGametracker(gametrackerUrl);
	}
	
	public String getGametrackersUrl(){
		return ApplicationConfiguration.getInstance().getUrlGametracker();
	}
	
	public void setCfbChampionshipAccbowlsUrl(String cfbChampionshipAccbowlsUrl) {
		ApplicationConfiguration.getInstance().setUrlCfbChampionshipAccbowls(cfbChampionshipAccbowlsUrl);
	}

	public String getCfbChampionshipAccbowlsUrl() {
		return ApplicationConfiguration.getInstance().getUrlCfbChampionshipAccbowls();
	}
	public void setCfbChampionshipHavolineUrl(String cfbChampionshipHavolineUrl) {
		ApplicationConfiguration.getInstance().setUrlCfbChampionshipHavoline(cfbChampionshipHavolineUrl);
	}

    public String getOutbackSteakhouseUrl(){
        return ApplicationConfiguration.getInstance().getUrlOutbackSteakhouse();
    }

    public void setOutbackSteakhouseUrl(String OutbackSteakhouseUrl) {
        ApplicationConfiguration.getInstance().setUrlOutbackSteakhouse(OutbackSteakhouseUrl);
    }

	public String getCfbChampionshipHavolineUrl() {
		return ApplicationConfiguration.getInstance().getUrlCfbChampionshipHavoline();
	}
	public void setCfbChampionshipScheduleUrl(String cfbChampionshipScheduleUrl) {
		ApplicationConfiguration.getInstance().setUrlCfbChampionshipSchedule(cfbChampionshipScheduleUrl);
	}

	public String getCfbChampionshipScheduleUrl() {
		return ApplicationConfiguration.getInstance().getUrlCfbChampionshipSchedule();
	}
	public void setCbkChampionshipScheduleUrl(String cbkChampionshipScheduleUrl) {
		ApplicationConfiguration.getInstance().setUrlCbkChampionshipSchedule(cbkChampionshipScheduleUrl);
	}
	
	public String getCbkChampionshipScheduleUrl() {
		return ApplicationConfiguration.getInstance().getUrlCbkChampionshipSchedule();
	}
	
	public void setWcbkChampionshipScheduleUrl(String wcbkChampionshipScheduleUrl) {
		ApplicationConfiguration.getInstance().setUrlWcbkChampionshipSchedule(wcbkChampionshipScheduleUrl);
	}
	
	public String getWcbkChampionshipScheduleUrl() {
		return ApplicationConfiguration.getInstance().getUrlWcbkChampionshipSchedule();
	}
	
	public void setStandingsAndPollsUrl(String standingsUrl) {
		ApplicationConfiguration.getInstance().setUrlStandings(standingsUrl);
	}
	
	public String getStandingsAndPollsUrl() {
		return ApplicationConfiguration.getInstance().getUrlStandings();
	}

	public int getBroadcastsGenerationNumber() {
		return broadcastsGenerationNumber;
	}

	public void setBroadcastsGenerationNumber(int broadcastsGenerationNumber) {
		this.broadcastsGenerationNumber = broadcastsGenerationNumber;
	}

	public int getCfbChampionshipAccbowlsGenerationNumber() {
		return cfbChampionshipAccbowlsGenerationNumber;
	}

	public void setCfbChampionshipAccbowlsGenerationNumber(
			int cfbChampionshipAccbowlsGenerationNumber) {
		this.cfbChampionshipAccbowlsGenerationNumber = cfbChampionshipAccbowlsGenerationNumber;
	}

	public int getCfbChampionshipHavolineGenerationNumber() {
		return cfbChampionshipHavolineGenerationNumber;
	}

	public void setCfbChampionshipHavolineGenerationNumber(
			int cfbChampionshipHavolineGenerationNumber) {
		this.cfbChampionshipHavolineGenerationNumber = cfbChampionshipHavolineGenerationNumber;
	}

	public int getCfbChampionshipScheduleGenerationNumber() {
		return cfbChampionshipScheduleGenerationNumber;
	}

	public void setCfbChampionshipScheduleGenerationNumber(
			int cfbChampionshipScheduleGenerationNumber) {
		this.cfbChampionshipScheduleGenerationNumber = cfbChampionshipScheduleGenerationNumber;
	}

	public int getStandingsGenerationNumber() {
		return standingsGenerationNumber;
	}

	public void setStandingsGenerationNumber(int standingsGenerationNumber) {
		this.standingsGenerationNumber = standingsGenerationNumber;
	}

	public void setManifestGenerationNumber(int manifestGenerationNumber) {
		this.manifestGenerationNumber = manifestGenerationNumber;
	}

	public int getManifestGenerationNumber() {
		return manifestGenerationNumber;
	}

	public void setLiveVideoGenerationNumber(int liveVideoGenerationNumber) {
		this.liveVideoGenerationNumber = liveVideoGenerationNumber;
	}

	public int getLiveVideoGenerationNumber() {
		return liveVideoGenerationNumber;
	}

	/**
	 * Stores the caller's set object itself; getOwnedItems later returns that same object.
	 */
	public void setOwnedItems(Set<String> ownedItems) {
		this.ownedItems = ownedItems;
	}

	public Set<String> getOwnedItems() {
		return ownedItems;
	}

	public void setSubscriptionItems(List<Subscription> subscriptionItems) {
		this.subscriptionItems = subscriptionItems;
	}

	public List<Subscription> getSubscriptionItems() {
		return subscriptionItems;
	}

	public int getCbkChampionshipScheduleGenerationNumber() {
		return cbkChampionshipScheduleGenerationNumber;
	}

	public void setCbkChampionshipScheduleGenerationNumber(
			int cbkChampionshipScheduleGenerationNumber) {
		this.cbkChampionshipScheduleGenerationNumber = cbkChampionshipScheduleGenerationNumber;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * Must point at the visible screen for updateActivitiesGroup to refresh anything. No method
	 * here clears it, so it keeps the last screen set.
	 */
	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}
	
	/**
	 * Refreshes the current screen when its class is tied to groupName. The activity's canonical
	 * class name is compared with each target's, so only that exact class matches and subclasses
	 * do not. A match posts a runnable to the UI thread that calls onResume so the screen reloads
	 * its data; an unknown group, a null current activity or a non-matching screen does nothing.
	 */
	public void updateActivitiesGroup(String groupName) {
		if(currentActivity != null){
			if (BROADCASTS.equalsIgnoreCase(groupName)) {
				if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(LiveVideoActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
			        		 // The runnable reads currentActivity when it runs, not when it was
			        		 // posted; any Throwable, including a failed cast after the screen
			        		 // changed, is dropped here.
			        		 try {
			        			 ((LiveVideoActivity)currentActivity).onResume();
			        		 } catch (Throwable e) {
			        		 }
						}
					});
				}
			}else if(NEWS.equalsIgnoreCase(groupName)){
				if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(LeagueNotesActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((LeagueNotesActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}else if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(TopStoriesActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((TopStoriesActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}else if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(SchoolNewsActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((SchoolNewsActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}
			}else if(SCHEDULES.equalsIgnoreCase(groupName)){
				if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(WeekGamesActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((WeekGamesActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}
			}else if(STANDINGS_AND_POLLS.equalsIgnoreCase(groupName)){
				// Standings and polls refresh whichever of the four standings screens is current.
				if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(BcsActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((BcsActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}else if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(AccActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((AccActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}else if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(ApTopActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((ApTopActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}else if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(CoachesPollActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((CoachesPollActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}
			}else if(VIDEOS.equalsIgnoreCase(groupName)){
				// For the videos group, the home screen's handler receives MENU_CHANGE whatever
				// screen is current, and this runnable is posted before the screen-specific
				// refresh below; both run on the UI thread in posting order.
				currentActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try {
							HomeActivity.getHandler().sendEmptyMessage(HomeActivity.MENU_CHANGE);
						} catch (Throwable e) {
						}
					}		
						
				});
				
				if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(AccActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((AccActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}else if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(LiveVideoActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((LiveVideoActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}else if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(VideoActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((VideoActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}else if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(LiveVideoActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((LiveVideoActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}else if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(LiveVideoActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((LiveVideoActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}
			}else if(LIVE_VIDEOS.equalsIgnoreCase(groupName)){
				
				// Live videos refresh only the live video screen, the same action the broadcasts
				// group takes.
				if(currentActivity.getClass().getCanonicalName().equalsIgnoreCase(LiveVideoActivity.class.getCanonicalName())){
					currentActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try {
								((LiveVideoActivity)currentActivity).onResume();
							} catch (Throwable e) {
							}
						}		
							
					});
				}
			}
		}
		
	}

}
