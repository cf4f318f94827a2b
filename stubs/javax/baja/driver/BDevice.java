// Stand-in for the station framework's BDevice: a device under a network. It is disabled or
// fatally faulted when its network is. The ping action is ASYNC: invoking it goes through
// postPing, and runs on the caller's thread only when postPing returns null.
package javax.baja.driver;

import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;

public abstract class BDevice extends BDriverStatus
{
  public static final Action ping = newAction(Flags.ASYNC, null, null);

  public void ping() { invoke(ping, null, null); }

  public abstract Type getNetworkType();

  public BDeviceNetwork getNetwork()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BDeviceNetwork) return (BDeviceNetwork)p;
    return null;
  }

  public IFuture post(Action action, BValue arg, Context cx)
  {
    return action == ping ? postPing() : super.post(action, arg, cx);
  }

  protected IFuture postPing() { return null; }

  public boolean isDisabled()
  {
    return super.isDisabled() || (getNetwork() != null && getNetwork().isDisabled());
  }

  public boolean isFatalFault()
  {
    return super.isFatalFault() || (getNetwork() != null && getNetwork().isFatalFault());
  }
}
