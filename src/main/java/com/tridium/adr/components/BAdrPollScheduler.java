package com.tridium.adr.components;

import com.tridium.basicdriver.util.BBasicPollScheduler;

import javax.baja.driver.util.BIPollable;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAdrPollScheduler is the component configuration for ADR engines' poll scheduler.
 *
 */
public class BAdrPollScheduler
  extends BBasicPollScheduler
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // fastRate
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>fastRate</code> property.
   * @see com.tridium.adr.components.BAdrPollScheduler#getFastRate
   * @see com.tridium.adr.components.BAdrPollScheduler#setFastRate
   */
  public static final Property fastRate = newProperty(0, BRelTime.make(20000L),BFacets.make("min", BRelTime.make(1L), "showMilliseconds",BBoolean.TRUE));
  
  /**
   * Get the <code>fastRate</code> property.
   * @see com.tridium.adr.components.BAdrPollScheduler#fastRate
   */
  public BRelTime getFastRate() { return (BRelTime)get(fastRate); }
  
  /**
   * Set the <code>fastRate</code> property.
   * @see com.tridium.adr.components.BAdrPollScheduler#fastRate
   */
  public void setFastRate(BRelTime v) { set(fastRate, v, null); }

  //////////////////////////////////////////////////////////////////
  // normalRate
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>normalRate</code> property.
   * @see com.tridium.adr.components.BAdrPollScheduler#getNormalRate
   * @see com.tridium.adr.components.BAdrPollScheduler#setNormalRate
   */
  public static final Property normalRate = newProperty(0, BRelTime.make(40000L),BFacets.make("min", BRelTime.make(1L), "showMilliseconds",BBoolean.TRUE));
  
  /**
   * Get the <code>normalRate</code> property.
   * @see com.tridium.adr.components.BAdrPollScheduler#normalRate
   */
  public BRelTime getNormalRate() { return (BRelTime)get(normalRate); }
  
  /**
   * Set the <code>normalRate</code> property.
   * @see com.tridium.adr.components.BAdrPollScheduler#normalRate
   */
  public void setNormalRate(BRelTime v) { set(normalRate, v, null); }

  //////////////////////////////////////////////////////////////////
  // slowRate
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>slowRate</code> property.
   * @see com.tridium.adr.components.BAdrPollScheduler#getSlowRate
   * @see com.tridium.adr.components.BAdrPollScheduler#setSlowRate
   */
  public static final Property slowRate = newProperty(0, BRelTime.make(60000L),BFacets.make("min", BRelTime.make(1L), "showMilliseconds",BBoolean.TRUE));
  
  /**
   * Get the <code>slowRate</code> property.
   * @see com.tridium.adr.components.BAdrPollScheduler#slowRate
   */
  public BRelTime getSlowRate() { return (BRelTime)get(slowRate); }
  
  /**
   * Set the <code>slowRate</code> property.
   * @see com.tridium.adr.components.BAdrPollScheduler#slowRate
   */
  public void setSlowRate(BRelTime v) { set(slowRate, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** Type for this class is stored as a static to avoid Class.forName() calls */
  public static final Type TYPE = Sys.loadType(BAdrPollScheduler.class);

  /**
   * Get the <code>Type</code> for this class, 
   * which is stored as a static to avoid Class.forName() calls.
   */
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Delegates straight to the parent scheduler; the three rates below are what this subclass
   * changes.
   */
  public void doPoll(BIPollable bipollable)
    throws Exception
  {
    // No extra work is added, so polling behaves exactly as in BBasicPollScheduler.
    super.doPoll(bipollable);
  }

}
