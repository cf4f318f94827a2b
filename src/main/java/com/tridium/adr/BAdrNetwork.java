/*
 * Network component that owns the ADR devices and, when work-on-cache is enabled, runs a
 * background AdrPollingThread over the events each device has cached. started, stopped, property
 * changes and the resetMonitorThread action all start or stop that thread through
 * doResetMonitorThread and the two private helpers. On each pass the thread calls monitorEvents,
 * which gathers every device from this network and its nested folders with getAllAdrDevices. It
 * then works out, from event start and end times and per-mode offsets, which operation mode is
 * active, updates event status and proxy points, and marks expired events and empty programs for
 * deletion.
 */
package com.tridium.adr;

import com.tridium.adr.components.BAdrEventOpModeSchedule;
import com.tridium.adr.components.BAdrPollScheduler;
import com.tridium.adr.enums.BAdrEventStatusEnum;
import com.tridium.adr.enums.BAdrOperationModeValueEnum;
import com.tridium.adr.program.BAdrDeviceExt;
import com.tridium.adr.program.BAdrEvent;
import com.tridium.adr.program.BAdrProgram;
import com.tridium.adr.program.BAdrProxyExt;
import com.tridium.adr.util.AdrPollingThread;
import com.tridium.basicdriver.BBasicNetwork;
import com.tridium.basicdriver.comm.Comm;

import java.util.Arrays;

import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.license.Feature;
import javax.baja.log.Log;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * BAdrNetwork is the network that holds the ADR devices and monitors
 * their cached events.
 *
 */
public class BAdrNetwork
  extends BBasicNetwork

