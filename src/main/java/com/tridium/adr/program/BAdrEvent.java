package com.tridium.adr.program;

import com.tridium.adr.enums.BAdrEventStatusEnum;
import com.tridium.adr.enums.BAdrLoadLevelEnum;
import com.tridium.adr.enums.BAdrOperationModeValueEnum;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.BFolder;

/*
 * ADR component representing an event
 */
public class BAdrEvent
  extends BComponent
{
  
//region Property "programName"
  
  /**
   * Slot for the {@code programName} property.
   * Program Name
   * @see com.tridium.adr.program.BAdrEvent#getProgramName
   * @see com.tridium.adr.program.BAdrEvent#setProgramName
   */
  public static final Property programName = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code programName} property.
   * Program Name
   * @see com.tridium.adr.program.BAdrEvent#programName
   */
  public String getProgramName() { return getString(programName); }
  
  /**
   * Set the {@code programName} property.
   * Program Name
   * @see com.tridium.adr.program.BAdrEvent#programName
   */
  public void setProgramName(String v) { setString(programName,v,null); }
  
//endregion Property "programName"
  
//region Property "eventModNumber"
  
  /**
   * Slot for the {@code eventModNumber} property.
   * Modification Number of Event
   * @see com.tridium.adr.program.BAdrEvent#getEventModNumber
   * @see com.tridium.adr.program.BAdrEvent#setEventModNumber
   */
  public static final Property eventModNumber = newProperty(Flags.READONLY, 0, null);
  
  /**
   * Get the {@code eventModNumber} property.
   * Modification Number of Event
   * @see com.tridium.adr.program.BAdrEvent#eventModNumber
   */
  public int getEventModNumber() { return getInt(eventModNumber); }
  
  /**
   * Set the {@code eventModNumber} property.
   * Modification Number of Event
   * @see com.tridium.adr.program.BAdrEvent#eventModNumber
   */
  public void setEventModNumber(int v) { setInt(eventModNumber,v,null); }
  
//endregion Property "eventModNumber"
  
//region Property "eventIdentifier"
  
  /**
   * Slot for the {@code eventIdentifier} property.
   * Event Identifier
   * @see com.tridium.adr.program.BAdrEvent#getEventIdentifier
   * @see com.tridium.adr.program.BAdrEvent#setEventIdentifier
   */
  public static final Property eventIdentifier = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code eventIdentifier} property.
   * Event Identifier
   * @see com.tridium.adr.program.BAdrEvent#eventIdentifier
   */
  public String getEventIdentifier() { return getString(eventIdentifier); }
  
  /**
   * Set the {@code eventIdentifier} property.
   * Event Identifier
   * @see com.tridium.adr.program.BAdrEvent#eventIdentifier
   */
  public void setEventIdentifier(String v) { setString(eventIdentifier,v,null); }
  
//endregion Property "eventIdentifier"
  
//region Property "drasClientID"
  
  /**
   * Slot for the {@code drasClientID} property.
   * DRAS Client ID
   * @see com.tridium.adr.program.BAdrEvent#getDrasClientID
   * @see com.tridium.adr.program.BAdrEvent#setDrasClientID
   */
  public static final Property drasClientID = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code drasClientID} property.
   * DRAS Client ID
   * @see com.tridium.adr.program.BAdrEvent#drasClientID
   */
  public String getDrasClientID() { return getString(drasClientID); }
  
  /**
   * Set the {@code drasClientID} property.
   * DRAS Client ID
   * @see com.tridium.adr.program.BAdrEvent#drasClientID
   */
  public void setDrasClientID(String v) { setString(drasClientID,v,null); }
  
//endregion Property "drasClientID"
  
