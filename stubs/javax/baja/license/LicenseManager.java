// Stand-in for the station framework's licence manager. It holds no licences and offers no way to
// add one, so every feature asked for is refused.
package javax.baja.license;

public final class LicenseManager
{
  /**
   * This stub throws for every feature, while the station returns a feature its licence grants.
   */
  public Feature getFeature(String vendor, String feature)
  {
    throw new FeatureNotLicensedException(vendor + ":" + feature + " is not licensed");
  }
}
