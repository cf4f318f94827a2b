// Stand-in for the station framework's basic driver network: a device network that makes its own
// communication handler.
package com.tridium.basicdriver;

import com.tridium.basicdriver.comm.Comm;

import javax.baja.driver.BDeviceNetwork;

public abstract class BBasicNetwork extends BDeviceNetwork
{
  protected abstract Comm makeComm();
}
