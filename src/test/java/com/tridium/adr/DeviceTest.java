/*
 * Drives a device against the local DRAS server from DrasFixture, which serves one active program
 * P1 with event E1. It checks four things: ping completes asynchronously, configuration changes
 * clear modelled data and ping only while the device runs, the network's poll scheduler polls
 * subscribed devices at their rate, and async requests ping only when a ping is aimed at a device.
 * Each test builds a fresh fixture, network and device in setUp. tearDown stops the device and the
 * scheduler before closing the server.
 */
package com.tridium.adr;

import static com.tridium.adr.DrasFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tridium.adr.program.BAdrProgram;
import com.tridium.adr.util.ExecuteAsyncRequest;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.security.BPassword;
import javax.baja.sys.BRelTime;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Ping, configuration change, poll scheduler and async requests. */
class DeviceTest
{
  DrasFixture dras;
  BAdrNetwork network;
  BAdrDevice device;

  @BeforeEach
  void setUp() throws Exception
  {
    dras = new DrasFixture();
    dras.write(state("P1", "E1", simple("ACTIVE", "HIGH", 30, "") + smart(-30, 600, "")));
    network = new BAdrNetwork();
    device = dras.device(network, "dev");
  }

  @AfterEach
  void tearDown() throws Exception
  {
    device.stop();
    network.getPollScheduler().stop();
    dras.close();
  }

  @Test
  void pingRunsOnTheNetworkWorker() throws Exception
  {
    device.start();
    // pingFail forces the device down first, so a later change to up can only come from the ping
    // reaching the server; await is needed because the ping finishes on another thread.
    device.pingFail("before");
    device.ping();
    await(() -> !device.isDown());
    assertFalse(device.isDown());
    assertEquals("", device.getFaultCause());

    device.stop();
    // The password is changed while the device is stopped, so the change itself does not ping; the
    // explicit ping afterwards gets the server's 401, whose text becomes the fault cause.
    device.setPassword(BPassword.make("wrong"));
    device.start();
    device.ping();
    await(device::isDown);
    assertEquals("HttpError code:401 ;Unauthorized", device.getFaultCause());
  }

  @Test
  void configurationChangeClearsAndPingsOnlyWhenRunning() throws Exception
  {
    // While stopped, setting restUrl leaves the acknowledgement URL empty, so it is only derived
    // on a running device.
    device.setAcknowledgementURL("");
    device.setRestUrl(dras.server.getRestUrl());
    assertEquals("", device.getAcknowledgementURL());

    device.start();
    device.poll();
    assertEquals("E1", device.getActiveEvent().getEventId());
    // Once running, setting restUrl, even to the same value, derives the restConfirm URL on the
    // same host and port and clears programs and the active event.
    device.setRestUrl(dras.server.getRestUrl());
    assertEquals("https://localhost:" + dras.server.getPort() + "/RestClientWS/restConfirm", device.getAcknowledgementURL());
    assertEquals(0, device.getPrograms().getChildren(BAdrProgram.class).length);
    assertEquals("", device.getActiveEvent().getEventId());
    device.pingFail("before");
    // The device was forced down just before, so coming back up proves a running configuration
    // change pings.
    device.setRestUrl(dras.server.getRestUrl() + "?x");
    await(() -> !device.isDown());
    assertFalse(device.isDown());

    device.poll();
    assertEquals(1, device.getPrograms().getChildren(BAdrProgram.class).length);
    // A wrong password clears the programs at once; the ping it triggers then ends in the 401
    // fault.
    device.setPassword(BPassword.make("wrong"));
    assertEquals(0, device.getPrograms().getChildren(BAdrProgram.class).length);
    await(device::isDown);
    assertEquals("HttpError code:401 ;Unauthorized", device.getFaultCause());
  }

  @Test
  void schedulerPollsSubscribedDevicesAtTheirRate() throws Exception
  {
    // A 100 ms fast rate with polling disabled: 400 ms is four periods, and zero confirmations
    // prove no poll ran.
    network.getPollScheduler().setFastRate(BRelTime.make(100));
    network.getPollScheduler().setPollEnabled(false);
    network.getPollScheduler().start();
    device.setPollFrequency(BPollFrequency.fast);
    device.start();
    Thread.sleep(400);
    assertEquals(0, dras.server.getConfirmations().size());

    network.getPollScheduler().setPollEnabled(true);
    // Each poll confirms the single event E1 once, so two confirmations need at least two
    // scheduled polls.
    await(() -> dras.server.getConfirmations().size() >= 2);
    assertEquals(1, device.getPrograms().getChildren(BAdrProgram.class).length);
    assertTrue(dras.server.getConfirmations().size() >= 2);

    device.stop();
    // Stopping the device also unsubscribes it from the scheduler.
    assertFalse(network.getPollScheduler().isSubscribed(device));
  }

  @Test
  void asyncRequestPingsOnlyForPingOnADevice() throws Exception
  {
    device.start();
    device.pingFail("before");
    // A ping aimed at the network and a resetMonitorThread aimed at the device must both be
    // ignored, so the device is still down 300 ms later.
    network.postAsync(new ExecuteAsyncRequest(network, BAdrDevice.ping));
    network.postAsync(new ExecuteAsyncRequest(device, BAdrNetwork.resetMonitorThread));
    Thread.sleep(300);
    assertTrue(device.isDown());
    network.postAsync(new ExecuteAsyncRequest(device, BAdrDevice.ping));
    await(() -> !device.isDown());
    assertFalse(device.isDown());
  }
}
