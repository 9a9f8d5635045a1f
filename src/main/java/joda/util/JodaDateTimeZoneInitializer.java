/*
 * Points Joda-Time at the FastDateTimeZoneProvider class through a system property, and times the
 * first DateTime creation to report Joda's startup cost.
 */
package joda.util;

import org.joda.time.DateTime;

public class JodaDateTimeZoneInitializer {
  public static void setFastTimeZoneProvider() {
    // Set this before any DateTime is created, because Joda reads the provider property when it
    // first loads zones.
    System.setProperty("org.joda.time.DateTimeZone.Provider", FastDateTimeZoneProvider.class.getName());
  }

  public static void initializeJoda() {
    long t1 = System.currentTimeMillis();
    // The first DateTime triggers Joda's time-zone setup, so the timing captures it.
    new DateTime();
    long t2 = System.currentTimeMillis();
    // Milliseconds become seconds; for example, 250 ms prints as 0.25.
    double td_secs = (t2 - t1) / 1000.0;
    System.out.println("Initialization of Joda (by creation of new DateTime()) took: " + td_secs + " seconds.");
  }
}
