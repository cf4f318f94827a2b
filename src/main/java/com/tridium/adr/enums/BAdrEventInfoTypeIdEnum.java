package com.tridium.adr.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAdrEventInfoTypeIdEnum represents the different event info types.
 *
 */
public final class BAdrEventInfoTypeIdEnum
  extends BFrozenEnum
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Ordinals
  //////////////////////////////////////////////////////////////////
  
  /**
   * Ordinal value for 'price_Absolute'.
   */
  public static final int PRICE_ABSOLUTE = 0;
  
  /**
   * Ordinal value for 'price_relative'.
   */
  public static final int PRICE_RELATIVE = 1;
  
  /**
   * Ordinal value for 'price_multiple'.
   */
  public static final int PRICE_MULTIPLE = 2;
  
  /**
   * Ordinal value for 'load_level'.
   */
  public static final int LOAD_LEVEL = 3;
  
  /**
   * Ordinal value for 'load_amount'.
   */
  public static final int LOAD_AMOUNT = 4;
  
  /**
   * Ordinal value for 'load_percentage'.
   */
  public static final int LOAD_PERCENTAGE = 5;
  
  /**
   * Ordinal value for 'grid_reliability'.
   */
  public static final int GRID_RELIABILITY = 6;
  
  //////////////////////////////////////////////////////////////////
  // Static Factory Methods
  //////////////////////////////////////////////////////////////////

  /**
   * Factory method with ordinal.
   */
  public static final BAdrEventInfoTypeIdEnum make(int ordinal)
  {
    // Looks the ordinal up in the shared range without throwing on a bad value; an unknown ordinal
    // falls to the range's own handling.
    return (BAdrEventInfoTypeIdEnum)price_Absolute.getRange().get(ordinal, false);
  }

  /**
   * Factory method with tag name.
   */
  public static final BAdrEventInfoTypeIdEnum make(String tag)
  {
    // Tag lookup must use the exact tag text, including the mixed case of price_Absolute.
    return (BAdrEventInfoTypeIdEnum)price_Absolute.getRange().get(tag);
  }

  //////////////////////////////////////////////////////////////////
  // Constructor
  //////////////////////////////////////////////////////////////////

  private BAdrEventInfoTypeIdEnum(int ordinal)
  {
    super(ordinal);
  }

  //////////////////////////////////////////////////////////////////
  // Fields
  //////////////////////////////////////////////////////////////////

  public static final BAdrEventInfoTypeIdEnum price_Absolute = new BAdrEventInfoTypeIdEnum(PRICE_ABSOLUTE);
  /**
   * Ordinals run 0 to 6 with no gaps, so each constant's position matches its ordinal.
   */
  public static final BAdrEventInfoTypeIdEnum price_relative = new BAdrEventInfoTypeIdEnum(PRICE_RELATIVE);
  public static final BAdrEventInfoTypeIdEnum price_multiple = new BAdrEventInfoTypeIdEnum(PRICE_MULTIPLE);
  public static final BAdrEventInfoTypeIdEnum load_level = new BAdrEventInfoTypeIdEnum(LOAD_LEVEL);
  public static final BAdrEventInfoTypeIdEnum load_amount = new BAdrEventInfoTypeIdEnum(LOAD_AMOUNT);
  public static final BAdrEventInfoTypeIdEnum load_percentage = new BAdrEventInfoTypeIdEnum(LOAD_PERCENTAGE);
  public static final BAdrEventInfoTypeIdEnum grid_reliability = new BAdrEventInfoTypeIdEnum(GRID_RELIABILITY);
  
  /**
   * DEFAULT is the same instance as price_Absolute, ordinal 0.
   */
  public static final BAdrEventInfoTypeIdEnum DEFAULT = price_Absolute;

//////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** Type for this class is stored as a static to avoid Class.forName() calls */
  public static final Type TYPE = Sys.loadType(BAdrEventInfoTypeIdEnum.class);

  /**
   * Get the <code>Type</code> for this class, 
   * which is stored as a static to avoid Class.forName() calls.
   */
  public final Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
