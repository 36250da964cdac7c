/*
 * Integration tests for the outgoing mail data. A queued e-mail is saved with one attachment, read
 * back, moved to the sent state with one retry, and read again. Sending messages are created and
 * then filtered by key, state and creation date. A mailbox lookup for an expediente that was never
 * created must fail. The DAOs are injected by Spring autowiring, and every check reads back
 * through them.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.messagequeue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.mailbox.repository.MailboxDao;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.repository.MessageQueueDao;
import es.seltedor.merlin.licitacion.commons.business.entities.sendingmessages.SendingMessage;
import es.seltedor.merlin.licitacion.commons.business.entities.sendingmessages.repository.SendingMessageDao;
import es.seltedor.merlin.licitacion.commons.business.entities.sendingmessages.repository.SendingMessageSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The outbox: queued e-mails with their attachments, the messages to send by criteria, and the
 * mailbox.
 */
public class OutboxTest extends ContextTestSupport {

  @Autowired private MessageQueueDao messageQueueDao;
  @Autowired private SendingMessageDao sendingMessageDao;
  @Autowired private MailboxDao mailboxDao;

  @Test
  public void queuedMessageKeepsItsAttachmentsAndStatus() throws Exception {
    MessageQueue msg = new MessageQueue();
    msg.setDestinationType(MessageDestinationTypeEnum.EMAIL);
    // Two recipients travel in one semicolon-separated string.
    msg.setSendTo("a@sle.es;b@sle.es");
    msg.setMsgSubject("Aviso");
    msg.setMsgContent("<html><body>Texto</body></html>");
    msg.setStatus(MessageStatusEnum.PENDING);
    msg.setSendRetries(0);
    msg.setCreateDate(new Date());
    MessageQueueAttachment att = new MessageQueueAttachment();
    att.setName("anexo.txt");
    att.setDocument(new byte[] {1, 2});
    msg.setAttachments(Collections.singleton(att));
    // create returns the generated key, which every read below uses to fetch the same row.
    Long oid = messageQueueDao.create(msg);

    MessageQueue stored = messageQueueDao.retrieve(oid);
    assertEquals(MessageDestinationTypeEnum.EMAIL, stored.getDestinationType());
    assertEquals(MessageStatusEnum.PENDING, stored.getStatus());
    // The attachment bytes must survive the round trip; the set has one element, so the first
    // iterator element is the only attachment.
    assertArrayEquals(new byte[] {1, 2}, stored.getAttachments().iterator().next().getDocument_2());

    stored.setStatus(MessageStatusEnum.SENT);
    // Retries go from 0 to 1 here, which the read after the update checks as Integer 1.
    stored.setSendRetries(stored.getSendRetries() + 1);
    messageQueueDao.update(stored);
    MessageQueue sent = messageQueueDao.retrieve(oid);
    assertEquals(MessageStatusEnum.SENT, sent.getStatus());
    assertEquals(Integer.valueOf(1), sent.getSendRetries());
    // Updating the status must not lose the attachment set.
    assertEquals(1, sent.getAttachments().size());
  }

  @Test
  public void sendingMessagesByCriteriaAndMailbox() throws Exception {
    // A nanosecond clock value keys both rows, so the searches below see only the rows from this
    // run.
    String k = String.valueOf(System.nanoTime());
    Date before = new Date(System.currentTimeMillis() - 60000L);
    // Creates two rows under the same key, one with estado 0 and one with estado 1.
    for (int estado = 0; estado < 2; estado++) {
      SendingMessage m = new SendingMessage();
      m.setOidTipo("CALL");
      m.setOidValor(k);
      m.setEstado(estado);
      m.setFechaCreacion(new Date());
      sendingMessageDao.create(m);
    }
    SendingMessageSearch search = new SendingMessageSearch();
    search.setOidValor(k);
    // With estado as the sort field in descending order and paging arguments 0 and -1, both rows
    // come back and the estado 1 row is first.
    List<SendingMessage> all = sendingMessageDao.findByCriteria(search, "estado", OrderDirectionEnum.DESCENDANT, 0, -1);
    assertEquals(2, all.size());
    assertEquals(Integer.valueOf(1), all.get(0).getEstado());
    // created after a date, with no upper bound
    search.setFechaCreacionIni(before);
    search.setEstado(0);
    // A lower bound one minute back combined with estado 0 leaves exactly the first row.
    assertEquals(1, sendingMessageDao.findByCriteria(search, null, null, 0, -1).size());
    // A lower bound one minute ahead excludes both rows, since they were created just now.
    search.setFechaCreacionIni(new Date(System.currentTimeMillis() + 60000L));
    assertTrue(sendingMessageDao.findByCriteria(search, null, null, 0, -1).isEmpty());

    try {
      // No expediente code with this prefix is ever created, so the lookup must throw rather than
      // return.
      mailboxDao.findNotificacion("EXP-none-" + k, 1);
      fail("no mailbox entry");
    } catch (RegistroNoEncontradoException expected) {
    }
  }
}
