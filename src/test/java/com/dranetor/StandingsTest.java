/*
 * Checks the texts shown in the Standings tab for football and women's basketball favourites. It
 * covers the ACC standings, the AP TOP 25, BCS and Coaches Poll lists, and a team dropping off the
 * screen once standings rows change. Expected lists are the texts AppHost.texts gathers from the
 * current tab's decor view, in that order.
 */
package com.dranetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;
import com.dranetor.layout.model.providers.NewsProvider;

import org.junit.Test;

import java.util.Arrays;

/** Jobs 11 and 12: the ACC standings and the polls of the favourite sport. */
public class StandingsTest extends AppHost {

	private static java.util.List<String> shown() {
		return AppHost.texts(AppHost.currentTab().getWindow().getDecorView());
	}

	@Test
	public void accStandingsAndThePollsListTheFavoriteSportsTeams() {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();

		// A null sub-menu entry opens the default view, the ACC rows. These carry no rank text:
		// each team stands between two records, as Clemson between 7-1 and 10-2.
		AppHost.select("Standings", null);
		assertEquals(Arrays.asList("Football", "RANK", "TEAM", "RECORD", "7-1", "Clemson", "10-2", "6-2", "Miami", "9-3",
				"5-3", "Duke", "8-4"), shown());
		AppHost.select("Standings", "AP TOP 25");
		assertEquals(Arrays.asList("Football", "RANK", "TEAM", "RECORD", "1", "Ohio State", "12-0", "2", "Clemson", "10-2"),
				shown());
		AppHost.select("Standings", "BCS");
		assertEquals(Arrays.asList("Football", "RANK", "TEAM", "RECORD", "1", "Ohio State", "12-0", "2", "Clemson", "10-2",
				"3", "Miami", "9-3"), shown());
	}

	@Test
	public void newStandingsShowWithoutWaitingForNewSchedules() {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();
		AppHost.select("Standings", "ACC");

		// what the standings task does when the feed drops a team
		NewsProvider.getInstance().deleteStandings("team = ?", new String[] {"Duke"});
		// The generation number is raised and the group updated after the row is deleted. The
		// assertion after AppHost.idle shows that these steps alone refresh the tab, with no new
		// schedule data.
		DataModel.getInstance().setStandingsGenerationNumber(DataModel.getInstance().getStandingsGenerationNumber() + 1);
		DataModel.getInstance().updateActivitiesGroup(DataModel.STANDINGS_AND_POLLS);
		AppHost.idle();
		assertFalse(shown().contains("Duke"));
	}

	@Test
	public void basketballHasNoBcsAndItsCoachesPollIsItsOwn() {
		AppHost.chooseFavorites(Sports.BASKETBALL_W.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();

		AppHost.select("Standings", "Coaches Poll");
		// Women's basketball offers no BCS entry, and its Coaches Poll rows are its own, headed by
		// the sport name.
		assertFalse(AppHost.labels(HomeActivity.subMenu).contains("BCS"));
		assertEquals(Arrays.asList("Women's Basketball", "RANK", "TEAM", "RECORD", "1", "NC State", "10-0", "2",
				"South Carolina", "10-0"), shown());
	}
}
