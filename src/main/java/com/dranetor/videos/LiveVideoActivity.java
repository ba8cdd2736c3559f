/*
 * Shows the live video screen: a broadcast schedule list plus one of four panels, chosen by
 * whether the live video item is owned and by the state of the first showcase. onResume rebuilds
 * the list and panel only when the inherited checks report a changed broadcast or live-video
 * generation number or a changed sport. The static instance is set in onCreate, and the click
 * listeners use it to start activities. The state handler lets messages trigger a full refresh or
 * a panel update. Purchasing goes to PurchaseActivity and watching goes to
 * BrightcoveVideoActivity.
 */
package com.dranetor.videos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.layout.AbstractActivity;
import com.dranetor.layout.model.BroadcastSchedule;
import com.dranetor.layout.model.BroadcastShowcase;
import com.dranetor.layout.model.DataModel;
import com.flurry.android.FlurryAgent;
import com.github.droidfu.widgets.WebImageView;

import java.util.List;

public class LiveVideoActivity extends AbstractActivity {
	/**
	 * These are message codes for stateHandler. PURCHASED re-evaluates which panel shows; BANNED
	 * is only logged.
	 */
	public static final int LIVE_VIDEO_PURCHASED = 10;
	public static final int LIVE_VIDEO_BANNED = 20;
	public static final String TAG = "LiveVideoActivity";

	/**
	 * Holds the last created activity, assigned in onCreate. Because it is static, the listeners
	 * and the handler act on whichever activity was created last.
	 */
	private static LiveVideoActivity instance;

	private Button watchNowButton;
	private Button alreadyPurchasedButton;
	private BroadcastShowcase broadcastShowcase;
	private ListView broadcastsList;
	private ImageView liveTvError;
	
	private ViewGroup liveTvBilling;
	
	private ViewGroup liveTvOn;
	private WebImageView liveTvOnHomeTeam;
	private TextView liveTvOnHomeTeamName;
	private WebImageView liveTvOnAwayTeam;
	private TextView liveTvOnAwayTeamName;
	
	private ViewGroup liveTvOff;
	private WebImageView liveTvOffHomeTeam;
	private TextView liveTvOffHomeTeamName;
	private WebImageView liveTvOffAwayTeam;
	private TextView liveTvOffAwayTeamName;
	private TextView liveTvOffDate;
	
