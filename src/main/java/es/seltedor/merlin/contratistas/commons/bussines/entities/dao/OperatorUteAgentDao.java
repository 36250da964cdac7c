/*
 * Declares the data access operations for OperatorUteAgent entities: create, update, lookup by
 * oid, a filtered count, a filtered and paged find, and delete, along with the sort names that
 * findBy accepts.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;

import java.util.List;

public interface OperatorUteAgentDao {

    // find sort types
    static final String SORTBY_DOCUMENT_NUMBER = "documentNumber";
    /**
     * Equal to SORTBY_DOCUMENT_NUMBER, so the default order and the only explicit sort both use
     * documentNumber; the implementation applies this default in descending order.
     */
    static final String SORTBY_DEFAULT         = SORTBY_DOCUMENT_NUMBER;

    OperatorUteAgent create(OperatorUteAgent newVO);

    void update(OperatorUteAgent voChanged);

    OperatorUteAgent findByPrimaryKey(Long oid);

    Long countBy(Long oid, String operatorUteId, OperatorUteAgentTypeEnum agentType, Long documentTypeId, String documentNumber, String firstName, String lastName, String textSearch);

    List<OperatorUteAgent> findBy(Long oid, String operatorUteId, OperatorUteAgentTypeEnum agentType, Long documentTypeId, String documentNumber, String firstName, String lastName, String textSearch, int startIndex, int count, String sortField, int sortDirection);

    void delete(OperatorUteAgent object);

}
