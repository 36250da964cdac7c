/*
 * Integration tests for the reference data behind notifications. An area is linked to a
 * department, procedures hang from the area and take its e-mail, and files (expedientes) hang from
 * a procedure. Notification types carry documents and belong to a procedure, as do groups. The
 * first test also covers dropping: a dropped procedure is revived by creating its code again,
 * files are renamed and deleted, and the area is deleted logically. The second test checks that
 * hidden types are left out on request.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.notifTypeDocument.repository.NotifTypeDocumentDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificatiodepartmentarea.NotificationDepartmentArea;
import es.seltedor.merlin.licitacion.commons.business.entities.notificatiodepartmentarea.repository.NotificationDepartmentAreaDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationGroup.NotificationGroup;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationGroup.repository.NotificationGroupDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.repository.NotificationTypeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationarea.NotificationArea;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationarea.repository.NotificationAreaDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.NotificationFiles;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.repository.NotificationFilesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.procedures.Procedures;
import es.seltedor.merlin.licitacion.commons.business.entities.procedures.repository.ProceduresDao;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Master data of the notifications: areas, procedures and their e-mail, files (expedientes),
 * notification types with their documents, and groups.
 */
public class NotificationMasterDataTest extends ContextTestSupport {

  @Autowired private NotificationAreaDao areaDao;
  @Autowired private NotificationDepartmentAreaDao departmentAreaDao;
  @Autowired private ProceduresDao proceduresDao;
  @Autowired private NotificationFilesDao filesDao;
  @Autowired private NotificationTypeDao typeDao;
  @Autowired private NotifTypeDocumentDao typeDocumentDao;
  @Autowired private NotificationGroupDao groupDao;

  @Test
  public void areasProceduresAndFiles() throws Exception {
    String k = String.valueOf(System.nanoTime());
    NotificationArea area = areaDao.create("Área " + k, "http://area", "F" + k, "Interesado", "gestor" + k, "area" + k + "@sle.es");
    // Links the area to a department and two further codes; the lookup by primary key below needs
    // the same three codes together with the id.
    NotificationDepartmentArea link = departmentAreaDao.create(area.getNotifAreaId(), "DEP" + k, "ORG", "CA");
    assertEquals(link.getNotifDptoAreaId(), departmentAreaDao.findByPrimaryKey(link.getNotifDptoAreaId(), "DEP" + k, "ORG", "CA").getNotifDptoAreaId());
    assertTrue(departmentAreaDao.findAll().stream().anyMatch(d -> d.getNotifDptoAreaId().equals(link.getNotifDptoAreaId())));
    // A lowercase name plus the manager code still matches, so the name filter ignores case.
    assertEquals(1, areaDao.findByCriteria(null, "área " + k, null, null, null, "gestor" + k).size());

    Procedures proc = proceduresDao.create("Procedimiento " + k, "PC" + k, area.getNotifAreaId(), 1, 1);
    // create takes no e-mail for the procedure, so the address returned is the one stored on its
    // area.
    assertEquals("area" + k + "@sle.es", proceduresDao.getEmail(proc.getIdProcedimiento()));
    // The procedure is found through the department linked to its area.
    assertEquals(1, proceduresDao.obtenerProcedimientosDeDepartamento("DEP" + k).size());
    // The lowercase code matches, so the code filter ignores case as well.
    assertEquals(1, proceduresDao.findByCriteria(null, null, "pc" + k, null, 1).size());
    // a dropped procedure is revived with the same key when created again
    proc.setDropped(1);
    proceduresDao.update(proc);
    // Once dropped, the code search returns nothing.
    assertTrue(proceduresDao.findByCriteria(null, null, "PC" + k, null, -1).isEmpty());
    // Creating the dropped code again, with another name, yields the original id.
    assertEquals(proc.getIdProcedimiento(), proceduresDao.create("Otro nombre", "PC" + k, area.getNotifAreaId(), 0, 1).getIdProcedimiento());
    // a code that is only part of a dropped one's makes a new procedure
    Procedures dropped = proceduresDao.create("Baja", "PX" + k, area.getNotifAreaId(), 1, 1);
    dropped.setDropped(1);
    proceduresDao.update(dropped);
    // The code X plus k is the tail of the dropped code PX plus k, yet it must get a different id,
    // so revival needs the whole code to match.
    assertFalse(dropped.getIdProcedimiento().equals(proceduresDao.create("Nuevo", "X" + k, area.getNotifAreaId(), 1, 1).getIdProcedimiento()));

    NotificationFiles file = filesDao.create("EXPN-" + k, "Expediente " + k, proc.getIdProcedimiento());
    // existeExpediente needs the exact code: a code with -none inserted is not found.
    assertTrue(filesDao.existeExpediente("EXPN-" + k));
    assertFalse(filesDao.existeExpediente("EXPN-none-" + k));
    // getExpedientes takes the area id as text, while buscarExpedientes below takes it as a
    // number.
    assertEquals(1, filesDao.getExpedientes("DEP" + k, area.getNotifAreaId().toString(), proc.getIdProcedimiento()).size());
    // The lowercase file code still matches.
    assertEquals(1, filesDao.buscarExpedientes(null, area.getNotifAreaId(), null, "expn-" + k, null).size());
    // files of the procedure: renamed, then dropped
    file.setEsNotifFilesName("Renombrado " + k);
    filesDao.update(file);
    // The only file of the procedure now carries the new name.
    assertEquals("Renombrado " + k, filesDao.findAll(proc.getIdProcedimiento()).get(0).getEsNotifFilesName());
    filesDao.delete(file);
    // After delete, the procedure has no files listed.
    assertTrue(filesDao.findAll(proc.getIdProcedimiento()).isEmpty());

    // logical deletion of the area hides it from the searches
    areaDao.delete(area);
    assertTrue(areaDao.findByCriteria(area.getNotifAreaId(), null, null, null, null, null).isEmpty());
  }

