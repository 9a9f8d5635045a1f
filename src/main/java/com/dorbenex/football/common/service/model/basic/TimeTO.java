/*
 * Holds one Joda LocalTime given at construction. The no-argument constructor leaves it null, and
 * getLocalTime then returns null.
 */
package com.dorbenex.football.common.service.model.basic;

import org.joda.time.LocalTime;

/**
 * Wrapper for {@link LocalTime}
 */
public class TimeTO {

  private LocalTime localTime;

  @SuppressWarnings("UnusedDeclaration")
  public TimeTO() {
  }

  public TimeTO(LocalTime localTime) {
    this.localTime = localTime;
  }

  public LocalTime getLocalTime() {
    return localTime;
  }
}
