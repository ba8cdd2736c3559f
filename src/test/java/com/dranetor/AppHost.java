package com.dranetor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingStandIn;
import com.android.versioning.market.Application;
import com.dranetor.billing.Consts;
import com.dranetor.billing.ResponseHandler;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.SplashActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.providers.NewsProvider;
import com.dranetor.menu.SlidingMenu;
import com.dranetor.menu.SlidingMenuData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.FeedServer;
import stubs.MarketPageServer;

/**
 * Robolectric's part in running the app, shared by the launcher and the tests: the stand-in
 * servers, two host fixes, the permissions that installing grants, a clean start state for each
 * test, and the way from SplashActivity to HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

	@Before
	public void startFresh() throws Exception {
		prepare();
	}

	@After
	public void stopUpdates() {
		DataModel.getInstance().stopUpdateTimer();
	}

	/** Lets the real TabHost run instead of Robolectric's shadow, so tab activities are created. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/** Lets the real TabSpec run, so a tab's intent reaches the LocalActivityManager. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * Starts the servers, grants the manifest's permissions, hands the market billing stand-in to
	 * Robolectric and clears what the app keeps in static fields, so that every run starts as a
	 * fresh process would.
	 */
	public static void prepare() throws Exception {
		FeedServer.start(new File("stubs/feeds"));
		MarketPageServer.start("target/market.p12", "changeit".toCharArray());
		MarketPageServer.setVersion("1.0");
		// ActivityThread asks the SDK sandbox flags when it launches a tab activity; Robolectric
		// can't answer, so every flag reads false.
		setStatic(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
				new com.android.sdksandbox.flags.CustomFeatureFlags((name, p) -> false));
		// Installing the app grants the permissions its manifest requests; the host grants none itself.
		android.app.Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(Consts.MARKET_BILLING_SERVICE_ACTION).setPackage(Consts.MARKET_PACKAGE),
				new ComponentName(Consts.MARKET_PACKAGE, "MarketBillingService"), new MarketBillingStandIn());

		// In a process the launcher activity's class, with its handler, is loaded on the main thread
		// before any timer task reaches it.
		SplashActivity.getHandler();
		DataModel.getInstance().stopUpdateTimer();
		setStatic(DataModel.class, "instance", null);
		setStatic(NewsProvider.class, "instance", null);
		setStatic(ApplicationConfiguration.class, "instance", null);
		setStatic(ApplicationConfiguration.class, "initialConfigDone", false);
		ApplicationConfiguration.setAppStarted(false);
		ApplicationContext.setApplicationOnStartUpdated(false);
		setStatic(SlidingMenuData.class, "instance", null);
		Application.clear();
		MarketBillingStandIn.clearPurchases();
		ResponseHandler.register(null);
	}

	/** Stores a favourite sport and team, as a user's earlier run would have. */
	public static void chooseFavorites(int sport, int team) {
		ApplicationConfiguration.getInstance().setFavoriteSport(sport);
		ApplicationConfiguration.getInstance().setFavoriteTeam(team);
	}

	/**
	 * Starts SplashActivity, waits for the feed update that it starts, runs the main looper past
	 * the splash delay and starts the HomeActivity the splash asked for. Returns null when the
	 * splash asked for none.
	 */
	public static ActivityController<HomeActivity> launch() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		if (!dialogTexts().isEmpty()) {
			return null;
		}
		waitFor(() -> DataModel.getInstance().getLiveVideoGenerationNumber() > 0, 30000);
		ShadowLooper.idleMainLooper(HomeActivity.SPLASH_DISPLAY_LENGHT, java.util.concurrent.TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
		splash.pause().stop().destroy();
		idle();
		return home;
	}

	/**
	 * Picks the main menu item, then the sub menu item (when given), by their labels, as a tap on
	 * the galleries does: a new selection selects, a tap on the selected item clicks it.
	 */
	public static void select(String mainLabel, String subLabel) {
		pick(HomeActivity.menu, mainLabel);
		if (subLabel != null) {
			pick(HomeActivity.subMenu, subLabel);
		}
	}

	private static void pick(SlidingMenu menu, String label) {
		for (int i = 0; i < menu.getItems().size(); i++) {
			if (label.equals(menu.getItems().get(i).getLabel())) {
				Gallery gallery = menu.getGallery();
				if (gallery.getSelectedItemPosition() == i) {
					gallery.performItemClick(gallery.getSelectedView(), i, i);
				} else {
					gallery.setSelection(i);
				}
				idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + label);
	}

	/** Runs what is due on the main looper, including what background threads posted. */
	public static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Polls condition while running the main looper, failing after timeoutMillis. */
	public static void waitFor(java.util.function.BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
	}

	/** The activity shown in the open tab. */
	public static Activity currentTab() {
		return HomeActivity.getInstance().activityManager.getActivity(HomeActivity.tabHost.getCurrentTabTag());
	}

	/** The labels of a menu's items, in order. */
	public static List<String> labels(SlidingMenu menu) {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < menu.getItems().size(); i++) {
			labels.add(menu.getItems().get(i).getLabel());
		}
		return labels;
	}

	/** The texts of every visible TextView, and the pages of the WebViews, under view in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
			texts.add("page " + shadowOf((WebView) view).getLastLoadedUrl());
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** The texts of the latest dialog, or an empty list when none is showing. */
	public static List<String> dialogTexts() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? new ArrayList<String>()
				: texts(dialog.getWindow().getDecorView());
	}

	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
