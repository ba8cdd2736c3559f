/*
 * Defines purchasable product id constants; it currently holds only the live video id.
 */
package com.dranetor.billing;

public class Purchaseables {

	public static final String LIVE_VIDEO = "acc.video.live";
}
