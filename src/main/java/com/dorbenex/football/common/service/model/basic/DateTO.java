/*
 * Holds one Joda LocalDate given at construction. The no-argument constructor leaves it null, and
 * getLocalDate then returns null.
 */
package com.dorbenex.football.common.service.model.basic;

import org.joda.time.LocalDate;

/**
 * Wrapper for {@link LocalDate}
 */
public class DateTO {

  private LocalDate localDate;

  @SuppressWarnings("UnusedDeclaration")
  public DateTO() {
  }

  public DateTO(LocalDate localDate) {
    this.localDate = localDate;
  }

  public LocalDate getLocalDate() {
    return localDate;
  }
}
