// Stand-in for the station framework's BEnumRange: the ordinals and tags of a frozen enum type,
// read from the public static fields of its class (a second field holding the same value, such as
// DEFAULT, is an alias and adds no tag).
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BEnumRange extends BSimple
{
  public static BEnumRange make(Type type)
  {
    BEnumRange r = RANGES.get(type.getTypeClass());
    if (r == null)
    {
      r = new BEnumRange(type.getTypeClass());
      RANGES.put(type.getTypeClass(), r);
    }
    return r;
  }

  private BEnumRange(Class<?> cls)
  {
    for (Field f : cls.getFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || f.getType() != cls) continue;
      try
      {
        BFrozenEnum e = (BFrozenEnum)f.get(null);
        if (e != null && !byOrdinal.containsValue(e))
        {
          byOrdinal.put(e.getOrdinal(), e);
          byTag.put(f.getName(), e);
        }
      }
      catch (IllegalAccessException x)
      {
        throw new IllegalStateException(x);
      }
    }
  }

  /** The value with this ordinal; an unknown ordinal gives null if allowUnknown, else throws. */
  public BEnum get(int ordinal, boolean allowUnknown)
  {
    BEnum e = byOrdinal.get(ordinal);
    if (e == null && !allowUnknown) throw new IllegalArgumentException("Invalid ordinal: " + ordinal);
    return e;
  }

  public BEnum get(String tag)
  {
    BEnum e = byTag.get(tag);
    if (e == null) throw new IllegalArgumentException("Invalid tag: " + tag);
    return e;
  }

  public String getTag(int ordinal)
  {
    for (Map.Entry<String, BEnum> e : byTag.entrySet())
      if (e.getValue().getOrdinal() == ordinal) return e.getKey();
    return null;
  }

  public String toString() { return byTag.keySet().toString(); }

  private final Map<Integer, BEnum> byOrdinal = new LinkedHashMap<>();
  private final Map<String, BEnum> byTag = new LinkedHashMap<>();

  private static final Map<Class<?>, BEnumRange> RANGES = new ConcurrentHashMap<>();
}
