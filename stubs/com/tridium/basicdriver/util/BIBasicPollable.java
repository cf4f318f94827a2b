// Stand-in for the station framework's BIBasicPollable: a pollable that the basic poll scheduler
// polls through poll().
package com.tridium.basicdriver.util;

import javax.baja.driver.util.BIPollable;

public interface BIBasicPollable extends BIPollable
{
  void poll();
}
