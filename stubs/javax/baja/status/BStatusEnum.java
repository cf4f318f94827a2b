// Stand-in for the station framework's BStatusEnum.
package javax.baja.status;

import javax.baja.sys.BEnum;

public final class BStatusEnum extends BStatusValue
{
  public BStatusEnum() { this(null, BStatus.ok); }
  public BStatusEnum(BEnum value) { this(value, BStatus.ok); }

  public BStatusEnum(BEnum value, BStatus status)
  {
    super(status);
    this.value = value;
  }

  public BEnum getEnum() { return value; }
  public BStatusValue withStatus(BStatus s) { return new BStatusEnum(value, s); }
  protected String valueToString() { return String.valueOf(value); }

  private final BEnum value;
}
