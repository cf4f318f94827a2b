// Stand-in for the station framework's BEnum: a value with an ordinal and a tag from a range.
package javax.baja.sys;

public abstract class BEnum extends BSimple
{
  public abstract int getOrdinal();
  public abstract String getTag();
  public String toString() { return getTag(); }
}
