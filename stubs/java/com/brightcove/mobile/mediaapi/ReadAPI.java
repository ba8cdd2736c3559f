/*
 * Stand-in for the media service's read API. The media service is a server that can't be had:
 * findVideoById gives a video record for the id asked.
 */
package com.brightcove.mobile.mediaapi;

import com.brightcove.mobile.mediaapi.model.Video;
import com.brightcove.mobile.mediaapi.model.enums.MediaDeliveryTypeEnum;
import com.brightcove.mobile.mediaapi.model.enums.VideoFieldEnum;

import java.util.EnumSet;
import java.util.Set;
import java.util.logging.Logger;

public class ReadAPI {
	private Logger logger = Logger.getLogger("ReadAPI");

	public ReadAPI(String readToken) {
	}

	public void setMediaDeliveryType(MediaDeliveryTypeEnum type) {
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	public Video findVideoById(long videoId, EnumSet<VideoFieldEnum> fields, Set<String> customFields) {
		logger.info("findVideoById " + videoId + " " + fields);
		return new Video(videoId);
	}
}
