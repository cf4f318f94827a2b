// Stand-in for the station framework's Property: a slot holding a value, frozen (declared in a
// static field) or dynamic (added to one instance).
package javax.baja.sys;

public final class Property extends Slot
{
  Property(int flags, BValue defaultValue, BFacets facets)
  {
    super(flags, facets);
    this.defaultValue = defaultValue;
  }

  public BValue getDefaultValue() { return defaultValue; }

  final BValue defaultValue;
  boolean dynamic;
}
