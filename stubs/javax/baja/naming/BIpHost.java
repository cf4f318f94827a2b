// Stand-in for the station framework's BIpHost: a host name or address.
package javax.baja.naming;

public final class BIpHost
{
  public BIpHost(String hostname) { this.hostname = hostname; }
  public String getHostname() { return hostname; }
  public String toString() { return hostname; }
  private final String hostname;
}
