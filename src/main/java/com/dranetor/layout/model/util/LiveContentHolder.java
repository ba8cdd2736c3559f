/*
 * Plain holder with public list fields for all games, the per-sport game lists and broadcast
 * showcases; nothing here initializes them.
 */
package com.dranetor.layout.model.util;

import com.dranetor.layout.model.BroadcastShowcase;
import com.dranetor.layout.model.Game;

import java.util.List;

public class LiveContentHolder {
	public List<Game> games;
	public List<Game> cfbGames;
	public List<Game> wcbkGames;
	public List<Game> cbkGames;
	public List<BroadcastShowcase> broadcastShowcases;

}
