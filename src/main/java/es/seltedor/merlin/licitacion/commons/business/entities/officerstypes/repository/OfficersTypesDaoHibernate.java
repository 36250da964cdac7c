/*
 * Stores and queries officer types through the HibernateTemplate of SimpleSpringHibernateDao.
 * create stamps and saves a new row. The required-type lookups run fixed HQL that keeps only
 * undropped types flagged 'S', ordered by orderNum then id. findBy has
 * generateHqlQueryFromOfficerTypeSearch fill a StringBuffer of HQL and a list of positional
 * parameters together, then passes both to searchByQL.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officerstypes.repository;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.collections.KeyRetrievalMethod;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.officerstypes.OfficersTypes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class OfficersTypesDaoHibernate extends SimpleSpringHibernateDao<OfficersTypes, Integer> implements OfficersTypesDao {


	private static Logger _log = Logger.getLogger(OfficersTypesDaoHibernate.class);

	public OfficersTypesDaoHibernate()
	{
		super(OfficersTypes.class, Integer.class);
	}

	public OfficersTypes create(String name, String name2, String name3,
			Integer orderNum, Integer numRequired, String updateUser,
			Boolean required) {

		OfficersTypes objeto = new OfficersTypes();
		objeto.setName(name);
		objeto.setName2(name2);
		objeto.setName3(name3);
		// One Date instance serves as both the creation and the update stamp, so the two are equal
		// on a new row.
		Date now=new Date();
		objeto.setCreateDate(now);
		objeto.setUpdateDate(now);
		objeto.setNumberRequired(numRequired);
		objeto.setOrderNum(orderNum);
		// The Boolean is unboxed, so required must not be null. true is stored as "S" and false as
		// "N", the codes that buscarRequeridos filters on.
		objeto.setRequired(required?"S":"N");
		objeto.setUpdateUser(updateUser);
		getHibernateTemplate().save(objeto);
		return objeto;
	}

	public OfficersTypes findByPrimaryKey(Integer id)
			throws RegistroNoEncontradoException{
		// The named query findTypeByPrimaryKey is bound with parameter "id", and only the first
		// row is used.
		List<OfficersTypes>lista = getHibernateTemplate().
			findByNamedQueryAndNamedParam("findTypeByPrimaryKey",new String[]{"id"},new Integer[]{id});
		// An empty result throws RegistroNoEncontradoException carrying the id as text rather than
		// returning null.
		if (!lista.isEmpty()){
			return lista.get(0);
		}else throw new RegistroNoEncontradoException("No encontrado OfficersTypes por clave primaria ",id.toString());
	}

	/**
	 * Nothing is loaded eagerly for this entity, so the hook does no work.
	 */
	@Override
	public void initializeHeavyFields(OfficersTypes object) {
		//DO NOTHING NOW
	}

	public void delete(OfficersTypes objeto) {
		super.getHibernateTemplate().delete(objeto);
	}



	public List<OfficersTypes> buscarRequeridos() throws Exception {

        StringBuilder query = new StringBuilder();

        query.append(" SELECT l ");
        query.append(" FROM OfficersTypes as l ");
        // Only rows flagged 'S' that have no droppedDate count as required.
        query.append(" WHERE l.required = 'S' ");
        query.append(" AND l.droppedDate is null ");
        query.append(" ORDER BY l.orderNum, l.id ");

        return getHibernateTemplate().find(query.toString());
    }


	public List<OfficersTypes> buscarRequeridos(Integer officerGroupTypeId) throws Exception {

        StringBuilder query = new StringBuilder();

        query.append(" SELECT l ");
        query.append(" FROM OfficersTypes as l ");
        query.append(" WHERE l.required = 'S' ");
        query.append(" AND l.droppedDate is null ");
        // The subquery keeps types linked to the group type through an OfficersTypesGroupTypes row
        // whose dropped is 0. Its single ? is bound to officerGroupTypeId.
        query.append(" AND l.id IN ");
        	query.append(" ( ");
        		query.append(" SELECT ot.officerTypeID ");
        		query.append(" FROM OfficersTypesGroupTypes ot ");
        		query.append(" WHERE ot.groupTypeID = ? ");
        		query.append(" AND ot.dropped = 0 ");
        	query.append(" ) ");
        query.append(" ORDER BY l.orderNum, l.id ");

        return getHibernateTemplate().find(query.toString(), new Object[] { officerGroupTypeId });
    }

    public Map<Integer, OfficersTypes> findAll() {

    	// Loads every type, dropped or not, and toMap keys each one by its id.
    	List<OfficersTypes> collection = getHibernateTemplate().find("SELECT t FROM OfficersTypes as t ORDER BY t.orderNum, t.id ");
		return CollectionsOperations.getInstance().toMap(collection, new KeyRetrievalMethod() {
			@Override
			public Object getKey(Object subject) {
				return ((OfficersTypes)subject).getId();
			}
		});
	}


	public List<OfficersTypes> findBy(OfficerTypeSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
    	// Starts empty but is replaced by the searchByQL result; on any exception the method
    	// throws instead.
    	List<OfficersTypes> result = new ArrayList<OfficersTypes>();
        try
        {
        	StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            // false asks for the entity select with an order by clause rather than a count.
            generateHqlQueryFromOfficerTypeSearch(false, cs, sortBy, sortDirection, hql, params);

            // Parameters go as an array in the order their ? placeholders were appended.
            result = searchByQL(hql.toString(),params.toArray(), startIndex, count);
        }
        catch (Exception e)
        {
           _log.error(new StringBuilder().append(".findBy() : Excepción no esperada buscando los combos - exception ").append(e).toString(), e);
           // Every failure, including a SleException from the HQL builder, is logged and rewrapped
           // as a new SleException.
           throw new SleException("Excepción no esperada buscando los combos", e, this);
        }

        if (_log.isDebugEnabled()) _log.debug(".findBy() END");
        return result;
	}


	/**
	 * Appends the whole query to hql and the values for its ? placeholders to params, always in
	 * matching order. When count is true, the select is count(*) and no order by is added. For
	 * example, identificador 5 with borrado false gives select c from OfficersTypes c, then the
	 * c.id = ? and c.droppedDate is null restrictions, then order by c.id asc, with params [5].
	 */
	private void generateHqlQueryFromOfficerTypeSearch(boolean count, OfficerTypeSearch cs, String sortBy,
            OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params) throws SleException {
    	final String methodTag = "generateHqlQueryFromOfficerTypeSearch";
    	 try
    	 {
    		 if (_log.isDebugEnabled()) _log.debug(new StringBuilder().append(".").append(methodTag).append("(").append(count).append(", ").append(cs).append(", ").append(sortBy).append(", ").append(sortDirection)
    				 .append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());
             StringBuffer selectClause = new StringBuffer();
             StringBuffer fromClause = new StringBuffer();
             StringBuffer restrictClause = new StringBuffer();
             StringBuffer orderByClause = new StringBuffer();

             if (count) {
                 selectClause.append("select count(*) ");
             } else {
                 selectClause.append("select c ");
             }

             fromClause.append("from OfficersTypes c ");

	           //Restriccion de identificador
	           if(cs.getIdentificador() != null && cs.getIdentificador() > 0){
	                // Each restriction first gets its joining prefix from getPreffixWhereAnd,
	                // given what restrictClause already holds.
	                restrictClause.append(getPreffixWhereAnd(restrictClause));
	                restrictClause.append(" c.id = ? ");
	                params.add(cs.getIdentificador());
	           }

             	//Restriccion de nombre
                if (!BasicValidations.isEmpty((cs.getNombreBusqueda()))) {
                    restrictClause.append(getPreffixWhereAnd(restrictClause)); 
                    // The parentheses keep the three OR'd LIKE tests inside this single
                    // restriction.
                    restrictClause.append(" ( ");
                    restrictClause.append(" upper(c.name) like ? ");
                    // The same pattern is bound three times, once per name column. For
                    // nombreBusqueda "obra", each parameter is "%OBRA%", matched against
                    // upper-cased columns.
                    params.add(new StringBuilder().append("%").append(cs.getNombreBusqueda().toUpperCase()).append("%").toString());
                    restrictClause.append(getPreffixWhereOr(restrictClause));
                    restrictClause.append(" upper(c.name2) like ?  ");
                    params.add(new StringBuilder().append("%").append(cs.getNombreBusqueda().toUpperCase()).append("%").toString());
                    restrictClause.append(getPreffixWhereOr(restrictClause));
                    restrictClause.append(" upper(c.name3) like ? ");
                    params.add(new StringBuilder().append("%").append(cs.getNombreBusqueda().toUpperCase()).append("%").toString());
                    restrictClause.append(" ) ");
                }

               //Restriccion de borrado
               if(cs.getBorrado() != null){
                   restrictClause.append(getPreffixWhereAnd(restrictClause));
                   // true keeps only dropped types and false only undropped ones; null skips this
                   // filter.
                   if(cs.getBorrado()){
                       restrictClause.append(" c.droppedDate  is not null ");
                   } else{
                       restrictClause.append(" c.droppedDate   is null ");
                   }
               }

          //Restriccion de fecha de borrado
          if(cs.getFechaBorrado() != null){
              // This compares the exact Date value against droppedDate.
              restrictClause.append(getPreffixWhereAnd(restrictClause));
              restrictClause.append(" c.droppedDate = ? ");
              params.add(cs.getFechaBorrado());
            }
                //Restriccion de requerido
                if ( !BasicValidations.isEmpty((cs.getRequerido())) ) {
               restrictClause.append(getPreffixWhereAnd(restrictClause));
               restrictClause.append(" c.required = ? ");
               params.add(cs.getRequerido());
           }
           //Restriccion de tipo de organo 
                Integer idTipoOrgano = cs.getIdTipoOrgano(); 
                // Uses the same subquery as buscarRequeridos(Integer), with no required or
                // droppedDate condition added here. Ids of 0 or less are ignored.
                if (idTipoOrgano != null && idTipoOrgano > 0) {
               restrictClause.append(getPreffixWhereAnd(restrictClause));
               restrictClause.append(" c.id in ");
               restrictClause.append(" ( ");
               restrictClause.append(" select ot.officerTypeID ");
               restrictClause.append(" from OfficersTypesGroupTypes ot ");
               restrictClause.append(" where ot.groupTypeID = ? ");
               restrictClause.append(" and ot.dropped = 0 ");
               restrictClause.append(" ) ");
               params.add(idTipoOrgano);

           }
            if (!count)
             {
                 // Solo se admiten nombres de propiedad como criterio de ordenacion
                 if (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
                     // sortBy is appended only when it matches the property-name pattern, such as
                     // "orderNum" or "group.name". Text with spaces or symbols falls back to order
                     // by c.id asc.
                     orderByClause.append("order by c.").append(sortBy).append(" ");
                     if (sortDirection != null) {
                         // A null direction, or any other value, adds no keyword, so the database
                         // default order applies.
                         switch (sortDirection) {
                             case ASCENDANT:
                                 orderByClause.append("asc ");
                                 break;
                             case DESCENDANT:
                                 orderByClause.append("desc ");
                                 break;
                             default:
                                 break;
                         }
                     }
                 }
                 else
                 {
                     orderByClause.append("order by c.id asc ");
                 }
             }
            // The select and from parts end with a space and each restriction starts with one, so
            // the four parts are joined without separators.
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            if (_log.isDebugEnabled()) _log.debug(new StringBuilder().append(".").append(methodTag).append("() : END").toString());
        }
        catch (Exception e)
        {
            _log.error(new StringBuilder().append(".").append(methodTag).append("() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ").append(e).toString(), e);
            // Builder failures are logged and rethrown as SleException, which findBy catches and
            // wraps again.
            throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
        }
	}

}
