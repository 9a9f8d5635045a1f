package com.dorbenex.football.common.service.model.basic.match;

/**
 * A player of one match; goals, cards and substitutions refer to him by id.
 */
public class MatchPlayer {

	/**
	 * Compared by equals with the player ids of goals, cards and substitutions.
	 */
	private Long id;
	private String name;
	private int bibNumber;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getBibNumber() {
		return bibNumber;
	}
}
