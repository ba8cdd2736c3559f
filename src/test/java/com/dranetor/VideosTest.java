/*
 * Checks the Videos tab, with men's basketball and Duke launched before each test. It covers the
 * video-group sub menu, a group's rows, a tap that starts BrightcoveActivity playing the chosen
 * video, and sharing. Sharing goes through a chooser whose inner intent must resolve to
 * FacebookShareActivity and TwitterShareActivity only. The Facebook screen then opens the SDK feed
 * dialog with the clip's name, link and picture, and the Twitter screen finishes at once. The
 * player's Share menu item must offer the same targets as the list.
 */
package com.dranetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;
import com.dranetor.social.FacebookShareActivity;
import com.dranetor.social.TwitterShareActivity;
import com.dranetor.videos.BrightcoveActivity;
import com.dranetor.videos.VideoActivity;
import com.facebook.android.FbDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 13 and 14: the video groups, the player, and sharing a video. */
public class VideosTest extends AppHost {

	@Before
	public void setUp() {
		AppHost.chooseFavorites(Sports.BASKETBALL_M.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();
	}

	private static ListView videos() {
		return (ListView) AppHost.currentTab().findViewById(R.id.videos_list);
	}

	/** The share targets that the chooser started by the last share offers. */
	private static List<String> shareTargets(Intent share) {
		List<String> targets = new ArrayList<String>();
		// Asks the package manager with no flags, so the result lists the activities matching the
		// intent in the order it returns them.
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0)) {
			targets.add(info.activityInfo.name);
		}
		return targets;
	}

	/** The first WebView under view, shown or not. */
	private static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		// Depth-first search: a view that is not a ViewGroup skips the loop. The first child
		// subtree holding a WebView wins, so a deeply nested early one beats a later direct child.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void aVideoGroupListsItsVideosAndATapPlaysTheVideo() {
		AppHost.select("Videos", "Hoops News");
		assertEquals(Arrays.asList("Features", "Highlights", "Hoops News", "Live Basketball", "Tournament Video", "History"),
				AppHost.labels(HomeActivity.subMenu));
		// Each row yields three texts in order: a date, the clip title and the Share label. Two
		// clips therefore give six entries.
		assertEquals(Arrays.asList("Dec 10", "Hoops News clip 1", "Share", "Dec 11", "Hoops News clip 2", "Share"),
				AppHost.texts(videos()));
		AppHost.select("Videos", "History");
		assertEquals("History clip 1", ((TextView) videos().getChildAt(0).findViewById(R.id.bottomLine)).getText().toString());

		// Tapping History's second row must start BrightcoveActivity. The BCPlayerView stub then
		// shows "Playing video" with the id, here 9041.
		videos().getChildAt(1).performClick();
		Intent play = shadowOf(VideoActivity.getInstance()).getNextStartedActivity();
		assertEquals(BrightcoveActivity.class.getName(), play.getComponent().getClassName());
		BrightcoveActivity player = Robolectric.buildActivity(BrightcoveActivity.class, play).setup().get();
		assertEquals("Playing video 9041", ((TextView) player.findViewById(R.id.player)).getText().toString());
	}

	@Test
	public void shareOffersTheFacebookAndTwitterTargetsWithTheVideo() {
		AppHost.select("Videos", "Features");
		videos().getChildAt(0).findViewById(R.id.shareButton).performClick();
		// The share button starts a chooser from VideoActivity. Its EXTRA_INTENT carries the clip
		// title and mp4 URL as EXTRA_TEXT.
		Intent chooser = shadowOf(VideoActivity.getInstance()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Features clip 1 http://localhost:18080/video/9000.mp4", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Arrays.asList(FacebookShareActivity.class.getName(), TwitterShareActivity.class.getName()),
				shareTargets(share));

		// Each share screen gets a copy of the share intent with its class set, so the intent
		// passed to shareTargets stays unchanged.
		Robolectric.buildActivity(FacebookShareActivity.class, new Intent(share).setClass(
				RuntimeEnvironment.getApplication(), FacebookShareActivity.class)).setup();
		Dialog feed = ShadowDialog.getLatestDialog();
		assertTrue("the SDK's feed dialog opens", feed instanceof FbDialog && feed.isShowing());
		// The feed URL is read from the first WebView under the dialog's decor view. Its
		// parameters are percent-encoded, so spaces appear as %20, colons as %3A and slashes as
		// %2F.
		String page = shadowOf(webView(feed.getWindow().getDecorView())).getLastLoadedUrl();
		assertTrue(page, page.contains("/dialog/feed?") && page.contains("name=Features%20clip%201")
				&& page.contains("link=http%3A%2F%2Flocalhost%3A18080%2Fvideo%2F9000.mp4")
				&& page.contains("picture=http%3A%2F%2Flocalhost%3A18080%2Fimg%2Fthumb.png"));
		assertTrue("the empty Twitter screen closes", Robolectric.buildActivity(TwitterShareActivity.class,
				new Intent(share).setClass(RuntimeEnvironment.getApplication(), TwitterShareActivity.class)).setup()
				.get().isFinishing());
		// Drains every activity VideoActivity has started since; none of them may be an
		// ACTION_SEND.
		for (Intent started; (started = shadowOf(VideoActivity.getInstance()).getNextStartedActivity()) != null;) {
			assertFalse("no Twitter app to post with", Intent.ACTION_SEND.equals(started.getAction()));
		}

		videos().getChildAt(0).performClick();
		ActivityController<BrightcoveActivity> player = Robolectric.buildActivity(BrightcoveActivity.class,
				shadowOf(VideoActivity.getInstance()).getNextStartedActivity()).setup();
		// The player's Share item is driven directly through onOptionsItemSelected with a
		// RoboMenuItem. Its chooser must resolve to the same targets as the list's share.
		player.get().onOptionsItemSelected(new RoboMenuItem(R.id.videoContextMenuItemShare));
		Intent playerChooser = shadowOf(player.get()).getNextStartedActivity();
		assertEquals(shareTargets(share), shareTargets((Intent) playerChooser.getParcelableExtra(Intent.EXTRA_INTENT)));
	}
}
