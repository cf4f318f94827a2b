// Stand-in for the station framework's BDeviceFolder: a folder of devices under a network.
package javax.baja.driver;

import javax.baja.sys.BComplex;
import javax.baja.util.BFolder;

public class BDeviceFolder extends BFolder
{
  public BDeviceNetwork getNetwork()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BDeviceNetwork) return (BDeviceNetwork)p;
    return null;
  }
}
