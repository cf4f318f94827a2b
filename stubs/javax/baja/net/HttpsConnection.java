// Stand-in for the station framework's HttpsConnection, on the JDK's HttpsURLConnection with its
// default trust store: connect() is a GET of the path, post() a POST; both return the status.
package javax.baja.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.naming.BIpHost;
import javax.net.ssl.HttpsURLConnection;

public class HttpsConnection
{
  public HttpsConnection(BIpHost host, int port, String path)
  {
    this.host = host;
    this.port = port;
    this.path = path;
  }

  public void setTimeout(int millis) { timeout = millis; }

  public void setRequestHeader(String name, String value) { headers.put(name, value); }

  public int connect() throws IOException
  {
    open(path, "GET");
    return conn.getResponseCode();
  }

  public int post(String postPath, String contentType, byte[] body) throws IOException
  {
    open(postPath, "POST");
    conn.setDoOutput(true);
    conn.setRequestProperty("Content-Type", contentType);
    try (OutputStream out = conn.getOutputStream())
    {
      out.write(body);
    }
    return conn.getResponseCode();
  }

  public InputStream getInputStream() throws IOException { return conn.getInputStream(); }

  public void close()
  {
    if (conn != null) conn.disconnect();
  }

  private void open(String p, String method) throws IOException
  {
    conn = (HttpsURLConnection)new URL("https", host.getHostname(), port, p).openConnection();
    conn.setRequestMethod(method);
    conn.setConnectTimeout(timeout);
    conn.setReadTimeout(timeout);
    headers.forEach(conn::setRequestProperty);
  }

  private final BIpHost host;
  private final int port;
  private final String path;
  private final Map<String, String> headers = new LinkedHashMap<>();
  private int timeout;
  private HttpsURLConnection conn;
}
