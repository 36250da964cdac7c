/*
 * Spring integration test for ServiceInternalRegistry. The Spring test base class loads a context
 * from five XML files and injects the service bean through its setter. testInternal asks for
 * input-entry creation three times: with a null apunte, an empty one, and a fully filled one. It
 * expects the first two to fail with SleException and the last to succeed. tstCrearAsiento makes
 * each call and checks that the outcome matches the expectation. newTestApunteRegistroVO builds
 * distinct field values from an incrementing counter.
 */
package es.seltedor.merlin.licitacion.commons.services.inoutregistry;

import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntry;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import org.apache.log4j.Logger;
import org.junit.Test;
import org.springframework.test.AbstractDependencyInjectionSpringContextTests;

public class ServiceInternalRegistryTest extends AbstractDependencyInjectionSpringContextTests {

    private static final Logger _log = Logger.getLogger(ServiceInternalRegistryTest.class);

    private ServiceInternalRegistry serviceInternalRegistry = null;

    /**
     * Starts at 1000 and is incremented before use, so the first built apunte gets suffix 1001,
     * for example ORG_DEST_1001 and NIF 99991001D.
     */
    private int testCounter = 1000;

    public ServiceInternalRegistryTest(String name) {
        super(name);
    }

    @Override
    protected String[] getConfigLocations() {
        // All five files must be on the test classpath, or the context fails to load and no test
        // runs.
        return new String[]{"spring-dstx.xml", "spring-services.xml", "spring-conf.xml", "spring-entidades.xml", "spring-beans.xml"};
    }

    /**
     * @return the serviceInternalRegistry
     */
    public ServiceInternalRegistry getServiceInternalRegistry() {
        return serviceInternalRegistry;
    }

    /**
     * @param serviceInternalRegistry
     *            the serviceInternalRegistry to set
     */
    public void setServiceInternalRegistry(ServiceInternalRegistry serviceInternalRegistry) {
        this.serviceInternalRegistry = serviceInternalRegistry;
    }

    /* ===[ TEST UNITARIOS ]===================================================================================== */
    @Test
    public void testInternal() {

        if (_log.isDebugEnabled()) {
            _log.debug(".testInternal() BEGIN");
        }

        // current time
        long swStart = System.currentTimeMillis();

        // Fails early if the context did not inject the service through
        // setServiceInternalRegistry.
        assertNotNull("NN ServiceInternalRegistry", serviceInternalRegistry);

        ApunteRegistroVO apunte = null;
        // A null apunte must be rejected with SleException.
        ServiceInternalRegistryTest.this.tstCrearAsiento(apunte, "E", false);

        apunte = new ApunteRegistroVO();
        // An apunte with no fields set must also be rejected with SleException.
        ServiceInternalRegistryTest.this.tstCrearAsiento(apunte, "E", false);

        apunte = newTestApunteRegistroVO("E");
        // Only the fully populated apunte is expected to produce an entry with an id and a date.
        ServiceInternalRegistryTest.this.tstCrearAsiento(apunte, "E", true);

        // current time
        long swStop = System.currentTimeMillis();

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".testInternal() END ").append("in ").append((swStop - swStart)).append(" ms.")
                    .toString());
        }
    }

    /* ===[ AUXILIARES ]========================================================================================= */

    private ApunteRegistroVO newTestApunteRegistroVO(String type) {
        ApunteRegistroVO apunte = new ApunteRegistroVO();
        testCounter++;
        // Type "E" (case-insensitive) fills the destination codes and leaves the origin null. Any
        // other type fills the origin using the same ORG_DEST_/UND_DEST_ prefixes and leaves the
        // destination null.
        if ("E".equalsIgnoreCase(type)) {
            apunte.setCodOrganoOrigen(null);
            apunte.setCodUnidadOrigen(null);
            apunte.setCodOrganoDestino(new StringBuilder("ORG_DEST_").append(testCounter).toString());
            apunte.setCodUnidadDestino(new StringBuilder("UND_DEST_").append(testCounter).toString());
        } else {
            apunte.setCodOrganoOrigen(new StringBuilder("ORG_DEST_").append(testCounter).toString());
            apunte.setCodUnidadOrigen(new StringBuilder("UND_DEST_").append(testCounter).toString());
            apunte.setCodOrganoDestino(null);
            apunte.setCodUnidadDestino(null);
        }
        apunte.setNombreTercero("JUAN ESPAÑOL ESPAÑOL");
        apunte.setNifTercero(new StringBuilder("9999").append(testCounter).append("D").toString());
        apunte.setTipoTransporte(new StringBuilder("TTRANSP_").append(testCounter).toString());
        apunte.setNumeroTransporte(new StringBuilder("NTRANSP_").append(testCounter).toString());
        apunte.setResumen(new StringBuilder("Resumen ").append(testCounter).toString());
        apunte.setTipoDocumento(1);

        apunte.setDocumentos(null);

        apunte.setDireccionRemitente(null);
        apunte.setDireccionDestinatario(null);
        return apunte;
    }

    /**
     * Calls entry or exit creation depending on typeInput and passes when the result agrees with
     * mustBeOk. Assertion failures are not SleException, so they escape the catch and fail the
     * test directly.
     */
    private RegistryEntry tstCrearAsiento(ApunteRegistroVO apunte, String typeInput, boolean mustBeOk) {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".tstCrearAsiento(").append(apunte).append(", ").append(typeInput).append(", ")
                    .append(mustBeOk).append(") BEGIN").toString());
        }
        // current time
        long swStart = System.currentTimeMillis();
        RegistryEntry result = null;
        try {
            // Only "E" selects entry creation, and every other value selects exit creation.
            // testInternal passes only "E".
            if ("E".equalsIgnoreCase(typeInput)) {
                result = serviceInternalRegistry.crearAsientoRegistroInternoEntrada(apunte);
            } else {
                result = serviceInternalRegistry.crearAsientoRegistroInternoSalida(apunte);
            }
            // Reached only when no SleException was thrown, so a call expected to fail but that
            // succeeded fails here.
            assertTrue("!MustBeOk ", mustBeOk);
            assertNotNull("NN RegistryEntry ", result);
            assertNotNull("NN RegistryEntry.entryId ", result.getEntryId());
            assertNotNull("NN RegistryEntry.entryDate ", result.getEntryDate());
        } catch (SleException e) {
            // The stack trace is logged only for unexpected failures; expected rejections pass
            // silently.
            if (mustBeOk) {
                _log.error(".tstCrearAsiento() - Error al intentar realizar la operación", e);
            }
            // Passes when failure was expected. Otherwise it fails with a message that includes
            // the exception text.
            assertTrue(new StringBuilder("SLEException :").append(e.getMessage()).toString(), !mustBeOk);
        }
        // current time
        long swStop = System.currentTimeMillis();
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".tstCrearAsiento() ").append("END returning ").append(result).append(" in ")
                    .append((swStop - swStart)).append(" ms.").toString());
        }
        return result;
    }

} // class
