// Stand-in for the station framework's BFolder: a component that only groups its children.
package javax.baja.util;

import javax.baja.sys.BComponent;

public class BFolder extends BComponent
{
}
