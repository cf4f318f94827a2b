// Stand-in for the station framework's BRelTime: a duration in milliseconds.
package javax.baja.sys;

public final class BRelTime extends BSimple
{
  public static BRelTime make(long millis) { return new BRelTime(millis); }
  private BRelTime(long millis) { this.millis = millis; }
  public long getMillis() { return millis; }
  public int getSeconds() { return (int)(millis / 1000); }
  public String toString() { return millis + "ms"; }
  private final long millis;
}
