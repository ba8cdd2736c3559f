/*
 * Mutable pair of lists that readStandingsAndPollsFromInputStream always sets to non-null values.
 */
package com.dranetor.layout.model.util;

import com.dranetor.layout.model.Poll;
import com.dranetor.layout.model.Standings;

import java.util.List;

public class StandingsAndPollsHolder {
	public List<Standings> standings;
	public List<Poll> polls;
}
