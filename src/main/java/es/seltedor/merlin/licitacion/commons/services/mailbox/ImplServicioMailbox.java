/*
 * Saves, deletes and looks up mailbox notifications identified by an expediente code plus a state
 * code, and hands all persistence to the injected MailboxDao. The DAO must be set through
 * setDaoMailbox before any call. Write methods join or open a READ_COMMITTED transaction that
 * rolls back on any Throwable except NoRollbackTransactional, while the lookup is read-only.
 * Saving refuses a second notification for the same pair and then re-reads the stored row.
 */
package es.seltedor.merlin.licitacion.commons.services.mailbox;

import es.seltedor.merlin.licitacion.commons.business.entities.mailbox.Mailbox;
import es.seltedor.merlin.licitacion.commons.business.entities.mailbox.repository.MailboxDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;

import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class ImplServicioMailbox implements ServicioMailbox {

    protected final Log log = LogFactory.getLog(getClass());
	
    /**
     * Set only through setDaoMailbox, and every method calls it without a null check.
     */
    private MailboxDao daoMailbox;

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, 
                   noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public Mailbox grabarNotificacionBuzon(Mailbox mailbox) throws Exception{
        Mailbox devolver = null;
        // This is a check-then-save on the (expediente, state) pair. A duplicate raises a plain
        // Exception, which the rollbackFor = Throwable rule turns into a rollback.
        if (!daoMailbox.existeNotificacion(mailbox.getCodExpediente(), mailbox.getCodEstado())) {
            log.debug("grabarNotificacionBuzon");
            // Stamps the current time just before saving and overwrites any timestamp the caller
            // set.
            mailbox.setTimestamp(Calendar.getInstance().getTime());
            daoMailbox.saveObject(mailbox);
            log.debug("grabarNotificacionBuzon OK");
            
            //Recupero el registro insertado
            devolver = findNotificacion(mailbox.getCodExpediente(), mailbox.getCodEstado());
        }else
            throw new Exception("Registro duplicado");
        
        return devolver;
    }
    
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, 
                   noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public void borrarNotificacionBuzon(Mailbox mailbox) throws Exception{
        log.debug("borrarNotificacionBuzon");


        daoMailbox.deleteObject(mailbox);        
        log.debug("borrarNotificacionBuzon OK");
    }
	
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, 
                   noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public Mailbox findNotificacion(String codExpediente, Integer codEstado) throws Exception{
        // Delegates straight to the DAO, so the result for a missing pair is whatever the DAO
        // returns.
        return daoMailbox.findNotificacion(codExpediente, codEstado);
    }

    
    public void setDaoMailbox(MailboxDao daoMailbox) {
            this.daoMailbox = daoMailbox;
    }
}