//region Property "eventStateId"
  
  /**
   * Slot for the {@code eventStateId} property.
   * Event State ID
   * @see com.tridium.adr.program.BAdrEvent#getEventStateId
   * @see com.tridium.adr.program.BAdrEvent#setEventStateId
   */
  public static final Property eventStateId = newProperty(Flags.READONLY, 0L, null);
  
  /**
   * Get the {@code eventStateId} property.
   * Event State ID
   * @see com.tridium.adr.program.BAdrEvent#eventStateId
   */
  public long getEventStateId() { return getLong(eventStateId); }
  
  /**
   * Set the {@code eventStateId} property.
   * Event State ID
   * @see com.tridium.adr.program.BAdrEvent#eventStateId
   */
  public void setEventStateId(long v) { setLong(eventStateId,v,null); }
  
//endregion Property "eventStateId"
  
//region Property "schemaVersion"
  
  /**
   * Slot for the {@code schemaVersion} property.
   * Schema Version
   * @see com.tridium.adr.program.BAdrEvent#getSchemaVersion
   * @see com.tridium.adr.program.BAdrEvent#setSchemaVersion
   */
  public static final Property schemaVersion = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code schemaVersion} property.
   * Schema Version
   * @see com.tridium.adr.program.BAdrEvent#schemaVersion
   */
  public String getSchemaVersion() { return getString(schemaVersion); }
  
  /**
   * Set the {@code schemaVersion} property.
   * Schema Version
   * @see com.tridium.adr.program.BAdrEvent#schemaVersion
   */
  public void setSchemaVersion(String v) { setString(schemaVersion,v,null); }
  
//endregion Property "schemaVersion"
  
//region Property "drasName"
  
  /**
   * Slot for the {@code drasName} property.
   * DRAS Name
   * @see com.tridium.adr.program.BAdrEvent#getDrasName
   * @see com.tridium.adr.program.BAdrEvent#setDrasName
   */
  public static final Property drasName = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code drasName} property.
   * DRAS Name
   * @see com.tridium.adr.program.BAdrEvent#drasName
   */
  public String getDrasName() { return getString(drasName); }
  
  /**
   * Set the {@code drasName} property.
   * DRAS Name
   * @see com.tridium.adr.program.BAdrEvent#drasName
   */
  public void setDrasName(String v) { setString(drasName,v,null); }
  
//endregion Property "drasName"
  
//region Property "testEvent"
  
  /**
   * Slot for the {@code testEvent} property.
   * Test Event
   * @see com.tridium.adr.program.BAdrEvent#getTestEvent
   * @see com.tridium.adr.program.BAdrEvent#setTestEvent
   */
  public static final Property testEvent = newProperty(Flags.READONLY, false, null);
  
  /**
   * Get the {@code testEvent} property.
   * Test Event
   * @see com.tridium.adr.program.BAdrEvent#testEvent
   */
  public boolean getTestEvent() { return getBoolean(testEvent); }
  
  /**
   * Set the {@code testEvent} property.
   * Test Event
   * @see com.tridium.adr.program.BAdrEvent#testEvent
   */
  public void setTestEvent(boolean v) { setBoolean(testEvent,v,null); }
  
//endregion Property "testEvent"
  
//region Property "offline"
  
  /**
   * Slot for the {@code offline} property.
   * offline
   * @see com.tridium.adr.program.BAdrEvent#getOffline
   * @see com.tridium.adr.program.BAdrEvent#setOffline
   */
  public static final Property offline = newProperty(Flags.READONLY, false, null);
  
  /**
   * Get the {@code offline} property.
   * offline
   * @see com.tridium.adr.program.BAdrEvent#offline
   */
  public boolean getOffline() { return getBoolean(offline); }
  
  /**
   * Set the {@code offline} property.
   * offline
   * @see com.tridium.adr.program.BAdrEvent#offline
   */
  public void setOffline(boolean v) { setBoolean(offline,v,null); }
  
//endregion Property "offline"
  
//region Property "notificationTime"
  
  /**
   * Slot for the {@code notificationTime} property.
   * Notification Time
   * @see com.tridium.adr.program.BAdrEvent#getNotificationTime
   * @see com.tridium.adr.program.BAdrEvent#setNotificationTime
   */
  public static final Property notificationTime = newProperty(Flags.READONLY, BAbsTime.now(), null);
  
  /**
   * Get the {@code notificationTime} property.
   * Notification Time
   * @see com.tridium.adr.program.BAdrEvent#notificationTime
   */
  public BAbsTime getNotificationTime() { return (BAbsTime)get(notificationTime); }
  
  /**
   * Set the {@code notificationTime} property.
   * Notification Time
   * @see com.tridium.adr.program.BAdrEvent#notificationTime
   */
  public void setNotificationTime(BAbsTime v) { set(notificationTime,v,null); }
  
