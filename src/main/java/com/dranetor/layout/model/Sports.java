package com.dranetor.layout.model;

/**
 * Each sport has a numeric id, the name the feeds use for it and the alias of its news section.
 * NONE is the id stored before a favorite sport is chosen.
 */
public enum Sports {

	// @formatter:off
	NONE			(0, "none", "NONE"),
	FOOTBALL		(1, "cfb", "Football"),
	BASKETBALL_M	(2, "cbk", "Mens Basketball"),
	BASKETBALL_W	(3, "wcbk", "Womens Basketball"),
	BASEBALL		(4, "cbb", "Baseball"),
	LEAGUE_NOTES	(5, "notes", "League Notes");
	// @formatter:on

	private int id = 0;
	private String alias = "";
	private String name = "";

	/**
	 * The arguments come in the order (id, name, alias), as in Teams.
	 */
	Sports(int id, String name, String alias) {
		this.id = id;
		this.alias = alias;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getAlias() {
		return alias;
	}

	public String getName() {
		return name;
	}
}
