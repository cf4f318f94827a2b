package com.tridium.adr.components;

import com.tridium.adr.enums.BAdrOperationModeValueEnum;

import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Component pairing an operation mode with a double time offset; the mode defaults to ordinal 0
 * and the offset to zero.
 */
public class BAdrEventOpModeSchedule extends BComponent {  
 
  public BAdrEventOpModeSchedule()  {}

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // OpModeValue
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>OpModeValue</code> property.
   * @see com.tridium.adr.components.BAdrEventOpModeSchedule#getOpModeValue
   * @see com.tridium.adr.components.BAdrEventOpModeSchedule#setOpModeValue
   */
  public static final Property opModeValue = newProperty(Flags.READONLY, BAdrOperationModeValueEnum.make(0), null);
  
  /**
   * Get the <code>OpModeValue</code> property.
   * @see com.tridium.adr.components.BAdrEventOpModeSchedule#opModeValue
   */
  public BAdrOperationModeValueEnum getOpModeValue() { return (BAdrOperationModeValueEnum)get(opModeValue); }
  
  /**
   * Set the <code>OpModeValue</code> property.
   * @see com.tridium.adr.components.BAdrEventOpModeSchedule#opModeValue
   */
  public void setOpModeValue(BAdrOperationModeValueEnum v) { set(opModeValue, v, null); }

  //////////////////////////////////////////////////////////////////
  // ModeTimeOffset
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ModeTimeOffset</code> property.
   * @see com.tridium.adr.components.BAdrEventOpModeSchedule#getModeTimeOffset
   * @see com.tridium.adr.components.BAdrEventOpModeSchedule#setModeTimeOffset
   */
  public static final Property modeTimeOffset = newProperty(Flags.READONLY, 0.0, null);
  
  /**
   * Get the <code>ModeTimeOffset</code> property.
   * @see com.tridium.adr.components.BAdrEventOpModeSchedule#modeTimeOffset
   */
  public double getModeTimeOffset() { return getDouble(modeTimeOffset); }
  
  /**
   * Set the <code>ModeTimeOffset</code> property.
   * @see com.tridium.adr.components.BAdrEventOpModeSchedule#modeTimeOffset
   */
  public void setModeTimeOffset(double v) { setDouble(modeTimeOffset, v, null); }

//////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** Type for this class is stored as a static to avoid Class.forName() calls */
  public static final Type TYPE = Sys.loadType(BAdrEventOpModeSchedule.class);

  /**
   * Get the <code>Type</code> for this class, 
   * which is stored as a static to avoid Class.forName() calls.
   */
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
