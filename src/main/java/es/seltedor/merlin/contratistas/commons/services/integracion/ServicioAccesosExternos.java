package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.RegistroContratistas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;
import java.util.Vector;

/**
 * Extends RegistroContratistas with a lookup of an economic operator by its document number, the
 * lookups of a company by registry number and the search by number, CIF or name.
 */
public interface ServicioAccesosExternos extends RegistroContratistas {
    public EconomicOperator obtenerIdentificadorEconomico(String numeroDocumento) throws SleException;

    public EmpresaVO obtenerEmpresaNum(String numRegistro) throws SleException;

    public EmpresaVO obtenerEmpresaNumIncluirRechazo(String numRegistro) throws SleException;

    public Vector<EmpresaVO> busquedaPorParametros(String numRegistro, String cif, String razonSocial, boolean busquedaEstricta, List<Long> estados, String idEntidad) throws SleException;
}
