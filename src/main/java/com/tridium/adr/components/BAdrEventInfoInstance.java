package com.tridium.adr.components;

import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Component holding one event info entry as two string properties, both defaulting to the empty
 * string.
 */
public class BAdrEventInfoInstance extends BComponent {  
 
  public BAdrEventInfoInstance()  {}

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // EventInfoTypeID
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>EventInfoTypeID</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoInstance#getEventInfoTypeID
   * @see com.tridium.adr.components.BAdrEventInfoInstance#setEventInfoTypeID
   */
  public static final Property eventInfoTypeID = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>EventInfoTypeID</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoInstance#eventInfoTypeID
   */
  public String getEventInfoTypeID() { return getString(eventInfoTypeID); }
  
  /**
   * Set the <code>EventInfoTypeID</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoInstance#eventInfoTypeID
   */
  public void setEventInfoTypeID(String v) { setString(eventInfoTypeID, v, null); }

  //////////////////////////////////////////////////////////////////
  // EventInfoName
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>EventInfoName</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoInstance#getEventInfoName
   * @see com.tridium.adr.components.BAdrEventInfoInstance#setEventInfoName
   */
  public static final Property eventInfoName = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the <code>EventInfoName</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoInstance#eventInfoName
   */
  public String getEventInfoName() { return getString(eventInfoName); }
  
  /**
   * Set the <code>EventInfoName</code> property.
   * @see com.tridium.adr.components.BAdrEventInfoInstance#eventInfoName
   */
  public void setEventInfoName(String v) { setString(eventInfoName, v, null); }

//////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** Type for this class is stored as a static to avoid Class.forName() calls */
  public static final Type TYPE = Sys.loadType(BAdrEventInfoInstance.class);

  /**
   * Get the <code>Type</code> for this class, 
   * which is stored as a static to avoid Class.forName() calls.
   */
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
