/*
 * Integration tests for the notifications DAO. Each test first builds the rows a notification
 * refers to: a user, a notification type, and then a call for tenders with a tender, a registry
 * operator, a UTE, or an area with a procedure, file and interested party. It then creates the
 * notification from a DatosNotificacionVO and checks that it appears, or does not, in the trays
 * and searches. Those searches filter by entity, company, text, signer, type, state, dates and
 * paging. Some entities are saved straight through HibernateTemplate, and their generated ids are
 * read back to build the notification. State changes are written with update before the searches
 * that depend on them.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.State;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.repository.NotificationTypeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationarea.repository.NotificationAreaDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.repository.NotificationFilesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest.repository.NotificationInterestDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationnotificationinterest.repository.NotificationNotificationInterestDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository.NotificationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository.NotificationsAuthorizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.procedures.repository.ProceduresDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.users.repository.UserDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.repository.UsersProfilesDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.utils.Base64;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Notifications: created from a DatosNotificacionVO, found by key and by registry number, listed
 * in the trays of contracting, GPA and UTE and in the consultation searches.
 */
public class NotificationsDaoTest extends ContextTestSupport {

  @Autowired private NotificationsDao notificationsDao;
  @Autowired private NotificationTypeDao notificationTypeDao;
  @Autowired private TendersDao tendersDao;
  @Autowired private UserDao userDao;
  @Autowired private NotificationsAuthorizationsDao authorizationsDao;
  @Autowired private HibernateTemplate hibernateTemplate;
  @Autowired private UsersProfilesDao usersProfilesDao;
  @Autowired private NotificationAreaDao areaDao;
  @Autowired private ProceduresDao proceduresDao;
  @Autowired private NotificationFilesDao filesDao;
  @Autowired private NotificationInterestDao interestDao;
  @Autowired private NotificationNotificationInterestDao notificationInterestDao;

  /**
   * Builds the minimal value object used for the GPA and UTE trays: procedure, entity CIF,
   * expediente id as text, company CIF, type, state 0 and sender NIF. idExpediente must not be
   * null, since toString is called on it.
   */
  private Notifications notify(long procedure, Integer idExpediente, String cif, String tipo, String nif, String entity) throws Exception {
    DatosNotificacionVO vo = new DatosNotificacionVO();
    vo.setIdProcedure(procedure);
    vo.setCifEntidad(entity);
    vo.setIdExpediente(idExpediente.toString());
    vo.setCifEmpresa(cif);
    vo.setTipoNotif(tipo);
    vo.setEstado("0");
    vo.setNifRemitente(nif);
    return notificationsDao.create(vo);
  }

