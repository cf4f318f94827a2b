// Stand-in for the Workbench's MgrController: a manager's commands. New adds an instance of the
// model's first new type to the loaded component; a command whose flags are 0 is not offered.
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;

public abstract class MgrController
{
  protected MgrController(BAbstractManager manager) { this.manager = manager; }

  public List<Command> getCommands()
  {
    List<Command> offered = new ArrayList<>();
    for (Command c : new Command[] { newCommand, edit })
      if (c.getFlags() != 0) offered.add(c);
    return offered;
  }

  public static class Command
  {
    Command(Runnable action) { this.action = action; }

    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }
    public void invoke() { if (action != null) action.run(); }

    private final Runnable action;
    private int flags = 1;
  }

  private void doNew()
  {
    MgrTypeInfo[] types = manager.getModel().getNewTypes();
    if (types.length == 0) return;
    BComponent parent = (BComponent)manager.getCurrentValue();
    String base = types[0].getType().getTypeName();
    int n = 1;
    while (parent.getProperty(base + n) != null) n++;
    parent.add(base + n, (BValue)types[0].newInstance());
  }

  private final BAbstractManager manager;
  public final Command newCommand = new Command(this::doNew);
  /**
   * Invoking edit does nothing in this stub; Workbench opens an edit dialog.
   */
  public final Command edit = new Command(null);
}
