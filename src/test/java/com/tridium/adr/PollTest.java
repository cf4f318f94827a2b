/*
 * Polls the DRAS server from DrasFixture with a started device and checks how each response is
 * modelled. Each programName becomes a program holding one event per eventIdentifier, and every
 * event is confirmed to the server. Info values fill the active-event points, manual mode is
 * handled, and the cache keeps schedules and info values only when enabled. Failures show as a
 * down device or as faulted points. The device is started in setUp while its network is never
 * started, so polling here runs without the network's licence gate. Each test writes the event
 * file, calls poll and reads the component tree straight away, with no waiting.
 */
package com.tridium.adr;

import static com.tridium.adr.DrasFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tridium.adr.components.BAdrEventInfoInstance;
import com.tridium.adr.components.BAdrEventInfoValue;
import com.tridium.adr.components.BAdrEventOpModeSchedule;
import com.tridium.adr.enums.BAdrEventStatusEnum;
import com.tridium.adr.enums.BAdrLoadLevelEnum;
import com.tridium.adr.enums.BAdrOperationModeValueEnum;
import com.tridium.adr.program.BAdrActiveEvent;
import com.tridium.adr.program.BAdrEvent;
import com.tridium.adr.program.BAdrProgram;

import java.net.ServerSocket;

import javax.baja.security.BPassword;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A device started behind the licence gate polls the DRAS stand-in. */
class PollTest
{
  DrasFixture dras;
  BAdrNetwork network;
  BAdrDevice device;

  @BeforeEach
  void setUp() throws Exception
  {
    dras = new DrasFixture();
    network = new BAdrNetwork();
    device = dras.device(network, "dev");
    device.start();
  }

  @AfterEach
  void tearDown() throws Exception
  {
    device.stop();
    dras.close();
  }

  BAdrEvent event(String program, String id)
  {
    // Returns null when either the program or the event is missing, so tests can assert removal
    // with one call.
    BAdrProgram p = (BAdrProgram)device.getPrograms().get(program);
    return p == null ? null : (BAdrEvent)p.get(id);
  }

  @Test
  void pollModelsProgramsAndEventsAndRemovesThoseGone() throws Exception
  {
    // P1 holds E1, and P2 holds E2 and E3, so the poll builds two programs and P2 gets two events.
    dras.write(state("P1", "E1", simple("FAR", "NORMAL", -300, "") + smart(300, 900, "")),
      state("P2", "E2", simple("NEAR", "MODERATE", -60, "") + smart(60, 600, info("PRICE_ABSOLUTE", "0.5", "0"))),
      state("P2", "E3", simple("FAR", "HIGH", -600, "") + smart(600, 1200, "")));
    device.poll();

    assertEquals(2, device.getPrograms().getChildren(BAdrProgram.class).length);
    assertEquals(2, ((BAdrProgram)device.getPrograms().get("P2")).getChildren(BAdrEvent.class).length);
    BAdrEvent e2 = event("P2", "E2");
    assertEquals("P2", e2.getProgramName());
    assertEquals("E2", e2.getEventIdentifier());
    // 3, 42, client1, 1.0, dras1, testEvent true and offLine false are the fixed attributes
    // written by DrasFixture.state.
    assertEquals(3, e2.getEventModNumber());
    assertEquals(42, e2.getEventStateId());
    assertEquals("client1", e2.getDrasClientID());
    assertEquals("1.0", e2.getSchemaVersion());
    assertEquals("dras1", e2.getDrasName());
    assertTrue(e2.getTestEvent());
    assertFalse(e2.getOffline());
    assertEquals(BAdrEventStatusEnum.near, e2.getEventStatus());
    assertEquals(BAdrOperationModeValueEnum.moderate, e2.getOpModeValue());
    // currentTime is copied as sent, here -60; it is not derived from the clock.
    assertEquals(-60, e2.getCurrentTime());
    // Times are checked against now with a two-second tolerance, since the fixture computed them
    // when the file was written.
    assertEquals(60, (e2.getStartTime().getMillis() - System.currentTimeMillis()) / 1000.0, 2);
    assertEquals(600, (e2.getEndTime().getMillis() - System.currentTimeMillis()) / 1000.0, 2);
    assertEquals(e2.getStartTime().getMillis() - 60000, e2.getNotificationTime().getMillis());
    // eventInfo lists OPMODE_VALUE first, then each info type ID found in the event, in order.
    assertEquals("OPMODE_VALUE,PRICE_ABSOLUTE", e2.getEventInfo());
    assertFalse(device.getLastPollTime().isEmpty());
    assertFalse(device.isDown());

    // Writing only P2/E2 and polling again removes the whole P1 program and removes E3 from P2,
    // keeping E2.
    dras.write(state("P2", "E2", simple("NEAR", "MODERATE", -60, "") + smart(60, 600, "")));
    device.poll();
    assertNull(device.getPrograms().get("P1"));
    assertNotNull(event("P2", "E2"));
    assertNull(event("P2", "E3"));
  }

