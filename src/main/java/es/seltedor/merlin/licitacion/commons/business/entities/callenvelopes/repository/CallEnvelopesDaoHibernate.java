/*
 * Stores envelopes through a Spring HibernateTemplate that setTemplate injects and that every data
 * method uses, so it must be set before the first call. findBy and countBy both get their HQL and
 * positional parameters from generateHqlQueryFromCallEnvelopesSearch, so a filter counts exactly
 * the rows it lists. deleteByIdExp reuses findBy to load a file's envelopes and then deletes them
 * one by one. Failures while building or running a search are logged and rethrown as SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.CallEnvelopes;
import es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.CallEnvelopesSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallEnvelopesDaoHibernate
    implements CallEnvelopesDao
{
    private static Logger _log;
    private HibernateTemplate template;
    
    public CallEnvelopesDaoHibernate() {
    }
    
    /**
     * Saves an envelope with only its key set; denominacion, nombre and documentos stay null. The
     * instance returned is the one passed to save.
     */
    public CallEnvelopes create(final Integer idExpediente, final String sobre) {
        final CallEnvelopes objeto = new CallEnvelopes();
        objeto.setIdExpediente(idExpediente);
        objeto.setSobre(sobre);
        this.template.save(objeto);
        return objeto;
    }
    
    public CallEnvelopes create(final Integer idExpediente, final String sobre, final String denominacion, final String nombre) {
        final CallEnvelopes objeto = new CallEnvelopes();
        objeto.setIdExpediente(idExpediente);
        objeto.setSobre(sobre);
        objeto.setDenominacion(denominacion);
        objeto.setNombre(nombre);
        this.template.save(objeto);
        return objeto;
    }
    
    /**
     * Runs the named query findEnvelopeByPrimaryKey with parameters idExpediente and sobre. Only a
     * single non-null row counts as found; zero rows or several both raise
     * RegistroNoEncontradoException, whose detail is the two keys joined by a space, e.g. "12 A".
     */
    public CallEnvelopes findByPrimaryKey(final Integer idExpediente, final String sobre) throws RegistroNoEncontradoException {
        final String[] parametros = new String[2];
        final Object[] valores = new Object[2];
        parametros[0] = "idExpediente";
        parametros[1] = "sobre";
        valores[0] = idExpediente;
        valores[1] = sobre;
        final List lista = this.template.findByNamedQueryAndNamedParam("findEnvelopeByPrimaryKey", parametros, valores);
        if (lista != null && lista.size() == 1 && lista.get(0) != null) {
            return (CallEnvelopes)lista.get(0);
        }
        throw new RegistroNoEncontradoException("No encontrado CallEnvelopes por clave primaria", idExpediente.toString() + " " + sobre);
    }
    
    public void update(final CallEnvelopes objeto) {
        this.template.update((Object)objeto);
    }
    
    public void delete(final CallEnvelopes objeto) {
        this.template.delete((Object)objeto);
    }
    
    public void setTemplate(final HibernateTemplate template) {
        this.template = template;
    }
    
    /**
     * Builds the non-count HQL and runs it inside a Hibernate callback. With count 10 and
     * startIndex 20, rows 20 to 29 (zero-based) come back; with count 0 or less, startIndex is
     * ignored and every match is returned, which deleteByIdExp relies on.
     */
    public List<CallEnvelopes> findBy(final CallEnvelopesSearch callEnvelopesSearch, final String sortBy, final OrderDirectionEnum sortDirection, final int startIndex, final int count) throws SleException {
        if (CallEnvelopesDaoHibernate._log.isDebugEnabled()) {
            CallEnvelopesDaoHibernate._log.debug(new StringBuilder(".findBy(").append(callEnvelopesSearch).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") BEGIN").toString());
        }
        List<CallEnvelopes> result = new ArrayList<CallEnvelopes>();
        try {
            // hql and params are final so the anonymous callback can read them.
            final StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            this.generateHqlQueryFromCallEnvelopesSearch(false, callEnvelopesSearch, sortBy, sortDirection, hql, params);
            result = (List<CallEnvelopes>)this.template.execute((HibernateCallback)new HibernateCallback() {
                public Object doInHibernate(final Session session) throws HibernateException, SQLException {
                    final Query queryObject = session.createQuery(hql.toString());
                    for (int i = 0; i < params.size(); ++i) {
                        // Binds each value to the placeholder at the same zero-based position, in
                        // the order the builder added them.
                        queryObject.setParameter(i, params.get(i));
                    }
                    if (count > 0) {
                        queryObject.setFirstResult(startIndex);
                        queryObject.setMaxResults(count);
                    }
                    return queryObject.list();
                }
            });
        }
        catch (Exception e) {
            // Errors from the HQL builder are caught here too, so callers only ever see
            // SleException.
            CallEnvelopesDaoHibernate._log.error(new StringBuilder(".findBy() : Excepci\u00f3n no esperada buscando miembros de mesa - exception ").append(e).toString(), (Throwable)e);
            throw new SleException("Excepci\u00f3n no esperada buscando miembros de mesa", e, (Object)this);
        }
        if (CallEnvelopesDaoHibernate._log.isDebugEnabled()) {
            CallEnvelopesDaoHibernate._log.debug(".findBy() END");
        }
        return result;
    }
    
    /**
     * Runs the count variant of the same HQL and reads the single count(*) value as a Long; an
     * empty filter counts every envelope.
     */
    public Long countBy(final CallEnvelopesSearch callEnvelopesSearch) throws SleException {
        if (CallEnvelopesDaoHibernate._log.isDebugEnabled()) {
            CallEnvelopesDaoHibernate._log.debug(new StringBuilder(".countBy(").append(callEnvelopesSearch).append(") : BEGIN").toString());
        }
        Long result = 0L;
        try {
            final StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            // No sort arguments, because the count variant builds no order clause.
            this.generateHqlQueryFromCallEnvelopesSearch(true, callEnvelopesSearch, null, null, hql, params);
            result = (Long)this.template.find(hql.toString(), params.toArray()).get(0);
        }
        catch (Exception e) {
            CallEnvelopesDaoHibernate._log.error(new StringBuilder(".countBy() : Excepci\u00f3n no controlada contando sobres - exception ").append(e).toString(), (Throwable)e);
            throw new SleException("Excepci\u00f3n no controlada contando sobres", e, (Object)this);
        }
        if (CallEnvelopesDaoHibernate._log.isDebugEnabled()) {
            CallEnvelopesDaoHibernate._log.debug(".countBy() : END");
        }
        return result;
    }
    
    /**
     * Appends to the caller's hql and params instead of returning them, so both must start empty.
     * Each placeholder gets one params entry in the same position: idExpediente 7 with
     * excludeSobres [A, B] yields ce.idExpediente = ? and ce.sobre not in (?,?), with params [7,
     * A, B].
     */
    public void generateHqlQueryFromCallEnvelopesSearch(final boolean count, final CallEnvelopesSearch callEnvelopesSearch, final String sortBy, final OrderDirectionEnum sortDirection, final StringBuffer hql, final List<Object> params) throws SleException {
        try {
            if (CallEnvelopesDaoHibernate._log.isDebugEnabled()) {
                CallEnvelopesDaoHibernate._log.debug(new StringBuilder(".generateHqlQueryFromCallEnvelopesSearch(").append(count).append(", ").append(callEnvelopesSearch).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());
            }
            final StringBuffer selectClause = new StringBuffer();
            final StringBuffer fromClause = new StringBuffer();
            final StringBuffer restrictClause = new StringBuffer();
            final StringBuffer orderByClause = new StringBuffer();
            // The count variant gives countBy a single Long; the other returns whole entities.
            if (count) {
                selectClause.append("select count(*) ");
            }
            else {
                selectClause.append("select ce ");
            }
            fromClause.append("from CallEnvelopes ce ");
            if (callEnvelopesSearch.getIdExpediente() != null) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("ce.idExpediente = ? ");
                params.add(callEnvelopesSearch.getIdExpediente());
            }
            // Skipping an empty list keeps an empty in-list out of the query.
            if (callEnvelopesSearch.getExcludeSobres() != null && !callEnvelopesSearch.getExcludeSobres().isEmpty()) {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("ce.sobre not in (");
                boolean first = true;
                for (final String sobre : callEnvelopesSearch.getExcludeSobres()) {
                    // One placeholder per code, comma-separated: three codes give (?,?,?).
                    restrictClause.append((first) ? "?" : ",?");
                    params.add(sobre);
                    first = false;
                }
                restrictClause.append(")");
            }
            if (!count) {
                // only plain property names are put into the order clause
                if (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
                    orderByClause.append("order by ce.").append(sortBy).append(" ");
                    // A null direction adds no keyword, so HQL's ascending default applies.
                    if (sortDirection != null) {
                        switch (sortDirection) {
                            case ASCENDANT: {
                                orderByClause.append("asc ");
                                break;
                            }
                            case DESCENDANT: {
                                orderByClause.append("desc ");
                                break;
                            }
                        }
                    }
                }
                else {
                    // Ordering by file id then envelope code gives paging a stable sequence.
                    orderByClause.append("order by ce.idExpediente asc, ce.sobre asc ");
                }
            }
            hql.append((CharSequence)selectClause).append((CharSequence)fromClause).append((CharSequence)restrictClause).append((CharSequence)orderByClause);
            if (CallEnvelopesDaoHibernate._log.isDebugEnabled()) {
                CallEnvelopesDaoHibernate._log.debug(".generateHqlQueryFromCallEnvelopesSearch() : END");
            }
        }
        catch (Exception e) {
            CallEnvelopesDaoHibernate._log.error(new StringBuilder(".generateHqlQueryFromCallEnvelopesSearch() : Excepci\u00f3n no esperada al generar HQL a partir del objeto de b\u00fasqueda - exception ").append(e).toString(), (Throwable)e);
            throw new SleException("Excepci\u00f3n no esperada al generar HQL a partir del objeto de b\u00fasqueda", e, (Object)this);
        }
    }
    
    /**
     * Returns where while the restriction clause built so far contains no where, and and after
     * that. Only fixed clause text goes into that buffer, because values are bound as parameters.
     */
    private String getPreffixWhereAnd(final StringBuffer strBuffer) {
        final String preffix = (strBuffer.indexOf(" where ") == -1) ? " where " : " and ";
        return preffix;
    }
    
    /**
     * Loads the file's envelopes through findBy with count 0, so no paging cuts the list, then
     * deletes each. A file with no envelopes deletes nothing and raises no error. A null
     * idExpediente adds no filter, so every envelope is loaded and deleted.
     */
    public void deleteByIdExp(final Integer idExpediente) throws RegistroNoEncontradoException, SleException {
        List<CallEnvelopes> listaSobres = new ArrayList<CallEnvelopes>();
        final CallEnvelopesSearch callEnvelopesSearch = new CallEnvelopesSearch();
        callEnvelopesSearch.setIdExpediente(idExpediente);
        listaSobres = this.findBy(callEnvelopesSearch, null, null, 0, 0);
        for (final CallEnvelopes sobre : listaSobres) {
            this.delete(sobre);
        }
    }
    
    static {
        // Runs once when the class loads, so the logger exists before any method logs.
        CallEnvelopesDaoHibernate._log = Logger.getLogger((Class)CallEnvelopesDaoHibernate.class);
    }
}
