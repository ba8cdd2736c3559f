/*
 * Stand-in for the media service's video field names.
 */
package com.brightcove.mobile.mediaapi.model.enums;

import java.util.EnumSet;

public enum VideoFieldEnum {
	ID, NAME, RENDITIONS, FLVURL, ACCOUNTID, CREATIONDATE, ENDDATE, FLVFULLLENGTH, ITEMSTATE, LINKURL, LENGTH,
	REFERENCEID, VIDEOFULLLENGTH, VIDEOSTILLURL;

	public static EnumSet<VideoFieldEnum> createEmptyEnumSet() {
		return EnumSet.noneOf(VideoFieldEnum.class);
	}
}
