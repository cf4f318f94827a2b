// Stand-in for the station framework's driver status: the enabled, status and faultCause slots and
// the ping results shared by networks and devices. A fatal fault comes only from the framework's
// own licence check when a network starts.
package javax.baja.driver;

import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

abstract class BDriverStatus extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public static final Property status = newProperty(1, BStatus.ok, null);
  public static final Property faultCause = newProperty(1, "", null);

  public boolean getEnabled() { return getBoolean(enabled); }
  public BStatus getStatus() { return (BStatus)get(status); }
  public String getFaultCause() { return getString(faultCause); }

  public void pingOk()
  {
    set(status, BStatus.make(getStatus().getBits() & ~BStatus.DOWN), null);
    if (fatalCause == null) setString(faultCause, "", null);
  }

  public void pingFail(String cause)
  {
    set(status, BStatus.make(getStatus().getBits() | BStatus.DOWN), null);
    if (fatalCause == null) setString(faultCause, cause, null);
  }

  public boolean isDown() { return getStatus().isDown(); }
  public boolean isDisabled() { return !getEnabled(); }
  public boolean isFatalFault() { return fatalCause != null; }

  void fatalFault(String cause)
  {
    fatalCause = cause;
    set(status, BStatus.make(getStatus().getBits() | BStatus.FAULT), null);
    setString(faultCause, cause, null);
  }

  private volatile String fatalCause;
}
