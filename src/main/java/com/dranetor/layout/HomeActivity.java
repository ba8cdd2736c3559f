package com.dranetor.layout;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.TabHost;

import com.dranetor.ApplicationContext;
import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.dialogs.ChooseSportDialog;
import com.dranetor.dialogs.ChooseTeamDialog;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;
import com.dranetor.menu.SlidingMenu;
import com.dranetor.menu.SlidingMenuData;
import com.dranetor.menu.SlidingMenuItem;
import com.dranetor.menu.tabs.MenuTabsData;
import com.google.ads.AdViewListener;
import com.google.ads.DoubleClickSpec;
import com.google.ads.GoogleAdView;
import com.google.android.c2dm.C2DMessaging;

import java.util.ArrayList;

/**
 * Add the menu for the application and menu container. Also set the actual tab on the menu item after press.
 * <p/>
 */
public class HomeActivity extends Activity {

	/**
	 * Sliding native menu
	 */
	public static SlidingMenu menu;

	/**
	 * Sliding native sub menu
	 */
	public static SlidingMenu subMenu;

	/**
	 * Progress bar when connecting to Internet.
	 */
	private static ProgressBar uploadIndicator;

	/**
	 * Configuration
	 */
	private Configuration configuration;

	/**
	 * Set once onPause has stopped the update timer.
	 */
	private boolean updateTimerStopped;

	/**
	 * Tab host
	 */
	public static TabHost tabHost;

	/**
	 * Activity static instance.
	 */
	private static HomeActivity instance;

	/**
	 * Activity static instance.
	 *
	 * @return activity instance.
	 */
	public static HomeActivity getInstance() {
		return instance;
	}

	/**
	 * Manages the activities shown in the tabs.
	 */
	public LocalActivityManager activityManager;


	/**
	 * TAG for debug
	 */
	public static final String TAG = "HomeActivity";

	/**
	 * Ads key name.
	 */
	public static final String KEYNAME = "YOUR_DOUBLECLICK_AD_UNIT";

	/**
	 * Main menus data.
	 */
	public static final String TAB_TOP_STORIES = "TAB_TOP_STORIES";
	public static final String TAB_SCHOOL_NEWS = "TAB_SCHOOL_NEWS";
	public static final String TAB_LEAGUE_NOTES = "TAB_LEAGUE_NOTES";

	/**
	 * Show "show progress indicator" message.
	 */
	public static final int SHOW_PROGRESS_INDICATOR = 1;

	/**
	 * Show "hide progress indicator" message.
	 */
	public static final int HIDE_PROGRESS_INDICATOR = 2;

	/**
	 * Show AD view.
	 */
	public static final int SHOW_AD_VIEW = 3;

	/**
	 * Refresh the menu.
	 */
	public static final int MENU_CHANGE = 4;

	/**
	 * Length of the splash delay in milliseconds.
	 */
	public static final long SPLASH_DISPLAY_LENGHT = 3000L;

	/**
	 * Handler managing messages to the UI.
	 */
	private static final Handler handler = new Handler() {
		// MENU_CHANGE and SHOW_AD_VIEW go through instance, so they may only be sent after
		// onCreate has run.
		@Override
		public void handleMessage(final Message msg) {
			if (msg.what == SHOW_PROGRESS_INDICATOR) {
				Log.d(TAG, "SHOW_PROGRESS_INDICATOR message");
				if (getUploadIndicator() != null) {
					getUploadIndicator().setVisibility(View.VISIBLE);
				}
			} else if (msg.what == HIDE_PROGRESS_INDICATOR) {
				Log.d(TAG, "HIDE_PROGRESS_INDICATOR message");
				if (getUploadIndicator() != null) {
					getUploadIndicator().setVisibility(View.INVISIBLE);
				}
			} else if (msg.what == SHOW_AD_VIEW) { // Reload ads
				reloadAds();
			} else if (msg.what == MENU_CHANGE) { // Reload menu
				instance.menuRefresh();
			}
		}
	};

