package com.dorbenex.football.common.service.model.basic;

/**
 * A continental confederation; teams point to it by id.
 */
public class Conference {

  /**
   * The key that Team.getConferenceId refers to.
   */
  private Long id;
  private String name;

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
