// Stand-in for the station framework's BNumericPoint.
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Property;

public class BNumericPoint extends BControlPoint
{
  public static final Property out = newProperty(1, new BStatusNumeric(), null);

  public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }
  public BStatusValue getOutStatusValue() { return getOut(); }
  public void setOut(BStatusValue v) { set(out, (BStatusNumeric)v, null); }
}
