package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Vector;

/**
 * Integración con el registro de contratistas (ver FactoriaRegistroContratistas).
 */
public interface RegistroContratistas {

    /**
     * Inicializa la implementación para el cliente indicado.
     * @param clientId Identificador del cliente (puede ser null).
     */
    void init(String clientId);

    /**
     * Obtiene la empresa con el CIF indicado en la entidad indicada.
     */
    EmpresaVO obtenerEmpresaCIF(String cif, String idEntidad) throws SleException;

    /**
     * Obtiene las empresas de las que el NIF es apoderado o autorizado.
     */
    Vector<EmpresaVO> obtenerEmpresasRelacionadasNIF(String nif) throws SleException;

    /**
     * Obtiene las empresas de la entidad indicada de las que el NIF es apoderado o autorizado.
     */
    Vector<EmpresaVO> obtenerEmpresasRelacionadasNIF(String nif, String idEntidad) throws SleException;
}
