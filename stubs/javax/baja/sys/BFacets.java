// Stand-in for the station framework's BFacets: an immutable map of named values that describe how
// a value is shown.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.units.BUnit;

public final class BFacets extends BSimple
{
  public static BFacets make(String key, BObject value) { return new BFacets(new Object[] { key, value }); }
  public static BFacets make(String key, boolean value) { return make(key, BBoolean.make(value)); }
  public static BFacets make(String k1, BObject v1, String k2, BObject v2) { return new BFacets(new Object[] { k1, v1, k2, v2 }); }
  public static BFacets makeEnum(BEnumRange range) { return make("range", range); }
  public static BFacets makeNumeric(BUnit units, int precision) { return make("units", units, "precision", BInteger.make(precision)); }

  private BFacets(Object[] pairs)
  {
    for (int i = 0; i < pairs.length; i += 2) map.put((String)pairs[i], (BObject)pairs[i + 1]);
  }

  public BObject get(String key) { return map.get(key); }
  public String toString() { return map.toString(); }

  private final Map<String, BObject> map = new LinkedHashMap<>();
}
