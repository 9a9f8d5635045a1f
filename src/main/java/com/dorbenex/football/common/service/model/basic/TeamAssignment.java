/*
 * Links a team to a group by their ids and carries the team's line of that group's table as
 * read-only values.
 */
package com.dorbenex.football.common.service.model.basic;

/**
 * A team's place in a group together with its standing there.
 */
public class TeamAssignment {

  /**
   * The two ids are Long objects and stay null when not set, while the int counters below default
   * to zero.
   */
  private Long teamId;
  private Long groupId;
  private int rankingPosition;
  private int matchesPlayed;
  private int wins;
  private int draws;
  private int losses;
  private int goalsFor;
  private int goalsAgainst;
  private int points;

  public Long getTeamId() {
    return teamId;
  }

  public Long getGroupId() {
    return groupId;
  }

  public int getRankingPosition() {
    return rankingPosition;
  }

  public int getMatchesPlayed() {
    return matchesPlayed;
  }

  public int getWins() {
    return wins;
  }

  public int getDraws() {
    return draws;
  }

  public int getLosses() {
    return losses;
  }

  public int getGoalsFor() {
    return goalsFor;
  }

  public int getGoalsAgainst() {
    return goalsAgainst;
  }

  public int getPoints() {
    return points;
  }
}
