// Stand-in for the Workbench's DeviceModel: the model of a device manager.
package javax.baja.driver.ui.device;

import javax.baja.workbench.mgr.MgrModel;

public abstract class DeviceModel extends MgrModel
{
  protected DeviceModel(BDeviceManager manager) { super(manager); }
}