  @Test
  public void createsFindsAndListsContractingNotifications() throws Exception {
    String k = String.valueOf(System.nanoTime());
    // The sender NIF is N plus the last eight digits of the clock value; for example, 123456789012
    // gives N56789012.
    String nif = "N" + k.substring(k.length() - 8);
    // Registers the sender as a user of entity CA plus k, the same entity the call and the
    // notification use.
    userDao.create(nif, "Técnico " + k, "D1", "O1", "0", "CA" + k, null, 1, null, null, null);
    // The type belongs to procedure 1, the procedure the notification is created for.
    Long tipo = notificationTypeDao.create("Requerimiento", "Asunto", "Texto", 10, 0, 0, 1L, null, 1, 1).getIdNotifType();

    CallForTenders call = new CallForTenders();
    call.setNumExp("EXP-" + k);
    call.setTitExp("Obras del puerto " + k);
    call.setCifEntidad("CA" + k);
    call.setPruebaExpe("0");
    // The call's id is read after the save and used as the expediente by both the tender and the
    // notification.
    hibernateTemplate.save(call);
    Tenders tender = new Tenders();
    tender.setIdExpediente(call.getIdExpediente());
    tender.setCifEmp("B" + k);
    tender.setRazonSocial("Empresa " + k);
    tender.setEnvioCompleto("S");
    tendersDao.create(tender);

    DatosNotificacionVO vo = new DatosNotificacionVO();
    vo.setIdProcedure(1L);
    vo.setCifEntidad("CA" + k);
    vo.setIdExpediente(call.getIdExpediente().toString());
    vo.setCifEmpresa("B" + k);
    vo.setTipoNotif(tipo.toString());
    vo.setEstado("0");
    vo.setTipoFirmante("P");
    vo.setTipoEnvio("M");
    vo.setNifRemitente(nif);
    // This registry number is what findByNumReg looks up below.
    vo.setNumeroRegistro("REG-" + k);
    // The act name holds the word that the consultation count filters on later.
    vo.setNombreActo("es", "Requerimiento de documentación");
    Notifications created = notificationsDao.create(vo);
    authorizationsDao.create(call.getIdExpediente(), "B" + k, "33333333P", "aviso@sle.es", 1L);

    // key and registry number
    assertEquals("B" + k, notificationsDao.findByPrimaryKey(created.getIdNotificacion()).getCifEmp());
    // An unknown registry number gives null, whereas an unknown primary key just below throws.
    assertEquals(created.getIdNotificacion(), notificationsDao.findByNumReg("REG-" + k).getIdNotificacion());
    assertNull(notificationsDao.findByNumReg("REG-none-" + k));
    try {
      notificationsDao.findByPrimaryKey(-1L);
      fail("a missing key is reported");
    } catch (RegistroNoEncontradoException expected) {
    }

    // contracting tray of pending notifications, restricted to the entity, with text filters
    List<DatosNotificacionVO> pending = notificationsDao.buscarPendientesContratacion("exp-" + k, "puerto", tipo.toString(), "0",
        TypeFilterEnum.ENTIDAD, "CA" + k, null, null, null);
    // The lowercase exp- matches the EXP- code and puerto matches part of the title, so these
    // filters ignore case and match fragments.
    assertEquals(1, pending.size());
    // The company name comes from the razonSocial of the tender for the same expediente and
    // company.
    assertEquals("Empresa " + k, pending.get(0).getNomEmpresa());
    // aeropuerto is not part of the title, so nothing matches even with the other filters relaxed.
    assertTrue(notificationsDao.buscarPendientesContratacion("exp-" + k, "aeropuerto", null, "0", null, null, null, null, null).isEmpty());
    // the signature summary is replaced inside the document, which is kept Base64-encoded
    DatosNotificacionVO found = pending.get(0);
    found.setEjgvDocument(Base64.encodeString("<n><!-- ejgvSignedInfo A ejgvSignedInfo --></n>", "ISO-8859-1"));
    found.replaceResumenEjgvDocument(" B ");
    // The test expects the new summary trimmed and ended by CR LF: " B " becomes "B\r\n".
    assertEquals("B\r\n", found.getResumenEjgvDocument());

    // pending signature of the signing user
    assertEquals(1, notificationsDao.findPendingSignature(nif).size());
    // The contracting signature tray finds it by the sender NIF and state 0.
    assertEquals(1, notificationsDao.buscarPortafirmasContratacion("exp-" + k, null, nif, null, "0", null, null, null).size());

    // consultation: once read (state 4) it is counted and listed for the company
    Notifications read = notificationsDao.findByPrimaryKey(created.getIdNotificacion());
    // State 4 is the read state that the consultation searches below look for.
    read.setEstadoNotif("4");
    notificationsDao.update(read);
    // The text filter documentación is part of the act name set at creation.
    assertEquals(1L, notificationsDao.countNotifComunicaciones(1L, Collections.singleton("B" + k), null, "documentación", null, null, null, null, null));
    assertEquals(1, notificationsDao.findNotifComunicaciones(1L, Collections.singleton("B" + k), null, null, null, null, null, null, null, 0, -1).size());
    // Paging with 0 and -1 returns the single match, while 1 and 1 skip past it.
    assertTrue(notificationsDao.findNotifComunicaciones(1L, Collections.singleton("B" + k), null, null, null, null, null, null, null, 1, 1).isEmpty());
    // A company set that does not contain B plus k matches nothing.
    assertEquals(0L, notificationsDao.countNotifComunicaciones(1L, Collections.singleton("X" + k), null, null, null, null, null, null, null));
    // an empty set of companies matches none, on the criteria and on the authorised path
    assertEquals(0L, notificationsDao.countNotifComunicaciones(1L, Collections.<String>emptySet(), null, null, null, null, null, null, null));
    assertTrue(notificationsDao.findNotifComunicaciones(1L, Collections.<String>emptySet(), null, null, null, null, new String[] {"1"}, null, null, 0, -1).isEmpty());
    // tray of the sent ones, in the read state
    assertEquals(1, notificationsDao.buscarEnviadasContratacion("exp-" + k, null, null, "0", null, null, null, null, null, null, 4, null, Boolean.FALSE).size());
    assertTrue(notificationsDao.buscarEnviadasContratacion("exp-" + k, null, null, "0", null, null, null, null, null, null, 5, null, Boolean.FALSE).isEmpty());
  }

