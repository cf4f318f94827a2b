// Stand-in for the station framework's Slot: a named, flagged member of a complex. A frozen slot
// takes its name from the static field that holds it.
package javax.baja.sys;

public abstract class Slot
{
  Slot(int flags, BFacets facets)
  {
    this.flags = flags;
    this.facets = facets;
  }

  public String getName() { return name; }
  public int getFlags() { return flags; }
  public BFacets getFacets() { return facets; }
  public String toString() { return name; }

  String name;
  final int flags;
  final BFacets facets;
}
