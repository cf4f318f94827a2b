// Stand-in for the Workbench's DeviceExtsColumn: the names of the device extensions, of those the
// prototype device has, that a device row holds; empty for other rows.
package javax.baja.driver.ui.device;

import java.util.StringJoiner;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceExt;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrColumn;

public class DeviceExtsColumn extends MgrColumn
{
  public DeviceExtsColumn(BDevice prototype) { this.prototype = prototype; }

  public String toDisplayString(BComponent row)
  {
    StringJoiner names = new StringJoiner(", ");
    if (row instanceof BDevice)
      for (BDeviceExt ext : prototype.getChildren(BDeviceExt.class))
        if (row.get(ext.getName()) instanceof BDeviceExt) names.add(ext.getName());
    return names.toString();
  }

  private final BDevice prototype;
}
