/*
 * Checks, under Robolectric, which page URL a tab's WebView last loaded after a main-menu and
 * sub-menu choice, and that the Alerts tab's live toggle turns on when clicked. Each test sets a
 * favourite sport and team with AppHost.chooseFavorites before AppHost.launch, and only then
 * selects menu entries.
 */
package com.dranetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ToggleButton;

import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;

import org.junit.Test;

/** Jobs 17, 18 and 19: the tournament pages, the More pages and the Alerts tab. */
public class PagesTest extends AppHost {

	/**
	 * Calls AppHost.idle before reading the URL. The id picks the WebView: Feedback uses
	 * feedbackWebView, and the other pages here use sheduleWebView.
	 */
	private static String loaded(int webViewId) {
		AppHost.idle();
		return shadowOf((WebView) AppHost.currentTab().findViewById(webViewId)).getLastLoadedUrl();
	}

	@Test
	public void championshipPagesLoadTheManifestsFootballUrls() {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();

		AppHost.select("Championships", "Schedule");
		assertEquals("http://localhost:18080/pages/cfb_championship_schedule.html", loaded(R.id.sheduleWebView));
		AppHost.select("Championships", "ACC Bowls");
		assertEquals("http://localhost:18080/pages/accbowls.html", loaded(R.id.sheduleWebView));
		AppHost.select("Championships", "Havoline");
		assertEquals("http://localhost:18080/pages/havoline.html", loaded(R.id.sheduleWebView));
	}

	@Test
	public void theTournamentScheduleFollowsTheBasketballSport() {
		AppHost.chooseFavorites(Sports.BASKETBALL_W.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();

		AppHost.select("Tournaments", "Schedule");
		// With a women's basketball favourite, the same Schedule choice gives the wcbk tournament
		// page, where football gave the cfb championship one.
		assertEquals("http://localhost:18080/pages/wcbk_tournament_schedule.html", loaded(R.id.sheduleWebView));
	}

	@Test
	public void morePagesAndTheAlertsTab() {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();

		AppHost.select("More", "Feedback");
		assertEquals("http://localhost:18080/feedback.html", loaded(R.id.feedbackWebView));
		AppHost.select("More", "Outback Steakhouse");
		assertEquals("http://localhost:18080/pages/outback.html", loaded(R.id.sheduleWebView));

		// The Alerts tab is chosen by its tag on the static tabHost, not through a menu.
		HomeActivity.tabHost.setCurrentTabByTag("Alerts");
		Activity alerts = AppHost.currentTab();
		assertNotNull(alerts.findViewById(R.id.newsToggleButton));
		ToggleButton live = (ToggleButton) alerts.findViewById(R.id.liveToggleButton);
		// The live toggle starts unchecked, so one click must check it.
		assertFalse(live.isChecked());
		live.performClick();
		assertEquals(true, live.isChecked());
	}
}
