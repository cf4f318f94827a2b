// Stand-in for the station framework's BString: a string slot value.
package javax.baja.sys;

public final class BString extends BSimple
{
  public static BString make(String s) { return new BString(s); }
  private BString(String s) { this.s = s; }
  public String getString() { return s; }
  public String toString() { return s; }
  private final String s;
}
