// Stand-in for the station framework's basic driver device.
package com.tridium.basicdriver;

import javax.baja.driver.BDevice;

public abstract class BBasicDevice extends BDevice
{
}
