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
    Long countBy(String operatorUteId, String documentNumber, String registeredName, String textSearch, Integer callId, OperatorUteStatusEnum status, Boolean active);
    /**
     * In this overload the arguments run startIndex, count, then sort. The OperatorUteSearch
     * overload takes sort first and startIndex, count last, so check the order when moving a caller
     * between them.
     */
    List<OperatorUte> findBy(String operatorUteId, String documentNumber, String registeredName, String textSearch, Integer callId, OperatorUteStatusEnum status, Boolean active, int startIndex, int count, OperatorUteShortFieldEnum sortField, OrderDirectionEnum sortDirection);

    /**
     * Lookup operator UTEs selecting all possible attributes
     */
    Long countBy(OperatorUteSearch search) throws SleException;
    List<OperatorUte> findBy(OperatorUteSearch search,  OperatorUteShortFieldEnum sortField, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;

    public List<OperatorUte> findToNotify(Long oidUTE) throws SleException;

    List findUteIdsLicitacionesAdjudicadasAOtros() throws SleException;

    void delete(OperatorUte object);


}
