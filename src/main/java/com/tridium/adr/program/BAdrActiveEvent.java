package com.tridium.adr.program;

import com.tridium.adr.BAdrDevice;
import com.tridium.adr.enums.BAdrLoadLevelEnum;
import com.tridium.adr.enums.BAdrOperationModeValueEnum;

import javax.baja.agent.AgentList;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAdrActiveEvent is used to hold the current active event values.
 */
public class BAdrActiveEvent
  extends BPointDeviceExt
{
  
//region Property "priceAbsolute"
  
  /**
   * Slot for the {@code priceAbsolute} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#getPriceAbsolute
   * @see com.tridium.adr.program.BAdrActiveEvent#setPriceAbsolute
   */
  public static final Property priceAbsolute = newProperty(0, new BNumericPoint(), null);
  
  /**
   * Get the {@code priceAbsolute} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#priceAbsolute
   */
  public BNumericPoint getPriceAbsolute() { return(BNumericPoint)get(priceAbsolute); }
  
  /**
   * Set the {@code priceAbsolute} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#priceAbsolute
   */
  public void setPriceAbsolute(BNumericPoint v) { set(priceAbsolute,v,null); }
  
//endregion Property "priceAbsolute"
  
//region Property "priceRelative"
  
  /**
   * Slot for the {@code priceRelative} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#getPriceRelative
   * @see com.tridium.adr.program.BAdrActiveEvent#setPriceRelative
   */
  public static final Property priceRelative = newProperty(0, new BNumericPoint(), null);
  
  /**
   * Get the {@code priceRelative} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#priceRelative
   */
  public BNumericPoint getPriceRelative() { return(BNumericPoint)get(priceRelative); }
  
  /**
   * Set the {@code priceRelative} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#priceRelative
   */
  public void setPriceRelative(BNumericPoint v) { set(priceRelative,v,null); }
  
//endregion Property "priceRelative"
  
//region Property "priceMultiple"
  
  /**
   * Slot for the {@code priceMultiple} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#getPriceMultiple
   * @see com.tridium.adr.program.BAdrActiveEvent#setPriceMultiple
   */
  public static final Property priceMultiple = newProperty(0, new BNumericPoint(), null);
  
  /**
   * Get the {@code priceMultiple} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#priceMultiple
   */
  public BNumericPoint getPriceMultiple() { return(BNumericPoint)get(priceMultiple); }
  
  /**
   * Set the {@code priceMultiple} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#priceMultiple
   */
  public void setPriceMultiple(BNumericPoint v) { set(priceMultiple,v,null); }
  
//endregion Property "priceMultiple"
  
//region Property "loadLevel"
  
  /**
   * Slot for the {@code loadLevel} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#getLoadLevel
   * @see com.tridium.adr.program.BAdrActiveEvent#setLoadLevel
   */
  public static final Property loadLevel = newProperty(0, new BEnumPoint(), null);
  
  /**
   * Get the {@code loadLevel} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#loadLevel
   */
  public BEnumPoint getLoadLevel() { return(BEnumPoint)get(loadLevel); }
  
  /**
   * Set the {@code loadLevel} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#loadLevel
   */
  public void setLoadLevel(BEnumPoint v) { set(loadLevel,v,null); }
  
//endregion Property "loadLevel"
  
//region Property "loadAmount"
  
  /**
   * Slot for the {@code loadAmount} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#getLoadAmount
   * @see com.tridium.adr.program.BAdrActiveEvent#setLoadAmount
   */
  public static final Property loadAmount = newProperty(0, new BNumericPoint(), null);
  
  /**
   * Get the {@code loadAmount} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#loadAmount
   */
  public BNumericPoint getLoadAmount() { return(BNumericPoint)get(loadAmount); }
  
  /**
   * Set the {@code loadAmount} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#loadAmount
   */
  public void setLoadAmount(BNumericPoint v) { set(loadAmount,v,null); }
  
//endregion Property "loadAmount"
  
//region Property "loadPercentage"
  
  /**
   * Slot for the {@code loadPercentage} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#getLoadPercentage
   * @see com.tridium.adr.program.BAdrActiveEvent#setLoadPercentage
   */
  public static final Property loadPercentage = newProperty(0, new BNumericPoint(), null);
  
  /**
   * Get the {@code loadPercentage} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#loadPercentage
   */
  public BNumericPoint getLoadPercentage() { return(BNumericPoint)get(loadPercentage); }
  
  /**
   * Set the {@code loadPercentage} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#loadPercentage
   */
  public void setLoadPercentage(BNumericPoint v) { set(loadPercentage,v,null); }
  
//endregion Property "loadPercentage"
  
//region Property "gridReliability"
  
  /**
   * Slot for the {@code gridReliability} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#getGridReliability
   * @see com.tridium.adr.program.BAdrActiveEvent#setGridReliability
   */
  public static final Property gridReliability = newProperty(0, new BNumericPoint(), null);
  
  /**
   * Get the {@code gridReliability} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#gridReliability
   */
  public BNumericPoint getGridReliability() { return(BNumericPoint)get(gridReliability); }
  
  /**
   * Set the {@code gridReliability} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#gridReliability
   */
  public void setGridReliability(BNumericPoint v) { set(gridReliability,v,null); }
  
//endregion Property "gridReliability"
  
//region Property "opModeValue"
  
  /**
   * Slot for the {@code opModeValue} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#getOpModeValue
   * @see com.tridium.adr.program.BAdrActiveEvent#setOpModeValue
   */
  public static final Property opModeValue = newProperty(Flags.READONLY, new BEnumPoint(), null);
  
  /**
   * Get the {@code opModeValue} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#opModeValue
   */
  public BEnumPoint getOpModeValue() { return(BEnumPoint)get(opModeValue); }
  
  /**
   * Set the {@code opModeValue} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#opModeValue
   */
  public void setOpModeValue(BEnumPoint v) { set(opModeValue,v,null); }
  
//endregion Property "opModeValue"
  
//region Property "eventId"
  
  /**
   * Slot for the {@code eventId} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#getEventId
   * @see com.tridium.adr.program.BAdrActiveEvent#setEventId
   */
  public static final Property eventId = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code eventId} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#eventId
   */
  public String getEventId() { return getString(eventId); }
  
  /**
   * Set the {@code eventId} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#eventId
   */
  public void setEventId(String v) { setString(eventId,v,null); }
  
