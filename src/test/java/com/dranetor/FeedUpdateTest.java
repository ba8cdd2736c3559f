/*
 * Checks the feed update chain without any activity, starting either from the update timer or from
 * a direct UpdateManifestTimerTask run. The chain reads the manifest and then the feeds, and the
 * tests read the results back through DataModel, NewsProvider and ApplicationConfiguration. A
 * non-zero live video generation number is taken as the sign that the feeds have loaded. The last
 * test feeds the JSON parsers directly from in-memory strings instead of the server.
 */
package com.dranetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Game;
import com.dranetor.layout.model.NewsArticleItem;
import com.dranetor.layout.model.NewsSectionItem;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;
import com.dranetor.layout.model.VideoGroup;
import com.dranetor.layout.model.Week;
import com.dranetor.layout.model.providers.NewsProvider;
import com.dranetor.layout.model.util.GameDateFormatter;
import com.dranetor.layout.model.util.JSONNewsUtil;
import com.dranetor.layout.model.util.JSONSchedulesUtil;
import com.dranetor.layout.model.util.timertasks.UpdateManifestTimerTask;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubs.FeedServer;

/** Job 2: the feed update chain from the manifest to DataModel's getters, and the rules it rests on. */
public class FeedUpdateTest extends AppHost {

	@Before
	public void setUp() {
		// The school news filter tested below depends on the favourite team stored here before any
		// update starts.
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
	}

