package com.dorbenex.football.common.service.model.basic;

/**
 * A national team; its name is the key that ObjectMaps knows it by.
 */
public class Team {

  private Long id;
  private String name;
  /**
   * Equals the Conference.getId of the team's confederation in the same snapshot.
   */
  private Long conferenceId;

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public Long getConferenceId() {
    return conferenceId;
  }
}
