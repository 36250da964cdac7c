/*
 * Defines persistence for audit entries: create, lookup by oid, a paged search, a count over the
 * same criteria, and delete. findBy and countBy take the same sixteen filters in the same order. A
 * caller can therefore use countBy to size the result and findBy with startIndex and count to
 * fetch one page.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auditlog.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLog;

import java.util.Date;
import java.util.List;

/**
 * Operaciones de persistencia de las trazas de auditoría.
 */
public interface AuditLogDao {

    public AuditLog create(AuditLog newVO);

    public AuditLog findByPrimaryKey(Long oid);

    /**
     * findBy differs from countBy only in its two trailing paging arguments, startIndex and count,
     * so any change to the filter list has to be made in both signatures.
     */
    public List<AuditLog> findBy(Long oid, Date from, Date to, String moduleId, String userId,
                                 String operationId, String level, String className, String textSearch,
                                 String requestId, String sessionId, String referenceClassName, String referenceOid,
                                 String caId, String organizationId, String departmentId,
                                 int startIndex, int count);

    public Long countBy(Long oid, Date from, Date to, String moduleId, String userId,
                        String operationId, String level, String className, String textSearch,
                        String requestId, String sessionId, String referenceClassName, String referenceOid,
                        String caId, String organizationId, String departmentId);

    public void delete(AuditLog traza);
}
