package es.seltedor.merlin.licitacion.commons.services.auditlog;

import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLog;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

/**
 * Servicio genérico de registro de eventos de auditoría y de las alertas asociadas.
 */
public interface ServicioAuditoria {

    /**
     * Registra una traza de auditoría (firmada si así se configura) y lanza las alertas que encajen con ella.
     */
    AuditLog registrarTrazaAuditoria(AuditLog newVO);

    /**
     * Recupera una traza de auditoría por su identificador.
     */
    AuditLog recuperarTrazaAuditoria(Long oid);

    /**
     * Busca trazas de auditoría por los filtros indicados, paginando el resultado.
     */
    List<AuditLog> buscarTrazasAuditoria(Long oid, Date from, Date to, String moduleId, String userId,
                                         String operationId, String level, String className, String textSearch,
                                         String requestId, String sessionId, String referenceClassName,
                                         String referenceOid, String caId, String organizationId,
                                         String departmentId, int startIndex, int count);

    /**
     * Cuenta las trazas de auditoría que cumplen los filtros indicados.
     */
    Long contarTrazasAuditoria(Long oid, Date from, Date to, String moduleId, String userId,
                               String operationId, String level, String className, String textSearch,
                               String requestId, String sessionId, String referenceClassName,
                               String referenceOid, String caId, String organizationId, String departmentId);

    /**
     * Elimina una traza de auditoría.
     */
    void eliminarTraza(AuditLog traza) throws SleException;
}
