/*
 * Adds tabs to a TabHost, one per screen activity, through a single shared MenuTabsData object
 * that getInstance creates on its first call. Each group method hands fixed activity classes to
 * addTab, which builds a tab spec whose content is an Intent for that activity. Each tag constant
 * serves both as the tab's identifier and as its visible label. addAllTabs only appends, so
 * calling it twice on the same TabHost adds every tab a second time.
 */
package com.dranetor.menu.tabs;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import com.dranetor.games.WeekGamesActivity;
import com.dranetor.more.AboutActivity;
import com.dranetor.more.AlertsActivity;
import com.dranetor.more.FeedbackActivity;
import com.dranetor.more.OutbackSteakhouseActivity;
import com.dranetor.news.LeagueNotesActivity;
import com.dranetor.news.SchoolNewsActivity;
import com.dranetor.news.TopStoriesActivity;
import com.dranetor.standings.AccActivity;
import com.dranetor.standings.ApTopActivity;
import com.dranetor.standings.BcsActivity;
import com.dranetor.standings.CoachesPollActivity;
import com.dranetor.tournament.AccBowlsActivity;
import com.dranetor.tournament.HavolineActivity;
import com.dranetor.tournament.SheduleActivity;
import com.dranetor.videos.LiveVideoActivity;
import com.dranetor.videos.VideoActivity;

/**
 * Adds the application's activities as tabs to a {@link TabHost}.
 */
public class MenuTabsData {

	public static final String TAB_SHEDULE = "Shedule";
	public static final String TAB_HAVOLINE = "Havoline";
	public static final String TAB_ACC_BOWLS = "ACC Bowls";

	public static final String TAB_WEEK_GAMES = "WeekGames";

	public static final String TAB_LEAGUE_NOTES = "League Notes";
	public static final String TAB_TOP_STORIES = "Top Stories";
	public static final String TAB_SCHOOL_NEWS = "School news";

	public static final String TAB_LIVE_VIDEO = "LiveVideo";
	public static final String TAB_VIDEOS = "Videos";

	public static final String TAB_ACC = "Acc";
	public static final String TAB_AP_TOP = "ApTop";
	public static final String TAB_COACHES_POLL = "Coachess";
	public static final String TAB_BCS = "Bcs";
	public static final String TAB_POSTSEASONS = "Postseasons";

	public static final String TAB_OUTBACK_STEACKHOUSE = "Outback Steakhouse";
	public static final String TAB_ABOUT = "About";
	public static final String TAB_ALERTS = "Alerts";
	public static final String TAB_FEEDBACK = "Feedback";

	/**
	 * Shared object, created lazily by getInstance.
	 */
	private static MenuTabsData instance;

	/**
	 * @return instance of this object
	 */
	public static MenuTabsData getInstance() {
		if (instance == null) {
			instance = new MenuTabsData();
		}
		return instance;
	}

	private MenuTabsData() {
	}

	/**
	 * TabHost keeps tabs in the order they are added, so this call order fixes tab indexes.
	 * Tournament 3, videos 2, news 3, games 1, standings 4 and more 4 give 17 tabs: Shedule is
	 * index 0 and Outback Steakhouse is index 16.
	 */
	public void addAllTabs(Context context, TabHost tabHost) {
		addTournamentTabs(context, tabHost);
		addVideousTabs(context, tabHost);
		addNewsTabs(context, tabHost);
		addGamesTabs(context, tabHost);
		addStandingsTabs(context, tabHost);
		addMoreTabs(context, tabHost);
	}

	/**
	 * Adds the three tournament tabs, in the order Shedule, Havoline, ACC Bowls.
	 */
	public void addTournamentTabs(Context context, TabHost tabHost) {
		addTab(context, tabHost, SheduleActivity.class, TAB_SHEDULE);
		addTab(context, tabHost, HavolineActivity.class, TAB_HAVOLINE);
		addTab(context, tabHost, AccBowlsActivity.class, TAB_ACC_BOWLS);
	}

	/**
	 * News tabs follow the two video tabs when addAllTabs is used, so League Notes lands at index
	 * 5.
	 */
	public void addNewsTabs(Context context, TabHost tabHost) {
		addTab(context, tabHost, LeagueNotesActivity.class, TAB_LEAGUE_NOTES);
		addTab(context, tabHost, TopStoriesActivity.class, TAB_TOP_STORIES);
		addTab(context, tabHost, SchoolNewsActivity.class, TAB_SCHOOL_NEWS);

	}

	public void addVideousTabs(Context context, TabHost tabHost) {
		addTab(context, tabHost, LiveVideoActivity.class, TAB_LIVE_VIDEO);
		addTab(context, tabHost, VideoActivity.class, TAB_VIDEOS);
	}

	/**
	 * A single tab for the week's games.
	 */
	public void addGamesTabs(Context context, TabHost tabHost) {
		addTab(context, tabHost, WeekGamesActivity.class, TAB_WEEK_GAMES);
	}

	/**
	 * Four standings tabs; under addAllTabs they take indexes 9 to 12.
	 */
	public void addStandingsTabs(Context context, TabHost tabHost) {
		addTab(context, tabHost, AccActivity.class,TAB_ACC);
		addTab(context, tabHost, ApTopActivity.class, TAB_AP_TOP);
		addTab(context, tabHost, CoachesPollActivity.class, TAB_COACHES_POLL);
		addTab(context, tabHost, BcsActivity.class, TAB_BCS);
	}

	/**
	 * The Outback Steakhouse tab is added last in this group, after About, Alerts and Feedback.
	 */
	public void addMoreTabs(Context context, TabHost tabHost) {
		addTab(context, tabHost, AboutActivity.class, TAB_ABOUT);
		addTab(context, tabHost, AlertsActivity.class, TAB_ALERTS);
		addTab(context, tabHost, FeedbackActivity.class, TAB_FEEDBACK);
		addTab(context, tabHost, OutbackSteakhouseActivity.class,
				TAB_OUTBACK_STEACKHOUSE);
	}

	public void addTab(Context context, TabHost tabHost,
			Class<?> activityClass, String tag) {
		// The same tag string becomes the tab id here and the indicator label below.
		TabHost.TabSpec leagueNotes = tabHost.newTabSpec(tag);
		// An explicit Intent, so the tab hosts that activity class inside the TabHost.
		Intent newIntent = new Intent().setClass(context, activityClass);
		leagueNotes.setContent(newIntent).setIndicator(tag);
		// The spec is appended at the end of the TabHost's current tabs.
		tabHost.addTab(leagueNotes);
	}
}