  @Test
  public void typesWithTheirDocumentsAndGroups() throws Exception {
    String k = String.valueOf(System.nanoTime());
    // A procedure with no area is enough for types, documents and groups.
    Procedures proc = proceduresDao.create("Proc " + k, "PT" + k, null, 1, 1);
    NotificationTypes visible = typeDao.create("Aviso " + k, "Asunto", "Texto", 10, 0, 0, proc.getIdProcedimiento(), null, 1, 1);
    typeDao.create("Oculto " + k, "Asunto", "Texto", 10, 0, 0, proc.getIdProcedimiento(), null, 0, 0);
    // With -1 as the second argument, both types come back, visible and hidden.
    assertEquals(2, typeDao.findAll(proc.getIdProcedimiento(), -1).size());
    // With 1 as the second argument, only the type created with its last two arguments set to 1 is
    // kept.
    List<NotificationTypes> onlyVisible = typeDao.findAll(proc.getIdProcedimiento(), 1);
    assertEquals(1, onlyVisible.size());
    assertEquals(visible.getIdNotifType(), onlyVisible.get(0).getIdNotifType());
    // The type is found by a lowercase form of its name, and the result carries its procedure's
    // name.
    assertEquals("Proc " + k, typeDao.findByForm(proc.getIdProcedimiento(), "aviso " + k).get(0).getTipoProcedimiento());

    byte[] content = {1, 2, 3};
    Long doc = typeDocumentDao.create("plantilla.pdf", content, null, "PDF", visible.getIdNotifType(), "pdf").getIdDocument();
    assertEquals(1, typeDocumentDao.findByTipoNotificacion(visible.getIdNotifType()).size());
    // The template bytes come back unchanged by document id.
    assertArrayEquals(content, typeDocumentDao.findById(doc).getDocumento());

    NotificationGroup group = groupDao.create(77L, proc.getIdProcedimiento());
    // 77 is an arbitrary expediente id, stored on the group and read back by the group's key.
    assertEquals(Long.valueOf(77L), groupDao.findByPrimaryKey(group.getIdGroup()).getIdExpediente());
  }
}
