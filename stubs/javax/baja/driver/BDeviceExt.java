// Stand-in for the station framework's BDeviceExt: a component that extends a device.
package javax.baja.driver;

import javax.baja.sys.BComponent;

public abstract class BDeviceExt extends BComponent
{
  public BDevice getDevice() { return (BDevice)getParent(); }
  public BDeviceNetwork getNetwork() { return getDevice() == null ? null : getDevice().getNetwork(); }
}
