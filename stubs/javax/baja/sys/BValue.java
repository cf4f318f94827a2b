// Stand-in for the station framework's BValue: anything that can be held in a slot.
package javax.baja.sys;

public abstract class BValue extends BObject
{
  /** A copy that shares nothing mutable with this value. */
  public abstract BValue newCopy();
}
