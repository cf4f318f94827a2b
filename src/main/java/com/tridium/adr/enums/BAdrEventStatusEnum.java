package com.tridium.adr.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frozen enum of event states; ordinal 1 is not defined, so the values run 0, 2, 3, 4.
 */
public final class BAdrEventStatusEnum
  extends BFrozenEnum
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Ordinals
  //////////////////////////////////////////////////////////////////
  
  /**
   * Ordinal value for 'none'.
   */
  public static final int NONE = 0;
  
  /**
   * Ordinal value for 'far'.
   */
  public static final int FAR = 2;
  
  /**
   * Ordinal value for 'near'.
   */
  public static final int NEAR = 3;
  
  /**
   * Ordinal value for 'active'.
   */
  public static final int ACTIVE = 4;
  
  //////////////////////////////////////////////////////////////////
  // Static Factory Methods
  //////////////////////////////////////////////////////////////////

  /**
   * Factory method with ordinal.
   */
  public static final BAdrEventStatusEnum make(int ordinal)
  {
    // With the gap at 1, make(1) matches no constant and goes to the range's own handling for a
    // bad ordinal.
    return (BAdrEventStatusEnum)none.getRange().get(ordinal, false);
  }

  /**
   * Factory method with tag name.
   */
  public static final BAdrEventStatusEnum make(String tag)
  {
    // Tags are the field names: none, far, near, active.
    return (BAdrEventStatusEnum)none.getRange().get(tag);
  }

  //////////////////////////////////////////////////////////////////
  // Constructor
  //////////////////////////////////////////////////////////////////

  private BAdrEventStatusEnum(int ordinal)
  {
    super(ordinal);
  }

  //////////////////////////////////////////////////////////////////
  // Fields
  //////////////////////////////////////////////////////////////////

  public static final BAdrEventStatusEnum none = new BAdrEventStatusEnum(NONE);
  public static final BAdrEventStatusEnum far = new BAdrEventStatusEnum(FAR);
  public static final BAdrEventStatusEnum near = new BAdrEventStatusEnum(NEAR);
  public static final BAdrEventStatusEnum active = new BAdrEventStatusEnum(ACTIVE);
  
  /**
   * DEFAULT is the none instance, ordinal 0.
   */
  public static final BAdrEventStatusEnum DEFAULT = none;

//////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** Type for this class is stored as a static to avoid Class.forName() calls */
  public static final Type TYPE = Sys.loadType(BAdrEventStatusEnum.class);

  /**
   * Get the <code>Type</code> for this class, 
   * which is stored as a static to avoid Class.forName() calls.
   */
  public final Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
