/*
 * Keeps app-wide settings behind one lazily created singleton. Favorite sport and team ids,
 * per-feed expiration times and feed URLs are persisted in a private SharedPreferences file, while
 * the app-started and initial-config flags live only in static memory. Every persisted getter and
 * setter goes through getSharedPreferences(), which opens the file on first use from
 * ApplicationContext, so that context must be available before any of them is called. Stored sport
 * and team ids are compared against Sports and Teams ids to choose display names and Drawable
 * resources. Each setter writes with commit(), so the calling thread waits until the value is
 * saved.
 */
package com.dranetor.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.dranetor.ApplicationContext;
import com.dranetor.R;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;

public class ApplicationConfiguration {
	
	/**
	 * Volatile so that a thread passing the unlocked null check in getInstance() sees a fully
	 * constructed instance rather than a partly published one.
	 */
	private static volatile ApplicationConfiguration instance;
	
	/**
	 * Static and never persisted, so every new process starts with false until setAppStarted(true)
	 * is called.
	 */
	private static boolean appStarted = false;
	
	/**
	 * Null until the first getSharedPreferences() call fills it, so code should read it through
	 * that method rather than directly.
	 */
	private SharedPreferences sharedPreferences;
	
	/**
	 * Name of the preferences file; changing it points every getter at a new, empty file, and all
	 * settings fall back to their defaults.
	 */
	private static final String PREFS_PRIVATE = "PREFS_PRIVATE";
	
	/**
	 * Static even though it is read and written through instance methods; like appStarted it is
	 * false again after a process restart.
	 */
	private static boolean initialConfigDone = false;
	
	public static final String GOOGLE_ADS_PUBLISHER_ID = "YOUR_ADS_PUBLISHER_ID";
	public static final String GOOGLE_C2DM_SENDER_ID = "push-sender@mail.example";

	/**
	 * Each URL constant is both a public identifier and the preference key its getter and setter
	 * use, so changing a string value leaves any URL stored under the old key unreachable.
	 */
	public static final String URL_CFB_CHAMPIONSHIP_SCHEDULE = "URL_CFB_CHAMPIONSHIP_SCHEDULE";
	public static final String URL_CBK_CHAMPIONSHIP_SCHEDULE = "URL_CBK_CHAMPIONSHIP_SCHEDULE";
	public static final String URL_WCBK_CHAMPIONSHIP_SCHEDULE = "URL_WCBK_CHAMPIONSHIP_SCHEDULE";
	
	public static final String URL_CFB_CHAMPIONSHIP_ACCBOWLS = "URL_CFB_CHAMPIONSHIP_ACCBOWLS";
	
	public static final String URL_OUTBACK_STEAKHOUSE = "URL_OUTBACK_STEAKHOUSE";
	
	public static final String URL_CFB_CHAMPIONSHIP_HAVOLINE = "URL_CFB_CHAMPIONSHIP_HAVOLINE";
	
	public static final String URL_BROADCASTS = "URL_BROADCASTS";
	
	public static final String URL_NEWS = "URL_NEWS";
	
	public static final String URL_SCHEDULE = "URL_SCHEDULE";
	
	public static final String URL_STANDINGS = "URL_STANDINGS";
	
	public static final String URL_VIDEOS = "URL_VIDEOS";
	
	public static final String URL_LIVE_VIDEOS = "URL_LIVE_VIDEOS";
	
	public static final String URL_GAMETRACKER = "URL_GAMETRACKER";
	
	/**
	 * Display names that getFavoriteSportName() returns for the matching Sports ids.
	 */
	public static final String WOMEN_S_BASKETBALL = "Women's Basketball";
	public static final String MEN_S_BASKETBALL = "Men's Basketball";
	public static final String FOOTBALL = "Football";
	public static final String BASEBALL = "Baseball";
	
	// shared prefs
	
