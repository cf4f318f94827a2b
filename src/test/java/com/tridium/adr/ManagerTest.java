/*
 * Opens manager views the way the host does: it takes a component's first agent, loads the
 * component into it and reads the model's row text. The tests check the device manager's columns
 * and its new command, and that the program and event managers only list rows. Components are
 * built in memory and never started, so no server is involved.
 */
package com.tridium.adr;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.adr.enums.BAdrEventStatusEnum;
import com.tridium.adr.program.BAdrEvent;
import com.tridium.adr.program.BAdrProgram;
import com.tridium.adr.ui.BAdrDeviceManager;

import java.util.List;

import javax.baja.security.BPassword;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.BAbstractManager;

import org.junit.jupiter.api.Test;

/** The manager views, opened through the component's agents as the host opens them. */
class ManagerTest
{
  static BAbstractManager open(BComponent c)
  {
    // Only the first agent is taken, so these tests depend on the manager being listed first for
    // each of these component types.
    BAbstractManager m = (BAbstractManager)c.getAgents(null).get(0).getInstance();
    m.load(c);
    return m;
  }

  static List<String> row(BAbstractManager m, int i)
  {
    return m.getModel().getRowText(m.getModel().getRows().get(i));
  }

  @Test
  void deviceManagerListsDevicesAndFoldersAndAddsDevices()
  {
    BAdrNetwork network = new BAdrNetwork();
    BAdrDevice dev = new BAdrDevice();
    dev.setRestUrl("https://dras.test/RestClientWS/rest2");
    dev.setUserName("client");
    dev.setPassword(BPassword.make("secret"));
    // The slot name dev$201 is displayed as "dev 1" in the first column, so the manager shows
    // names unescaped.
    network.add("dev$201", dev);
    network.add("dev2", new BAdrDevice());
    BAdrDeviceFolder folder = new BAdrDeviceFolder();
    network.add("folder", folder);

    BAbstractManager m = open(network);
    assertSame(network, ((BAdrDeviceManager)m).getNetwork());
    assertEquals(3, m.getModel().getRows().size());
    // Row 0 holds name, type, frozen child slots, restUrl, userName, the masked password, "true"
    // and an empty last cell; the folder row at index 2 fills only name and type.
    assertEquals(List.of("dev 1", "adr:AdrDevice", "activeEvent, programs", "https://dras.test/RestClientWS/rest2",
      "client", "******", "true", ""), row(m, 0));
    assertEquals(List.of("folder", "adr:AdrDeviceFolder", "", "", "", "", "", ""), row(m, 2));

    // A manager opened on a device folder still resolves the enclosing network.
    assertSame(network, ((BAdrDeviceManager)open(folder)).getNetwork());
    // The new command adds a device and a model row at once: 3 devices, 4 rows.
    m.getController().newCommand.invoke();
    assertEquals(3, network.getChildren(BAdrDevice.class).length);
    assertEquals(4, m.getModel().getRows().size());
  }

  @Test
  void programManagerListsProgramsWithoutNewOrEdit()
  {
    BAdrDevice dev = new BAdrDevice();
    new BAdrNetwork().add("dev", dev);
    for (String name : new String[] { "P1", "P2" })
    {
      BAdrProgram p = new BAdrProgram();
      p.setProgramName(name);
      dev.getPrograms().add(name, p);
    }
    BAbstractManager m = open(dev.getPrograms());
    // The first cell is the slot path from the top of the tree; the network has no parent, so the
    // path starts at /dev.
    assertEquals(List.of("/dev/programs/P2", "P2", "adr:AdrProgram"), row(m, 1));
    assertEquals(2, m.getModel().getRows().size());
    // An empty command list means neither new nor edit is offered.
    assertTrue(m.getController().getCommands().isEmpty());
  }

  @Test
  void eventManagerListsEventsWithoutNewOrEdit() throws Exception
  {
    BAdrProgram program = new BAdrProgram();
    for (String id : new String[] { "E1", "E2" })
    {
      BAdrEvent e = new BAdrEvent("P1", id, true);
      e.setStartTime(BAbsTime.make("2026-12-12T10:00:00-08:00"));
      e.setEndTime(BAbsTime.make("2026-12-12T11:00:00-08:00"));
      e.setEventStatus(BAdrEventStatusEnum.active);
      e.setEventInfo("OPMODE_VALUE");
      program.add(id, e);
    }
    BAbstractManager m = open(program);
    List<String> cells = row(m, 0);
    assertEquals(List.of("/E1", "E1", "adr:AdrEvent", "P1"), cells.subList(0, 4));
    // The start time cell is compared with BAbsTime's own text rather than a literal, so the check
    // does not depend on how times print.
    assertEquals(BAbsTime.make("2026-12-12T10:00:00-08:00").toString(), cells.get(4));
    assertEquals(List.of("active", "OPMODE_VALUE"), cells.subList(6, 8));
    assertEquals(2, m.getModel().getRows().size());
    assertTrue(m.getController().getCommands().isEmpty());
  }
}
