/*
 * Builds and caches the two-level navigation menu of the home screen, a top row of sections and,
 * for each section, a row of sub-items whose click handlers switch the tab host to a tab and post
 * a message to that tab's activity handler. getMenuItems assembles the top row, and each section
 * item carries a listener that, when clicked, rebuilds that section's sub-list, hands it to
 * HomeActivity.setSubMenuData, and then fires one default sub-item. Every item is created once and
 * stored in menuHashMap under its label, so later rebuilds reuse the same objects. The favorite
 * sport read from ApplicationConfiguration decides which first section, live-video label, week
 * list and standings list are shown. oldSport records the sport at the last rebuild so
 * changedMenuItems can swap only the first section.
 */
package com.dranetor.menu;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.games.WeekGamesActivity;
import com.dranetor.layout.AbstractActivity;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.VideoGroup;
import com.dranetor.layout.model.Week;
import com.dranetor.layout.model.util.GameDateFormatter;
import com.dranetor.menu.tabs.MenuTabsData;
import com.dranetor.news.LeagueNotesActivity;
import com.dranetor.news.SchoolNewsActivity;
import com.dranetor.news.TopStoriesActivity;
import com.dranetor.standings.AccActivity;
import com.dranetor.standings.ApTopActivity;
import com.dranetor.standings.BcsActivity;
import com.dranetor.standings.CoachesPollActivity;
import com.dranetor.videos.LiveVideoActivity;
import com.dranetor.videos.VideoActivity;
import com.flurry.android.FlurryAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Reached only through getInstance, so the item cache and the top-level list persist across every
 * menu rebuild for the life of the process.
 */
public final class SlidingMenuData {

	/**
	 * Favorite sport id seen when the top row was last built or compared; it starts at 0 until the
	 * first call to getMenuItems or sameAsOldSport.
	 */
	private Integer oldSport = 0;

	private SlidingMenuData() {
	};
	
	private static SlidingMenuData instance = null;

	/**
	 * Creates the single instance lazily on first use and returns that same instance on every
	 * later call.
	 */
	public static SlidingMenuData getInstance() {
		if (instance == null) {
			instance = new SlidingMenuData();
		}
		return instance;
	}

	public void setOldSport(Integer oldSport) {
		this.oldSport = oldSport;
	}

	public Integer getOldSport() {
		return oldSport;
	}

	/**
	 * Reports whether the favorite sport still matches oldSport and, when it differs, stores the
	 * new value, so a second call right after a change returns true.
	 */
	public boolean sameAsOldSport() {
		Integer newSport = ApplicationConfiguration.getInstance()
				.getFavoriteSport();
		boolean res = oldSport == newSport;
		if (!res) {
			setOldSport(newSport);
		}
		return res;
	}

	// Level 0
	public static final String CHAMPIONSSHIP = "Championships";
	public static final String TOURNAMENT = "Tournaments";
	public static final String VIDEOS = "Videos";
	public static final String NEWS = "News";
	public static final String GAMES = "Games";
	public static final String STANDINGS = "Standings";
	public static final String MORE = "More";

	// Level 1 Tournaments
	public static final String SCHEDULE = "Schedule";
	public static final String HAVOLINE = "Havoline";

	// Level 1 Championships
	public static final String ACC_BOWLS = "ACC Bowls";
	public static final String BCS = "BCS";
	public static final String POSTSEASONS = "Postseasons";

	// Level 1 Videos
	public static final String LIVE_FOOTBALL = "Live Football";
	public static final String LIVE_BASKETBALL = "Live Basketball";

	//Level 1 Games and Scores
	public static final String WEEK = "Week ";

	//Level 1 Standings
	public static final String ACC = "ACC";
	public static final String AP_TOP_25 = "AP TOP 25";
	public static final String COACHES_POLL = "Coaches Poll";

	// Level 1 More
	public static final String FEEDBACK = "Feedback";
	public static final String ABOUT = "About";

	// Level 1 News
	public static final String LEAGUE_NOTES = "League Notes";
	public static final String TOP_STORIES = "Top Stories";
	public static final String SCHOOL_NEWS = "School news";

	public final static String OUTBACK_STEACKHOUSE = "Outback Steakhouse";
	public final static String ALERTS = "Alerts";
	
	/**
	 * Cache of every created item keyed by its label (or by title for video groups), shared by all
	 * builder methods; labels such as Schedule, Havoline, ACC and AP TOP 25 are reused across
	 * sports, so the first item created under a key is the one every later list gets.
	 */
	private HashMap<String, SlidingMenuItem> menuHashMap = new HashMap<String, SlidingMenuItem>();

