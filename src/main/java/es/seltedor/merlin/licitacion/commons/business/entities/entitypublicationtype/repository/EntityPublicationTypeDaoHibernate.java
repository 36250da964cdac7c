/*
 * Implements the entity publication type DAO with Hibernate Query Language (HQL) through Spring's
 * HibernateTemplate. findBy, countBy and findVOBy all pass a search object to one private builder,
 * which fills an HQL buffer and a positional parameter list. They then run it through the
 * inherited searchByQL or countByQL. findVOBy asks the builder for a two-entity join and turns
 * each result pair into a view object. The remaining finders run fixed HQL or a named query
 * directly on the template field, so setTemplate must have been called before them.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.entitypublicationtype.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.entitypublicationtype.EntityPublicationType;
import es.seltedor.merlin.licitacion.commons.business.entities.entitypublicationtype.EntityPublicationTypeSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.publicationtype.PublicationType;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.TipoBoletinVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

@SuppressWarnings("unchecked")
public class EntityPublicationTypeDaoHibernate extends
        SimpleSpringHibernateDao<EntityPublicationType, Long> implements EntityPublicationTypeDao{

     private static Logger log = Logger.getLogger(EntityPublicationTypeDaoHibernate.class);
     /**
      * Template used by the direct finders; kept separately from the one handed to the superclass.
      */
     private HibernateTemplate template;

     /**
      * Stores the template for the direct finders and also passes it to the superclass through
      * setHibernateTemplate.
      */
     public void setTemplate(HibernateTemplate template) {
        this.template = template;
        super.setHibernateTemplate(template);
    }
     
    /**
     * Passes the entity class and the Long key class to the generic superclass.
     */
    public EntityPublicationTypeDaoHibernate() {
        super(EntityPublicationType.class, Long.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<EntityPublicationType> findBy(EntityPublicationTypeSearch cs, String sortBy,
            OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(".findBy(" + cs + ", " + sortBy + ", " + sortDirection + ", "
                    + startIndex + ", " + count + ") BEGIN");
        }
        // Starts as an empty list; any exception replaces it with a thrown SleException instead.
        List<EntityPublicationType> result = new ArrayList<EntityPublicationType>();

        try {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // count=false adds select p and an order by clause; joinTable=false keeps a
            // single-entity query, so each row is an EntityPublicationType.
            generateHqlQueryFromEntityPublicationTypeSearch(false, cs, sortBy, sortDirection, hql, params, false);
            result = searchByQL(hql.toString(), params.toArray(), startIndex, count);                                               

        } catch (Exception e) {
            log.error(".findBy() : Excepción no esperada buscando los combos - exception " + e, e);
            throw new SleException("Excepción no esperada buscando los combos", e, this);
        }

        if (log.isDebugEnabled()) {
            log.debug(".findBy() END");
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Long countBy(EntityPublicationTypeSearch cs) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(".countBy(" + cs + ") : BEGIN");
        }
        Long result = 0L;

        try {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // count=true gives select count(*) and no order by clause, so the null sort arguments
            // are never read.
            generateHqlQueryFromEntityPublicationTypeSearch(true, cs, null, null, hql, params,false);
            result = countByQL(hql.toString(),params.toArray());
                                    
                    
        } catch (Exception e) {
            log.error(".countBy() : Excepción no controlada contando los combos - " + "exception " + e, e);
            throw new SleException("Excepción no controlada contando los combos", e, this);
        }

        if (log.isDebugEnabled()) {
            log.debug(".countBy() : END");
        }
        return result;
    }
    
     /**
     * {@inheritDoc}
     */
    @Override
    public List<TipoBoletinVO> findVOBy(EntityPublicationTypeSearch cs, String sortBy, OrderDirectionEnum sortDirection,
            int startIndex, int count) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(".findBy(" + cs + ", " + sortBy + ", " + sortDirection + ", "
                    + startIndex + ", " + count + ") BEGIN");
        }
        List<TipoBoletinVO> result = new ArrayList<TipoBoletinVO>();

        try {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // joinTable=true makes the builder select p and pt from EntityPublicationType joined
            // to PublicationType on p.publicationTypeId = pt.oid.
            generateHqlQueryFromEntityPublicationTypeSearch(false, cs, sortBy, sortDirection, hql, params, true);
            // startIndex and count limit the returned rows, as in findBy.
            List lista = searchByQL(hql.toString(), params.toArray(), startIndex, count);
            Iterator it = lista.iterator();            
            while (it.hasNext())
            {
                // Each row is an Object[] in select order: index 0 is the EntityPublicationType,
                // index 1 its PublicationType.
                Object x[] = (Object[]) it.next();
                EntityPublicationType cont = (EntityPublicationType) x[0];
                PublicationType pt = (PublicationType) x[1];
                // Builds the view object from the entity, copies the publication type's key, and
                // marks each row as selected.
                TipoBoletinVO salida = new TipoBoletinVO(cont);
                salida.setKeyTipo(pt.getKey());
                salida.setSeleccionado(true);
                result.add(salida);
            }

        } catch (Exception e) {
            log.error(".findBy() : Excepción no esperada buscando los combos - exception " + e, e);
            throw new SleException("Excepción no esperada buscando los combos", e, this);
        }

        if (log.isDebugEnabled()) {
            log.debug(".findBy() END");
        }
        return result;
    }
    

    /**
     * Método que genera la query hql a partir de un objeto de búsqueda
     *
     * @param ps es el objeto de búsqueda
     * @param sortBy es el campo por el que se ordenan los resultados
     * @param sortDirection es el sentido descendente o ascendente de la
     * ordenación
     * @param hql es la consulta que se genera
     * @param params es la lista de parámetros de la query compleja
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    private void generateHqlQueryFromEntityPublicationTypeSearch(boolean count,EntityPublicationTypeSearch ps,
            String sortBy, OrderDirectionEnum sortDirection, 
            StringBuffer hql, List<Object> params, Boolean joinTable) throws SleException {
        try {

            if (log.isDebugEnabled()) {
                log.debug(".generateHqlQueryFromEntityPublicationTypeSearch(" + count + ", " + ps
                        + ", " + sortBy + ", " + sortDirection + ", " + hql + ", " + params + ") : BEGIN");
            }

            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            // A null joinTable is treated as false.
            if (joinTable!=null && joinTable)
            {
                if (count)
                {
                    selectClause.append("select count(*) ");
                }else
                {
                    selectClause.append("select p , pt ");
                }                
                fromClause.append("from EntityPublicationType p , PublicationType pt");
                // Each condition is preceded by the text getPreffixWhereAnd returns for the
                // restriction clause built so far.
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" p.publicationTypeId = pt.oid ");
            }else
            {
                if (count) {
                    selectClause.append("select count(*) ");
                } else {
                    selectClause.append("select p ");
                }
                fromClause.append("from EntityPublicationType p ");
            }

            // An oid of zero or below is ignored, the same as a null oid.
            if (ps.getOid()!=null && ps.getOid() > 0) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" p.oid = ? ");
                params.add(ps.getOid());
            }

            // Any non-null account id is applied as a filter on p.caId.
            if (ps.getOidCuenta()!=null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" p.caId = ? ");
                params.add(ps.getOidCuenta());
            }

            // As with oid, a publication type id of zero or below adds no filter.
            if (ps.getOidTipoBoletin()!=null && ps.getOidTipoBoletin()>0) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" p.publicationTypeId = ? ");
                params.add(ps.getOidTipoBoletin());
            }

            if (ps.getCreateDate() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" p.createDate = ? ");
                params.add(ps.getCreateDate());
            }


            // Adds no placeholder and no parameter: a value of 0 selects rows with dropped = 0,
            // and any other value, such as 1, selects rows whose dropped is null.
            if (ps.getDropped() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                if (ps.getDropped() == 0)
                    restrictClause.append(" p.dropped = 0 ");
                else
                    restrictClause.append(" p.dropped is null ");
            }

             if (ps.getDroppedDate() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append(" p.droppedDate = ? ");
                params.add(ps.getDroppedDate());
            }


            // Count queries take no ordering.
            if (!count) {
                // sólo se admiten nombres de propiedad como campo de ordenación
                if (sortBy != null && sortBy.matches("[A-Za-z0-9_.]+")) {
                    // Only a sortBy matching the letter, digit, underscore and dot pattern is
                    // concatenated into the HQL. Example: sortBy "createDate" with DESCENDANT
                    // gives order by p.createDate desc.
                    orderByClause.append("order by p.").append(sortBy).append(" ");

                    // A null direction adds no keyword, so the database default order applies.
                    if (sortDirection != null) {
                        switch (sortDirection) {
                            case ASCENDANT:
                                orderByClause.append("asc ");
                                break;
                            case DESCENDANT:
                                orderByClause.append("desc ");
                                break;
                        }
                    }
                } else {
                    // A missing or rejected sortBy falls back to order by p.oid asc, so paging
                    // gets a stable order.
                    orderByClause.append("order by p.oid asc ");
                }
            }

            // The clauses are joined in select, from, where and order by order into the caller's
            // buffer.
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            if (log.isDebugEnabled()) {
                log.debug(".generateHqlQueryFromEntityPublicationTypeSearch() : END");
            }

        } catch (Exception e) {
            log.error(".generateHqlQueryFromEntityPublicationTypeSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception " + e, e);
            throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
        }
    }

    @Override
    public void initializeHeavyFields(EntityPublicationType object) {
        
    }

    @Override
    public EntityPublicationType findByCaIdAndPublicationTypeId(String caId, Long publicationTypeId) throws RegistroNoEncontradoException {
        if (log.isDebugEnabled()) log.debug(".findByCaIdAndPublicationTypeId(" + caId + ", " + publicationTypeId +  ")");
        List valores = new ArrayList();
        String hql = "select p from EntityPublicationType p where p.publicationTypeId= ? and p.caId = ?";
        valores.add(publicationTypeId);
        valores.add(caId);
        List lista = template.find(hql,valores.toArray());
        if (!lista.isEmpty()) {
         return (EntityPublicationType) lista.get(0);
        }
        return null;
    }
    
    @Override
    public EntityPublicationType findByPrimaryKey(Long oid) throws RegistroNoEncontradoException 
    {
            if (log.isDebugEnabled()) log.debug(".findByPrimaryKey(" + oid +  ")");
            String parametro = "oid";
            Long valor = oid;
            List lista = template.findByNamedQueryAndNamedParam("findEntityPublicationTypeByPrimaryKey", parametro, valor);
            if (!lista.isEmpty()) {
             return (EntityPublicationType) lista.get(0);
            }
            throw new RegistroNoEncontradoException("No encontrado EntityPublicationType por clave primaria", oid + " ");
        }
    
   @Override
    public List findByCaId(String caId) throws RegistroNoEncontradoException {
      if (log.isDebugEnabled()) log.debug(".findByCaId(" + caId + ")");
      String hql = "select p from EntityPublicationType p where p.caId = ?";      
      List<Object> lista = template.find(hql,caId);
      return lista;
    }
   
    @Override
    public List findByCaIdNotDropped(String caId) throws RegistroNoEncontradoException {
      if (log.isDebugEnabled()) log.debug(".findByCaIdNotDropped(" + caId + ")");
      String hql = "select p from EntityPublicationType p where p.caId = ? and p.dropped=0";      
      List<Object> lista = template.find(hql,caId);
      return lista;
    }
}
