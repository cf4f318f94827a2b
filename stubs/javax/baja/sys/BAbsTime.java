// Stand-in for the station framework's BAbsTime: an instant, parsed from ISO-8601 text such as
// 2026-12-12T10:00:00.000-08:00 and shown in the local time zone.
package javax.baja.sys;

import java.io.IOException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public final class BAbsTime extends BSimple implements Comparable<BAbsTime>
{
  public static final BAbsTime NULL = new BAbsTime(0);
  public static final BAbsTime DEFAULT = NULL;

  public static BAbsTime now() { return new BAbsTime(System.currentTimeMillis()); }

  public static BAbsTime make(String s) throws IOException
  {
    try
    {
      return new BAbsTime(OffsetDateTime.parse(s.trim()).toInstant().toEpochMilli());
    }
    catch (DateTimeParseException e)
    {
      throw new IOException("Invalid time: " + s, e);
    }
  }

  private BAbsTime(long millis) { this.millis = millis; }

  public long getMillis() { return millis; }
  public boolean isNull() { return this == NULL; }
  public int compareTo(BAbsTime t) { return Long.compare(millis, t.millis); }

  public String toString() { return toString(null); }

  /** ISO-8601 in the local zone, with milliseconds when the facets say showMilliseconds. */
  public String toString(BFacets facets)
  {
    if (isNull()) return "null";
    boolean ms = facets != null && BBoolean.TRUE.equals(facets.get("showMilliseconds"));
    return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())
      .format(DateTimeFormatter.ofPattern(ms ? "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" : "yyyy-MM-dd'T'HH:mm:ssXXX"));
  }

  private final long millis;
}
