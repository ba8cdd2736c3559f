/*
 * Shows a full-screen basketball scoreboard dialog and keeps it current while it is open. show()
 * builds the dialog, binds its views and starts an update task. The task reports each
 * BasketballGametracker through the listener, which posts it as a message to the handler, and the
 * handler writes scores, fouls, period, team names, icons and the play list to the views. Closing
 * by the button, by cancel or by dismiss stops the timer. One shared instance is reused, and each
 * show() replaces the dialog, views, context and timer held in its fields, so the handler writes
 * to the most recently shown dialog.
 */
package com.dranetor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.model.BasketballGametracker;
import com.dranetor.layout.model.OnGametrackerUpdateListener;
import com.dranetor.layout.model.util.timertasks.UpdateBasketballGametrackerTimerTask;
import com.google.ads.DoubleClickSpec;
import com.google.ads.GoogleAdView;

import java.util.Timer;

public class BasketBallGameTrackerDialog {
	private static volatile BasketBallGameTrackerDialog instance;
	
	private Dialog dialog;
	private Button closeButton;
	
	private TextView homeScoreTextView;
	private TextView awayScoreTextView;
	private TextView timeRemainingTextView;
	private TextView awayFoulTextView;
	private TextView homeFoulTextView;
	private TextView halfTimeTextView;
	private TextView homeTeamNameTextView;
	private TextView awayTeamNameTextView;
	private TextView finalTextView;
	private TextView halftimeTextView;
	private TextView halfTimePostfixTextView;
	private ImageView homeTeamIcon;
	private ImageView awayTeamIcon;
	private ListView playsListView;
	
	private Context context;
	private Typeface tf;
	 
	/**
	 * Static, so the flag belongs to the class and not the instance. Start sets it, stop clears
	 * it, and the static setter and getter at the end of the class also expose it.
	 */
	private static boolean isgametrackerUpdateTimerRunning = false;
	
	private Timer gametrackerUpdateTimer;
	
	/**
	 * Period codes are compared case-insensitively against getHalf(). NULL is the sentinel for a
	 * missing score or foul count.
	 */
	private static final String FIRST_TIME = "1";
	private static final String SECOND_TIME = "2";
	private static final String OVERTIME = "ot";
	private static final String HALF_TIME = "h";
	private static final String FINAL = "f";
	private static final int NULL = -1;
	
	private static final int UPDATE_GAMETRACKER_UI = 1;
	