  @Test
  public void pendingTraysOfGpaAndUte() throws Exception {
    String k = String.valueOf(System.nanoTime());
    String nif = "G" + k.substring(k.length() - 8);
    // The user belongs to entity CA plus k, the entity the GPA and UTE notifications are created
    // for.
    userDao.create(nif, "Técnica", "D1", "O1", "0", "CA" + k, null, 1, null, null, null);
    // The type belongs to procedure 2, and the same type is reused for the UTE notification of
    // procedure 3.
    String tipo = notificationTypeDao.create("Aviso", "Asunto", "Texto", 10, 0, 0, 2L, null, 1, 1).getIdNotifType().toString();

    // GPA: a registered operator of the contractors' registry
    State estado = new State(1000L + System.nanoTime() % 1000000, "Inscrita");
    hibernateTemplate.save(estado);
    EconomicOperator eco = new EconomicOperator();
    eco.setDocumentoIdentificador("B" + k);
    eco.setNumeroRegistro("GPA-" + k);
    hibernateTemplate.save(eco);
    OperatorData operator = new OperatorData();
    operator.setEconomicOperator(eco);
    operator.setEstado(estado);
    operator.setNombre("Ana");
    operator.setRazonSocial("Operador " + k);
    hibernateTemplate.save(operator);
    // The operator data id, narrowed to int, serves as the expediente id of both the authorisation
    // and the notification.
    Integer gpaId = operator.getIdOperatorData().intValue();
    authorizationsDao.create(gpaId, "B" + k, nif, "gpa@sle.es", 2L);
    Notifications gpa = notify(2L, gpaId, "B" + k, tipo, nif, "CA" + k);
    // Company, registration number and name filters match in lowercase and by part.
    assertEquals(1, notificationsDao.buscarPendientesGPA(null, "b" + k, "gpa-" + k, "operador", tipo, "CA" + k, null, null).size());
    // The same type under another entity finds nothing.
    assertTrue(notificationsDao.buscarPendientesGPA(null, null, null, null, tipo, "CA-none", null, null).isEmpty());
    // consultation of the GPA notifications of the entity, of any type and state
    assertEquals(1, notificationsDao.buscarFiltroConsultaNotif("CA" + k, null, null, 2L, Long.valueOf(tipo), -1L, null, null, null, "",
        "gpa-" + k, null, null, null, null, Boolean.TRUE, null, null, null, null).size());
    // no company nor registration number given, by the operator's first name
    assertEquals(1, notificationsDao.buscarFiltroConsultaNotif("CA" + k, null, null, 2L, Long.valueOf(tipo), -1L, null, null, null, null,
        null, null, "an", null, null, Boolean.TRUE, null, null, null, null).size());
    // Only after the read state is stored does buscarFiltroComunicaciones list this notification.
    gpa.setEstadoNotif("4");
    notificationsDao.update(gpa);
    // Procedure 2 as text plus the registration number finds exactly this notification; with no
    // number given, the list still contains it.
    assertEquals(1, notificationsDao.buscarFiltroComunicaciones("2", "gpa-" + k, null, null).size());
    assertTrue(notificationsDao.buscarFiltroComunicaciones("2", null, null, null).stream().anyMatch(n -> gpa.getIdNotificacion().equals(n.getIdNotificacion())));

    // UTE: a joint venture being created
    OperatorUte ute = new OperatorUte();
    // The uteId is UTE plus the last ten clock digits.
    ute.setUteId("UTE" + k.substring(k.length() - 10));
    ute.setStatus(OperatorUteStatusEnum.STATUS_EDITION);
    ute.setDocumentNumber("U" + k);
    ute.setRegisteredName("Unión temporal " + k);
    hibernateTemplate.save(ute);
    // The oidUTE is read from the instance loaded by its uteId and narrowed to int to serve as the
    // expediente id.
    Integer uteId = hibernateTemplate.get(OperatorUte.class, ute.getUteId()).getOidUTE().intValue();
    authorizationsDao.create(uteId, "U" + k, nif, "ute@sle.es", 3L);
    notify(3L, uteId, "U" + k, tipo, nif, "CA" + k);
    assertEquals(1, notificationsDao.buscarPendientesUTE(null, "u" + k, "temporal", tipo, "CA" + k, null, null).size());
    // Moving the UTE to the historical status takes its notification out of the pending tray.
    ute.setStatus(OperatorUteStatusEnum.STATUS_HISTORICAL);
    hibernateTemplate.update(ute);
    assertTrue(notificationsDao.buscarPendientesUTE(null, "u" + k, null, null, null, null, null).isEmpty());
  }

