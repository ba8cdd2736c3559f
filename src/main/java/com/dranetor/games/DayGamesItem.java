package com.dranetor.games;

import com.dranetor.layout.model.Game;

import java.util.List;

/**
 * The Class DayGamesItem.
 */
public class DayGamesItem {
	/**
	 * Date in yyyy-MM-dd form, as DayGamesContentAdapter parses it.
	 */
	private String date;
	private List<Game> gamesList;
	
	/**
	 * Instantiates a new day games item.
	 *
	 * @param date the date
	 * @param gamesList the games list
	 */
	public DayGamesItem(String date, List<Game> gamesList) {
		super();
		this.date = date;
		// The list is kept by reference; DayGamesContentAdapter may append a null to it to make
		// its size even.
		this.gamesList = gamesList;
	}
	
	/**
	 * Sets the date.
	 *
	 * @param date the new date
	 */
	public void setDate(String date) {
		this.date = date;
	}
	
	/**
	 * Gets the date.
	 *
	 * @return the date
	 */
	public String getDate() {
		return this.date;
	}
	
	/**
	 * Sets the games list.
	 *
	 * @param gamesList the new games list
	 */
	public void setGamesList(List<Game> gamesList) {
		this.gamesList = gamesList;
	}
	
	/**
	 * Gets the games list.
	 *
	 * @return the games list
	 */
	public List<Game> getGamesList() {
		return this.gamesList;
	}
}
