/*
 * Lists conference teams as enum constants, each carrying a numeric id, a display name and a short
 * alias. The static getAlias(int) and getName(int) overloads map an id to a team by comparing it
 * against each constant in turn. When nothing matches, they return the value of the ACC default.
 */
package com.dranetor.layout.model;

public enum Teams {
	
	// @formatter:off
	TEAM_NONE			(-1, "NONE", "NONE"), 
	TEAM_DEFAULT_ACC	(0, "ACC", "ACC"), 
	TEAM_BC				(1, "Boston College", "BC"), 
	TEAM_CLEM			(2, "Clemson", "CLEM"), 
	TEAM_DUKE			(3, "Duke", "DUKE"), 
	TEAM_GT				(4, "Georgia Tech", "GATECH"), 
	TEAM_UM				(5, "Maryland", "MD"), 
	TEAM_MIAMI			(6, "Miami", "MIA-FL"), 
	TEAM_NCSU			(7, "NC State", "NCSU"), 
	TEAM_FSU			(8, "Florida State", "FLAST"), 
	TEAM_UNC			(9, "North Carolina", "UNC"), 
	TEAM_UVA			(10, "Virginia", "UVA"), 
	TEAM_VT				(11, "Virginia Tech", "VT"), 
	TEAM_WF				(12, "Wake Forest", "WF");
	// @formatter:on

	public int id = 0;
	private String alias = "";
	private String name = "";

	/**
	 * Arguments arrive in the order id, name, alias; for example, TEAM_MIAMI gets the name "Miami"
	 * and the alias "MIA-FL".
	 */
	Teams(int id, String name, String alias) {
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

	/**
	 * Id 8 matches TEAM_FSU and yields "FLAST". Id -1 (TEAM_NONE) or 13 matches none of the checks
	 * and yields "ACC", so "NONE" is never returned here.
	 */
	public static String getAlias(int id) {
		return id == TEAM_BC.getId() ? TEAM_BC.getAlias() : id == TEAM_CLEM.getId() ? TEAM_CLEM.getAlias() : id == TEAM_DUKE.getId() ? TEAM_DUKE.getAlias() : id == TEAM_DUKE.getId() ? TEAM_DUKE.getAlias() : id == TEAM_FSU.getId()
				? TEAM_FSU.getAlias() : id == TEAM_GT.getId() ? TEAM_GT.getAlias() : id == TEAM_MIAMI.getId() ? TEAM_MIAMI.getAlias() : id == TEAM_NCSU.getId() ? TEAM_NCSU.getAlias() : id == TEAM_UM.getId() ? TEAM_UM.getAlias()
						: id == TEAM_UNC.getId() ? TEAM_UNC.getAlias() : id == TEAM_UVA.getId() ? TEAM_UVA.getAlias() : id == TEAM_VT.getId() ? TEAM_VT.getAlias() : id == TEAM_WF.getId() ? TEAM_WF.getAlias() : TEAM_DEFAULT_ACC
								.getAlias();
	}

	public String getName() {
		return name;
	}

	/**
	 * Uses the same chain as getAlias(int): id 5 gives "Maryland", while 0, -1 or any unlisted id
	 * gives "ACC".
	 */
	public static String getName(int id) {
		return id == TEAM_BC.getId() ? TEAM_BC.getName() : id == TEAM_CLEM.getId() ? TEAM_CLEM.getName() : id == TEAM_DUKE.getId() ? TEAM_DUKE.getName() : id == TEAM_DUKE.getId() ? TEAM_DUKE.getName() : id == TEAM_FSU.getId() ? TEAM_FSU
				.getName() : id == TEAM_GT.getId() ? TEAM_GT.getName() : id == TEAM_MIAMI.getId() ? TEAM_MIAMI.getName() : id == TEAM_NCSU.getId() ? TEAM_NCSU.getName() : id == TEAM_UM.getId() ? TEAM_UM.getName() : id == TEAM_UNC
				.getId() ? TEAM_UNC.getName() : id == TEAM_UVA.getId() ? TEAM_UVA.getName() : id == TEAM_VT.getId() ? TEAM_VT.getName() : id == TEAM_WF.getId() ? TEAM_WF.getName() : TEAM_DEFAULT_ACC.getName();
	}

}
