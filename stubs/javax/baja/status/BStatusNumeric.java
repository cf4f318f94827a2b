// Stand-in for the station framework's BStatusNumeric.
package javax.baja.status;

public final class BStatusNumeric extends BStatusValue
{
  public BStatusNumeric() { this(0, BStatus.ok); }

  public BStatusNumeric(double value, BStatus status)
  {
    super(status);
    this.value = value;
  }

  public double getValue() { return value; }
  public BStatusValue withStatus(BStatus s) { return new BStatusNumeric(value, s); }
  protected String valueToString() { return String.valueOf(value); }

  private final double value;
}
