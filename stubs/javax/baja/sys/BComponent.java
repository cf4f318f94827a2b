// Stand-in for the station framework's BComponent: a complex with a lifecycle and actions.
// start() marks it running, calls started(), then starts its children; stop() stops the children,
// calls stopped() while still running, then clears running. invoke calls do<Action> by reflection;
// an ASYNC action goes through post first.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.util.IFuture;

public abstract class BComponent extends BComplex
{
////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  public void start()
  {
    if (running) return;
    running = true;
    try
    {
      started();
    }
    catch (Exception e)
    {
      LOG.log(Level.SEVERE, "started failed: " + getSlotPath(), e);
    }
    for (BComponent child : getChildren(BComponent.class)) child.start();
  }

  public void stop()
  {
    if (!running) return;
    for (BComponent child : getChildren(BComponent.class)) child.stop();
    try
    {
      stopped();
    }
    catch (Exception e)
    {
      LOG.log(Level.SEVERE, "stopped failed: " + getSlotPath(), e);
    }
    running = false;
  }

  public boolean isRunning() { return running; }

  public void started() throws Exception {}
  public void stopped() throws Exception {}

  void attached(Property p)
  {
    BValue v = get(p);
    if (running && v instanceof BComponent) ((BComponent)v).start();
  }

  void detached()
  {
    stop();
    super.detached();
  }

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  public BValue invoke(Action action, BValue arg) { return invoke(action, arg, null); }

  public BValue invoke(Action action, BValue arg, Context cx)
  {
    if (arg == null) arg = action.defaultArg;
    if ((action.getFlags() & Flags.ASYNC) != 0 && post(action, arg, cx) != null) return null;
    return doInvoke(action, arg, cx);
  }

  /** Posts an ASYNC action elsewhere; null means it runs on the caller's thread. */
  public IFuture post(Action action, BValue arg, Context cx) { return null; }

  /** Runs the do<Action> method of this component for the action. */
  public BValue doInvoke(Action action, BValue arg, Context cx)
  {
    String name = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
    for (Method m : getClass().getMethods())
    {
      if (!m.getName().equals(name) || m.getParameterCount() > 1) continue;
      try
      {
        Object r = m.getParameterCount() == 0 ? m.invoke(this) : m.invoke(this, arg);
        return r instanceof BValue ? (BValue)r : null;
      }
      catch (InvocationTargetException e)
      {
        Throwable t = e.getCause();
        if (t instanceof RuntimeException) throw (RuntimeException)t;
        if (t instanceof Error) throw (Error)t;
        throw new RuntimeException(t);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    throw new IllegalStateException("No " + name + " on " + getType());
  }

  private static final Logger LOG = Logger.getLogger("sys.component");

  private volatile boolean running;
}
