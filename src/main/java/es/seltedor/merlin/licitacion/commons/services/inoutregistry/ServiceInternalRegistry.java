/*
 * Declares the internal registry operations: creating an input or output registry entry from an
 * ApunteRegistroVO, each offered as a plain method and as an _NTX variant, and consolidating an
 * entry that is pending consolidation. It also retrieves one entry by its code and lists the
 * pending entries. Every operation reports failure through SleException.
 */
package es.seltedor.merlin.licitacion.commons.services.inoutregistry;

import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntry;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface ServiceInternalRegistry {

    RegistryEntry crearAsientoRegistroInternoEntrada_NTX(ApunteRegistroVO apunteRegistro) throws SleException;

    RegistryEntry crearAsientoRegistroInternoEntrada(ApunteRegistroVO apunteRegistro) throws SleException;

    RegistryEntry crearAsientoRegistroInternoSalida_NTX(ApunteRegistroVO apunteRegistro) throws SleException;

    RegistryEntry crearAsientoRegistroInternoSalida(ApunteRegistroVO apunteRegistro) throws SleException;

    /**
     * Consolida una entrada 'Pendiente de consolidacion'
     */
    RegistryEntry consolidarEntradaPendienteConsolidacion(RegistryEntry entrada) throws SleException;

    /**
     * Looks up a single registry entry by the code that identifies it.
     */
    RegistryEntry recuperarAsientoRegistroInterno(String codigoAsiento) throws SleException;

    /**
     * Returns a raw List with no declared element type, so callers must cast each element
     * themselves.
     */
    List obtenerEntradasPendientesConsolidacion() throws SleException;

}