//endregion Property "eventId"
  
//region Property "eventStartTime"
  
  /**
   * Slot for the {@code eventStartTime} property.
   * Event Start Time
   * @see com.tridium.adr.program.BAdrActiveEvent#getEventStartTime
   * @see com.tridium.adr.program.BAdrActiveEvent#setEventStartTime
   */
  public static final Property eventStartTime = newProperty(Flags.READONLY, BAbsTime.DEFAULT, null);
  
  /**
   * Get the {@code eventStartTime} property.
   * Event Start Time
   * @see com.tridium.adr.program.BAdrActiveEvent#eventStartTime
   */
  public BAbsTime getEventStartTime() { return (BAbsTime)get(eventStartTime); }
  
  /**
   * Set the {@code eventStartTime} property.
   * Event Start Time
   * @see com.tridium.adr.program.BAdrActiveEvent#eventStartTime
   */
  public void setEventStartTime(BAbsTime v) { set(eventStartTime,v,null); }
  
//endregion Property "eventStartTime"
  
//region Property "eventEndTime"
  
  /**
   * Slot for the {@code eventEndTime} property.
   * Event End Time
   * @see com.tridium.adr.program.BAdrActiveEvent#getEventEndTime
   * @see com.tridium.adr.program.BAdrActiveEvent#setEventEndTime
   */
  public static final Property eventEndTime = newProperty(Flags.READONLY, BAbsTime.DEFAULT, null);
  
  /**
   * Get the {@code eventEndTime} property.
   * Event End Time
   * @see com.tridium.adr.program.BAdrActiveEvent#eventEndTime
   */
  public BAbsTime getEventEndTime() { return (BAbsTime)get(eventEndTime); }
  
  /**
   * Set the {@code eventEndTime} property.
   * Event End Time
   * @see com.tridium.adr.program.BAdrActiveEvent#eventEndTime
   */
  public void setEventEndTime(BAbsTime v) { set(eventEndTime,v,null); }
  