	/**
	 * Runs the chain without a splash screen, so the main looper is not run: the manifest task's
	 * end message is for the splash.
	 */
	private void update() throws InterruptedException {
		// Polling with a plain sleep instead of AppHost.waitFor keeps the main looper unrun, as
		// the javadoc requires. The 30 second limit turns a hung chain into a failed assertion.
		DataModel.getInstance().startUpdateTimer();
		long end = System.currentTimeMillis() + 30000;
		while (DataModel.getInstance().getLiveVideoGenerationNumber() == 0) {
			assertTrue("feeds not loaded", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	@Test
	public void theManifestLeadsToEveryFeedAndTheGettersReturnTheirItems() throws Exception {
		update();
		DataModel model = DataModel.getInstance();

		// One update gives generation 1 for the manifest; the feed generations are checked against
		// the same value at the end.
		assertEquals(1, model.getManifestGenerationNumber());
		assertEquals("http://localhost:18080/pages/havoline.html", model.getCfbChampionshipHavolineUrl());
		assertEquals(300000, ApplicationConfiguration.getInstance().getNewsExpirationTime());
		assertEquals("ACC announces championship sites", model.getLeagueNotes().get(0).getTitle());
		assertEquals(3, model.getTopStories().size());
		List<Week> weeks = model.getScheduleWeeks();
		assertEquals("Week 2", weeks.get(1).getTitle());
		Game live = model.getScheduleWeekGamesByWeekField(2).get(0);
		assertEquals(17, live.getHomeScore());
		String[] gameId = {String.valueOf(live.getGameId())};
		// Updating the stored game by its id must touch exactly one row, both through the
		// week-linked update and through the one without a parent week id.
		assertEquals(1, NewsProvider.getInstance().updateScheduleWeekGame(live, "gameid = ?", gameId));
		assertEquals(1, NewsProvider.getInstance().updateScheduleWeekGameWithNoParentWeekId(live, "gameid = ?", gameId));
		List<VideoGroup> groups = model.getVideoGroups();
		assertEquals("Football Features", groups.get(0).getTitle());
		assertEquals("Football Features clip 1", model.getVideoByParentVideoGroupId(groups.get(0).getId()).get(0).getTitle());
		assertEquals("Clemson", model.getStandings().get(0).getTeam());
		assertEquals(3, model.getPollTeamsByPollTitle("BCS").size());
		assertEquals("LIVE", model.getBroadcastShowcases().get(0).getState());
		// The season runs from October 1 to September 30, so the October 1 bowl is past on any later day.
		Calendar today = Calendar.getInstance();
		boolean seasonsFirstDay = today.get(Calendar.MONTH) == Calendar.OCTOBER && today.get(Calendar.DATE) == 1;
		// For example, a run on October 1 expects 2 upcoming schedules, and a run on October 2 or
		// any later day expects 1.
		assertEquals(seasonsFirstDay ? 2 : 1, model.getBroadcastAfterYesterdaySchedules().size());
		// Every other feed must also stand at generation 1 after a single chain.
		for (int generation : new int[] {model.getNewsGenerationNumber(), model.getScheduleGenerationNumber(),
				model.getVideoGenerationNumber(), model.getStandingsGenerationNumber(), model.getBroadcastsGenerationNumber()}) {
			assertEquals(1, generation);
		}
	}

	@Test
	public void noFeedStartsBeforeAManifestIsRead() {
		// With the server down the manifest read fails and initialConfigDone must stay false. The
		// finally block turns the server back on even if run throws, so later steps and tests see
		// it up.
		FeedServer.setAvailable(false);
		try {
			new UpdateManifestTimerTask().run();
		} finally {
			FeedServer.setAvailable(true);
		}
		assertFalse(ApplicationConfiguration.getInstance().isInitialConfigDone());

		// A second direct run with the server up finishes the configuration and loads live video
		// once. The check follows immediately without waiting, so the work happens on this thread.
		new UpdateManifestTimerTask().run();
		assertTrue(ApplicationConfiguration.getInstance().isInitialConfigDone());
		assertEquals(1, DataModel.getInstance().getLiveVideoGenerationNumber());
	}

	@Test
	public void schoolNewsKeepsTheFavoriteTeamsArticlesAndAccKeepsThemAll() throws Exception {
		update();

		List<String> titles = new ArrayList<String>();
		// Only articles tagged with the favourite team pass the school news filter, leaving the
		// single matching title.
		for (NewsArticleItem item : DataModel.getInstance().getSchoolNews()) {
			titles.add(item.getTitle());
		}
		assertEquals(List.of("Duke rallies past North Carolina"), titles);
		// With Teams.TEAM_DEFAULT_ACC as the favourite, all 3 articles come back.
		ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_DEFAULT_ACC.getId());
		assertEquals(3, DataModel.getInstance().getSchoolNews().size());
	}

	@Test
	public void parsersTurnNullScoresIntoMinusOneAndDropASectionWithAMissingKey() {
		// awayScore and awayRank are JSON null and homeRank is 5. The parser must turn each null
		// into -1 and keep present numbers as they are.
		String game = "{\"away\":\"Duke\",\"awayRank\":null,\"awayScore\":null,\"date\":\"2026-11-14\",\"id\":7,"
				+ "\"home\":\"Clemson\",\"homeScore\":3,\"homeRank\":5,\"state\":1,\"time\":\"7\",\"winner\":\"\","
				+ "\"recap\":\"\",\"info\":\"\",\"preview\":\"\"}";
		List<Week> weeks = JSONSchedulesUtil.readSchedulesFromInputStream(stream("{\"schedules\":[{\"sport\":\"CFB\",\"weeks\":"
				+ "[{\"week\":1,\"startDate\":\"2026-11-01\",\"title\":\"Week 1\",\"games\":[" + game + "]}]}]}"));
		Game parsed = weeks.get(0).getGames().get(0);
		assertEquals(-1, parsed.getAwayScore());
		assertEquals(-1, parsed.getAwayRank());
		assertEquals(5, parsed.getHomeRank());
		// The game JSON has no gametracker or broadcast keys, and the concatenation is empty only
		// if both come back as empty strings.
		assertEquals("", parsed.getGametracker() + parsed.getBroadcast());
		// Given text that does not match yyyy-MM-dd, DateChangeFormat must return it unchanged.
		assertEquals("Nov 14", GameDateFormatter.getInstance().DateChangeFormat("Nov 14", "yyyy-MM-dd", "MMM dd").toString());

		String article = "{\"title\":\"T\",\"order\":1,\"preview\":\"P\",\"statsId\":9,\"url\":\"u\",\"date\":\"d\"}";
		// Section B's only article lacks url, so the whole section is dropped and 1 section
		// remains. Section A's article has no thumbnail or teams keys and gets UNKNOWN_THUMBNAIL
		// and an empty team list.
		List<NewsSectionItem> sections = JSONNewsUtil.readNewsFromInputStream(stream("{\"newsFeed\":["
				+ "{\"section\":\"A\",\"articles\":[" + article + "]},"
				+ "{\"section\":\"B\",\"articles\":[{\"title\":\"no url\",\"order\":1,\"preview\":\"P\",\"statsId\":1,\"date\":\"d\"}]}]}"));
		assertEquals(1, sections.size());
		assertEquals("UNKNOWN_THUMBNAIL", sections.get(0).getArticles().get(0).getThumbnail());
		assertTrue(sections.get(0).getArticles().get(0).getTeams().isEmpty());
	}

	static ByteArrayInputStream stream(String json) {
		// The test JSON is plain ASCII, so the platform default charset used by getBytes gives the
		// same bytes on any host.
		return new ByteArrayInputStream(json.getBytes());
	}
}
