/*
 * Shows the championship schedule for the user's favourite sport in a WebView scaled to the screen
 * width. The WebView and the Handler are static, so reloadTournamentImage, callable without an
 * instance, posts a message that loads the matching schedule URL into the WebView of the most
 * recently created activity. Until onCreate has set the WebView, the handler does nothing.
 */
package com.dranetor.tournament;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.AbstractActivity;
import com.dranetor.layout.model.DataModel;
import com.flurry.android.FlurryAgent;

public class SheduleActivity extends AbstractActivity {
	
	private static WebView detailsWebView;
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(detailsWebView!=null){
				// Each comparison starts from the constant, so a null favourite name matches
				// nothing. A sport outside these three leaves the current page as it was.
				if(ApplicationConfiguration.FOOTBALL.equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName())) {
	    			detailsWebView.loadUrl(DataModel.getInstance().getCfbChampionshipScheduleUrl());
		    	} else if(ApplicationConfiguration.MEN_S_BASKETBALL.equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName())) {
		    		detailsWebView.loadUrl(DataModel.getInstance().getCbkChampionshipScheduleUrl());
		    	} else if(ApplicationConfiguration.WOMEN_S_BASKETBALL.equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName())) {
		    		detailsWebView.loadUrl(DataModel.getInstance().getWcbkChampionshipScheduleUrl());
		    		System.out.println("!!!!!!!!!!!!!!!!!"+DataModel.getInstance().getWcbkChampionshipScheduleUrl());
		    	} 
			}
		}
	};
	
	private static int PIC_WIDTH = 320;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    setContentView(R.layout.shedule_layout);
	    
	    detailsWebView = (WebView) findViewById(R.id.sheduleWebView);
	    detailsWebView.setBackgroundColor(0);
	    detailsWebView.setInitialScale(getScale());

		// The first load goes through the handler message rather than a direct call, sharing one
		// path with later reloads.
		reloadTournamentImage();

		FlurryAgent.logEvent("CHAMPIONSHIP_VIEW");
	}

	private int getScale(){
	    Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    int width = display.getWidth();
	    // The width is divided by 320 and multiplied by 100: 720 pixels gives 225.
	    Double val = new Double(width)/new Double(PIC_WIDTH);
	    val = val * 100d;
	    return val.intValue();
	}
	
	public static void reloadTournamentImage(){
		handler.sendEmptyMessage(0);
	}
}
