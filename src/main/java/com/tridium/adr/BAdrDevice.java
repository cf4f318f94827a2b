/*
 * Polls a demand-response server over REST, turns each eventStates element of the XML reply into
 * program and event components under the programs slot, sends a confirmation for each event back
 * to the server, and drives the active-event proxy points from the first event in the reply. The
 * network's poll scheduler, which started() subscribes to, calls poll(). Each cycle clears the
 * parsed and marked flags, parses, and then deletes whatever is still marked, so those three steps
 * must stay in that order. A poll-in-progress flag, guarded by its own lock object, keeps cycles
 * from overlapping. Changing the URL or the credentials drops every modeled program, resets the
 * active event and pings. With enableCache set, parsing also keeps info values and op-mode slots
 * as child components for time-based lookup.
 */
package com.tridium.adr;

import com.tridium.adr.components.BAdrEventInfoInstance;
import com.tridium.adr.components.BAdrEventInfoValue;
import com.tridium.adr.components.BAdrEventOpModeSchedule;
import com.tridium.adr.enums.BAdrEventInfoTypeIdEnum;
import com.tridium.adr.enums.BAdrEventStatusEnum;
import com.tridium.adr.enums.BAdrLoadLevelEnum;
import com.tridium.adr.enums.BAdrOperationModeValueEnum;
import com.tridium.adr.program.BAdrActiveEvent;
import com.tridium.adr.program.BAdrDeviceExt;
import com.tridium.adr.program.BAdrEvent;
import com.tridium.adr.program.BAdrProgram;
import com.tridium.adr.program.BAdrProxyExt;
import com.tridium.adr.util.AdrConstants;
import com.tridium.basicdriver.BBasicDevice;
import com.tridium.basicdriver.util.BIBasicPollable;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.log.Log;
import javax.baja.naming.SlotPath;
import javax.baja.security.BPassword;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;
import javax.baja.xml.XElem;

/**
 * This class represents an ADR device
 *
 */
public class BAdrDevice extends BBasicDevice implements BIBasicPollable {

  /*---------------------------------------------------------
  Baja Defined Properties
  ---------------------------------------------------------*/
  /**
   * REST URL of the DRAS server, followed by the user name and password
   * used to log in to it.
   */
  public static final Property restUrl = newProperty(0, "https://dras.example/RestClientWS/rest2",
      null);
  /**
   * Read on start, on every poll and on every ping to build or reinitialize the REST client, so an
   * edit takes effect on the next request without a restart; changed() also derives
   * acknowledgementURL from it.
   */
  public String getRestUrl(){ return getString(restUrl); }
  public void setRestUrl(String v){ setString(restUrl, v, null); }

  /**
   * Passed with the password to the REST client on each poll and ping; changing either clears all
   * modeled programs and the active event, then pings.
   */
  public static final Property userName = newProperty(0,"",null);
  public String getUserName(){return getString(userName);}
  public void setUserName(String v){setString(userName,v,null);}

  /**
   * Stored as a BPassword; only its plain string from getString() is handed to the REST client.
   */
  public static final Property password = newProperty(0,BPassword.make(""),null);
  public BPassword getPassword(){return (BPassword)get(password);}
  public void setPassword(BPassword v){set(BAdrDevice.password,v,null); }