	private static final String SHARED_PREFS_BROADCASTS_EXPIRATION_TIME = "SHARED_PREFS_BROADCASTS_EXPIRATION_TIME";
	private static final String SHARED_PREFS_STANDINGS_AND_POLLS_EXPIRATION_TIME = "SHARED_PREFS_STANDINGS_AND_POLLS_EXPIRATION_TIME";
	private static final String SHARED_PREFS_LIVE_VIDEOS_EXPIRATION_TIME = "SHARED_PREFS_LIVE_VIDEOS_EXPIRATION_TIME";
	private static final String SHARED_PREFS_VIDEOS_EXPIRATION_TIME = "SHARED_PREFS_VIDEOS_EXPIRATION_TIME";
	private static final String SHARED_PREFS_SCHEDULES_EXPIRATION_TIME = "SHARED_PREFS_SCHEDULES_EXPIRATION_TIME";
	private static final String SHARED_PREFS_NEWS_EXPIRATION_TIME = "SHARED_PREFS_NEWS_EXPIRATION_TIME";
	/**
	 * The team and sport keys hold the int ids from Teams and Sports, not their names.
	 */
	private static final String SHARED_PREFS_FAVORITE_TEAM = "FAVORITE_TEAM";
	private static final String SHARED_PREFS_FAVORITE_SPORT = "FAVORITE_SPORT";
	private static final String SHARED_PREFS_GAMETRACKER_EXPIRATION_TIME = "SHARED_PREFS_GAMETRACKER_EXPIRATION_TIME";
	private static final String SHARED_PREFS_INITIAL_CONFIG_DONE = "SHARED_PREFS_INITIAL_CONFIG_DONE";
	
	
	/**
	 * Double-checked locking: the outer null test skips the lock once the instance exists, and the
	 * inner test stops two threads that both saw null from each creating an instance.
	 */
	public static ApplicationConfiguration getInstance() {
		if (instance == null) {
			synchronized (ApplicationConfiguration.class) {
				if (instance == null) {
					instance = new ApplicationConfiguration();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Opens the private file with the application-wide context on the first call and returns the
	 * cached object on later calls.
	 */
	public SharedPreferences getSharedPreferences() {
		if (sharedPreferences == null) {
			sharedPreferences = ApplicationContext.getContext().getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
		}
		return sharedPreferences;
	}
	
	/**
	 * Returns Sports.NONE's id when no favorite sport has been saved.
	 */
	public int getFavoriteSport() {
		return getSharedPreferences().getInt(SHARED_PREFS_FAVORITE_SPORT, Sports.NONE.getId());
	}
	
	/**
	 * Reads the stored id and maps it to one of the four display constants. For example,
	 * Sports.BASKETBALL_W's id gives "Women's Basketball", while NONE or any unlisted id gives an
	 * empty string rather than null.
	 */
	public String getFavoriteSportName() {
		int sport = getSharedPreferences().getInt(SHARED_PREFS_FAVORITE_SPORT, Sports.NONE.getId());
		if (sport == Sports.FOOTBALL.getId()) {
			return ApplicationConfiguration.FOOTBALL;
		} else if (sport == Sports.BASKETBALL_M.getId()) {
			return ApplicationConfiguration.MEN_S_BASKETBALL;
		} else if (sport == Sports.BASKETBALL_W.getId()) {
			return ApplicationConfiguration.WOMEN_S_BASKETBALL;
		} else if (sport == Sports.BASEBALL.getId()) {
			return ApplicationConfiguration.BASEBALL;
		} else {
			return "";
		}
	}
	
	/**
	 * Picks a selector drawable for the favorite sport, re-reading the preference in each branch.
	 * Only football and the two basketball ids have their own tests; baseball, NONE and any other
	 * id reach the else branch and get the same women's basketball selector.
	 */
	public Drawable getFavoriteSportDrawable(Context context) {
		Drawable icon = null;
		if (getFavoriteSport() == Sports.FOOTBALL.getId()) {
			icon = context.getResources().getDrawable(R.drawable.football_selector);
		} else if (getFavoriteSport() == Sports.BASKETBALL_M.getId()) {
			icon = context.getResources().getDrawable(R.drawable.basketball_m_selector);
		} else if (getFavoriteSport() == Sports.BASKETBALL_W.getId()) {
			icon = context.getResources().getDrawable(R.drawable.basketball_w_selector);
		} else {
			icon = context.getResources().getDrawable(R.drawable.basketball_w_selector);
		}
		return icon;
	}
	
	/**
	 * Compares the saved team id against each listed Teams id in turn and returns that team's
	 * selection icon. TEAM_WF is not tested by id, so its id and every id matched by no branch,
	 * including an unset favorite, reach the final branch and get the wf icon.
	 */
	public Drawable getFavouriteTeamDrawable(Context context) {
		Drawable icon = null;
		if (getFavoriteTeam() == Teams.TEAM_BC.getId()) {
			icon = context.getResources().getDrawable(R.drawable.bc_team_selection_icon);
		} else if (getFavoriteTeam() == Teams.TEAM_CLEM.getId()) {
			icon = context.getResources().getDrawable(R.drawable.clem_team_selection_icon);
		} else 	if (getFavoriteTeam() == Teams.TEAM_DEFAULT_ACC.getId()) {
			icon = context.getResources().getDrawable(R.drawable.acc_team_selection_icon);
		} else 	if (getFavoriteTeam() == Teams.TEAM_DUKE.getId()) {
			icon = context.getResources().getDrawable(R.drawable.duke_team_selection_icon);
		}else 	if (getFavoriteTeam() == Teams.TEAM_FSU.getId()) {
			icon = context.getResources().getDrawable(R.drawable.fsu_team_selection_icon);
		}else 	if (getFavoriteTeam() == Teams.TEAM_GT.getId()) {
			icon = context.getResources().getDrawable(R.drawable.gt_team_selection_icon);
		}else 	if (getFavoriteTeam() == Teams.TEAM_MIAMI.getId()) {
			icon = context.getResources().getDrawable(R.drawable.miami_team_selection_icon);
		}else 	if (getFavoriteTeam() == Teams.TEAM_NCSU.getId()) {
			icon = context.getResources().getDrawable(R.drawable.ncsu_team_selection_icon);
		}else 	if (getFavoriteTeam() == Teams.TEAM_UM.getId()) {
			icon = context.getResources().getDrawable(R.drawable.um_team_selection_icon);
		}else 	if (getFavoriteTeam() == Teams.TEAM_UNC.getId()) {
			icon = context.getResources().getDrawable(R.drawable.unc_team_selection_icon);
		}else 	if (getFavoriteTeam() == Teams.TEAM_UVA.getId()) {
			icon = context.getResources().getDrawable(R.drawable.uva_team_selection_icon);
		}else 	if (getFavoriteTeam() == Teams.TEAM_VT.getId()) {
			icon = context.getResources().getDrawable(R.drawable.vt_team_selection_icon);
		} else {
			icon = context.getResources().getDrawable(R.drawable.wf_team_selection_icon);
		}
	
		return icon;
	}
	
	/**
	 * Compares the given name against each Teams name, ignoring case. A null name matches nothing,
	 * because equalsIgnoreCase returns false for null, so it falls through to the sport-based
	 * icons just as an unknown name does.
	 */
	public Drawable getFavouriteTeamDrawableByTeamName(Context context, String team) {
		Drawable icon = null;
		// check team
		if (Teams.TEAM_BC.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.bc_team_selection_icon);
		} else if (Teams.TEAM_CLEM.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.clem_team_selection_icon);
		} else if (Teams.TEAM_DEFAULT_ACC.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.acc_team_selection_icon);
		} else if (Teams.TEAM_DUKE.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.duke_team_selection_icon);
		}else if (Teams.TEAM_FSU.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.fsu_team_selection_icon);
		}else if (Teams.TEAM_GT.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.gt_team_selection_icon);
		}else if (Teams.TEAM_MIAMI.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.miami_team_selection_icon);
		}else if (Teams.TEAM_NCSU.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.ncsu_team_selection_icon);
		}else if (Teams.TEAM_UM.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.um_team_selection_icon);
		}else if (Teams.TEAM_UNC.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.unc_team_selection_icon);
		}else if (Teams.TEAM_UVA.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.uva_team_selection_icon);
		}else if (Teams.TEAM_VT.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.vt_team_selection_icon);
		}else if (Teams.TEAM_WF.getName().equalsIgnoreCase(team)) {
			icon = context.getResources().getDrawable(R.drawable.wf_team_selection_icon);
		} else if (getFavoriteSport() == Sports.FOOTBALL.getId()){
			icon = context.getResources().getDrawable(R.drawable.football);
		} else {
			icon = context.getResources().getDrawable(R.drawable.basketball);
		}	
	
		return icon;
	}
	
	/**
	 * commit() writes synchronously and its boolean result is dropped, so a failed write goes
	 * unreported; every setter in this class works the same way.
	 */
	public void setFavoriteSport(int sport) {
			getSharedPreferences().edit().putInt(SHARED_PREFS_FAVORITE_SPORT, sport).commit();
	}
	
	/**
	 * Returns TEAM_NONE's id until a team has been saved.
	 */
	public int getFavoriteTeam() {
		return getSharedPreferences().getInt(SHARED_PREFS_FAVORITE_TEAM, Teams.TEAM_NONE.getId());
	}
	
	public void setFavoriteTeam(int team) {
		 getSharedPreferences().edit().putInt(SHARED_PREFS_FAVORITE_TEAM, team).commit();
	}
	
	
	/**
	 * Each expiration getter returns 0 when its key was never written; otherwise it returns
	 * whatever the matching setter last stored, in the same unit, since this class does no
	 * conversion.
	 */
	public long getNewsExpirationTime() {
		return getSharedPreferences().getLong(SHARED_PREFS_NEWS_EXPIRATION_TIME, 0);
	}
	
	/**
	 * Stores the value as given; nothing in this class compares it with the current time.
	 */
	public void setNewsExpirationTime(long lastUpdateTime) {
		getSharedPreferences().edit().putLong(SHARED_PREFS_NEWS_EXPIRATION_TIME, lastUpdateTime).commit();
	}
	
	public long getSchedulesExpirationTime() {
		return getSharedPreferences().getLong(SHARED_PREFS_SCHEDULES_EXPIRATION_TIME, 0);
	}
	
	public void setSchedulesExpirationTime(long lastUpdateTime) {
		getSharedPreferences().edit().putLong(SHARED_PREFS_SCHEDULES_EXPIRATION_TIME, lastUpdateTime).commit();
	}
	
	public long getVideosExpirationTime() {
		return getSharedPreferences().getLong(SHARED_PREFS_VIDEOS_EXPIRATION_TIME, 0);
	}
	
	public void setVideosExpirationTime(long lastUpdateTime) {
		getSharedPreferences().edit().putLong(SHARED_PREFS_VIDEOS_EXPIRATION_TIME, lastUpdateTime).commit();
	}
	
	public long getLiveVideosExpirationTime() {
		return getSharedPreferences().getLong(SHARED_PREFS_LIVE_VIDEOS_EXPIRATION_TIME, 0);
	}
	
	public void setLiveVideosExpirationTime(long lastUpdateTime) {
		getSharedPreferences().edit().putLong(SHARED_PREFS_LIVE_VIDEOS_EXPIRATION_TIME, lastUpdateTime).commit();
	}
	
	public long getStandingsAndPollsExpirationTime() {
		return getSharedPreferences().getLong(SHARED_PREFS_STANDINGS_AND_POLLS_EXPIRATION_TIME, 0);
	}
	
	public void setStandingsAndPollsExpirationTime(long lastUpdateTime) {
		getSharedPreferences().edit().putLong(SHARED_PREFS_STANDINGS_AND_POLLS_EXPIRATION_TIME, lastUpdateTime).commit();
	}
	
	public long getBroadcastsExpirationTime() {
		return getSharedPreferences().getLong(SHARED_PREFS_BROADCASTS_EXPIRATION_TIME, 0);
	}
	
	public void setBroadcastsExpirationTime(long lastUpdateTime) {
		getSharedPreferences().edit().putLong(SHARED_PREFS_BROADCASTS_EXPIRATION_TIME, lastUpdateTime).commit();
	}
	
	public long getGametrackerExpirationTime() {
		// Unlike the other expiration getters, this one falls back to 30000 (1000*30) instead of 0
		// when nothing is stored.
		return getSharedPreferences().getLong(SHARED_PREFS_GAMETRACKER_EXPIRATION_TIME, 1000*30); // 30 sec default
	}
	
	public void setGametrackerExpirationTime(long lastUpdateTime) {
		getSharedPreferences().edit().putLong(SHARED_PREFS_GAMETRACKER_EXPIRATION_TIME, lastUpdateTime).commit();
	}
	
	/**
	 * URL getters return an empty string, not null, for a key that was never set, so callers can
	 * detect an unconfigured URL with isEmpty().
	 */
	public String getUrlCfbChampionshipSchedule() {
		return getSharedPreferences().getString(URL_CFB_CHAMPIONSHIP_SCHEDULE, "");
	}
	
	public void setUrlCfbChampionshipSchedule(String url) {
		getSharedPreferences().edit().putString(URL_CFB_CHAMPIONSHIP_SCHEDULE, url).commit();
	}
	
	public String getUrlCbkChampionshipSchedule() {
		return getSharedPreferences().getString(URL_CBK_CHAMPIONSHIP_SCHEDULE, "");
	}
	
	public void setUrlCbkChampionshipSchedule(String url) {
		getSharedPreferences().edit().putString(URL_CBK_CHAMPIONSHIP_SCHEDULE, url).commit();
	}
	
	public String getUrlWcbkChampionshipSchedule() {
		return getSharedPreferences().getString(URL_WCBK_CHAMPIONSHIP_SCHEDULE, "");
	}
	
	public void setUrlWcbkChampionshipSchedule(String url) {
		getSharedPreferences().edit().putString(URL_WCBK_CHAMPIONSHIP_SCHEDULE, url).commit();
	}
	
	public String getUrlCfbChampionshipAccbowls() {
		return getSharedPreferences().getString(URL_CFB_CHAMPIONSHIP_ACCBOWLS, "");
	}
	
	public void setUrlCfbChampionshipAccbowls(String url) {
		getSharedPreferences().edit().putString(URL_CFB_CHAMPIONSHIP_ACCBOWLS, url).commit();
	}
	
	public String getUrlOutbackSteakhouse() {
		return getSharedPreferences().getString(URL_OUTBACK_STEAKHOUSE, "");
	}
	
	public void setUrlOutbackSteakhouse(String url) {
		getSharedPreferences().edit().putString(URL_OUTBACK_STEAKHOUSE, url).commit();
	}
	
	public String getUrlCfbChampionshipHavoline() {
		return getSharedPreferences().getString(URL_CFB_CHAMPIONSHIP_HAVOLINE, "");
	}
	
	public void setUrlCfbChampionshipHavoline(String url) {
		getSharedPreferences().edit().putString(URL_CFB_CHAMPIONSHIP_HAVOLINE, url).commit();
	}
	
	public String getUrlBroadcasts() {
		return getSharedPreferences().getString(URL_BROADCASTS, "");
	}
	
	public void setUrlBroadcasts(String url) {
		getSharedPreferences().edit().putString(URL_BROADCASTS, url).commit();
	}
	
	public String getUrlNews() {
		return getSharedPreferences().getString(URL_NEWS, "");
	}
	
	public void setUrlNews(String url) {
		getSharedPreferences().edit().putString(URL_NEWS, url).commit();
	}
	
	public String getUrlSchedule() {
		return getSharedPreferences().getString(URL_SCHEDULE, "");
	}
	
	public void setUrlSchedule(String url) {
		getSharedPreferences().edit().putString(URL_SCHEDULE, url).commit();
	}
	
	public String getUrlStandings() {
		return getSharedPreferences().getString(URL_STANDINGS, "");
	}
	
	public void setUrlStandings(String url) {
		getSharedPreferences().edit().putString(URL_STANDINGS, url).commit();
	}
	
	public String getUrlVideos() {
		return getSharedPreferences().getString(URL_VIDEOS, "");
	}
	
	public void setUrlVideos(String url) {
		getSharedPreferences().edit().putString(URL_VIDEOS, url).commit();
	}
	
	public String getUrlLiveVideos() {
		return getSharedPreferences().getString(URL_LIVE_VIDEOS, "");
	}
	
	public void setUrlLiveVideos(String url) {
		getSharedPreferences().edit().putString(URL_LIVE_VIDEOS, url).commit();
	}
	
	public String getUrlGametracker() {
		return getSharedPreferences().getString(URL_GAMETRACKER, "");
	}
	
	public void setUrlGametracker(String url) {
		getSharedPreferences().edit().putString(URL_GAMETRACKER, url).commit();
	}

	/**
	 * Indicates whether the initial configuration has been done. Stored in memory only
	 * @return (true) if the initial configuration is done
	 */
	public boolean isInitialConfigDone() {
		// Reads the static flag, so every caller sees the same value whichever reference it holds,
		// and the value is lost when the process ends.
		return initialConfigDone;
	}

	/**
	 * Sets the status of initialization. Stored in memory only
	 * @param initialConfigDone (true) if the initial configuration is done
	 */
	public void setInitialConfigDone(boolean initialConfigDone) {
		ApplicationConfiguration.initialConfigDone = initialConfigDone;
	}

	/**
	 * Static, unlike the initial-config setter, so it can be called without first obtaining the
	 * singleton.
	 */
	public static void setAppStarted(boolean appStarted) {
		ApplicationConfiguration.appStarted = appStarted;
	}

	/**
	 * Indicates the status of app (whether it is started or not). Stored in memory only
	 * @return (true) if the app is started
	 */
	public static boolean isAppStarted() {
		return appStarted;
	}
}
