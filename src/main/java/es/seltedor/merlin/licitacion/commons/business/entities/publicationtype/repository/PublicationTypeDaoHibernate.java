/*
 * Hibernate-backed data access for PublicationType, running every operation through a Spring
 * HibernateTemplate that must be injected with setTemplate before any other method is called.
 * create saves and flushes at once, findByPrimaryKey runs a named query, and findAllOrdered lists
 * every row by ascending orderShow. buscarTiposBoletines builds a criteria query with an optional
 * text filter, an optional active filter and optional paging, ordered the same way.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.publicationtype.repository;

import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.publicationtype.PublicationType;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class PublicationTypeDaoHibernate implements PublicationTypeDao{

    private static Logger log = Logger.getLogger(PublicationTypeDaoHibernate.class);
    private HibernateTemplate template;


    /**
     * @param template the template to set
     */
    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    public PublicationType create(Long oid, String denomination, String key, Integer orderShow, Date createDate, Date modifyDate) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".create(").append(oid).append(", ").append(denomination).append(", ").append(key)
                    .append(", ").append(orderShow).append(", ").append(createDate)
                    .append(", ").append(modifyDate).append(")"));
        }
        PublicationType objeto = new PublicationType();
        objeto.setOid(oid);
        objeto.setDenomination(denomination);
        objeto.setKey(key);
        objeto.setOrderShow(orderShow);
        objeto.setCreateDate(createDate);
        objeto.setModifyDate(modifyDate);
        // save followed by flush sends the INSERT right away, so database errors such as
        // constraint violations surface inside this call rather than at a later flush or commit.
        template.save(objeto);
        template.flush();
        return objeto;
    }

    @SuppressWarnings("unchecked")
    public PublicationType findByPrimaryKey(Long oid) throws RegistroNoEncontradoException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".findByPrimaryKey(").append(oid).append(")"));
        }
        String parametro = "oid";
        Long valor = oid;
        // Binds the oid to the parameter "oid" of the mapped query
        // "findPublicationTypeByPrimaryKey"; if several rows come back, only the first is
        // returned.
        List lista = template.findByNamedQueryAndNamedParam("findPublicationTypeByPrimaryKey", parametro, valor);

        if (!lista.isEmpty()){
            return (PublicationType)lista.get(0);
        } else {
            // An empty result becomes a checked RegistroNoEncontradoException carrying the oid as
            // text, for example "5 " for oid 5.
            throw new RegistroNoEncontradoException("No encontrado PublicationType por clave primaria", oid + " ");
        }
    }

    public List findAllOrdered(){
        return template.find("from PublicationType t order by t.orderShow asc");
    }

    public void update(PublicationType objeto) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".update(").append(objeto != null? objeto.getOid(): null).append(")"));
        }
        // merge copies the object's state onto the persistent instance; the returned managed copy
        // is discarded, so the argument itself is not attached to the session.
        template.merge(objeto);
    }

    public void delete(PublicationType objeto) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".delete(").append(objeto != null? objeto.getOid(): null).append(")"));
        }
        template.delete(objeto);
    }

    @SuppressWarnings("unchecked")
    public List<PublicationType> buscarTiposBoletines(final String textSearch, final Boolean active, int startIndex, final int count) throws Exception {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append(".findBy() BEGIN"));
        }
        DetachedCriteria dc = DetachedCriteria.forClass(PublicationType.class);
        if (textSearch != null) {
            String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            // ilike matches case-insensitively on denomination, using the pattern built from
            // textSearch by prepareLikeSQLExpresion; a null textSearch adds no text filter.
            Criterion c1 = Restrictions.ilike("denomination", val);
            dc.add(c1);
        }
        if (active != null) {
            // active true filters on dropped = 0 and false on dropped = 1; a null active returns
            // both.
            dc.add(Restrictions.eq("dropped", (active.booleanValue() ? 0 : 1)));
        }

        dc.addOrder(Order.asc("orderShow"));
        List lst;
        // A negative start index is clamped to 0, so startIndex -5 with count 10 returns the first
        // 10 rows.
        if (startIndex < 0) {
            startIndex = 0;
        }
        // A negative count turns paging off and returns every matching row; a count of 0 or more
        // is passed as the maximum number of results.
        if (count >= 0) {
            lst = template.findByCriteria(dc, startIndex, count);
        } else {
            lst = template.findByCriteria(dc);
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".findBy() END returning ").append((lst != null) ? lst.size() : 0).append(" elements").toString());
        }
        return lst;
    }

    
}
