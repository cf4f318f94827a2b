// Stand-in for the station framework's XElem: an XML element whose child elements are found by
// local name (prefixes ignored).
package javax.baja.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XElem
{
  XElem(Element e) { this.e = e; }

  /** The first child element with this local name, or null. */
  public XElem elem(String name)
  {
    XElem[] all = elems(name);
    return all.length == 0 ? null : all[0];
  }

  /** Every child element with this local name. */
  public XElem[] elems(String name)
  {
    List<XElem> list = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && name.equals(localName(n))) list.add(new XElem((Element)n));
    return list.toArray(new XElem[0]);
  }

  /** The attribute's value; a missing attribute throws. */
  public String get(String name)
  {
    if (!e.hasAttribute(name)) throw new IllegalArgumentException("Missing attribute '" + name + "' in <" + e.getTagName() + ">");
    return e.getAttribute(name);
  }

  /** The element's text. */
  public String string() { return e.getTextContent(); }

  private static String localName(Node n) { return n.getLocalName() != null ? n.getLocalName() : n.getNodeName(); }

  private final Element e;
}
