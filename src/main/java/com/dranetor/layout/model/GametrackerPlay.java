package com.dranetor.layout.model;

/**
 * Model class for one play of a game tracker. The team is 0 for a generic play, 1 away and 2 home.
 */
public class GametrackerPlay {

	private String play;
	private int team = 0;

	public String getPlay() {
		return play;
	}

	public void setPlay(String play) {
		this.play = play;
	}

	public int getTeam() {
		return team;
	}

	public void setTeam(int team) {
		this.team = team;
	}
}
