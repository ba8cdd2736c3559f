/*
 * Holds one team line of a poll: team name, record text, rank, display order, the acc flag and
 * parentPollId. Every accessor only sets or returns its field.
 */
package com.dranetor.layout.model;

/**
 * Model class for one ranked team of a poll.
 */
public class PollTeam {

	private long id = 0;
	private boolean acc = false;
	/**
	 * order and rank are separate ints, so the display order can differ from the rank.
	 */
	private int order = 0;
	/**
	 * Stays 0 until setParentPollId is called.
	 */
	private long parentPollId = 0;
	private int rank = 0;
	private String record;
	private String team;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isAcc() {
		return acc;
	}

	public void setAcc(boolean acc) {
		this.acc = acc;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public long getParentPollId() {
		return parentPollId;
	}

	public void setParentPollId(long parentPollId) {
		this.parentPollId = parentPollId;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getRecord() {
		return record;
	}

	public void setRecord(String record) {
		this.record = record;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}
}
