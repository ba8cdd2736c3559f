package com.dranetor.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dranetor.ApplicationContext;
import com.dranetor.R;
import com.dranetor.billing.BillingService;
import com.dranetor.billing.Consts;
import com.dranetor.billing.PurchaseObserver;
import com.dranetor.billing.ResponseHandler;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.dialogs.VersionDialog;
import com.dranetor.layout.model.DataModel;
import com.android.versioning.market.Application;

/**
 * Class which shows the splash (introductory) screen of the application, before
 * the application loads into the main application activity.
 */
public class SplashActivity extends Activity {

	/**
	 * TAG for debug
	 */
	public static final String TAG = "SplashActivity";

	/**
	 * Active instance.
	 */
	private static SplashActivity instance;

	/**
	 * Return active instance.
	 *
	 * @return active instance.
	 */
	public static SplashActivity getInstance() {
		return instance;
	}

	/**
	 * Main activity message.
	 */
	public static final int SHOW_MAIN_LAYOUT = 3;

	/**
	 * Handler opening the main activity.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// The splash is finished after starting the home screen, so Back does not return to
			// it.
			if (msg.what == SHOW_MAIN_LAYOUT) {
				// The end of the first update and the splash delay both ask; the first opens it.
				removeMessages(SHOW_MAIN_LAYOUT);
				final Intent intent = new Intent(instance, HomeActivity.class);
				instance.startActivity(intent);

				instance.finish();
			}
		}
	};

	/**
	 * Return handler.
	 *
	 * @return handler
	 */
	public static Handler getHandler() {
		return handler;
	}

	/**
	 * Billing service to handle updates.
	 */
	private BillingService service;

	/**
	 * Called when the activity is first created. This is the first method called in the life cycle
	 *
	 * @param savedInstanceState Information.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println(SplashActivity.class.getCanonicalName());
		// Deletes the databases if they are created previously by the WebView.

		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");

		// set updated false until the start of the application is complete
		ApplicationContext.setApplicationOnStartUpdated(false);

		// Must be set before the purchase observer is built, since its constructor passes
		// SplashActivity.instance.
		instance = this;

		this.setContentView(R.layout.splashscreen);

		// Start the in-app billing service and restore the transactions.
		startService(new Intent(this, BillingService.class));
		service = new BillingService();
		service.setContext(this);

		// The observer is registered before restoreTransactions so that purchase state callbacks
		// from the restore reach it.
		ResponseHandler.register(new OnStartPurchaseObserver(handler));
		service.restoreTransactions();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		service.unbind();
		// Ads are requested only once HomeActivity has been resumed and its instance exists.
		if (ApplicationConfiguration.isAppStarted()) {
			HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_AD_VIEW);
		}
	}

	/**
	 * Shows an update dialog if the market major version differs from the installed one,
	 * otherwise starts the update timer and opens the main activity after a delay.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Stays empty if the package lookup fails.
		String versionName = "";
		final String versionNumber;
		final String versionMajor;
		Application.setPackageName("com.dranetor");
		final Context context = ApplicationContext.getContext();
		try { // Assume XX.YY.ZZ format
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionNumber = versionName;
		// The escaped dot splits on a literal '.', so "2.5.1" gives major "2".
		versionMajor = versionNumber.split("\\.")[0];

		// check if the latest market version can be updated
		final String marketVersionMajor = Application.getMajorVersion();
		// A major-version mismatch shows the update dialog and never posts SHOW_MAIN_LAYOUT, so
		// the app stays on the splash screen.
		if (!marketVersionMajor.equalsIgnoreCase(versionMajor)) {
			VersionDialog.getInstance().show(this, "Error", "A critical update is available. \nPlease, update the application.");
		} else if (!handler.hasMessages(SHOW_MAIN_LAYOUT)) {
			// A resume while the home screen is still due starts neither twice.
			DataModel.getInstance().startUpdateTimer();
			// The update timer is started here; HomeActivity.onPause cancels it and onResume restarts it.
			handler.sendEmptyMessageDelayed(SHOW_MAIN_LAYOUT, 2000L);
		}
	}

	/**
	 * Obtain subscription level.
	 */
	private class OnStartPurchaseObserver extends PurchaseObserver {

		public OnStartPurchaseObserver(final Handler handler) {
			super(SplashActivity.instance, handler);
		}

		/**
		 * Billing support has been checked.
		 *
		 * @param supported true if billing is supported.
		 */
		@Override
		public void onBillingSupported(final boolean supported) {
			Log.i(TAG, "supported: " + supported);
		}

		/**
		 * Purchase request has been answered.
		 */
		@Override
		public void onRequestPurchaseResponse(final BillingService.RequestPurchase request,
		                                      final Consts.ResponseCode responseCode) {
		}

		@Override
		public void onPurchaseStateChange(final Consts.PurchaseState purchaseState, final String itemId,
		                                  final int quantity, final long purchaseTime, final String developerPayload) {
			Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);

			// Only PURCHASED keeps an item owned. Every other state removes it.
			if (purchaseState == Consts.PurchaseState.PURCHASED) {
				DataModel.getInstance().getOwnedItems().add(itemId);
				final String message = "Item [" + itemId + "] purchased";
				Log.d(TAG, message);
			} else {
				DataModel.getInstance().getOwnedItems().remove(itemId);
			}
		}

		@Override
		public void onRestoreTransactionsResponse(final BillingService.RestoreTransactions request,
		                                          final Consts.ResponseCode responseCode) {
		}

	}
}