	private Button liveTvBillingButtonPurchase;
	
	
	private final Handler stateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Code 1 reruns the whole onResume of the stored instance, which may rebuild the list.
			if (msg.what == 1) {
				if (instance != null) {
					instance.onResume();
				}
			}
			else if (msg.what == LIVE_VIDEO_PURCHASED) {
				Log.d(TAG, "Show live videos");
				setLiveTvState();
			} else if (msg.what == LIVE_VIDEO_BANNED) {
				Log.d(TAG, "Banned live videos");
			}
		}
	};
	
	public static void setInstance(LiveVideoActivity instance) {
		LiveVideoActivity.instance = instance;
	}

	
	public static LiveVideoActivity getInstance() {
		return instance;
	}

	
	/**
	 * Callers post 1, LIVE_VIDEO_PURCHASED or LIVE_VIDEO_BANNED here; any other code is ignored.
	 */
	public Handler getStateHandler() {
		return stateHandler;
	}

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.live_video);
		instance = this;
		liveTvError = (ImageView)findViewById(R.id.tv_error);
		
		liveTvBilling = (ViewGroup) findViewById(R.id.live_tv_billing);
		liveTvBillingButtonPurchase = (Button) findViewById(R.id.liveTvBillingButtonPurchase);
		// Both purchase buttons share one listener, which opens the purchase screen for the live
		// video item.
		liveTvBillingButtonPurchase.setOnClickListener(liveTvBillingButtonPurchaseClickListener);
		alreadyPurchasedButton = (Button) findViewById(R.id.alreadyPurchasedButton);
		alreadyPurchasedButton.setOnClickListener(liveTvBillingButtonPurchaseClickListener);

		liveTvOn = (ViewGroup) findViewById(R.id.live_tv_on);
		
		// The on and off panels contain views with the same ids, so each view is looked up inside
		// its own panel.
		liveTvOnHomeTeam = (WebImageView) liveTvOn.findViewById(R.id.homeTeamImage);
		liveTvOnHomeTeamName = (TextView) liveTvOn.findViewById(R.id.homeTeamNameTextView);
		liveTvOnAwayTeam = (WebImageView) liveTvOn.findViewById(R.id.awayTeamImage);
		liveTvOnAwayTeamName = (TextView) liveTvOn.findViewById(R.id.awayTeamNameTextView);

		liveTvOff = (ViewGroup) findViewById(R.id.live_tv_off);
		liveTvOffHomeTeam = (WebImageView) liveTvOff.findViewById(R.id.homeTeamImage);
		liveTvOffHomeTeamName = (TextView) liveTvOff.findViewById(R.id.homeTeamNameTextView);
		liveTvOffAwayTeam = (WebImageView) liveTvOff.findViewById(R.id.awayTeamImage);
		liveTvOffAwayTeamName = (TextView) liveTvOff.findViewById(R.id.awayTeamNameTextView);
		liveTvOffDate = (TextView) liveTvOff.findViewById(R.id.live_tv_off_date);
		
		watchNowButton = (Button) findViewById(R.id.watchNowButton);
		watchNowButton.setOnClickListener(onClickListener);
		broadcastsList = (ListView) findViewById(R.id.broadcasts);
	}
	
	@Override
	public void onResume() {		
		super.onResume();
		DataModel.getInstance().setCurrentActivity(this);
		
		DataModel dataModel = DataModel.getInstance();

		// Without a change in either generation number or the sport, the list and panel keep their
		// previous contents.
		if (!sameAsOldAdapterGeneration(dataModel.getBroadcastsGenerationNumber())
			|| !sameAsOldAdapterGeneration(dataModel.getLiveVideoGenerationNumber())
			|| !sameAsOldSport()) {
			System.out.println("----------LiveVideoActivity refresh");

			List<BroadcastShowcase> broadcastShowcaseList = DataModel.getInstance().getBroadcastShowcases();
			// With no showcases the previous one is kept. If it is still null, an owner sees no
			// panel change and a non-owner sees billing.
			if(broadcastShowcaseList.size() != 0) {
				broadcastShowcase = broadcastShowcaseList.get(0);
				
			}

			// the first entry is duplicated to make room for the header row
			List<BroadcastSchedule> broadcastList = DataModel.getInstance().getBroadcastAfterYesterdaySchedules();
			if(broadcastList.size() > 0) {
				// Example: [A, B] becomes [A, A, B], shown as header, A, B. An empty list gets no
				// header row at all.
				broadcastList.add(0, broadcastList.get(0));
			}
			
			// The row layout is passed in the adapter's text view id slot, and the adapter
			// inflates it for each row.
			BroadcastsAdapter adapter = new BroadcastsAdapter(this,
					R.id.broadcasts, R.layout.broadcasts_list_item, broadcastList);
			broadcastsList.setAdapter(adapter);
			((BroadcastsAdapter) broadcastsList.getAdapter()).notifyDataSetChanged();
			broadcastsList.invalidateViews();
			setLiveTvState();
		}

	}
	

	private View.OnClickListener onClickListener= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FlurryAgent.logEvent("LIVE_VIDEO_REQUESTED");
			// A null showcase or an unusable URL lands in the catch, which logs it.
			try {
				Intent intent = new Intent(instance, BrightcoveVideoActivity.class);
				// The string from getAndroid becomes the intent's data URI for the player
				// activity.
				intent.setData(Uri.parse(broadcastShowcase.getAndroid()));	
				instance.startActivity(intent);	
			} catch(Throwable t) {
				Log.e(TAG, "the live video cannot be opened", t);
			}
		}
	};
	
	
	int i = 0;

	private void setLiveTvState() {
		// Without the owned item, the billing panel shows whatever the showcase says. With it, the
		// showcase state picks the panel, compared case-insensitively; any other state, or a null
		// showcase, leaves the panels as they are.
		if(DataModel.getInstance().getOwnedItems().contains("acc.video.live")) {
			if(broadcastShowcase != null) {
				if(broadcastShowcase.getState().equalsIgnoreCase("COMPLETE")) {
					setLiveTvCompleteOnVisible();
				} else if(broadcastShowcase.getState().equalsIgnoreCase("ERROR")) {
					setLiveTvErrorOnVisible();
				} else if(broadcastShowcase.getState().equalsIgnoreCase("LIVE")) {
					setLiveTvWatchNowVisible();
				} else if(broadcastShowcase.getState().equalsIgnoreCase("PREGAME")) {
					setLiveTvNextGameVisible();
				}
			}
		} else {
			setLiveTvBillingVisible();
		}
	}
	
	
	/**
	 * This also hides the off-panel team images, which the next-game panel may have made visible.
	 */
	private void setLiveTvBillingVisible() {
		liveTvBilling.setVisibility(View.VISIBLE);
		liveTvOff.setVisibility(View.GONE);
		liveTvOn.setVisibility(View.GONE);
		liveTvError.setVisibility(View.GONE);
		watchNowButton.setVisibility(View.GONE);
		liveTvOffHomeTeam.setVisibility(View.GONE);
		liveTvOffAwayTeam.setVisibility(View.GONE);
	}
	
	
	private void setLiveTvNextGameVisible() {
		liveTvBilling.setVisibility(View.GONE);
		liveTvOff.setVisibility(View.VISIBLE);
		liveTvOn.setVisibility(View.GONE);
		liveTvError.setVisibility(View.GONE);
		watchNowButton.setVisibility(View.GONE);
		getWindow().getDecorView().findViewById(android.R.id.content).requestLayout();

		String liveTvOffHomeTeamImageUrl = broadcastShowcase.getHomeIcon();
		// An empty icon URL hides the image, while the team name is set either way. A non-empty
		// one is reset, given the URL and loaded again each time this panel is shown.
		if(!"".equals(liveTvOffHomeTeamImageUrl)) {
			liveTvOffHomeTeam.reset();
			liveTvOffHomeTeam.setImageUrl(liveTvOffHomeTeamImageUrl);
			liveTvOffHomeTeam.loadImage();
			liveTvOffHomeTeam.setVisibility(View.VISIBLE);
		} else {
			liveTvOffHomeTeam.setVisibility(View.GONE);
		}		
		liveTvOffHomeTeamName.setText(broadcastShowcase.getHome());


		String liveTvOffAwayTeamImageUrl = broadcastShowcase.getAwayIcon();
		if(!"".equals(liveTvOffAwayTeamImageUrl)) {
			liveTvOffAwayTeam.reset();
			liveTvOffAwayTeam.setImageUrl(liveTvOffAwayTeamImageUrl);
			liveTvOffAwayTeam.loadImage();
			liveTvOffAwayTeam.setVisibility(View.VISIBLE);
		} else {
			liveTvOffAwayTeam.setVisibility(View.GONE);
		}		
		liveTvOffAwayTeamName.setText(broadcastShowcase.getAway());
	
		liveTvOffDate.setText(broadcastShowcase.getDate());
	}

	
	private void setLiveTvWatchNowVisible() {
		liveTvBilling.setVisibility(View.GONE);
		liveTvOn.setVisibility(View.VISIBLE);
		liveTvOff.setVisibility(View.GONE);
		liveTvError.setVisibility(View.GONE);
		// Only this panel, which COMPLETE also uses, shows the watch button.
		watchNowButton.setVisibility(View.VISIBLE);
		getWindow().getDecorView().findViewById(android.R.id.content).requestLayout();

		String liveTvOnHomeTeamImageUrl = broadcastShowcase.getHomeIcon();
		if(!"".equals(liveTvOnHomeTeamImageUrl)) {
			liveTvOnHomeTeam.reset();
			liveTvOnHomeTeam.setImageUrl(liveTvOnHomeTeamImageUrl);
			liveTvOnHomeTeam.loadImage();
			liveTvOnHomeTeam.setVisibility(View.VISIBLE);
		} else {
			liveTvOnHomeTeam.setVisibility(View.GONE);
		}		
		liveTvOnHomeTeamName.setText(broadcastShowcase.getHome());


		String liveTvOnAwayTeamImageUrl = broadcastShowcase.getAwayIcon();
		if(!"".equals(liveTvOnAwayTeamImageUrl)) {
			liveTvOnAwayTeam.reset();
			liveTvOnAwayTeam.setImageUrl(liveTvOnAwayTeamImageUrl);
			liveTvOnAwayTeam.loadImage();
			liveTvOnAwayTeam.setVisibility(View.VISIBLE);
		} else {
			liveTvOnAwayTeam.setVisibility(View.GONE);
		}		
		liveTvOnAwayTeamName.setText(broadcastShowcase.getAway());
	}

	
	private void setLiveTvErrorOnVisible() {
		liveTvBilling.setVisibility(View.GONE);
		liveTvOn.setVisibility(View.GONE);
		liveTvOff.setVisibility(View.GONE);
		liveTvError.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the button's space in the layout, unlike the other
		// panels.
		watchNowButton.setVisibility(View.INVISIBLE);
		getWindow().getDecorView().findViewById(android.R.id.content).requestLayout();
	}
	
	
	/**
	 * A completed broadcast uses the same panel and watch button as a live one.
	 */
	private void setLiveTvCompleteOnVisible() {
		setLiveTvWatchNowVisible();
	}
	
	
	private View.OnClickListener liveTvBillingButtonPurchaseClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LiveVideoActivity.instance, PurchaseActivity.class);
			// This key must match the one setLiveTvState looks for in getOwnedItems, so that a
			// purchase unlocks the panels.
			intent.putExtra("PURCHASE_ITEM_KEY", "acc.video.live");
			LiveVideoActivity.instance.startActivity(intent);
		}
	};

}