	/**
	 * Rebuilds the menu data and re-selects the previously selected item.
	 */
	public void menuRefresh() {
		// The index is read before the items are rebuilt. The rebuilt list must still contain that
		// index, or get() throws IndexOutOfBoundsException.
		final int oldSelectedMenuItem = menu.getSelectedIndex();
		SlidingMenuData.getInstance().changedMenuItems();
		setMenuData();
		menu.getGallery().setSelection(oldSelectedMenuItem);
		// Firing the item's click listener reloads the content for the restored selection, not
		// just the highlight.
		menu.getItems().get(oldSelectedMenuItem).slidingMenuItemOnClickListener.onItemClickListener();
	}

	public void setSportTeamImages() {
		// Favorite sport
		final Button chooseSportButton = (Button) instance.findViewById(R.id.button_choose_sport);
		chooseSportButton.setBackgroundDrawable(
				ApplicationConfiguration.getInstance().getFavoriteSportDrawable(
						HomeActivity.getInstance()));

		// Favorite team
		final Button chooseTeamButton = (Button) instance.findViewById(R.id.button_choose_team);
		chooseTeamButton.setBackgroundDrawable(
				ApplicationConfiguration.getInstance().getFavouriteTeamDrawable(
						HomeActivity.getInstance()));
	}

	/**
	 * Called when the activity is starting. This is where most initialization
	 * should go: calling setContentView(int) to inflate the activity's UI, etc.
	 *
	 * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this
	 *                           Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle).
	 *                           Note: Otherwise it is null.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		C2DMessaging.register(this, "c2dm-sender@mail.example");
		C2DMessaging.getRegistrationId(this);

		// The tab manager is created with singleMode false and receives the saved state, so the
		// tab activities are restored alongside this one.
		super.onCreate(savedInstanceState);
		activityManager = new LocalActivityManager(this, false);
		activityManager.dispatchCreate(savedInstanceState);
		// activity static instance
		instance = this;
		instance.setContentView(R.layout.main);

		// progress indicator animation
		uploadIndicator = (ProgressBar) instance.findViewById(R.id.uploadIndicator);

		instance.createSlidingMenu();

		instance.createSubMenu();

		// The sub menu starts with the children of the first main item, so the main menu must be
		// built first and hold at least one item.
		HomeActivity.setSubMenuData(menu.getItems().get(0).getSubMenuItems());

		// Tabs are added after the menus, once activityManager exists for TabHost.setup.
		instance.setupTabs();


		// Display first time buttons.
		if (ApplicationConfiguration.getInstance().getFavoriteSport() == Sports.NONE.getId()) {
			instance.chooseSportClick((Button) instance.findViewById(R.id.button_choose_sport));
		} else if (ApplicationConfiguration.getInstance().getFavoriteTeam() == Teams.TEAM_NONE.getId()) {
			instance.chooseTeamClick((Button) instance.findViewById(R.id.button_choose_team));
		} else { // Set favorite sport and team images.
			instance.setSportTeamImages();
		}

	}

	/**
	 * Click on the choose team button.
	 *
	 * @param v The button.
	 */
	public void chooseTeamClick(final View v) {
		new ChooseTeamDialog(
				this,
				android.R.style.Theme_NoTitleBar_Fullscreen,
				(Button) v).show();

	}

	/**
	 * Click on the choose sport button.
	 *
	 * @param v The button.
	 */
	public void chooseSportClick(final View v) {
		ChooseSportDialog.getInstance().show(this, (Button) v);
	}