//endregion Property "notificationTime"
  
//region Property "startTime"
  
  /**
   * Slot for the {@code startTime} property.
   * Start Time
   * @see com.tridium.adr.program.BAdrEvent#getStartTime
   * @see com.tridium.adr.program.BAdrEvent#setStartTime
   */
  public static final Property startTime = newProperty(Flags.READONLY, BAbsTime.now(), null);
  
  /**
   * Get the {@code startTime} property.
   * Start Time
   * @see com.tridium.adr.program.BAdrEvent#startTime
   */
  public BAbsTime getStartTime() { return (BAbsTime)get(startTime); }
  
  /**
   * Set the {@code startTime} property.
   * Start Time
   * @see com.tridium.adr.program.BAdrEvent#startTime
   */
  public void setStartTime(BAbsTime v) { set(startTime,v,null); }
  
//endregion Property "startTime"
  
//region Property "endTime"
  
  /**
   * Slot for the {@code endTime} property.
   * End Time
   * @see com.tridium.adr.program.BAdrEvent#getEndTime
   * @see com.tridium.adr.program.BAdrEvent#setEndTime
   */
  public static final Property endTime = newProperty(Flags.READONLY, BAbsTime.now(), null);
  
  /**
   * Get the {@code endTime} property.
   * End Time
   * @see com.tridium.adr.program.BAdrEvent#endTime
   */
  public BAbsTime getEndTime() { return (BAbsTime)get(endTime); }
  
  /**
   * Set the {@code endTime} property.
   * End Time
   * @see com.tridium.adr.program.BAdrEvent#endTime
   */
  public void setEndTime(BAbsTime v) { set(endTime,v,null); }
  
//endregion Property "endTime"
  
//region Property "currentTime"
  
  /**
   * Slot for the {@code currentTime} property.
   * Current Time
   * @see com.tridium.adr.program.BAdrEvent#getCurrentTime
   * @see com.tridium.adr.program.BAdrEvent#setCurrentTime
   */
  public static final Property currentTime = newProperty(Flags.READONLY, 0.0, 
    BFacets.makeNumeric(BUnit.getUnit("second"), 4));
  
  /**
   * Get the {@code currentTime} property.
   * Current Time
   * @see com.tridium.adr.program.BAdrEvent#currentTime
   */
  public double getCurrentTime() { return getDouble(currentTime); }
  
  /**
   * Set the {@code currentTime} property.
   * Current Time
   * @see com.tridium.adr.program.BAdrEvent#currentTime
   */
  public void setCurrentTime(double v) { setDouble(currentTime,v,null); }
  
//endregion Property "currentTime"
  
//region Property "eventStatus"
  
  /**
   * Slot for the {@code eventStatus} property.
   * Event Status of the current Event
   * @see com.tridium.adr.program.BAdrEvent#getEventStatus
   * @see com.tridium.adr.program.BAdrEvent#setEventStatus
   */
  public static final Property eventStatus = newProperty(Flags.READONLY, BAdrEventStatusEnum.none, null);
  
  /**
   * Get the {@code eventStatus} property.
   * Event Status of the current Event
   * @see com.tridium.adr.program.BAdrEvent#eventStatus
   */
  public BAdrEventStatusEnum getEventStatus() { return (BAdrEventStatusEnum)get(eventStatus); }
  
  /**
   * Set the {@code eventStatus} property.
   * Event Status of the current Event
   * @see com.tridium.adr.program.BAdrEvent#eventStatus
   */
  public void setEventStatus(BAdrEventStatusEnum v) { set(eventStatus,v,null); }
  
//endregion Property "eventStatus"
  
