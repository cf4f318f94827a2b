// Stand-in for the station framework's BIPollable: something a poll scheduler polls.
package javax.baja.driver.util;

public interface BIPollable
{
  BPollFrequency getPollFrequency();
}
