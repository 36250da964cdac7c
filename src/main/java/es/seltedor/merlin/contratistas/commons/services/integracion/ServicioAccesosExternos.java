package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.RegistroContratistas;
import es.seltedor.merlin.licitacion.exceptions.SleException;

/**
 * Extends RegistroContratistas with a lookup of an economic operator by its document number.
 */
public interface ServicioAccesosExternos extends RegistroContratistas {
    public EconomicOperator obtenerIdentificadorEconomico(String numeroDocumento) throws SleException;
}