//region Property "opModeValue"
  
  /**
   * Slot for the {@code opModeValue} property.
   * oP|Mode|Value
   * @see com.tridium.adr.program.BAdrEvent#getOpModeValue
   * @see com.tridium.adr.program.BAdrEvent#setOpModeValue
   */
  public static final Property opModeValue = newProperty(Flags.READONLY, BAdrOperationModeValueEnum.normal, null);
  
  /**
   * Get the {@code opModeValue} property.
   * oP|Mode|Value
   * @see com.tridium.adr.program.BAdrEvent#opModeValue
   */
  public BAdrOperationModeValueEnum getOpModeValue() { return (BAdrOperationModeValueEnum)get(opModeValue); }
  
  /**
   * Set the {@code opModeValue} property.
   * oP|Mode|Value
   * @see com.tridium.adr.program.BAdrEvent#opModeValue
   */
  public void setOpModeValue(BAdrOperationModeValueEnum v) { set(opModeValue,v,null); }
  
//endregion Property "opModeValue"
  
//region Property "opModeSchedules"
  
  /**
   * Slot for the {@code opModeSchedules} property.
   * oP|Mode Schedules
   * @see com.tridium.adr.program.BAdrEvent#getOpModeSchedules
   * @see com.tridium.adr.program.BAdrEvent#setOpModeSchedules
   */
  public static final Property opModeSchedules = newProperty(Flags.TRANSIENT | Flags.HIDDEN, new BFolder(), null);
  
  /**
   * Get the {@code opModeSchedules} property.
   * oP|Mode Schedules
   * @see com.tridium.adr.program.BAdrEvent#opModeSchedules
   */
  public BFolder getOpModeSchedules() { return (BFolder)get(opModeSchedules); }
  
  /**
   * Set the {@code opModeSchedules} property.
   * oP|Mode Schedules
   * @see com.tridium.adr.program.BAdrEvent#opModeSchedules
   */
  public void setOpModeSchedules(BFolder v) { set(opModeSchedules,v,null); }
  
//endregion Property "opModeSchedules"
  
//region Property "eventInfoInstances"
  
  /**
   * Slot for the {@code eventInfoInstances} property.
   * Event Info Instances
   * @see com.tridium.adr.program.BAdrEvent#getEventInfoInstances
   * @see com.tridium.adr.program.BAdrEvent#setEventInfoInstances
   */
  public static final Property eventInfoInstances = newProperty(Flags.TRANSIENT | Flags.HIDDEN, new BFolder(), null);
  
  /**
   * Get the {@code eventInfoInstances} property.
   * Event Info Instances
   * @see com.tridium.adr.program.BAdrEvent#eventInfoInstances
   */
  public BFolder getEventInfoInstances() { return (BFolder)get(eventInfoInstances); }
  
  /**
   * Set the {@code eventInfoInstances} property.
   * Event Info Instances
   * @see com.tridium.adr.program.BAdrEvent#eventInfoInstances
   */
  public void setEventInfoInstances(BFolder v) { set(eventInfoInstances,v,null); }
  
//endregion Property "eventInfoInstances"
  
//region Property "eventInfo"
  
  /**
   * Slot for the {@code eventInfo} property.
   * Event Info
   * @see com.tridium.adr.program.BAdrEvent#getEventInfo
   * @see com.tridium.adr.program.BAdrEvent#setEventInfo
   */
  public static final Property eventInfo = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code eventInfo} property.
   * Event Info
   * @see com.tridium.adr.program.BAdrEvent#eventInfo
   */
  public String getEventInfo() { return getString(eventInfo); }
  
  /**
   * Set the {@code eventInfo} property.
   * Event Info
   * @see com.tridium.adr.program.BAdrEvent#eventInfo
   */
  public void setEventInfo(String v) { setString(eventInfo,v,null); }
  
//endregion Property "eventInfo"
  
