/*
 * Shows the alerts screen with news and live toggle buttons, and exposes a Handler that other code
 * can post to in order to re-run onResume on a statically registered instance. The instance is
 * only set through setInstance and never by this activity itself. Until someone registers it,
 * handler messages do nothing.
 */
package com.dranetor.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ToggleButton;

import com.dranetor.R;
import com.dranetor.layout.AbstractActivity;

public class AlertsActivity extends AbstractActivity{

	private ToggleButton newsToggleButton;
	private ToggleButton liveToggleButton;

	/**
	 * Static, so this reference can outlive the activity it points to until setInstance replaces
	 * it.
	 */
	private static AlertsActivity instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alerts_layout);

		// The toggles are only looked up and stored here; no listeners are attached in this code.
		newsToggleButton = (ToggleButton) findViewById(R.id.newsToggleButton);
		liveToggleButton = (ToggleButton) findViewById(R.id.liveToggleButton);
	}

	public static void setInstance(AlertsActivity instance) {
		AlertsActivity.instance = instance;
	}

	public static AlertsActivity getInstance() {
		return instance;
	}

	public Handler getStateHandler() {
		return stateHandler;
	}

	/**
	 * Messages with what RESUME or PAUSE both re-run onResume on the registered instance. Other
	 * values are ignored, and so is any message while no instance is registered.
	 */
	private final Handler stateHandler = new Handler() {

		// Runs on the thread whose Looper the no-argument Handler constructor picked up, that is,
		// the thread that constructed the activity.
		public void handleMessage(Message msg) {
			if (msg.what == RESUME) {
				if (AlertsActivity.instance != null) {
					AlertsActivity.instance.onResume();
				}
			} else if (msg.what == PAUSE) {
				if (AlertsActivity.instance != null) {
					AlertsActivity.instance.onResume();
				}
			}

		}
	};

	@Override
	public void onResume() {
		// Does nothing beyond the superclass, so a handler-triggered call only repeats the
		// inherited resume work.
		super.onResume();

	}
}
