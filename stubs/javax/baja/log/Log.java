// Stand-in for the station framework's Log, on java.util.logging: trace is FINE, message is INFO,
// error is SEVERE.
package javax.baja.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log
{
  public static Log getLog(String name) { return new Log(Logger.getLogger(name)); }

  private Log(Logger logger) { this.logger = logger; }

  public void trace(String msg) { logger.fine(msg); }
  public void trace(String msg, Throwable t) { logger.log(Level.FINE, msg, t); }
  public void message(String msg) { logger.info(msg); }
  public void error(String msg) { logger.severe(msg); }
  public void error(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }

  private final Logger logger;
}
