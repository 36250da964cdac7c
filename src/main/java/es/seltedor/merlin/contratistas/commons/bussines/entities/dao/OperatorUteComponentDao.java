/*
 * Declares the data access operations for OperatorUteComponent entities, including a count and a
 * paged find filtered by oid, operatorUteId and document number, and deletion by oid rather than
 * by entity.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;

import java.util.List;

public interface OperatorUteComponentDao {

    // find sort types
    static final String SORTBY_PERCENTAGE = "percentage";

    OperatorUteComponent create(OperatorUteComponent newVO);

    void update(OperatorUteComponent voChanged);

    OperatorUteComponent findByPrimaryKey(Long oid);

    Long countBy(Long oid, String operatorUteId, String documentNumber);

    List<OperatorUteComponent> findBy(Long oid, String operatorUteId, String documentNumber, int startIndex, int count, String sortField, int sortDirection);

    void delete(Long oid);


}
