/*
 * Callers go through checkBillingSupported, requestPurchase or restoreTransactions, each of which
 * builds a BillingRequest subclass and calls runRequest. runRequest sends at once over the bound
 * market interface, or queues the request and starts the bind; onServiceConnected then drains the
 * queue in order. Every send puts the method name, API version 1 and the package name into a
 * Bundle before the subclass adds its own keys. Each subclass turns the reply into calls on
 * ResponseHandler. An instance made with new needs setContext first.
 */
package com.dranetor.billing;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.LinkedList;

/**
 * Sends the app's billing requests to the market's in-app billing service. Requests made before
 * the service is bound wait in a queue and are sent once it connects. Every answer goes to the
 * registered observer through ResponseHandler.
 */
public class BillingService extends Service implements ServiceConnection {

	private static final String TAG = "BillingService";

	/**
	 * Null until onServiceConnected, and again after a disconnect or a failed call; runRequest
	 * sends at once only while it is set.
	 */
	private IMarketBillingService marketService;

	/**
	 * Requests made while unbound, kept in call order so onServiceConnected sends them first to
	 * last.
	 */
	private final LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();

	/**
	 * One request to the market. runRequest sends it, or queues it and binds to the market.
	 */
	abstract class BillingRequest {
		private final String method;

		BillingRequest(String method) {
			this.method = method;
		}

		boolean runRequest() {
			if (marketService != null) {
				send();
				return true;
			}
			pendingRequests.add(this);
			// Only the first queued request starts a bind, and later ones wait for the same
			// connection. If the bind fails, the request is taken back out and false is returned,
			// so the queue is empty again and the next request tries a new bind.
			if (pendingRequests.size() == 1 && !bindToMarketBillingService()) {
				pendingRequests.remove(this);
				return false;
			}
			return true;
		}

		void send() {
			Bundle request = new Bundle();
			request.putString(Consts.BILLING_REQUEST_METHOD, method);
			request.putInt(Consts.BILLING_REQUEST_API_VERSION, 1);
			request.putString(Consts.BILLING_REQUEST_PACKAGE_NAME, getPackageName());
			addParams(request);
			try {
				// The reply's code goes through ResponseCode.valueOf, so a number outside 0 to 6,
				// for example 9, reaches the subclass as RESULT_ERROR.
				Bundle response = marketService.sendBillingRequest(request);
				responseReceived(response,
						Consts.ResponseCode.valueOf(response.getInt(Consts.BILLING_RESPONSE_RESPONSE_CODE)));
			} catch (RemoteException e) {
				Log.w(TAG, "market billing service gone", e);
				// With the interface cleared, later requests queue and bind again; this request is
				// not sent again.
				marketService = null;
			}
		}

		void addParams(Bundle request) {
		}

		abstract void responseReceived(Bundle response, Consts.ResponseCode responseCode);
	}

	class CheckBillingSupported extends BillingRequest {
		CheckBillingSupported() {
			super("CHECK_BILLING_SUPPORTED");
		}

		@Override
		void responseReceived(Bundle response, Consts.ResponseCode responseCode) {
			// Only RESULT_OK counts as supported; any other code, such as
			// RESULT_BILLING_UNAVAILABLE, reports false.
			ResponseHandler.checkBillingSupportedResponse(responseCode == Consts.ResponseCode.RESULT_OK);
		}
	}

	public class RequestPurchase extends BillingRequest {
		public final String mProductId;
		public final String mDeveloperPayload;

		RequestPurchase(String productId, String developerPayload) {
			super("REQUEST_PURCHASE");
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}

		@Override
		void addParams(Bundle request) {
			request.putString(Consts.BILLING_REQUEST_ITEM_ID, mProductId);
			// With a null payload the key is left out of the request.
			if (mDeveloperPayload != null) {
				request.putString(Consts.BILLING_REQUEST_DEVELOPER_PAYLOAD, mDeveloperPayload);
			}
		}

		@Override
		void responseReceived(Bundle response, Consts.ResponseCode responseCode) {
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	/**
	 * Asks the market for every purchase the user owns; each one found is handed on as a purchase
	 * state change before the response code.
	 */
	public class RestoreTransactions extends BillingRequest {
		RestoreTransactions() {
			super("RESTORE_TRANSACTIONS");
		}

		@Override
		void addParams(Bundle request) {
			request.putLong(Consts.BILLING_REQUEST_NONCE, new SecureRandom().nextLong());
		}

		@Override
		void responseReceived(Bundle response, Consts.ResponseCode responseCode) {
			String signedData = response.getString(Consts.INAPP_SIGNED_DATA);
			if (responseCode == Consts.ResponseCode.RESULT_OK && signedData != null) {
				try {
					JSONArray orders = new JSONObject(signedData).optJSONArray("orders");
					// A reply without an orders array yields no state changes, only the response
					// code below.
					for (int i = 0; orders != null && i < orders.length(); i++) {
						JSONObject order = orders.getJSONObject(i);
						// An unknown purchaseState number reads as CANCELED. If an order fails to
						// parse, the orders before it have already been passed on and the rest are
						// skipped; the response code is still sent after the catch.
						ResponseHandler.purchaseResponse(Consts.PurchaseState.valueOf(order.getInt("purchaseState")),
								order.getString("productId"), order.optLong("purchaseTime"),
								order.optString("developerPayload", null));
					}
				} catch (JSONException e) {
					Log.e(TAG, "unreadable purchase data", e);
				}
			}
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	/**
	 * Lets an instance made with new, outside the service lifecycle, use the caller's context.
	 */
	public void setContext(Context context) {
		// ContextWrapper takes a base context only once, so call this once, before any request,
		// because getPackageName and bindService need it.
		attachBaseContext(context);
	}

	/**
	 * @return false when the market's billing service cannot be reached
	 */
	public boolean checkBillingSupported() {
		// true means the request was sent or queued, not that billing is supported; that answer
		// arrives through onBillingSupported.
		return new CheckBillingSupported().runRequest();
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		return new RequestPurchase(productId, developerPayload).runRequest();
	}

	public boolean restoreTransactions() {
		return new RestoreTransactions().runRequest();
	}

	private boolean bindToMarketBillingService() {
		try {
			return bindService(new Intent(Consts.MARKET_BILLING_SERVICE_ACTION).setPackage(Consts.MARKET_PACKAGE),
					this, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Log.e(TAG, "not allowed to bind to the market", e);
			return false;
		}
	}

	public void unbind() {
		try {
			unbindService(this);
		} catch (IllegalArgumentException e) {
			// never bound
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		marketService = IMarketBillingService.Stub.asInterface(service);
		// If a send fails and clears marketService, the loop stops and the remaining requests stay
		// queued.
		while (marketService != null && !pendingRequests.isEmpty()) {
			pendingRequests.removeFirst().send();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		marketService = null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind to this service.
		return null;
	}
}
