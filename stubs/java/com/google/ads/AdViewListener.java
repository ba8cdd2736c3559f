/*
 * Stand-in for the ad service's listener interface.
 */
package com.google.ads;

public interface AdViewListener {
	void onClickAd();

	void onStartFetchAd();

	void onFinishFetchAd();

	void onAdFetchFailure();
}
