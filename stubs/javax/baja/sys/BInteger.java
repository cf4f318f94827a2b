// Stand-in for the station framework's BInteger.
package javax.baja.sys;

public final class BInteger extends BNumber
{
  public static BInteger make(int v) { return new BInteger(v); }

  /** Parses a whole number; anything else throws NumberFormatException. */
  public static BInteger make(String s) { return new BInteger(Integer.parseInt(s.trim())); }

  private BInteger(int v) { this.v = v; }
  public int getInt() { return v; }
  public long getLong() { return v; }
  public double getDouble() { return v; }
  public String toString() { return String.valueOf(v); }
  private final int v;
}
