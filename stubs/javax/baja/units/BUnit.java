// Stand-in for the station framework's BUnit: a unit of measure known by its name.
package javax.baja.units;

import javax.baja.sys.BSimple;

public final class BUnit extends BSimple
{
  public static BUnit getUnit(String name) { return new BUnit(name); }
  private BUnit(String name) { this.name = name; }
  public String toString() { return name; }
  private final String name;
}
