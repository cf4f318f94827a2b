// Stand-in for the station framework's BProxyExt: the extension of a proxy point that its driver
// reads into. readOk puts the value, with its status, into the point's out; readFail marks the
// point's out fault and keeps the cause.
package javax.baja.driver.point;

import javax.baja.control.BControlPoint;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceExt;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BProxyExt extends BComponent
{
  public static final Property status = newProperty(1, BStatus.ok, null);
  public static final Property faultCause = newProperty(1, "", null);

  public BStatus getStatus() { return (BStatus)get(status); }
  public String getFaultCause() { return getString(faultCause); }

  public void readOk(BStatusValue value)
  {
    set(status, BStatus.ok, null);
    setString(faultCause, "", null);
    getParentPoint().setOut(value);
  }

  public void readFail(String cause)
  {
    set(status, BStatus.fault, null);
    setString(faultCause, cause, null);
    BControlPoint point = getParentPoint();
    point.setOut(point.getOutStatusValue().withStatus(BStatus.fault));
  }

  public BControlPoint getParentPoint() { return (BControlPoint)getParent(); }

  public BDeviceExt getDeviceExt()
  {
    return getParentPoint() == null ? null : (BDeviceExt)getParentPoint().getParent();
  }

  public BDevice getDevice() { return getDeviceExt() == null ? null : getDeviceExt().getDevice(); }
  public BDeviceNetwork getNetwork() { return getDevice() == null ? null : getDevice().getNetwork(); }
}
