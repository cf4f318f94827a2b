// Stand-in for the station framework's BStatus: a set of status bits (ok is none of them).
package javax.baja.status;

import java.util.StringJoiner;

import javax.baja.sys.BSimple;

public final class BStatus extends BSimple
{
  public static final int DISABLED = 0x01;
  public static final int FAULT = 0x02;
  public static final int DOWN = 0x04;
  public static final int NULL = 0x40;

  public static final BStatus ok = new BStatus(0);
  public static final BStatus fault = new BStatus(FAULT);

  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits); }

  /** The status with the null bit set or cleared. */
  public static BStatus makeNull(BStatus status, boolean isNull)
  {
    return make(isNull ? status.bits | NULL : status.bits & ~NULL);
  }

  private BStatus(int bits) { this.bits = bits; }

  public int getBits() { return bits; }
  public boolean isOk() { return bits == 0; }
  public boolean isFault() { return (bits & FAULT) != 0; }
  public boolean isDown() { return (bits & DOWN) != 0; }
  public boolean isNull() { return (bits & NULL) != 0; }

  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }
  public int hashCode() { return bits; }

  /**
   * Only the disabled, fault, down and null bits are named and printed here; the framework's
   * BStatus also has alarm, stale, overridden and unacked-alarm bits.
   */
  public String toString()
  {
    StringJoiner j = new StringJoiner(",", "{", "}");
    if (bits == 0) j.add("ok");
    if ((bits & DISABLED) != 0) j.add("disabled");
    if (isFault()) j.add("fault");
    if (isDown()) j.add("down");
    if (isNull()) j.add("null");
    return j.toString();
  }

  private final int bits;
}
