/*
 * Reads CallPublicationType records through a HibernateTemplate. Lookups by key and by call use
 * named queries, and lookups by call plus publication type use inline HQL. The template must be
 * injected through setTemplate before any finder runs, because every finder calls the field
 * directly. On a miss, the primary-key lookup throws RegistroNoEncontradoException, while the
 * call-and-type lookup returns null. findByIdExpVO reuses the by-call query and wraps each record
 * into a CallPublicationVO.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype.CallPublicationType;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.CallPublicationVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallPublicationTypeDaoHibernate extends SimpleSpringHibernateDao<CallPublicationType, Long> 
    implements CallPublicationTypeDao {
    
    private static Logger log = Logger.getLogger(CallPublicationTypeDaoHibernate.class);
    /**
     * Set only through setTemplate. If it is left null, any finder fails with a
     * NullPointerException.
     */
    private HibernateTemplate template;
    
    public void setTemplate(HibernateTemplate template) {
        this.template = template;
        // The same template goes to the superclass, so the inherited GenericDao operations and
        // these finders work through one template.
        super.setHibernateTemplate(template);
    }
    
    /** findByPrimaryKey (override)
     * @see es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype.repository.CallPublicationTypeDao#findByPrimaryKey(java.lang.Long)
     */
    @Override
    public CallPublicationType findByPrimaryKey(Long oid) throws RegistroNoEncontradoException {
        // The guard skips building the StringBuilder message when debug logging is off.
        if (log.isDebugEnabled())
            log.debug(new StringBuilder(".findByPrimaryKey(").append(oid).append(")"));
        
        String parametro = "oid";
        Long valor = oid;
        
        List lista = template.findByNamedQueryAndNamedParam("findCallPublicationTypeByPrimaryKey", parametro, valor);
        // Only the first row is used when several come back. An empty result raises the exception
        // with the oid plus a trailing space as detail: oid 42 gives "42 " and a null oid gives
        // "null ".
        if (!lista.isEmpty())
            return (CallPublicationType) lista.get(0);
        else
            throw new RegistroNoEncontradoException("No encontrado CallPublicationType por clave primaria", oid + " ");
    }
    
    /** findByCallIdAndPublicationTypes (override)
     * @see es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype.repository.CallPublicationTypeDao#findByCallIdAndPublicationTypes(java.lang.Long, java.util.List<java.lang.Long>)
     */
    @Override
    public List findByCallIdAndPublicationTypes(Long callId, List<Long> publicationTypes) 
        throws RegistroNoEncontradoException {
        
        if (log.isDebugEnabled())
            log.debug(new StringBuilder(".findByCallIdAndPublicationTypes(").append(callId).append(", ").append(publicationTypes).append(")"));
        
        final String[] params = { "callId", "publicationTypes" };
        // The list is bound as a collection parameter and expanded into the IN clause. For
        // example, callId 7 with [1, 3] matches rows of call 7 whose type is 1 or 3.
        final String hql = "select p from CallPublicationType p where p.callId= :callId and p.publicationTypeId IN (:publicationTypes)";
        final Object[] values = { callId, publicationTypes };
        List lista = template.findByNamedParam(hql, params, values);
        
        // The raw list holds CallPublicationType entities. It is empty when nothing matches; no
        // exception is thrown.
        return lista;
    }
    
    /** initializeHeavyFields (override)
     */
    @Override
    public void initializeHeavyFields(CallPublicationType o) {
    }
    
    /** findByIdExp (override)
     * @see es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype.repository.CallPublicationTypeDao#findByIdExp(java.lang.Long)
     */
    @Override
    public List<CallPublicationType> findByIdExp(Long callId) {
        
        String parametro = "callId";
        Long valor = callId;
        
        // Uses the same named query as findByIdExpVO, so both return the same records for a call,
        // here as entities without wrapping.
        List<CallPublicationType> lista = template.findByNamedQueryAndNamedParam("findCallPublicationTypeByIdExp", parametro, valor);
        
        return lista;
    }
    
    /** findByIdExpVO (override)
     * @see es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype.repository.CallPublicationTypeDao#findByIdExpVO(java.lang.Long)
     */
    @Override
    public List<CallPublicationVO> findByIdExpVO(Long callId) {
        
        String parametro = "callId";
        Long valor = callId;
        
        List<CallPublicationType> lista = template.findByNamedQueryAndNamedParam("findCallPublicationTypeByIdExp", parametro, valor);
        
        parametro = "publicationTypeId";
        List<Long> valueIds = new ArrayList<Long>();
        for (CallPublicationType c : lista) {
            valueIds.add(c.getPublicationTypeId());
        }
        
        template.findByNamedQueryAndNamedParam("findPublicationTypeFromCallPublicationType", parametro, valueIds);
        List<CallPublicationVO> listaVO = new ArrayList<CallPublicationVO>();
        CallPublicationVO cpvo;
        // Each record becomes one VO in query order. The result has as many entries as lista and
        // is empty for a call with no records.
        for (CallPublicationType c : lista) {
            cpvo = new CallPublicationVO(c);
            // The date is copied only when it is set, so a null publication date leaves whatever
            // value the VO constructor gave it.
            if (c.getPublicationDate() != null)
                cpvo.setPublicationDate(c.getPublicationDate());
            listaVO.add(cpvo);
        }
        
        return listaVO;
    }
    
    /** findByCallIdAndPublicationType (override)
     * @see es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype.repository.CallPublicationTypeDao#findByCallIdAndPublicationType(java.lang.Long, java.lang.Long)
     */
    @Override
    public CallPublicationType findByCallIdAndPublicationType(Long callId, Long publicationTypeId) throws RegistroNoEncontradoException {
        if (log.isDebugEnabled())
            log.debug(new StringBuilder(".findByCallIdAndPublicationType(").append(callId).append(", ").append(publicationTypeId).append(")"));
        
        final String[] params = { "callId", "publicationTypeId" };
        final String hql = "select p from CallPublicationType p where p.callId= :callId and p.publicationTypeId = :publicationTypeId";
        final Object[] values = { callId, publicationTypeId };
        // Both ids are matched with equality. If several rows match, only the first is returned.
        List lista = template.findByNamedParam(hql, params, values);
        
        // A miss returns null rather than throwing, unlike findByPrimaryKey, so callers must check
        // for null.
        if (!lista.isEmpty())
            return (CallPublicationType) lista.get(0);
        else
            return null;
    }

}
