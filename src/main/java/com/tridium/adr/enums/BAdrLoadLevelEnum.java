package com.tridium.adr.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The load levels that can be set
 *
 */
public final class BAdrLoadLevelEnum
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
  
  //////////////////////////////////////////////////////////////////
  // Static Factory Methods
  //////////////////////////////////////////////////////////////////

  /**
   * Factory method with ordinal.
   */
  public static final BAdrLoadLevelEnum make(int ordinal)
  {
    // Valid ordinals are 0 to 2; the lookup does not throw on others but leaves them to the range.
    return (BAdrLoadLevelEnum)normal.getRange().get(ordinal, false);
  }

  /**
   * Factory method with tag name.
   */
  public static final BAdrLoadLevelEnum make(String tag)
  {
    // Tag lookup uses the field names normal, moderate and high.
    return (BAdrLoadLevelEnum)normal.getRange().get(tag);
  }

  //////////////////////////////////////////////////////////////////
  // Constructor
  //////////////////////////////////////////////////////////////////

  private BAdrLoadLevelEnum(int ordinal)
  {
    super(ordinal);
  }

  //////////////////////////////////////////////////////////////////
  // Fields
  //////////////////////////////////////////////////////////////////

  public static final BAdrLoadLevelEnum normal = new BAdrLoadLevelEnum(NORMAL);
  /**
   * Ordinals shared with the first three of BAdrOperationModeValueEnum, which adds special at 3.
   */
  public static final BAdrLoadLevelEnum moderate = new BAdrLoadLevelEnum(MODERATE);
  public static final BAdrLoadLevelEnum high = new BAdrLoadLevelEnum(HIGH);
  
  /**
   * DEFAULT is normal, ordinal 0.
   */
  public static final BAdrLoadLevelEnum DEFAULT = normal;

//////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** Type for this class is stored as a static to avoid Class.forName() calls */
  public static final Type TYPE = Sys.loadType(BAdrLoadLevelEnum.class);

  /**
   * Get the <code>Type</code> for this class, 
   * which is stored as a static to avoid Class.forName() calls.
   */
  public final Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
