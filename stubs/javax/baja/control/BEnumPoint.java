// Stand-in for the station framework's BEnumPoint.
package javax.baja.control;

import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;

public class BEnumPoint extends BControlPoint
{
  public static final Property out = newProperty(1, new BStatusEnum(), null);

  public BStatusEnum getOut() { return (BStatusEnum)get(out); }
  public BEnum getEnum() { return getOut().getEnum(); }
  public BStatusValue getOutStatusValue() { return getOut(); }
  public void setOut(BStatusValue v) { set(out, (BStatusEnum)v, null); }
}
