/*
 * Combines separate date, time and time-zone wrappers and turns them into a Joda DateTime. Each
 * part is set through a setter or a chainable with-method that changes and returns this same
 * instance.
 */
package com.dorbenex.football.common.service.model.basic;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class DateTimeTO {

  private DateTO date;
  private TimeTO time;
  private TimeZoneTO timezone;

  public DateTO getDate() {
    return date;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setDate(DateTO date) {
    this.date = date;
  }

  public TimeTO getTime() {
    return time;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setTime(TimeTO time) {
    this.time = time;
  }

  public TimeZoneTO getTimezone() {
    return timezone;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setTimezone(TimeZoneTO timezone) {
    this.timezone = timezone;
  }

  public DateTimeTO withDate(DateTO date) {
    this.date = date;
    return this;
  }

  public DateTimeTO withTime(TimeTO time) {
    this.time = time;
    return this;
  }

  public DateTimeTO withTimezone(TimeZoneTO timezone) {
    this.timezone = timezone;
    return this;
  }

  /**
   * getDateTime dereferences all three parts without checks, so it throws NullPointerException
   * unless this returns true.
   */
  public boolean hasDateTime() {
    return getDate() != null && getTime() != null && getTimezone() != null;
  }

  public LocalDate getLocalDate() {
    return getDate().getLocalDate();
  }

  /**
   * Reads the local date and time in the wrapped fixed offset, e.g. time 17:00 with offset -180
   * minutes gives 17:00 at UTC-03:00 on the stored date.
   */
  public DateTime getDateTime() {
    return getLocalDate().toDateTime(getTime().getLocalTime(), getTimezone().getDateTimeZone());
  }
}
