// Stand-in for the station framework's IFuture: the handle of work posted to run later.
package javax.baja.util;

public interface IFuture
{
}