//endregion Property "eventEndTime"
  
//region Property "programName"
  
  /**
   * Slot for the {@code programName} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#getProgramName
   * @see com.tridium.adr.program.BAdrActiveEvent#setProgramName
   */
  public static final Property programName = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code programName} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#programName
   */
  public String getProgramName() { return getString(programName); }
  
  /**
   * Set the {@code programName} property.
   * @see com.tridium.adr.program.BAdrActiveEvent#programName
   */
  public void setProgramName(String v) { setString(programName,v,null); }
  
//endregion Property "programName"
  
//region Type
  
  @Override
  public Type getType() { return TYPE; }
  /** Instance of {@link Type}. */
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BAdrActiveEvent.class);
  
//endregion Type
  
//region device support
  
  public Type getDeviceType()
  {
    // Points under this extension may only live under an ADR device, so the framework rejects
    // placing it elsewhere.
    return BAdrDevice.TYPE;
  }
  
  /**
   * No point folder type is offered, so the active event values stay as the fixed child points
   * declared above.
   */
  public Type getPointFolderType()
  {
    return null;
  }
  
  /**
   * Every point created under this extension is expected to carry an ADR proxy extension, matching
   * the ones installed in the constructor.
   */
  public Type getProxyExtType()
  {
    return BAdrProxyExt.TYPE;
  }
  
//endregion
  
//region agents
  
  
  public AgentList getAgents(Context cx)
  {
    // The point manager view is removed because the points here are fixed properties set up in the
    // constructor, not points the user discovers or adds.
    AgentList list = super.getAgents(cx);
    list.remove("driver:PointManager");
    return list;
  }
  
  /**
   * Left empty on purpose: nothing extra has to happen when the component starts.
   */
  public void started() throws Exception
  {
  }
  
  /**
   * Left empty on purpose: no work is done at steady state.
   */
  public void atSteadyState()
  {
  }
  
//endregion
  
//region ICON
  
  @Override
  public BIcon getIcon()
  {
    // The icon is built once as a static constant and shared by all instances.
    return icon;
  }
  
  
  private static final BIcon icon = BIcon.make("module://adr/icons/activeprogram.png");
  
//endregion
  
  public BAdrActiveEvent() {
    // Each point gets its own new proxy extension, because one component instance cannot be
    // parented under two points.
    getPriceAbsolute().setProxyExt(new BAdrProxyExt());
    // A precision of 5 shows prices with five decimal places, for example 0.12345, instead of the
    // default rounding.
    getPriceAbsolute().setFacets(BFacets.make("precision", BInteger.make(5)));
    getPriceRelative().setProxyExt(new BAdrProxyExt());
    getPriceRelative().setFacets(BFacets.make("precision", BInteger.make(5)));
    getPriceMultiple().setProxyExt(new BAdrProxyExt());
    getPriceMultiple().setFacets(BFacets.make("precision", BInteger.make(5)));
    getLoadAmount().setProxyExt(new BAdrProxyExt());
    getLoadAmount().setFacets(BFacets.make("precision", BInteger.make(5)));
    // The enum range is taken from the load level enum type, so the point shows those tags rather
    // than bare ordinals.
    getLoadLevel().setFacets(BFacets.makeEnum(BEnumRange.make(BAdrLoadLevelEnum.TYPE)));
    getLoadLevel().setProxyExt(new BAdrProxyExt());
    // Load percentage and grid reliability keep the default facets, so no precision is set for
    // them.
    getLoadPercentage().setProxyExt(new BAdrProxyExt());
    getGridReliability().setProxyExt(new BAdrProxyExt());
    // The operation mode point uses the tags of the operation mode enum, the same type that the
    // event's opModeValue holds.
    getOpModeValue().setFacets(BFacets.makeEnum(BEnumRange.make(BAdrOperationModeValueEnum.TYPE)));
    getOpModeValue().setProxyExt(new BAdrProxyExt());
  }
}