{
	/**
	 * Next free slot in the array that getAllAdrDevices fills; it is shared across the recursion
	 * and must be reset to 0 before each top-level call.
	 */
	private int mIndex;
	AdrPollingThread eventMonitoringThread;
	/**
	 * Trace log for the cache-monitoring pass.
	 */
	Log logAdrEventCache;

  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@link #getPollScheduler() pollScheduler} property.
   * The poll scheduler.
   * @see #getPollScheduler
   * @see #setPollScheduler
   */
  public static final Property pollScheduler = newProperty(0, new BAdrPollScheduler(), null);
  
  /**
   * Get the {@code pollScheduler} property.
   * The poll scheduler.
   * @see #pollScheduler
   */
  public BAdrPollScheduler getPollScheduler() { return (BAdrPollScheduler)get(pollScheduler); }
  
  /**
   * Set the {@code pollScheduler} property.
   * The poll scheduler.
   * @see #pollScheduler
   */
  public void setPollScheduler(BAdrPollScheduler v) { set(pollScheduler, v, null); }
  
  /**
   * Slot for the {@link #getTuningPolicies() tuningPolicies} property.
   * Map of available tuning policies.
   * @see #getTuningPolicies
   * @see #setTuningPolicies
   */
  public static final Property tuningPolicies = newProperty(0, new BTuningPolicyMap(), null);

  /**
   * Get the {@code tuningPolicies} property.
   * Map of available tuning policies.
   * @see #tuningPolicies
   */
  public BTuningPolicyMap getTuningPolicies() { return (BTuningPolicyMap)get(tuningPolicies); }

  /**
   * Set the {@code tuningPolicies} property.
   * Map of available tuning policies.
   * @see #tuningPolicies
   */
  public void setTuningPolicies(BTuningPolicyMap v) { set(tuningPolicies, v, null); }

  
  
  /**
   * Slot for the {@code workOnCacheEnabled} property.
   * @see #getWorkOnCacheEnabled
   * @see #setWorkOnCacheEnabled
   */
  public static final Property workOnCacheEnabled = newProperty(0, false, null);

  /**
   * Get the {@code workOnCacheEnabled} property.
   * @see #workOnCacheEnabled
   */
  public boolean getWorkOnCacheEnabled() { return getBoolean(workOnCacheEnabled); }

  /**
   * Set the {@code workOnCacheEnabled} property.
   * @see #workOnCacheEnabled
   */
  public void setWorkOnCacheEnabled(boolean v) { setBoolean(workOnCacheEnabled, v, null); }

  /**
   * Slot for the {@code workOnCacheFrequency} property.
   * @see #getWorkOnCacheFrequency
   * @see #setWorkOnCacheFrequency
   */
  public static final Property workOnCacheFrequency = newProperty(Flags.HIDDEN, BRelTime.make(30000L), null);

  /**
   * Get the {@code workOnCacheFrequency} property.
   * @see #workOnCacheFrequency
   */
  public BRelTime getWorkOnCacheFrequency() { return (BRelTime)get(workOnCacheFrequency); }

  /**
   * Set the {@code workOnCacheFrequency} property.
   * @see #workOnCacheFrequency
   */
  public void setWorkOnCacheFrequency(BRelTime v) { set(workOnCacheFrequency, v, null); }
  
  /**
   * Slot for the {@code resetMonitorThread} action.
   * @see #resetMonitorThread()
   */
  public static final Action resetMonitorThread = newAction( Flags.HIDDEN, BBoolean.FALSE, null );

  /**
   * Invoke the {@code resetMonitorThread} action.
   * @see #resetMonitorThread
   */
  public void resetMonitorThread(BBoolean b) { invoke(resetMonitorThread, b, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE;
  static { TYPE = Sys.loadType(BAdrNetwork.class); }
  
  public Type getDeviceType() { return BAdrDevice.TYPE; }
  public Type getDeviceFolderType() { return BAdrDeviceFolder.TYPE; }
  

  ////////////////////////////////////////////////////////////////
  // Component
  ////////////////////////////////////////////////////////////////

  /**
   * Pings the network and starts event monitoring when working on cache is enabled.
   */
  public void started() throws Exception
  {
	  doPing();
	  if ( isNetworkOk() && getWorkOnCacheEnabled() )
	  {
		  startEventMonitoringThread();
	  }
  }
	private final boolean isNetworkOk()
	{
		boolean isOk = false;
		if ( !isDown() )
		{
			if ( !isFatalFault() )
			{
				if ( !isDisabled() )
				{
					isOk = true;
				}
			}
		}
		return isOk;
	}
  public void doPing()
  {
	  pingOk();
  }
  /**
   * Stops the event monitoring thread.
   */
  public void stopped() throws Exception
  {
	  super.stopped();
	  stopEventMonitoringThread();
  }

	/**
	* This method starts the event monitoring thread.
	*/
	private final void startEventMonitoringThread()
	{
		if ( eventMonitoringThread != null )
		{
			try
			{
				eventMonitoringThread.setThreadToBeRun( false );
				eventMonitoringThread.interrupt();
			}
			catch ( Exception e )
			{
				//Do nothing.
			}
			eventMonitoringThread = null;
		}
		eventMonitoringThread = new AdrPollingThread( this );
		eventMonitoringThread.setThreadToBeRun( true );
		eventMonitoringThread.start();
	}
  
	/**
	 * Only clears the run flag and then waits one second so the thread can see it; it does not
	 * interrupt the thread and does not join it.
	 */
	private final void stopEventMonitoringThread()
	{
		if ( eventMonitoringThread != null )
		{
			eventMonitoringThread.setThreadToBeRun( false );
			try
			{
				Thread.sleep( 1000 );
				eventMonitoringThread = null;
			}
			catch ( Exception e )
			{
				//Do nothing.
			}
		}
		eventMonitoringThread = null;
	}
	
  /**
   * Ignored until the component is running. A change to enabled or workOnCacheEnabled resets the
   * thread, and it restarts only while both are true, so turning either off just stops it.
   */
  public void changed(Property prop, Context cx)
  {
    super.changed(prop, cx);
    
    if ( !isRunning() )
    {
      return;
    }

	if ( prop == enabled )
	{
		if ( getEnabled() && getWorkOnCacheEnabled() )
		{
			invoke( resetMonitorThread, BBoolean.TRUE );
		}
		else
		{
			invoke( resetMonitorThread, BBoolean.FALSE );
		}
	}
	if ( prop == workOnCacheEnabled )
	{
		if ( getWorkOnCacheEnabled() && getEnabled() )
		{
			invoke( resetMonitorThread, BBoolean.TRUE );
		}
		else
		{
			invoke( resetMonitorThread, BBoolean.FALSE );
		}
	}
  }

  /**
   * Returns null because this network uses no serial or socket Comm; the devices reach their
   * servers through AdrRestUtility.
   */
  protected Comm makeComm()
  {
	  return null;
  }
  
  public final Feature getLicenseFeature()
  {
	  return Sys.getLicenseManager().getFeature("tridium", "adrsmart");
  }
  
  /**
   * Does nothing unless both enabled and workOnCacheEnabled are true. Only devices reporting
   * themselves unhealthy are processed here.
   */
  public void monitorEvents()
  {
	  if ( getEnabled() && getWorkOnCacheEnabled() )
	  {
		  // The array starts with room for 50 devices; getAllAdrDevices grows it when more are found.
		  BAdrDevice[] childrenDevices = new BAdrDevice[50];
		  // getAllAdrDevices writes from mIndex onward, so it must start at 0. With 3 devices
		  // directly under the network and 2 in one folder, slots 0 to 4 are filled, mIndex ends
		  // at 5, and the loop stops at the null in slot 5.
		  mIndex = 0;

		  childrenDevices = getAllAdrDevices( this, childrenDevices );

		  // stops at the first empty slot and skips each device that is not unhealthy
		  for ( int i = 0; i < childrenDevices.length
			  && childrenDevices[i] != null; i++ )
		  {
			  if ( !childrenDevices[i].isDeviceUnhealthy() ) continue;
			  // A device needs cached events, enabled and enableCache before its programs are
			  // walked; obsolete programs and events are still deleted below either way.
			  if ( childrenDevices[i].hasEvents()
				  && childrenDevices[i].getEnabled()
				  && childrenDevices[i].getEnableCache() )
			  {
				  logAdrEventCache.trace( Thread.currentThread().getName() + ", monitoring events under -" + BAdrDevice.unescape( childrenDevices[i].getName() ) );

				  BAdrDeviceExt ext = childrenDevices[i].getPrograms();

				  BAdrProgram[] givenPrograms = (BAdrProgram[]) ext.getChildren( BAdrProgram.class );
				  if ( ( givenPrograms != null ) && ( givenPrograms.length > 0 ) )
				  {
					  logAdrEventCache.trace( BAdrDevice.unescape( childrenDevices[i].getName() ) + " ::no of programs - " + givenPrograms.length );

					  for ( int i1 = 0; i1 < givenPrograms.length; i1++ )
					  {
						  BAdrProgram prog = givenPrograms[i1];
						  BAdrEvent[] givenEvents = (BAdrEvent[]) prog.getChildren( BAdrEvent.class );

						  if ( ( givenEvents != null ) && ( givenEvents.length > 0 ) )
						  {
							  logAdrEventCache.trace( BAdrDevice.unescape( childrenDevices[i].getName() ) + " ::no of events under " + givenPrograms[i1].getName() + " is:: " + givenEvents.length );

							  for ( int i2 = 0; i2 < givenEvents.length; i2++ )
							  {
								  BAdrEvent bAdrEvent = givenEvents[i2];
								  // When polling is disabled, each event's current time is set to
								  // 0 before the window checks.
								  if ( getPollScheduler().getPollEnabled() == false )
								  {
									  bAdrEvent.setCurrentTime( 0 );
								  }

								  BAbsTime thisTime = BAbsTime.now();

								  // Strict comparisons, so an event exactly at its start or end
								  // millisecond is neither active nor expired on this pass.
								  if ( thisTime.getMillis() < bAdrEvent.getEndTime().getMillis() &&
									  thisTime.getMillis() > bAdrEvent.getStartTime().getMillis() )
								  {
									  logAdrEventCache.trace( "Event ::" + bAdrEvent.getEventIdentifier() + " ::current time is between event start and end time" );
									  BFolder folder = bAdrEvent.getOpModeSchedules();
									  BAdrEventOpModeSchedule[] opModes =
											  (BAdrEventOpModeSchedule[]) folder.getChildren( BAdrEventOpModeSchedule.class );

									  for ( int i3 = 0; i3 < opModes.length; i3++ )
									  {
										  BAdrOperationModeValueEnum activeOpMode;
										  BAdrEventOpModeSchedule opModSched = opModes[i3];

										  long currentTime = thisTime.getMillis();
										  // Mode offsets are in seconds and are added to the event
										  // start. With offsets 0, 600 and 1200 at 700 s into the
										  // event, mode 0 spans [0 s, 600 s) and misses, and mode
										  // 1 spans [600 s, 1200 s) and matches.
										  long startTime = (long) (bAdrEvent.getStartTime().getMillis() + (opModSched.getModeTimeOffset() *1000));

										  // Each mode runs until the next child's offset, so
										  // windows follow the children's order. The last mode
										  // runs to the event end inclusive.
										  if ( i3 == ( opModes.length - 1 ) )
										  {
											  // this is the last one
											  if ( currentTime >= startTime &&
												  ( currentTime <= bAdrEvent.getEndTime().getMillis() ) )
											  {
												  activeOpMode = opModes[i3].getOpModeValue();

												  bAdrEvent.setEventStatus( BAdrEventStatusEnum.active );
												  bAdrEvent.setOpModeValue( activeOpMode );

												  // Only the highest-priority event pushes the mode
												  // into the proxy point, which is reached through the
												  // device's active event rather than through this
												  // event.
												  if ( bAdrEvent.getHighestPriorityEvent() )
												  {
													  ((BAdrProxyExt) childrenDevices[i].getActiveEvent().getOpModeValue().getProxyExt()).readOk(new BStatusEnum(activeOpMode, BStatus.ok));
												  }
												  break;
											  }
										  }
										  else
										  {
											  long endTime = (long) ( (bAdrEvent.getStartTime()).getMillis() + ( opModes[i3 + 1].getModeTimeOffset() * 1000 ));

											  if ( currentTime >= startTime && currentTime < endTime )
											  {
												  activeOpMode = opModes[i3].getOpModeValue();

												  bAdrEvent.setOpModeValue( activeOpMode );
												  bAdrEvent.setEventStatus( BAdrEventStatusEnum.active );
												  if ( bAdrEvent.getHighestPriorityEvent() )
												  {
													  ((BAdrProxyExt) childrenDevices[i].getActiveEvent().getOpModeValue().getProxyExt()).readOk(new BStatusEnum(activeOpMode, BStatus.ok));
													  logAdrEventCache.trace( "event ::" + bAdrEvent.getEventIdentifier() + " is high priority event" );

												  }
												  else
												  {
													  logAdrEventCache.trace( "event ::" + bAdrEvent.getEventIdentifier() + " is not a high priority event" );

												  }

												  break;
											  }
										  }
									  } //end of for loop i3
									  if ( bAdrEvent.getHighestPriorityEvent() )
									  {
										  logAdrEventCache.trace( "event ::" + bAdrEvent.getEventIdentifier() + " is high priority event, settign active program" );
										  // Runs after the mode search even if no mode window
										  // matched, so the device's active-event info is
										  // refreshed from this event.
										  childrenDevices[i].fillActiveEventInfo( bAdrEvent, true );
									  }
									  else
									  {
										  logAdrEventCache.trace( "event ::" + bAdrEvent.getEventIdentifier() + " is NOT high priority event" );
									  }
								  }
								  else if ( thisTime.getMillis() > bAdrEvent.getEndTime().getMillis() )
								  {
									  // Expired events are only flagged here;
									  // deleteObsoleteProgramsAndEvents removes them at the end of
									  // the device's pass.
									  bAdrEvent.markedForDeletion = true;

									  logAdrEventCache.trace( "event ::" + bAdrEvent.getEventIdentifier() + " expired, marking for deletion" );
									  if ( bAdrEvent.getHighestPriorityEvent() )
									  {
										  logAdrEventCache.trace( "high Priority Event ::" + bAdrEvent.getEventIdentifier() + " expired, clearing active program info" );
										  childrenDevices[i].clearActiveEventInfo( false );

									  }
								  }
							  }
						  }
						  else
						  {
							  logAdrEventCache.trace( "Program-" + givenPrograms[i1].getProgramName() + ", marked for deletion" );
							  // A program with no events is flagged for the same deferred
							  // deletion.
							  givenPrograms[i1].setMarkedForDeletion( true );
						  }
					  }
				  }
				  else
				  {
					  // With no programs left, hasEvents is cleared, so later passes skip this
					  // device's event walk.
					  childrenDevices[i].setHasEvents( false );
				  }
				  logAdrEventCache.trace( Thread.currentThread().getName() + ", monitored events under -" + BAdrDevice.unescape( childrenDevices[i].getName() ) );

			  }

			  childrenDevices[i].deleteObsoleteProgramsAndEvents();
		  }

	  }

  }

  /**
   * Uses the thread field directly, so a monitoring thread must already have been started.
   */
  public void setThreadToRunMode( boolean runThread )
  {
	  eventMonitoringThread.setThreadToBeRun( runThread );
  }

  public BAdrDevice[] getAdrDevices()
  {
	  return (BAdrDevice[]) getChildren( BAdrDevice.class );
  }

  /**
   * Adds the direct device children of comp at mIndex, then recurses depth-first into each device
   * folder. When the array is too small it is copied to exactly the needed length, which leaves no
   * null slot at the end, so the caller's loop stops on the length instead.
   */
  public BAdrDevice[] getAllAdrDevices( BComponent comp, BAdrDevice[] childrenDevices )
  {
	  BAdrDevice[] children;

	  children = (BAdrDevice[]) comp.getChildren( BAdrDevice.class );

	  if ( mIndex + children.length > childrenDevices.length )
		  childrenDevices = Arrays.copyOf( childrenDevices, mIndex + children.length );
	  System.arraycopy( children, 0, childrenDevices, mIndex, children.length );

	  mIndex = mIndex + children.length;

	  BAdrDeviceFolder[] devFold = (BAdrDeviceFolder[]) comp.getChildren( BAdrDeviceFolder.class );

	  if ( ( devFold != null ) && ( devFold.length > 0 ) )
	  {
		  for ( int i = 0; i < devFold.length; i++ )
		  {
			  childrenDevices = getAllAdrDevices( devFold[i], childrenDevices );
		  }
	  }
	  return childrenDevices;
  }
  
  /**
   * Always stops the current thread first; TRUE then starts a fresh one, and FALSE leaves it
   * stopped.
   */
  public void doResetMonitorThread( BBoolean bool )
  {
	  stopEventMonitoringThread();
	  if ( bool.getBoolean() )
	  {
		  startEventMonitoringThread();
	  }
  }
  private final void initFields()
  {
	  mIndex = 0;
	  eventMonitoringThread = null;
	  logAdrEventCache = Log.getLog("AdrCache");
  }
  
  public BAdrNetwork()
  {
    initFields();
  }
}
