package com.tridium.adr.program;

import com.tridium.adr.BAdrDevice;

import javax.baja.agent.AgentList;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/*
 * ADR BFolder representing an ADR program
 */
public class BAdrProgram
  extends BFolder
{
  
//region Property "programName"
  
  /**
   * Slot for the {@code programName} property.
   * Program Name
   * @see com.tridium.adr.program.BAdrProgram#getProgramName
   * @see com.tridium.adr.program.BAdrProgram#setProgramName
   */
  public static final Property programName = newProperty(Flags.READONLY | Flags.HIDDEN, "", null);
  
  /**
   * Get the {@code programName} property.
   * Program Name
   * @see com.tridium.adr.program.BAdrProgram#programName
   */
  public String getProgramName() { return getString(programName); }
  
  /**
   * Set the {@code programName} property.
   * Program Name
   * @see com.tridium.adr.program.BAdrProgram#programName
   */
  public void setProgramName(String v) { setString(programName,v,null); }
  
//endregion Property "programName"
  
//region Property "markedForDeletion"
  
  /**
   * Slot for the {@code markedForDeletion} property.
   * markedForDeletion
   * @see com.tridium.adr.program.BAdrProgram#getMarkedForDeletion
   * @see com.tridium.adr.program.BAdrProgram#setMarkedForDeletion
   */
  public static final Property markedForDeletion = newProperty(Flags.READONLY | Flags.HIDDEN, false, null);
  
  /**
   * Get the {@code markedForDeletion} property.
   * markedForDeletion
   * @see com.tridium.adr.program.BAdrProgram#markedForDeletion
   */
  public boolean getMarkedForDeletion() { return getBoolean(markedForDeletion); }
  
  /**
   * Set the {@code markedForDeletion} property.
   * markedForDeletion
   * @see com.tridium.adr.program.BAdrProgram#markedForDeletion
   */
  public void setMarkedForDeletion(boolean v) { setBoolean(markedForDeletion,v,null); }
  
//endregion Property "markedForDeletion"
  
//region Property "parsedAlready"
  
  /**
   * Slot for the {@code parsedAlready} property.
   * parsedAlready
   * @see com.tridium.adr.program.BAdrProgram#getParsedAlready
   * @see com.tridium.adr.program.BAdrProgram#setParsedAlready
   */
  public static final Property parsedAlready = newProperty(Flags.READONLY | Flags.HIDDEN, false, null);
  
  /**
   * Get the {@code parsedAlready} property.
   * parsedAlready
   * @see com.tridium.adr.program.BAdrProgram#parsedAlready
   */
  public boolean getParsedAlready() { return getBoolean(parsedAlready); }
  
  /**
   * Set the {@code parsedAlready} property.
   * parsedAlready
   * @see com.tridium.adr.program.BAdrProgram#parsedAlready
   */
  public void setParsedAlready(boolean v) { setBoolean(parsedAlready,v,null); }
  
//endregion Property "parsedAlready"
  
//region Type
  
  public Type getType() { return TYPE; }
  /** Instance of {@link Type}. */
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BAdrProgram.class);
  
//endregion Type
  
//region ICON
  
  @Override
  public BIcon getIcon()
  {
    // The icon is built once as a static constant and shared by all instances.
    return icon;
  }
  
  
  private static final BIcon icon = BIcon.make("module://adr/icons/program.png");
  
//endregion ICON
  
//region device support
  
  public Type getDeviceType() { return BAdrDevice.TYPE; };
  
//endregion device support
  
//region agents
  
  
  public AgentList getAgents(Context cx)
  {
    // The point manager view is removed from program folders, as it is for the active event, since
    // points are not managed by hand here.
    AgentList list = super.getAgents(cx);
    list.remove("driver:PointManager");
    return list;
  }
  
//endregion
  
}
