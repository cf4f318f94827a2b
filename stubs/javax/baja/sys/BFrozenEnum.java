// Stand-in for the station framework's BFrozenEnum: an enum whose values are the public static
// fields of its class; a field's name is the value's tag.
package javax.baja.sys;

public abstract class BFrozenEnum extends BEnum
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return getRange().getTag(ordinal); }
  public BEnumRange getRange() { return BEnumRange.make(getType()); }

  private final int ordinal;
}
