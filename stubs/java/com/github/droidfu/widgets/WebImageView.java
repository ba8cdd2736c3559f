/*
 * Small replacement for the image library's web image view, which is not served: it loads the
 * image at its URL off the main thread and shows it.
 */
package com.github.droidfu.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class WebImageView extends ImageView {

	private String imageUrl;

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Downloads the image in the background. An image that arrives after a reset or a new URL is
	 * dropped, so a recycled view never shows the previous item's picture.
	 */
	public void loadImage() {
		final String url = imageUrl;
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					post(new Runnable() {
						public void run() {
							if (url.equals(imageUrl)) {
								setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					Log.w("WebImageView", "cannot load " + url, e);
				}
			}
		}, "WebImageView").start();
	}

	/**
	 * Clears the picture and forgets the URL.
	 */
	public void reset() {
		imageUrl = null;
		setImageDrawable(null);
	}
}
