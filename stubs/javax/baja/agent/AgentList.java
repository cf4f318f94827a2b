// Stand-in for the station framework's AgentList: the type specs of the views (agents) that can be
// opened on an object, in registration order.
package javax.baja.agent;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class AgentList
{
  public AgentList(List<String> specs) { this.specs = new ArrayList<>(specs); }

  public int size() { return specs.size(); }
  public Type get(int index) { return Sys.getType(specs.get(index)); }
  public void remove(String spec) { specs.remove(spec); }
  public String toString() { return specs.toString(); }

  private final List<String> specs;
}
