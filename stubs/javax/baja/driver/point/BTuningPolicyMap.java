// Stand-in for the station framework's BTuningPolicyMap: a network's folder of tuning policies.
package javax.baja.driver.point;

import javax.baja.sys.BComponent;

public class BTuningPolicyMap extends BComponent
{
}
