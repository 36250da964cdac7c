package es.seltedor.merlin.licitacion.commons.business.entities.calllotscpacodes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.calllotscpacodes.CallLotsCpaCodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * Unlike CallLotsDao, every finder here signals an empty result with RegistroNoEncontradoException
 * rather than an empty list. Callers that accept zero rows must catch it. The create and
 * findByPrimaryKey arguments follow the same order: expediente, lot, CPA. findCpaCodesByCriteria
 * always filters by expediente and narrows further only by the optional arguments supplied.
 */
public interface CallLotsCpaCodesDao {

    /**
     * Crea y persiste en BBDD un nuevo objeto CallLotsCpaCodes con los datos.
     *
     * @param idExp Identificador del expediente
     * @param lot Código del lote
     * @param cpa CPA
     *
     * @return CallLotsCpaCodes (ya persistido)
     */
    public CallLotsCpaCodes create(Integer idExp, String lot, String cpa);

    /**
     * Busca un elemento por clave primaria.
     *
     * @param idExp Identificador del expediente
     * @param lot Código del lote
     * @param cpa CPA
     *
     * @return CallLotsCpaCodes
     *
     * @throws RegistroNoEncontradoException si no se encuentra exactamente un elemento
     */
    public CallLotsCpaCodes findByPrimaryKey(Integer idExp, String lot, String cpa) throws RegistroNoEncontradoException;

    /**
     * Busca todos los CPAs de un lote.
     *
     * @param idExp Identificador del expediente
     * @param lot Código del lote
     *
     * @return List<CallLotsCpaCodes>
     *
     * @throws RegistroNoEncontradoException si no hay resultados
     */
    public List<CallLotsCpaCodes> findCpaCodes(Integer idExp, String lot) throws RegistroNoEncontradoException;

    /**
     * Elimina elemento.
     *
     * @param callLotsCpaCodes Elemento a eliminar
     */
    public void delete(CallLotsCpaCodes callLotsCpaCodes);

    /**
     * Busca CPAs de un expediente para un lote y CPA (opcionales).
     *
     * @param callId Identificador del expediente
     * @param lot Código del lote (opcional)
     * @param cpa CPA (opcional)
     *
     * @return List<CallLotsCpaCodes>
     *
     * @throws RegistroNoEncontradoException si no hay resultados
     */
    public List<CallLotsCpaCodes> findCpaCodesByCriteria(Integer callId, String lot, String cpa)
        throws RegistroNoEncontradoException;
}
