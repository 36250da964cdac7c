/*
 * Checks the plug-in factories of the integrations layer. Each factory returns the implementation
 * that the settings name, by class name or by Spring bean name, and falls back to the "_" settings
 * when a client names none or names a bean that does not exist. Instances are cached per factory
 * and client until reset(), except SMS, which builds a new one on each call by default. The
 * @Before step empties three factory caches so that each test starts fresh. Expected class names
 * are read from the same configuration through configurado.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.impls.ServicioGeolocalizacionDummyImpl;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.RegistroTelematico;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaMensajesCortos;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaNotificacion;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * The factories give the plug-in that the settings name, by class name or Spring bean name, per client with the
 * "_" fallback, and reset() clears their cache.
 */
public class FactoriasTest extends ContextTestSupport {

  /** REGISTRO_TELEMATICO of the test client "vutest" (config-vutest.properties). */
  public static class RegistroCliente implements RegistroTelematico {
    /**
     * Package-private so that the test can read which client id the factory passed to init.
     */
    String clientId;
    /**
     * The factory is expected to call this with the requesting client's id;
     * clientPluginFallbackAndReset asserts that it received "vutest".
     */
    public void init(String clientId) { this.clientId = clientId; }
    public ApunteRegistroVO crearEntrada(ApunteRegistroVO apunte) { return apunte; }
    public ApunteRegistroVO crearSalida(ApunteRegistroVO apunte) { return apunte; }
  }

  @Autowired
  private ApplicationContext ctx;

  /** The class name that the platform-level setting gives. */
  private static String configurado(String clave) {
    // A null client id reads the platform-level settings, which are the ones a null or blank
    // client id gets from the factories.
    return SleConfigurationManager.forClientId(null, null).getStringParameter(clave);
  }

  @Before
  public void limpiarCaches() {
    // The caches are static and outlive a single test; without this reset, the assertSame and
    // assertNotSame checks would depend on the order in which the tests run.
    FactoriaRegistroTelematico.reset();
    FactoriaNotificacion.reset();
    FactoriaRegistroContratistas.reset();
  }

  @Test
  public void factoriesGiveTheConfiguredPlugins() {
    RegistroTelematico registro = FactoriaRegistroTelematico.getInstance().getRegistroTelematico(null);
    assertEquals(configurado("REGISTRO_TELEMATICO"), registro.getClass().getName());
    // A blank client id must resolve to the same cached instance as null.
    assertSame(registro, FactoriaRegistroTelematico.getInstance().getRegistroTelematico(" "));
    assertEquals(configurado("SISTEMA_NOTIFICACION"), FactoriaNotificacion.getInstance().getSistemaNotificacion(null).getClass().getName());
    // Geolocation is checked only by type, against the dummy implementation.
    assertTrue(FactoriaSistemaGeolocalizacion.getInstance().getServicioGeolocalizacion(null) instanceof ServicioGeolocalizacionDummyImpl);
    // by Spring bean name
    assertSame(ctx.getBean("servicioAccesosExternos"), FactoriaRegistroContratistas.getInstance().getRegistroContratistas(null));
    // SMS: no cache unless SISTEMA_MENSAJES_CORTOS_CACHE says so
    SistemaMensajesCortos sms = FactoriaSistemaMensajesCortos.getInstance().getSistemaMensajesCortos(null);
    assertEquals(configurado("SISTEMA_MENSAJES_CORTOS"), sms.getClass().getName());
    // Two calls give different objects because SMS instances are not cached unless
    // SISTEMA_MENSAJES_CORTOS_CACHE asks for it.
    assertNotSame(sms, FactoriaSistemaMensajesCortos.getInstance().getSistemaMensajesCortos(null));
    // no key, no plug-in
    assertNull(FactoriaGestorDocumental.getInstance().getGestorDocumental(null));
  }

  @Test
  public void clientPluginFallbackAndReset() {
    RegistroTelematico general = FactoriaRegistroTelematico.getInstance().getRegistroTelematico(null);
    // The test client vutest has its own REGISTRO_TELEMATICO, so it gets a RegistroCliente built
    // for its id and cached separately from the general instance.
    RegistroTelematico propio = FactoriaRegistroTelematico.getInstance().getRegistroTelematico("vutest");
    assertTrue(propio instanceof RegistroCliente);
    assertEquals("vutest", ((RegistroCliente) propio).clientId);
    assertSame(propio, FactoriaRegistroTelematico.getInstance().getRegistroTelematico("vutest"));

    // "vutest" names no notification platform: it gets the one of "_"
    SistemaNotificacion notificacion = FactoriaNotificacion.getInstance().getSistemaNotificacion(null);
    assertSame(notificacion, FactoriaNotificacion.getInstance().getSistemaNotificacion("vutest"));
    // "vutest" names a bean that does not exist: it gets the one of "_"
    assertSame(ctx.getBean("servicioAccesosExternos"), FactoriaRegistroContratistas.getInstance().getRegistroContratistas("vutest"));

    // reset() returns true here and drops the cached instance, so the next call builds a new
    // object of the same configured class.
    assertTrue(FactoriaRegistroTelematico.reset());
    RegistroTelematico nuevo = FactoriaRegistroTelematico.getInstance().getRegistroTelematico(null);
    assertNotSame(general, nuevo);
    assertEquals(configurado("REGISTRO_TELEMATICO"), nuevo.getClass().getName());
  }
}
