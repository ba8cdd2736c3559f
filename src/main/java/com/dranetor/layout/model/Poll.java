/*
 * Holds one poll's row id, its pollId text, title and sport, and the ranked teams as a list that
 * setTeams replaces by reference and getTeams returns without copying.
 */
package com.dranetor.layout.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for one poll of a sport, with its ranked teams.
 */
public class Poll {

	/**
	 * This long id is separate from the String pollId.
	 */
	private long id = 0;
	private String pollId;
	private String title;
	private String sport;
	private List<PollTeam> teams = new ArrayList<PollTeam>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPollId() {
		return pollId;
	}

	public void setPollId(String pollId) {
		this.pollId = pollId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSport() {
		return sport;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public List<PollTeam> getTeams() {
		return teams;
	}

	public void setTeams(List<PollTeam> teams) {
		this.teams = teams;
	}
}