  @Test
  public void searchesByAreaProcedureDateTypeAndState() throws Exception {
    String k = String.valueOf(System.nanoTime());
    String nif = "F" + k.substring(k.length() - 8);
    userDao.create(nif, "Gestor", "DF" + k, "O1", "0", "CA" + k, null, 1, null, null, null);
    // Gives the user the GESTOR profile in department DF plus k, the department passed to
    // buscarNotificaciones below.
    usersProfilesDao.create(nif, "GESTOR", "DF" + k, "O1", "CA" + k);
    Long area = areaDao.create("Área " + k, "http://area", "F" + k, "Interesado", "gestor", "a@sle.es").getNotifAreaId();
    Long proc = proceduresDao.create("Proc " + k, "PF" + k, area, 1, 1).getIdProcedimiento();
    Long tipo = notificationTypeDao.create("Aviso", "Asunto", "Texto", 10, 0, 0, proc, null, 1, 1).getIdNotifType();
    DatosNotificacionVO vo = new DatosNotificacionVO();
    vo.setIdProcedure(proc);
    vo.setIdExpediente("1");
    vo.setTipoNotif(tipo.toString());
    // The notification is created directly in state 4, the read state.
    vo.setEstado("4");
    vo.setNifRemitente(nif);
    vo.setFechaCaducidad("10");
    vo.setFechaRegistro(new Date());
    // The file's id ties the notification to a file of its procedure.
    vo.setFileId(filesDao.create("EXPF-" + k, "Expediente " + k, proc).getNotifFilesId());
    vo.setRegistroConsignement("RC" + k);
    vo.setProcesadaRemesa("N");
    Long id = notificationsDao.create(vo).getIdNotificacion();
    // Links a new interested party to the notification just created.
    notificationInterestDao.create(id, interestDao.create(1L, "IF" + k, "Ana", "Ruiz", null, null, null, null, null, null, null).getIdInterest());

    // search of the department by area, procedure and registration dates
    Date now = new Date();
    // The registration-date window runs from one day before now to one day after (86400000 ms each
    // way), so it includes the registration date set above.
    List<DatosNotificacionVO> found = notificationsDao.buscarNotificaciones("-1", "DF" + k, area.toString(), proc, "-1", null, null, null, null, null,
        new Date(now.getTime() - 86400000L), new Date(now.getTime() + 86400000L), null);
    assertEquals(1, found.size());
    // consultation of another procedure, registered today
    String today = new SimpleDateFormat("dd/MM/yyyy").format(now);
    assertEquals(1, notificationsDao.buscarFiltroConsultaNotif(null, null, null, proc, tipo, -1L, today, today, null, null,
        null, null, null, null, null, null, null, null, null, null).size());
    // type and state are text; a read notification without registry number, of a consignment not processed
    assertEquals(1, notificationsDao.findByCriteria(proc, tipo, 4L, null, null, null, null, null, null, null, null).size());
    // The consignment list includes the notification created with a consignment registry and the
    // remittance flag N.
    assertTrue(notificationsDao.getNotificationsConsigments().stream().anyMatch(n -> id.equals(n.getIdNotificacion())));
    // The notification was given no registry number, and the list of those lacking required data
    // includes it.
    assertTrue(((List<Notifications>) notificationsDao.notifSinDatosRequeridos()).stream().anyMatch(n -> id.equals(n.getIdNotificacion())));
  }
}
