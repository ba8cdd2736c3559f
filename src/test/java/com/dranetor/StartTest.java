/*
 * Checks the start through the splash screen, with football and Duke set as favourites before each
 * test. A normal launch must reach HomeActivity with its header icons, menus, Shedule tab, ad
 * placeholder and no live video purchase. A splash paused and resumed must start home just once.
 * After MarketPageServer.setVersion("2.0") the launch must stop at the critical update dialog.
 */
package com.dranetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dranetor.billing.Purchaseables;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.SplashActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;
import com.dranetor.layout.model.util.timertasks.UpdateNewsTimerTask;
import com.google.ads.GoogleAdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubs.MarketPageServer;

/** Job 1: the start from the splash screen. */
public class StartTest extends AppHost {

	@Before
	public void setUp() {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
	}

	@Test
	public void sameMajorVersionOpensHomeWithHeaderMenusTabsAndAds() {
		ActivityController<HomeActivity> home = AppHost.launch();

		assertNotNull(home);
		// The launch must already have raised the manifest generation number above zero.
		assertTrue(DataModel.getInstance().getManifestGenerationNumber() > 0);
		// The header buttons are checked by the drawable resource their backgrounds were created
		// from, football_selector and duke_team_selection_icon, matching the favourites set in
		// setUp.
		assertEquals(R.drawable.football_selector, shadowOf(
				home.get().findViewById(R.id.button_choose_sport).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.duke_team_selection_icon, shadowOf(
				home.get().findViewById(R.id.button_choose_team).getBackground()).getCreatedFromResId());
		assertEquals("Championships", HomeActivity.menu.getItems().get(0).getLabel());
		assertEquals(Arrays.asList("Schedule", "ACC Bowls", "Havoline"), AppHost.labels(HomeActivity.subMenu));
		assertEquals("Shedule", HomeActivity.tabHost.getCurrentTabTag());
		GoogleAdView ad = (GoogleAdView) home.get().findViewById(R.id.adview);
		assertEquals(View.VISIBLE, ad.getVisibility());
		// The GoogleAdView stub's showAds writes "Ad: " and the key name, hence the prefix check.
		assertTrue(ad.getText().toString().startsWith("Ad"));
		assertFalse(DataModel.getInstance().getOwnedItems().contains(Purchaseables.LIVE_VIDEO));

		View indicator = home.get().findViewById(R.id.uploadIndicator);
		// The timer task runs on the test thread. After one main-looper task the indicator is
		// visible, and only after idling the remaining tasks is it invisible again.
		new UpdateNewsTimerTask().run();
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(View.VISIBLE, indicator.getVisibility());
		AppHost.idle();
		assertEquals(View.INVISIBLE, indicator.getVisibility());
	}

	@Test
	public void aSplashResumedBeforeItsDelayOpensHomeOnceAndHomeUpdatesAgainAfterAPause() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Pausing and resuming before the delay must still start exactly one activity, so the
		// second getNextStartedActivity is null.
		splash.pause().resume();
		// Waits up to 30000 ms for the live video generation number to rise, then advances the
		// main looper by SPLASH_DISPLAY_LENGHT before reading the started intent.
		AppHost.waitFor(() -> DataModel.getInstance().getLiveVideoGenerationNumber() > 0, 30000);
		ShadowLooper.idleMainLooper(HomeActivity.SPLASH_DISPLAY_LENGHT, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());

		// Home is built from the splash's intent. A pause and resume must raise the manifest
		// generation number again within 10000 ms.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
		int manifests = DataModel.getInstance().getManifestGenerationNumber();
		home.pause().resume();
		AppHost.waitFor(() -> DataModel.getInstance().getManifestGenerationNumber() > manifests, 10000);
	}

	@Test
	public void otherMajorVersionShowsTheCriticalUpdateAndKeepsHomeClosed() {
		MarketPageServer.setVersion("2.0");

		// A null launch means HomeActivity did not open. The dialog texts are the title, the
		// message with its embedded newline, and the button.
		assertNull(AppHost.launch());
		assertEquals(Arrays.asList("Error", "A critical update is available. \nPlease, update the application.", "Close"),
				AppHost.dialogTexts());
	}
}
