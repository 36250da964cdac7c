/*
 * Creates two database rows for the same key, one for client futest and one for its entity CAFU,
 * through ServiceMultilevelConfiguration. It then reads values through SleConfigurationManager
 * instances built for that client, with and without the entity, and for no client. The expected
 * values rank entity rows above client rows, and client rows above config-futest.xml and the
 * defaults.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.licitacion.commons.services.configuration.ServiceMultilevelConfiguration;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Multilevel configuration: database rows (through the ServiceMultilevelConfiguration bean) before
 * the configuration files of the client.
 */
public class SleConfigurationManagerTest extends ContextTestSupport {

  @Autowired
  private ServiceMultilevelConfiguration service;

  @Test
  public void databaseLevelsComeBeforeTheClientFiles() throws Exception {
    // Client-level row for futest with no entity and value 99.
    service.createParameterDB("99", "FuTest.Number", null, 0, null, null, null, false, "futest", null);
    ModelSession entity = new ModelSession();
    entity.setClientId("futest");
    entity.setEntityId("CAFU");
    // Row for the same key at entity CAFU of client futest, with value 77.
    service.createParameterDB("77", "FuTest.Number", null, 0, null, null, null, false, "futest", entity);

    SleConfigurationManager cfg = SleConfigurationManager.forClientId("futest", null);
    // Without an entity the client row gives 99; the entity instance below gets 77, so the entity
    // row wins.
    assertEquals(99, cfg.getIntegerParameter("FuTest.Number", 0).intValue());
    assertEquals(77, SleConfigurationManager.forClientId("futest", "CAFU", null, null, null)
        .getIntegerParameter("FuTest.Number", 0).intValue());
    // keys without rows come from config-futest.xml, then the defaults
    assertEquals("texto, con coma", cfg.getStringParameter("FuTest.Text"));
    assertEquals(true, cfg.getBooleanParameter("FuTest.Flag", false));
    // A key found nowhere returns the default passed in.
    assertEquals("def", cfg.getStringParameter("FuTest.Missing", "def"));
    // other clients see neither the rows nor the client file
    assertNull(SleConfigurationManager.forClientId(null, null).getStringParameter("FuTest.Number"));
    // forCurrent still reads keys present in the common configuration.
    assertEquals("textos.messages", SleConfigurationManager.forCurrent().getStringParameter("I18nManager.BundleName"));
  }
}
