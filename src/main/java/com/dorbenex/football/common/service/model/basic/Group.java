package com.dorbenex.football.common.service.model.basic;

/**
 * A group of a round, such as "A" of the group stage; a knockout round holds one group for its
 * matches. Matches and team assignments point to it by id.
 */
public class Group {

  private Long id;
  private String name;
  /**
   * Links the group to its round; a group stage has several groups per round.
   */
  private Long roundId;

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public Long getRoundId() {
    return roundId;
  }
}
