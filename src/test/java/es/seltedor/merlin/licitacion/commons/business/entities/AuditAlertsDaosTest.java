/*
 * Tests the audit log and alerts DAOs. Traces built by trace share a module, user, organisation
 * reference and department triple and differ in time, level, message and CallForTenders reference.
 * They are then searched and counted with many optional filters, where null means no filter, and
 * results come newest first. Alerts are matched against a trace, and an alert filter left null
 * accepts any value.
 */
package es.seltedor.merlin.licitacion.commons.business.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.Alerts;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.AlertsSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.repository.AlertsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLog;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.repository.AuditLogDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Trazas de auditoría (alta y búsqueda con filtros, las más recientes primero) y alertas que
 * coinciden con una traza.
 */
public class AuditAlertsDaosTest extends ContextTestSupport {

    @Autowired private AuditLogDao auditLogDao;
    @Autowired private AlertsDao alertsDao;

    /**
     * Builds and stores one trace at the given time in milliseconds and returns the object create
     * gives back, which carries the generated oid.
     */
    private AuditLog trace(String operation, String level, long when, String refOid, String message) {
        AuditLog log = new AuditLog();
        log.setWhen(new Date(when));
        log.setModuleId("NTRA_LICT");
        log.setUserId("_SYSTEM_");
        log.setOperationId(operation);
        log.setLevel(level);
        log.setMessage(message);
        log.addReference("Organizations", "ORG1");
        log.addReference("CallForTenders", refOid);
        log.setDepartmentInfo("CA1", "ORG1", "DEP1");
        log.setTimestamp(new byte[] {1, 2});
        return auditLogDao.create(log);
    }

    @Test
    public void tracesAreSearchedNewestFirst() {
        long now = System.currentTimeMillis();
        // Two traces for reference 77 a minute apart and one for 78, all with the same operation.
        AuditLog old = trace("opAuditAH", "INFO", now - 60000, "77", "Iniciada apertura EXP-AH");
        AuditLog recent = trace("opAuditAH", "WARN", now, "77", "Puntuacion fuera de rango EXP-AH");
        trace("opAuditAH", "INFO", now, "78", "Otro expediente");

        // Filtering by CallForTenders 77 and the department triple leaves out the 78 trace, and
        // the WARN trace stamped now comes before the one a minute older.
        List<AuditLog> byCall = auditLogDao.findBy(null, null, null, null, null, "opAuditAH", null, null, null, null, null,
            "CallForTenders", "77", "CA1", "ORG1", "DEP1", 0, 10);
        assertEquals(2, byCall.size());
        assertEquals(recent.getOid(), byCall.get(0).getOid());
        assertEquals(old.getOid(), byCall.get(1).getOid());
        assertEquals(Long.valueOf(2), auditLogDao.countBy(null, null, null, null, null, "opAuditAH", null, null, null, null, null,
            "CallForTenders", "77", null, null, null));
        // Starting one second ago, with level WARN and the text fuera de RANGO, only the recent
        // trace matches. Its message holds that text in lowercase, so the message filter ignores
        // case and matches part of the text.
        assertEquals(Long.valueOf(1), auditLogDao.countBy(null, new Date(now - 1000), null, null, null, "opAuditAH", "WARN", null,
            "fuera de RANGO", null, null, null, null, null, null, null));
        // Starting at offset 1 of the two matches leaves one.
        assertEquals(1, auditLogDao.findBy(null, null, null, null, null, "opAuditAH", null, null, null, null, null,
            "CallForTenders", "77", null, null, null, 1, 5).size());

        auditLogDao.delete(old);
        // A deleted trace gives null from findByPrimaryKey rather than an exception.
        assertNull(auditLogDao.findByPrimaryKey(old.getOid()));
    }

    /**
     * Stores an alert for an operation and an optional severity, and the recipient is fixed.
     */
    private Alerts alert(String description, String operation, String severity) throws Exception {
        Alerts a = new Alerts();
        a.setDescripcion(description);
        a.setCreateDate(new Date());
        a.setFilterOperationId(operation);
        a.setFilterSeverity(severity);
        a.setSendToEmail("alertas@localhost");
        alertsDao.create(a);
        return a;
    }

    @Test
    public void alertsMatchingATrace() throws Exception {
        alert("AH solo operacion", "opAlertAH", null);
        alert("AH operacion y error", "opAlertAH", "ERROR");
        alert("AH otra operacion", "opOtraAH", null);

        AuditLog log = new AuditLog();
        log.setOperationId("opAlertAH");
        log.setLevel("INFO");
        List<String> matched = new ArrayList<String>();
        // The INFO trace matches the alert that filters only on operation, but not the one
        // requiring ERROR or the one for another operation.
        for (Alerts a : alertsDao.findByMatching(log)) {
            matched.add(a.getDescripcion());
        }
        assertTrue(matched.contains("AH solo operacion"));
        assertTrue(!matched.contains("AH operacion y error"));
        assertTrue(!matched.contains("AH otra operacion"));

        AlertsSearch search = new AlertsSearch();
        search.setFilterOperationId("opAlertAH");
        // Descending by description puts AH solo operacion before AH operacion y error, since s
        // sorts after o; the count covers both alerts of the operation.
        List<Alerts> ordered = alertsDao.findBy(search, AlertsDao.AlertsOrderEnum.ORDERBY_DESCRIPTION, OrderDirectionEnum.DESCENDANT, 0, 10);
        assertEquals("AH solo operacion", ordered.get(0).getDescripcion());
        assertEquals(Long.valueOf(2), alertsDao.countBy(search));
    }
}
