/*
 * Looks up every activity that accepts a plain-text ACTION_SEND and launches the first one whose
 * class name is com.twitter.android.PostActivity, with the text set to the title, a space and the
 * video URL. Both the lookup and the launch go through VideoActivity.getInstance() rather than
 * this activity, and finish() runs whether or not a match was found.
 */
package com.dranetor.social;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.dranetor.layout.AbstractActivity;
import com.dranetor.videos.VideoActivity;

import java.util.List;

/**
 * Passes the title and video URL to the Twitter app's post screen, then closes. If that screen is
 * not found, nothing is shown.
 */
public class TwitterShareActivity extends AbstractActivity {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent parentIntent = getIntent();
		try
		{
			if (parentIntent != null)
			{
				String title = parentIntent.getStringExtra("title");
				String videoUrl = parentIntent.getStringExtra("videoUrl");

				Intent intent = new Intent(Intent.ACTION_SEND);
				// Missing extras are concatenated as the text "null", so a missing title gives
				// "null " followed by the URL.
				intent.putExtra(Intent.EXTRA_TEXT, title + " " + videoUrl);
				intent.setType("text/plain");

				final PackageManager pm = VideoActivity.getInstance().getPackageManager();
				final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
				
				ResolveInfo bestInfo = null;
				
				final int n = matches.size();
				boolean found = false;
				for (int i = 0; i < n; i++)
				{
					final ResolveInfo info = matches.get(i);
					// Matching is on the exact activity class name only, and the break keeps the
					// first match.
					if ("com.twitter.android.PostActivity".equals(info.activityInfo.name))
					{
						bestInfo = info;
						found = true;
						break;
					}

				}

				if (found)
				{
					ActivityInfo actInfo = bestInfo.activityInfo;
					ComponentName name = new ComponentName(
							actInfo.applicationInfo.packageName,
							actInfo.name);

					Intent i = new Intent(Intent.ACTION_SEND);
					i.addCategory(Intent.CATEGORY_LAUNCHER);
					// The intent is addressed to the one component found, so no chooser appears;
					// FLAG_ACTIVITY_NEW_TASK starts it in its own task.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					i.setComponent(name);
					i.putExtra(Intent.EXTRA_TEXT, title + " " + videoUrl); 
					VideoActivity.getInstance().startActivity(i);

				}
			}
		}
		catch (ActivityNotFoundException e)
		{
			// Raised if the chosen component cannot be started; it is only logged, and finish()
			// still runs.
			Log.i("TwitterShare", "no twitter native", e);
		}
		// This screen has no content of its own, so it closes either way.
		finish();
	}

}
