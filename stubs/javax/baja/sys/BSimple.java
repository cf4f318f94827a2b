// Stand-in for the station framework's BSimple: an immutable slot value, so its copy is itself.
package javax.baja.sys;

public abstract class BSimple extends BValue
{
  public BValue newCopy() { return this; }
}
