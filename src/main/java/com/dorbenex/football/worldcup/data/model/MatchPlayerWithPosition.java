/*
 * Ties a match player to the column, left or right, in which that player is placed.
 */
package com.dorbenex.football.worldcup.data.model;

import com.dorbenex.football.common.service.model.basic.match.MatchPlayer;

public class MatchPlayerWithPosition {

	private MatchPlayer matchPlayer;
	private PlayerColumn playerColumn;

	/**
	 * The two slots of a two-column row, such as player 1 and player 2 of MatchPlayerSingleRow.
	 */
	public enum PlayerColumn {
		ONE, TWO
	}


	public MatchPlayerWithPosition(MatchPlayer matchPlayer, PlayerColumn playerColumn) {
		this.matchPlayer = matchPlayer;
		this.playerColumn = playerColumn;
	}

	public MatchPlayer getMatchPlayer() {
		return matchPlayer;
	}

	public PlayerColumn getPlayerColumn() {
		return playerColumn;
	}

	/**
	 * Lets a caller move the player to the other column after construction.
	 */
	public void setPlayerColumn(PlayerColumn playerColumn) {
		this.playerColumn = playerColumn;
	}
}
