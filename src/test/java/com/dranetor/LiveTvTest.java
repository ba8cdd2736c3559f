/*
 * Opens the Live Basketball video tab with basketball and a team stored as favourites. It then
 * follows the purchase button into a PurchaseActivity built from the intent the tab started. The
 * billing service bound in AppHost.prepare answers for the market. Each test changes it, either by
 * granting a purchase beforehand or by declaring the billing action unbindable, then checks
 * ownership in DataModel and which panel the tab shows.
 */
package com.dranetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingStandIn;
import com.dranetor.billing.Consts;
import com.dranetor.billing.Purchaseables;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;
import com.dranetor.videos.BrightcoveVideoActivity;
import com.dranetor.videos.PurchaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 15 and 16: the live TV screen behind the purchase, and the purchase itself. */
public class LiveTvTest extends AppHost {

	@Before
	public void setUp() {
		// openLiveTv picks Live Basketball from the sub menu, which is expected to list it for
		// this sport.
		AppHost.chooseFavorites(Sports.BASKETBALL_M.getId(), Teams.TEAM_DUKE.getId());
	}

	private static Activity openLiveTv() {
		AppHost.launch();
		AppHost.select("Videos", "Live Basketball");
		return AppHost.currentTab();
	}

	private static ActivityController<PurchaseActivity> purchase(Activity live) {
		// Under Robolectric the click only records the start of PurchaseActivity. The helper
		// builds that activity from the recorded intent and idles so billing replies reach it.
		live.findViewById(R.id.liveTvBillingButtonPurchase).performClick();
		Intent request = shadowOf(live).getNextStartedActivity();
		// The request must carry the product id acc.video.live under PURCHASE_ITEM_KEY.
		assertEquals("acc.video.live", request.getStringExtra(PurchaseActivity.PURCHASE_ITEM_KEY));
		ActivityController<PurchaseActivity> purchase = Robolectric.buildActivity(PurchaseActivity.class, request).setup();
		AppHost.idle();
		return purchase;
	}

	@Test
	public void unpaidPurchaseLeavesTheItemUnownedAndTheBillingPanelShowing() {
		Activity live = openLiveTv();
		assertEquals(View.VISIBLE, live.findViewById(R.id.live_tv_billing).getVisibility());
		assertEquals(View.GONE, live.findViewById(R.id.live_tv_on).getVisibility());
		assertTrue(AppHost.texts(live.findViewById(R.id.broadcasts)).contains("Duke at North Carolina"));

		ActivityController<PurchaseActivity> purchase = purchase(live);
		// With no purchase granted, PurchaseActivity finishes and writes RESULT_USER_CANCELED's
		// ordinal into its own intent. A value of -1 would mean no result was written at all.
		assertTrue(purchase.get().isFinishing());
		assertEquals(Consts.ResponseCode.RESULT_USER_CANCELED.ordinal(),
				purchase.get().getIntent().getIntExtra(PurchaseActivity.PURCHASING_RESULT_KEY, -1));
		assertFalse(DataModel.getInstance().getOwnedItems().contains(Purchaseables.LIVE_VIDEO));
		assertEquals(View.VISIBLE, live.findViewById(R.id.live_tv_billing).getVisibility());
	}

	@Test
	public void withoutTheMarketsBillingServiceTheNotSupportedDialogShows() {
		// Declaring the action unbindable before launch makes binding for billing fail, which
		// leads to the not-supported alert on purchase.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(Consts.MARKET_BILLING_SERVICE_ACTION);
		Activity live = openLiveTv();

		purchase(live);
		assertEquals("Billing not supported", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aPurchaseTheMarketKnowsIsRestoredAndUnlocksTheShowcase() {
		// Granting before launch lets the restore at startup find the purchase, so the tab opens
		// with the billing panel gone and the showcase visible.
		MarketBillingStandIn.grantPurchase(Purchaseables.LIVE_VIDEO);
		Activity live = openLiveTv();

		assertTrue(DataModel.getInstance().getOwnedItems().contains(Purchaseables.LIVE_VIDEO));
		assertEquals(View.GONE, live.findViewById(R.id.live_tv_billing).getVisibility());
		View on = live.findViewById(R.id.live_tv_on);
		assertEquals(View.VISIBLE, on.getVisibility());
		assertEquals("North Carolina", ((TextView) on.findViewById(R.id.homeTeamNameTextView)).getText().toString());

		// Watch now starts the player with the stream URL as intent data. The player is then built
		// from that intent and must show its warning view.
		live.findViewById(R.id.watchNowButton).performClick();
		Intent watch = shadowOf(live).getNextStartedActivity();
		assertEquals(BrightcoveVideoActivity.class.getName(), watch.getComponent().getClassName());
		assertEquals("http://localhost:18080/stream/cbk.mp4", watch.getDataString());
		BrightcoveVideoActivity player = Robolectric.buildActivity(BrightcoveVideoActivity.class, watch).setup().get();
		assertEquals(View.VISIBLE, player.findViewById(R.id.warning).getVisibility());
	}
}
