// Stand-in for the station framework's basic driver communication handler; the module makes none.
package com.tridium.basicdriver.comm;

public abstract class Comm
{
}
