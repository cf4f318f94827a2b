// Stand-in for the Workbench's MgrColumn: one column of a manager, giving a row's cell text.
package javax.baja.workbench.mgr;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

public abstract class MgrColumn
{
  public abstract String toDisplayString(BComponent row);

  /** The row's slot name. */
  public static class Name extends MgrColumn
  {
    public String toDisplayString(BComponent row) { return SlotPath.unescape(row.getName()); }
  }

  /** The row's type spec. */
  public static class Type extends MgrColumn
  {
    public String toDisplayString(BComponent row) { return row.getType().getTypeSpec(); }
  }

  /** The row's slot path. */
  public static class Path extends MgrColumn
  {
    public Path(int flags) {}
    public String toDisplayString(BComponent row) { return row.getSlotPath(); }
  }

  /** The value of one of the row's properties; empty when the row has no such property. */
  public static class Prop extends MgrColumn
  {
    public Prop(Property prop) { this(prop, 0); }

    /**
     * Flags are ignored here; in Workbench they make a column editable or hidden.
     */
    public Prop(Property prop, int flags) { this.prop = prop; }

    public String toDisplayString(BComponent row)
    {
      BValue v = row.get(prop);
      return v == null ? "" : v.toString();
    }

    private final Property prop;
  }
}
