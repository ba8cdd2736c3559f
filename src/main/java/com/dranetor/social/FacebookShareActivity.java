/*
 * Turns share extras from the launching intent into a Facebook feed dialog. onCreate reads the
 * title, message, video URL and image URL, and only when an image URL is present passes them to
 * the longer facebookPostWall overload, which copies each non-null argument into a Bundle under
 * feed parameter keys. Both overloads end in facebookSend, which creates the Facebook object on
 * first use, keeps it in a field for later calls, and opens the "feed" dialog.
 */
package com.dranetor.social;

import android.content.Intent;
import android.os.Bundle;

import com.dranetor.layout.AbstractActivity;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class FacebookShareActivity extends AbstractActivity {

	private Facebook facebook;
	private String accFacebookAppID = "YOUR_FACEBOOK_APP_ID";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		if (intent != null)
		{
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");
			String videoUrl = intent.getStringExtra("videoUrl");
			// The extras are passed by position: title becomes "name", an empty caption follows,
			// message becomes "description", videoUrl becomes "link" and imageUrl becomes
			// "picture". Without an imageUrl extra no dialog opens.
			String msgPicture = intent.getStringExtra("imageUrl");

			if (msgPicture != null)
			{
				facebookPostWall(title, "", message, videoUrl, msgPicture);
			}
		}

	}

	/**
	 * Posts only a message; a null message leaves the Bundle empty, but the dialog still opens.
	 */
	protected void facebookPostWall(String message,
			Facebook.DialogListener... listener)
	{
		Bundle params = new Bundle();
		if (message != null)
		{
			params.putString("message", message);
		}
		facebookSend(params, listener);
	}

	protected void facebookPostWall(String title, String videoTitle,
			String articleTitle, String articleUrl, String imgUrl,
			Facebook.DialogListener... listener)
	{
		Bundle params = new Bundle();
		if (imgUrl != null)
		{
			params.putString("picture", imgUrl);
		}
		if (articleUrl != null)
		{
			params.putString("link", articleUrl);
		}

		if (title != null)
		{
			params.putString("name", title);
		}

		// The onCreate call passes "", which is non-null, so a caption key is always set on that
		// path.
		if (videoTitle != null)
			params.putString("caption", videoTitle);

		if (articleTitle != null)
		{
			params.putString("description", articleTitle);
		}
		params.putString("type", "including link");
		facebookSend(params, listener);
	}

	private void facebookSend(Bundle params, Facebook.DialogListener[] listener)
	{
		facebook = facebook != null ? facebook : new Facebook(
				accFacebookAppID);
		// A single listener is used as given; zero or several listeners fall back to one that only
		// prints to standard output.
		if (listener.length == 1)
		{
			facebook.dialog(this, "feed", params, listener[0]);
		}
		else
		{
			facebook.dialog(this, "feed", params, new Facebook.DialogListener()
			{

				@Override
				public void onFacebookError(FacebookError e)
				{
					System.out.println("facebookSend onFacebookError");

				}

				@Override
				public void onError(DialogError e)
				{
					System.out.println("facebookSend onError");
				}

				@Override
				public void onComplete(Bundle values)
				{
					System.out.println("facebookSend onComplete");
				}

				@Override
				public void onCancel()
				{
					System.out.println("facebookSend onError");
				}
			});
		}
	}

}
