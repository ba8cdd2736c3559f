package com.dranetor;

import android.app.Application;
import android.content.Context;

/**
 * The application object. It keeps itself so that code without an activity at hand can reach a
 * context, and it remembers whether the start-up feed update has run.
 */
public class ApplicationContext extends Application {

	private static ApplicationContext instance;

	private static boolean applicationOnStartUpdated = false;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static Context getContext() {
		return instance;
	}

	public static void setApplicationOnStartUpdated(boolean updated) {
		applicationOnStartUpdated = updated;
	}

	public static boolean isApplicationOnStartUpdated() {
		return applicationOnStartUpdated;
	}
}
