// Stand-in for the station framework's Sys: the type registry and the licence manager. Module
// types and their agents are declared in module-include.xml resources on the classpath
// (<module name="adr"><type name="AdrDevice" class="..."><agent on="adr:AdrNetwork"/></type>);
// a module class not declared there fails to load. Framework stand-in classes need no declaration.
package javax.baja.sys;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.agent.AgentList;
import javax.baja.license.LicenseManager;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public final class Sys
{
  /** The registered type of a module class. */
  public static Type loadType(Class<?> cls)
  {
    if (!registry().specs.containsKey(cls.getName()))
      throw new IllegalStateException("Type not declared in module-include.xml: " + cls.getName());
    return getType(cls);
  }

  /** The type of any class: its declared spec, or baja:Name for a framework class. */
  public static Type getType(Class<?> cls)
  {
    Type type = TYPES.get(cls);
    if (type != null) return type;
    String spec = registry().specs.get(cls.getName());
    if (spec == null) spec = "baja:" + cls.getSimpleName().replaceFirst("^B(?=[A-Z])", "");
    type = new Type(spec, cls);
    Type old = TYPES.putIfAbsent(cls, type);
    return old == null ? type : old;
  }

  /** The type declared under a spec such as adr:AdrDevice. */
  public static Type getType(String spec)
  {
    String cls = registry().classes.get(spec);
    if (cls == null) throw new IllegalArgumentException("Unknown type: " + spec);
    try
    {
      return getType(Class.forName(cls));
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** The agents registered on the type or on one of its supertypes. */
  public static AgentList getAgents(Type type)
  {
    List<String> agents = new ArrayList<>();
    for (Class<?> c = type.getTypeClass(); c != null && BObject.class.isAssignableFrom(c); c = c.getSuperclass())
    {
      for (String a : registry().agents.getOrDefault(getType(c).getTypeSpec(), List.of()))
        if (!agents.contains(a)) agents.add(a);
    }
    return new AgentList(agents);
  }

  public static LicenseManager getLicenseManager() { return LICENSES; }

////////////////////////////////////////////////////////////////
// Registry
////////////////////////////////////////////////////////////////

  private static synchronized Registry registry()
  {
    if (registry == null) registry = new Registry();
    return registry;
  }

  private static final class Registry
  {
    Registry()
    {
      try
      {
        Enumeration<URL> urls = Sys.class.getClassLoader().getResources("module-include.xml");
        while (urls.hasMoreElements())
        {
          try (InputStream in = urls.nextElement().openStream())
          {
            XElem module = XParser.make(in).parse(true);
            String moduleName = module.get("name");
            for (XElem t : module.elems("type"))
            {
              String spec = moduleName + ":" + t.get("name");
              specs.put(t.get("class"), spec);
              classes.put(spec, t.get("class"));
              for (XElem a : t.elems("agent"))
                agents.computeIfAbsent(a.get("on"), k -> new ArrayList<>()).add(spec);
            }
          }
        }
      }
      catch (Exception e)
      {
        throw new IllegalStateException("Cannot read module-include.xml", e);
      }
    }

    final Map<String, String> specs = new HashMap<>();
    final Map<String, String> classes = new HashMap<>();
    final Map<String, List<String>> agents = new HashMap<>();
  }

  private static Registry registry;
  private static final Map<Class<?>, Type> TYPES = new ConcurrentHashMap<>();
  private static final LicenseManager LICENSES = new LicenseManager();

  private Sys() {}
}