	/**
	 * A Handler built without a Looper argument handles messages on the thread that created this
	 * instance, so results from the update task reach the views only through this message hop.
	 */
	private Handler handler = new Handler() {
		private BasketBallGameTrackerAdapter adapter;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String remainingTime;
			String halfTime;

			switch (msg.what) {
				case UPDATE_GAMETRACKER_UI:
					BasketballGametracker gametracker = (BasketballGametracker) msg.obj;
					
					// A value of -1 keeps the previous text, so a partial update does not blank a
					// score or foul count.
					if (gametracker.getHomeScore() != NULL) {
						homeScoreTextView.setText(covertNumberToString(gametracker.getHomeScore()));
					}
					if (gametracker.getAwayScore() != NULL) {
						awayScoreTextView.setText(covertNumberToString(gametracker.getAwayScore()));
					}
					if (gametracker.getAwayFouls() != NULL) {
						awayFoulTextView.setText(covertNumberToString(gametracker.getAwayFouls()));
					}
					if (gametracker.getHomeFouls() != NULL) {
						homeFoulTextView.setText(covertNumberToString(gametracker.getHomeFouls()));
					}
					// The first chain writes the clock and period for codes 1, 2 and ot. The
					// second chain then clears them for h or f and shows the matching label, and
					// for any other code hides both labels. For half "2" and time "10:05", the
					// clock reads " I0:05" and the period reads "2" with "nd".
					if (FIRST_TIME.equalsIgnoreCase(gametracker.getHalf())){
						remainingTime = covertTimeToString(gametracker.getTime());
						
						timeRemainingTextView.setText(remainingTime);
						halfTimeTextView.setText(" I");
						halfTimePostfixTextView.setText("st");
					} else
						if (SECOND_TIME.equalsIgnoreCase(gametracker.getHalf())){
							remainingTime = covertTimeToString(gametracker.getTime());
							halfTime = covertHalfTimeToString(gametracker.getHalf());
							
							timeRemainingTextView.setText(remainingTime);
							halfTimeTextView.setText(halfTime);
							halfTimePostfixTextView.setText("nd");
						} else
							if (OVERTIME.equalsIgnoreCase(gametracker.getHalf())){
								remainingTime = covertTimeToString(gametracker.getTime());
								halfTimeTextView.setText("ot");
								halfTimePostfixTextView.setText("");
								timeRemainingTextView.setText(remainingTime);
							} 
					if (HALF_TIME.equalsIgnoreCase(gametracker.getHalf())){
						timeRemainingTextView.setText("");
						halfTimeTextView.setText("");
						halfTimePostfixTextView.setText("");
						halftimeTextView.setVisibility(View.VISIBLE);
					}  else if (FINAL.equalsIgnoreCase(gametracker.getHalf())){
						timeRemainingTextView.setText("");
						halfTimeTextView.setText("");
						halfTimePostfixTextView.setText("");
						finalTextView.setVisibility(View.VISIBLE);
					} else {
						finalTextView.setVisibility(View.INVISIBLE);
						halftimeTextView.setVisibility(View.INVISIBLE);
					}
					
					
					homeTeamNameTextView.setText(gametracker.getHomeTeam());
					awayTeamNameTextView.setText(gametracker.getAwayTeam());
					// Icons are looked up by team name on every update and passed to the play
					// adapter, so the rows use the same icons as the header.
					Drawable homeicon = ApplicationConfiguration.getInstance().getFavouriteTeamDrawableByTeamName(context, gametracker.getHomeTeam());
					homeTeamIcon.setImageDrawable(homeicon);
					Drawable awayicon = ApplicationConfiguration.getInstance().getFavouriteTeamDrawableByTeamName(context, gametracker.getAwayTeam());
					awayTeamIcon.setImageDrawable(awayicon);
					
					// A new adapter is attached on each update and replaces the previous list
					// contents as a whole.
					adapter = new BasketBallGameTrackerAdapter(context, gametracker.getPlays(), homeicon, awayicon);					
					playsListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}

		private String covertNumberToString(int number) {
			String string = String.valueOf(number);
			// Each digit 1 becomes a capital I, so a score of 71 shows as "7I".
			return string.replaceAll("1", "I");
		}
		
		private String covertTimeToString(String time) {
			// Each 1 becomes a space followed by an I, which lengthens the string: "10:15" becomes
			// " I0: I5".
			return time.replaceAll("1", " I");
		}
		
		private String covertHalfTimeToString(String time) {
			// Returns " I" only for the final code. The second-half branch passes "2", so it gets
			// "2" there.
			if (FINAL.equalsIgnoreCase(time)) return " I";
			else return "2";			
		}
		
		private String covertHalfTimeToPostfixString(String time) {
			if (FINAL.equalsIgnoreCase(time)) return "st";
			else return "nd";			
		}
		
		
	};

