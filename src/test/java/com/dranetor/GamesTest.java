/*
 * Launches the app with chosen favourites, opens the Games tab and a week through AppHost.select,
 * and checks the day grids, the game cells and the dialogs a tapped game opens. firstDay reads the
 * current tab and image reads a given dialog, so both see what the last navigation or click
 * produced. The football tracker test also checks that the tracker's update timer runs while its
 * dialog is open and stops once it is closed.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.dialogs.GameTrackerWithFieldDialog;
import com.dranetor.games.WeekGamesActivity;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;
import com.google.ads.GoogleAdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Jobs 8, 9 and 10: the week's games and the football and basketball game trackers. */
public class GamesTest extends AppHost {

	/** The grid of games of the first day shown. */
	private static GridView firstDay() {
		// The outer grid holds one cell per day, and each day's cell contains its own grid with
		// the same id, which the second lookup finds.
		GridView days = (GridView) AppHost.currentTab().findViewById(R.id.gamesWeekGridView);
		return (GridView) days.getChildAt(0).findViewById(R.id.gamesWeekGridView);
	}

	private static int image(Dialog dialog, int id) {
		// Returns the resource id the ImageView's drawable was created from, so a tracker slot can
		// be compared with an led_ resource.
		return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theCurrentWeeksGamesShowByDayAndTheLiveFootballGameOpensItsTracker() {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();

		// With no sub item picked, the tab shows the current week, whose first game is the live
		// one.
		AppHost.select("Games", null);
		assertEquals(Arrays.asList("Week 1", "Week 2"), AppHost.labels(HomeActivity.subMenu));
		GridView games = firstDay();
		// Texts come in layout order: the day header, then the live game's teams, scores and
		// clock. The second game has no scores and shows its start time and network instead.
		assertEquals(Arrays.asList("Saturday - 11/14", "Duke", "14", "North Carolina", "17", "3rd 5:02", "Virginia",
				"Virginia Tech", "7:30 PM ESPN2"), AppHost.texts(AppHost.currentTab().getWindow().getDecorView()));
		View live = games.getChildAt(0);
		// For the live game only the first winner arrow is visible.
		assertEquals(View.VISIBLE, live.findViewById(R.id.arrowWinner1).getVisibility());
		assertEquals(View.INVISIBLE, live.findViewById(R.id.arrowWinner2).getVisibility());
		// The live game's button uses play_by_play and the second game's uses preview; the
		// finished Week 1 game is checked for recap in the next test.
		assertEquals(R.drawable.play_by_play, shadowOf(live.findViewById(R.id.recupButton).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.preview,
				shadowOf(games.getChildAt(1).findViewById(R.id.recupButton).getBackground()).getCreatedFromResId());

		// The idle runs whatever the click posted before the newest dialog is read.
		games.performItemClick(live, 0, 0);
		AppHost.idle();
		Dialog tracker = ShadowDialog.getLatestDialog();
		assertEquals("Duke", ((TextView) tracker.findViewById(R.id.awayTeam)).getText().toString());
		// Each tracker number is shown one digit per ImageView, so each assertion names the led_
		// image expected in one slot.
		assertEquals(R.drawable.led_2, image(tracker, R.id.down2ImageView));
		assertEquals(R.drawable.led_7, image(tracker, R.id.toGo2ImageView));
		assertEquals(R.drawable.led_3, image(tracker, R.id.On1ImageView));
		assertEquals(R.drawable.led_5, image(tracker, R.id.On2ImageView));
		assertEquals(R.drawable.led_3, image(tracker, R.id.Qtr2ImageView));
		assertEquals(R.drawable.led_4, image(tracker, R.id.awayScore2ImageView));
		assertEquals(R.drawable.led_0, image(tracker, R.id.homeScore2ImageView));
		assertEquals(R.drawable.led_lg_7, image(tracker, R.id.timeHours2ImageView));
		assertEquals(R.drawable.led_lg_5, image(tracker, R.id.timeMinutes2ImageView));
		assertEquals(View.VISIBLE, tracker.findViewById(R.id.awayTeamWinnerBallImage).getVisibility());
		// The field view's tracker must hold 35 from the feed, and the play grid must have 3
		// entries.
		assertEquals(35, ((com.dranetor.dialogs.FootballDrawView) tracker.findViewById(R.id.footballDrawView)).getTracker().getLos());
		assertEquals(3, ((GridView) tracker.findViewById(R.id.playsListView)).getAdapter().getCount());
		assertTrue(((GoogleAdView) tracker.findViewById(R.id.adview)).getText().toString().startsWith("Ad"));
		// The timer must run while the tracker is open and be stopped once the close click and the
		// idle have run.
		assertTrue(GameTrackerWithFieldDialog.isIsgametrackerUpdateTimerRunning());

		tracker.findViewById(R.id.gameTrackerCloseButton).performClick();
		AppHost.idle();
		assertFalse(GameTrackerWithFieldDialog.isIsgametrackerUpdateTimerRunning());
	}

	@Test
	public void aGamesStatePicksPreviewTrackerOrRecap() {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();
		AppHost.select("Games", "Week 2");

		// The second game of Week 2's first day is tapped, and its preview page must load into the
		// details WebView.
		firstDay().performItemClick(firstDay().getChildAt(1), 1, 1);
		assertEquals("http://localhost:18080/pages/preview2002.html",
				shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.details)).getLastLoadedUrl());

		AppHost.select("Games", "Week 1");
		// Week 1's first game carries the recap button, and tapping it loads its recap page.
		View finished = firstDay().getChildAt(0);
		assertEquals(R.drawable.recap, shadowOf(finished.findViewById(R.id.recupButton).getBackground()).getCreatedFromResId());
		firstDay().performItemClick(finished, 0, 0);
		assertEquals("http://localhost:18080/pages/recap1001.html",
				shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.details)).getLastLoadedUrl());
	}

	@Test
	public void afterTheSportChangesTheGamesScreenShowsTheNewSportsGames() {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();
		AppHost.select("Games", "Week 2");
		assertTrue(AppHost.texts(firstDay()).contains("17"));

		ApplicationConfiguration.getInstance().setFavoriteSport(Sports.BASKETBALL_M.getId());
		// After the stored sport changes, the test sends UPDATE_GAMES to the games activity's
		// handler and idles so the grid is rebuilt from the new sport's data.
		WeekGamesActivity.getInstance().getStateHandler().sendEmptyMessage(WeekGamesActivity.UPDATE_GAMES);
		AppHost.idle();
		// The first day's grid now shows only the basketball game, with its scores and clock.
		assertEquals(Arrays.asList("Duke", "47", "North Carolina", "48", "2nd 11:50"), AppHost.texts(firstDay()));
	}

	@Test
	public void theLiveBasketballGameOpensTheBasketballTracker() {
		AppHost.chooseFavorites(Sports.BASKETBALL_M.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();

		AppHost.select("Games", null);
		firstDay().performItemClick(firstDay().getChildAt(0), 0, 0);
		AppHost.idle();
		Dialog tracker = ShadowDialog.getLatestDialog();
		// The texts start from the close button's root view, so they cover the whole tracker
		// window; only the first 12 are compared.
		assertEquals(Arrays.asList("Close", "Duke", "45", "48", "North Carolina", "Fouls ", "5", " - ", "II", " I2:34", "2", "nd"),
				AppHost.texts(tracker.findViewById(R.id.gameTrackerCloseButton).getRootView()).subList(0, 12));
		ListView plays = (ListView) tracker.findViewById(R.id.playsListView);
		assertEquals(3, plays.getAdapter().getCount());
		// Building the first row through the adapter checks the play text without depending on
		// which rows have been laid out.
		assertEquals("Duke three pointer", ((TextView) plays.getAdapter().getView(0, null, plays).findViewById(R.id.text))
				.getText().toString());
		// Closing the tracker stops its update timer, which AppHost's @After step does not do; it
		// only stops DataModel's timer.
		tracker.findViewById(R.id.gameTrackerCloseButton).performClick();
	}
}
