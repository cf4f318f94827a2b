/*
 * Runs a local DRAS server on a free port with fixed credentials and gives it the path of a
 * temporary XML file of event states, which tests build from small string helpers. A test composes
 * state with simple, slot, smart and info, passes the result to write, then polls; rewriting the
 * file between polls is how tests change what the server answers. Every time in the XML is
 * computed from the clock when the string is built, so offsets are relative to that moment, not to
 * the poll.
 */
package com.tridium.adr;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.util.function.BooleanSupplier;

import javax.baja.security.BPassword;

import dras.DrasServer;

/** A DRAS stand-in on port 0 serving an event file that the test writes, with times relative to now. */
final class DrasFixture implements AutoCloseable
{
  static final String USER = "client";
  static final String PASSWORD = "secret";

  DrasFixture() throws Exception
  {
    file = Files.createTempFile("events", ".xml");
    // An empty listOfEventState is written before the server starts, so the file is valid XML from
    // the first request.
    write();
    // Port 0 lets the system pick a free port. The keystore is the file named by
    // javax.net.ssl.trustStore when that property is set, otherwise target/dras-keystore.p12.
    server = new DrasServer(0, USER, PASSWORD, file,
      Paths.get(System.getProperty("javax.net.ssl.trustStore", "target/dras-keystore.p12"))).start();
  }

  void write(String... states) throws Exception
  {
    Files.writeString(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<p:listOfEventState xmlns:p=\"urn:EventState\">"
      + String.join("", states) + "</p:listOfEventState>");
  }

  /** An eventStates element; start and end are seconds from now, body holds simple or smart data. */
  static String state(String program, String id, String body)
  {
    // Every attribute other than program and id is fixed (mod number 3, state id 42, client1, test
    // event true), and PollTest asserts these values.
    return "<p:eventStates programName=\"" + program + "\" eventIdentifier=\"" + id + "\" eventModNumber=\"3\""
      + " eventStateID=\"42\" drasClientID=\"client1\" schemaVersion=\"1.0\" drasName=\"dras1\" testEvent=\"true\""
      + " offLine=\"false\">" + body + "</p:eventStates>";
  }

  /**
   * currentTime is a double, so 30 is written as 30.0.
   */
  static String simple(String status, String opMode, double currentTime, String schedule)
  {
    return "<p:simpleDRModeData><p:EventStatus>" + status + "</p:EventStatus><p:OperationModeValue>" + opMode
      + "</p:OperationModeValue><p:currentTime>" + currentTime + "</p:currentTime>" + schedule + "</p:simpleDRModeData>";
  }

  static String slot(String opMode, int offset)
  {
    return "<p:modeSlot><p:OperationModeValue>" + opMode + "</p:OperationModeValue><p:modeTimeSlot>" + offset
      + "</p:modeTimeSlot></p:modeSlot>";
  }

  static String smart(long startSec, long endSec, String instances)
  {
    // notificationTime is always 60 s before startTime; smart(300, 900, "") gives start now+300 s,
    // end now+900 s and notification now+240 s, each from its own now() call.
    return "<p:drEventData><p:notificationTime>" + at(startSec - 60) + "</p:notificationTime><p:startTime>" + at(startSec)
      + "</p:startTime><p:endTime>" + at(endSec) + "</p:endTime>" + instances + "</p:drEventData>";
  }

  /** An eventInfoInstances element; values alternate value and offset. */
  static String info(String typeId, String... valueOffsets)
  {
    StringBuilder b = new StringBuilder("<p:eventInfoInstances><p:eventInfoTypeID>" + typeId
      + "</p:eventInfoTypeID><p:eventInfoName>" + typeId.toLowerCase() + "</p:eventInfoName>");
    // Arguments are taken in pairs, value then offset: ("0.1","0","0.25","60") gives 0.1 at 0 s
    // and 0.25 at 60 s. An odd count throws ArrayIndexOutOfBoundsException on the last pair.
    for (int i = 0; i < valueOffsets.length; i += 2)
      b.append("<p:eventInfoValues><p:value>").append(valueOffsets[i]).append("</p:value><p:timeOffset>")
        .append(valueOffsets[i + 1]).append("</p:timeOffset></p:eventInfoValues>");
    return b.append("</p:eventInfoInstances>").toString();
  }

  static String at(long secondsFromNow) { return OffsetDateTime.now().plusSeconds(secondsFromNow).toString(); }

  /** A device named name under the network, pointed at this server. */
  BAdrDevice device(BAdrNetwork network, String name)
  {
    BAdrDevice d = new BAdrDevice();
    d.setRestUrl(server.getRestUrl());
    // The acknowledgement URL is derived from restUrl with the module's own helper, so fixture
    // devices match what a running device derives.
    d.setAcknowledgementURL(AdrRestUtility.formAckURL(server.getRestUrl()));
    d.setUserName(USER);
    d.setPassword(BPassword.make(PASSWORD));
    network.add(name, d);
    return d;
  }

  static void await(BooleanSupplier condition) throws InterruptedException
  {
    // Waits up to five seconds in 20 ms steps and returns quietly on timeout, so each caller
    // follows it with its own assertion.
    long end = System.currentTimeMillis() + 5000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(20);
  }

  public void close() throws Exception
  {
    server.stop();
    Files.deleteIfExists(file);
  }

  final Path file;
  final DrasServer server;
}
