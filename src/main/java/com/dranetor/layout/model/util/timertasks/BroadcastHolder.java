/*
 * Plain container pairing the broadcast schedule and showcase lists that a single parse returns
 * together.
 */
package com.dranetor.layout.model.util.timertasks;

import com.dranetor.layout.model.BroadcastSchedule;
import com.dranetor.layout.model.BroadcastShowcase;

import java.util.List;

public class BroadcastHolder {
	public List<BroadcastSchedule> schedules;
	public List<BroadcastShowcase> showcases;
}
