// Stand-in for the station framework's FeatureNotLicensedException.
package javax.baja.license;

public class FeatureNotLicensedException extends RuntimeException
{
  public FeatureNotLicensedException(String message) { super(message); }
}
