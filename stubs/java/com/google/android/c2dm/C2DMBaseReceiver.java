/*
 * Stand-in for the push client library's service base: it hands a delivered message to onMessage,
 * and a registration answer either to onError or to the stored registration id.
 */
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class C2DMBaseReceiver extends IntentService {

	public static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	public static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	public C2DMBaseReceiver(String senderId) {
		super("C2DMBaseReceiver-" + senderId);
	}

	protected abstract void onMessage(Context context, Intent intent);

	public abstract void onError(Context context, String errorId);

	@Override
	protected void onHandleIntent(Intent intent) {
		if (REGISTRATION.equals(intent.getAction())) {
			String error = intent.getStringExtra("error");
			if (error != null) {
				onError(this, error);
			} else {
				getSharedPreferences(C2DMessaging.PREFERENCES, MODE_PRIVATE).edit()
						.putString(C2DMessaging.REGISTRATION_ID, intent.getStringExtra("registration_id")).commit();
			}
		} else if (RECEIVE.equals(intent.getAction())) {
			onMessage(this, intent);
		}
	}
}
