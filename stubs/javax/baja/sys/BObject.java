// Stand-in for the station framework's BObject: the root of every framework object, with its type,
// icon and agents.
package javax.baja.sys;

import javax.baja.agent.AgentList;

public abstract class BObject
{
  /** Framework classes get a type made from their class; module classes override this. */
  public Type getType() { return Sys.getType(getClass()); }

  public BIcon getIcon() { return null; }

  /** The agents registered on this object's type or one of its supertypes. */
  public AgentList getAgents(Context cx) { return Sys.getAgents(getType()); }
}
