// Stand-in for the station framework's BControlPoint: a point with an out value, facets and a
// proxy extension that its driver reads into.
package javax.baja.control;

import javax.baja.driver.point.BProxyExt;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;

public abstract class BControlPoint extends BComponent
{
  public static final Property facets = newProperty(0, (BFacets)null, null);
  public static final Property proxyExt = newProperty(0, new BProxyExt(), null);

  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }
  public BProxyExt getProxyExt() { return (BProxyExt)get(proxyExt); }
  public void setProxyExt(BProxyExt v) { set(proxyExt, v, null); }

  public abstract BStatusValue getOutStatusValue();
  public abstract void setOut(BStatusValue v);
}
