/*
 * Stand-in for the ad service's request settings.
 */
package com.google.ads;

public class DoubleClickSpec {
	final String keyname;
	int width;
	int height;
	String colorBackground = "000000";

	public DoubleClickSpec(String keyname) {
		this.keyname = keyname;
	}

	public void setCustomSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setColorBackground(String colorBackground) {
		this.colorBackground = colorBackground;
	}
}
