// Stand-in for a DRAS (Demand Response Automation Server): an HTTPS server on this machine, on the
// JDK's HttpsServer. A GET on the REST path with the right Basic credentials answers the event
// file's current content (read on each request); a POST on the confirm path answers SUCCESS when
// the confirmation's eventIdentifier is an event of that file, else FAILURE, and keeps what it
// received. Wrong or missing credentials answer 401. The keystore is made with keytool when it is
// missing (CN and SAN localhost, password changeit); clients trust it through javax.net.ssl.trustStore.
//
// Run: java -cp target/classes dras.DrasServer <port> <user> <password> <eventFile> <keystore>
package dras;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public final class DrasServer
{
  public static final String REST_PATH = "/RestClientWS/rest2";
  public static final String CONFIRM_PATH = "/RestClientWS/restConfirm";
  public static final String KEYSTORE_PASSWORD = "changeit";

  public DrasServer(int port, String user, String password, Path eventFile, Path keystore) throws Exception
  {
    this.credentials = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    this.eventFile = eventFile;
    server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
    server.createContext("/", this::handle);
  }

  public DrasServer start()
  {
    server.start();
    return this;
  }

  public void stop() { server.stop(0); }

  public int getPort() { return server.getAddress().getPort(); }

  /** The REST URL of this server, e.g. https://localhost:8443/RestClientWS/rest2. */
  public String getRestUrl() { return "https://localhost:" + getPort() + REST_PATH; }

  /** The bodies of the confirmations received so far. */
  public List<String> getConfirmations() { return confirmations; }

  private void handle(HttpExchange x) throws IOException
  {
    try
    {
      String path = x.getRequestURI().getPath();
      if (!credentials.equals(x.getRequestHeaders().getFirst("Authorization")))
      {
        x.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"DRAS\"");
        reply(x, 401, "");
      }
      else if (path.equals(REST_PATH) && x.getRequestMethod().equals("GET"))
      {
        reply(x, 200, Files.readString(eventFile));
      }
      else if (path.equals(CONFIRM_PATH) && x.getRequestMethod().equals("POST"))
      {
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        confirmations.add(body);
        reply(x, 200, isServedEvent(parse(body).getDocumentElement().getAttribute("eventIdentifier")) ? "SUCCESS" : "FAILURE");
      }
      else
      {
        reply(x, 404, "");
      }
    }
    catch (Exception e)
    {
      reply(x, 500, e.toString());
    }
  }

  private boolean isServedEvent(String eventIdentifier) throws Exception
  {
    NodeList states = parse(Files.readString(eventFile)).getElementsByTagNameNS("*", "eventStates");
    for (int i = 0; i < states.getLength(); i++)
    {
      Element s = (Element)states.item(i);
      if (!eventIdentifier.isEmpty() && eventIdentifier.equals(s.getAttribute("eventIdentifier"))) return true;
    }
    return false;
  }

  private static Document parse(String xml) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  private static void reply(HttpExchange x, int code, String body) throws IOException
  {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    x.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
    x.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
    if (bytes.length > 0) x.getResponseBody().write(bytes);
    x.close();
  }

  private static synchronized SSLContext sslContext(Path keystore) throws Exception
  {
    if (!Files.exists(keystore))
    {
      if (keystore.toAbsolutePath().getParent() != null) Files.createDirectories(keystore.toAbsolutePath().getParent());
      Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
        "-genkeypair", "-alias", "dras", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
        "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
        "-keystore", keystore.toString(), "-storepass", KEYSTORE_PASSWORD, "-keypass", KEYSTORE_PASSWORD)
        .inheritIO().start();
      if (p.waitFor() != 0) throw new IOException("keytool failed for " + keystore);
    }
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = Files.newInputStream(keystore))
    {
      ks.load(in, KEYSTORE_PASSWORD.toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
    SSLContext ctx = SSLContext.getInstance("TLS");
    ctx.init(kmf.getKeyManagers(), null, null);
    return ctx;
  }

  public static void main(String[] args) throws Exception
  {
    if (args.length != 5)
    {
      System.err.println("usage: DrasServer <port> <user> <password> <eventFile> <keystore>");
      System.exit(2);
    }
    DrasServer s = new DrasServer(Integer.parseInt(args[0]), args[1], args[2], Paths.get(args[3]), Paths.get(args[4])).start();
    System.out.println("DRAS stand-in listening at " + s.getRestUrl());
  }

  private final String credentials;
  private final Path eventFile;
  private final HttpsServer server;
  private final List<String> confirmations = new CopyOnWriteArrayList<>();
}