	/**
	 * Top-row list returned by getMenuItems; the same list object is cleared and refilled on each
	 * call and edited in place by changedMenuItems.
	 */
	ArrayList<SlidingMenuItem> menuItems = new ArrayList<SlidingMenuItem>();
	
	/**
	 * Rebuilds the top row in a fixed order of six entries: Championships or Tournaments, Videos,
	 * News, Games, Standings, More. Records the current sport first so a later changedMenuItems
	 * compares against this build.
	 */
	public ArrayList<SlidingMenuItem> getMenuItems() {
		menuItems.clear();
		oldSport = ApplicationConfiguration.getInstance().getFavoriteSport();
		// Slot 0 depends on the sport and is the only slot changedMenuItems replaces.
		menuItems.add(getTournamentOrChampionships());

		if (!menuHashMap.containsKey(VIDEOS)) {
			menuHashMap.put(VIDEOS,
					new SlidingMenuItem(VIDEOS,
							R.drawable.top_nav_videos_off,
							R.drawable.top_nav_videos_on,
							new SlidingMenuItemOnClickListener() {

								// Rebuilds the video sub-list at click time, so new video groups
								// appear; the list passed to the constructor below is only the one
								// built when the item was first cached.
								@Override
								public void onItemClickListener() { // Videos

									ArrayList<SlidingMenuItem> menuData = getVideosMenuItems();
									HomeActivity.setSubMenuData(menuData);
									String nameMenuItem = SlidingMenuData.LIVE_FOOTBALL;
									if (ApplicationConfiguration.getInstance()
											.getFavoriteSport() != Sports.FOOTBALL
											.getId()) {
										nameMenuItem = SlidingMenuData.LIVE_BASKETBALL;
									}
									// With more than one entry the gallery is moved to index 1,
									// which is where getVideosMenuItems inserts the live item for
									// football.
									if (menuData.size() > 1) {
										HomeActivity.subMenu.getGallery()
												.setSelection(1);
									}
									// Looks the live item up by label rather than by position
									// because its index differs per sport; nothing is fired when
									// no label matches.
									SlidingMenuItem item = getMenuItemByName(
											menuData, nameMenuItem);
									if (item != null) {
										item.slidingMenuItemOnClickListener
												.onItemClickListener();
									}

								}
							}, getVideosMenuItems()));
		}
		menuItems.add(menuHashMap.get(VIDEOS));

		if (!menuHashMap.containsKey(NEWS)) {
			menuHashMap.put(NEWS, new SlidingMenuItem(NEWS,
					R.drawable.top_nav_news_off, R.drawable.top_nav_news_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							//NEWS
							ArrayList<SlidingMenuItem> menuData = getNewsMenuItems();
							HomeActivity.setSubMenuData(menuData);
							// An empty sub-list leaves the content tab unchanged; otherwise the
							// first sub-item (League Notes) opens by default.
							if (menuData.size() != 0) {
								menuData.get(0).slidingMenuItemOnClickListener
										.onItemClickListener();
							}

						}
					}, getNewsMenuItems()));
		}
		menuItems.add(menuHashMap.get(NEWS));

		if (!menuHashMap.containsKey(GAMES)) {
			// Week items built at creation time become the item's initial sub-list; the click
			// handler below rebuilds them so newly loaded weeks are included.
			final ArrayList<SlidingMenuItem> weeks = getGamesMenuItems();
			menuHashMap.put(GAMES,
					new SlidingMenuItem(GAMES,
							R.drawable.top_nav_scores_off,
							R.drawable.top_nav_scores_on,
							new SlidingMenuItemOnClickListener() {

								@Override
								public void onItemClickListener() { // Games

									ArrayList<SlidingMenuItem> menuData = getGamesMenuItems();
									HomeActivity.setSubMenuData(menuData);
									if (menuData.size() != 0) {
										// The week index computed from today's date is used both
										// for the gallery selection and to choose which week item
										// to fire.
										final int currentTabWeek = getCurrentTabWeek();
										HomeActivity.subMenu.getGallery()
												.setSelection(currentTabWeek);
										// getCurrentTabWeek is bounded by the schedule weeks,
										// while a basketball menu is built from another week list,
										// so the index is checked before get() to avoid going past
										// the end.
										if (currentTabWeek < menuData.size()) {
											SlidingMenuItem item = menuData
													.get(currentTabWeek);
											if (item != null) {
												item.slidingMenuItemOnClickListener
														.onItemClickListener();
											}
										}

									} else {
										// With no week items the games tab still opens and its
										// handler gets the selected gallery index plus one as the
										// message code.
										HomeActivity.tabHost
												.setCurrentTabByTag(MenuTabsData.TAB_WEEK_GAMES);
										WeekGamesActivity
												.getInstance()
												.getStateHandler()
												.sendEmptyMessage(
														HomeActivity.subMenu
																.getSelectedIndex() + 1);
									}

								}
							}, weeks));
		}
		menuItems.add(menuHashMap.get(GAMES));

		if (!menuHashMap.containsKey(STANDINGS)) {
			menuHashMap.put(STANDINGS, new SlidingMenuItem(STANDINGS,
					R.drawable.top_nav_standings_off,
					R.drawable.top_nav_standings_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							// STANDINGS
							ArrayList<SlidingMenuItem> menuData = getStadingsMenuItems();
							HomeActivity.setSubMenuData(menuData);
							// ACC sits at index 1 in both the football list (BCS, ACC, ...) and
							// the basketball list (AP TOP 25, ACC, ...), so selecting 1 lines up
							// with the item fired below.
							HomeActivity.subMenu.getGallery().setSelection(1);
							SlidingMenuItem item = getMenuItemByName(menuData,
									SlidingMenuData.ACC);
							if (item != null) {
								item.slidingMenuItemOnClickListener
										.onItemClickListener();
							}

						}
					}, getStadingsMenuItems()));
		}
		menuItems.add(menuHashMap.get(STANDINGS));

		if (!menuHashMap.containsKey(MORE)) {
			menuHashMap.put(MORE, new SlidingMenuItem(MORE,
					R.drawable.top_nav_more_off, R.drawable.top_nav_more_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							ArrayList<SlidingMenuItem> menuData = getMoreMenuItems();
							HomeActivity.setSubMenuData(menuData);
							// The first sub-item, Feedback, opens by default.
							if (menuData.size() != 0) {
								menuData.get(0).slidingMenuItemOnClickListener
										.onItemClickListener();
							}

						}
					}, getMoreMenuItems()));
		}
		menuItems.add(menuHashMap.get(MORE));
		return menuItems;
	}

	/**
	 * Picks the index of the schedule week that contains today. It scans for the first week whose
	 * start date is after now, then returns the week before it. Example with three weeks: if now
	 * falls after week 2 starts but before week 3, the loop stops at i = 2 and 1 is returned. If
	 * no week starts in the future the loop ends at i = size and size - 1 (the last week) is
	 * returned; an empty list returns 0.
	 */
	private int getCurrentTabWeek() {
		Date date = null;
		// Start dates are parsed as "yyyy-MM-dd", which yields midnight local time, so on the day
		// a week starts, dateNow is already not before it.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		Date dateNow = c.getTime();
		List<Week> weeks = DataModel.getInstance().getScheduleWeeks();
		int i = 0;
		for (i = 0; i < weeks.size(); i++) {
			try {
				date = formatter.parse(weeks.get(i).getStartDate());
				// Only the first future week matters; the break keeps i pointing at it.
				if (dateNow.before(date)) {
					if (ApplicationConfiguration.getInstance()
							.getFavoriteSportName()
							.equalsIgnoreCase(ApplicationConfiguration.FOOTBALL)) {
						if (i > 0) {
							// Date.getDay() counts Sunday as 0, so values below 3 are Sunday,
							// Monday and Tuesday. On those days a football schedule steps back one
							// more week: with i = 2 it becomes 1 and the method returns 0, keeping
							// the previous weekend's games shown early in the week.
							if (dateNow.getDay() < 3) {
								i--;
							}
						}
					}
					break;
				}
			} catch (ParseException e) {
				// Any start date that fails to parse makes the whole method fall back to the first
				// week.
				e.printStackTrace();
				return 0;
			}

		}
		// i == 0 means even the first week has not started yet, so week 0 is shown instead of a
		// negative index.
		if (i == 0) {
			return i;
		} else {
			return i - 1;
		}
	}

	/**
	 * Returns the cached Championships item for football and the cached Tournaments item for any
	 * other sport, creating it on first request.
	 */
	private SlidingMenuItem getTournamentOrChampionships() {
		// Championships for football, Tournaments otherwise
		if (ApplicationConfiguration.getInstance().getFavoriteSport() == Sports.FOOTBALL
				.getId()) {
			if (!menuHashMap.containsKey(CHAMPIONSSHIP)) {
				menuHashMap.put(CHAMPIONSSHIP, new SlidingMenuItem(
						CHAMPIONSSHIP, R.drawable.top_nav_championship_off,
						R.drawable.top_nav_championship_on,
						new SlidingMenuItemOnClickListener() {

							@Override
							public void onItemClickListener() {

								ArrayList<SlidingMenuItem> menuData = getChampionshipsMenuItems();
								HomeActivity.setSubMenuData(menuData);
								if (menuData.size() != 0) {
									menuData
											.get(0).slidingMenuItemOnClickListener
											.onItemClickListener();
								}
							}
						}, getChampionshipsMenuItems()));
			}
			return menuHashMap.get(CHAMPIONSSHIP);
		} else {
			if (!menuHashMap.containsKey(TOURNAMENT)) {
				menuHashMap.put(TOURNAMENT, new SlidingMenuItem(TOURNAMENT,
						R.drawable.top_nav_tournament_off,
						R.drawable.top_nav_tournament_on,
						new SlidingMenuItemOnClickListener() {

							@Override
							public void onItemClickListener() {
								ArrayList<SlidingMenuItem> menuData = getTournamentMenuItems();
								HomeActivity.setSubMenuData(menuData);
								if (menuData.size() != 0) {
									menuData
											.get(0).slidingMenuItemOnClickListener
											.onItemClickListener();
								}
								
								// Logs a separate analytics event for the men's or women's
								// tournament view; other sport names log nothing.
								if (ApplicationConfiguration.MEN_S_BASKETBALL.equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName())) {
									FlurryAgent.logEvent("MENS_TOURNAMENT_VIEW");
								} else if (ApplicationConfiguration.WOMEN_S_BASKETBALL.equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName())) {
									FlurryAgent.logEvent("WOMENS_TOURNAMENT_VIEW");
								}
							}
						}, getTournamentMenuItems()));
				
				// The tournament logo is applied only when the item is first created, so the
				// drawables stay those of whichever basketball sport was favorite at that time.
				if (ApplicationConfiguration.getInstance().getFavoriteSportName().equalsIgnoreCase(ApplicationConfiguration.MEN_S_BASKETBALL)) {
					SlidingMenuItem item = menuHashMap.get(TOURNAMENT);
					item.setDrawableOff(R.drawable.acc_mbb_tournament_logo);
					item.setDrawableOn(R.drawable.acc_mbb_tournament_logo);
				} else if (ApplicationConfiguration.getInstance().getFavoriteSportName().equalsIgnoreCase(ApplicationConfiguration.WOMEN_S_BASKETBALL)) {
					SlidingMenuItem item = menuHashMap.get(TOURNAMENT);
					item.setDrawableOff(R.drawable.acc_wbb_tournament_logo);
					item.setDrawableOn(R.drawable.acc_wbb_tournament_logo);
				}
			}
			return menuHashMap.get(TOURNAMENT);
		}
	}

	/**
	 * Replaces slot 0 of the top row when the favorite sport changed since the last build, leaving
	 * the other five cached items untouched. The list must already be filled by getMenuItems,
	 * since remove(0) on an empty list throws.
	 */
	public void changedMenuItems() {
		if (!sameAsOldSport()) {
			menuItems.remove(0);
			menuItems.add(0, getTournamentOrChampionships());
		}
	}

	// Level 1 Tournaments
	public ArrayList<SlidingMenuItem> getTournamentMenuItems() {
		// Tournament sub-list: Schedule then Havoline, both under keys shared with the
		// championships list.
		ArrayList<SlidingMenuItem> menuItems = new ArrayList<SlidingMenuItem>();
		// Whichever of the tournament or championships builders runs first creates the Schedule
		// item; the other reuses it.
		if (!menuHashMap.containsKey(SCHEDULE)) {
			menuHashMap.put(SCHEDULE, new SlidingMenuItem(SCHEDULE,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost
									.setCurrentTabByTag(MenuTabsData.TAB_SHEDULE);
						}
					}));
		}
		menuItems.add(menuHashMap.get(SCHEDULE));
		
		if (!menuHashMap.containsKey(HAVOLINE)) {
			menuHashMap.put(HAVOLINE, new SlidingMenuItem(HAVOLINE,
					R.drawable.sub_nav_off,
					R.drawable.sub_nav_on, new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost.setCurrentTabByTag(MenuTabsData.TAB_HAVOLINE);
						}
					}));
		}
		menuItems.add(menuHashMap.get(HAVOLINE));
		return menuItems;
	}

	// Level 1 Championships
	public ArrayList<SlidingMenuItem> getChampionshipsMenuItems() {
		// Championship sub-list in order Schedule, ACC Bowls, Havoline; Schedule and Havoline are
		// the same cached objects the tournament list returns.
		ArrayList<SlidingMenuItem> menuItems = new ArrayList<SlidingMenuItem>();
		if (!menuHashMap.containsKey(SCHEDULE)) {
			menuHashMap.put(SCHEDULE, new SlidingMenuItem(SCHEDULE,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost
									.setCurrentTabByTag(MenuTabsData.TAB_SHEDULE);
						}
					}));
		}
		menuItems.add(menuHashMap.get(SCHEDULE));
		if (!menuHashMap.containsKey(ACC_BOWLS)) {
			menuHashMap.put(ACC_BOWLS, new SlidingMenuItem(ACC_BOWLS,
					R.drawable.sub_nav_off,
					R.drawable.sub_nav_on, new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost.setCurrentTabByTag(MenuTabsData.TAB_ACC_BOWLS);
						}
					}));
		}
		menuItems.add(menuHashMap.get(ACC_BOWLS));
		
		if (!menuHashMap.containsKey(HAVOLINE)) {
			menuHashMap.put(HAVOLINE, new SlidingMenuItem(HAVOLINE,
					R.drawable.sub_nav_off,
					R.drawable.sub_nav_on, new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost.setCurrentTabByTag(MenuTabsData.TAB_HAVOLINE);
						}
					}));
		}
		menuItems.add(menuHashMap.get(HAVOLINE));
		return menuItems;

	}

	// Level 1 Videos
	public ArrayList<SlidingMenuItem> getVideosMenuItems() {
		// One item per video group from DataModel, in model order, followed by the live-video item
		// at a sport-dependent position. Each group item opens the videos tab and sends the
		// gallery's selected index as the message code.
		ArrayList<SlidingMenuItem> menuItems = new ArrayList<SlidingMenuItem>();
		List<VideoGroup> videoGroups = DataModel.getInstance().getVideoGroups();
		for (VideoGroup vg : videoGroups) {
			if (!menuHashMap.containsKey(vg.getTitle())) {
				// A group with a null or empty title is shown as "Loading" but cached under its
				// own title, so that title key maps to the placeholder until the cache is dropped.
				if (vg.getTitle() == null || vg.getTitle().equals("")) {
					menuHashMap.put(
							vg.getTitle(),
							new SlidingMenuItem("Loading",
									R.drawable.sub_nav_off,
									R.drawable.sub_nav_on,
									new SlidingMenuItemOnClickListener() {

										@Override
										public void onItemClickListener() {
											HomeActivity.tabHost
													.setCurrentTabByTag(MenuTabsData.TAB_VIDEOS);
											VideoActivity
													.getInstance()
													.getStateHandler()
													.sendEmptyMessage(
															HomeActivity.subMenu
																	.getSelectedIndex());
										}
									}));
				} else {
					menuHashMap.put(
							vg.getTitle(),
							new SlidingMenuItem(vg.getTitle(),
									R.drawable.sub_nav_off,
									R.drawable.sub_nav_on,
									new SlidingMenuItemOnClickListener() {
										@Override
										public void onItemClickListener() {
											HomeActivity.tabHost
													.setCurrentTabByTag(MenuTabsData.TAB_VIDEOS);
											VideoActivity
													.getInstance()
													.getStateHandler()
													.sendEmptyMessage(
															HomeActivity.subMenu
																	.getSelectedIndex());
										}
									}));
				}

			}
			// Items are looked up by title on every call, so a group whose title is already cached
			// reuses its existing item even if that item was built under another label.
			menuItems.add(menuHashMap.get(vg.getTitle()));
		}
		// Live label is chosen by sport; it is one of two constants.
		String menuItemLable = null;
		if (ApplicationConfiguration.getInstance().getFavoriteSport() == Sports.FOOTBALL
				.getId()) {
			menuItemLable = LIVE_FOOTBALL;
		} else {
			menuItemLable = LIVE_BASKETBALL;
		}
		if (!menuHashMap.containsKey(menuItemLable)) {
			if (menuItemLable == null || menuItemLable.equals("")) {
				menuHashMap.put(menuItemLable, new SlidingMenuItem("Loading",
						R.drawable.sub_nav_off, R.drawable.sub_nav_on,
						new SlidingMenuItemOnClickListener() {

							@Override
							public void onItemClickListener() {
								HomeActivity.tabHost
										.setCurrentTabByTag(MenuTabsData.TAB_LIVE_VIDEO);
								LiveVideoActivity.getInstance()
										.getStateHandler()
										.sendEmptyMessage(1);

							}
						}));
			} else {
				menuHashMap.put(menuItemLable, new SlidingMenuItem(menuItemLable, R.drawable.sub_nav_off, R.drawable.sub_nav_on, new SlidingMenuItemOnClickListener() {
					
					@Override
					public void onItemClickListener() {
						HomeActivity.tabHost
								.setCurrentTabByTag(MenuTabsData.TAB_LIVE_VIDEO);
						LiveVideoActivity.getInstance()
								.getStateHandler()
								.sendEmptyMessage(1);
						
					}
				}));
				
			}

		}
		SlidingMenuItem menuItem = menuHashMap.get(menuItemLable);

		// For football, live video is inserted at index 1, right after the first group; for men's
		// basketball it goes at index 3.
		if (menuItems.size() != 0) {
			if (ApplicationConfiguration.getInstance().getFavoriteSport() == Sports.BASKETBALL_M
					.getId()) {
				menuItems.add(3, menuItem);
			} else if (ApplicationConfiguration.getInstance()
					.getFavoriteSport() == Sports.BASKETBALL_W.getId()) {
			} else {
				menuItems.add(1, menuItem);
			}
		} else {
			// With no video groups the live item is the only entry, whatever the sport.
			menuItems.add(menuItem);
		}
		return menuItems;
	}

	// Level 1 News
	public ArrayList<SlidingMenuItem> getNewsMenuItems() {

		// Fixed news sub-list of League Notes, Top Stories and School news; each click switches
		// tab and sends AbstractActivity.RESUME to that activity's handler.
		ArrayList<SlidingMenuItem> menuItems = new ArrayList<SlidingMenuItem>();
		if (!menuHashMap.containsKey(LEAGUE_NOTES)) {
			menuHashMap.put(LEAGUE_NOTES, new SlidingMenuItem(LEAGUE_NOTES,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost.setCurrentTabByTag(MenuTabsData.TAB_LEAGUE_NOTES);
							LeagueNotesActivity.getInstance().getStateHandler().sendEmptyMessage(AbstractActivity.RESUME);
						}
					}));
		}
		menuItems.add(menuHashMap.get(LEAGUE_NOTES));
		if (!menuHashMap.containsKey(TOP_STORIES)) {
			menuHashMap.put(TOP_STORIES, new SlidingMenuItem(TOP_STORIES,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost.setCurrentTabByTag(MenuTabsData.TAB_TOP_STORIES);
							TopStoriesActivity.getInstance().getStateHandler().sendEmptyMessage(AbstractActivity.RESUME);
						}
					}));
		}
		menuItems.add(menuHashMap.get(TOP_STORIES));
		if (!menuHashMap.containsKey(SCHOOL_NEWS)) {
			menuHashMap.put(SCHOOL_NEWS, new SlidingMenuItem(SCHOOL_NEWS,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost.setCurrentTabByTag(MenuTabsData.TAB_SCHOOL_NEWS);
							SchoolNewsActivity.getInstance().getStateHandler().sendEmptyMessage(AbstractActivity.RESUME);
						}
					}));
		}
		menuItems.add(menuHashMap.get(SCHOOL_NEWS));
		return menuItems;
	}

	// Level 1 Games and Scores
	public ArrayList<SlidingMenuItem> getGamesMenuItems() {
		// Football weeks are numbered from the schedule; any other sport gets date-labelled weeks
		// from a separate model list.
		if (ApplicationConfiguration.getInstance().getFavoriteSport() == Sports.FOOTBALL
				.getId()) {
			return getGamesFootballMenuItems();
		} else {
			return getGamesBasketballMenuItems();
		}
	}
	
	/**
	 * Left at the last loop index after getGamesFootballMenuItems runs, or 0 when there are no
	 * weeks.
	 */
	public int itemNumber = 0;

	private ArrayList<SlidingMenuItem> getGamesFootballMenuItems() {
		ArrayList<SlidingMenuItem> menuItems = new ArrayList<SlidingMenuItem>();
		itemNumber = 0;
		// Labels run "Week 1" to "Week N" for N schedule weeks, for example three weeks give Week
		// 1, Week 2, Week 3.
		int countItems = DataModel.getInstance().getScheduleWeeks().size();
		for (int i = 0; i < countItems; i++) {
			itemNumber = i;
			if (!menuHashMap.containsKey(WEEK + (itemNumber + 1))) {
				menuHashMap.put(
						WEEK + (itemNumber + 1),
						new SlidingMenuItem(WEEK + (itemNumber + 1),
								R.drawable.sub_nav_off,
								R.drawable.sub_nav_on,
								new SlidingMenuItemOnClickListener() {

									@Override
									public void onItemClickListener() {
										HomeActivity.tabHost
												.setCurrentTabByTag(MenuTabsData.TAB_WEEK_GAMES);
										// The handler reads the selected gallery position at click
										// time rather than capturing the loop value, so the
										// message code is the selected position plus one.
										WeekGamesActivity
												.getInstance()
												.getStateHandler()
												.sendEmptyMessage(
														HomeActivity.subMenu
																.getSelectedIndex() + 1);
									}
								}));
			}
			menuItems.add(menuHashMap.get(WEEK + (itemNumber + 1)));
		}
		return menuItems;
	}

	private ArrayList<SlidingMenuItem> getGamesBasketballMenuItems() {
		ArrayList<SlidingMenuItem> menuItems = new ArrayList<SlidingMenuItem>();
		// Basketball weeks come from the first-game-date list rather than from the schedule weeks
		// that getCurrentTabWeek scans.
		List<Week> weeks = DataModel.getInstance()
				.getScheduleWeekFirstGameDate();
		for (Week week : weeks) {
			// Each label is the week start date reformatted from "yyyy-MM-dd" to "MMM dd"; two
			// weeks that format to the same text share one cached item.
			String str = GameDateFormatter.getInstance()
					.DateChangeFormat(week.getStartDate(), "yyyy-MM-dd",
							"MMM dd").toString();
			if (!menuHashMap.containsKey(str)) {
				menuHashMap.put(
						str,
						new SlidingMenuItem(str,
								R.drawable.sub_nav_off,
								R.drawable.sub_nav_on,
								new SlidingMenuItemOnClickListener() {

									@Override
									public void onItemClickListener() {
										HomeActivity.tabHost
												.setCurrentTabByTag(MenuTabsData.TAB_WEEK_GAMES);
										WeekGamesActivity
												.getInstance()
												.getStateHandler()
												.sendEmptyMessage(
														HomeActivity.subMenu
																.getSelectedIndex() + 1);
									}
								}));
			}
			menuItems.add(menuHashMap.get(str));
		}
		// With no weeks a fresh "Week 1" item is returned; it is not cached, so a new object is
		// built on each empty call.
		if (menuItems.size() == 0) {
			menuItems.add(new SlidingMenuItem("Week 1", R.drawable.sub_nav_off,
					R.drawable.sub_nav_on, new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost.setCurrentTabByTag(MenuTabsData.TAB_WEEK_GAMES);
							WeekGamesActivity
									.getInstance()
									.getStateHandler()
									.sendEmptyMessage(
											HomeActivity.subMenu
													.getSelectedIndex() + 1);
                                }
					}));
		}
		return menuItems;
	}

	// Level 1 Standings
	public ArrayList<SlidingMenuItem> getStadingsMenuItems() {
		// Football standings include BCS; other sports get only AP TOP 25, ACC and Coaches Poll.
		if (ApplicationConfiguration.getInstance().getFavoriteSport() == Sports.FOOTBALL
				.getId()) {
			return getStadingsFootballMenuItems();
		} else {
			return getStadingsBasketballMenuItems();
		}

	}

	public ArrayList<SlidingMenuItem> getStadingsFootballMenuItems() {
		// Order BCS, ACC, AP TOP 25, Coaches Poll; each click switches tab and sends message 1 to
		// that activity's handler.
		ArrayList<SlidingMenuItem> menuItems = new ArrayList<SlidingMenuItem>();
		if (!menuHashMap.containsKey(BCS)) {
			menuHashMap.put(BCS, new SlidingMenuItem(BCS,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost.setCurrentTabByTag(MenuTabsData.TAB_BCS);
							BcsActivity.getInstance().getStateHandler()
									.sendEmptyMessage(1);
						}
					}));
		}
		menuItems.add(menuHashMap.get(BCS));
		if (!menuHashMap.containsKey(ACC)) {
			menuHashMap.put(ACC, new SlidingMenuItem(ACC,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost
									.setCurrentTabByTag(MenuTabsData.TAB_ACC);
							AccActivity.getInstance().getStateHandler()
									.sendEmptyMessage(1);
						}
					}));
		}
		menuItems.add(menuHashMap.get(ACC));
		if (!menuHashMap.containsKey(AP_TOP_25)) {
			menuHashMap.put(AP_TOP_25, new SlidingMenuItem(AP_TOP_25,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost.setCurrentTabByTag(MenuTabsData.TAB_AP_TOP);
							ApTopActivity.getInstance().getStateHandler()
									.sendEmptyMessage(1);
						}
					}));
		}
		menuItems.add(menuHashMap.get(AP_TOP_25));
		if (!menuHashMap.containsKey(COACHES_POLL)) {
			menuHashMap.put(COACHES_POLL, new SlidingMenuItem(COACHES_POLL,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost
									.setCurrentTabByTag(MenuTabsData.TAB_COACHES_POLL);
							CoachesPollActivity.getInstance().getStateHandler()
									.sendEmptyMessage(1);
						}
					}));
		}
		menuItems.add(menuHashMap.get(COACHES_POLL));
		return menuItems;

	}

	public ArrayList<SlidingMenuItem> getStadingsBasketballMenuItems() {
		// Same cached ACC, AP TOP 25 and Coaches Poll items as the football list, reordered so AP
		// TOP 25 comes first and ACC stays at index 1.
		ArrayList<SlidingMenuItem> menuItems = new ArrayList<SlidingMenuItem>();
		if (!menuHashMap.containsKey(AP_TOP_25)) {
			menuHashMap.put(AP_TOP_25, new SlidingMenuItem(AP_TOP_25,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost.setCurrentTabByTag(MenuTabsData.TAB_AP_TOP);
							ApTopActivity.getInstance().getStateHandler().sendEmptyMessage(1);
						}
					}));
		}
		menuItems.add(menuHashMap.get(AP_TOP_25));
		if (!menuHashMap.containsKey(ACC)) {
			menuHashMap.put(ACC, new SlidingMenuItem(ACC,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost
									.setCurrentTabByTag(MenuTabsData.TAB_ACC);
							AccActivity.getInstance().getStateHandler()
									.sendEmptyMessage(1);
						}
					}));
		}
		menuItems.add(menuHashMap.get(ACC));
		if (!menuHashMap.containsKey(COACHES_POLL)) {
			menuHashMap.put(COACHES_POLL, new SlidingMenuItem(COACHES_POLL,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost
									.setCurrentTabByTag(MenuTabsData.TAB_COACHES_POLL);
							CoachesPollActivity.getInstance().getStateHandler()
									.sendEmptyMessage(1);
						}
					}));
		}
		menuItems.add(menuHashMap.get(COACHES_POLL));
		return menuItems;
	}

	// Level 1 More
	public ArrayList<SlidingMenuItem> getMoreMenuItems() {
		// More sub-list of Feedback, About and Outback Steakhouse; these only switch tabs and send
		// no handler message.
		ArrayList<SlidingMenuItem> menuItems = new ArrayList<SlidingMenuItem>();
		if (!menuHashMap.containsKey(FEEDBACK)) {
			menuHashMap.put(FEEDBACK, new SlidingMenuItem(FEEDBACK,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost
									.setCurrentTabByTag(MenuTabsData.TAB_FEEDBACK);
						}
					}));
		}
		menuItems.add(menuHashMap.get(FEEDBACK));
		if (!menuHashMap.containsKey(ABOUT)) {
			menuHashMap.put(ABOUT, new SlidingMenuItem(ABOUT,
					R.drawable.sub_nav_off, R.drawable.sub_nav_on,
					new SlidingMenuItemOnClickListener() {

						@Override
						public void onItemClickListener() {
							HomeActivity.tabHost
									.setCurrentTabByTag(MenuTabsData.TAB_ABOUT);
						}
					}));
		}
		menuItems.add(menuHashMap.get(ABOUT));
		
		if (!menuHashMap.containsKey(OUTBACK_STEACKHOUSE)) {
			menuHashMap.put(OUTBACK_STEACKHOUSE,
					new SlidingMenuItem(OUTBACK_STEACKHOUSE,
							R.drawable.sub_nav_off, R.drawable.sub_nav_on,
							new SlidingMenuItemOnClickListener() {

								@Override
								public void onItemClickListener() {
									HomeActivity.tabHost
											.setCurrentTabByTag(MenuTabsData.TAB_OUTBACK_STEACKHOUSE);
								}
							}));
		}
		menuItems.add(menuHashMap.get(OUTBACK_STEACKHOUSE));
		return menuItems;
	}

	/**
	 * Case-insensitive label match that skips null labels and does not stop early, so the last
	 * matching item wins; returns null when nothing matches or the list is empty.
	 */
	public SlidingMenuItem getMenuItemByName(ArrayList<SlidingMenuItem> items,
			String name) {
		SlidingMenuItem result = null;
		for (SlidingMenuItem item : items) {
			if (item.getLabel() != null && item.getLabel().equalsIgnoreCase(name)) {
				result = item;
			}
		}
		return result;
	}

}
