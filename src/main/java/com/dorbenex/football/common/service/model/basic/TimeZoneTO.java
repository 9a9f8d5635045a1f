/*
 * Stores a fixed UTC offset in whole minutes and converts it to and from Joda's DateTimeZone
 * through milliseconds.
 */
package com.dorbenex.football.common.service.model.basic;

import org.joda.time.DateTimeZone;

/**
 * Wrapper for {@link DateTimeZone}. Natively we store offset in <b>milliseconds</b> but here it's easier to deal with <b>minutes</b>.
 */
public class TimeZoneTO {

  public final static int MILLIS_IN_MINUTE = 60_000;

  private int offsetInMinutes;

  public TimeZoneTO() {
  }

  public TimeZoneTO(int offsetInMinutes) {
    this.offsetInMinutes = offsetInMinutes;
  }

  public TimeZoneTO(DateTimeZone dateTimeZone) {
    // Uses the zone's offset at the epoch instant, so a daylight-saving zone yields the offset it
    // had at that instant. Integer division drops any seconds part of the offset.
    this(dateTimeZone.getOffset(0L) / MILLIS_IN_MINUTE);
  }

  public int getOffsetInMinutes() {
    return offsetInMinutes;
  }

  public void setOffsetInMinutes(int offsetInMinutes) {
    this.offsetInMinutes = offsetInMinutes;
  }

  public TimeZoneTO withOffsetInMinutes(int offsetInMinutes) {
    this.offsetInMinutes = offsetInMinutes;
    return this;
  }

  public DateTimeZone getDateTimeZone() {
    // Always builds a fixed-offset zone, e.g. -180 minutes gives -10,800,000 ms, i.e. UTC-03:00.
    // forOffsetMillis throws IllegalArgumentException for offsets outside its range.
    return DateTimeZone.forOffsetMillis(offsetInMinutes * MILLIS_IN_MINUTE);
  }
}
