/*
 * Device extension for ADR devices: it names BAdrDevice as its device type, BAdrProgram as its
 * folder type and BAdrProxyExt as its proxy type, and narrows the inherited network and device
 * lookups to ADR types.
 */
package com.tridium.adr.program;

import com.tridium.adr.BAdrDevice;
import com.tridium.adr.BAdrNetwork;

import javax.baja.driver.BDeviceExt;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * ADR BDeviceExt
 */

public class BAdrDeviceExt
  extends BDeviceExt

{
  public Type getType() { return TYPE; }
  /** Instance of {@link Type}. */
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BAdrDeviceExt.class);
  
  /**
   * The cast throws ClassCastException if this extension is not mounted under an ADR network.
   */
  public final BAdrNetwork getAdrNetwork()
  {
    return (BAdrNetwork)getNetwork();
  }
  
  public final BAdrDevice getAdrDevice()
  {
    return (BAdrDevice) getDevice();
  }
  
  public Type getDeviceType()
  {
    return BAdrDevice.TYPE;
  }
  
  /**
   * Folders under this extension are ADR programs, not plain folders.
   */
  public Type getPointFolderType()
  {
    return BAdrProgram.TYPE;
  }
  
  public Type getProxyExtType()
  {
    return BAdrProxyExt.TYPE;
  }
  
  public BIcon getIcon()
  {
    return icon;
  }
  
  private static final BIcon icon = BIcon.make("module://adr/icons/programs.png");
}
