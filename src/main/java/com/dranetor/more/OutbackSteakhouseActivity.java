/*
 * Shows a page whose URL comes from DataModel in a WebView, reusing the schedule layout and its
 * WebView. It scales the page so a 320-pixel-wide picture fills the display width, and logs a
 * Flurry event each time the screen is created.
 */
package com.dranetor.more;

import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dranetor.R;
import com.dranetor.layout.AbstractActivity;
import com.dranetor.layout.model.DataModel;
import com.flurry.android.FlurryAgent;

/**
 * This activity shows the Outback Steakhouse page in a web view.
 *
 */
public class OutbackSteakhouseActivity extends AbstractActivity {

	private static final String FLURRY_EVENTOUTBACK_STEAKHOUSE = "OUTBACK_STEAKHOUSE_VIEW";
	/**
	 * Width in pixels that the page content is assumed to have; getScale divides the display width
	 * by it.
	 */
	private static int PIC_WIDTH = 320;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shedule_layout);

		WebView detailsWebView = (WebView) findViewById(R.id.sheduleWebView);
		detailsWebView.setBackgroundColor(0);
		detailsWebView.loadUrl(DataModel.getInstance()
				.getOutbackSteakhouseUrl());
		// Writes the same URL to standard output.
		System.out.println(DataModel.getInstance().getOutbackSteakhouseUrl());
		// Percent scale from getScale, applied after loadUrl has been called.
		detailsWebView.setInitialScale(getScale());
		FlurryAgent.logEvent(FLURRY_EVENTOUTBACK_STEAKHOUSE);
	}

	/**
	 * @return initial scale in percent so the picture fills the display width
	 */
	private int getScale() {
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		int width = display.getWidth();
		// Worked example: a 480-pixel display gives 480 / 320 = 1.5, which becomes 150 percent; a
		// 320-pixel display gives 100.
		Double val = new Double(width) / new Double(PIC_WIDTH);
		val = val * 100d;
		// intValue truncates, so 540 / 320 * 100 = 168.75 becomes 168.
		return val.intValue();
	}

}
