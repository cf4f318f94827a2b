// Stand-in for the station framework's Type: a class known under a "module:Name" spec.
package javax.baja.sys;

public final class Type
{
  Type(String spec, Class<?> cls)
  {
    this.spec = spec;
    this.cls = cls;
    if (BComplex.class.isAssignableFrom(cls)) BComplex.frozenSlots(cls);
  }

  public String getTypeSpec() { return spec; }
  public String getTypeName() { return spec.substring(spec.indexOf(':') + 1); }
  public Class<?> getTypeClass() { return cls; }

  public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }

  /** A new instance made by the class's no-argument constructor. */
  public BObject getInstance()
  {
    try
    {
      java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject)c.newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot make " + spec, e);
    }
  }

  public String toString() { return spec; }

  private final String spec;
  private final Class<?> cls;
}
