// Stand-in for the station framework's Action: a slot invoked through do<Action> on its component,
// with its default argument when invoked without one.
package javax.baja.sys;

public final class Action extends Slot
{
  Action(int flags, BValue defaultArg, BFacets facets)
  {
    super(flags, facets);
    this.defaultArg = defaultArg;
  }

  final BValue defaultArg;
}
