package com.dranetor.videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dranetor.R;
import com.brightcove.mobile.android.BCPlayerView;
import com.brightcove.mobile.mediaapi.ReadAPI;
import com.brightcove.mobile.mediaapi.model.Video;
import com.brightcove.mobile.mediaapi.model.enums.MediaDeliveryTypeEnum;
import com.brightcove.mobile.mediaapi.model.enums.VideoFieldEnum;

import java.util.EnumSet;
import java.util.logging.Logger;

/**
 * Plays one video whose id arrives in the intent extras and keeps the title, message and URLs so
 * the share item can pass them on.
 */
public class BrightcoveActivity extends Activity {
	public static final String MY_READ_TOKEN = "YOUR_BRIGHTCOVE_READ_TOKEN";
	private String title;
	private String message;
	private String videoUrl;
	private String imageUrl;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.features_activity);

		Logger APILogger = Logger.getLogger("BCAndroidAPILogger");

		/* Create our ReadAPI object and tell it what delivery to use */
		ReadAPI readAPI = new ReadAPI(MY_READ_TOKEN);
		readAPI.setMediaDeliveryType(MediaDeliveryTypeEnum.HTTP);
		
		/** To turn on API logging */
		readAPI.setLogger(APILogger);

		BCPlayerView player = null;
		try {
			// Only the fields listed here are asked for, so the other fields of the returned video
			// are not filled in.
			EnumSet<VideoFieldEnum> videoFields = VideoFieldEnum.createEmptyEnumSet();
			videoFields.add(VideoFieldEnum.ID);
			videoFields.add(VideoFieldEnum.NAME);
			videoFields.add(VideoFieldEnum.RENDITIONS);
			videoFields.add(VideoFieldEnum.FLVURL);
			videoFields.add(VideoFieldEnum.ACCOUNTID);
			videoFields.add(VideoFieldEnum.CREATIONDATE);
			videoFields.add(VideoFieldEnum.ENDDATE);
			videoFields.add(VideoFieldEnum.FLVFULLLENGTH);
			videoFields.add(VideoFieldEnum.ITEMSTATE);
			videoFields.add(VideoFieldEnum.LINKURL);
			videoFields.add(VideoFieldEnum.LENGTH);
			videoFields.add(VideoFieldEnum.REFERENCEID);
			videoFields.add(VideoFieldEnum.VIDEOFULLLENGTH);
			videoFields.add(VideoFieldEnum.VIDEOSTILLURL);
			
			
			// Without extras nothing is loaded and the player is never looked up.
			Bundle extras = getIntent().getExtras();			
			if(extras != null) {				
				String id = extras.getString(VideoActivity.BRIGHTCOVE_ID);
				title = extras.getString("title");
				message = extras.getString("message");
				videoUrl = extras.getString("videoUrl");
				imageUrl = extras.getString("imageUrl");
				
				/** call findVideoById, pass in a video ID and a set of fields */
				Video v = readAPI.findVideoById(Long.parseLong(id), videoFields, null);
				
				/** setup our BCPlayerView object in the Activity */
				player = (BCPlayerView) findViewById(R.id.player);
				
				/** turn on player logging, good for debugging */
				player.logEnabled(true);
				
				/** ask our player to load this video, this will not start playback */
				player.load(v);
				
				/** start the video */
				player.start();
			}
		}
		catch (Exception e) {
			/** print the error and continue */
			if (player != null) {
				// The player is set only after the video lookup succeeded, so this runs only if
				// loading or starting failed. A bad or missing id fails before that, and only the
				// trace is printed.
				player.start();
			}
			e.printStackTrace();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		// This runs each time the menu is about to show, so clearing first keeps items from piling
		// up.
		menu.clear();
		
		final Integer contextMenuResourceIdentifier = getContextMenuResourceIdentifier();
		if (contextMenuResourceIdentifier != null) {
			inflater.inflate(contextMenuResourceIdentifier, menu);
		}
		return true;
	}
	
	
	/**
	 * Subclasses may override this; a null return leaves the menu empty.
	 */
	protected Integer getContextMenuResourceIdentifier() {
		return R.layout.video_context_menu;
	}
	
	/**
	 * Handles the share item; other items go to the superclass.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final boolean result;
		final int itemId = item.getItemId();
		
		if (R.id.videoContextMenuItemShare == itemId) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			// Concatenation writes "null" for a missing title or URL.
			share.putExtra(Intent.EXTRA_TEXT, title + " " + videoUrl);
			share.putExtra("title", title);
			share.putExtra("message", message);
			share.putExtra("videoUrl", videoUrl);
			share.putExtra("imageUrl", imageUrl);
			startActivity(Intent.createChooser(share, "Share via"));
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
