/*
 * Launches the app and prints what it shows instead of asserting. A null controller means home
 * never opened, so only the dialog texts are printed. Otherwise it prints the favourites, both
 * menus, the open tab and any dialog, then pauses home.
 */
package com.dranetor;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.Teams;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start under Robolectric, run only by the README's start command: it launches the app
 * and prints what the screen shows.
 */
public class StartApp extends AppHost {

	@Test
	public void start() throws Exception {
		ActivityController<HomeActivity> home = AppHost.launch();
		if (home == null) {
			System.out.println("Splash screen, dialog: " + AppHost.dialogTexts());
			return;
		}
		ApplicationConfiguration config = ApplicationConfiguration.getInstance();
		// A favourite equal to TEAM_NONE prints as an empty name and is not looked up.
		System.out.println("Header: sport '" + config.getFavoriteSportName() + "', team '"
				+ (config.getFavoriteTeam() == Teams.TEAM_NONE.getId() ? "" : Teams.getName(config.getFavoriteTeam())) + "'");
		System.out.println("Main menu: " + AppHost.labels(HomeActivity.menu));
		System.out.println("Sub menu: " + AppHost.labels(HomeActivity.subMenu));
		System.out.println("Open tab " + HomeActivity.tabHost.getCurrentTabTag() + ": "
				+ AppHost.texts(AppHost.currentTab().getWindow().getDecorView()));
		System.out.println("Dialog: " + AppHost.dialogTexts());
		home.pause();
	}
}
