/*
 * Folder type that groups ADR devices under a BAdrNetwork. getAdrNetwork casts the owning network
 * to BAdrNetwork, and the static block registers TYPE. BAdrNetwork.getAllAdrDevices searches
 * folders of this type, including nested ones.
 */
package com.tridium.adr;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAdrDeviceFolder is a device folder that contains devices.
 *
 */
public class BAdrDeviceFolder
  extends BDeviceFolder
{
  ////////////////////////////////////////////////////////////////
  // Component
  ////////////////////////////////////////////////////////////////
  
  public final BAdrNetwork getAdrNetwork() { return (BAdrNetwork)getNetwork(); }


  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  public Type getType()
  {
    return TYPE;
  }
  
  public static final Type TYPE;
  
  static
  {
    TYPE = Sys.loadType(BAdrDeviceFolder.class);
  }
}
