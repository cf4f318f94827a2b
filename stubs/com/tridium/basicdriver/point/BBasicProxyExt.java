// Stand-in for the station framework's basic driver proxy extension.
package com.tridium.basicdriver.point;

import javax.baja.driver.point.BProxyExt;

public class BBasicProxyExt extends BProxyExt
{
}
