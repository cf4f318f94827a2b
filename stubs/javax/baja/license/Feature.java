// Stand-in for the station framework's licence Feature: a licensed feature that check() confirms.
package javax.baja.license;

public interface Feature
{
  void check() throws FeatureNotLicensedException;
}
