/*
 * Stand-in for the ad service's view, which can't be had here. showAds fills the slot with a plain
 * placeholder in the requested size and background and tells the listener that the fetch started
 * and ended.
 */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class GoogleAdView extends TextView {

	private AdViewListener listener;

	public GoogleAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}

	public void showAds(DoubleClickSpec spec) {
		if (listener != null) {
			listener.onStartFetchAd();
		}
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (spec.width * density));
		setMinimumHeight((int) (spec.height * density));
		setBackgroundColor(Color.parseColor("#" + spec.colorBackground));
		setTextColor(Color.WHITE);
		setText("Ad: " + spec.keyname);
		if (listener != null) {
			listener.onFinishFetchAd();
		}
	}
}
