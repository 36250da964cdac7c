/*
 * Checks parameters that ServiceMultilevelConfiguration stores at client, entity, organisation and
 * department level, and how SleConfigurationManager resolves them. Resolution picks the most
 * specific level present for the caller, skips rows not yet valid, keeps entities apart, and falls
 * back to config.properties. The tests also cover a key written at entity level through
 * saveOrUpdateParametersFromParamKey, and reads done through the cache and, with a date, directly.
 */
package es.seltedor.merlin.licitacion.commons.services.configuration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.BusquedaTypeEnum;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Parameters in the database by client, entity, organisation and department, read through the cache by
 * SleConfigurationManager before the configuration files.
 */
public class ServiceMultilevelConfigurationTest extends ContextTestSupport {

    @Autowired
    private ServiceMultilevelConfiguration servicio;

    /**
     * Builds the session whose non-null ids decide the level at which createParameterDB stores a
     * row.
     */
    private static ModelSession sesion(String clId, String caId, String oId, String dId) {
        ModelSession ms = new ModelSession();
        ms.setClientId(clId);
        ms.setEntityId(caId);
        ms.setOrganizationId(oId);
        ms.setDepartmentId(dId);
        return ms;
    }

    @Test
    public void elNivelMasConcretoGanaYLosFicherosSonElUltimoRecurso() throws Exception {
        servicio.createParameterDB("cliente", "CFG.NIVEL", null, 0, null, null, null, false, null, sesion("CL1", null, null, null));
        servicio.createParameterDB("entidad", "CFG.NIVEL", null, 0, null, null, null, false, null, sesion("CL1", "E1", null, null));
        servicio.createParameterDB("departamento", "CFG.NIVEL", null, 0, null, null, null, false, null, sesion("CL1", "E1", "O1", "D1"));
        // With the array flag set, the JSON text is read back by getStringArrayParameter as
        // {"a","b"}.
        servicio.createParameterDB("[\"a\",\"b\"]", "CFG.LISTA", null, 0, null, null, null, true, null, sesion("CL1", null, null, null));
        // Valid only from tomorrow: not read today
        servicio.createParameterDB("futuro", "CFG.FUTURO", null, 0, null, DateOperations.addDaysToDate(new Date(), 1), null, false, null,
            sesion("CL1", null, null, null));

        // The department row D1 is the most specific match, so it wins over the entity and client
        // rows.
        assertEquals("departamento", SleConfigurationManager.forClientId("CL1", "E1", "O1", "D1", null).getStringParameter("CFG.NIVEL"));
        // D2 has no row of its own, so the lookup falls back to entity E1.
        assertEquals("entidad", SleConfigurationManager.forClientId("CL1", "E1", "O1", "D2", null).getStringParameter("CFG.NIVEL"));
        assertEquals("cliente", SleConfigurationManager.forClientId("CL1").getStringParameter("CFG.NIVEL"));
        assertArrayEquals(new String[] {"a", "b"}, SleConfigurationManager.forClientId("CL1").getStringArrayParameter("CFG.LISTA"));
        assertNull(SleConfigurationManager.forClientId("CL1").getStringParameter("CFG.FUTURO"));
        // A parameter of one entity is not read by another one
        servicio.createParameterDB("solo E3", "CFG.ENTIDAD", null, 0, null, null, null, false, null, sesion("CL3", "E3", null, null));
        // The row belongs to E3, so client CL3 with entity E4 gets null rather than E3's value.
        assertNull(SleConfigurationManager.forClientId("CL3", "E4", null, null, null).getStringParameter("CFG.ENTIDAD"));
        // Not in the database: config.properties
        assertEquals("textos.messages", SleConfigurationManager.forClientId("CL1").getStringParameter("I18nManager.BundleName"));
    }

    @Test
    public void laClaveQueFaltaSeCreaEnLaEntidadYSeBuscaAlNivelPedido() throws Exception {
        // Arguments are key, value, entity and client, so the row is written at entity E5 of
        // client CL5.
        servicio.saveOrUpdateParametersFromParamKey("CFG.ALTA", "S", "E5", "CL5");
        ModelSession dept = sesion("CL5", "E5", "O5", "D5");
        // CLIENTE_ENTIDAD searches the client and entity levels, and finds the entity row even
        // though the session goes down to department D5.
        assertEquals("S", servicio.getParametersFromDBEnum("CFG.ALTA", null, null, dept, null, BusquedaTypeEnum.CLIENTE_ENTIDAD).getParamValues());
        assertArrayEquals(new String[] {"S"}, servicio.getStringArrayParameterEnum("CFG.ALTA", null, null, dept, null, BusquedaTypeEnum.TODO));
        // The client level has no such key
        assertNull(servicio.getParametersFromDBEnum("CFG.ALTA", null, null, dept, null, BusquedaTypeEnum.CLIENTE));
    }

    @Test
    public void laActualizacionSeLeeConLaCacheYSinCacheConFecha() throws Exception {
        // createParameterDB returns the oid that updateParametersFromDB needs.
        Long oid = servicio.createParameterDB("viejo", "CFG.CAMBIO", null, 0, null, null, null, false, null, sesion("CL2", null, null, null));
        assertEquals("viejo", SleConfigurationManager.forClientId("CL2").getStringParameter("CFG.CAMBIO"));

        servicio.updateParametersFromDB(oid, "nuevo", null);
        // The cached read already shows the new value, so the update reaches the cache.
        assertEquals("nuevo", SleConfigurationManager.forClientId("CL2").getStringParameter("CFG.CAMBIO"));
        // The overload with a date must return the same updated value.
        assertEquals("nuevo", SleConfigurationManager.forClientId("CL2", new Date()).getStringParameter("CFG.CAMBIO"));
    }
}
