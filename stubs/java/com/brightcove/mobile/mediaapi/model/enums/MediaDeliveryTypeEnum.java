/*
 * Stand-in for the media service's delivery types.
 */
package com.brightcove.mobile.mediaapi.model.enums;

public enum MediaDeliveryTypeEnum {
	HTTP
}
