// Stand-in for the station framework's BComplex: a value made of slots. Frozen properties are the
// static Property fields of the class and its superclasses, named from those fields; each instance
// holds its own deep copy of complex defaults. Dynamic slots are added to one instance.
package javax.baja.sys;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BComplex extends BValue
{
  protected BComplex()
  {
    for (Slot slot : frozenSlots(getClass()))
    {
      if (slot instanceof Property)
      {
        Property p = (Property)slot;
        BValue v = p.defaultValue;
        attach(p, v instanceof BComplex ? v.newCopy() : v);
      }
    }
  }

////////////////////////////////////////////////////////////////
// Slot declaration
////////////////////////////////////////////////////////////////

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(flags, def, facets); }
  protected static Property newProperty(int flags, boolean def, BFacets facets) { return newProperty(flags, BBoolean.make(def), facets); }
  protected static Property newProperty(int flags, int def, BFacets facets) { return newProperty(flags, BInteger.make(def), facets); }
  protected static Property newProperty(int flags, long def, BFacets facets) { return newProperty(flags, BLong.make(def), facets); }
  protected static Property newProperty(int flags, double def, BFacets facets) { return newProperty(flags, BDouble.make(def), facets); }
  protected static Property newProperty(int flags, String def, BFacets facets) { return newProperty(flags, BString.make(def), facets); }
  protected static Action newAction(int flags, BValue defaultArg, BFacets facets) { return new Action(flags, defaultArg, facets); }

  /** The frozen slots of a class in declaration order, superclasses first; names them. */
  static List<Slot> frozenSlots(Class<?> cls)
  {
    List<Slot> slots = FROZEN.get(cls);
    if (slots != null) return slots;
    slots = new ArrayList<>();
    boolean complete = true;
    if (cls.getSuperclass() != null && BComplex.class.isAssignableFrom(cls.getSuperclass()))
      slots.addAll(frozenSlots(cls.getSuperclass()));
    for (Field f : cls.getDeclaredFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
      try
      {
        f.setAccessible(true);
        Slot s = (Slot)f.get(null);
        if (s == null) { complete = false; continue; }
        if (s.name == null) s.name = f.getName();
        slots.add(s);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    if (complete) FROZEN.put(cls, slots);
    return slots;
  }

////////////////////////////////////////////////////////////////
// Slots
////////////////////////////////////////////////////////////////

  public String getName() { return name; }
  public BComplex getParent() { return parent; }
  public Property getPropertyInParent() { return parent == null ? null : parent.getProperty(name); }

  public Property getProperty(String name)
  {
    synchronized (values)
    {
      for (Property p : values.keySet())
        if (p.name.equals(name)) return p;
    }
    return null;
  }

  public Property[] getProperties() { synchronized (values) { return values.keySet().toArray(new Property[0]); } }

  /** The path of slot names from the root down to this value. */
  public String getSlotPath()
  {
    // Gives a plain string of slot names with an empty string at the root, where the framework
    // returns a SlotPath object.
    return parent == null ? "" : parent.getSlotPath() + "/" + name;
  }

  public BValue get(Property p) { synchronized (values) { return values.get(p); } }

  public BValue get(String name)
  {
    Property p = getProperty(name);
    return p == null ? null : get(p);
  }

  public void set(Property p, BValue v, Context cx)
  {
    BValue old;
    synchronized (values)
    {
      if (!values.containsKey(p)) throw new IllegalArgumentException("No slot " + p + " on " + getType());
      old = values.get(p);
    }
    if (old instanceof BComplex) ((BComplex)old).detached();
    attach(p, v);
    attached(p);
    changed(p, cx);
  }

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public String getString(Property p) { return ((BString)get(p)).getString(); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }
  public int getInt(Property p) { return ((BNumber)get(p)).getInt(); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public long getLong(Property p) { return ((BNumber)get(p)).getLong(); }
  public void setLong(Property p, long v, Context cx) { set(p, BLong.make(v), cx); }
  public double getDouble(Property p) { return ((BNumber)get(p)).getDouble(); }
  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }

  public Property add(String name, BValue v) { return add(name, v, 0); }

  public Property add(String name, BValue v, int flags)
  {
    // A null name throws here, whereas the framework generates a unique name for a dynamic
    // property added without one.
    if (name == null || getProperty(name) != null) throw new IllegalArgumentException("Duplicate slot: " + name);
    Property p = new Property(flags, v, null);
    p.name = name;
    p.dynamic = true;
    // A complex value that already has a parent is simply re-pointed at this one, where the
    // framework rejects a value that is already parented.
    attach(p, v);
    attached(p);
    return p;
  }

  public void remove(BComplex child)
  {
    Property p = child.getPropertyInParent();
    if (p == null || child.parent != this) throw new IllegalArgumentException("Not a child: " + child);
    remove(p);
  }

  public void remove(Property p)
  {
    if (!p.dynamic) throw new IllegalArgumentException("Cannot remove frozen slot " + p);
    BValue v;
    synchronized (values) { v = values.remove(p); }
    if (v instanceof BComplex) ((BComplex)v).detached();
  }

  /** Removes every dynamic slot. */
  public void removeAll()
  {
    for (Property p : getProperties())
      if (p.dynamic) remove(p);
  }

  /** The component children that are instances of the class, in an array of that class. */
  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<Object> list = new ArrayList<>();
    synchronized (values)
    {
      for (BValue v : values.values())
        if (v instanceof BComponent && cls.isInstance(v)) list.add(v);
    }
    return list.toArray((T[])Array.newInstance(cls, list.size()));
  }

  /** Called after a property's value is set. */
  public void changed(Property p, Context cx) {}

////////////////////////////////////////////////////////////////
// Copy
////////////////////////////////////////////////////////////////

  public BValue newCopy()
  {
    BComplex copy;
    try
    {
      copy = (BComplex)getType().getInstance();
    }
    catch (RuntimeException e)
    {
      throw new IllegalStateException("Cannot copy " + getClass().getName(), e);
    }
    List<Map.Entry<Property, BValue>> entries;
    synchronized (values) { entries = new ArrayList<>(values.entrySet()); }
    for (Map.Entry<Property, BValue> e : entries)
    {
      BValue v = e.getValue() == null ? null : e.getValue().newCopy();
      if (e.getKey().dynamic) copy.add(e.getKey().name, v, e.getKey().flags);
      else copy.attach(e.getKey(), v);
    }
    return copy;
  }

////////////////////////////////////////////////////////////////
// Internals
////////////////////////////////////////////////////////////////

  void attach(Property p, BValue v)
  {
    synchronized (values) { values.put(p, v); }
    if (v instanceof BComplex)
    {
      ((BComplex)v).parent = this;
      ((BComplex)v).name = p.name;
    }
  }

  /** Called after a value is put into a slot by set or add. */
  void attached(Property p) {}

  /** Called when this value leaves its parent's slot. */
  void detached()
  {
    parent = null;
  }

  private static final Map<Class<?>, List<Slot>> FROZEN = new ConcurrentHashMap<>();

  final Map<Property, BValue> values = new java.util.LinkedHashMap<>();
  private BComplex parent;
  private String name;
}
