package com.dorbenex.football.common.service.model.basic;

/**
 * Goals of the first and the second team of a match.
 */
public class Score {

  /**
   * Plain ints, so a value absent from the reply stays zero, never null.
   */
  private int team1;
  private int team2;

  public int getTeam1() {
    return team1;
  }

  public int getTeam2() {
    return team2;
  }
}
