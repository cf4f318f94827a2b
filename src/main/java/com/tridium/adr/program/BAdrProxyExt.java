/*
 * Proxy extension for points held by a BAdrActiveEvent: it narrows the inherited network, device
 * and device-extension lookups to ADR types and reports read-only mode.
 */
package com.tridium.adr.program;

import com.tridium.adr.BAdrDevice;
import com.tridium.adr.BAdrNetwork;
import com.tridium.basicdriver.point.BBasicProxyExt;

import javax.baja.driver.point.BReadWriteMode;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * com.tridium.adr.program.BAdrProxyExt
 *
 */
public class BAdrProxyExt
  extends BBasicProxyExt
{
  public Type getType() { return TYPE; }
  /** Instance of {@link Type}. */
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BAdrProxyExt.class);
  
  public final BAdrNetwork getAdrNetwork()
  {
    return (BAdrNetwork)getNetwork();
  }
  
  public final BAdrDevice getAdrDevice()
  {
    return (BAdrDevice) getDevice();
  }
  
  
  /**
   * The cast throws ClassCastException if the point sits under another device extension, one not
   * of the type named by getDeviceExtType.
   */
  public final BAdrActiveEvent getAdrPointDeviceExt()
  {
    return (BAdrActiveEvent) getDeviceExt();
  }
  public Type getDeviceExtType()
  {
    return BAdrActiveEvent.TYPE;
  }
  
  /**
   * The mode is fixed at readonly for every point, whatever is configured.
   */
  public BReadWriteMode getMode()
  {
    return BReadWriteMode.readonly;
  }
}
