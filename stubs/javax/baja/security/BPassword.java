// Stand-in for the station framework's BPassword: a password slot value that is not shown as text.
package javax.baja.security;

import javax.baja.sys.BSimple;

public final class BPassword extends BSimple
{
  public static BPassword make(String s) { return new BPassword(s); }
  private BPassword(String s) { this.s = s; }
  public String getString() { return s; }
  public String toString() { return "*".repeat(s.length()); }
  private final String s;
}
