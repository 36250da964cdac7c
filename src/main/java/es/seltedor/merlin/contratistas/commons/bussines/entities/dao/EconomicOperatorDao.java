package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.licitacion.commons.business.entities.economicOperator.EconomicOperatorSearch;
import es.seltedor.merlin.licitacion.commons.vo.informeEmpresa.InformeEmpresaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * <p>
 * Interfaz para acceso a datos de operadores económicos.
 * </p>
 */
public interface EconomicOperatorDao extends Dao 
{

    /**
     * <p>
     * <p>
     * Recupera si existe un operador económico dado su identificador.
     * </p>
     *
     * @param tipoIdentificacion
     * @param identificador
     * @return
     * @throws Exception
     */
    public boolean existeOperadorEconomicoByIdentificador(Long tipoIdentificacion, String identificador,String idEntidad) throws Exception;

    /**
     * <p>
     * Busca un operador económico dado su identificador.
     * </p>
     *
     * @param identificador
     * @return
     * @throws Exception
     */
    public EconomicOperator buscarOperadorEconomicoByIdentificador(String identificador,String idEntidad) throws Exception;
    
       /**
     * <p>
     * Busca un operador económico dado su número de registro.
     * </p>
     *
     * @param numeroRegistro
     * @return
     * @throws Exception
     */
    public EconomicOperator buscarOperadorEconomicoByNumero(String numeroRegistro) throws Exception;
    /**
     * <p>
     * Busca un operador económico dado su identificador.
     * </p>
     *
     * @param identificador
     * @return
     * @throws Exception
     */
    public EconomicOperator findByPrimaryKey(Long identificador) throws Exception;

    /**
     *
     * @param identificador
     * @param numeroRegistro
     * @param idEntidad
     * @param idOrganismo
     * @param idDepartamento
     * @return
     * @throws Exception
     */
    List<EconomicOperator> findByCriteria(Long identificador, String numeroRegistro, String idEntidad, String idOrganismo, String idDepartamento) throws Exception;

    /**
     * <p>
     * Elimina un operador económico.
     * </p>
     *
     * @param vo
     * @throws Exception
     */
    public void delete(EconomicOperator vo) throws Exception;

    /**
     * Funcion que cuenta el numero de empresas distintas que hay para una entidad. Tiene que cumplirse:
     * <p>
     * - que la numeroRegistro oferta este incluida en tenders (entidad) y en operatorData (la empresa) <BR>
     * - que el estado de la empresa sea 4 <br>
     * - el idExpediente de tenders este incluida en el callForTenders< br>
     * - el callforTenders.pruebaExpe tenga un 0 . todo esto para esa entidad <br>
     *
     */
    public Long contarEmpresasConOferta(String entidad);

    /**
     * Metodo que filtra los operadores económicos segun los criterios de busqueda y devuelve sus identificadores
     * (o el numero de ellos si count es true)
     *
     */
    public List<Long> idsEmpresa(EconomicOperatorSearch vo, Boolean count);

    /**
     * @param vo, objeto de busqueda de la empresa
     * @return
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException error no esperado en la consulta
     */
    public List<InformeEmpresaVO> findInformeDetalladoEmpresa(EconomicOperatorSearch vo)throws SleException;
}
