/*
 * Integration tests for the people tied to notifications. Parties are created, matched again by
 * their identification code, linked to a representative and to notifications, updated and
 * logically deleted. Authorisations are created and removed per expediente and company. A
 * notification attachment is stored, and its pending-signature flag is checked before and after
 * its signer changes. Each test builds its keys from the clock so its rows stay apart from those
 * of other runs.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest.NotificationInterest;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest.repository.NotificationInterestDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterestrepresentant.repository.NotificationInterestRepresentantDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationnotificationinterest.repository.NotificationNotificationInterestDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.NotificationsAttachments;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.repository.NotificationsAttachmentsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository.NotificationsAuthorizationsDao;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Interested parties of the notifications and their representatives, the authorisations to be
 * notified, and the attachments of a notification.
 */
public class InterestedPartiesTest extends ContextTestSupport {

  @Autowired private NotificationInterestDao interestDao;
  @Autowired private NotificationInterestRepresentantDao representantDao;
  @Autowired private NotificationNotificationInterestDao notificationInterestDao;
  @Autowired private NotificationsAuthorizationsDao authorizationsDao;
  @Autowired private NotificationsAttachmentsDao attachmentsDao;

  @Test
  public void partiesAreUpsertedLinkedAndDroppedLogically() throws Exception {
    String k = String.valueOf(System.nanoTime());
    NotificationInterest ana = interestDao.create(1L, "ID" + k, "Ana", "Pérez", "600000000", "ana@sle.es", "Calle Mayor 1", "Vitoria", "01001", "Álava", 34L);
    // the same identification code updates the party instead of adding one
    NotificationInterest again = interestDao.create(null, "ID" + k, null, "Pérez López", null, null, null, null, null, null, null);
    // Both calls return the same key. The first name from the first call is still stored even
    // though the second call passed null for it, so null fields do not overwrite.
    assertEquals(ana.getIdInterest(), again.getIdInterest());
    assertEquals("Ana", interestDao.findByPrimaryKey(ana.getIdInterest()).getFirstName());
    // A lowercase code and a fragment of the name still match exactly one row, so this search
    // ignores case and matches parts of values.
    assertEquals(1, interestDao.findByCriteria(0L, -1L, "id" + k, "an", null, null, null, null, null, null, "00", -1L).size());

    NotificationInterest rep = interestDao.create(1L, "RP" + k, "Rosa", "Ruiz", null, null, null, null, null, null, null);
    // Links the first party to the representative party; the lookup below finds that single link
    // by the represented party's id.
    representantDao.create(ana.getIdInterest(), rep.getIdInterest());
    assertEquals(1, representantDao.findByCriteria(ana.getIdInterest(), null).size());

    // 900 plus the party id gives a notification id that differs between runs. Only the link is
    // created; no notification row is made in this test.
    notificationInterestDao.create(900L + ana.getIdInterest(), ana.getIdInterest());
    // The full name joins the first name from the first create with the surnames from the second,
    // which shows the update took effect.
    assertEquals("Ana Pérez López", interestDao.getNombreInterestByNotifId(900L + ana.getIdInterest()));
    interestDao.updateDatosContacto(ana.getIdInterest(), "nuevo@sle.es", "611111111");
    // The new e-mail is seen through the notification's party list, whose first element is the
    // only party linked at this point.
    assertEquals("nuevo@sle.es", interestDao.getNotificationInterestListByNotificationId(900L + ana.getIdInterest()).get(0).getEmail());
    // every party of the notification, and none for a notification without parties
    notificationInterestDao.create(900L + ana.getIdInterest(), rep.getIdInterest());
    // Linking the representative to the same notification makes the list return both parties.
    assertEquals(2, interestDao.getNotificationInterestListByNotificationId(900L + ana.getIdInterest()).size());
    // -900 has no links, so the result is an empty list and not null.
    assertTrue(interestDao.getNotificationInterestListByNotificationId(-900L).isEmpty());

    interestDao.delete(interestDao.findByPrimaryKey(ana.getIdInterest()));
    // Deletion is logical: the lookup still returns an object, but without an id, and the search
    // by code then finds nothing.
    assertNull(interestDao.findByPrimaryKey(ana.getIdInterest()).getIdInterest());
    assertTrue(interestDao.findByCriteria(null, null, "ID" + k, null, null, null, null, null, null, null, null, null).isEmpty());
  }

  @Test
  public void authorisationsAndAttachmentsOfANotification() throws Exception {
    // The clock value reduced below 100000000 fits an int expediente id; for example, 123456789012
    // gives 56789012.
    int exp = (int) (System.nanoTime() % 100000000);
    authorizationsDao.create(exp, "B1", "11111111H", "a@sle.es", 1L);
    authorizationsDao.create(exp, "B1", "22222222J", "b@sle.es", 1L);
    authorizationsDao.create(exp, "B2", "33333333P", "c@sle.es", 1L);
    assertEquals(2, authorizationsDao.obtenerAutorizados(exp, "B1", 1L).size());
    // Removes only the B1 authorisations of this expediente for the last argument 1, so the B2 one
    // is kept.
    authorizationsDao.eliminar_autorizaciones(exp, "B1", 1L);
    assertTrue(authorizationsDao.obtenerAutorizados(exp, "B1", 1L).isEmpty());
    assertEquals(1, authorizationsDao.obtenerAutorizados(exp, "B2", 1L).size());

    // The same number serves as the notification id of the attachment.
    Long notif = (long) exp;
    AdjuntosVO vo = new AdjuntosVO();
    vo.setNombreDoc("resolucion.pdf");
    vo.setDocumento(new byte[] {9, 8, 7});
    vo.setDniFirmante("44444444A");
    NotificationsAttachments att = attachmentsDao.create(vo, notif);
    // An attachment with a person's DNI as signer counts as pending signature.
    assertTrue(attachmentsDao.hayDocsPendientesFirma(notif));
    // obtenerAdjunto returns the stored bytes by the attachment id.
    assertArrayEquals(new byte[] {9, 8, 7}, attachmentsDao.obtenerAdjunto(att.getIdAdjuntoNotificacion()));
    assertEquals(1, attachmentsDao.findByIdNotification(exp).size());
    // a document to be signed by the server is not pending for a person
    attachmentsDao.actualizarFirmante(att.getIdAdjuntoNotificacion(), DatosNotificacionVO.DNI_TIPO_FIRMANTE_SERVIDOR);
    assertFalse(attachmentsDao.hayDocsPendientesFirma(notif));
  }
}
