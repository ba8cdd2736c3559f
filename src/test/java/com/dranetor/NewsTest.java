/*
 * Walks the main and sub menus of a launched app and checks the tab tags, sub menu labels and
 * on-screen texts they produce, then the news grids and the story dialog. AppHost.select taps by
 * label, so every expectation depends on the labels the chosen sport's menus hold.
 */
package com.dranetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Jobs 5, 6 and 7: menu navigation, the news grids and the story details dialog. */
public class NewsTest extends AppHost {

	@Test
	public void mainItemsFillTheSubMenuAndSubItemsSwitchTheTab() {
		AppHost.chooseFavorites(Sports.BASKETBALL_M.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();

		// Picking a main item without a sub item opens its default tab, tagged Acc for Standings.
		AppHost.select("Standings", null);
		assertEquals(Arrays.asList("AP TOP 25", "ACC", "Coaches Poll"), AppHost.labels(HomeActivity.subMenu));
		assertEquals("Acc", HomeActivity.tabHost.getCurrentTabTag());
		AppHost.select("More", "About");
		assertEquals(Arrays.asList("Feedback", "About", "Outback Steakhouse"), AppHost.labels(HomeActivity.subMenu));
		// The About tab's only visible texts are the app name and the version line.
		assertEquals(Arrays.asList("ACC Sports", "Version 1.0"), AppHost.texts(AppHost.currentTab().getWindow().getDecorView()));
	}

	@Test
	public void newsTabsShowTheFeedsArticlesAndATapOpensTheStory() {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();

		AppHost.select("News", null);
		assertEquals("League Notes", HomeActivity.tabHost.getCurrentTabTag());
		AppHost.select("News", "Top Stories");
		GridView grid = (GridView) AppHost.currentTab().findViewById(R.id.leaguaNotesNewsGridView);
		// The top stories grid holds 3 stories, and each cell's texts are its title followed by
		// its preview.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(Arrays.asList("Clemson clinches division", "The Tigers wrap up the Atlantic."),
				AppHost.texts(grid.getChildAt(0)));
		assertEquals("Clemson clinches division",
				((TextView) grid.getChildAt(0).findViewById(R.id.newsTitle)).getText().toString());

		// Clicking the second cell opens the story dialog, which loads that article's page into
		// its details WebView.
		grid.getChildAt(1).performClick();
		Dialog story = ShadowDialog.getLatestDialog();
		assertEquals("http://localhost:18080/pages/article512.html",
				shadowOf((WebView) story.findViewById(R.id.details)).getLastLoadedUrl());
		story.findViewById(R.id.closeDialogButton).performClick();
		assertFalse(story.isShowing());
	}

	@Test
	public void anEmptySectionShowsTheNoNewsImage() {
		// For BASKETBALL_W, School news for the team is empty and the no-news image replaces the
		// grid. Top Stories for the same sport has articles, so the image is hidden there.
		AppHost.chooseFavorites(Sports.BASKETBALL_W.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();

		AppHost.select("News", "School news");
		assertEquals(View.VISIBLE, AppHost.currentTab().findViewById(R.id.noNewsImageView).getVisibility());
		assertEquals(View.GONE, AppHost.currentTab().findViewById(R.id.leaguaNotesNewsGridView).getVisibility());
		AppHost.select("News", "Top Stories");
		assertEquals(View.GONE, AppHost.currentTab().findViewById(R.id.noNewsImageView).getVisibility());
		assertTrue(AppHost.texts(AppHost.currentTab().getWindow().getDecorView()).contains("NC State women stay unbeaten"));
	}
}
