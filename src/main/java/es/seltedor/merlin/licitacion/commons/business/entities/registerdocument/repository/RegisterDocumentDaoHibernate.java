/*
 * Data access for RegisterDocument built on the generic SimpleSpringHibernateDao. It adds a bulk
 * logical drop and a lookup by document oid. dropList follows each CallProceedings to its linked
 * document id, loads that document and marks it dropped instead of deleting it. findByOID queries
 * on the oidDocument string.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedings;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class RegisterDocumentDaoHibernate extends SimpleSpringHibernateDao<RegisterDocument, Long> implements  RegisterDocumentDao{

    /** Logger. */
    private static final Logger log =
            Logger.getLogger(RegisterDocumentDaoHibernate.class);

    /** Default Constructor. */
    public RegisterDocumentDaoHibernate() {
        // Gives the generic base class the entity class and key class it uses for its inherited
        // operations.
        super(RegisterDocument.class, Long.class);
    }

    /* Baja logica de  toda la lista */
    @Override
    public void dropList(List<CallProceedings> lista) {
        if (log.isDebugEnabled()) {
            log.debug(".dropByCallId() BEGIN");
        }

        // The list must be non-null; entries with no linked document, or whose link has a null id,
        // are skipped.
        for(int i = 0; i < lista.size();i++){
            CallProceedings callProc = lista.get(i);
            if(callProc.getOidDocument() != null){
                if(callProc.getOidDocument().getId() != null){
                    // get returns null when no row has that id, so a missing document is skipped
                    // silently.
                    RegisterDocument regDoc = (RegisterDocument)super.getHibernateTemplate().get(RegisterDocument.class, callProc.getOidDocument().getId());
                    if (regDoc != null){
                        // Logical drop: dropped becomes 1, droppedDate the current time and
                        // managerStatus 2, and the row stays in the table.
                        regDoc.setDropped(1);
                        regDoc.setDroppedDate(Calendar.getInstance().getTime());
                        regDoc.setManagerStatus(2);
                        super.getHibernateTemplate().update(regDoc);
                    }
                } // id.
            }
        }
        if (log.isDebugEnabled()) {
            log.debug(".expire() END");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initializeHeavyFields(RegisterDocument entity) {
        // do nothing.
    }
    
    @SuppressWarnings("unchecked")
    public RegisterDocument findByOID(String oidDocument) {
        DetachedCriteria dc = DetachedCriteria
                    .forClass(RegisterDocument.class);
        // A null oid returns null without running a query.
        if (oidDocument != null) {
            dc.add(Restrictions.eq("oidDocument", oidDocument));
        } else {
            return null;
        }
        List<RegisterDocument> lst;
        lst = this.getHibernateTemplate().findByCriteria(dc);
        // Only the first matching row is returned; the criteria set no ordering, so which row
        // comes first among several matches is not fixed.
        return lst.get(0);
    }
}
