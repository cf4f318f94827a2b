// Stand-in for the station framework's BPointDeviceExt: the device extension that holds a
// device's proxy points.
package javax.baja.driver.point;

import javax.baja.driver.BDeviceExt;

public abstract class BPointDeviceExt extends BDeviceExt
{
}
