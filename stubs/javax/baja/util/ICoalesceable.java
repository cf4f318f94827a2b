// Stand-in for the station framework's ICoalesceable: queued work that can merge with pending work
// of the same key.
package javax.baja.util;

public interface ICoalesceable
{
  ICoalesceable coalesce(ICoalesceable newer);
  Object getCoalesceKey();
}
