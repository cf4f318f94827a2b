// Stand-in for the station framework's BReadWriteMode: how a proxy point talks to its device.
package javax.baja.driver.point;

import javax.baja.sys.BFrozenEnum;

public final class BReadWriteMode extends BFrozenEnum
{
  public static final BReadWriteMode readonly = new BReadWriteMode(0);

  private BReadWriteMode(int ordinal) { super(ordinal); }
}
