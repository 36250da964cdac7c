package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * DAO for OperatorUte, which can be looked up either by its String operatorUteId or by its Long
 * oid.
 */
public interface OperatorUteDao {

    OperatorUte create(OperatorUte newVO);

    void update(OperatorUte voChanged);

    OperatorUte findByPrimaryKey(String operatorUteId);

    OperatorUte findByPrimaryKey(Long oid);

    /**
     * Lookup operator UTEs selecting only the indicated attributes
     */
    Long countBy(String operatorUteId, String name, String documentNumber, String email, Integer term, OperatorUteStatusEnum status, Boolean active);
    /**
     * In this overload the arguments run count, startPage, then sort. The OperatorUteSearch
     * overload takes sort first and count, startPage last, so check the order when moving a caller
     * between them.
     */
    List<OperatorUte> findBy(String operatorUteId, String name, String documentNumber, String email, Integer term, OperatorUteStatusEnum status, Boolean active, int count, int startPage, OperatorUteShortFieldEnum sortField, OrderDirectionEnum sortDirection);

    /**
     * Lookup operator UTEs selecting all possible attributes
     */
    Long countBy(OperatorUteSearch search) throws SleException;
    List<OperatorUte> findBy(OperatorUteSearch search,  OperatorUteShortFieldEnum sortField, OrderDirectionEnum sortDirection, int count, int startPage) throws SleException;

    public List<OperatorUte> findToNotify(Long idConvocatoria) throws SleException;

    List findUteIdsLicitacionesAdjudicadasAOtros() throws SleException;

    void delete(OperatorUte object);


}
