package com.tridium.adr.components;

import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Component pairing a string value with a long time offset, which defaults to zero.
 */
public class BAdrEventInfoValue extends BComponent {  
 
  public BAdrEventInfoValue()  {}

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Value
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>Value</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoValue#getValue
   * @see com.tridium.adr.components.BAdrEventInfoValue#setValue
   */
  public static final Property value = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>Value</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoValue#value
   */
  public String getValue() { return getString(value); }
  
  /**
   * Set the <code>Value</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoValue#value
   */
  public void setValue(String v) { setString(value, v, null); }

  //////////////////////////////////////////////////////////////////
  // TimeOffset
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>TimeOffset</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoValue#getTimeOffset
   * @see com.tridium.adr.components.BAdrEventInfoValue#setTimeOffset
   */
  public static final Property timeOffset = newProperty(Flags.READONLY, 0L, null);
  
  /**
   * Get the <code>TimeOffset</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoValue#timeOffset
   */
  public long getTimeOffset() { return getLong(timeOffset); }
  
  /**
   * Set the <code>TimeOffset</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoValue#timeOffset
   */
  public void setTimeOffset(long v) { setLong(timeOffset, v, null); }

//////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** Type for this class is stored as a static to avoid Class.forName() calls */
  public static final Type TYPE = Sys.loadType(BAdrEventInfoValue.class);

  /**
   * Get the <code>Type</code> for this class, 
   * which is stored as a static to avoid Class.forName() calls.
   */
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
