// Stand-in for the station framework's SlotPath escaping: any text becomes a legal slot name
// (a letter first, then letters, digits and '_'); every other character is written as $xx, or as
// $uxxxx above 0xff, and unescape reverses it.
package javax.baja.naming;

public final class SlotPath
{
  public static String escape(String s)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      boolean letter = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
      if (letter || (i > 0 && ((c >= '0' && c <= '9') || c == '_'))) b.append(c);
      else if (c <= 0xff) b.append(String.format("$%02x", (int)c));
      else b.append(String.format("$u%04x", (int)c));
    }
    return b.toString();
  }

  public static String unescape(String s)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c != '$') { b.append(c); continue; }
      int n = s.charAt(i + 1) == 'u' ? 4 : 2;
      int start = n == 4 ? i + 2 : i + 1;
      b.append((char)Integer.parseInt(s.substring(start, start + n), 16));
      i = start + n - 1;
    }
    return b.toString();
  }

  private SlotPath() {}
}
