/*
 * Checks the network's licence gate, working events from cache for unhealthy devices, and the
 * lifecycle of the event monitoring thread, against a DrasFixture server. setUp sets a one-second
 * work-on-cache period before any test runs. start() without a licence ends in a fatal fault, so
 * tests that need a network running past the gate call started() and stopped() directly. tearDown
 * stops the network before the server closes.
 */
package com.tridium.adr;

import static com.tridium.adr.DrasFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tridium.adr.enums.BAdrOperationModeValueEnum;
import com.tridium.adr.program.BAdrEvent;
import com.tridium.adr.program.BAdrProgram;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BRelTime;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The licence gate, work on cache and the monitor thread. */
class NetworkTest
{
  DrasFixture dras;
  BAdrNetwork network;

  @BeforeEach
  void setUp() throws Exception
  {
    dras = new DrasFixture();
    network = new BAdrNetwork();
    network.setWorkOnCacheFrequency(BRelTime.make(1000));
  }

  @AfterEach
  void tearDown() throws Exception
  {
    network.stop();
    dras.close();
  }

  @Test
  void startIsGatedByTheLicenceAndStartedRunsBehindIt() throws Exception
  {
    dras.write(state("P1", "E1", simple("FAR", "NORMAL", -300, "") + smart(300, 900, "")));
    BAdrDevice device = dras.device(network, "dev");
    network.start();
    // An unlicensed start is a fatal fault with an Unlicensed: cause and leaves the device not OK,
    // so a poll sends no confirmation and models no program.
    assertTrue(network.isFatalFault());
    assertTrue(network.getFaultCause().startsWith("Unlicensed: "), network.getFaultCause());
    assertFalse(device.isDeviceOk());
    device.poll();
    assertTrue(dras.server.getConfirmations().isEmpty());
    assertEquals(0, device.getPrograms().getChildren(BAdrProgram.class).length);

    BAdrNetwork gated = new BAdrNetwork();
    gated.pingFail("before");
    // Calling started() directly skips the gate; with work on cache off it clears the earlier
    // pingFail and starts no monitor thread.
    gated.started();
    assertFalse(gated.isDown());
    assertNull(gated.eventMonitoringThread);

    // With work on cache on, started() starts the monitor thread, and stopped() ends it.
    gated.setWorkOnCacheEnabled(true);
    gated.started();
    assertTrue(gated.eventMonitoringThread.isAlive());
    gated.stopped();
  }

  @Test
  void monitorEventsWorksUnhealthyDevicesFromTheirCache() throws Exception
  {
    network.setWorkOnCacheEnabled(true);
    // P1/E1 is active with opmode MODERATE, a schedule of NORMAL at 0 s and HIGH at 60 s, a start
    // 90 s ago and prices 0.1 at 0 s and 0.25 at 60 s; P2/E2 ended a minute ago.
    dras.write(state("P1", "E1", simple("ACTIVE", "MODERATE", 30, "<p:operationModeSchedule>" + slot("NORMAL", 0)
        + slot("HIGH", 60) + "</p:operationModeSchedule>") + smart(-90, 600, info("PRICE_ABSOLUTE", "0.1", "0", "0.25", "60"))),
      state("P2", "E2", simple("ACTIVE", "NORMAL", 540, "") + smart(-600, -60, "")));
    BAdrDevice healthy = dras.device(network, "healthy");
    // Fifty unconfigured devices and one device inside a folder make monitorEvents walk folders
    // and pass over devices that never polled.
    for (int i = 0; i < 50; i++) network.add("idle" + i, new BAdrDevice());
    BAdrDeviceFolder folder = new BAdrDeviceFolder();
    network.add("folder", folder);
    BAdrDevice cached = new BAdrDevice();
    folder.add("cached", cached);
    // cached copies healthy's settings, so both poll the same server and cache the same events.
    cached.setRestUrl(healthy.getRestUrl());
    cached.setAcknowledgementURL(healthy.getAcknowledgementURL());
    cached.setUserName(USER);
    cached.setPassword(healthy.getPassword());
    for (BAdrDevice d : new BAdrDevice[] { healthy, cached })
    {
      d.setEnableCache(true);
      d.start();
      d.poll();
    }
    // A live poll picks values by the server's currentTime of 30 s, which is past offset 0 but not
    // 60, giving 0.1.
    assertEquals(0.1, cached.getActiveEvent().getPriceAbsolute().getOut().getValue());
    cached.stop();
    // Nothing listens on port 1, so the next poll fails; with the cache enabled the device becomes
    // unhealthy and keeps its programs.
    cached.setRestUrl("https://localhost:1/RestClientWS/rest2");
    cached.start();
    cached.poll();
    assertTrue(cached.isDeviceUnhealthy());

    // One monitor pass works from the clock instead: 90 s after start, the 60 s schedule slot
    // gives HIGH and the 60 s price gives 0.25, and the ended E2 is dropped from P2.
    network.monitorEvents();
    BAdrProgram p1 = (BAdrProgram)cached.getPrograms().get("P1");
    assertEquals(BAdrOperationModeValueEnum.high, ((BAdrEvent)p1.get("E1")).getOpModeValue());
    assertEquals(BAdrOperationModeValueEnum.high, cached.getActiveEvent().getOpModeValue().getEnum());
    assertEquals(0.25, cached.getActiveEvent().getPriceAbsolute().getOut().getValue());
    assertEquals(0, ((BAdrProgram)cached.getPrograms().get("P2")).getChildren(BAdrEvent.class).length);
    // A second pass removes P2 once it has no events left.
    network.monitorEvents();
    assertNull(cached.getPrograms().get("P2"));

    // monitorEvents leaves the healthy device alone: it keeps the server's MODERATE and its P2.
    BAdrProgram healthyP1 = (BAdrProgram)healthy.getPrograms().get("P1");
    assertEquals(BAdrOperationModeValueEnum.moderate, ((BAdrEvent)healthyP1.get("E1")).getOpModeValue());
    assertNotNull(healthy.getPrograms().get("P2"));
    healthy.stop();
    cached.stop();
  }

  @Test
  void monitorThreadFollowsTheActionAndTheSettings() throws Exception
  {
    network.start();
    assertNull(network.eventMonitoringThread);
    // After a plain start there is no monitor thread until resetMonitorThread(TRUE) creates one;
    // FALSE then ends it.
    network.resetMonitorThread(BBoolean.TRUE);
    Thread first = network.eventMonitoringThread;
    assertTrue(first.isAlive());
    network.resetMonitorThread(BBoolean.FALSE);
    await(() -> !first.isAlive());
    assertFalse(first.isAlive());

    // Each change of workOnCacheEnabled on a running network starts or ends a new thread, and
    // stopping the network ends it too.
    network.setWorkOnCacheEnabled(true);
    Thread second = network.eventMonitoringThread;
    assertTrue(second.isAlive());
    network.setWorkOnCacheEnabled(false);
    await(() -> !second.isAlive());
    assertFalse(second.isAlive());

    network.setWorkOnCacheEnabled(true);
    Thread third = network.eventMonitoringThread;
    network.stop();
    await(() -> !third.isAlive());
    assertFalse(third.isAlive());
  }
}
