/*
 * Loads one page into a transparent WebView, scaled to the screen width, and logs a view event. It
 * mirrors the bowls screen with a different URL and event name.
 */
package com.dranetor.tournament;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dranetor.R;
import com.dranetor.layout.AbstractActivity;
import com.dranetor.layout.model.DataModel;
import com.flurry.android.FlurryAgent;

public class HavolineActivity extends AbstractActivity {
	
	private static int PIC_WIDTH = 320;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    setContentView(R.layout.shedule_layout);
	    
	    WebView detailsWebView = (WebView) findViewById(R.id.sheduleWebView);
	    // Setting colour 0 makes the WebView background transparent.
	    detailsWebView.setBackgroundColor(0);
	    detailsWebView.loadUrl(DataModel.getInstance().getCfbChampionshipHavolineUrl());
	    detailsWebView.setInitialScale(getScale());
	    FlurryAgent.logEvent("HAVOLINE_VIEW");
	}

	private int getScale(){
	    Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    int width = display.getWidth();
	    // setInitialScale takes a percentage, so width / 320 is multiplied by 100. An 800-pixel
	    // display gives 250, which shows the page at two and a half times its size.
	    Double val = new Double(width)/new Double(PIC_WIDTH);
	    val = val * 100d;
	    return val.intValue();
	}

}
