// The host's part of a station, for trying the module: builds a station root holding an AdrNetwork
// with one AdrDevice (restUrl, userName and password from the arguments), starts it, waits a few
// seconds, prints what the module made, and stops. Nothing here passes the licence check.

import com.tridium.adr.BAdrDevice;
import com.tridium.adr.BAdrNetwork;
import com.tridium.adr.program.BAdrEvent;
import com.tridium.adr.program.BAdrProgram;

import javax.baja.agent.AgentList;
import javax.baja.control.BControlPoint;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.util.BFolder;
import javax.baja.workbench.mgr.BAbstractManager;

/**
 * Shows what the module builds, without checking it: everything printed is read from the
 * components after a fixed wait.
 */
public final class AdrStation
{
  public static void main(String[] args) throws Exception
  {
    // Any argument count other than three prints usage and exits with status 2 before any
    // component is built.
    if (args.length != 3)
    {
      System.err.println("usage: AdrStation <restUrl> <userName> <password>");
      System.exit(2);
    }
    BFolder root = new BFolder();
    BAdrNetwork network = new BAdrNetwork();
    root.add("AdrNetwork", network);
    BAdrDevice device = new BAdrDevice();
    device.setRestUrl(args[0]);
    device.setUserName(args[1]);
    device.setPassword(BPassword.make(args[2]));
    network.add("AdrDevice", device);

    // Starting the root starts the components beneath it. No licence check is passed here, so the
    // network line below is where its fault cause shows.
    root.start();
    // A fixed three-second sleep lets any asynchronous ping or poll finish; nothing waits on a
    // condition, so a slow server can leave the printed state incomplete.
    Thread.sleep(3000);

    System.out.println("network " + network.getStatus() + " " + network.getFaultCause());
    System.out.println("device  " + device.getStatus() + " " + device.getFaultCause() + " lastPollTime " + device.getLastPollTime());
    for (BAdrProgram program : device.getPrograms().getChildren(BAdrProgram.class))
    {
      System.out.println("program " + program.getProgramName());
      for (BAdrEvent event : program.getChildren(BAdrEvent.class))
        System.out.println("  event " + event.getEventIdentifier() + " " + event.getEventStatus() + " " + event.getOpModeValue()
          + " " + event.getStartTime() + " .. " + event.getEndTime() + " " + event.getEventConfirmation());
    }
    // Points under the device's active event are printed with their out value and status.
    for (BControlPoint point : device.getActiveEvent().getChildren(BControlPoint.class))
      System.out.println("point " + point.getName() + " = " + point.getOutStatusValue());

    // Only agents of device manager type are used: each is loaded with the network as the host
    // would load it, then every model row's cells are printed joined by " | ".
    AgentList agents = network.getAgents(null);
    for (int i = 0; i < agents.size(); i++)
    {
      if (!BDeviceManager.class.isAssignableFrom(agents.get(i).getTypeClass())) continue;
      BAbstractManager manager = (BAbstractManager)agents.get(i).getInstance();
      manager.load(network);
      System.out.println(agents.get(i) + ":");
      for (BComponent row : manager.getModel().getRows())
        System.out.println("  " + String.join(" | ", manager.getModel().getRowText(row)));
    }

    // The root is stopped before exiting so its components stop first; System.exit(0) then ends
    // the process even if a non-daemon thread remains.
    root.stop();
    System.exit(0);
  }
}
