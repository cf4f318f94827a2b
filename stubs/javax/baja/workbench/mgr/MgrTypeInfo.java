// Stand-in for the Workbench's MgrTypeInfo: a type that a manager can make new instances of.
package javax.baja.workbench.mgr;

import javax.baja.sys.BObject;
import javax.baja.sys.Type;

public final class MgrTypeInfo
{
  public static MgrTypeInfo make(Type type) { return new MgrTypeInfo(type); }
  private MgrTypeInfo(Type type) { this.type = type; }
  public Type getType() { return type; }
  public BObject newInstance() { return type.getInstance(); }
  private final Type type;
}