  //Poll frequency
  public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);
  public BPollFrequency getPollFrequency(){return (BPollFrequency)get(pollFrequency);}
  public void setPollFrequency(BPollFrequency v){set(pollFrequency,v,null); }

  //Active Event
  public static final Property activeEvent = newProperty(0,new BAdrActiveEvent(),null);
  /**
   * Holds the eight proxy points (op mode, three prices, load level, load amount, load percentage,
   * grid reliability) that fillActiveEventInfo writes from the highest-priority event and
   * clearActiveEventInfo resets.
   */
  public BAdrActiveEvent getActiveEvent(){return (BAdrActiveEvent)get(activeEvent);}
  public void setActiveEvent(BAdrActiveEvent v){set(activeEvent,v,null); }

  //Programs
  public static final Property programs = newProperty(0,new BAdrDeviceExt(),null);
  /**
   * Container of BAdrProgram children, each holding BAdrEvent children, with slot names taken from
   * the escaped program name and event identifier.
   */
  public BAdrDeviceExt getPrograms(){return (BAdrDeviceExt)get(programs);}
  public void setPrograms(BAdrDeviceExt v){set(programs,v,null);}

  /**
   * Read-only text stamped in poll()'s finally block using timeFacets so milliseconds show; the
   * default is the time the static initializer ran, since newProperty is evaluated at class load.
   */
  public static final Property lastPollTime = newProperty(Flags.READONLY, BAbsTime.now().toString(), null);
  public String getLastPollTime(){return getString(lastPollTime);}
  public void setLastPollTime(String v){setString(lastPollTime,v,null);}

  /**
   * Read-only, comma-separated info type names of the active event, e.g.
   * "OPMODE_VALUE,PRICE_ABSOLUTE" when the op mode and one price instance were parsed; empty
   * whenever no event is in its active period.
   */
  public static final Property eventInfo = newProperty(Flags.READONLY,"",null);
  public String getEventInfo(){return getString(eventInfo);}
  public void setEventInfo(String v){setString(eventInfo,v,null);}

  /**
   * Where each event's state confirmation is sent; overwritten from restUrl through
   * AdrRestUtility.formAckURL whenever restUrl changes, so a hand edit lasts only until the next
   * URL change.
   */
  public static final Property acknowledgementURL = newProperty(0, "https://dras.example/RestClientWS/restConfirm",
      null);
  public String getAcknowledgementURL(){return getString(acknowledgementURL);}
  public void setAcknowledgementURL(String v){setString(acknowledgementURL,v,null);}

  /**
   * When true, parsing keeps each event's info values and op-mode slots as child components that
   * fillActiveEventInfo can read with isCacheEvent true; when false, no instances are stored and
   * op-mode schedules are removed.
   */
  public static final Property enableCache = newProperty(0, false,
    null);
  public boolean getEnableCache(){return getBoolean(enableCache);}
  public void setEnableCache(boolean v){setBoolean(enableCache,v,null);}

  public Type getType() { return TYPE; }

  /**
    * Getter method for BAdrNetwork. This method is used to cast the network
    * to the respective type.
    *
    * @return Parent of type BAdrNetwork
    */
  public final BAdrNetwork getAdrNetwork()
  {
    // The cast throws ClassCastException if getNetwork() returns a network of another type.
    return (BAdrNetwork)this.getNetwork();
  }

  public Type getNetworkType()
  {
    return BAdrNetwork.TYPE;
  }

  /**
   * Started.
   */
  public void started() throws Exception {
    // super.started() runs first so the device is running before the REST client is built from the
    // current credentials and URL and the device joins the poll scheduler.
    super.started();
    mRESTClient = new AdrRestUtility(this, this.getUserName(), this.getPassword().getString(), this.getRestUrl());
    ((BAdrNetwork)getNetwork()).getPollScheduler().subscribe(this);
    
  }

  /**
   * Stopped.
   */
  public void stopped() throws Exception {
    // Unsubscribes only while still running and before super.stopped(); dropping the client makes
    // the next poll or ping build a fresh one.
    if(this.isRunning())
    ((BAdrNetwork)getNetwork()).getPollScheduler().unsubscribe(this);
      
    if(this.mRESTClient != null){
      this.mRESTClient = null;
    }
    super.stopped();
  }

  /**
   * Property Change callback.
   */
  public void changed(Property p, Context cx)
  {
    // Property changes made while the device is not running are ignored, so nothing is cleared and
    // no ping is sent.
    if(!this.isRunning())
      return;

    super.changed(p, cx);
    // A new URL first recomputes the acknowledgement URL, then removes every program (empty
    // program name), resets the active-event points to null status and pings, so the device status
    // reflects the new server.
    if(p == this.restUrl){
      this.logAdrEventsCache.trace(unescape(this.getName())+"::configuration changed, cache cleared");
      this.setAcknowledgementURL(AdrRestUtility.formAckURL(this.getRestUrl()));
      this.clearUnavailableEventInfo("", "", AdrConstants.IGNORE_PARAMETER);

      this.clearActiveEventInfo(false);

      this.ping();
    }else if(p == BAdrDevice.userName || p == BAdrDevice.password){
      this.logAdrEventsCache.trace(unescape(this.getName())+"::configuration changed, cache cleared");
      
      this.clearUnavailableEventInfo("", "", AdrConstants.IGNORE_PARAMETER);

      this.clearActiveEventInfo(false);

      this.ping();
    }
  }

  /**
   * Is this position legal.
   */
  public boolean isParentLegal(BComponent parent)
  {
      return parent instanceof BAdrNetwork || parent instanceof BAdrDeviceFolder;
  }

  /**
   * Returns the rest client reference 
   * @return AdrRestUtility
   */
  public AdrRestUtility getRestClient(){
    // Null before start and after stop; poll() and doPing() create it again when null, so callers
    // outside those paths must handle null.
    return this.mRESTClient;
  }

  /**
   * Poll the servers for events, and update the proxy point slots.
   */
  public void poll() {
    // A down, faulted, disabled or non-running device skips the cycle and also clears the progress
    // flag, so a later cycle is not blocked by a stale true value.
    if(!(this.isDeviceOk() && this.isRunning()))
    {
      setIsPollInProgress(false);
      return;
    }

    // A second call while a cycle is running returns at once without touching any state.
    if(this.getIsPollInProgress()){
      this.logAdrPoll.trace(unescape(this.getName())+"::previous poll cycle has not yet completed, returning");
      return;
    }
    //If the rest client reference is null create a new instance
    if(this.mRESTClient == null){
      // Reinitializing every cycle with the current property values lets URL and credential edits
      // apply to the next request.
      this.mRESTClient = new AdrRestUtility(this, this.getUserName(), this.getPassword().getString(), this.getRestUrl());
    }else{
      this.mRESTClient.reInitialize(this.getUserName(), this.getPassword().getString(), this.getRestUrl());
    }
    this.logAdrPoll.trace(unescape(this.getName())+"::Poll starts");

    try{
      // Set before the request; the finally block resets it on every path, including exceptions.
      setIsPollInProgress(true);

      // Send the request
      XElem root = this.getRestClient().connectToServer();

      // Only a non-null reply is parsed. Clearing flags, parsing and deleting must run in this
      // order: parsing marks what it sees and deletion removes what it did not see.
      if(root != null){
        // Resets parsedAlready and markedForDeletion on every program and event so marks left from
        // the previous cycle cannot decide this cycle's deletions.
        this.clearParsedAlreadyFlags();

        //Parse the response string
        this.parseEventInfoWithXParser(root);

        //Parsed above to denote that all entries in the BComplex should be valid
        //Remove existing entries which are not present in the latest response
        this.deleteObsoleteProgramsAndEvents();
      }else if(this.getRestClient() != null){
        // A null reply means the request failed; the client's error string becomes the device's
        // fault reason.
        this.pingFail(this.getRestClient().getErrorString());
      }
    }catch(Exception e){
      logAdrPoll.error(unescape(this.getName())+"::Poll caught into exception ", e);
      // Any exception during request or parsing faults the device with the exception message
      // appended to a fixed prefix.
      this.pingFail(" POLL caught in exception::"+e.getMessage());
    }finally{
      setIsPollInProgress(false);
      // Stamped on every cycle that got past the guards, whether it succeeded or failed.
      this.setLastPollTime(BAbsTime.now().toString(timeFacets));
    }
    logAdrPoll.trace(unescape(this.getName())+"::Poll ends"); 
  }

  /**
   * This method will remove the obsolete programs and their events
   */
  public void deleteObsoleteProgramsAndEvents(){

    // A program marked during this cycle is removed together with all its events; in programs that
    // stay, only events marked for deletion are removed. Example: modeled A/e1 and A/e2, reply
    // holds only A/e1, so e2 is marked while A is searched and removed here.
    BAdrDeviceExt tempExt = this.getPrograms();
    BAdrProgram[] programs  =(BAdrProgram[])tempExt.getChildren(BAdrProgram.class);

    if((programs != null) && programs.length>0){
      for(int i=0;i<programs.length;i++){
        // Marks are set only by getProgramAndMarkForDeletionIfNotPresent and
        // getEventAlreadyModeled, so a reply with no Auto-DR elements marks nothing and deletes
        // nothing.
        if((programs[i]).getMarkedForDeletion()){
          this.getPrograms().remove(programs[i]);
        } else {
          BAdrProgram prog = programs[i];
          BAdrEvent[] events = (BAdrEvent[])prog.getChildren(BAdrEvent.class);
          if(events != null && events.length>0){
            for(int x=0;x<events.length;x++){
              if((events[x]).markedForDeletion){
                programs[i].remove(events[x]);
              }
            }
          }
        }
      }
    }
  }

  /**
   * This method handles the parsing of the event info contained in the response data
   *
   */
  public void parseEventInfoWithXParser(XElem rootElement){

    // An exception that escapes the sub-parsers puts every active-event point into fault through
    // clearActiveEventInfo(true); sub-parsers that catch their own exceptions only log.
    try{
      //Search for the eventState node(event list)
      XElem[] eventStates = rootElement.elems("eventStates");

      // A null event list is reported as a wrong server URL, and everything modeled plus the
      // active event is cleared.
      if(eventStates == null){
        this.logAdrPoll.error(unescape(this.getName())+"::Event list node is not found, verify the server url");
        this.clearActiveEventInfo(false);
        this.clearUnavailableEventInfo("", "", AdrConstants.IGNORE_PARAMETER);
        return;
      }

      BAdrEvent model = null;
      BAdrProgram addedProgram = null;

      //EventStates tag is present
      for(int i=0;i<eventStates.length;i++){
        XElem state = eventStates[i];

        // Reset for each element so a manual-mode element never reuses the event modeled by the
        // previous element.
        model = null;

        String eventIdentifier = state.get("eventIdentifier");
        String programName = state.get("programName");

        //Manual configuration is present
        if(programName.equals("")){
          // An element with an empty program name carries manual operation mode instead of an
          // Auto-DR event; its op mode counts only if its EventStatus reads active.
          XElem simpleNode = state.elem("simpleDRModeData");
          String manualOpModeValue = this.getManuallyConfiguredValue(simpleNode);

          // An empty value means no active manual mode: all programs and the active event are
          // cleared and hasEvents becomes false.
          if(manualOpModeValue.equalsIgnoreCase("")){
            this.mManualConfigSet = false;
            this.clearActiveEventInfo(false);
            this.clearUnavailableEventInfo("", "", AdrConstants.IGNORE_PARAMETER);
            this.setEventInfo("");
            //Set hasEvents so that events from last Auto-DR oriented poll cycle do no go stale
            this.setHasEvents(false);
          }else{
            // Manual mode is active: models and active-event data are dropped and only the op-mode
            // point is set, from the lowercase text passed to BAdrOperationModeValueEnum.make.
            this.mManualConfigSet = true;
            this.clearActiveEventInfo(false);
            this.clearUnavailableEventInfo("", "", AdrConstants.IGNORE_PARAMETER);
            this.setEventInfo("");

            this.logAdrPoll.trace(escape(this.getName())+"::manual configuration is done, no events in Auto-DR mode");
            model = null;

            BAdrProxyExt ext = (BAdrProxyExt)this.getActiveEvent().getOpModeValue().getProxyExt();
            // Only the op-mode point gets a value; the other points keep the zero and null status
            // that clearActiveEventInfo just gave them.
            ext.readOk(new BStatusEnum(BAdrOperationModeValueEnum.make(manualOpModeValue)));
          }
        }else{
          //Auto-DR info is present
          this.mManualConfigSet = false;
          //Set hasEvents so that events from last Auto-DR oriented poll cycle do no go stale
          this.setHasEvents(true);
          //Search the program in order to create or retrieve the event
          model = null;
          // Finds the program by case-insensitive name and, as a side effect, marks every program
          // not yet seen this cycle for deletion.
          addedProgram = this.getProgramAndMarkForDeletionIfNotPresent(programName);
          // A program not modeled yet is created with one new event; slot names pass through
          // escape() so names with characters not allowed in slot names can still be added.
          if(addedProgram == null){
            addedProgram = new BAdrProgram();
            addedProgram.setProgramName(programName);
            addedProgram.setParsedAlready(true);

            model = new BAdrEvent(programName, eventIdentifier, true);
            addedProgram.add(BAdrDevice.escape(model.getEventIdentifier()), model);
            this.getPrograms().add(BAdrDevice.escape(programName), addedProgram);
          }else{
            // In an existing program the event is looked up by identifier, which also marks the
            // program's unseen events; a missing event is added under its escaped identifier.
            model = this.getEventAlreadyModeled(addedProgram, eventIdentifier);
            if(model == null){
              model = new BAdrEvent(programName, eventIdentifier, true);
              addedProgram.add(BAdrDevice.escape(model.getEventIdentifier()), model);
            }
          }
          //Reset eventInfo
          model.setEventInfo("");

          //Extract the DR Event Info tags
          this.parseDREventInfo(state, model);

          //Parse simple DR event info
          XElem simpleDR = state.elem("simpleDRModeData");
          // simpleDRModeData supplies event status, op mode and currentTime; without it the
          // event's status info is reset, so its status becomes none, op mode normal and
          // currentTime 0.
          if(simpleDR != null){
            this.parseSimpleEventData(simpleDR, model);
          }else{
            this.logAdrPoll.trace(unescape(this.getName())+"::Simple DR mode data is missing in the event state info");  
            // Status info resets the simple DR fields of the event to none/normal and its current
            // time to 0.
            this.clearUnavailableEventInfo(model.getProgramName(), model.getEventIdentifier(), AdrConstants.EVENT_STATUS_INFO);
          }

          //Send current state to DRAS server
          String statusAcknowledgedByServer = this.getRestClient().
              sendResponse(this.getAcknowledgementURL(), 
                  createResponse(false, model.getDrasClientID(), model.getEventIdentifier(), 
                      String.valueOf(model.getEventModNumber()), String.valueOf(model.getEventStateId()),
                      String.valueOf(model.getCurrentTime()), model.getOpModeValue().toString()));
          //Acknowledged by DRAS server
          if(statusAcknowledgedByServer.equals("SUCCESS")){
            // The server's reply string is stored on the event in both branches; only the log
            // level differs between success and failure.
            this.logAdrPoll.trace(unescape(this.getName())+"::Event "+model.getEventIdentifier()+"- confirmation sent to DRAS server");
            model.setEventConfirmation(statusAcknowledgedByServer);    
          }else{//Not Acknowledged by DRAS server 
            this.logAdrPoll.message(unescape(this.getName())+"::Event "+model.getEventIdentifier()+"- confirmation not sent to DRAS server");
            model.setEventConfirmation(statusAcknowledgedByServer);
          }

          //Parse smart DR event info
          XElem smartDR = state.elem("drEventData");
          // drEventData supplies start, end and notification times plus info instances; these must
          // be parsed before fillActiveEventInfo below reads the event's fields.
          if(smartDR !=null){
            this.parseSmartEventData(smartDR, model);  
          }else{
            this.logAdrPoll.trace(unescape(this.getName())+"::There is no smart event data, cannot handle Opmode schedule for this event "+eventIdentifier);  
            // Pricing info clears the event times and its cached info instances.
            this.clearUnavailableEventInfo(model.getProgramName(), model.getEventIdentifier(), AdrConstants.EVENT_PRICING_INFO);
          }

          //Populate an event on which writes could be possible
          if(i == 0){
            // Only the first element in the reply is flagged highest priority, so the server's
            // order decides which event drives the active-event points; later elements never write
            // them.
            model.setHighestPriorityEvent(true);
            // Only the active event status fills the active event; any other status clears it.
            if((model.getEventStatus()).getOrdinal() == BAdrEventStatusEnum.ACTIVE){
              // Even for an active event, fillActiveEventInfo still checks now against the start
              // and end times before filling the points.
              this.fillActiveEventInfo(model, false);
            }else{
              this.clearActiveEventInfo(false);
            }
          }else{
            model.setHighestPriorityEvent(false);
          }
        }
      }
    }catch (Exception e){
      // Faults every active-event point with the reason "Parsing exception" instead of giving it
      // null status.
      this.clearActiveEventInfo(true);
      this.logAdrPoll.error(unescape(this.getName())+"::Parsing DR event caught into exception ",e);
    }
  }

  /**
   * This method will populate the attributes defined in the ADR event information. 
   * String type values are required for creating eventState message while acknowledging DRAS server.
   *
   */
  private final void parseDREventInfo(XElem state, BAdrEvent model){
    // Fields are set in order, so a failure such as a non-numeric eventModNumber stops at that
    // field, leaves the remaining fields with last cycle's values and is only logged; values are
    // trimmed first, e.g. " 3 " gives 3.
    try{
      model.setEventModNumber(Integer.parseInt((state.get("eventModNumber")).trim()));
      model.setDrasClientID(state.get("drasClientID"));
      model.setEventStateId(Integer.parseInt((state.get("eventStateID")).trim()));
      model.setSchemaVersion(state.get("schemaVersion"));
      model.setDrasName(state.get("drasName"));
      // Boolean.valueOf gives true only for the text "true" in any case; a missing or other value
      // gives false.
      model.setTestEvent(Boolean.valueOf(state.get("testEvent")).booleanValue());
      model.setOffline(Boolean.valueOf(state.get("offLine")).booleanValue());
    }catch(Exception ex){
      this.logAdrPoll.error(unescape(this.getName())+"::Parsing DR event info caught in exception",ex);
    }
  }

  /**
   * This method will clear the active event info when the event has expired
   * or upon hard reset of the properties
   *
   * @param exceptionCaughtInPolling boolean value indicating whether exception was caught in the polling
   * i.e. parsing. Based on the same writes will be disabled for the proxy points
   */
  public void clearActiveEventInfo(boolean exceptionCaughtInPolling){
    // Resets the identifying fields and the eventInfo text, then each of the eight proxy points in
    // turn.
    this.getActiveEvent().setEventId("");
    this.getActiveEvent().setProgramName("");
    this.getActiveEvent().setEventStartTime(BAbsTime.NULL);
    this.getActiveEvent().setEventEndTime(BAbsTime.NULL);
    this.setEventInfo("");

    BAdrProxyExt proxyExt = (BAdrProxyExt)this.getActiveEvent().getOpModeValue().getProxyExt();
    // A normal clear keeps the point's current enum but marks its status null through
    // BStatus.makeNull(status, true), so readers see no valid value; numeric points read 0 with
    // null status.
    if(!exceptionCaughtInPolling){
      BStatus writableStatus = BStatus.makeNull(proxyExt.getStatus(), true);      
      proxyExt.readOk(new BStatusEnum(this.getActiveEvent().getOpModeValue().getEnum(),writableStatus));
    }else{
      // After a parsing exception the point is put into fault with the reason text instead of
      // receiving a value.
      proxyExt.readFail("Parsing exception");
    }

    proxyExt = (BAdrProxyExt)this.getActiveEvent().getPriceAbsolute().getProxyExt();
    if(!exceptionCaughtInPolling){
      BStatus writableStatus = BStatus.makeNull(proxyExt.getStatus(), true);
      proxyExt.readOk(new BStatusNumeric(0,writableStatus));
    }else{
      proxyExt.readFail("Parsing exception");
    }

    proxyExt = (BAdrProxyExt)this.getActiveEvent().getPriceRelative().getProxyExt();
    if(!exceptionCaughtInPolling){
      BStatus writableStatus = BStatus.makeNull(proxyExt.getStatus(), true);
      proxyExt.readOk(new BStatusNumeric(0,writableStatus));
    }else{
      proxyExt.readFail("Parsing exception");
    }

    proxyExt = (BAdrProxyExt)this.getActiveEvent().getPriceMultiple().getProxyExt();
    if(!exceptionCaughtInPolling){
      BStatus writableStatus = BStatus.makeNull(proxyExt.getStatus(), true);
      proxyExt.readOk(new BStatusNumeric(0,writableStatus));
    }else{
      proxyExt.readFail("Parsing exception");
    }

    proxyExt = (BAdrProxyExt)this.getActiveEvent().getLoadLevel().getProxyExt();
    if(!exceptionCaughtInPolling){
      BStatus writableStatus = BStatus.makeNull(proxyExt.getStatus(), true);
      // Load level, like op mode, keeps its current enum value and only has its status nulled.
      proxyExt.readOk(new BStatusEnum(this.getActiveEvent().getLoadLevel().getEnum(),writableStatus));
    }else{
      proxyExt.readFail("Parsing exception");
    }

    proxyExt = (BAdrProxyExt)this.getActiveEvent().getLoadAmount().getProxyExt();
    if(!exceptionCaughtInPolling){
      BStatus writableStatus = BStatus.makeNull(proxyExt.getStatus(), true);
      proxyExt.readOk(new BStatusNumeric(0,writableStatus));
    }else{
      proxyExt.readFail("Parsing exception");
    }

    proxyExt = (BAdrProxyExt)this.getActiveEvent().getLoadPercentage().getProxyExt();
    if(!exceptionCaughtInPolling){
      BStatus writableStatus = BStatus.makeNull(proxyExt.getStatus(), true);
      proxyExt.readOk(new BStatusNumeric(0,writableStatus));
    }else{
      proxyExt.readFail("Parsing exception");
    }

    proxyExt = (BAdrProxyExt)this.getActiveEvent().getGridReliability().getProxyExt();
    if(!exceptionCaughtInPolling){
      BStatus writableStatus = BStatus.makeNull(proxyExt.getStatus(), true);
      proxyExt.readOk(new BStatusNumeric(0,writableStatus));
    }else{
      proxyExt.readFail("Parsing exception");
    }
  }

  /**
   * This populates active event info
   *
   * @param model BAdrEvent whose data is to be populated
   * @param isCacheEvent true if the data is taken from the cached event info instances
   */
  public void fillActiveEventInfo(BAdrEvent model, boolean isCacheEvent){
    // Each flag records whether a point got a value in this call, so the final step can give null
    // status to the points that got none.
    boolean priceAbsolutePopulated =false;
    boolean priceRelativePopulated =false;
    boolean priceMultiplePopulated =false;
    boolean loadLevelPopulated =false;
    boolean loadAmountPopulated =false;
    boolean loadPercentagePopulated =false;
    boolean gridReliabilityPopulated =false;

    BAbsTime currentTime = BAbsTime.now();

    boolean isInActivePeriod = false;

    boolean isEventStarted = false;
    boolean isEventNotFinished= false;
    // The active period is start <= now < end; e.g. start 10:00 and end 12:00 include 10:00 but
    // not 12:00.
    if(currentTime.compareTo(model.getStartTime()) >= 0){
      isEventStarted = true;
    }
    if(currentTime.compareTo(model.getEndTime()) < 0){
      isEventNotFinished = true;
    }
    if(isEventStarted == true && isEventNotFinished == true){
      isInActivePeriod = true;
    }

    double currentTimeValue = model.getCurrentTime();
    BAdrEventStatusEnum eventStatus = model.getEventStatus();

    //manually configuration is done
    if((currentTimeValue < 0) && (eventStatus == BAdrEventStatusEnum.active)){
      this.mManualConfigSet = true;
    }

    /*This event will be populated with its details only when it is 
    in active period.*/
    if(isInActivePeriod){
      // Identifying fields are copied only while the event is inside its active period; otherwise
      // they are emptied.
      this.getActiveEvent().setEventId(model.getEventIdentifier());
      this.getActiveEvent().setProgramName(model.getProgramName());
      this.getActiveEvent().setEventStartTime(model.getStartTime());
      this.getActiveEvent().setEventEndTime(model.getEndTime());

      this.setEventInfo(model.getEventInfo());
    }else{
      this.getActiveEvent().setEventId("");
      this.getActiveEvent().setProgramName("");
      this.getActiveEvent().setEventStartTime(BAbsTime.NULL);
      this.getActiveEvent().setEventEndTime(BAbsTime.NULL);

      this.setEventInfo("");
    }
    // Start details population
    if(isInActivePeriod){

      // From polled data, each field that parseEventInfoInstances set for the current offset goes
      // to its point with ok status; a null field is left for the default step at the end.
      if (!isCacheEvent) {
        this.logAdrPoll.trace("Updating active event from polled data");
        if (model.priceAbsolute != null) {
          BAdrProxyExt priceProxyExt = (BAdrProxyExt)this.getActiveEvent().getPriceAbsolute().getProxyExt();
          priceProxyExt.readOk(new BStatusNumeric(model.priceAbsolute.
              doubleValue(), BStatus.ok));
          priceAbsolutePopulated = true;

        }
        // Similar for price relative
        if (model.priceRelative != null) {
          BAdrProxyExt pricerelativeProxyExt = (BAdrProxyExt)this.
              getActiveEvent().getPriceRelative().getProxyExt();
          pricerelativeProxyExt.readOk(new BStatusNumeric(model.
              priceRelative.
              doubleValue(), BStatus.ok));
          priceRelativePopulated = true;
        }
        // Similar for price multiple
        if (model.priceMultiple != null) {
          BAdrProxyExt pricemultipleProxyExt = (BAdrProxyExt)this.
              getActiveEvent().getPriceMultiple().getProxyExt();
          pricemultipleProxyExt.readOk(new BStatusNumeric(model.
              priceMultiple.
              doubleValue(), BStatus.ok));
          priceMultiplePopulated = true;
        }

        // Similar for load amount
        if (model.loadAmount != null) {
          BAdrProxyExt loadAmountProxyExt = (BAdrProxyExt)this.
              getActiveEvent().getLoadAmount().getProxyExt();
          loadAmountProxyExt.readOk(new BStatusNumeric(model.loadAmount.
              doubleValue(), BStatus.ok));
          loadAmountPopulated = true;
        }
        // Similar for load level
        if (model.loadLevel != null) {
          BAdrProxyExt loadLevelProxyExt = (BAdrProxyExt)this.
              getActiveEvent().getLoadLevel().getProxyExt();
          // Load level is an enum point, so the parsed BAdrLoadLevelEnum goes in directly instead
          // of a double.
          loadLevelProxyExt.readOk(new BStatusEnum(model.loadLevel,
              BStatus.ok));
          loadLevelPopulated = true;
        }

        // Similar for load percentage
        if (model.loadPercentage != null) {
          BAdrProxyExt loadpercentageProxyExt = (BAdrProxyExt)this.
              getActiveEvent().getLoadPercentage().getProxyExt();
          loadpercentageProxyExt.readOk(new BStatusNumeric(model.
              loadPercentage.
              doubleValue(), BStatus.ok));
          loadPercentagePopulated = true;
        }

        // Similar for grid reliability
        if (model.gridReliability != null) {
          BAdrProxyExt gridReliabilityProxyExt = (BAdrProxyExt)this.
              getActiveEvent().getGridReliability().getProxyExt();
          gridReliabilityProxyExt.readOk(new BStatusNumeric(model.
              gridReliability.
              doubleValue(), BStatus.ok));
          gridReliabilityPopulated = true;
        }
      }else{
        // data should be retrieved from cache
        this.logAdrEventsCache.trace("Updating active event from cached data");
        // From cached data, each instance picks the value whose time window contains now. Value jk
        // covers start + its offset up to start + the next value's offset, and the last value
        // covers up to the event end inclusive. Example: start 10:00, offsets 0, 1800 and 3600
        // seconds, end 12:00; at 10:45, 10:45 >= 10:30 and < 11:00, so index 1 is chosen.
        BFolder eventInfoInstances = model.getEventInfoInstances();
        BAdrEventInfoInstance[] instances = (BAdrEventInfoInstance[])eventInfoInstances.getChildren(BAdrEventInfoInstance.class);
        if(instances != null){
          for(int jj=0;jj<instances.length;jj++){
            BAdrEventInfoValue[] vals = (BAdrEventInfoValue[])instances[jj].getChildren(BAdrEventInfoValue.class);
            int match = -1;
            for(int jk=0;jk<vals.length;jk++){
              long currentTimeMiliSec = BAbsTime.now().getMillis();
              // Offsets are seconds, converted to milliseconds before they are added to the start
              // time.
              long startEffective = model.getStartTime().getMillis()+(vals[jk].getTimeOffset() * 1000l);
              if(jk != vals.length-1){//Not topmost
                long endEffective = model.getStartTime().getMillis()+(vals[jk+1].getTimeOffset() * 1000l);
                if((currentTimeMiliSec >= startEffective) && (currentTimeMiliSec < endEffective)){
                  match = jk;
                  break;
                }
              }else{//topmost will always start on or before current
                if((currentTimeMiliSec >= startEffective) && (currentTimeMiliSec <= model.getEndTime().getMillis())){
                  match = jk;
                  break;
                }
              }
            }
            // The type ID is compared case-insensitively with each enum tag; the stored value text
            // is parsed as a double, and a NumberFormatException propagates out of this method.
            if(match >= 0){//Match found, either non topmost in a smaller range or topmost in a greater range
              if((instances[jj]).getEventInfoTypeID().equalsIgnoreCase(BAdrEventInfoTypeIdEnum.price_Absolute.getTag())){
                BAdrProxyExt ext = (BAdrProxyExt)this.getActiveEvent().getPriceAbsolute().getProxyExt();
                ext.readOk(new BStatusNumeric(Double.parseDouble(vals[match].getValue()),BStatus.ok));
                priceAbsolutePopulated = true;
              }
              if((instances[jj]).getEventInfoTypeID().equalsIgnoreCase(BAdrEventInfoTypeIdEnum.price_relative.getTag())){
                BAdrProxyExt ext = (BAdrProxyExt)this.getActiveEvent().getPriceRelative().getProxyExt();
                ext.readOk(new BStatusNumeric(Double.parseDouble(vals[match].getValue()),BStatus.ok));  
                priceRelativePopulated = true;
              }
              if((instances[jj]).getEventInfoTypeID().equalsIgnoreCase(BAdrEventInfoTypeIdEnum.price_multiple.getTag())){
                BAdrProxyExt ext = (BAdrProxyExt)this.getActiveEvent().getPriceMultiple().getProxyExt();
                ext.readOk(new BStatusNumeric(Double.parseDouble(vals[match].getValue()),BStatus.ok)); 
                priceMultiplePopulated = true;
              }

              if((instances[jj]).getEventInfoTypeID().equalsIgnoreCase(BAdrEventInfoTypeIdEnum.load_amount.getTag())){
                BAdrProxyExt ext = (BAdrProxyExt)this.getActiveEvent().getLoadAmount().getProxyExt();
                ext.readOk(new BStatusNumeric(Double.parseDouble(vals[match].getValue()),BStatus.ok)); 
                loadAmountPopulated = true;
              }

              if((instances[jj]).getEventInfoTypeID().equalsIgnoreCase(BAdrEventInfoTypeIdEnum.load_level.getTag())){
                BAdrProxyExt ext = (BAdrProxyExt)this.getActiveEvent().getLoadLevel().getProxyExt();
                ext.readOk(new BStatusEnum(BAdrLoadLevelEnum.make(vals[match].getValue()),BStatus.ok)); 
                loadLevelPopulated = true;
              }

              if((instances[jj]).getEventInfoTypeID().equalsIgnoreCase(BAdrEventInfoTypeIdEnum.load_percentage.getTag())){
                BAdrProxyExt ext = (BAdrProxyExt)this.getActiveEvent().getLoadPercentage().getProxyExt();
                ext.readOk(new BStatusNumeric(Double.parseDouble(vals[match].getValue()),BStatus.ok)); 
                loadPercentagePopulated = true;
              }

              if((instances[jj]).getEventInfoTypeID().equalsIgnoreCase(BAdrEventInfoTypeIdEnum.grid_reliability.getTag())){
                BAdrProxyExt ext = (BAdrProxyExt)this.getActiveEvent().getGridReliability().getProxyExt();
                ext.readOk(new BStatusNumeric(Double.parseDouble(vals[match].getValue()),BStatus.ok)); 
                gridReliabilityPopulated = true;
              }
            }
          }
        }
      } 
    }else{
      // Outside the active period all points are cleared to null status; op mode may still be
      // written below if manual configuration is flagged.
      this.logAdrEventsCache.trace("Need not fill active event- event got expired");
      this.logAdrPoll.trace("Need not fill active event- event got expired");

      //Clear the proxy point info
      this.clearActiveEventInfo(false);
    }
    // If the event is in active period or manually configured then populate the op mode value
    if(!(isInActivePeriod || this.mManualConfigSet)){
      this.logAdrPoll.trace("Event is not in active period");
      this.logAdrEventsCache.trace("Event is not in active period");
    }else{
      // Op mode is written when the event is in its active period or manual configuration is
      // flagged; in that case every point not filled above gets value 0 with null status, and load
      // level keeps its current enum.
      BAdrProxyExt opModeProxyExt = (BAdrProxyExt)this.getActiveEvent().getOpModeValue().getProxyExt();
      opModeProxyExt.readOk(new BStatusEnum(model.getOpModeValue())); 

      /*For the proxy points for which values have not been found above
      populate default value with null status*/
      BAdrProxyExt priceAbsolute = null;
      BAdrProxyExt gridReliability = null;
      BAdrProxyExt loadPercentage = null;
      BAdrProxyExt loadAmount = null;
      BAdrProxyExt loadLevel = null;
      BAdrProxyExt priceRelative = null;
      BAdrProxyExt priceMultiple = null;
      // The values from clearActiveEventInfo are repeated here for each point that got no value,
      // so a field missing from this reply cannot keep last cycle's value.
      if(!priceAbsolutePopulated){
        priceAbsolute = (BAdrProxyExt)this.getActiveEvent().getPriceAbsolute().getProxyExt();
        BStatus writableStatus = BStatus.makeNull(priceAbsolute.getStatus(), true);
        priceAbsolute.readOk(new BStatusNumeric(0,writableStatus));
      }
      if(!priceRelativePopulated){
        priceRelative = (BAdrProxyExt)this.getActiveEvent().getPriceRelative().getProxyExt();
        BStatus writableStatus = BStatus.makeNull(priceRelative.getStatus(), true);
        priceRelative.readOk(new BStatusNumeric(0,writableStatus));
      }
      if(!priceMultiplePopulated){
        priceMultiple = (BAdrProxyExt)this.getActiveEvent().getPriceMultiple().getProxyExt();
        BStatus writableStatus = BStatus.makeNull(priceMultiple.getStatus(), true);
        priceMultiple.readOk(new BStatusNumeric(0,writableStatus));
      }
      if(!loadLevelPopulated){
        loadLevel = (BAdrProxyExt)this.getActiveEvent().getLoadLevel().getProxyExt();
        BStatus writableStatus = BStatus.makeNull(loadLevel.getStatus(), true);
        loadLevel.readOk(new BStatusEnum(this.getActiveEvent().getLoadLevel().getEnum(),writableStatus));
      }
      if(!loadAmountPopulated){
        loadAmount = (BAdrProxyExt)this.getActiveEvent().getLoadAmount().getProxyExt();
        BStatus writableStatus = BStatus.makeNull(loadAmount.getStatus(), true);
        loadAmount.readOk(new BStatusNumeric(0,writableStatus));
      }
      if(!loadPercentagePopulated){
        loadPercentage = (BAdrProxyExt)this.getActiveEvent().getLoadPercentage().getProxyExt();
        BStatus writableStatus = BStatus.makeNull(loadPercentage.getStatus(), true);
        loadPercentage.readOk(new BStatusNumeric(0,writableStatus));
      }
      if(!gridReliabilityPopulated){
        gridReliability = (BAdrProxyExt)this.getActiveEvent().getGridReliability().getProxyExt();
        BStatus writableStatus = BStatus.makeNull(gridReliability.getStatus(), true);
        gridReliability.readOk(new BStatusNumeric(0,writableStatus));
      }
    }
  }

  /**
   * This method clears the obsolete event info upon changes to the response
   *
   * @param programName String- name of the program which is not good, empty to clear all programs
   * @param eventId String - event id which is not good
   * @param eventInfoCategory int - AdrConstants.EVENT_GENERAL_INFO if DR event info,
   * EVENT_STATUS_INFO if simple DR data, EVENT_PRICING_INFO if smart DR data is not good
   */
  public void clearUnavailableEventInfo(String programName, String eventId, int eventInfoCategory){
    // An empty program name removes every program whatever the other two arguments are; callers
    // then pass AdrConstants.IGNORE_PARAMETER as the category.
    if(programName.equals("")){
      this.getPrograms().removeAll();
    }else{
      this.logAdrDebug.trace(unescape(this.getName())+"::clear obsolete event info");

      // Program and event are found case-insensitively; getEventAlreadyModeled also marks the
      // program's other unparsed events for deletion as a side effect.
      BAdrProgram program = this.getProgram(programName);
      if(program != null){
        this.logAdrDebug.trace(unescape(this.getName())+"::found program- "+programName);
        BAdrEvent searchedEvent = this.getEventAlreadyModeled(program, eventId);
        this.logAdrDebug.trace("Searched event "+eventId);
        if(searchedEvent != null){
          this.logAdrDebug.trace(unescape(this.getName())+"::found searched event-"+eventId);
          //DR Event related info
          if(eventInfoCategory == AdrConstants.EVENT_GENERAL_INFO){
            // General info resets the identifying and version fields and zeroes the mod number and
            // state id, which later confirmations would then carry.
            searchedEvent.setDrasName("");
            searchedEvent.setDrasClientID("");
            searchedEvent.setProgramName("");
            searchedEvent.setSchemaVersion("");
            searchedEvent.setEventModNumber(0);

            searchedEvent.setEventStateId(0);
            searchedEvent.setTestEvent(false);
            searchedEvent.setOffline(false);       
          }

          if(eventInfoCategory == AdrConstants.EVENT_STATUS_INFO){
            searchedEvent.setCurrentTime(0);//This is what will differentiate if manual configuration is done or Auto DR participation

            searchedEvent.setEventStatus(BAdrEventStatusEnum.none);
            searchedEvent.setOpModeValue(BAdrOperationModeValueEnum.normal);

            searchedEvent.getOpModeSchedules().removeAll();
          }

          // Pricing info resets the three times to BAbsTime.NULL and drops all cached info
          // instances of the event.
          if(eventInfoCategory == AdrConstants.EVENT_PRICING_INFO){
            searchedEvent.setStartTime(BAbsTime.NULL);
            searchedEvent.setEndTime(BAbsTime.NULL);
            searchedEvent.setNotificationTime(BAbsTime.NULL);

            searchedEvent.getEventInfoInstances().removeAll();
          }

        }else{
          this.logAdrDebug.trace(unescape(this.getName())+"::Event "+eventId+" under program "+programName+" is not found");
        }
      }else{
        this.logAdrDebug.trace(unescape(this.getName())+"::Program "+programName+" is not found");
      }
    }
  }

  /**
   * This method clears the parsedAlready boolean flag of the BComplex in the 
   * network.
   *
   */
  private final void clearParsedAlreadyFlags(){
    // Must run before each reply is parsed; without it, a program seen in the last cycle stays
    // parsedAlready, is never marked, and so survives after the server drops it.
    BAdrDeviceExt tempExt = this.getPrograms();
    BAdrProgram[] programs  =(BAdrProgram[])tempExt.getChildren(BAdrProgram.class);

    if((programs != null) && programs.length>0){
      for(int i=0;i<programs.length;i++){

        (programs[i]).setParsedAlready(false);
        (programs[i]).setMarkedForDeletion(false);

        BAdrProgram prog = programs[i];
        BAdrEvent[] events = (BAdrEvent[])prog.getChildren(BAdrEvent.class);

        if(events != null && events.length>0){
          for(int x=0;x<events.length;x++){
            (events[x]).parsedAlready = false;
            (events[x]).markedForDeletion = false;
          }
        }
      }
    }
  }

  /**
   * This method is for parsing the smart DR event data
   *
   */
  private final void parseSmartEventData(XElem smartDR, BAdrEvent model){

    // Each time element is optional; a missing one keeps the event's earlier value, and one that
    // fails to decode is logged and also keeps it.
    XElem notificationTime = smartDR.elem("notificationTime");
    XElem startTime = smartDR.elem("startTime");
    XElem endTime = smartDR.elem("endTime");

    if(notificationTime != null){
      try{
        model.setNotificationTime(BAbsTime.make(notificationTime.string()));
      }catch(IOException ex){
        this.logAdrPoll.error(unescape(this.getName()),ex);
      }
    }

    if(startTime != null){
      try{
        model.setStartTime(BAbsTime.make(startTime.string()));
      }catch(IOException ex){
        this.logAdrPoll.error(unescape(this.getName()),ex);
      }
    }

    if(endTime != null){
      try{
        model.setEndTime(BAbsTime.make(endTime.string()));
      }catch(IOException ex){
        this.logAdrPoll.error(unescape(this.getName()),ex);
      }
    }

    // Info instances are parsed on every call, even when none of the three time elements is
    // present.
    this.parseEventInfoInstances(smartDR, model);
  }

  /**
   * This populates the event info instances
   *
   */
  private final void parseEventInfoInstances(XElem smartDR, BAdrEvent model){
    //Extract EventInfoInstances
    try{
      // The cached instances and the seven current-value fields are reset first, so a type missing
      // from this reply reads as null and fillActiveEventInfo gives its point null status.
      model.getEventInfoInstances().removeAll();
      model.priceAbsolute = model.priceRelative = model.priceMultiple = null;
      model.loadAmount = model.loadPercentage = model.gridReliability = null;
      model.loadLevel = null;

      XElem[] eventInfoInstances = smartDR.elems("eventInfoInstances");

      if(eventInfoInstances !=null){
        for(int i=0;i<eventInfoInstances.length;i++){ 
          XElem infoName = eventInfoInstances[i].elem("eventInfoTypeID");
          XElem infoValue = eventInfoInstances[i].elem("eventInfoName");
          // An instance without both a type ID and a name is skipped entirely and adds nothing to
          // eventInfo.
          if(infoName != null && infoValue != null){

            BAdrEventInfoInstance instance = null;
            // The cached instance exists only when caching is on; the later adds check the same
            // property.
            if(this.getEnableCache()){
              instance = new BAdrEventInfoInstance();
              instance.setEventInfoTypeID(infoName.string());
              instance.setEventInfoName(infoValue.string());
            }

            XElem[] eventInfoValues = eventInfoInstances[i].elems("eventInfoValues");

            if((eventInfoValues != null) && eventInfoValues.length>0){
              for(int z=0;z<eventInfoValues.length;z++){

                XElem value = null;
                XElem timeOffsetLower = null;
                XElem timeOffsetHigher = null;

                double timeOffsetLowerDouble = 0;
                double timeOffsetHigherDouble = 0;

                // Each value except the last covers [own offset, next offset); the last has no
                // upper bound. Offsets are compared with currentTime from simpleDRModeData.
                // Example: offsets 0, 600, 1200 with currentTime 700 pick the value at 600, and
                // currentTime 1500 picks the last.
                if(z != eventInfoValues.length-1){
                  value = eventInfoValues[z].elem("value");
                  timeOffsetLower = eventInfoValues[z].elem("timeOffset");
                  timeOffsetHigher = eventInfoValues[z+1].elem("timeOffset");

                  // A non-numeric offset throws; the outer catch then ends parsing of all
                  // remaining instances and logs only at trace level.
                  timeOffsetLowerDouble = Double.parseDouble(timeOffsetLower.string());
                  timeOffsetHigherDouble = Double.parseDouble(timeOffsetHigher.string());

                }else{
                  value = eventInfoValues[z].elem("value");
                  timeOffsetLower = eventInfoValues[z].elem("timeOffset");

                  timeOffsetLowerDouble = Double.parseDouble(timeOffsetLower.string());
                }

                if(value != null && timeOffsetLower != null){
                  if(this.getEnableCache()){
                    BAdrEventInfoValue valueObject = new BAdrEventInfoValue();
                    valueObject.setValue(value.string());
                    // Cached values are named EventInfoValue0, EventInfoValue1 and so on by
                    // position, keeping the reply's order that the window search in
                    // fillActiveEventInfo relies on.
                    valueObject.setTimeOffset((BInteger.make(timeOffsetLower.string())).getLong());
                    instance.add("EventInfoValue"+z, valueObject);
                  }
                  if(z != eventInfoValues.length -1){//First condition for matching range only if not topmost
                    if((model.getCurrentTime() >= timeOffsetLowerDouble)
                        && (model.getCurrentTime() < timeOffsetHigherDouble) ){
                      // Type names are matched case-insensitively; a value whose type name matches
                      // none of the seven is cached when enabled but goes into no field.
                      if(infoName.string().equalsIgnoreCase("PRICE_ABSOLUTE")){
                        model.priceAbsolute = new Double(value.string());
                      }
                      if(infoName.string().equalsIgnoreCase("PRICE_RELATIVE")){
                        model.priceRelative = new Double(value.string());
                      }
                      if(infoName.string().equalsIgnoreCase("PRICE_MULTIPLE")){
                        model.priceMultiple = new Double(value.string());
                      }
                      if(infoName.string().equalsIgnoreCase("LOAD_AMOUNT")){
                        model.loadAmount = new Double(value.string());
                      }
                      if(infoName.string().equalsIgnoreCase("LOAD_LEVEL")){
                        model.loadLevel = BAdrLoadLevelEnum.make(value.string());
                      }
                      if(infoName.string().equalsIgnoreCase("LOAD_PERCENTAGE")){
                        model.loadPercentage = new Double(value.string());
                      }
                      if(infoName.string().equalsIgnoreCase("GRID_RELIABILITY")){
                        model.gridReliability = new Double(value.string());
                      }
                    }
                  }else{//Topmost
                    if((model.getCurrentTime() >= timeOffsetLowerDouble)){

                      if(infoName.string().equalsIgnoreCase("PRICE_ABSOLUTE")){
                        model.priceAbsolute = new Double(value.string());
                      }
                      if(infoName.string().equalsIgnoreCase("PRICE_RELATIVE")){
                        model.priceRelative = new Double(value.string());
                      }
                      if(infoName.string().equalsIgnoreCase("PRICE_MULTIPLE")){
                        model.priceMultiple = new Double(value.string());
                      }
                      if(infoName.string().equalsIgnoreCase("LOAD_AMOUNT")){
                        model.loadAmount = new Double(value.string());
                      }

                      if(infoName.string().equalsIgnoreCase("LOAD_LEVEL")){
                        model.loadLevel = BAdrLoadLevelEnum.make(value.string());
                      }

                      if(infoName.string().equalsIgnoreCase("LOAD_PERCENTAGE")){
                        model.loadPercentage = new Double(value.string());
                      }
                      if(infoName.string().equalsIgnoreCase("GRID_RELIABILITY")){
                        model.gridReliability = new Double(value.string());
                      }
                    }
                  }
                }
              }
            }
            // The type name is appended even when no value matched the current offset, so
            // eventInfo lists every instance present in the reply.
            if((model.getEventInfo()).equalsIgnoreCase("")){
              model.setEventInfo(infoName.string());
            }else{
              model.setEventInfo(model.getEventInfo()+","+infoName.string());
            }
            if(this.getEnableCache()){
              // The slot name uses the reply index, so skipped instances leave gaps such as
              // EventInfoInstance0 and EventInfoInstance2.
              model.getEventInfoInstances().add("EventInfoInstance"+i, instance);
            }
          }
        }
      }
    }catch(Exception ex){
      this.logAdrPoll.trace(unescape(this.getName())+"::EventInfoInstances parsing caught in exception ",ex);
    }
  }

  /**
   * Gets the value of op mode from Simple DR mode data if Auto-DR is
   * not active
   *
   * @param simpleDR XElem representing simpleDR node
   */
  private final String getManuallyConfiguredValue(XElem simpleDR){
    // Returns the lowercase OperationModeValue only when EventStatus reads "active" in any case;
    // otherwise it returns empty, which the caller treats as no manual mode.
    String manualOpModeValue = "";

    XElem currentEventStatus = simpleDR.elem("EventStatus");
    if((currentEventStatus!=null) && (currentEventStatus.string().toLowerCase()).equals("active")){
      XElem opMode = simpleDR.elem("OperationModeValue");
      if(opMode != null){
        manualOpModeValue = (opMode.string()).toLowerCase();
      }
    }
    return manualOpModeValue;
  }

  /**
   * This method is for parsing the simple DR event data
   *
   */
  private final void parseSimpleEventData(XElem simpleDR, BAdrEvent model){

    // Set before checking EventStatus, so an element with Auto-DR data counts as having events
    // even without a status.
    this.setHasEvents(true);

    XElem currentEventStatus = simpleDR.elem("EventStatus");

    if(currentEventStatus !=null){
      // The status text is lowercased before BAdrEventStatusEnum.make, so "ACTIVE" and "active"
      // give the same enum.
      model.setEventStatus(BAdrEventStatusEnum.make((currentEventStatus.string()).toLowerCase()));

      // Op mode and currentTime are read only when an EventStatus element is present.
      this.parseOpModeSchedule(simpleDR, model);
    }
  }

  /**
   * This method searches the program 
   *
   */
  private final BAdrProgram getProgram(String programName){
    // Case-insensitive search that leaves all marks as they are; returns the first match or null
    // when there are no programs or no match.
    BAdrProgram program = null;

    BAdrDeviceExt tempExt = this.getPrograms();
    BAdrProgram[] tempPrograms  =(BAdrProgram[])tempExt.getChildren(BAdrProgram.class);

    if((tempPrograms != null) && (tempPrograms.length>0)){
      for(int i=0;i<tempPrograms.length;i++){
        if((tempPrograms[i]).getProgramName().equalsIgnoreCase(programName)){
          return tempPrograms[i];
        }
      }			  
    }else{
      return program;
    }
    return program;
  }

  /**
   * Returns the boolean flag for event status
   *
   */
  public boolean hasEvents() {
    // True from construction; set false only when a manual-mode element has no active op mode, and
    // true again whenever an Auto-DR element is parsed.
    return mHasEvents;
  }

  /**
   * Sets the boolean flag for event status
   *
   */
  public void setHasEvents(boolean v) {
    mHasEvents = v;
  }

  /**
   * This method looks for an already existing program, simple iteration
   * through all the programs under this devices and if already exists that 
   * program is made parsedAlready. If not the program is marked for deletion
   * at the end of this poll cycle.
   *
   * @param programName String name of the program to be found
   */
  public BAdrProgram getProgramAndMarkForDeletionIfNotPresent(String programName){

    // Walks every program without an early return so all unseen programs are marked in one pass;
    // the match is unmarked and flagged parsed. Example: reply order B then A, and B's lookup
    // marks A, but A's own lookup clears that mark. With duplicate names, the last match is
    // returned.
    BAdrProgram program = null;

    BAdrDeviceExt tempExt = this.getPrograms();
    BAdrProgram[] tempPrograms  =(BAdrProgram[])tempExt.getChildren(BAdrProgram.class);

    if((tempPrograms != null) && (tempPrograms.length>0)){

      this.logAdrDebug.trace(unescape(this.getName())+"::program mark for deletion,programs.length ::"+tempPrograms.length);
      this.logAdrDebug.trace(unescape(this.getName())+"::searched program:: "+programName);		    

      for(int i=0; i<tempPrograms.length; i++){
        this.logAdrDebug.trace(unescape(this.getName())+"::looped progName:: "+tempPrograms[i].getProgramName());

        if((tempPrograms[i]).getProgramName().equalsIgnoreCase(programName)){
          tempPrograms[i].setMarkedForDeletion(false);	
          tempPrograms[i].setParsedAlready(true);
          program = tempPrograms[i];
        }else{
          // A program already parsed this cycle is never marked again, which protects programs
          // found earlier in the same reply.
          if(!(tempPrograms[i]).getParsedAlready()){//Always mark for deletion if not parsedAlready
            (tempPrograms[i]).setMarkedForDeletion(true);		    
          }
        }

        this.logAdrDebug.trace(unescape(this.getName())+"::program-"+tempPrograms[i].getName()+", marked for deletion::"+
            tempPrograms[i].getMarkedForDeletion()+" , parsed already::"+
            tempPrograms[i].getParsedAlready());
      }
    }else{
      return program;
    }	
    return program;
  }

  /**
   * This method writes the operation mode schedules to the model
   *
   */
  private final void parseOpModeSchedule(XElem simpleDR, BAdrEvent model){

    // Schedules are removed first so none from the previous cycle remain, even when caching is
    // off.
    model.getOpModeSchedules().removeAll();

    XElem opModeOnEvent = simpleDR.elem("OperationModeValue");
    if(opModeOnEvent != null){
      // A present op-mode value also reports the device ok through pingOk(), which clears an
      // earlier fault from a failed ping or poll.
      model.setOpModeValue(BAdrOperationModeValueEnum.make((opModeOnEvent.string()).toLowerCase()));

      if((model.getEventInfo()).equalsIgnoreCase("")){
        model.setEventInfo("OPMODE_VALUE");
      }else{
        model.setEventInfo(model.getEventInfo()+",OPMODE_VALUE");
      }
      pingOk();
    }else{
      this.logAdrPoll.error(unescape(this.getName())+"::Cannot call readOK on proxy point. Op Mode value XML tag is null");
    }

    XElem currTime = simpleDR.elem("currentTime");
    // currentTime is the offset that parseEventInfoInstances uses to pick values; if missing it
    // keeps the earlier value, and if not numeric the exception reaches parseEventInfoWithXParser
    // and faults the active-event points.
    if(currTime != null){
      model.setCurrentTime(Double.parseDouble(currTime.string().trim()));
    }else{
      this.logAdrPoll.error(unescape(this.getName())+"::Simple DR Mode Data: Current time field is null");
    }

    if(this.getEnableCache()){
      XElem opModXElem = simpleDR.elem("operationModeSchedule");
      if(opModXElem != null){
        XElem[] modeSlots = opModXElem.elems("modeSlot");

        if(modeSlots != null){
          for(int i=0;i<modeSlots.length;i++){

            XElem opMode = modeSlots[i].elem("OperationModeValue");
            XElem modeTimeSlot = modeSlots[i].elem("modeTimeSlot");

            // Only slots with both an op mode and a time slot become Schedule<i> children, added
            // transient so they are not persisted; a non-integer time slot throws.
            if(opMode != null && modeTimeSlot != null){
              String opModeofSlot = opMode.string();
              BAdrEventOpModeSchedule element = new BAdrEventOpModeSchedule();

              if(opModeofSlot !=null){
                element.setOpModeValue(BAdrOperationModeValueEnum.make((opModeofSlot.trim()).toLowerCase()));
                element.setModeTimeOffset(Integer.parseInt(modeTimeSlot.string().trim()));
                
                model.getOpModeSchedules().add("Schedule"+(i), element, Flags.TRANSIENT);
                
              }
            }
          }
        }
      }  
    }else{
      model.getOpModeSchedules().removeAll();
    }
  }

  /**
   * This method probes the Programs/Events collection to determine existence
   * of an already modeled event and returns it
   *
   * @param addedProgram BAdrProgram under which the eventId is searched
   * @param eventId String id of the event to be searched
   */
  private final BAdrEvent getEventAlreadyModeled(BAdrProgram addedProgram, String eventId){
    // Walks every event the same way as the program search: the match is flagged parsed and
    // unmarked, and every other event not yet parsed this cycle is marked; it returns the last
    // match, or null for a null or empty program.
    BAdrEvent addedButNotParsedAlready = null;
    if(addedProgram != null){
      BAdrEvent addedEvent[] = (BAdrEvent[])addedProgram.getChildren(BAdrEvent.class);
      if(addedEvent != null && addedEvent.length>0){
        for(int i=0;i<addedEvent.length;i++){
          if(((addedEvent[i]).getEventIdentifier()).equalsIgnoreCase(eventId)){
            addedButNotParsedAlready = addedEvent[i];
            (addedEvent[i]).parsedAlready = true;
            (addedEvent[i]).markedForDeletion = false;
          }else{
            if(!addedEvent[i].parsedAlready){
              addedEvent[i].markedForDeletion = true;
            }
          }
        }
      }else{
        return addedButNotParsedAlready;
      }
    }
    return addedButNotParsedAlready;
  }

  /**
   * This method implements BIBasicPollable.
   */
  public void doPing() {

    // Pinging a stopped device does nothing; otherwise the client is rebuilt or reinitialized the
    // same way as in poll(), so pings use the current URL and credentials.
    if(!this.isRunning())
    {
      return;
    }

    this.logAdrPoll.trace(unescape(this.getName())+"::Ping DRAS Server"); 

    if(this.mRESTClient == null){
      this.mRESTClient = new AdrRestUtility(this, this.getUserName(), this.getPassword().getString(), this.getRestUrl());
    }else{
      this.mRESTClient.reInitialize(this.getUserName(), this.getPassword().getString(), this.getRestUrl());
    }
    this.executePing();
  }

  /**
   * This method executes the ping operation against the Adr device.
   */
  public void executePing(){

    try{
      // Any non-null reply counts as success; its content is not parsed, so modeled programs and
      // events are left as they are.
      XElem root = this.getRestClient().connectToServer();
      if(root != null){
        this.pingOk(); 
      }else{
        this.logAdrComm.trace(unescape(this.getName())+"::Device Ping failed-"+this.getRestClient().getErrorString());
        this.pingFail(this.getRestClient().getErrorString());
      }
      return;
    }catch(Exception e){
      this.logAdrComm.error(unescape(this.getName())+"::doPing() got into exception ", e);
      this.pingFail(this.getRestClient().getErrorString());
      return;
    }
  }

  protected IFuture postPing() {
    // Queues an Invocation of the ping action through the network's postAsync instead of running
    // it in the caller's thread.
    return this.getAdrNetwork().postAsync(new Invocation(this, ping, null, null));
  }

  public boolean isDeviceOk()
  {
    // The device counts as ok only when it is not down, not in fatal fault and not disabled;
    // poll() checks this before each cycle.
    return !this.isDown() && !this.isFatalFault() && !this.isDisabled();
  }

  public boolean isDeviceUnhealthy()
  {
    return !this.isDeviceOk();
  }

  /**
   * Returns boolean flag to indicate polling in progress or not
   */
  public boolean getIsPollInProgress(){
    // Reads and writes share mPollingProgressSync so the flag is seen consistently across the
    // scheduler and other threads.
    synchronized(mPollingProgressSync) {
      return this.mIsPollInProgress;
    }
  }

  /**
   * Sets the boolean flag indicating start of end of polling
   *
   * @param progressState boolean signifying polling start=true or polling end = false
   */
  public void setIsPollInProgress(boolean progressState){
    synchronized(mPollingProgressSync) {
      this.mIsPollInProgress = progressState;
    }
  }

  /**
   * Builds the event state confirmation message sent to the DRAS server.
   */
  public StringBuffer createResponse(boolean isOpedRightNow, String drasClientID,
      String eventIdentifier,
      String eventModNumber, String eventStateID,
      String currentTime,
      String operationModeValue){

    // Builds the eventStateConfirmation XML by concatenating strings; optInStatus is the negation
    // of isOpedRightNow, so parse's false gives optInStatus="true", programName is a fixed text
    // and schemaVersion is empty.
    StringBuffer buffer = new StringBuffer();

    buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    buffer.append("<p:eventStateConfirmation currentTime=\""+currentTime+"\" drasClientID=\""+drasClientID+"\"");
    buffer.append(" eventIdentifier=\""+eventIdentifier+"\" eventModNumber=\""+eventModNumber+"\" eventStateID=\""+eventStateID+"\"");
    buffer.append(" operationModeValue=\""+operationModeValue+"\" optInStatus=\""+(!(isOpedRightNow))+"\" programName=\""+"Niagara"+"\"");				    
    buffer.append(" schemaVersion=\""+""+"\" xmlns:p=\"urn:EventState\"");
    buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    buffer.append(" xsi:schemaLocation=\"urn:EventState EventState.xsd \">");
    buffer.append("</p:eventStateConfirmation>");
    return buffer;
  }

  /**
   * Falls back to the raw string if SlotPath.escape throws, so callers always receive a string to
   * use as a slot name.
   */
  static String escape(String v)
  {
    String result;
    try
    {
      result = SlotPath.escape(v);
    } catch(Exception e)
    {
      result = v;
    }
    return result;
  }

  /**
   * Same fallback for unescape, used mainly to show slot names readably in log messages.
   */
  static String unescape(String v)
  {
    String result;
    try
    {
      result = SlotPath.unescape(v);
    } catch(Exception e)
    {
      result = v;
    }
    return result;
  }

  /**
   * Called from the constructor to set instance defaults: hasEvents starts true, no poll is in
   * progress, manual mode is off and the HTTP code starts at HTTP_OK (200).
   */
  private final void initFields() {
	  
    mHasEvents = true;

    toContinue = true;

    logAdrPoll = Log.getLog("AdrPoll");
    logAdrComm = Log.getLog("AdrComm");
    logAdrDebug = Log.getLog("AdrDebug");
    logAdrEventsCache = Log.getLog("AdrCache");

    mIsPollInProgress = false;
    mPollingProgressSync = new Object();
    mManualConfigSet = false;
    mHttpErrorCode = HttpURLConnection.HTTP_OK;
    dummy = 0;
  }
  
  public BAdrDevice() {
      
	  initFields();
  }
  
  /*---------------------------------------------------------
  Instance Data
  ---------------------------------------------------------*/
  AdrRestUtility mRESTClient;

  /**
   * Separate named logs for polling, communication, debugging and cache handling, so each can be
   * traced on its own.
   */
  Log logAdrPoll;
  Log logAdrComm;
  Log logAdrDebug;
  Log logAdrEventsCache;

  private boolean mHasEvents;
  public boolean toContinue;

  private boolean mIsPollInProgress;
  /**
   * Lock object used only by the poll-in-progress getter and setter.
   */
  private Object mPollingProgressSync;

  /**
   * Set by a manual-mode element or by a negative currentTime on an active event; while set,
   * fillActiveEventInfo writes the op-mode point even outside the active period.
   */
  private boolean mManualConfigSet;
  public int mHttpErrorCode;

  public int dummy;

  /*---------------------------------------------------------
   Static Data
   ---------------------------------------------------------*/


  /**
   * Facets used to show milliseconds in the last poll time
   **/
  static BFacets timeFacets = BFacets.make("showMilliseconds", true);

  /*---------------------------------------------------------
   Global Type
   ---------------------------------------------------------*/
  //Type
  public static final Type TYPE = Sys.loadType(BAdrDevice.class);

}
