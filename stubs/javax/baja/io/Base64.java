// Stand-in for the station framework's Base64, on java.util.Base64.
package javax.baja.io;

public final class Base64
{
  public static String encode(byte[] bytes) { return java.util.Base64.getEncoder().encodeToString(bytes); }
  private Base64() {}
}
