package joda.util;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTimeZone;
import org.joda.time.tz.Provider;
import org.joda.time.tz.ZoneInfoProvider;

/**
 * Reads Joda's compiled zone data once and keeps every zone built from it, so a zone is compiled
 * at most once per process.
 */
public class FastDateTimeZoneProvider implements Provider {

  private final Provider zoneInfoProvider;
  /**
   * Zones may be asked for from several threads; the map refuses null keys and values, hence the
   * null checks below.
   */
  private final Map<String, DateTimeZone> zones = new ConcurrentHashMap<String, DateTimeZone>();

  public FastDateTimeZoneProvider() throws IOException {
    // Reads the zone index from this classpath folder; the constructor throws IOException if it
    // cannot.
    zoneInfoProvider = new ZoneInfoProvider("org/joda/time/tz/data");
  }

  @Override
  public DateTimeZone getZone(String id) {
    if (id == null) {
      return null;
    }
    DateTimeZone zone = zones.get(id);
    // Two threads may compile the same missing zone at once; the last put wins, which costs a
    // compile but gives no wrong zone.
    if (zone == null) {
      zone = zoneInfoProvider.getZone(id);
      // Unknown ids are not remembered, so each lookup of one asks the underlying provider again.
      if (zone != null) {
        zones.put(id, zone);
      }
    }
    return zone;
  }

  @Override
  public Set<String> getAvailableIDs() {
    return zoneInfoProvider.getAvailableIDs();
  }
}
