/*
 * Receives cloud-to-device messaging callbacks by extending C2DMBaseReceiver. The no-argument
 * constructor hands the configured sender id to the base class. Errors are logged with their id,
 * and a message's "message" extra is logged when it is present.
 */
package com.dranetor.layout.model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dranetor.configuration.ApplicationConfiguration;
import com.google.android.c2dm.C2DMBaseReceiver;

public class C2DMReciever extends C2DMBaseReceiver {

	private static final String LOG ="C2DMReciever";
	
	public C2DMReciever() {
		this(ApplicationConfiguration.GOOGLE_C2DM_SENDER_ID);
	}

	public C2DMReciever(String senderId) {
		super(senderId);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.e(LOG, "Error : " + errorId);
		
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String extra = intent.getStringExtra("message");
		if(extra != null){
			Log.w("C2DMReceiver", extra);
		}	
	}

}