  @Test
  void eachEventIsConfirmedToTheServer() throws Exception
  {
    dras.write(state("P1", "E1", simple("FAR", "NORMAL", -300, "") + smart(300, 900, "")),
      state("P1", "E2", simple("FAR", "NORMAL", -300, "") + smart(300, 900, "")));
    device.poll();

    // One confirmation is sent per event per poll, in file order, and each SUCCESS result is
    // stored on its event.
    assertEquals(2, dras.server.getConfirmations().size());
    assertTrue(dras.server.getConfirmations().get(0).contains("eventIdentifier=\"E1\""));
    assertTrue(dras.server.getConfirmations().get(1).contains("eventIdentifier=\"E2\""));
    assertEquals("SUCCESS", event("P1", "E1").getEventConfirmation());
    assertEquals("SUCCESS", event("P1", "E2").getEventConfirmation());
  }

  @Test
  void activeEventFillsPointsFromValuesAtCurrentTime() throws Exception
  {
    // Prices are 0.1 at 0 s, 0.25 at 60 s and 0.4 at 300 s; with currentTime 90 the latest offset
    // not after 90 is 60, giving 0.25. Load level and grid reliability start at 0 s.
    String data = smart(-90, 600, info("PRICE_ABSOLUTE", "0.1", "0", "0.25", "60", "0.4", "300")
      + info("LOAD_LEVEL", "moderate", "0") + info("GRID_RELIABILITY", "80", "0"));
    dras.write(state("P1", "E1", simple("ACTIVE", "HIGH", 90, "") + data));
    device.poll();

    BAdrActiveEvent active = device.getActiveEvent();
    assertEquals("E1", active.getEventId());
    assertEquals("P1", active.getProgramName());
    assertEquals(event("P1", "E1").getStartTime(), active.getEventStartTime());
    assertEquals(event("P1", "E1").getEndTime(), active.getEventEndTime());
    assertEquals("OPMODE_VALUE,PRICE_ABSOLUTE,LOAD_LEVEL,GRID_RELIABILITY", device.getEventInfo());
    assertEquals(0.25, active.getPriceAbsolute().getOut().getValue());
    assertTrue(active.getPriceAbsolute().getOut().getStatus().isOk());
    assertEquals(BAdrLoadLevelEnum.moderate, active.getLoadLevel().getOut().getEnum());
    assertEquals(80, active.getGridReliability().getOut().getValue());
    assertEquals(BAdrOperationModeValueEnum.high, active.getOpModeValue().getOut().getEnum());
    // Info types absent from the event leave their points with null status, not fault.
    assertTrue(active.getPriceRelative().getOut().getStatus().isNull());
    assertTrue(active.getLoadAmount().getOut().getStatus().isNull());

    // The only value left is a load level at 120 s; with currentTime 90 it has not started, so
    // load level goes null, and price, no longer sent, goes null too.
    dras.write(state("P1", "E1", simple("ACTIVE", "HIGH", 90, "") + smart(-90, 600, info("LOAD_LEVEL", "high", "120"))));
    device.poll();
    assertTrue(active.getPriceAbsolute().getOut().getStatus().isNull());
    assertTrue(active.getLoadLevel().getOut().getStatus().isNull());

    // Status FAR means no active event: the id is cleared, the start time goes null and every
    // point goes null, whatever data is sent.
    dras.write(state("P1", "E1", simple("FAR", "HIGH", 90, "") + data));
    device.poll();
    assertEquals("", active.getEventId());
    assertTrue(active.getEventStartTime().isNull());
    assertTrue(active.getPriceAbsolute().getOut().getStatus().isNull());
    assertTrue(active.getOpModeValue().getOut().getStatus().isNull());
  }

