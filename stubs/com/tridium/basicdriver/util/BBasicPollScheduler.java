// Stand-in for the station framework's basic poll scheduler. While started it polls each
// subscriber through doPoll at the rate its poll frequency selects from the subclass's fastRate,
// normalRate or slowRate property (this base declares none of them), and polls nothing while
// pollEnabled is false.
package com.tridium.basicdriver.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.driver.util.BIPollable;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;

public class BBasicPollScheduler extends BComponent
{
  public static final Property pollEnabled = newProperty(0, true, null);

  public boolean getPollEnabled() { return getBoolean(pollEnabled); }
  public void setPollEnabled(boolean v) { setBoolean(pollEnabled, v, null); }

  public void subscribe(BIPollable p)
  {
    synchronized (lastPolls) { lastPolls.putIfAbsent(p, 0L); }
  }

  public void unsubscribe(BIPollable p)
  {
    synchronized (lastPolls) { lastPolls.remove(p); }
  }

  public boolean isSubscribed(BIPollable p)
  {
    synchronized (lastPolls) { return lastPolls.containsKey(p); }
  }

  public void doPoll(BIPollable p) throws Exception
  {
    ((BIBasicPollable)p).poll();
  }

  public void started() throws Exception
  {
    thread = new Thread(this::run, "PollScheduler");
    thread.setDaemon(true);
    thread.start();
  }

  public void stopped() throws Exception
  {
    Thread t = thread;
    thread = null;
    if (t != null) t.interrupt();
  }

  private void run()
  {
    Thread me = Thread.currentThread();
    while (thread == me)
    {
      if (getPollEnabled())
      {
        ArrayList<BIPollable> due = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (lastPolls)
        {
          for (Map.Entry<BIPollable, Long> e : lastPolls.entrySet())
          {
            if (now - e.getValue() >= rate(e.getKey())) { due.add(e.getKey()); e.setValue(now); }
          }
        }
        for (BIPollable p : due)
        {
          try { doPoll(p); }
          catch (Exception e) { Logger.getLogger("driver.poll").log(Level.SEVERE, "poll failed", e); }
        }
      }
      try { Thread.sleep(TICK); } catch (InterruptedException e) { return; }
    }
  }

  private long rate(BIPollable p)
  {
    return ((BRelTime)get(p.getPollFrequency().getTag() + "Rate")).getMillis();
  }

  private static final long TICK = 50;
  private final Map<BIPollable, Long> lastPolls = new LinkedHashMap<>();
  private volatile Thread thread;
}
