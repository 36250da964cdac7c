package es.seltedor.merlin.commons.commons.bussines.entities.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.mailbox.Mailbox;
import es.seltedor.merlin.licitacion.commons.business.entities.mailbox.repository.MailboxDao;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Generic persistence through a DAO built on BaseDaoHibernate (the mailbox).
 */
public class BaseDaoHibernateTest extends ContextTestSupport {

  @Autowired
  private MailboxDao dao;

  @Test
  public void savesUpdatesAndDeletes() throws Exception {
    String exp = "EXP-" + System.nanoTime();
    Mailbox m = new Mailbox(exp, 3);
    m.setTimestamp(new Date(1000L));
    dao.saveObject(m);
    assertTrue(dao.existeNotificacion(exp, 3));

    // saving again the same key updates the row
    Mailbox changed = new Mailbox(exp, 3);
    changed.setTimestamp(new Date(2000L));
    dao.saveObject(changed);
    assertEquals(2000L, dao.findNotificacion(exp, 3).getTimestamp().getTime());

    dao.deleteObject(changed);
    assertFalse(dao.existeNotificacion(exp, 3));
  }
}