//region Property "highestPriorityEvent"
  
  /**
   * Slot for the {@code highestPriorityEvent} property.
   * Indicates whether this is the currently active event that has highest priority
   * @see com.tridium.adr.program.BAdrEvent#getHighestPriorityEvent
   * @see com.tridium.adr.program.BAdrEvent#setHighestPriorityEvent
   */
  public static final Property highestPriorityEvent = newProperty(Flags.READONLY | Flags.HIDDEN, false, null);
  
  /**
   * Get the {@code highestPriorityEvent} property.
   * Indicates whether this is the currently active event that has highest priority
   * @see com.tridium.adr.program.BAdrEvent#highestPriorityEvent
   */
  public boolean getHighestPriorityEvent() { return getBoolean(highestPriorityEvent); }
  
  /**
   * Set the {@code highestPriorityEvent} property.
   * Indicates whether this is the currently active event that has highest priority
   * @see com.tridium.adr.program.BAdrEvent#highestPriorityEvent
   */
  public void setHighestPriorityEvent(boolean v) { setBoolean(highestPriorityEvent,v,null); }
  
//endregion Property "highestPriorityEvent"
  
//region Property "eventConfirmation"
  
  /**
   * Slot for the {@code eventConfirmation} property.
   * opt - optIn or optOut
   * @see com.tridium.adr.program.BAdrEvent#getEventConfirmation
   * @see com.tridium.adr.program.BAdrEvent#setEventConfirmation
   */
  public static final Property eventConfirmation = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code eventConfirmation} property.
   * opt - optIn or optOut
   * @see com.tridium.adr.program.BAdrEvent#eventConfirmation
   */
  public String getEventConfirmation() { return getString(eventConfirmation); }
  
  /**
   * Set the {@code eventConfirmation} property.
   * opt - optIn or optOut
   * @see com.tridium.adr.program.BAdrEvent#eventConfirmation
   */
  public void setEventConfirmation(String v) { setString(eventConfirmation,v,null); }
  
//endregion Property "eventConfirmation"
  
//region Type
  
  public Type getType() { return TYPE; }
  /** Instance of {@link Type}. */
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BAdrEvent.class);
  
//endregion Type
  
  public BIcon getIcon()
  {
    // The icon is built once as a static constant and shared by all instances.
    return icon;
  }
  
  private static final BIcon icon = BIcon.make("module://adr/icons/event.png");
  
  /**
   * The fields from here down are plain Java fields, not slots. They are not saved with the
   * station and are lost on restart or copy.
   */
  public Double lastOffset;
  /**
   * The price and load fields stay null until a value arrives, so null means not given, not zero.
   * Callers must check before unboxing.
   */
  public Double priceAbsolute;
  public Double priceRelative;
  public Double priceMultiple;
  public Double loadAmount;
  public Double loadPercentage;
  /**
   * Null means no load level has been set for this event.
   */
  public BAdrLoadLevelEnum loadLevel;
  public Double gridReliability;
  /**
   * This flag is separate from the markedForDeletion slot on BAdrProgram and is not kept in sync
   * with it.
   */
  public boolean markedForDeletion;
  /**
   * This flag is separate from the parsedAlready slot on BAdrProgram.
   */
  public boolean parsedAlready;
  
  
  /**
   * Both constructors call this so that every transient field starts from the same state,
   * whichever constructor was used.
   */
  private final void init() { //common initialization
    lastOffset = null;
    priceAbsolute = null;
    priceRelative = null;
    priceMultiple = null;
    loadAmount = null;
    loadPercentage = null;
    loadLevel = null;
    gridReliability = null;
    markedForDeletion = false;
    parsedAlready = false;
  }
  
  /**
   * The no-argument constructor is needed so the framework can create instances, for example when
   * loading or copying.
   */
  public BAdrEvent() {
    init();
  }
  
  /**
   * Only the program name and identifier slots are set here. The time slots keep their static
   * defaults, which BAbsTime.now() fixed once when the class was loaded, not when this object was
   * created.
   */
  public BAdrEvent(String program, String eventID, boolean parsedAlready) {
    // init runs first so that the flag assigned below is not reset afterwards.
    init();
    setProgramName(program);
    setEventIdentifier(eventID);
    this.parsedAlready = parsedAlready;
  }
}
