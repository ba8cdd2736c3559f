/*
 * Drives the favourite sport and team dialogs through a launched HomeActivity by clicking buttons
 * on the latest dialog. It then checks what the choices change: ApplicationConfiguration, the
 * header button backgrounds, the main menu labels and the School news tab. The first test stores
 * no favourites, so the chooser comes up by itself. The second test stores favourites before
 * launch and opens the sport dialog from the header button.
 */
package com.dranetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Jobs 3 and 4: choosing the favourite sport and team, on the first run and from the header. */
public class FavoritesTest extends AppHost {

	/**
	 * Clicks a view of whichever dialog was shown last, so the intended dialog must be the newest
	 * one when this is called. The idle runs what the click posted to the main looper before the
	 * caller asserts.
	 */
	private static void click(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppHost.idle();
	}

	@Test
	public void firstRunAsksForSportThenTeamAndTheChoicesDriveHeaderMenuAndSchoolNews() {
		HomeActivity home = AppHost.launch().get();
		// No favourites were stored before launch, so the first-run chooser opens with its close
		// button invisible.
		assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.closeDialogButton).getVisibility());

		click(R.id.football_choose_button);
		assertEquals(Sports.FOOTBALL.getId(), ApplicationConfiguration.getInstance().getFavoriteSport());
		assertEquals(R.drawable.football_selector,
				shadowOf(home.findViewById(R.id.button_choose_sport).getBackground()).getCreatedFromResId());
		assertEquals("Championships", HomeActivity.menu.getItems().get(0).getLabel());
		// Picking a sport makes the team dialog the latest one, which the next click relies on.
		assertTrue(AppHost.dialogTexts().contains("Choose your team"));

		click(R.id.team_select_dialog_duke);
		assertEquals(Teams.TEAM_DUKE.getId(), ApplicationConfiguration.getInstance().getFavoriteTeam());
		assertEquals(R.drawable.duke_team_selection_icon,
				shadowOf(home.findViewById(R.id.button_choose_team).getBackground()).getCreatedFromResId());
		// School news should list only the chosen team's article; the expected title and preview
		// come from the feed files FeedServer serves.
		AppHost.select("News", "School news");
		assertEquals(Arrays.asList("Duke rallies past North Carolina", "A late drive decides the rivalry."),
				AppHost.texts(AppHost.currentTab().getWindow().getDecorView()));
	}

	@Test
	public void basketballSwitchesTheMenuAndBaseballOnlyShowsTheNotice() {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
		HomeActivity home = AppHost.launch().get();

		home.findViewById(R.id.button_choose_sport).performClick();
		// The sport dialog is kept here because the notice will become the latest dialog, and the
		// end check needs both.
		Dialog sportDialog = ShadowDialog.getLatestDialog();
		// Baseball opens only a notice (title, text, Close) and leaves the stored sport as
		// football.
		click(R.id.baseball_choose_button);
		assertEquals(Arrays.asList("Baseball", "ACC Baseball coverage available in Spring 2012!", "Close"), AppHost.dialogTexts());
		assertEquals(Sports.FOOTBALL.getId(), ApplicationConfiguration.getInstance().getFavoriteSport());
		Dialog notice = ShadowDialog.getLatestDialog();
		// A second tap on baseball in the still-open sport dialog, followed by closing the notice,
		// must leave both dialogs closed.
		sportDialog.findViewById(R.id.baseball_choose_button).performClick();
		click(R.id.infoCloseButton);
		assertTrue(!sportDialog.isShowing() && !notice.isShowing());

		home.findViewById(R.id.button_choose_sport).performClick();
		// Switching to BASKETBALL_M relabels the first main menu item, changes its icon and
		// changes the header sport background.
		click(R.id.basketball_m_choose_button);
		assertEquals(Sports.BASKETBALL_M.getId(), ApplicationConfiguration.getInstance().getFavoriteSport());
		assertEquals("Tournaments", HomeActivity.menu.getItems().get(0).getLabel());
		assertEquals(R.drawable.acc_mbb_tournament_logo, HomeActivity.menu.getItems().get(0).getDrawableOn());
		assertEquals(R.drawable.basketball_m_selector,
				shadowOf(home.findViewById(R.id.button_choose_sport).getBackground()).getCreatedFromResId());
	}
}
