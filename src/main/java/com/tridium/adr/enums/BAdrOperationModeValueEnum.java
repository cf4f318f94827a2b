package com.tridium.adr.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * List of possible BAdrOperationModeValues to put in BAdrEventOpModeSchedule component
 *
 */
public final class BAdrOperationModeValueEnum
  extends BFrozenEnum
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Ordinals
  //////////////////////////////////////////////////////////////////
  
  /**
   * Ordinal value for 'normal'.
   */
  public static final int NORMAL = 0;
  
  /**
   * Ordinal value for 'moderate'.
   */
  public static final int MODERATE = 1;
  
  /**
   * Ordinal value for 'high'.
   */
  public static final int HIGH = 2;
  
  /**
   * Ordinal value for 'special'.
   */
  public static final int SPECIAL = 3;
  
  //////////////////////////////////////////////////////////////////
  // Static Factory Methods
  //////////////////////////////////////////////////////////////////

  /**
   * Factory method with ordinal.
   */
  public static final BAdrOperationModeValueEnum make(int ordinal)
  {
    // Valid ordinals are 0 to 3; BAdrEventOpModeSchedule defaults its opModeValue to make(0),
    // which is normal.
    return (BAdrOperationModeValueEnum)normal.getRange().get(ordinal, false);
  }

  /**
   * Factory method with tag name.
   */
  public static final BAdrOperationModeValueEnum make(String tag)
  {
    // Tag lookup uses the field names normal, moderate, high and special.
    return (BAdrOperationModeValueEnum)normal.getRange().get(tag);
  }

  //////////////////////////////////////////////////////////////////
  // Constructor
  //////////////////////////////////////////////////////////////////

  private BAdrOperationModeValueEnum(int ordinal)
  {
    super(ordinal);
  }

  //////////////////////////////////////////////////////////////////
  // Fields
  //////////////////////////////////////////////////////////////////

  public static final BAdrOperationModeValueEnum normal = new BAdrOperationModeValueEnum(NORMAL);
  /**
   * Ordinals 0 to 2 match BAdrLoadLevelEnum; special at 3 exists only here.
   */
  public static final BAdrOperationModeValueEnum moderate = new BAdrOperationModeValueEnum(MODERATE);
  public static final BAdrOperationModeValueEnum high = new BAdrOperationModeValueEnum(HIGH);
  public static final BAdrOperationModeValueEnum special = new BAdrOperationModeValueEnum(SPECIAL);
  
  /**
   * DEFAULT is normal, the same value BAdrEventOpModeSchedule uses as its default.
   */
  public static final BAdrOperationModeValueEnum DEFAULT = normal;

//////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** Type for this class is stored as a static to avoid Class.forName() calls */
  public static final Type TYPE = Sys.loadType(BAdrOperationModeValueEnum.class);

  /**
   * Get the <code>Type</code> for this class, 
   * which is stored as a static to avoid Class.forName() calls.
   */
  public final Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