	/**
	 * Pressing back cancels and then dismisses the dialog, so the stop runs twice. Timer.cancel
	 * and purge both accept repeated calls.
	 */
	private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			stopGametrackerUpdate();
		}
	};
	private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			stopGametrackerUpdate();
		}
	};
	
	private BasketBallGameTrackerDialog() {
		// singleton, use getInstance()
	}

	/**
	 * A new Timer is created on each start and handed to the task together with the URL and
	 * listener. run() is called directly, so the first fetch runs on the caller's thread inside
	 * show(). Any later runs depend on the task using the timer it was given.
	 */
	private void startGametrackerUpdate(String gametrackerUpdateUrl) {		
		gametrackerUpdateTimer = new Timer();
		isgametrackerUpdateTimerRunning = true;

		UpdateBasketballGametrackerTimerTask updateTask = new UpdateBasketballGametrackerTimerTask();
		updateTask.setUpdateTimer(gametrackerUpdateTimer);
		updateTask.setGametrackerUpdateUrl(gametrackerUpdateUrl);
		updateTask.setOnGametrackerUpdateListener(onGametrackerUpdateListener);
		updateTask.run();
		
	}

	/**
	 * Expects a prior start, because gametrackerUpdateTimer is null until startGametrackerUpdate
	 * has run. Cancel stops scheduled runs and purge removes them from the timer's queue.
	 */
	private void stopGametrackerUpdate() {
		isgametrackerUpdateTimerRunning = false;
		gametrackerUpdateTimer.cancel();
		gametrackerUpdateTimer.purge();
	}
	
	public static BasketBallGameTrackerDialog getInstance() {
		// Double-checked locking for thread safety
		if (instance == null) {
			synchronized (StoryDetailsDialog.class) {
				if (instance == null) {
					instance = new BasketBallGameTrackerDialog();
				}
			}
		}

		return instance;
	}

	/**
	 * Set from the display density at the end of show(), for example 2.0 on a 320 dpi screen. It
	 * stays 1 until the first show.
	 */
	private float scale = 1;

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void show(Context context, String gametrackerUpdateUrl) {
		// The font is loaded from assets once and cached for all later shows.
		if (tf == null){
			tf = Typeface.createFromAsset(context.getAssets(),"fonts/Crysta.ttf");	
		}
		
		dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.b_ball_gametracker_layout);
		dialog.setCancelable(true);
		this.context = context;
		
		// Order matters: views can only be found after setContentView, listeners need closeButton
		// bound first, and all views must be bound before the handler receives the task's first
		// result.
		setLayoutComponents();
		setListeners();
		
		startGametrackerUpdate(gametrackerUpdateUrl);

		// Advertisements creating
		GoogleAdView googleAd = (GoogleAdView) dialog.findViewById(R.id.adview);
		DoubleClickSpec dcs = new DoubleClickSpec("DOUBLECLICK_SITE_ID_PLACEHOLDER");
		dcs.setCustomSize(320, 50);
		dcs.setColorBackground("000000"); // to set background color
		googleAd.showAds(dcs);
		dialog.show();
		
		setScale(context.getResources().getDisplayMetrics().density);
	}

	private void setLayoutComponents() {
		closeButton = (Button) dialog.findViewById(R.id.gameTrackerCloseButton);
		homeScoreTextView = (TextView) dialog.findViewById(R.id.homescore);
		awayScoreTextView = (TextView) dialog.findViewById(R.id.awayscore);
		timeRemainingTextView = (TextView) dialog.findViewById(R.id.remainingtime);
		awayFoulTextView = (TextView) dialog.findViewById(R.id.awayfouls);
		homeFoulTextView = (TextView) dialog.findViewById(R.id.homefouls);
		halfTimeTextView = (TextView) dialog.findViewById(R.id.halftime);
		halfTimePostfixTextView = (TextView) dialog.findViewById(R.id.halftimepostfix);
		awayTeamNameTextView = (TextView) dialog.findViewById(R.id.away_team_name);
		homeTeamNameTextView = (TextView) dialog.findViewById(R.id.home_team_name);
		finalTextView = (TextView) dialog.findViewById(R.id.final_label);
		halftimeTextView = (TextView) dialog.findViewById(R.id.halftime_label);
		homeTeamIcon = (ImageView) dialog.findViewById(R.id.home_team_icon);
		awayTeamIcon = (ImageView) dialog.findViewById(R.id.away_team_icon);
		playsListView = (ListView) dialog.findViewById(R.id.playsListView);
		
		
		//Setup number font for score 
		homeScoreTextView.setTypeface(tf);
		awayScoreTextView.setTypeface(tf);
		timeRemainingTextView.setTypeface(tf);
		awayFoulTextView.setTypeface(tf);
		homeFoulTextView.setTypeface(tf);
		halfTimeTextView.setTypeface(tf);
	}

	private void setListeners() {
		// Background alpha runs from 0 to 255, so 1 leaves the button's background almost fully
		// transparent while the button stays clickable.
		closeButton.getBackground().setAlpha(1);
		closeButton.setOnClickListener(onButtonCloseClickListener);
		dialog.setOnDismissListener(dismissListener);
		dialog.setOnCancelListener(cancelListener);
	}

	View.OnClickListener onButtonCloseClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Dismissing fires dismissListener, which stops the timer.
			dialog.dismiss();
		}
	};

	OnGametrackerUpdateListener onGametrackerUpdateListener = new OnGametrackerUpdateListener() {

		@Override
		public void beforeUpdate() {
			// Nothing to process here

		}

		@Override
		public void afterUpdate(Object gametracker) {
			// The result is only forwarded as a message, so that the handler's thread, and not the
			// task's, touches the views.
			Message msg = handler.obtainMessage();
			msg.obj = gametracker;
			msg.what = UPDATE_GAMETRACKER_UI;
			handler.sendMessage(msg);
		}
	};

	/**
	 * @param isgametrackerUpdateTimerRunning the isgametrackerUpdateTimerRunning to set
	 */
	public static void setIsgametrackerUpdateTimerRunning(
			boolean isgametrackerUpdateTimerRunning) {
		BasketBallGameTrackerDialog.isgametrackerUpdateTimerRunning = isgametrackerUpdateTimerRunning;
	}

	/**
	 * @return the isgametrackerUpdateTimerRunning
	 */
	public static boolean isIsgametrackerUpdateTimerRunning() {
		return isgametrackerUpdateTimerRunning;
	}

}
