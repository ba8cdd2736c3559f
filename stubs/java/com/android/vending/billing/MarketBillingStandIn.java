/*
 * Stand-in binder for the market's in-app billing service, which can't be had here. It answers
 * unpaid: billing is supported, a purchase request ends without a purchase (the user could not
 * pay) and a restore finds no purchase. Only a test's own call to grantPurchase gives it one.
 */
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

public class MarketBillingStandIn extends IMarketBillingService.Stub {

	private static final Set<String> purchased = new LinkedHashSet<String>();

	private long nextRequestId = 1;

	/** For tests only: the user now owns productId. */
	public static synchronized void grantPurchase(String productId) {
		purchased.add(productId);
	}

	public static synchronized void clearPurchases() {
		purchased.clear();
	}

	@Override
	public synchronized Bundle sendBillingRequest(Bundle request) {
		String method = request.getString("BILLING_REQUEST");
		Bundle response = new Bundle();
		response.putLong("REQUEST_ID", nextRequestId++);
		if ("CHECK_BILLING_SUPPORTED".equals(method)) {
			response.putInt("RESPONSE_CODE", 0);
		} else if ("REQUEST_PURCHASE".equals(method)) {
			response.putInt("RESPONSE_CODE", 1);
		} else if ("RESTORE_TRANSACTIONS".equals(method)) {
			response.putInt("RESPONSE_CODE", 0);
			response.putString("inapp_signed_data", orders(request.getLong("NONCE")));
		} else {
			response.putInt("RESPONSE_CODE", 5);
		}
		return response;
	}

	private static synchronized String orders(long nonce) {
		try {
			JSONArray orders = new JSONArray();
			for (String productId : purchased) {
				orders.put(new JSONObject().put("productId", productId).put("purchaseState", 0)
						.put("purchaseTime", System.currentTimeMillis()));
			}
			return new JSONObject().put("nonce", nonce).put("orders", orders).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
