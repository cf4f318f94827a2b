/*
 * Checks, with no server, that the module's types register under the adr: prefix, that its enums
 * are made only by an exact lowercase tag or a defined ordinal, and that each device owns separate
 * active-event points whose proxy extensions point back to it.
 */
package com.tridium.adr;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.adr.components.BAdrPollScheduler;
import com.tridium.adr.enums.BAdrEventStatusEnum;
import com.tridium.adr.enums.BAdrOperationModeValueEnum;
import com.tridium.adr.program.BAdrEvent;
import com.tridium.adr.program.BAdrProxyExt;
import com.tridium.adr.ui.BAdrDeviceManager;

import javax.baja.status.BStatusEnum;

import org.junit.jupiter.api.Test;

/** The module's types, enums and per-device points as the framework joins them. */
class ModuleTest
{
  @Test
  void typesLoadUnderTheirRegisteredNames()
  {
    assertEquals("adr:AdrDevice", new BAdrDevice().getType().getTypeSpec());
    assertEquals("adr:AdrNetwork", BAdrNetwork.TYPE.getTypeSpec());
    assertEquals("adr:AdrEvent", BAdrEvent.TYPE.getTypeSpec());
    assertEquals("adr:AdrPollScheduler", BAdrPollScheduler.TYPE.getTypeSpec());
    assertEquals("adr:AdrDeviceManager", BAdrDeviceManager.TYPE.getTypeSpec());
    assertEquals("adr:AdrEventStatusEnum", BAdrEventStatusEnum.active.getType().getTypeSpec());
  }

  @Test
  void enumsMakeByTagAndOrdinal()
  {
    // Tags are lowercase: active is ordinal 4 and near is 3, while the upper-case wire form ACTIVE
    // and ordinal 1 are both rejected.
    assertEquals(4, BAdrEventStatusEnum.make("active").getOrdinal());
    assertSame(BAdrEventStatusEnum.near, BAdrEventStatusEnum.make(3));
    assertEquals("special", BAdrOperationModeValueEnum.make(3).getTag());
    assertThrows(RuntimeException.class, () -> BAdrEventStatusEnum.make("ACTIVE"));
    assertThrows(RuntimeException.class, () -> BAdrEventStatusEnum.make(1));
  }

  @Test
  void eachDeviceDrivesItsOwnActiveEventPoints()
  {
    BAdrNetwork network = new BAdrNetwork();
    BAdrDevice a = new BAdrDevice();
    BAdrDevice b = new BAdrDevice();
    network.add("a", a);
    network.add("b", b);
    assertNotSame(a.getActiveEvent(), b.getActiveEvent());

    ((BAdrProxyExt)a.getActiveEvent().getOpModeValue().getProxyExt()).readOk(new BStatusEnum(BAdrOperationModeValueEnum.high));
    assertEquals(BAdrOperationModeValueEnum.high, a.getActiveEvent().getOpModeValue().getEnum());
    assertNull(b.getActiveEvent().getOpModeValue().getEnum());
    assertSame(a, ((BAdrProxyExt)a.getActiveEvent().getOpModeValue().getProxyExt()).getAdrDevice());
  }
}
