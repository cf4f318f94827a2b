// Stand-in for the station framework's BDeviceNetwork. Its start checks the network's licence
// feature in a step that subclasses cannot override: an unlicensed network is left in fatal fault.
// postAsync runs work on the network's own worker thread, merging pending ICoalesceable work of
// the same key.
package javax.baja.driver;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.license.Feature;
import javax.baja.sys.Type;
import javax.baja.util.ICoalesceable;
import javax.baja.util.IFuture;

public abstract class BDeviceNetwork extends BDriverStatus
{
  public abstract Type getDeviceType();
  public abstract Type getDeviceFolderType();

  /** The licence feature this network needs, or null when it needs none. */
  public Feature getLicenseFeature() { return null; }

  public final void start()
  {
    if (isRunning()) return;
    try
    {
      Feature feature = getLicenseFeature();
      if (feature != null) feature.check();
    }
    catch (RuntimeException e)
    {
      fatalFault("Unlicensed: " + e.getMessage());
    }
    super.start();
  }

  public IFuture postAsync(Runnable work)
  {
    synchronized (queue)
    {
      if (!coalesce(work)) queue.add(work);
      if (worker == null)
      {
        worker = new Thread(this::work, getType().getTypeName() + ":async");
        worker.setDaemon(true);
        worker.start();
      }
      queue.notifyAll();
    }
    return new IFuture() {};
  }

  private boolean coalesce(Runnable work)
  {
    if (!(work instanceof ICoalesceable)) return false;
    Object key = ((ICoalesceable)work).getCoalesceKey();
    for (int i = 0; i < queue.size(); i++)
    {
      Runnable pending = queue.get(i);
      if (pending instanceof ICoalesceable && key.equals(((ICoalesceable)pending).getCoalesceKey()))
      {
        queue.set(i, (Runnable)((ICoalesceable)pending).coalesce((ICoalesceable)work));
        return true;
      }
    }
    return false;
  }

  private void work()
  {
    while (true)
    {
      Runnable next;
      synchronized (queue)
      {
        while (queue.isEmpty())
        {
          try { queue.wait(); } catch (InterruptedException e) { return; }
        }
        next = queue.removeFirst();
      }
      try
      {
        next.run();
      }
      catch (Throwable t)
      {
        Logger.getLogger("driver.async").log(Level.SEVERE, "async work failed", t);
      }
    }
  }

  private final LinkedList<Runnable> queue = new LinkedList<>();
  private Thread worker;
}
