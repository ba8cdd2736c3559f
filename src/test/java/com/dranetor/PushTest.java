package com.dranetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dranetor.layout.model.C2DMReciever;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;
import com.google.android.c2dm.C2DMBaseReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 20: push registration from HomeActivity, and messages and errors delivered to the app. */
public class PushTest extends AppHost {

	@Test
	public void homeRequestsRegistrationAndDeliveredMessagesAndErrorsReachTheReceiver() throws Exception {
		AppHost.chooseFavorites(Sports.FOOTBALL.getId(), Teams.TEAM_DUKE.getId());
		AppHost.launch();
		Application app = RuntimeEnvironment.getApplication();
		Intent registration = startedService("com.google.android.c2dm.intent.REGISTER");
		assertEquals("c2dm-sender@mail.example", registration.getStringExtra("sender"));

		deliver(new Intent(C2DMBaseReceiver.RECEIVE).putExtra("message", "Kickoff in ten minutes"));
		deliver(new Intent(C2DMBaseReceiver.REGISTRATION).putExtra("error", "SERVICE_NOT_AVAILABLE"));

		AppHost.waitFor(() -> !ShadowLog.getLogsForTag("C2DMReceiver").isEmpty()
				&& !ShadowLog.getLogsForTag("C2DMReciever").isEmpty(), 5000);
		assertEquals("Kickoff in ten minutes", ShadowLog.getLogsForTag("C2DMReceiver").get(0).msg);
		assertEquals("Error : SERVICE_NOT_AVAILABLE", ShadowLog.getLogsForTag("C2DMReciever").get(0).msg);
	}

	/** The next service intent with action that the app asked to start, skipping the others. */
	private static Intent startedService(String action) {
		Intent intent;
		do {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (intent != null && !action.equals(intent.getAction()));
		assertEquals(action, intent == null ? null : intent.getAction());
		return intent;
	}

	/** The push service broadcasts to the app; Android then starts the service the receiver asks for. */
	private static void deliver(Intent push) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(push.setPackage(app.getPackageName()));
		AppHost.idle();
		Intent started = startedService(push.getAction());
		Robolectric.buildService(C2DMReciever.class, started).create().startCommand(0, 1);
	}
}
