// Stand-in for the station framework's BStatusValue: a point value with its status.
package javax.baja.status;

import javax.baja.sys.BSimple;

public abstract class BStatusValue extends BSimple
{
  protected BStatusValue(BStatus status) { this.status = status; }

  public BStatus getStatus() { return status; }

  /** The same value with another status. */
  public abstract BStatusValue withStatus(BStatus status);

  public String toString() { return valueToString() + " " + status; }

  protected abstract String valueToString();

  private final BStatus status;
}
