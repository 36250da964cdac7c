package es.seltedor.merlin.licitacion.commons.business.entities.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.repository.NotificationTypeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository.NotificationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.users.repository.UserDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Notifications of a call for tenders: created from a DatosNotificacionVO, found by key and by
 * registry number, listed in the contracting trays and in the consultation searches.
 */
public class NotificationsDaoTest extends ContextTestSupport {

  @Autowired private NotificationsDao notificationsDao;
  @Autowired private NotificationTypeDao notificationTypeDao;
  @Autowired private TendersDao tendersDao;
  @Autowired private UserDao userDao;
  @Autowired private HibernateTemplate hibernateTemplate;

  @Test
  public void createsFindsAndListsContractingNotifications() throws Exception {
    String k = String.valueOf(System.nanoTime());
    String nif = "N" + k.substring(k.length() - 8);
    userDao.create(nif, "Técnico " + k, "D1", "O1", "0", "CA" + k, null, 1, null, null, null);
    Long tipo = notificationTypeDao.create("Requerimiento", "Asunto", "Texto", 10, 0, 0, 1L, null, 1, 1).getIdNotifType();

    CallForTenders call = new CallForTenders();
    call.setNumExp("EXP-" + k);
    call.setTitExp("Obras del puerto " + k);
    call.setCifEntidad("CA" + k);
    call.setPruebaExpe("0");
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
    vo.setNifRemitente(nif);
    vo.setNumeroRegistro("REG-" + k);
    vo.setNombreActo("es", "Requerimiento de documentación");
    Notifications created = notificationsDao.create(vo);

    // key and registry number
    assertEquals("B" + k, notificationsDao.findByPrimaryKey(created.getIdNotificacion()).getCifEmp());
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
    assertEquals(1, pending.size());
    assertEquals("Empresa " + k, pending.get(0).getNomEmpresa());
    assertTrue(notificationsDao.buscarPendientesContratacion("exp-" + k, "aeropuerto", null, "0", null, null, null, null, null).isEmpty());

    // pending signature of the signing user
    assertEquals(1, notificationsDao.findPendingSignature(nif).size());

    // consultation: once read (state 4) it is counted and listed for the company
    Notifications read = notificationsDao.findByPrimaryKey(created.getIdNotificacion());
    read.setEstadoNotif("4");
    notificationsDao.update(read);
    assertEquals(1L, notificationsDao.countNotifComunicaciones(1L, Collections.singleton("B" + k), null, "documentación", null, null, null, null, null));
    assertEquals(1, notificationsDao.findNotifComunicaciones(1L, Collections.singleton("B" + k), null, null, null, null, null, null, null, 0, -1).size());
    assertEquals(0L, notificationsDao.countNotifComunicaciones(1L, Collections.singleton("X" + k), null, null, null, null, null, null, null));
  }
}