  @Test
  void manualModeClearsProgramsAndWritesOpMode() throws Exception
  {
    dras.write(state("P1", "E1", simple("FAR", "NORMAL", -300, "") + smart(300, 900, "")));
    device.poll();
    assertNotNull(event("P1", "E1"));

    // An event state with empty program and id and currentTime -1 is manual mode: all programs are
    // cleared and HIGH is written to the opmode point with ok status.
    dras.write(state("", "", simple("ACTIVE", "HIGH", -1, "")));
    device.poll();
    assertEquals(0, device.getPrograms().getChildren(BAdrProgram.class).length);
    BStatusEnum out = device.getActiveEvent().getOpModeValue().getOut();
    assertEquals(BAdrOperationModeValueEnum.high, out.getEnum());
    assertTrue(out.getStatus().isOk());
  }

  @Test
  void cacheKeepsSchedulesAndInfoValuesOnlyWhenEnabled() throws Exception
  {
    String body = simple("ACTIVE", "HIGH", 90, "<p:operationModeSchedule>" + slot("NORMAL", 0) + slot("HIGH", 60)
      + "</p:operationModeSchedule>") + smart(-90, 600, info("PRICE_ABSOLUTE", "0.1", "0", "0.25", "60"));
    dras.write(state("P1", "E1", body));
    device.poll();
    BAdrEvent e = event("P1", "E1");
    // With the cache off, the event keeps neither schedules nor info instances.
    assertEquals(0, e.getOpModeSchedules().getChildren(BAdrEventOpModeSchedule.class).length);
    assertEquals(0, e.getEventInfoInstances().getChildren(BAdrEventInfoInstance.class).length);

    // e was fetched before this poll and is filled afterwards, so a repeated event is updated in
    // place, not replaced.
    device.setEnableCache(true);
    device.poll();
    BAdrEventOpModeSchedule[] slots = e.getOpModeSchedules().getChildren(BAdrEventOpModeSchedule.class);
    assertEquals(2, slots.length);
    assertEquals(BAdrOperationModeValueEnum.high, slots[1].getOpModeValue());
    // Slot 1 is HIGH at a 60 s offset; values[1] is 0.25 at 60 s, kept as text.
    assertEquals(60, slots[1].getModeTimeOffset());
    BAdrEventInfoInstance[] instances = e.getEventInfoInstances().getChildren(BAdrEventInfoInstance.class);
    assertEquals(1, instances.length);
    assertEquals("PRICE_ABSOLUTE", instances[0].getEventInfoTypeID());
    BAdrEventInfoValue[] values = instances[0].getChildren(BAdrEventInfoValue.class);
    assertEquals("0.25", values[1].getValue());
    assertEquals(60, values[1].getTimeOffset());

    // Turning the cache off empties both lists again on the next poll.
    device.setEnableCache(false);
    device.poll();
    assertEquals(0, e.getOpModeSchedules().getChildren(BAdrEventOpModeSchedule.class).length);
    assertEquals(0, e.getEventInfoInstances().getChildren(BAdrEventInfoInstance.class).length);
  }

  @Test
  void pollFailuresMarkDeviceDownOrPointsFailed() throws Exception
  {
    // Without programName the response cannot be modelled; the failure shows as fault status on
    // the active-event points.
    dras.write(state("P1", "E1", simple("FAR", "NORMAL", -300, "") + smart(300, 900, "")).replace("programName=\"P1\"", ""));
    device.poll();
    assertTrue(device.getActiveEvent().getOpModeValue().getOut().getStatus().isFault());
    assertTrue(device.getActiveEvent().getPriceAbsolute().getOut().getStatus().isFault());

    dras.write(state("P1", "E1", simple("FAR", "NORMAL", -300, "") + smart(300, 900, "")));
    device.poll();
    device.stop();
    // The password is changed while stopped; the next poll gets 401, the device goes down with the
    // HTTP error as its cause, and the program from the last good poll is kept.
    device.setPassword(BPassword.make("wrong"));
    device.start();
    device.poll();
    assertTrue(device.isDown());
    assertEquals("HttpError code:401 ;Unauthorized", device.getFaultCause());
    assertNotNull(event("P1", "E1"));

    int closedPort;
    // Binding port 0 and closing the socket gives a port that is most likely closed, so the
    // connection is refused and the fault cause is the ConnectException text.
    try (ServerSocket s = new ServerSocket(0)) { closedPort = s.getLocalPort(); }
    BAdrDevice unreachable = dras.device(network, "unreachable");
    unreachable.setRestUrl("https://localhost:" + closedPort + "/RestClientWS/rest2");
    unreachable.start();
    unreachable.poll();
    assertTrue(unreachable.isDown());
    assertTrue(unreachable.getFaultCause().startsWith("java.net.ConnectException"), unreachable.getFaultCause());
  }
}
