/*
 * Stand-in for the media service's video record.
 */
package com.brightcove.mobile.mediaapi.model;

public class Video {
	private final long id;

	public Video(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}
}
