// Stand-in for the station framework's XParser, on the JDK's namespace-aware DOM parser.
package javax.baja.xml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public final class XParser
{
  public static XParser make(InputStream in) { return new XParser(in); }

  private XParser(InputStream in) { this.in = in; }

  /** Parses the document and returns its root element; close closes the stream afterwards. */
  public XElem parse(boolean close) throws Exception
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      return new XElem(f.newDocumentBuilder().parse(in).getDocumentElement());
    }
    finally
    {
      if (close) in.close();
    }
  }

  private final InputStream in;
}