	/**
	 * Add all tabs declared in activity into the tab host.
	 */
	private void setupTabs() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(activityManager);
		MenuTabsData.getInstance().addAllTabs(this, tabHost);

	}

	/**
	 * Add the array of menu items into the menu tab.
	 */

	private void createSlidingMenu() {
		menu = new SlidingMenu(
				ApplicationContext.getContext(),
				(Gallery) findViewById(R.id.gallery_menu), true);
		setMenuData();
	}

	public static void setMenuData() {
		menu.setItems(SlidingMenuData.getInstance().getMenuItems());
		menu.setAdapter(R.id.gallery_menu,
				R.layout.sliding_menu_item, R.id.icon_menu_item);
	}

	private void createSubMenu() {
		subMenu = new SlidingMenu(ApplicationContext.getContext(),
				(Gallery) findViewById(R.id.gallery_sub_menu), false);
	}

	public static void setSubMenuData(final ArrayList<SlidingMenuItem> items) {
		subMenu.setItems(items);
		subMenu.setAdapter(R.id.gallery_sub_menu,
				R.layout.sliding_sub_menu_item, R.id.icon_menu_item);
	}

	/**
	 * Always passes on the first configuration received by the activity.
	 *
	 * @param newConfig The new configuration (on phone rotation);
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		if (configuration == null) {
			configuration = newConfig;
		}
		super.onConfigurationChanged(configuration);
	}

	/**
	 * No menu for the main application screen...
	 *
	 * @param menu Menu
	 * @return false
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Returning false keeps any options menu from being shown.
		return false;
	}

	/**
	 * Resumes the tab activities, marks the application as started and restarts the updates that
	 * onPause stopped.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		activityManager.dispatchResume();
		// SplashActivity.onDestroy reads this flag to decide whether ads can be requested through
		// this activity's handler.
		ApplicationConfiguration.setAppStarted(true);
		// Updates stopped by onPause start again, scheduling the content tasks as on a later start.
		if (updateTimerStopped) {
			ApplicationContext.setApplicationOnStartUpdated(false);
			DataModel.getInstance().startUpdateTimer();
		}
	}

	/**
	 * Pauses the tab activities, marks the application as not started and stops the update timer.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		activityManager.dispatchPause(false);
		ApplicationConfiguration.setAppStarted(false);
		// A cancelled java.util.Timer accepts no further tasks. purge drops the cancelled ones
		// from its queue.
		DataModel.getInstance().getUpdateTimer().cancel();
		DataModel.getInstance().getUpdateTimer().purge();
		updateTimerStopped = true;
	}

	/**
	 * Handler for communicating from threads with this activity.
	 *
	 * @return handler
	 */
	public static Handler getHandler() {
		return handler;
	}

	public static void setUploadIndicator(final ProgressBar uploadIndicator) {
		HomeActivity.uploadIndicator = uploadIndicator;
	}

	public static ProgressBar getUploadIndicator() {
		return uploadIndicator;
	}

	/**
	 * Activity is been destroyed...
	 *
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityManager.dispatchDestroy(isFinishing());
	}

	/**
	 * Set the ads view on the main activity and request ads.
	 */
	public static void reloadAds() {
		final GoogleAdView adView = (GoogleAdView) instance.findViewById(R.id.adview);

		final DoubleClickSpec spec = new DoubleClickSpec(KEYNAME);
		// Fixed 320 by 50 slot, with a six-digit hex RGB background and no leading '#'.
		spec.setCustomSize(320, 50);
		spec.setColorBackground("000000");

		adView.setVisibility(View.VISIBLE);
		adView.setAdViewListener(new AdViewListener() {
			@Override
			public void onClickAd()
			{
				Log.i("GoogleAds", "Ad just clicked");
			}

			@Override
			public void onStartFetchAd()
			{

				Log.i("GoogleAds", "Ad fetch started");
			}

			@Override
			public void onFinishFetchAd()
			{

				Log.i("GoogleAds", "Ad fetch is complete");
			}
			@Override
			public void onAdFetchFailure()
			{

				Log.i("GoogleAds", "Ad fetch failed");
			}
		});
		adView.showAds(spec);
	}


	/**
	 * Get currently loaded menu items for Slider
	 *
	 * @return menu items
	 */
	public ArrayList<SlidingMenuItem> getMenuItems() {
		return menu.getItems();
	}

}
