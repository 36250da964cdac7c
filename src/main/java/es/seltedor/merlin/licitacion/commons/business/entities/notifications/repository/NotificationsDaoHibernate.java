/*
 * Stores and searches notification records through Hibernate. It saves, loads and deletes
 * notifications, and it answers the search screens for contracting files (procedure 1), GPA
 * operator files (2), UTE files (3) and a generic path for any other procedure id. Most searches
 * build an HQL string together with a list of positional values, adding each optional filter's
 * clause and its values at the same time so that each "?" lines up with its value. Each search
 * runs the query through the HibernateTemplate that setTemplate installs and copies every returned
 * tuple into a DatosNotificacionVO. Signing-inbox searches append unsigned attachments found by
 * private helpers, and some sent-notification searches can append automatic notifications, with
 * the shared Adaptador field supplying the concatenation and date expressions spliced into the
 * query text.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.LogicalExpression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.NotificationFiles;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest.NotificationInterest;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.NotificationsAttachments;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.UsersProfiles;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaRegistroContratistas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.RegistroContratistas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO;
import java.sql.SQLException;

/**
 * Typed on Notifications with Long keys through the base constructor. Every method reads the
 * template back with getHibernateTemplate, so the template handed to setTemplate is the one all
 * queries and saves use.
 */
public class NotificationsDaoHibernate extends SimpleSpringHibernateDao<Notifications, Long> implements NotificationsDao
{

	private static final Logger _log = Logger.getLogger(NotificationsDaoHibernate.class);

	/**
	 * Taken once from FactoriaAdaptador when the DAO is built. The strings returned by its
	 * concatenar and toDate are pasted straight into the HQL of the GPA, UTE and date-filtered
	 * searches, so whatever they produce becomes part of the query text.
	 */
	private Adaptador adpt = FactoriaAdaptador.getAdaptador();

	public NotificationsDaoHibernate()
	{
		// Gives the base DAO the entity class and key class it works with.
		super(Notifications.class, Long.class);
	}


	public void setTemplate(HibernateTemplate template)
	{
		
        // Stores the template in the base class. getHibernateTemplate returns it from then on, so
        // any query issued before this setter has run has no template to go through.
        setHibernateTemplate(template);
	}

	/**
	 * Converts the value object in insert mode: no id, a null correlation id, and creationDate set
	 * to the current time by toNotifications. Hibernate's save then persists that same instance
	 * and assigns its identifier, so the returned object is the saved entity.
	 */
	@Override
	public Notifications create(DatosNotificacionVO not) {
		
        // Creamos el valueObject
        Notifications objeto = toNotifications(not,null,false);
        
        // Grabamos el objeto
        getHibernateTemplate().save(objeto);
        
		return objeto;
	}
	
	
    /**
     * Empty body. The entity stays exactly as Hibernate loaded it, and calling this has no effect
     * on lazy fields.
     */
    @Override
    public void initializeHeavyFields(Notifications notifications)
    {
    }
    
	/**
	 * Looks a notification up through the named query findNotificationByPrimaryKey and returns its
	 * first row. When the result is empty it throws RegistroNoEncontradoException with the id as
	 * text, so a null idNotificacion fails on that path with a NullPointerException.
	 */
	@Override
	public Notifications findByPrimaryKey(Long idNotificacion) throws RegistroNoEncontradoException
	{
        // Named-parameter arrays are matched by index: parameters[0] names the placeholder and
        // values[0] supplies its value.
        String[] parameters = new String[1];
        Object[]  values     = new Object[1];
        
        parameters[0] = "idNotificacion";
        values[0] = idNotificacion;
        
        List lista = getHibernateTemplate().findByNamedQueryAndNamedParam(
        		"findNotificationByPrimaryKey", parameters, values);
        
        if (lista.isEmpty()) {
             throw new RegistroNoEncontradoException("No encontrado Notifications por clave primaria ",idNotificacion.toString());
        }
        else {
        	// Only the first row is returned even when the named query yields several.
        	return (Notifications) lista.get(0);        
        }
	}

	/**
	 * Same lookup by registry number through the named query findByNumReg, except that a miss
	 * returns null instead of throwing. Callers must test for null. When several rows share a
	 * registry number, only the first is returned.
	 */
	@Override
	public Notifications findByNumReg(String numReg){
		
        String parameter;
        Object value;
        
        parameter = "numReg";
        value = numReg;
            
        List lista = getHibernateTemplate().findByNamedQueryAndNamedParam(
        		"findByNumReg", parameter, value);
        
        if (lista.isEmpty()) 
             return null;
        else
        	return (Notifications) lista.get(0);        
	}
	
	/**
	 * Returns the list from the named query findByEstadoEnviada untouched: untyped, possibly
	 * empty, and with no conversion to value objects.
	 */
	@Override
	public List findEstadoEnviada(){

		List resultado = getHibernateTemplate().findByNamedQuery("findByEstadoEnviada");
		return resultado;
		
	}
	
	/**
	 * Same as findEstadoEnviada but through the named query findByEstadoEnviadaUltimoAnho. The
	 * list is returned as the template gives it.
	 */
	@Override
	public List findEstadoEnviadaUltimoAnho(){

		List resultado = getHibernateTemplate().findByNamedQuery("findByEstadoEnviadaUltimoAnho");
		return resultado;
		
	}
	
	
    @Override
    public void delete(Notifications object)
    {
        // Removes the given entity through the template. The instance must carry its identifier
        // for Hibernate to know which row to delete.
        getHibernateTemplate().delete(object);
    }

    /**
     * Counts what findNotifComunicaciones lists, choosing the same path from the same arguments.
     * When procPermitidos has entries and tipoProc is 1, it uses the authorised-user HQL.
     * Otherwise it runs a Criteria row count over NOTIFICACION_LEIDA notifications. A count that
     * cannot be decoded ends in SleException.
     */
    @Override
    public long countNotifComunicaciones(Long tipoProc, Collection<String> cifsEmpresas, String regNumber, String textSearch,
    		 Date dateFrom, Date dateTo, String [] procPermitidos, String dateFormat, String entityId) throws SleException {
    	
    	// The debug message is built only when debug logging is enabled, so no StringBuffer is
    	// created otherwise.
    	if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".countNotifComunicaciones() BEGIN"));
    	
    	// -1 stands for "no count obtained". The HQL path always replaces it with a list size of
    	// zero or more. Only an undecodable Criteria result can leave it negative, which triggers
    	// the exception below.
    	long result = -1;
    	List lst = new ArrayList();
    	
    	
    	// tipoProc is unboxed with intValue before any null test, so it must be non-null whenever
    	// procPermitidos has entries. Example: procPermitidos {"3"} with tipoProc 1 takes the HQL
    	// path, while tipoProc 2 or an empty procPermitidos takes the Criteria path.
    	if (procPermitidos != null && procPermitidos.length > 0 && BasicTypesOperations.equals(Integer.valueOf(tipoProc.intValue()), Integer.valueOf(1))) {
    		
            // The HQL builder appends to this list one value per "?" it writes, in the order the
            // placeholders appear.
            List<Object> params = new ArrayList<Object>();
            String hql = generateHqlNotifComunicacionesAturozizado(cifsEmpresas, regNumber, textSearch, dateFrom, dateTo, procPermitidos, dateFormat, entityId, params);
            // The authorised path loads every matching entity and counts the list in memory. The
            // result therefore equals the number of rows findNotifComunicaciones returns on the
            // same path, which also does no paging there.
            lst = getHibernateTemplate().find(hql, params.toArray());
            result = lst.size();
    		
    	}else{
    	    // The rowCount projection makes the query return a single number instead of entities.
    	    // decodeCountResult reads that number below.
    	    DetachedCriteria dc = DetachedCriteria.forClass(Notifications.class);
    	    dc.setProjection(Projections.rowCount());
        	// Only notifications in the NOTIFICACION_LEIDA state are counted, the same state
        	// findNotifComunicaciones lists on its Criteria path.
        	dc.add(Restrictions.eq("estadoNotif", String.valueOf(Constantes.NOTIFICACION_LEIDA)));
        	// Condiciones correspondientes
        	if (regNumber != null)    		dc.add(Restrictions.eq("numReg", regNumber));
        	if (textSearch != null){
        		 // The search text goes through StringOperations.prepareLikeSQLExpresion before
        		 // being used as the pattern. ilike compares without regard to case, and the two
        		 // criteria are OR-ed, so a match in either the Spanish or the Basque act name is
        		 // enough.
        		 String sc = StringOperations.prepareLikeSQLExpresion(textSearch);
        		 Criterion c1 = Restrictions.ilike("actoNotif",sc);
        		 Criterion c2 = Restrictions.ilike("actoNotifEus", sc);
        		 //añadimos a la consulta el like en castellano y euskera
        		 LogicalExpression orCriterio = Restrictions.or(c1, c2);
	             dc.add(orCriterio);
	             
        	}    			
        	
        	// Date bounds are inclusive on creationDate: ge for the start, le for the end. A null
        	// bound leaves that side open.
        	if (dateFrom != null) 	  		dc.add(Restrictions.ge("creationDate", dateFrom));
        	if (dateTo != null) 	  		dc.add(Restrictions.le("creationDate", dateTo));
        	// Restricciones optativas y que no deben cumplirse para los autorizados de un expediente
        	
        	if (tipoProc  != null) 			dc.add(Restrictions.eq("idProcedure", tipoProc));
        	// A null collection adds no company condition at all, while a non-null collection is
        	// handed to newInCriterion.
        	if (cifsEmpresas != null) {
            		dc.add(HibernateOperations.newInCriterion("cifEmp", cifsEmpresas, false));
            }
        	if (regNumber!= null) 			dc.add(Restrictions.eq("numReg", regNumber));
        	    
        	if (textSearch != null){
       		 String sc = StringOperations.prepareLikeSQLExpresion(textSearch);
      		 Criterion c1 = Restrictions.ilike("actoNotif",sc);
      		 Criterion c2 = Restrictions.ilike("actoNotifEus", sc);
      		 //añadimos a la consulta el like en castellano y euskera
      		 LogicalExpression orCriterio = Restrictions.or(c1, c2);
	             dc.add(orCriterio);
	             
        	}

        	if (dateFrom != null) 	  	dc.add(Restrictions.ge("creationDate", dateFrom));
        	if (dateTo != null) 	  	dc.add(Restrictions.le("creationDate", dateTo));
        	// entityId, when given, limits the count to notifications of that entity.
        	if (entityId != null) 	  	dc.add(Restrictions.eq("entityId", entityId));
        	
		    // The projection result comes back as a list. decodeCountResult turns it into the long
		    // assigned to result.
		    lst = getHibernateTemplate().findByCriteria(dc);
		    
		    result = HibernateOperations.decodeCountResult(lst);
	    }

	    
		// This can only be reached with a negative value from the Criteria path. The message
		// covers both "no rows" and "unexpected data".
		if (result < 0) throw new SleException("No se encontraron elementos (o datos inesperados)");
		
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".countNotifComunicaciones() END returning ").append(result));
        
    	return result;
    	
    }

    /**
     * Lists notifications for the communications screen. The authorised-user HQL path returns
     * every match ordered by ascending creationDate, with no paging. The Criteria path returns
     * NOTIFICACION_LEIDA notifications newest first and pages them when count is positive. The
     * method returns an empty list rather than null.
     */
    @Override
    public List<Notifications> findNotifComunicaciones(Long tipoProc, Collection<String> cifsEmpresas, String regNumber,
    		String textSearch, Date dateFrom, Date dateTo, String [] procPermitidos, 
    		String dateFormat, String entityId, int startIndex, int count) throws SleException 
    {
    	if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".findNotifComunicaciones() BEGIN"));
    	
    	List<Notifications> result = null;
    	
    	
    	// Same test as in countNotifComunicaciones, so a count and a listing made with the same
    	// arguments describe the same set of rows. tipoProc must be non-null here whenever
    	// procPermitidos has entries, because it is unboxed first.
    	if (procPermitidos != null && procPermitidos.length > 0 && BasicTypesOperations.equals(Integer.valueOf(tipoProc.intValue()), Integer.valueOf(1))) {
    		
            List<Object> params = new ArrayList<Object>();
            String hql = generateHqlNotifComunicacionesAturozizado(cifsEmpresas, regNumber, textSearch, dateFrom, dateTo, procPermitidos, dateFormat, entityId, params);
            // startIndex and count are not applied on this path: the full list comes back in the
            // order the HQL sets.
            result = getHibernateTemplate().find(hql, params.toArray());
    		
    	}else{
		    DetachedCriteria dc = DetachedCriteria.forClass(Notifications.class);
		    // The state is compared as text, the form in which estadoNotif is mapped.
		    dc.add(Restrictions.eq("estadoNotif", String.valueOf(Constantes.NOTIFICACION_LEIDA)));
	    	// Restricciones optativas y que no deben cumplirse para los autorizados de un expediente
		    
	    	if (tipoProc  != null) 			dc.add(Restrictions.eq("idProcedure", tipoProc));
	    	if (cifsEmpresas != null) {
	    		// A single CIF uses an equality test, several use IN, and an empty set matches none.
	    		dc.add(HibernateOperations.newInCriterion("cifEmp", cifsEmpresas, false));
	    	}
	    	// The registry number is trimmed before the equality test, so "  R-1 " matches "R-1".
	    	if (regNumber != null){    	dc.add(Restrictions.eq("numReg", regNumber.trim())); }
	    	
	    	if (textSearch != null){
	   		 // The trimmed search text becomes the pattern through prepareLikeSQLExpresion. It is
	   		 // matched with ilike against both language columns.
	   		 String sc = StringOperations.prepareLikeSQLExpresion(textSearch.trim());
	   		 Criterion c1 = Restrictions.ilike("actoNotif",sc);
	   		 Criterion c2 = Restrictions.ilike("actoNotifEus", sc);
	   		 //añadimos a la consulta el like en castellano y euskera
	   		 LogicalExpression orCriterio = Restrictions.or(c1, c2);
	            dc.add(orCriterio);
	            
	    	}
	    	if (dateFrom != null) 	  	dc.add(Restrictions.ge("creationDate", dateFrom));
	    	if (dateTo != null) 	  	dc.add(Restrictions.le("creationDate", dateTo));
	    	// entityId narrows the list to one entity's notifications when present.
	    	if (entityId != null) 	  	dc.add(Restrictions.eq("entityId", entityId));
	    	
		    // Newest first. This ordering decides which rows fall into each page requested below.
		    dc.addOrder(Order.desc("creationDate"));
		    
	        // A count of zero or less means no paging: every match is returned. Example:
	        // startIndex 20 with count 10 returns the 21st to 30th newest rows. A startIndex of -5
	        // with count 10 is clamped to 0 and returns the first 10.
	        if (count > 0)
	        {
	            if (startIndex < 0)
	            {
	                startIndex = 0;
	            }
	            result = getHibernateTemplate().findByCriteria(dc, startIndex, count);
	        }
	        else
	        {
	            result = getHibernateTemplate().findByCriteria(dc);
	        }	        
    	}
		// A null list is replaced by an empty one so callers can iterate without a null check.
		if (result == null) result = new ArrayList<Notifications>(1);
		
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".findtNotifComunicaciones() END returning ").append((result!= null?result.size():0)).append(" elements"));
        
        return result;
    }
    
    /**
     * Builds the HQL for the authorised-user path and fills params with the value of each "?" in
     * writing order. Notifications are joined to their CallForTenders by idExpediente and limited
     * to the adjudication procedures in procPermitidos, the NOTIFICACION_LEIDA state and
     * idProcedure 1. Dates are written into the text, not bound.
     */
    private String generateHqlNotifComunicacionesAturozizado(Collection<String> cifsEmpresas, String regNumber,
    		String textSearch, Date dateFrom, Date dateTo, String [] procPermitidos, String dateFormat, String entityId, List<Object> params) {
        if (_log.isDebugEnabled()) _log.debug("Creando la consulta para notificaciones en comunicaciones para un autorizado");
        	
        // Implicit join through the where clause. A notification with no CallForTenders sharing
        // its idExpediente cannot appear.
        StringBuffer hql = new StringBuffer("select n " +
        		"from Notifications as n, CallForTenders as cft " +
        		"where cft.idExpediente=n.idExpediente and cft.procAdj in (  ");
        
        // Each allowed procedure is trimmed, parsed as a long and written inline, so a non-numeric
        // entry throws NumberFormatException. Example: {" 3","5"} produces "cft.procAdj in (
        // 3,5)". The parenthesis is closed by the last element, which is why callers only arrive
        // here with a non-empty array.
        for (int i=0; i<procPermitidos.length; i++){
        		hql.append(Long.parseLong(procPermitidos[i].trim()));

        		if (i<procPermitidos.length -1){
        			hql.append(",");
        		}else{
        			hql.append(")");
        		}
        }
        
        // The state is written as a literal rather than bound, so it adds nothing to params.
        hql.append(" and n.estadoNotif = ").append(String.valueOf(Constantes.NOTIFICACION_LEIDA));
        
        // The procedure id 1 is likewise fixed in the text.
        hql.append(" and  n.idProcedure = ").append(1);
        
        // Every optional condition from here on appends its "?" and its value together, which
        // keeps placeholders and params aligned.
        if (entityId != null) {
            hql.append(" and n.entityId = ?");
            params.add(entityId);
        }
        // Null adds no company condition. An empty collection writes 1=0, which matches nothing.
        // One CIF uses equality, and several use IN. Example: {A,B,C} writes "n.cifEmp in (?,?,?)"
        // and adds A, B and C in iteration order.
        if (cifsEmpresas != null) {
            if (cifsEmpresas.isEmpty()) {
            	hql.append(" and 1=0");
            } else if ( cifsEmpresas.size() != 1 ) {
            	hql.append(" and n.cifEmp in (");
            	int i=0;
            	for (String cifConcreto : cifsEmpresas) {
            		i++;
            		hql.append("?");
            		params.add(cifConcreto);
            		// The counter closes the list after the last element, so the number of "?"
            		// equals the collection size.
            		if (i==cifsEmpresas.size()){
            			hql.append(")");
            		}else{
            			hql.append(",");
            		}
            	}
            }else{
            	hql.append(" and n.cifEmp = ?");
            	params.add(cifsEmpresas.iterator().next());
            }
        }
        
        // The registry number is trimmed before binding, as on the Criteria path of
        // findNotifComunicaciones.
        if (regNumber!= null) {
            hql.append(" and n.numReg = ?");
            params.add(regNumber.trim());
        }
        
        if (textSearch != null)           
        {
            // The same pattern is bound twice because each "?" takes its own value: one for the
            // Spanish act name, one for the Basque.
            String sc = StringOperations.prepareLikeSQLExpresion(textSearch.trim());
            hql.append(" and ( n.actoNotif like ? or n.actoNotifEus like ? )");
            params.add(sc);
            params.add(sc);
        }

        // Each date is formatted with dateFormat by DateOperations and written as a quoted
        // literal. The comparison with creationDate therefore depends on the database reading that
        // text as a date.
        if (dateFrom != null) hql.append(" and n.creationDate >= '").append(DateOperations.toString(dateFrom, dateFormat)).append("'");
        if (dateTo != null) hql.append(" and n.creationDate <= '").append(DateOperations.toString(dateTo, dateFormat)).append("'");
        // Ascending creation order, unlike the newest-first order of the Criteria path.
        hql.append(" order by n.creationDate");
        
        return hql.toString();
	}

    /**
     * Lists GPA notifications (procedure 2) still in the NOTIFICACION_CREADA state. Each one is
     * joined to its operator data by file id, to the authorisation with the same file and company,
     * to the creating technical user, to the economic operator and to its type. Operators whose
     * state id is 6 are left out. Each tuple becomes one DatosNotificacionVO.
     */
    @Override
    public List<DatosNotificacionVO> buscarPendientesGPA(String numSolicitud, String numExp, String numInscripcion, 
    		String titulo, String tipoNotif, String idEntidad,String idOrganismo,String idDepartamento)    {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<>();
        // The select order fixes the tuple layout read in the loop: n, auth, operator, u, eco and
        // type at indexes 0 to 5. Changing one requires changing the other.
        query.append("Select n, auth, operator,u,eco,type from OperatorData as operator, Notifications as n , NotificationsAuthorizations as auth, User as u,EconomicOperator as eco,NotificationTypes as type ");
        query.append("WHERE n.idProcedure = ");
        query.append(2);
        // Inner joins: a notification missing its authorisation, creating user, operator, economic
        // operator or type row is not returned.
        query.append(" and n.estadoNotif=? and n.idExpediente= operator.idOperatorData and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=u.nifUsuario " +
        		"and operator.estado.idEstado not in (6) and auth.idProcedure=2 and eco.identificador= operator.economicOperator.identificador and type.idNotifType=n.tipoNotif");
        // Binds the only fixed "?", the state, as text. Every optional filter below adds its
        // clause and value together.
        params.add(String.valueOf(Constantes.NOTIFICACION_CREADA));
        /*Numero de expediente*/
        if (numExp != null && numExp.length() > 0) {
            // Although named numExp, this matches the operator's identifying document. The test is
            // a case-insensitive "contains": the input is upper-cased, trimmed and wrapped in %,
            // so " ab12 " becomes "%AB12%".
            query.append(" and UPPER(eco.documentoIdentificador) like ? ");
            params.add("%" + numExp.toUpperCase().trim()+ "%");
        }
        /*Nombre empresa*/
        if (titulo != null && titulo.length() > 0) {
            // A name matches either the company name or nombre, a space and apellidos joined by
            // the adapter's concatenar. The same pattern is bound for both "?".
            query.append(new StringBuilder(" AND (UPPER(operator.razonSocial) like  ? or (")
            		.append(adpt.concatenar("UPPER(operator.nombre)", 
                            adpt.concatenar("' '","UPPER(operator.apellidos)")) )
                    .append(") LIKE ?)  ").toString());
            params.add("%" + titulo.toUpperCase().trim()+ "%");
            params.add("%" + titulo.toUpperCase().trim()+ "%");
        }
        /*Numero registro*/
        if (numInscripcion != null && numInscripcion.length() > 0) {
            // numInscripcion matches the economic operator's registry number as a case-insensitive
            // contains test.
            query.append(" and UPPER(eco.numeroRegistro) like ? ");
            params.add("%" + numInscripcion.toUpperCase().trim()+ "%");
        }
        /*tipo notificacion*/
        if (tipoNotif != null && (tipoNotif.compareTo("-1")!=0) && tipoNotif.length() > 0 && (!tipoNotif.equalsIgnoreCase("-1"))) {
            // No type filter is added when tipoNotif is null, empty or "-1"; any other value must
            // equal n.tipoNotif.
            query.append(" and n.tipoNotif= ?");
            params.add(tipoNotif);
        }

        /*Entidad & Orgnismo & Departamento*/
        if (!BasicValidations.isEmpty(idEntidad)) {
            // Scope filters on the notification's own entity, organism and department ids. Each is
            // applied only when BasicValidations.isEmpty reports a value.
            query.append(" and n.entityId= ?");
            params.add(idEntidad);
        }
        if (!BasicValidations.isEmpty(idOrganismo)) {
            query.append(" and n.organizationsId= ?");
            params.add(idOrganismo);
        }
        if (!BasicValidations.isEmpty(idDepartamento)) {
            query.append(" and n.departmentId= ?");
            params.add(idDepartamento);
        }
        
        /********Ordenacion****/
        query.append(" order by 1,2,3");
       
        // Each element is an Object[] in select order. The sort is by the first three select items
        // by position.
        List<Object> lista =  getHibernateTemplate().find(query.toString(),params.toArray());
   
       
        Iterator it = lista.iterator();
        
        while (it.hasNext()){
        	DatosNotificacionVO not = new DatosNotificacionVO();
        	Object[] x = (Object[])it.next();
        	Notifications notif = (Notifications) x[0];
        	NotificationsAuthorizations autorizado=(NotificationsAuthorizations)x[1];
        	OperatorData operador=(OperatorData)x[2];
        	User usuario=(User)x[3];
        	EconomicOperator economico=(EconomicOperator)x[4];
        	NotificationTypes tipo=(NotificationTypes)x[5];
		
        	 // numExp and numeroRegContratistas both hold the economic operator's registry number,
        	 // and folderNumber copies numExp.
        	 not.setNumExp(economico.getNumeroRegistro());
        	 not.setIdExpediente(notif.getIdExpediente().toString());
        	 // The title, company name and file denomination all show the operator's full name.
        	 not.setTituloExpediente(operador.getNombreCompleto());
        	 not.setCifEmpresa(notif.getCifEmp());
        	 not.setIdNotificacion(notif.getIdNotificacion().toString());
        	 not.setNomEmpresa(operador.getNombreCompleto());
             not.setNifDestinatario(autorizado.getNifCif());
             not.setNombreDestinatario(autorizado.getNombre());
             not.setFolderNumber(not.getNumExp());
             not.setNumeroRegContratistas(economico.getNumeroRegistro());
             not.setIdActo(notif.getTipoNotif());
             not.setTextoNotificacion("es", notif.getTextoNotifCas());
             not.setEstado(notif.getEstadoNotif());
             not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
             not.setFechaPublicacion(notif.getFecDeposito());
             not.setTipoNotif(notif.getTipoNotif());
             not.setDescTipoNotif(tipo.getNombre());
             // Notice language comes from the authorisation: idiomaAviso 2 gives "eu", and any
             // other value, null included, gives "es".
             Integer idi = autorizado.getIdiomaAviso();
             if (new Integer(2).equals(idi) ){
            	 not.setIdioma("eu");
             }
             else{
            	 not.setIdioma("es");
             }
             // This overwrites the idActo set from tipoNotif a few lines above, so every entry in
             // this list carries "RESOL".
             not.setIdActo("RESOL");
             // The Spanish act name is always set. The Basque one is added only when the
             // notification has it.
             not.setNombreActo("es", notif.getActoNotif()); 
             if (notif.getActoNotifEus() != null ){
            	 not.setNombreActo("eu", notif.getActoNotifEus());
             }
             not.setNifRemitente(notif.getPuestoTecAdm());
             not.setNombreRemitente(usuario.getNomUsuario());
             if (notif.getEjgvDocument() != null){
            	 not.setEjgvDocument(notif.getEjgvDocument());
             }
             not.setDenominacionExpediente(operador.getNombreCompleto());
             not.setDescNotif(tipo.getNombre());
             not.setNumeroRegistro(notif.getNumReg());
             not.setFechaCreacion(notif.getCreationDate());
             // asuntoGal carries the Basque act name and asuntoCas the Spanish one, so asuntoGal
             // is null when no Basque name exists.
             not.setAsuntoGal(notif.getActoNotifEus());
             not.setAsuntoCas(notif.getActoNotif());
             
		      resultado.add(not);
        }
        
        return resultado;
    }


    /**
     * Método para obtener todos los datos de las
     * notificaciones GPA pendientes de firma en el portafirmas del usuario indicado
     *
     * @return devuelve las listas de datos de las notificaciones
     */
    @Override
    public ArrayList<DatosNotificacionVO> buscarPortafirmasGPA(String numExp, String titExp, String denominacion,
            String tipoNot, String dni,
            String idEntidad, String idOrganismo, String idDepartamento) {
        // Collects the user's own pending GPA notifications first, then the unsigned documents
        // that buscarDocumentosPendientesGPA finds for the same user.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();

        query.append("Select n, auth, operator,u,eco,type from OperatorData as operator, Notifications as n,  NotificationsAuthorizations as auth, User as u,EconomicOperator as eco,NotificationTypes as type   ");
        // Same joins as buscarPendientesGPA, restricted to signer type 'P' whose signing user's
        // NIF is dni. dni is the second bound value, right after the state.
        query.append("WHERE n.idProcedure = 2 and n.estadoNotif=? and n.idExpediente= operator.idOperatorData and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=u.nifUsuario and operator.estado.idEstado not in (6) and auth.idProcedure=2 and eco.identificador= operator.economicOperator.identificador and type.idNotifType=n.tipoNotif and n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario =?  ");
        params.add(String.valueOf(Constantes.NOTIFICACION_CREADA));
        params.add(dni);
        // numExp, denominacion and titExp test the same columns as in buscarPendientesGPA, so the
        // filters behave identically on both lists.
        if (numExp != null && numExp.length() > 0) {
            query.append(" and UPPER(eco.documentoIdentificador) like ? ");
            params.add("%" + numExp.toUpperCase().trim() + "%");
        }
        if (denominacion != null && denominacion.length() > 0) {
            query.append(" AND (UPPER(operator.razonSocial) like  ? or (").append(adpt.concatenar("UPPER(operator.nombre)", adpt.concatenar("' '", "UPPER(operator.apellidos)"))).append(") LIKE ?)  ");
            params.add("%" + denominacion.toUpperCase().trim() + "%");
            params.add("%" + denominacion.toUpperCase().trim() + "%");
        }
        // titExp tests the economic operator's registry number, the same column
        // buscarDocumentosPendientesGPA uses for it.
        if (titExp != null && titExp.length() > 0) {
            query.append(" and UPPER(eco.numeroRegistro) like ? ");
            params.add("%" + titExp.toUpperCase().trim() + "%");
        }

        // Null, empty and "-1" disable the type filter.
        if (tipoNot != null && tipoNot.compareTo("-1") != 0 && tipoNot.length() > 0 && !tipoNot.equalsIgnoreCase("-1")) {
            query.append(" and n.tipoNotif= ?");
            params.add(tipoNot);
        }

        // Unlike the document search appended at the end, these scope filters narrow only the
        // notification rows of this first query.
        if (!BasicValidations.isEmpty(idEntidad)) {
            query.append(" and n.entityId= ?");
            params.add(idEntidad);
        }
        if (!BasicValidations.isEmpty(idOrganismo)) {
            query.append(" and n.organizationsId= ?");
            params.add(idOrganismo);
        }
        if (!BasicValidations.isEmpty(idDepartamento)) {
            query.append(" and n.departmentId= ?");
            params.add(idDepartamento);
        }
        query.append(" order by 1,2,3");

        // Tuple layout is n, auth, operator, u, eco and type, as in buscarPendientesGPA.
        List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();
        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();
            Object[] x = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
            OperatorData operador = (OperatorData) x[2];
            User usuario = (User) x[3];
            EconomicOperator economico = (EconomicOperator) x[4];
            NotificationTypes tipo = (NotificationTypes) x[5];
            not.setNumExp(economico.getNumeroRegistro());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setNomEmpresa(operador.getNombreCompleto());
            not.setTituloExpediente(operador.getNombreCompleto());
            not.setNifDestinatario(autorizado.getNifCif());
            not.setNombreDestinatario(autorizado.getNombre());
            not.setFolderNumber(not.getNumExp());
            not.setNumeroRegContratistas(economico.getNumeroRegistro());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());
            not.setDescTipoNotif(tipo.getNombre());

            Integer idi = autorizado.getIdiomaAviso();

            // Basque only for idiomaAviso 2. Any other value, null included, gives Spanish.
            if (new Integer(2).equals(idi)) {
                not.setIdioma("eu");
            } else {
                not.setIdioma("es");
            }
            // Every notification row is marked "RESOL", replacing the type-based act set above.
            not.setIdActo("RESOL");
            not.setNombreActo("es", notif.getActoNotif());// CASTELLANO
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());// EUSKARA
            }

            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            if (notif.getEjgvDocument() != null) {
                not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setDenominacionExpediente(operador.getNombreCompleto());
            not.setDescNotif(tipo.getNombre());
            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());
            resultado.add(not);
        }
        // Calcular los documentos pendientes del portafirmas que no tienen asociada notificación:
        resultado.addAll(buscarDocumentosPendientesGPA(numExp, titExp, denominacion, dni));
        // The document rows appended above require signer type 'S' or a 'P' signer other than dni.
        // They never repeat a notification of the first query, which needs the 'P' signer to be
        // dni.
        return (resultado);
    }

    /**
     * Buscar la lista de notificaciones de una lista de ofertas según una serie de criterios de busqueda.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<DatosNotificacionVO> buscarPendientesContratacion(String numExp, String titExp, String tipoNot, String pruebaExp, TypeFilterEnum busquedaEnum, String busqent, String busqorga, String dpto, Collection<Integer> expedientesHabiles) {
        // Lists contracting notifications (procedure 1) in the NOTIFICACION_CREADA state whose
        // tender has envioCompleto 'S'. Each is joined to the tender with the same file and
        // company, the call whose pruebaExpe equals pruebaExp, the creating user and the type.
        // Scope comes from busquedaEnum and the allowed adjudication procedures.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();

        // Tuple layout: n, t, c, u and type at indexes 0 to 4.
        query.append("select n,t,c,u,type from Notifications as n,Tenders as t, CallForTenders as c, User as u, NotificationTypes as type "
                + "where n.estadoNotif=? and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and ");
        query.append("c.idExpediente=t.idExpediente and c.pruebaExpe =? and t.envioCompleto='S' and n.puestoTecAdm=u.nifUsuario and n.idProcedure=1 and type.idNotifType=n.tipoNotif ");
        // State first, then pruebaExp, matching the order of the two "?" in the fixed clause.
        params.add(String.valueOf(Constantes.NOTIFICACION_CREADA));
        params.add(pruebaExp);

        // busquedaEnum chooses the organisational scope on the call. DEPARTAMENTO binds entity and
        // organism, then dpto three times, so any of departamento, codDepIni or codDepen may
        // match. ENTIDAD binds the entity only. ORGANISMO binds entity and organism. Null adds
        // nothing.
        if (busquedaEnum != null) {
            if (TypeFilterEnum.DEPARTAMENTO.equals(busquedaEnum)) {
                query.append(" AND c.cifEntidad = ? and  c.organismo= ? and (c.departamento=? OR c.codDepIni = ? OR c.codDepen = ?)");
                params.add(busqent);
                params.add(busqorga);
                params.add(dpto);
                params.add(dpto);
                params.add(dpto);
            } else if (TypeFilterEnum.ENTIDAD.equals(busquedaEnum)) {
                query.append(" AND c.cifEntidad = ?");
                params.add(busqent);
            } else if (TypeFilterEnum.ORGANISMO.equals(busquedaEnum)) {
                query.append(" AND c.cifEntidad = ?");
                query.append(" and  c.organismo= ?");
                params.add(busqent);
                params.add(busqorga);
            }
        }

        // Allowed adjudication procedures are written inline, not bound. Example: {3,5,7} gives "
        // AND c.procAdj IN ( 3,5,7)", and {4} gives " AND c.procAdj = 4". Null or empty adds no
        // restriction.
        if (expedientesHabiles != null && !expedientesHabiles.isEmpty()) {
            if (expedientesHabiles.size() != 1) {
                query.append(" AND c.procAdj IN ( ");
                int contador = 0;
                for (Integer tipo : expedientesHabiles) {
                    contador++;
                    if (contador == expedientesHabiles.size()) {
                        query.append(tipo + ")");
                    } else {
                        query.append(tipo + ",");
                    }
                }
            } else {
                query.append(" AND c.procAdj = ").append(expedientesHabiles.toArray()[0]);
            }
        }


        // File number and title are case-insensitive contains tests on the call.
        if (numExp != null && numExp.length() > 0) {
            query.append(" and UPPER(c.numExp) like ? ");
            params.add("%" + numExp.toUpperCase().trim() + "%");
        }
        if (titExp != null && titExp.length() > 0) {
            query.append(" and UPPER(c.titExp) like ? ");
            params.add("%" + titExp.toUpperCase().trim() + "%");
        }
        // Here only null, empty and "-1" disable the type filter. "0" is applied as a type value.
        if (tipoNot != null && tipoNot.compareTo("-1") != 0 && tipoNot.length() > 0) {
            query.append(" and n.tipoNotif= ?");
            params.add(tipoNot);
        }
        if (pruebaExp != null && pruebaExp.length() > 0) {
            query.append(" and UPPER(c.pruebaExpe) = ? ");
            params.add(pruebaExp);
        }
        query.append(" order by 1,2,3");

        // Sorted by the first three select items by position.
        List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();

        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();
            Object[] x = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            Tenders oferta = (Tenders) x[1];
            CallForTenders expediente = (CallForTenders) x[2];
            User usuario = (User) x[3];
            NotificationTypes tipo = (NotificationTypes) x[4];

            not.setNumExp(expediente.getNumExp());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setTituloExpediente(expediente.getTitExp());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            // Company and recipient names both come from the tender's razonSocial, and the
            // registry number from its numRegCont.
            not.setNomEmpresa(oferta.getRazonSocial());
            not.setDescTipoNotif(tipo.getNombre());
            not.setNombreDestinatario(oferta.getRazonSocial());
            not.setNumeroRegContratistas(oferta.getNumRegCont());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());

            // Every row gets "RESOL" as its act, replacing the type-based value set above.
            not.setIdActo("RESOL");
            // Language is fixed to Spanish for contracting results. No authorisation is joined
            // here to read a notice language from.
            not.setIdioma("es");
            not.setNombreActo("es", notif.getActoNotif());// CASTELLANO
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());// EUSKARA
            }

            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            if (notif.getEjgvDocument() != null) {
                not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setDenominacionExpediente(expediente.getTitExp());
            not.setDescNotif(tipo.getNombre());
            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());
            resultado.add(not);
        }
        return (resultado);
    }

    /**
     * Buscar la lista de notificaciones de una lista de ofertas según una serie de criterios de busqueda.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<DatosNotificacionVO> buscarPortafirmasContratacion(String numExp, String titExp, String dni, String tipoNot, String pruebaExp,
            String idEntidad, String idOrganismo, String idDepartamento) {
        // Contracting signing inbox: NOTIFICACION_CREADA notifications of completed tenders whose
        // signer type is 'P' with signing user dni. It is followed by the unsigned documents from
        // buscarDocumentosPendientesContratacion.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();

        query.append("select n,t,c,u,type from Notifications as n ,Tenders as t, CallForTenders as c, User as u, NotificationTypes as type  "
                + "where n.estadoNotif=? and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and ");
        // Three leading values are bound in order: the state, pruebaExp, and dni for the signing
        // user's NIF.
        query.append("c.idExpediente=t.idExpediente and c.pruebaExpe =? and t.envioCompleto='S' and n.puestoTecAdm=u.nifUsuario and n.idProcedure=1 and type.idNotifType=n.tipoNotif "
                + "and  n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario =?");
        params.add(String.valueOf(Constantes.NOTIFICACION_CREADA));
        params.add(pruebaExp);
        params.add(dni);

        if (numExp != null && numExp.length() > 0) {
            query.append(" and UPPER(c.numExp) like ? ");
            params.add("%" + numExp.toUpperCase().trim() + "%");
        }
        if (titExp != null && titExp.length() > 0) {
            query.append(" and UPPER(c.titExp) like ? ");
            params.add("%" + titExp.toUpperCase().trim() + "%");
        }
        if (tipoNot != null && tipoNot.compareTo("-1") != 0 && tipoNot.length() > 0) {
            query.append(" and n.tipoNotif= ?");
            params.add(tipoNot);
        }
        if (pruebaExp != null && pruebaExp.length() > 0) {
            query.append(" and UPPER(c.pruebaExpe) = ? ");
            params.add(pruebaExp);
        }

        // Unlike buscarPendientesContratacion, scope here is taken from the notification's own
        // entity, organism and department ids, not from the call.
        if (!BasicValidations.isEmpty(idEntidad)) {
            query.append(" and n.entityId= ?");
            params.add(idEntidad);
        }
        if (!BasicValidations.isEmpty(idOrganismo)) {
            query.append(" and n.organizationsId= ?");
            params.add(idOrganismo);
        }
        if (!BasicValidations.isEmpty(idDepartamento)) {
            query.append(" and n.departmentId= ?");
            params.add(idDepartamento);
        }

        query.append(" order by 1,2,3");

        // Tuple layout: n, t, c, u and type, as in buscarPendientesContratacion.
        List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();

        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();
            Object[] x = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            Tenders oferta = (Tenders) x[1];
            CallForTenders expediente = (CallForTenders) x[2];
            User usuario = (User) x[3];
            NotificationTypes tipo = (NotificationTypes) x[4];

            not.setNumExp(expediente.getNumExp());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setTituloExpediente(expediente.getTitExp());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setNomEmpresa(oferta.getRazonSocial());
            not.setDescTipoNotif(tipo.getNombre());
            not.setNombreDestinatario(oferta.getRazonSocial());
            not.setNumeroRegContratistas(oferta.getNumRegCont());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());

            // Act is forced to "RESOL" and language to Spanish, as in the other contracting lists.
            not.setIdActo("RESOL");
            not.setIdioma("es");
            not.setNombreActo("es", notif.getActoNotif());// CASTELLANO
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());// EUSKARA
            }
            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            if (notif.getEjgvDocument() != null) {
                not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setDenominacionExpediente(expediente.getTitExp());
            not.setDescNotif(tipo.getNombre());
            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());

            resultado.add(not);
        }
        // Calcular los documentos pendientes del portafirmas que no tienen asociada notificación:
        resultado.addAll(buscarDocumentosPendientesContratacion(numExp, titExp, pruebaExp, dni));
        // Appended document rows need signer type 'S' or a 'P' signer other than dni, so they
        // never duplicate the notifications listed above.
        return (resultado);
    }

    @Override
    public List<DatosNotificacionVO> buscarEnviadasContratacion(
            String numExp, String titExp,
            String tipoNot, String pruebaExp, TypeFilterEnum busquedaEnum, String busqent,
            String busqorga, String dpto,
            String desde, String hasta, Integer idEstado, Collection<Integer> expedientesHabiles, Boolean incluirAutomaticas) {

        // Lists contracting notifications sent by a person (tipoEnvio SENDER_NOTIF_PERSONA). Each
        // comes with its call, type, highest-numbered authorisation and tender. When
        // incluirAutomaticas is true, it appends the automatic ones that buscarAutomaticas finds
        // with the same filters.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();

        StringBuffer query = new StringBuffer();

        List<Object> params = new ArrayList<Object>();

        // Tuple layout: n, c, type, auth and t at indexes 0 to 4.
        query.append("select n,c,type,auth,t from " +
                "Tenders as t ,Notifications as n, CallForTenders as c,NotificationTypes as type, NotificationsAuthorizations as auth where  c.idExpediente=n.idExpediente and auth.cifEmp=n.cifEmp ");
        // The sender kind is written into the text as a quoted literal from Constantes, not bound.
        query.append(" and n.tipoEnvio = '").append(Constantes.SENDER_NOTIF_PERSONA).append("' and ");
        // idEstado -1 means every state in this list: eight values, 1 to 7 and 9, bound as text.
        // Any other value binds that one state. A null idEstado binds null, and an IN test against
        // null matches no row.
        if ( idEstado!=null && idEstado.compareTo(new Integer(-1))==0 ){
        	query.append("n.estadoNotif in(?,?,?,?,?,?,?,?)  and ");
        	params.add(String.valueOf( 1 ));
        	params.add(String.valueOf( 2 ));
        	params.add(String.valueOf( 3 ));
        	params.add(String.valueOf( 4 ));
        	params.add(String.valueOf( 5 ));
        	params.add(String.valueOf( 6 ));
        	params.add(String.valueOf( 7 ));
        	params.add(String.valueOf( 9 ));
        }else{
        	query.append("n.estadoNotif in(?)  and ");
        	params.add(idEstado == null ? null : String.valueOf(idEstado));
        }
        // The max subquery keeps only the highest idNotifAutorizacion for each file, procedure and
        // company. A notification with several authorisations therefore appears once.
        query.append( "n.idExpediente=auth.idExpediente and c.pruebaExpe =?  and n.idProcedure=1 " +
                "and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and type.idNotifType=n.tipoNotif "
                + "and auth.idProcedure=1 " +
                "and auth.idNotifAutorizacion =(select max(autorizado.idNotifAutorizacion) from NotificationsAuthorizations as autorizado where " +
                "autorizado.idExpediente=auth.idExpediente and autorizado.idProcedure=auth.idProcedure and autorizado.cifEmp=auth.cifEmp)");

        // pruebaExp fills the "?" of c.pruebaExpe, which follows the state placeholders in the
        // text, so it must be added after them.
        params.add(pruebaExp);


        // Same scope choices as buscarPendientesContratacion: DEPARTAMENTO binds dpto three times,
        // ENTIDAD one value, ORGANISMO two.
        if (busquedaEnum != null) {
            if (busquedaEnum.equals(TypeFilterEnum.DEPARTAMENTO)) {
                query.append(" AND c.cifEntidad = ? and  c.organismo= ? and (c.departamento=? OR c.codDepIni = ? OR c.codDepen = ?)");
                params.add(busqent);
                params.add(busqorga);
                params.add(dpto);
                params.add(dpto);
                params.add(dpto);
            } else if (busquedaEnum.equals(TypeFilterEnum.ENTIDAD)) {

                query.append(" AND c.cifEntidad = ?");
                params.add(busqent);
            }else if(busquedaEnum.equals(TypeFilterEnum.ORGANISMO)) {
                query.append( " AND c.cifEntidad = ? and  c.organismo= ?" );
                params.add(busqent);
                params.add(busqorga);

            }
        }
        // Inline procedure list, e.g. {2,6} gives "IN ( 2,6)" and {2} gives "= 2".
        if(expedientesHabiles!=null && !expedientesHabiles.isEmpty()){

            if(expedientesHabiles.size()!=1){//Solo dejamos el in si hay 2 o más habiles
                query.append( " AND c.procAdj IN ( ");

                int contador = 0;
                for(Integer tipo : expedientesHabiles){
                    contador++;
                    if(contador==expedientesHabiles.size()){
                        query.append(tipo+")");
                    }else{
                        query.append(tipo+",");
                    }
                }
            }else{//Si solo hay uno, se pregunta directamente por el id
                query.append(" AND c.procAdj = ").append(expedientesHabiles.toArray()[0]);
            }

        }

        if (numExp!=null && numExp.length()>0){
        	query.append(" and UPPER(c.numExp) like ? ");
        	params.add("%"+(numExp.toUpperCase()).trim()+"%");
        }

        if (titExp!=null && titExp.length()>0){
        	query.append(" and UPPER(c.titExp) like ? ");
        	params.add("%"+(titExp.toUpperCase()).trim()+"%");
        }

        // Null, empty or "-1" disable the type filter.
        if (tipoNot!=null && tipoNot.compareTo("-1")!=0 && tipoNot.length()>0){
        	query.append(" and n.tipoNotif= ?");
        	params.add(tipoNot);
        }

        if (desde!=null && desde.length()>0){
            // desde is bound as text and joined with " 00:00:00" before the adapter's toDate, so
            // the range starts at the beginning of that day. hasta is joined with " 23:59:59",
            // which takes in the whole end day. Both bound fecReg, the registration date.
            query.append(" AND n.fecReg >= ").append(adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
            params.add(desde);
        }

        if (hasta!=null && hasta.length()>0){
            query.append(" AND n.fecReg <= ").append(adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
            params.add(hasta);
        }

        if (pruebaExp!=null && pruebaExp.length()>0){
        	query.append(" and UPPER(c.pruebaExpe) = ? ");
        	params.add(pruebaExp);
        }

        query.append( " order by 1,2,3");

        // Sorted by the first three select items by position.
        List<Object> lista=getHibernateTemplate().find(query.toString() , params.toArray( ) );

        Object[] x;
        Notifications notif;
        CallForTenders expediente;
        NotificationTypes tipo;
        Tenders oferta;
        NotificationsAuthorizations autorizado;

        Iterator it = lista.iterator();

        while (it.hasNext()){

            DatosNotificacionVO not = new DatosNotificacionVO();
            x = (Object[])it.next();

            notif = (Notifications)x[0];
            expediente = (CallForTenders)x[1];
            tipo = (NotificationTypes)x[2];
            autorizado = (NotificationsAuthorizations)x[3];
            oferta = (Tenders)x[4];

            not.setNumExp(expediente.getNumExp());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setTituloExpediente(expediente.getTitExp());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setDescTipoNotif(tipo.getNombre());
            // The recipient name comes from the highest-numbered authorisation and the company
            // name from the tender.
            not.setNombreDestinatario(autorizado.getNombre());
            not.setNumeroRegistro(notif.getNumReg());
            not.setNomEmpresa(oferta.getRazonSocial());
            not.setIdActo( notif.getTipoNotif() );
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());

            // Every row is marked "RESOL" with Spanish as its language.
            not.setIdActo("RESOL");
            not.setIdioma("es");
            not.setNombreActo("es", notif.getActoNotif());
            if(notif.getActoNotifEus()!=null){
            	not.setNombreActo("eu", notif.getActoNotifEus());
            }
            not.setNifRemitente(notif.getPuestoTecAdm());
            if(notif.getEjgvDocument()!=null){
            	not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setDenominacionExpediente(expediente.getTitExp());
            not.setDescNotif(tipo.getNombre());
            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());

            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());

            resultado.add( not );
        }

        //Si las notificaciones enviadas incluyen automaticas => realizamos la busqueda de notificaciones automáticas del mismo modo y devolvemos la concatenación de los resultados
        if ( incluirAutomaticas!=null && incluirAutomaticas) {
            // A null incluirAutomaticas counts as false. Automatic rows are appended after all
            // personal ones, so the combined list is sorted only within each part.
            resultado.addAll( buscarAutomaticas( numExp , titExp, tipoNot, pruebaExp, busquedaEnum, busqent, busqorga, dpto,
                    desde, hasta, idEstado, expedientesHabiles ));
        }

        return resultado;

    }

    /**
     * Busca las notificaciones automáticas que cumplen los filtros indicados.
     *
     * @param numExp El número de expediente
     * @param pruebaExp El expediente de prueba
     * @param idEstado el estado de la notificación
     *
     * @return Los objetos notificación que cumplen las condiciones de los parámetros
     */
    private Collection<DatosNotificacionVO> buscarAutomaticas(
            String numExp, String titExp, String tipoNot, String pruebaExp,
            TypeFilterEnum busquedaEnum, String busqent,
            String busqorga, String dpto, String desde, String hasta, Integer idEstado,
            Collection<Integer> expedientesHabiles){

        // Same filters as buscarEnviadasContratacion, but for automatically sent contracting
        // notifications and without the tender and authorisation joins. The company name is looked
        // up per row in the contractor registry instead.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();

        StringBuffer query = new StringBuffer();

        List<Object> params = new ArrayList<Object>();
        Adaptador adapt=FactoriaAdaptador.getAdaptador();

        // Tuple layout: n, c and type. No tender or authorisation is joined, so rows without them
        // still appear.
        query.append("select n,c,type from Notifications as n, CallForTenders as c,NotificationTypes as type where  c.idExpediente=n.idExpediente  and ");

        // The automatic sender kind is written as a quoted literal, not bound.
        query.append( "  n.tipoEnvio = '").append(Constantes.SENDER_NOTIF_AUTO).append("' and ");

        // Here -1 covers six states, 1 to 6, two fewer than the personal search. Other values bind
        // one state, and null binds null, which matches no row.
        if (idEstado!=null && idEstado.compareTo(new Integer(-1))==0){

        	query.append("n.estadoNotif in(?,?,?,?,?,?)  and ");
        	params.add(String.valueOf( 1 ));
        	params.add(String.valueOf( 2 ));
        	params.add(String.valueOf( 3 ));
        	params.add(String.valueOf( 4 ));
        	params.add(String.valueOf( 5 ));
        	params.add(String.valueOf( 6 ));

        }else{
        	query.append("n.estadoNotif in(?)  and ");
        	params.add(idEstado == null ? null : String.valueOf(idEstado));
        }

        query.append(" c.pruebaExpe =?  and n.idProcedure=1 " +
                " and  type.idNotifType=n.tipoNotif  " );

        // pruebaExp fills the "?" after the state placeholders.
        params.add(pruebaExp);

        if (busquedaEnum != null) {
            if (busquedaEnum.equals(TypeFilterEnum.DEPARTAMENTO)) {
                query.append(" AND c.cifEntidad = ? and  c.organismo= ? and (c.departamento=? OR c.codDepIni = ? OR c.codDepen = ?)");
                params.add(busqent);
                params.add(busqorga);
                params.add(dpto);
                params.add(dpto);
                params.add(dpto);
            } else if (busquedaEnum.equals(TypeFilterEnum.ENTIDAD)) {
                // ENTIDAD with an empty busqent adds no entity filter here. This matters when
                // buscarFiltroConsultaNotif passes an empty cifEntidad.
                if(!BasicValidations.isEmpty( busqent )){
                    query.append(" AND c.cifEntidad = ?");
                    params.add(busqent);
                }
            }else if(busquedaEnum.equals(TypeFilterEnum.ORGANISMO)) {
                query.append( " AND c.cifEntidad = ? and  c.organismo= ?" );
                params.add(busqent);
                params.add(busqorga);

            }
        }
        // Inline adjudication procedures, written the same way as in the personal search.
        if(expedientesHabiles!=null && !expedientesHabiles.isEmpty()){

            if(expedientesHabiles.size()!=1) {//Solo dejamos el in si hay 2 o más habiles
                query.append(" AND c.procAdj IN ( ");

                int contador = 0;
                for (Integer tipo : expedientesHabiles) {
                    contador++;
                    if (contador == expedientesHabiles.size()) {
                        query.append(tipo + ")");
                    } else {
                        query.append(tipo + ",");
                    }
                }
            }else{//Si solo hay uno, se pregunta directamente por el id
                query.append(" AND c.procAdj = ").append(expedientesHabiles.toArray()[0]);
            }
        }

        if (numExp!=null && numExp.length()>0){
        	query.append(" and UPPER(c.numExp) like ? ");
        	params.add("%"+(numExp.toUpperCase()).trim()+"%");
        }

        if (titExp!=null && titExp.length()>0){
        	query.append(" and UPPER(c.titExp) like ? ");
        	params.add("%"+(titExp.toUpperCase()).trim()+"%");
        }

        if (tipoNot!=null && tipoNot.compareTo("-1")!=0 && tipoNot.length()>0){
        	query.append(" and n.tipoNotif= ?");
        	params.add(tipoNot);
        }

        // Same day-widening of desde and hasta on fecReg as in buscarEnviadasContratacion.
        if (desde!=null && desde.length()>0){
            query.append(" AND n.fecReg >= ").append(adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
            params.add(desde);
        }

        if (hasta!=null && hasta.length()>0){
            query.append(" AND n.fecReg <= ").append(adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
            params.add(hasta);
        }

        query.append( " order by 1,2,3");

        // Sorted by the first three select items by position.
        List<Object> lista=getHibernateTemplate().find(query.toString() , params.toArray( ) );

        Object[] x;
        Notifications notif;
        CallForTenders expediente;
        NotificationTypes tipo;

        Iterator it = lista.iterator();

        while (it.hasNext()){

            DatosNotificacionVO not = new DatosNotificacionVO();
            x = (Object[])it.next();

            notif = (Notifications)x[0];
            expediente = (CallForTenders)x[1];
            tipo = (NotificationTypes)x[2];

            not.setNumExp(expediente.getNumExp());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setTituloExpediente(expediente.getTitExp());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setDescTipoNotif(tipo.getNombre());
            // idProcedure is always set to 1. Because the query requires n.idProcedure=1, the
            // description below resolves to CONTRATACION.
            not.setIdProcedure(1L);
            not.setCodProcedimiento(notif.getIdProcedure().toString());

            if(notif.getIdProcedure().longValue() == 1L){
            	not.setDescProcedimiento("CONTRATACION");
            }else if(notif.getIdProcedure().longValue() == 2L){
            	not.setDescProcedimiento("GPA");
            }else if(notif.getIdProcedure().longValue() == 3L){
            	not.setDescProcedimiento("UTE");
            }

            // The registry is fetched for every row. A null registry or a null company leaves
            // nomEmpresa unset. A SleException is logged as a warning and the loop goes on with
            // the next row.
            RegistroContratistas regContratistas = FactoriaRegistroContratistas.getRegistroContratistas();

            if ( regContratistas != null ) {
                try {
                    EmpresaVO emp = regContratistas.obtenerEmpresaCIF( notif.getCifEmp(), notif.getEntityId() );
                    if ( emp != null ) {
                        not.setNomEmpresa( emp.getRazonSocial() );
                    }
                } catch (SleException e) {
                    _log.warn( new StringBuffer( "buscarAutomaticas() Se ha producido un error buscando la empresa " )
                            .append( notif.getCifEmp() )
                            .append( " de la entidad " )
                            .append( notif.getEntityId() ) );
                }
            }
            not.setNumeroRegistro(notif.getNumReg());
            not.setDescTipoNotif(tipo.getNombre());
            not.setIdActo( notif.getTipoNotif() );
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());

            // Act "RESOL" and Spanish language, as in the personal contracting rows.
            not.setIdActo("RESOL");
            not.setIdioma("es");
            not.setNombreActo("es", notif.getActoNotif());
            if(notif.getActoNotifEus()!=null){
            	not.setNombreActo("eu", notif.getActoNotifEus());
            }
            not.setNifRemitente(notif.getPuestoTecAdm());
            if(notif.getEjgvDocument()!=null){
            	not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());

            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());

            resultado.add( not );
        }


        return resultado;

    }

    @Override
    public ArrayList<DatosNotificacionVO> buscarEnviadasGPA(String numSol,String numExp,String razonSocial,String titExp,String tipoNotif,String desde,String hasta,Integer idEstado,Boolean incluirAutomaticas, String idEntidad, String idOrganismo, String idDepartamento){
            // Lists GPA notifications in the given or default set of sent states. Each comes with
            // its highest-numbered authorisation, operator data, economic operator and type.
            // Unlike the contracting version, automatic notifications are included by dropping the
            // sender filter in this same query rather than by a second search.
            ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            Adaptador adapt = FactoriaAdaptador.getAdaptador();
     
              // Tuple layout: n, auth, operator, eco and type. No creating user is joined, so
              // nombreRemitente stays unset.
              query.append("Select n, auth, operator,eco,type from OperatorData as operator, Notifications as n , NotificationsAuthorizations as auth, EconomicOperator as eco,NotificationTypes as type ");
              // Operators in state 6 are left out, and the max subquery keeps one authorisation
              // per file, procedure and company.
              query.append("WHERE n.idProcedure = 2 and n.idExpediente= operator.idOperatorData and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp  and operator.estado.idEstado not in (6) and auth.idProcedure=2 " +
                  "and auth.idNotifAutorizacion =(select max(autorizado.idNotifAutorizacion) from NotificationsAuthorizations as autorizado where autorizado.idExpediente=auth.idExpediente and autorizado.idProcedure=auth.idProcedure and autorizado.cifEmp=auth.cifEmp) and eco.identificador= operator.economicOperator.identificador and type.idNotifType=n.tipoNotif  ");
             
              // Null or false keeps only personally sent notifications. True lifts the condition,
              // so automatic ones come back in the same result.
              if (incluirAutomaticas == null || !incluirAutomaticas){
                  query.append(" and n.tipoEnvio = '").append(Constantes.SENDER_NOTIF_PERSONA).append("' ");
              }
              // -1 binds the eight named states from Constantes, from NOTIFICACION_ENVIADA to
              // NOTIFICACION_RECHAZADA_FIRMA. Any other value binds that one state, and null binds
              // null, which matches no row.
              if (idEstado != null && idEstado.compareTo(new Integer(-1)) == 0)
              {
                    query.append("and n.estadoNotif in(?,?,?,?,?,?,?,?)  ");
                    params.add(String.valueOf(Constantes.NOTIFICACION_ENVIADA));
                    params.add(String.valueOf(Constantes.NOTIFICACION_ERRONEA));
                    params.add(String.valueOf(Constantes.NOTIFICACION_CORRECTA));
                    params.add(String.valueOf(Constantes.NOTIFICACION_LEIDA));
                    params.add(String.valueOf(Constantes.NOTIFICACION_RECHAZADA));
                    params.add(String.valueOf(Constantes.NOTIFICACION_CADUCADA));
                    params.add(String.valueOf(Constantes.NOTIFICACION_LEIDA_RECHAZADA));
                    params.add(String.valueOf(Constantes.NOTIFICACION_RECHAZADA_FIRMA));
              }else
              {
                  query.append("and n.estadoNotif =?  ");
                  params.add(idEstado == null ? null : String.valueOf(idEstado));
              }
              
      
              
              
              
              // numExp tests the identifying document and titExp the registry number, as in
              // buscarPendientesGPA.
              if (numExp!=null && numExp.length()>0){
                  query.append(" and UPPER(eco.documentoIdentificador) like ? ");  
                  params.add("%" + numExp.toUpperCase().trim()+ "%");
                      
                 }
                
           
                   // A company-name match on razonSocial or on nombre, a space and apellidos; the
                   // pattern is bound for both "?".
                   if (razonSocial!=null && razonSocial.length()>0){
                       query.append(" AND (UPPER(operator.razonSocial) like  ? or ("+adpt.concatenar("UPPER(operator.nombre)"
                                   ,adpt.concatenar("' '","UPPER(operator.apellidos)") )+ ") LIKE ?)  ");
                       params.add("%" + razonSocial.toUpperCase().trim()+ "%");
                       params.add("%" + razonSocial.toUpperCase().trim()+ "%"); 
                   }
       
                            
              if (titExp!=null && titExp.length()>0){
                  query.append(" and UPPER(eco.numeroRegistro) like ? ");   
                  params.add("%" + titExp.toUpperCase().trim()+ "%");
                      
                 }
        
              
           
                   
              // Here "0", "-1", empty and null all mean no type filter.
              if (tipoNotif!=null && tipoNotif.compareTo("0")!=0 && tipoNotif.length()>0 && !tipoNotif.equalsIgnoreCase("-1") )
               {
                  query.append(" and n.tipoNotif= ?");  
                  params.add(tipoNotif);
               }       
              
      
    
       
                    
                  // Day-widened bounds on fecReg: desde from 00:00:00, hasta up to 23:59:59.
                  if (desde!=null && desde.length()>0)
               {
                   query.append(" AND n.fecReg >= "+adpt.toDate(adpt.concatenar("?"," ' 00:00:00'")));
                   params.add(desde);
               }
                 if (hasta!=null && hasta.length()>0)
               {
                   query.append(" AND n.fecReg <= "+ adpt.toDate(adpt.concatenar("?"," ' 23:59:59'")) );
                   params.add(hasta);
               } 
                   // Scope on the notification's entity, organism and department when each is
                   // present.
                   if(!BasicValidations.isEmpty(idEntidad)){
                   query.append(" and n.entityId= ?");  
                    params.add(idEntidad);
                }
                if(!BasicValidations.isEmpty(idOrganismo)){
                   query.append(" and n.organizationsId= ?");  
                    params.add(idOrganismo);
                }
                 if(!BasicValidations.isEmpty(idDepartamento)){
                   query.append(" and n.departmentId= ?");  
                    params.add(idDepartamento);
                 }
                     query.append(" order by 1,2,3");
                         // Sorted by the first three select items by position.
                         List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
                        Iterator it = lista.iterator();
                        while (it.hasNext()){
                            DatosNotificacionVO not = new DatosNotificacionVO();
                            
                            Object[] x = (Object[]) it.next(); 
                            Notifications notif = (Notifications) x[0];
                            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
                            OperatorData operador = (OperatorData) x[2];
                             EconomicOperator economico = (EconomicOperator) x[3];
                            NotificationTypes tipo = (NotificationTypes) x[4];
                           
                            not.setNumExp(economico.getNumeroRegistro());                        
                            not.setIdExpediente(notif.getIdExpediente().toString());
                            not.setTituloExpediente(operador.getNombreCompleto());
                            not.setCifEmpresa(notif.getCifEmp());
                            not.setIdNotificacion(notif.getIdNotificacion().toString());
                            not.setNomEmpresa(operador.getNombreCompleto());
                            not.setNifDestinatario(autorizado.getNifCif());
                            not.setNombreDestinatario(autorizado.getNombre());
                            not.setFolderNumber(not.getNumExp());
                            not.setNumeroRegContratistas(economico.getNumeroRegistro());
                            not.setIdActo(notif.getTipoNotif());
                            not.setTextoNotificacion("es", notif.getTextoNotifCas());
                             
                               not.setEstado( notif.getEstadoNotif());
                            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
                            not.setFechaPublicacion(notif.getFecDeposito());                            
                            not.setTipoNotif(notif.getTipoNotif());
                            not.setDescTipoNotif(tipo.getNombre());
                           // idiomaAviso 2 gives Basque, anything else gives Spanish.
                           Integer idi = autorizado.getIdiomaAviso();
                                    if(new Integer(2).equals(idi)){
                                          not.setIdioma("eu");
                                    }else{
                                         not.setIdioma("es");
                                    }
                            not.setIdActo("RESOL");
                            
                            not.setNombreActo("es",notif.getActoNotif());
                            if(notif.getActoNotifEus()!=null){
                                     not.setNombreActo("eu", notif.getActoNotifEus());
                            }
                            
                            not.setNifRemitente(notif.getPuestoTecAdm());
                            // Rows are tagged with procedure code "2". Act is forced to "RESOL"
                            // just above.
                            not.setCodProcedimiento("2");
                            if(notif.getEjgvDocument()!=null)
                            	not.setEjgvDocument(notif.getEjgvDocument());
                            not.setDescNotif(tipo.getNombre());
                            not.setDenominacionExpediente(operador.getNombreCompleto());
                            not.setNumeroRegistro(notif.getNumReg());
                            not.setFechaCreacion(notif.getCreationDate());
                            
                            not.setAsuntoGal(notif.getActoNotifEus());
                            not.setAsuntoCas(notif.getActoNotif());
                            
                            resultado.add(not);
                            
                        }
                       
        return resultado;
    
    }

    @Override
    public List<DatosNotificacionVO> buscarRechazadasContratacion( String numExp,
    		        String titExp,
    		        String tipoNot,
                                  String pruebaExp,
                                  TypeFilterEnum busquedaEnum,
                                  String busqent,
                                  String busqorga, 
                                  String dpto,String desde,String hasta
                                  ,Collection<Integer> expedientesHabiles){
            // Lists contracting notifications in the NOTIFICACION_RECHAZADA_FIRMA state with call,
            // type, authorisation and tender. It filters on the rejection date fecRechazo rather
            // than the registration date. With no max subquery on authorisations, each matching
            // authorisation for the same file and company gives its own row.
            ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            Adaptador adapt = FactoriaAdaptador.getAdaptador();
            
          // Tuple layout: n, c, type, auth and t at indexes 0 to 4.
          query.append("select n,c,type,auth,t from Tenders as t,Notifications as n, CallForTenders as c,NotificationTypes as type, NotificationsAuthorizations as auth where n.estadoNotif =?  and c.idExpediente=n.idExpediente and auth.cifEmp=n.cifEmp and ");
          query.append("n.idExpediente=auth.idExpediente and c.pruebaExpe =?  and n.idProcedure=1 and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and type.idNotifType=n.tipoNotif and auth.idProcedure=1");
          // State first, then pruebaExp, in the order of their "?" in the fixed clause.
          params.add(String.valueOf(Constantes.NOTIFICACION_RECHAZADA_FIRMA));
          params.add(pruebaExp);
          
          
      // Same DEPARTAMENTO, ENTIDAD and ORGANISMO scope as the other contracting searches.
      if(busquedaEnum!=null){
             if(busquedaEnum.equals(TypeFilterEnum.DEPARTAMENTO)){
                  query.append(" AND c.cifEntidad = ? and  c.organismo= ? and (c.departamento=? OR c.codDepIni = ? OR c.codDepen = ?)");
                params.add(busqent);
                params.add(busqorga);
                params.add(dpto);
                params.add(dpto);
                params.add(dpto);
            }
            else if(busquedaEnum.equals(TypeFilterEnum.ENTIDAD)){
                   query.append(" AND c.cifEntidad = ?");
                params.add(busqent);
            }
            else if(busquedaEnum.equals(TypeFilterEnum.ORGANISMO)){
                   query.append(" AND c.cifEntidad = ?"); 
                   query.append(" and  c.organismo= ?");
                params.add(busqent);
                params.add(busqorga);
            }
      }
       // Inline adjudication procedures: several give an IN list, and one gives an equality.
       if(expedientesHabiles!=null && !expedientesHabiles.isEmpty()){
           if(expedientesHabiles.size()!=1){
            query.append(" AND c.procAdj IN ( " );
                int contador=0;
            for(Integer tipo:expedientesHabiles){
                contador++;
                if(contador==expedientesHabiles.size())
                   query.append(tipo+")");
               else
                   query.append(tipo+",");
            }
           }else{
                   query.append(" AND c.procAdj = "+  ((Integer) expedientesHabiles.toArray()[0]));
           }
       }
          if (numExp!=null && numExp.length()>0){
                  query.append(" and UPPER(c.numExp) like ? "); 
                  params.add("%" + numExp.toUpperCase().trim()+ "%");
                      
                 }
                
                  
                            
              if (titExp!=null && titExp.length()>0){
                  query.append(" and UPPER(c.titExp) like ? ");
                  params.add("%" + titExp.toUpperCase().trim()+ "%");
                      
                 }
        
              
           
                   
              // Null, empty or "-1" disable the type filter.
              if (tipoNot!=null && tipoNot.compareTo("-1")!=0 && tipoNot.length()>0)
               {
                  query.append(" and n.tipoNotif= ?");  
                  params.add(tipoNot);
               }     
              
         if (pruebaExp!=null && pruebaExp.length()>0)
               {
                  query.append(" and UPPER(c.pruebaExpe) = ? ");  
                  params.add(pruebaExp);
               } 
              
      
    
       
                    
                 if (desde!=null && desde.length()>0)
               {
                   // Day-widened bounds on fecRechazo: desde from 00:00:00, hasta to 23:59:59.
                   query.append(" AND n.fecRechazo >= "+adpt.toDate(adpt.concatenar("?"," ' 00:00:00'")));
                   params.add(desde);
               }
                 if (hasta!=null && hasta.length()>0)
               {
                   query.append(" AND n.fecRechazo <= "+ adpt.toDate(adpt.concatenar("?"," ' 23:59:59'")) );
                   params.add(hasta);
               }  
        query.append(" order by 1,2,3");
                         // Sorted by the first three select items by position.
                         List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
                        Iterator it = lista.iterator();
                        while (it.hasNext()){
                            DatosNotificacionVO not = new DatosNotificacionVO();
                            
                            Object[] x = (Object[]) it.next();  
                          Notifications notif = (Notifications) x[0];
                            CallForTenders expediente = (CallForTenders)x[1];
                            NotificationTypes tipo = (NotificationTypes)x[2];
                            NotificationsAuthorizations autorizado = (NotificationsAuthorizations)x[3];
                            Tenders oferta = (Tenders)x[4];
                           
                            not.setNumExp(expediente.getNumExp());                        
                            not.setIdExpediente(notif.getIdExpediente().toString());
                            not.setTituloExpediente(expediente.getTitExp());
                            not.setCifEmpresa(notif.getCifEmp());
                            not.setIdNotificacion(notif.getIdNotificacion().toString());
                            not.setDescTipoNotif(tipo.getNombre());
                            not.setNomEmpresa(oferta.getRazonSocial());
                            not.setNombreDestinatario(autorizado.getNombre());
                            not.setNumeroRegistro(notif.getNumReg());
                            not.setIdActo(notif.getTipoNotif());
                            not.setTextoNotificacion("es", notif.getTextoNotifCas());
                             
                            not.setEstado( notif.getEstadoNotif());
                            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
                            not.setFechaPublicacion(notif.getFecDeposito());                            
                            not.setTipoNotif(notif.getTipoNotif());
                            
                        
                            
                            not.setIdActo("RESOL");
                            not.setIdioma("es");
                            not.setNombreActo("es",notif.getActoNotif());
                            if(notif.getActoNotifEus()!=null){
                                     not.setNombreActo("eu", notif.getActoNotifEus());
                            }
                            not.setNifRemitente(notif.getPuestoTecAdm());
                            if(notif.getEjgvDocument()!=null)
                            	not.setEjgvDocument(notif.getEjgvDocument());
                            not.setDenominacionExpediente(expediente.getTitExp());
                            not.setDescNotif(tipo.getNombre());
                            // Rejected rows also carry the rejection reason stored on the
                            // notification.
                            not.setMotivoRechazo(notif.getMotivoRechazo());
                            not.setNumeroRegistro(notif.getNumReg());
                            not.setFechaCreacion(notif.getCreationDate());
                            
                            not.setAsuntoGal(notif.getActoNotifEus());
                            not.setAsuntoCas(notif.getActoNotif());
                            
                            resultado.add(not);
                            
                        }
                       
        return resultado;
    
    
    }

    /**
     * @param numSol  numero de  solicitud de expediente
     * @param numExp numero del expediente 
     * @param razonSocial razon sociald e la empresa
     * @param titExp titulo del expediente
     * @param tipoNotif tipo de notificacion
     * @param desde fecha desde de rechazo de la notificacion
     * @param hasta fecha hasta de rechazo de la notificacion
     * @param idEntidad identificador de la entidad de los rechazos
     * @param idOrganismo identificador del organismo de los rechazos
     * @param idDepartamento identificador del departamento de los rechazos
     * @return resultado con las notificaciones rechazadas obtenidas, vacia sino no hay
     */
    @Override
    public ArrayList<DatosNotificacionVO> buscarRechazadasGPA(String numSol, String numExp, String razonSocial, String titExp, String tipoNotif, String desde, String hasta, String idEntidad, String idOrganismo, String idDepartamento) {
        // Lists GPA notifications in the NOTIFICACION_RECHAZADA_FIRMA state. Each is joined to
        // operator data, authorisation, economic operator and type, leaving out operators in state
        // 6 and filtering by rejection date.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        DatosNotificacionVO not = null;
        Adaptador adapt = FactoriaAdaptador.getAdaptador();

        // Tuple layout: n, auth, operator, eco and type.
        query.append("Select n, auth, operator,eco,type from OperatorData as operator, Notifications as n , NotificationsAuthorizations as auth, EconomicOperator as eco,NotificationTypes as type ");

        query.append("WHERE n.idProcedure = 2 and n.estadoNotif =? and n.idExpediente= operator.idOperatorData and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp  and operator.estado.idEstado not in (6) and auth.idProcedure=2 and eco.identificador= operator.economicOperator.identificador and type.idNotifType=n.tipoNotif");
        // The state is the only fixed bound value. Optional filters follow in writing order.
        params.add(String.valueOf(Constantes.NOTIFICACION_RECHAZADA_FIRMA));

        if ((numExp != null) && (numExp.length() > 0)) {
            query.append(" and UPPER(eco.documentoIdentificador) like ? ");
            params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
        }
        if ((razonSocial != null) && (razonSocial.length() > 0)) {
            query.append(" AND (UPPER(operator.razonSocial) like  ? or (").append(adpt.concatenar("UPPER(operator.nombre)", adpt.concatenar("' '", "UPPER(operator.apellidos)"))).append(") LIKE ?)  ");
            params.add(new StringBuilder("%").append(razonSocial.toUpperCase().trim()).append("%").toString());
            params.add(new StringBuilder("%").append(razonSocial.toUpperCase().trim()).append("%").toString());
        }

        if ((titExp != null) && (titExp.length() > 0)) {
            query.append(" and UPPER(eco.numeroRegistro) like ? ");
            params.add(new StringBuilder("%").append(titExp.toUpperCase().trim()).append("%").toString());
        }
        // "0", "-1", empty and null disable the type filter.
        if ((tipoNotif != null) && (tipoNotif.compareTo("0") != 0) && (tipoNotif.length() > 0) && !tipoNotif.equalsIgnoreCase("-1")) {
            query.append(" and n.tipoNotif= ?");
            params.add(tipoNotif);
        }
        if ((desde != null) && (desde.length() > 0)) {                    
            // Unlike the other date filters, desde and hasta go into the text as quoted literals
            // after the adapter's prevenirSQLInjection, not as bound values. Nothing is added to
            // params here, so later placeholders keep their positions.
            query.append(new StringBuilder(" AND n.fecRechazo >= ").append(adpt.toDate(adpt.concatenar(new StringBuilder("'").append(adapt.prevenirSQLInjection(desde)).append("'").toString(), " ' 00:00:00'"))).toString());
        }
        if ((hasta != null) && (hasta.length() > 0)) {
            query.append(new StringBuilder(" AND n.fecRechazo <= ").append(adpt.toDate(adpt.concatenar(new StringBuilder("'").append(adapt.prevenirSQLInjection(hasta)).append("'").toString(), " ' 23:59:59'"))).toString());
        }
        // Scope on the notification's entity, organism and department ids.
        if (!BasicValidations.isEmpty(idEntidad)) {
            query.append(" and n.entityId= ?");
            params.add(idEntidad);
        }
        if (!BasicValidations.isEmpty(idOrganismo)) {
            query.append(" and n.organizationsId= ?");
            params.add(idOrganismo);
        }
        if (!BasicValidations.isEmpty(idDepartamento)) {
            query.append(" and n.departmentId= ?");
            params.add(idDepartamento);
        }
        query.append(" order by 1,2,3");

        // Sorted by the first three select items by position.
        List<Object> lista = this.getHibernateTemplate().find(query.toString(), params.toArray());

        for (Iterator it = lista.iterator(); it.hasNext();) {
            not = new DatosNotificacionVO();

            Object[] x = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
            OperatorData operador = (OperatorData) x[2];
            EconomicOperator economico = (EconomicOperator) x[3];
            NotificationTypes tipo = (NotificationTypes) x[4];

            not.setNumExp(economico.getNumeroRegistro());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setTituloExpediente(operador.getNombreCompleto());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setNomEmpresa(operador.getNombreCompleto());
            not.setNifDestinatario(autorizado.getNifCif());
            not.setNombreDestinatario(autorizado.getNombre());
            not.setFolderNumber(not.getNumExp());
            not.setNumeroRegContratistas(economico.getNumeroRegistro());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());
            not.setDescTipoNotif(tipo.getNombre());

            // idiomaAviso 2 gives Basque, anything else Spanish.
            Integer idi = autorizado.getIdiomaAviso();
            if (new Integer(2).equals(idi)) {
                not.setIdioma("eu");
            } else {
                not.setIdioma("es");
            }
            not.setIdActo("RESOL");
            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());
            }
            not.setNifRemitente(notif.getPuestoTecAdm());
            // Rows are tagged with procedure code "2". Act is "RESOL" as set above.
            not.setCodProcedimiento("2");

            if (notif.getEjgvDocument() != null)  {
                not.setEjgvDocument(notif.getEjgvDocument());
            }

            not.setDenominacionExpediente(operador.getNombreCompleto());
            not.setDescNotif(tipo.getNombre());
            // The rejection reason is copied from the notification.
            not.setMotivoRechazo(notif.getMotivoRechazo());
            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());
            resultado.add(not);
        }
        return resultado;
    }

   /**
    * Metodo privado que obtiene los documentos pendientes de firmar de la tabla NOTIFICATIONS_ATTACHMENTS de los que figura como usuario destinatario de la firma
     * y situados sobre notificaciones de expedientes de contratacion (IdProcedure = 1).
     * @param numExp numero del expediente
     * @param titExp titulo del expediente
     * @param pruebaExp prueba del expediente
     * @param dni dni o nif del usuario aplicacion conectado
     * @return rsultado de los documentos obtenidos
     */
    private  List<DatosNotificacionVO> buscarDocumentosPendientesContratacion(String numExp, String titExp, String pruebaExp, String dni )
    {
        // For signer dni, finds the highest-numbered unsigned attachment of each contracting
        // notification whose state is not 9. The notification's signer type must be 'S', or 'P'
        // with a signing user other than dni. Each hit yields one DatosNotificacionVO whose only
        // attachment is that document.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        DatosNotificacionVO not = null;
        List<Object> params = new ArrayList<Object>();

        // Tuple layout here is adj, cft, u, n, type and t. This differs from the other searches,
        // and the casts below follow it.
        query.append("select adj,cft,u,n,type,t from NotificationsAttachments as adj,CallForTenders as cft,User as u, Notifications as n,NotificationTypes as type,Tenders as t ");
        // The max subquery keeps, per notification, only the highest idAdjuntoNotificacion that
        // dni must sign. A notification with several pending attachments therefore appears once.
        query.append("where n.estadoNotif!=9 and cft.idExpediente = n.idExpediente  and type.idNotifType=n.tipoNotif and  n.idProcedure=1 and adj.firmaDoc is null and n.idNotificacion = adj.idNotificacion and n.puestoTecAdm = u.nifUsuario and adj.firmante=? and  " +
                "(n.tipoFirmante ='S' or (n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario !=?)) and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and " +
                "adj.idAdjuntoNotificacion = (select max(adjunto.idAdjuntoNotificacion) from NotificationsAttachments as adjunto where adjunto.idNotificacion=adj.idNotificacion and adjunto.firmante=?) ");
        // dni is bound three times, in the order its "?" appear: the attachment signer, the
        // excluded 'P' signer, and the subquery signer.
        params.add(dni);
        params.add(dni);
        params.add(dni);
        // File number and title are case-insensitive contains tests on the call, and pruebaExp an
        // exact test on the upper-cased pruebaExpe.
        if ((numExp != null) && (numExp.length() > 0)) {
            query.append(" and UPPER(cft.numExp) like ? ");
            params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
        }
        if ((titExp != null) && (titExp.length() > 0)) {
            query.append(" and UPPER(cft.titExp) like ? ");
            params.add(new StringBuilder("%").append(titExp.toUpperCase().trim()).append("%").toString());
        }
        if ((pruebaExp != null) && (pruebaExp.length() > 0)) {
            query.append(" and UPPER(cft.pruebaExpe) = ? ");
            params.add(pruebaExp);
        }
        query.append(" order by 1,2,3");

        // Sorted by the first three select items by position.
        List<Object> lista = this.getHibernateTemplate().find(query.toString(), params.toArray());

        for (Iterator it = lista.iterator(); it.hasNext();) {
            not = new DatosNotificacionVO();
            Object[] x = (Object[]) it.next();
            NotificationsAttachments adjunto = (NotificationsAttachments) x[0];
            Notifications notif = (Notifications) x[3];
            User usuario = (User) x[2];
            CallForTenders expediente = (CallForTenders) x[1];
            NotificationTypes tipo = (NotificationTypes) x[4];
            Tenders oferta = (Tenders) x[5];

            // The file id comes from the call, equal to the notification's idExpediente by the
            // join.
            not.setIdExpediente( expediente.getIdExpediente().toString());
            not.setNumExp(expediente.getNumExp());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setTituloExpediente(expediente.getTitExp());
            not.setCifEntidad(expediente.getCifEntidad());
            not.setCodOrganismo(expediente.getOrganismo());
            not.setTipoNotif(tipo.getIdNotifType().toString());
            not.setDescTipoNotif(tipo.getNombre());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null){
                not.setNombreActo("eu", notif.getActoNotifEus());
            }
            // Recipient name and NIF, and the company name, come from the tender joined on file
            // and company.
            not.setNombreDestinatario(oferta.getRazonSocial());
            not.setNifDestinatario(oferta.getCifEmp());
            not.setNomEmpresa(oferta.getRazonSocial());
            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            // The attachment value object carries the attachment id as text, its document name and
            // its signer's NIF.
            AdjuntosVO fichero = new AdjuntosVO();
            fichero.setNumAdj(adjunto.getIdAdjuntoNotificacion().toString());
            fichero.setNombreDoc(adjunto.getNombreDoc());
            fichero.setDniFirmante(adjunto.getFirmante());
            fichero.setNombreFirmante(usuario.getNomUsuario());
            not.addAdjunto(fichero);
            resultado.add(not);
        }
        return resultado;
    }

    /**
     * Metodo que obtiene los documentos pendientes de firmar de las notificaciones del expediente.
     * @param numExp numero del expediente
     * @param titExp titulo del expediente
     * @param denominacion denominacion del expediente
     * @param dni dni o nif del usauro conectado de la aplicacion
     * @return resultado de los datos obtenidos
     */
    private List<DatosNotificacionVO> buscarDocumentosPendientesGPA(String numExp, String titExp, String denominacion, String dni)
    {
        // GPA counterpart of buscarDocumentosPendientesContratacion. It finds, for signer dni, the
        // highest-numbered unsigned attachment per GPA notification whose state is not 9 and whose
        // operator state is not 6. It skips notifications already assigned to dni as 'P' signer.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        DatosNotificacionVO not = null;
        List<Object> params = new ArrayList<Object>();
        // Tuple layout: n, auth, operator, u, eco, type and adj at indexes 0 to 6.
        query.append("Select n, auth, operator,u,eco,type,adj from OperatorData as operator, Notifications as n , NotificationsAuthorizations as auth, User as u,EconomicOperator as eco,NotificationTypes as type,NotificationsAttachments as adj ");
        query.append("WHERE n.idProcedure = 2 and adj.firmaDoc is null and n.estadoNotif!=9 and n.idExpediente= operator.idOperatorData  and n.idNotificacion = adj.idNotificacion and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=u.nifUsuario " +
                "and operator.estado.idEstado not in (6) and auth.idProcedure=2 and eco.identificador= operator.economicOperator.identificador " +
                "and type.idNotifType=n.tipoNotif and adj.firmante =? and (n.tipoFirmante ='S' or (n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario !=?)) and adj.idAdjuntoNotificacion = " +
                "(select max(adjunto.idAdjuntoNotificacion) from NotificationsAttachments as adjunto where adjunto.idNotificacion=adj.idNotificacion and adjunto.firmante=?) ");
        // dni is bound three times, for the attachment signer, the excluded 'P' signer and the
        // subquery signer, in that order.
        params.add(dni);
        params.add(dni);
        params.add(dni);

        // Same column choices as buscarPortafirmasGPA: numExp on the identifying document,
        // denominacion on company or personal name, titExp on the registry number.
        if ((numExp != null) && (numExp.length() > 0)) {
            query.append(" and UPPER(eco.documentoIdentificador) like ? ");
            params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
        }
        if ((denominacion != null) && (denominacion.length() > 0)) {
            query.append(" AND (UPPER(operator.razonSocial) like  ? or (").append(adpt.concatenar("UPPER(operator.nombre)", adpt.concatenar("' '", "UPPER(operator.apellidos)"))).append(") LIKE ?)  ");
            params.add(new StringBuilder("%").append(denominacion.toUpperCase().trim()).append("%").toString());
            params.add(new StringBuilder("%").append(denominacion.toUpperCase().trim()).append("%").toString());
        }
        if ((titExp != null) && (titExp.length() > 0)) {
            query.append(" and UPPER(eco.numeroRegistro) like ? ");
            params.add(new StringBuilder("%").append(titExp.toUpperCase().trim()).append("%").toString());
        }
        query.append(" order by 1,2,3");

        // Sorted by the first three select items by position.
        List<Object> lista = this.getHibernateTemplate().find(query.toString(), params.toArray());

        //Recorremos el resultado.
        for (Iterator it = lista.iterator(); it.hasNext();) {
            not = new DatosNotificacionVO();
            Object[] x = (Object[]) it.next();

            Notifications notif = (Notifications) x[0];
            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
            OperatorData operador = (OperatorData) x[2];
            User usuario = (User) x[3];
            EconomicOperator economico = (EconomicOperator) x[4];
            NotificationTypes tipo = (NotificationTypes) x[5];
            NotificationsAttachments fichero = (NotificationsAttachments) x[6];

            //Rellenamos la estrucutura que se mandara al front.
            not.setIdExpediente(operador.getIdOperatorData().toString());
            // The idExpediente set just above is the operator data id, which the join makes equal
            // to n.idExpediente.
            not.setTipoNotif(tipo.getIdNotifType().toString());
            not.setDescTipoNotif(tipo.getNombre());
            not.setNombreDestinatario(autorizado.getNombre());
            not.setNifDestinatario(autorizado.getNifCif());
            not.setNomEmpresa(operador.getNombreCompleto());
            not.setTituloExpediente(operador.getNombreCompleto());
            not.setNombreActo("es", notif.getActoNotif());
            not.setNumExp(economico.getNumeroRegistro());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(String.valueOf(notif.getIdNotificacion()));
            not.setTituloExpediente(operador.getNombreCompleto());
            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null){
                not.setNombreActo("eu", notif.getActoNotifEus());
            }
            // The one attachment found becomes the entry's only AdjuntosVO, with its id as text.
            AdjuntosVO adjunto = new AdjuntosVO();
            adjunto.setNumAdj(String.valueOf(fichero.getIdAdjuntoNotificacion()));
            adjunto.setNombreDoc(fichero.getNombreDoc());
            adjunto.setDniFirmante(fichero.getFirmante());
            adjunto.setNombreFirmante(usuario.getNomUsuario());
            not.addAdjunto(adjunto);
            resultado.add(not);
        }
        return resultado;
    }

    /**
      * Método que obtiene datos de notificaciones en estado emitida por identificador de expediente en licitaciones
      * o codigo de solicitud en el caso de contratistas. Tambien se incluye filtrar en funcion del nombre de la empresa
      * @param tipoProcedimiento identificador del procedimiento
      * @param numExp identificador del expediente o codigo de la notificacion
      * @param numSol codigo de la solicitud
      * @param remitente nombre de la empresa a la que se le hizo la notificacion
      * @return resultado: lista con las entidades Notifications
      */
    @Override
    public List<Notifications> buscarFiltroComunicaciones(String tipoProcedimiento, String numExp, String numSol, String remitente) {
        // Returns read notifications (estadoNotif 4) of one procedure as entities, filtered by
        // file number, request code or sender name. For procedure "2" the join target depends on
        // which of remitente, numExp and numSol are filled. Any other procedure matches the call
        // for tenders by file number. tipoProcedimiento must be non-null and numeric, or the call
        // throws.
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        List<Notifications> lista;
        query.append("Select n from Notifications as n ");

        // Precedence when remitente is filled: numExp first, then numSol, then the name alone.
        // Example: remitente "abc" with numExp "12" matches registry numbers containing "12" and
        // names containing "ABC".
        if (tipoProcedimiento.compareTo("2") == 0) {
        // Procedimiento 2: notificaciones sobre operadores economicos
            if ((remitente != null && remitente.compareTo("") != 0)) {
                if (numExp != null && numExp.compareTo("") != 0) {
                    // The name test is the same company-name or nombre plus apellidos pattern used
                    // by the GPA searches, bound twice.
                    query.append(new StringBuilder(", OperatorData  as operador where operador.idOperatorData = n.idExpediente and  UPPER(operador.economicOperator.numeroRegistro) LIKE ? and(UPPER(operador.razonSocial) like  ? or (").
                    append(adpt.concatenar("UPPER(operador.nombre)", adpt.concatenar("' '", "UPPER(operador.apellidos)"))).append(") LIKE ?)").toString());
                    params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                } else if (numSol != null && numSol.compareTo("") != 0) {
                    // With a request code, the alias operador is an OperatorDataRequest, whose
                    // codigoSolicitud carries the filter.
                    query.append(new StringBuilder(", OperatorDataRequest  as operador where operador.idOperatorData = n.idExpediente and  UPPER(operador.codigoSolicitud) LIKE ? and(UPPER(operador.razonSocial) like  ? or (").
                    append(adpt.concatenar("UPPER(operador.nombre)", adpt.concatenar("' '", "UPPER(operador.apellidos)"))).append(") LIKE ?)").toString());
                    params.add(new StringBuilder("%").append(numSol.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                } else {
                    query.append(new StringBuilder(", OperatorData as operador where operador.idOperatorData = n.idExpediente and (UPPER(operador.razonSocial) like  ? or (").
                    append(adpt.concatenar("UPPER(operador.nombre)", adpt.concatenar("' '", "UPPER(operador.apellidos)"))).append(") LIKE ?)").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(remitente.toUpperCase().trim()).append("%").toString());
                }
            } else if (numSol != null && numSol.compareTo("") != 0) {
                // Si existe el campo NumSol:
                if (numExp != null && numExp.compareTo("") != 0) {
                    // Request and operator data are joined through operatorDataProcess so the
                    // request code and the registry number can both be tested.
                    query.append(", OperatorData as operador , OperatorDataRequest as request where operador.idOperatorData = n.idExpediente and UPPER(request.codigoSolicitud) LIKE ? and request.operatorDataProcess.idOperatorData=operador.idOperatorData and  UPPER(operador.economicOperator.numeroRegistro) LIKE ? ");
                    params.add(new StringBuilder("%").append(numSol.toUpperCase().trim()).append("%").toString());
                    params.add(new StringBuilder("%").append(numExp.toUpperCase().trim()).append("%").toString());
                } else {
                    query.append(", OperatorDataRequest as operador where operador.idOperatorData = n.idExpediente and UPPER(operador.codigoSolicitud) LIKE ? ");
                    params.add(new StringBuilder("%").append(numSol.toUpperCase().trim()).append("%").toString());
                }
            } else {
                // Si solo trae el campo numExp:
                query.append(", OperatorData as operador where operador.idOperatorData = n.idExpediente and UPPER(operador.economicOperator.numeroRegistro) LIKE ? ");
                // A null numExp binds "%%", which matches every non-null registry number.
                params.add(new StringBuilder("%").append(numExp == null ? "" : numExp.toUpperCase().trim()).append("%").toString());
            }
        } else {
        // Si la notificacion es de Licitaciones:
            query.append(", CallForTenders as t where t.idExpediente=n.idExpediente and UPPER(t.numExp) LIKE ? ");
            // For licitación procedures only the call's file number filters. A null numExp again
            // binds "%%".
            params.add(new StringBuilder("%").append(numExp == null ? "" : numExp.toUpperCase().trim()).append("%").toString());
        }
        // Every branch above has already opened a where clause, so this always continues it.
        // tipoProcedimiento is bound last, after all branch parameters, as the number idProcedure
        // holds.
        query.append("and n.idProcedure = ? and n.estadoNotif=4");
        params.add(Long.valueOf(tipoProcedimiento));

        // Entities are returned as loaded, with no conversion to value objects.
        lista = this.getHibernateTemplate().find(query.toString(), params.toArray());
        return lista;
    }

    @Override
    public List<DatosNotificacionVO> buscarFiltroConsultaNotif(String cifEntidad, String organismo, String departamento, Long idProcedimiento, Long idTipoNot,
                                                        Long idEstadoNotif, String desde, String hasta, String numExp, String cifEmpresa, String numInscripcion,
                                                        String numSolicitud, String firstName, String lastName, String pruebaExpe, Boolean incluirAutomaticas, String titExp,
                                                               String denominacion, String desdeEnvio, String hastaEnvio) {
        // Consultation search across procedures. idProcedimiento 2, 1 or 3 runs the GPA,
        // contracting or UTE section. -1 runs all three and concatenates their results in that
        // order. Any other id skips them for a generic query over notification files and
        // interested parties. idProcedimiento, idTipoNot and idEstadoNotif must be non-null, since
        // each is unboxed; -1 in the latter two means no filter.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        Adaptador adapt = FactoriaAdaptador.getAdaptador();

        // BUSCAR POR LOS DATOS DE LA SOLICITUD GPA.
        if (idProcedimiento.longValue() == 2L || idProcedimiento.longValue() == -1) {
            // Select layout: n, operator, eco and type. The branch below binds the alias operator
            // to OperatorData or OperatorDataRequest, which is why the loop tests its class.
            query.append("Select n,  operator,eco,type from Notifications as n,  EconomicOperator as eco," +
                    "NotificationTypes as type ");
            if (numSolicitud != null && numSolicitud.compareTo("") != 0) {
                if (numInscripcion != null && numInscripcion.compareTo("") != 0) {
                    // With both a request code and a registry number, operatorData supplies the
                    // registry and operator is the request linked to it through
                    // operatorDataProcess.
                    query.append(", OperatorData as operatorData , OperatorDataRequest as operator where operatorData.idOperatorData = n.idExpediente " +
                            "and UPPER(operator.codigoSolicitud) LIKE ? and " +
                            "operator.operatorDataProcess.idOperatorData=operatorData.idOperatorData and  UPPER(operatorData.economicOperator.numeroRegistro) LIKE ? ");
                    params.add("%" + numSolicitud.toUpperCase().trim() + "%");
                    params.add("%" + numInscripcion.toUpperCase().trim() + "%");
                } else {
                    // Only a request code: the request's operatorDataProcess id must equal the
                    // notification's file id.
                    query.append(", OperatorDataRequest as operator where operator.operatorDataProcess.idOperatorData = n.idExpediente and " + "UPPER(operator.codigoSolicitud) LIKE ? ");
                    params.add("%"+numSolicitud.toUpperCase().trim()+"%");
                }
            } else {
                // Reached whenever numSolicitud is empty. A null numInscripcion is bound like an
                // empty one.
                query.append(", OperatorData as operator where operator.idOperatorData = n.idExpediente and " + "UPPER(operator.economicOperator.numeroRegistro) LIKE ? ");
                params.add("%"+(numInscripcion == null ? "" : numInscripcion.toUpperCase().trim())+"%");
            }
            // Operators in state 6 are kept only when the notification is in one of the four
            // states bound next. Those four values come after any branch values, matching their
            // place in the text.
            query.append(" and n.idProcedure = 2   and (operator.estado.idEstado not in (6) or n.estadoNotif in(?,?,?,?)) " +
                    "and n.idProcedure=2 and eco.identificador=operator.economicOperator.identificador and type.idNotifType=n.tipoNotif");
            // Unless incluirAutomaticas is true, only rows with the literal tipoEnvio 'M' are
            // kept.
            if (incluirAutomaticas == null || !incluirAutomaticas.booleanValue())
                query.append(" and n.tipoEnvio = 'M' ");
            params.add(String.valueOf(Constantes.NOTIFICACION_ENVIADA));
            params.add(String.valueOf(Constantes.NOTIFICACION_LEIDA));
            params.add(String.valueOf(Constantes.NOTIFICACION_RECHAZADA));
            params.add(String.valueOf(Constantes.NOTIFICACION_CADUCADA));
            // The company CIF, when given, must match exactly.
            if (cifEmpresa != null && !BasicTypesOperations.equals(cifEmpresa, "")) {
                query.append(" and n.cifEmp= ?");
                params.add(String.valueOf(cifEmpresa));
            }
            // First and last name filters are upper-cased but not trimmed, unlike the other text
            // filters.
            if (firstName != null && !firstName.equals("")) {
                query.append(" and upper(operator.nombre) like ?");
                params.add("%"+firstName.toUpperCase()+"%");
            }
            if (lastName != null && !lastName.equals("")) {
                query.append(" and upper(operator.apellidos) like ?");
                params.add("%"+lastName.toUpperCase()+"%");
            }
            // -1 disables the state filter. Other values are bound as text.
            if (idEstadoNotif.longValue() != -1){
                query.append(" and n.estadoNotif= ?");
                params.add(String.valueOf(idEstadoNotif));
            }
            // numInscripcion is tested again here against eco.numeroRegistro, in addition to any
            // branch condition above.
            if (numInscripcion != null && numInscripcion.length() > 0){
                query.append(" and UPPER(eco.numeroRegistro) like ? ");
                params.add("%"+numInscripcion.toUpperCase().trim()+"%");
            }
            if (idTipoNot.longValue() != -1){
                query.append(" and n.tipoNotif= ?");
                params.add(String.valueOf(idTipoNot));
            }
            if (numExp != null && numExp.length() > 0) {
                query.append(" and UPPER(eco.documentoIdentificador) like ? ");
                params.add("%"+numExp.toUpperCase().trim()+"%");
            }
            // titExp and denominacion both test apellidos followed directly by nombre, joined with
            // || and no space. Example: apellidos "AB" and nombre "CD" give "ABCD", so a pattern
            // must follow that order to span both.
            if (titExp != null && titExp.length() > 0) {
                query.append(" and (upper(operator.apellidos) || upper(operator.nombre)) like ? ");
                params.add("%"+titExp.toUpperCase().trim()+"%");
            }
            if (denominacion != null && denominacion.length() > 0) {
                query.append(" and (upper(operator.apellidos) || upper(operator.nombre)) like ? ");
                params.add("%"+denominacion.toUpperCase().trim()+"%");
            }
            // desde and hasta bound the creation date, and desdeEnvio and hastaEnvio bound fecReg.
            // Each is widened to the start or end of its day.
            if (desde != null && desde.length() > 0) {
                query.append(" AND n.creationDate >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desde);
            }
            if (hasta != null && hasta.length() > 0) {
                query.append(" AND n.creationDate <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hasta);
            }

            if (desdeEnvio != null && desdeEnvio.length() > 0) {
                query.append(" AND n.fecReg >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desdeEnvio);
            }
            if (hastaEnvio != null && hastaEnvio.length() > 0) {
                query.append(" AND n.fecReg <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hastaEnvio);
            }
            // METEMOS LOS CRITERIOS PARA SABER LA ENTIDAD, ORGANISMO y DEPARTAMENTO
            if (BasicValidations.isNotEmpty(cifEntidad)) {
                // Scope on the notification's entity, organism and department ids.
                query.append(" AND n.entityId = ? ");
                params.add(cifEntidad);
            }

            if (BasicValidations.isNotEmpty(organismo)) {
                query.append(" AND n.organizationsId = ? ");
                params.add(organismo);
            }

            if (BasicValidations.isNotEmpty(departamento)) {
                query.append(" AND n.departmentId = ? ");
                params.add(departamento);
            }

            // Ordered by state only, so rows within one state come in whatever order the database
            // returns.
            query.append(" order by n.estadoNotif");

            List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Object[] x = null;
            Iterator it = lista.iterator();

            while (it.hasNext()) {
                DatosNotificacionVO not = new DatosNotificacionVO();

                x = (Object[]) it.next();
                Notifications notif = (Notifications) x[0];
                // Empty defaults are kept when the operator column is neither type.
                // codigoSolicitud stays empty for OperatorData rows.
                String nombreCompletoOperador = "";
                String codigoSolicitud = "";
                if (x[1] instanceof OperatorData) {
                    OperatorData operador = (OperatorData) x[1];
                    nombreCompletoOperador = operador.getNombreCompleto();
                } else if (x[1] instanceof OperatorDataRequest) {
                    OperatorDataRequest operador = (OperatorDataRequest) x[1];
                    nombreCompletoOperador = operador.getNombreCompleto();
                    codigoSolicitud = operador.getCodigoSolicitud();
                }
                EconomicOperator economico = (EconomicOperator) x[2];
                NotificationTypes tipo = (NotificationTypes) x[3];


                // GPA rows are labelled "GPA" and, further down, given code "2".
                not.setDescProcedimiento("GPA");
                not.setNumExp(economico.getNumeroRegistro());
                not.setNumSolicitud(codigoSolicitud);
                not.setIdExpediente(notif.getIdExpediente().toString());
                not.setTituloExpediente(nombreCompletoOperador);
                not.setCifEmpresa(notif.getCifEmp());
                not.setIdNotificacion(notif.getIdNotificacion().toString());
                not.setNomEmpresa(nombreCompletoOperador);
                not.setFolderNumber(not.getNumExp());
                not.setNumeroRegContratistas(economico.getNumeroRegistro());
                not.setIdActo(notif.getTipoNotif());
                not.setTextoNotificacion("es", notif.getTextoNotifCas());
                not.setEstado(notif.getEstadoNotif());
                not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
                not.setFechaPublicacion(notif.getFecDeposito());
                not.setTipoNotif(notif.getTipoNotif());
                not.setDescTipoNotif(tipo.getNombre());
                not.setIdActo("RESOL");
                not.setNombreActo("es", notif.getActoNotif());
                if (notif.getActoNotifEus() != null) {
                    not.setNombreActo("eu", notif.getActoNotifEus());
                }
                not.setNifRemitente(notif.getPuestoTecAdm());
                not.setCodProcedimiento("2");
                if (notif.getEjgvDocument() != null) {
                    not.setEjgvDocument(notif.getEjgvDocument());
                }
                not.setFechaCreacion(notif.getCreationDate());
                not.setFechaRegistro(notif.getFecReg());
                not.setAsuntoGal(notif.getActoNotifEus());
                not.setAsuntoCas(notif.getActoNotif());

                resultado.add(not);
            }
        }

        // BUSCAR POR LOS DATOS DE CONTRATACION
        if (idProcedimiento.longValue() == 1L || idProcedimiento.longValue () == -1) {
            // A fresh query and parameter list, so nothing from the GPA section leaks into this
            // one.
            params = new ArrayList<Object>();
            query = new StringBuffer();
            query.append("select n,c,type,t from Tenders as t ,Notifications as n, CallForTenders as c," +
                    "NotificationTypes as type where  c.idExpediente=n.idExpediente  and ");
            // Contracting rows here are limited to tipoEnvio 'M' whatever incluirAutomaticas says.
            // Automatic ones are added separately by buscarAutomaticas below.
            query.append(" n.idProcedure=1"
                    + " and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and type.idNotifType=n.tipoNotif and " +
                    "n.idProcedure=1 and n.tipoEnvio ='M' ");
            // -1 disables the state filter. Other values are bound as text.
            if (idEstadoNotif.longValue() != -1){
                query.append(" and n.estadoNotif= ?");
                params.add(String.valueOf(idEstadoNotif));
            }
            if (numExp != null && numExp.length() > 0) {
                query.append(" and UPPER(c.numExp) like ? ");
                params.add("%"+numExp.toUpperCase().trim()+"%");
            }
            if (titExp != null && titExp.length() > 0) {
                query.append(" and UPPER(c.titExp) like ? ");
                params.add("%"+titExp.toUpperCase().trim()+"%");
            }
            // denominacion matches the tender's company name in this section.
            if (denominacion != null && denominacion.length() > 0) {
                query.append(" and UPPER(t.razonSocial) like ? ");
                params.add("%"+denominacion.toUpperCase().trim()+"%");
            }
            if (idTipoNot.longValue() != -1){
                query.append(" and n.tipoNotif= ?");
                params.add(String.valueOf(idTipoNot));
            }
            // Creation-date and registration-date bounds are widened to whole days, as in the GPA
            // section.
            if (desde != null && desde.length() > 0) {
                query.append(" AND n.creationDate >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desde);
            }
            if (hasta != null && hasta.length() > 0) {
                query.append(" AND n.creationDate <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hasta);
            }

            if (desdeEnvio != null && desdeEnvio.length() > 0) {
                query.append(" AND n.fecReg >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desdeEnvio);
            }
            if (hastaEnvio != null && hastaEnvio.length() > 0) {
                query.append(" AND n.fecReg <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hastaEnvio);
            }
            // METEMOS LOS CRITERIOS PARA SABER LA ENTIDAD, ORGANISMO y DEPARTAMENTO

            if(BasicValidations.isNotEmpty(cifEntidad))
            {
                // Scope on the notification's entity, organism and department ids.
                query.append(" AND n.entityId = ? ");
                params.add(cifEntidad);
            }

            if(BasicValidations.isNotEmpty(organismo))
            {
                query.append(" AND n.organizationsId = ? ");
                params.add(organismo);
            }

            if(BasicValidations.isNotEmpty(departamento))
            {
                query.append(" AND n.departmentId = ? ");
                params.add(departamento);
            }
            // pruebaExpe applies only to the contracting and automatic searches, not to GPA or
            // UTE.
            if(BasicValidations.isNotEmpty(pruebaExpe))
            {
                query.append(" AND c.pruebaExpe = ? ");
                params.add(pruebaExpe);
            }

            query.append(" order by n.estadoNotif");

            // Tuple layout: n, c, type and t.
            List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Object[] x = null;
            Iterator it = lista.iterator();

            while (it.hasNext()) {
                DatosNotificacionVO not = new DatosNotificacionVO();

                x = (Object[]) it.next();
                Notifications notif = (Notifications) x[0];
                CallForTenders expediente = (CallForTenders) x[1];
                NotificationTypes tipo = (NotificationTypes) x[2];
                Tenders oferta = (Tenders) x[3];

                // Contracting rows are labelled "CONTRATACION" and given code "1".
                not.setDescProcedimiento("CONTRATACION");
                not.setNumExp(expediente.getNumExp());
                not.setTituloExpediente(expediente.getTitExp());
                not.setIdExpediente(notif.getIdExpediente().toString());
                not.setCifEmpresa(notif.getCifEmp());
                not.setIdNotificacion(notif.getIdNotificacion().toString());
                not.setDescTipoNotif(tipo.getNombre());
                not.setNumeroRegistro(notif.getNumReg());
                not.setNomEmpresa(oferta.getRazonSocial());
                not.setCodProcedimiento(notif.getIdProcedure().toString());
                not.setIdActo(notif.getTipoNotif());
                not.setTextoNotificacion("es", notif.getTextoNotifCas());
                not.setEstado(notif.getEstadoNotif());
                not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
                not.setFechaPublicacion(notif.getFecDeposito());
                not.setTipoNotif(notif.getTipoNotif());
                not.setIdActo("RESOL");
                not.setIdioma("es");
                not.setNombreActo("es", notif.getActoNotif());
                if (notif.getActoNotifEus() != null) {
                    not.setNombreActo("eu", notif.getActoNotifEus());
                }
                not.setNifRemitente(notif.getPuestoTecAdm());
                if (notif.getEjgvDocument() != null) {
                    not.setEjgvDocument(notif.getEjgvDocument());
                }
                not.setFechaCreacion(notif.getCreationDate());
                not.setFechaRegistro(notif.getFecReg());
                not.setAsuntoGal(notif.getActoNotifEus());
                not.setAsuntoCas(notif.getActoNotif());
                not.setCodProcedimiento("1");
                resultado.add(not);
            }
            // Busqueda de notificaciones automáticas, que se añaden a las que cumplen el filtro.
            if (incluirAutomaticas != null && incluirAutomaticas.booleanValue()) {
                // The automatic search gets the ENTIDAD scope with cifEntidad, and no title,
                // organism, department or procedure list. idTipoNot reaches it as text and
                // idEstadoNotif as an Integer, so -1 in the state selects its six-state default.
                resultado.addAll(this.buscarAutomaticas(numExp, null, BasicTypesOperations.safeToString(idTipoNot),
                        pruebaExpe, TypeFilterEnum.ENTIDAD, cifEntidad, null, null, desde, hasta,
                        Integer.valueOf(idEstadoNotif.intValue()), null));
            }
        }
        // BUSCAR POR LOS DATOS DE UTE
        if (idProcedimiento.longValue() == 3L || idProcedimiento.longValue() == -1) {
            // Fresh query and parameters for the UTE section.
            params = new ArrayList<Object>();
            query = new StringBuffer();
            query.append("Select n, ute,type from Notifications as n,  OperatorUte as ute,NotificationTypes as type  where ");
            if (numSolicitud != null && numSolicitud.compareTo("") != 0) {
                // The request code is matched against ute.uteId. The clause ends with "and" so the
                // fixed conditions below continue it.
                query.append(" UPPER(ute.uteId) LIKE ? and ");
                params.add("%"+numSolicitud.toUpperCase().trim()+"%");
            }
            // UTEs in status 'C' are kept in any notification state; others only in the four
            // states bound next.
            query.append(" n.idProcedure = 3   and (ute.status in('C') or n.estadoNotif in(?,?,?,?)) " +
                    " and type.idNotifType=n.tipoNotif and ute.oidUTE = n.idExpediente");
            // Without incluirAutomaticas only tipoEnvio 'M' rows are kept.
            if (incluirAutomaticas == null || !incluirAutomaticas.booleanValue())
                query.append(" and n.tipoEnvio = 'M' ");
            params.add(String.valueOf(Constantes.NOTIFICACION_ENVIADA));
            params.add(String.valueOf(Constantes.NOTIFICACION_LEIDA));
            params.add(String.valueOf(Constantes.NOTIFICACION_RECHAZADA));
            params.add(String.valueOf(Constantes.NOTIFICACION_CADUCADA));
            // Exact CIF, state and type filters, each skipped on an empty CIF or -1.
            if (cifEmpresa != null && !BasicTypesOperations.equals(cifEmpresa, "")) {
                query.append(" and n.cifEmp= ?");
                params.add(String.valueOf(cifEmpresa));
            }
            if (idEstadoNotif.longValue() != -1){
                query.append(" and n.estadoNotif= ?");
                params.add(String.valueOf(idEstadoNotif));
            }
            if (idTipoNot.longValue() != -1){
                query.append(" and n.tipoNotif= ?");
                params.add(String.valueOf(idTipoNot));
            }
            // numExp also tests uteId, so when numSolicitud is given too, both patterns must
            // match.
            if (numExp != null && numExp.length() > 0) {
                query.append(" and UPPER(ute.uteId) like ? ");
                params.add("%"+numExp.toUpperCase().trim()+"%");
            }
            // titExp and denominacion both test the UTE's registered name.
            if (titExp != null && titExp.length() > 0) {
                query.append(" and UPPER(ute.registeredName) like ? ");
                params.add("%"+titExp.toUpperCase().trim()+"%");
            }
            if (denominacion != null && denominacion.length() > 0) {
                query.append(" and UPPER(ute.registeredName) like ? ");
                params.add("%"+denominacion.toUpperCase().trim()+"%");
            }
            // Day-widened bounds on creationDate and on fecReg.
            if (desde != null && desde.length() > 0) {
                query.append(" AND n.creationDate >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desde);
            }
            if (hasta != null && hasta.length() > 0) {
                query.append(" AND n.creationDate <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hasta);
            }

            if (desdeEnvio != null && desdeEnvio.length() > 0) {
                query.append(" AND n.fecReg >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
                params.add(desdeEnvio);
            }
            if (hastaEnvio != null && hastaEnvio.length() > 0) {
                query.append(" AND n.fecReg <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
                params.add(hastaEnvio);
            }

            // METEMOS LOS CRITERIOS PARA SABER LA ENTIDAD, ORGANISMO y DEPARTAMENTO
            if(BasicValidations.isNotEmpty(cifEntidad))
            {
                query.append(" AND n.entityId = ? ");
                params.add(cifEntidad);
            }

            if(BasicValidations.isNotEmpty(organismo))
            {
                query.append(" AND n.organizationsId = ? ");
                params.add(organismo);
            }

            if(BasicValidations.isNotEmpty(departamento))
            {
                query.append(" AND n.departmentId = ? ");
                params.add(departamento);
            }

            query.append(" order by n.estadoNotif");

            // Tuple layout: n, ute and type.
            List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            Object[] x = null;
            Iterator it = lista.iterator();

            while (it.hasNext()) {
                DatosNotificacionVO not = new DatosNotificacionVO();

                x = (Object[]) it.next();
                Notifications notif = (Notifications) x[0];
                OperatorUte operador = (OperatorUte) x[1];
                NotificationTypes tipo = (NotificationTypes) x[2];
                // File number and folder show the UTE id. Title and company show its registered
                // name.
                not.setNumExp(operador.getUteId());
                not.setIdExpediente(notif.getIdExpediente().toString());
                not.setTituloExpediente(operador.getRegisteredName());
                not.setCifEmpresa(notif.getCifEmp());
                not.setIdNotificacion(notif.getIdNotificacion().toString());
                not.setNomEmpresa(operador.getRegisteredName());
                not.setFolderNumber(not.getNumExp());
                not.setDescProcedimiento("UTE");
                not.setIdActo(notif.getTipoNotif());
                not.setTextoNotificacion("es", notif.getTextoNotifCas());
                not.setEstado(notif.getEstadoNotif());
                not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
                not.setFechaPublicacion(notif.getFecDeposito());
                not.setTipoNotif(notif.getTipoNotif());
                not.setDescTipoNotif(tipo.getNombre());
                not.setCodProcedimiento(notif.getIdProcedure().toString());
                not.setIdActo("RESOL");
                not.setNombreActo("es", notif.getActoNotif());
                if (notif.getActoNotifEus() != null) {
                    not.setNombreActo("eu", notif.getActoNotifEus());
                }
                not.setNifRemitente(notif.getPuestoTecAdm());
                // UTE rows are labelled "UTE" with code "3", overriding the code taken from
                // idProcedure above.
                not.setCodProcedimiento("3");
                if (notif.getEjgvDocument() != null) {
                    not.setEjgvDocument(notif.getEjgvDocument());
                }
                not.setFechaCreacion(notif.getCreationDate());
                not.setFechaRegistro(notif.getFecReg());
                not.setAsuntoGal(notif.getActoNotifEus());
                not.setAsuntoCas(notif.getActoNotif());
                resultado.add(not);
            }
        }
        // Procedures 1, 2, 3 and -1 end here. Any other id falls through to the generic query,
        // whose query and params are still empty because none of the sections above ran.
        if (idProcedimiento.longValue() == 1L || idProcedimiento.longValue() == 2L
                || idProcedimiento.longValue() == 3L || idProcedimiento.longValue() == -1) {
            return resultado;
        }
        // Cualquier otro procedimiento: notificaciones sobre expedientes e interesados
        query.append("select n,c,type,inter from Notifications as n, NotificationFiles as c,NotificationTypes as type , NotificationNotificationInterest as ninter, NotificationInterest as inter  where ");
        // Each notification is joined to its file by fileId and procedure, and to each interested
        // party through NotificationNotificationInterest. A notification with several parties
        // yields one row per party.
        query.append(" n.idProcedure=? and  n.idProcedure= c.procedureId and ninter.notificationId = n.idNotificacion and ninter.interestID = inter.idInterest   and type.idNotifType=n.tipoNotif and  c.notifFilesId= n.fileId  ");
        // The procedure id is bound as a Long here, unlike the text-bound state and type.
        params.add(idProcedimiento);
        if (idEstadoNotif.longValue() != -1){
            query.append(" and n.estadoNotif= ?");
            params.add(String.valueOf(idEstadoNotif));
        }
        if (idTipoNot.longValue() != -1){
            query.append(" and n.tipoNotif= ?");
            params.add(String.valueOf(idTipoNot));
        }

        // In this section desde and hasta bound fecReg, not the creation date used by the sections
        // above.
        if (desde != null && desde.length() > 0) {
            query.append(" AND n.fecReg >= " + adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
            params.add(desde);
        }
        if (hasta != null && hasta.length() > 0) {
            query.append(" AND n.fecReg <= " + adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
            params.add(hasta);
        }

        // METEMOS LOS CRITERIOS PARA SABER LA ENTIDAD, ORGANISMO y DEPARTAMENTO
        if(BasicValidations.isNotEmpty(cifEntidad))
        {
            // Scope on the notification's entity, organism and department ids.
            query.append(" AND n.entityId = ? ");
            params.add(cifEntidad);
        }

        if(BasicValidations.isNotEmpty(organismo))
        {
            query.append(" AND n.organizationsId = ? ");
            params.add(organismo);
        }

        if(BasicValidations.isNotEmpty(departamento))
        {
            query.append(" AND n.departmentId = ? ");
            params.add(departamento);
        }

        query.append(" order by n.estadoNotif");

        // Tuple layout: n, c (a NotificationFiles), type and inter.
        List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
        Object[] x = null;
        Iterator it = lista.iterator();

        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();

            x = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            NotificationFiles expediente = (NotificationFiles) x[1];
            NotificationTypes tipo = (NotificationTypes) x[2];
            NotificationInterest interest = (NotificationInterest) x[3];

            // numExp shows the file's id and tituloExpediente its code.
            not.setNumExp(expediente.getNotifFilesId().toString());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setTituloExpediente(expediente.getNotifFilesCode());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setDescTipoNotif(tipo.getNombre());
            not.setDescProcedimiento("CONTRATACION");
            // The recipient is first and last name joined by a space, while nomEmpresa holds the
            // party's address.
            not.setNombreDestinatario(interest.getFirstName()+" "+ interest.getLastName());
            not.setNumeroRegistro(notif.getNumReg());
            not.setNomEmpresa(interest.getDireccion());
            not.setCodProcedimiento(notif.getIdProcedure().toString());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            //traducimos el estado a descEstado
            String descEstado = "";
            // estadoNotif is parsed as an int, so a non-numeric value throws
            // NumberFormatException. Codes with no case, such as 7 or 8, leave descEstado empty.
            switch (Integer.valueOf(notif.getEstadoNotif())) {
                case 0:
                    descEstado = "Creada";
                    break;
                case 1:
                    descEstado = "Enviada";
                    break;
                case 2:
                    descEstado = "Erronea";
                    break;
                case 3:
                    descEstado = "Correcta";
                    break;
                case 4:
                    descEstado = "Leida";
                    break;
                case 5:
                    descEstado = "Rechazada";
                    break;
                case 6:
                    descEstado = "Caducada";
                    break;
                case 9:
                    descEstado = "Rechazada Firma";
                    break;
                default:
                    break;
            }
            not.setDescEstado(descEstado);
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());
            not.setIdActo("RESOL");
            not.setIdioma("es");
            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());
            }
            not.setNifRemitente(notif.getPuestoTecAdm());
            if (notif.getEjgvDocument() != null) {
                not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());
            resultado.add(not);
        }
        return resultado;
    }

	@Override
	public List<DatosNotificacionVO> buscarPendientesUTE(String numSol,
			String numExp, String titulo, String tipoNot, String idEntidad, String idOrganismo, String idDepartamento) {
		// UTE pending list: procedure 3 notifications in the NOTIFICACION_CREADA state. Each is
		// joined to the UTE, the authorisation with the same file and company, the creating user
		// and the type, leaving out UTEs in status 'H'.
		ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();

		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		// Tuple layout: n, auth, ute, user and type at indexes 0 to 4.
		query.append(
				"Select n, auth, ute, user, type from Notifications as n, NotificationsAuthorizations as auth, OperatorUte as ute, NotificationTypes as type, User as user  ");
		query.append(
				"WHERE n.idProcedure = 3 and n.estadoNotif=? and n.idExpediente= ute.oidUTE and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=user.nifUsuario and ute.status not in ('H') and auth.idProcedure=3 and type.idNotifType=n.tipoNotif");
		// The state is the only fixed bound value.
		params.add(String.valueOf(Constantes.NOTIFICACION_CREADA));

		// numExp matches the UTE document number and titulo its registered name, both as
		// case-insensitive contains tests.
		if (numExp != null && numExp.length() > 0) {
			query.append(" and UPPER(ute.documentNumber) like ? ");
			params.add("%" + numExp.toUpperCase().trim() + "%");
		}
		if (titulo != null && titulo.length() > 0) {
			query.append(" AND UPPER(ute.registeredName) like  ? ");
			params.add("%" + titulo.toUpperCase().trim() + "%");
		}

		// Null, empty and "-1" disable the type filter.
		if ((tipoNot != null) && (tipoNot.compareTo("-1") != 0)
				&& (tipoNot.length() > 0) && (!tipoNot.equalsIgnoreCase("-1"))) {
			query.append(" and n.tipoNotif= ?");
			params.add(tipoNot);
		}
		
		// Scope on the notification's entity, organism and department ids.
		if (!BasicValidations.isEmpty(idEntidad)){
            query.append(" and n.entityId= ?" );
            params.add(idEntidad);
		}
		
		if (!BasicValidations.isEmpty(idOrganismo)){
			query.append(" and n.organizationsId= ?" );
			params.add(idOrganismo);
		}
		
		if (!BasicValidations.isEmpty(idDepartamento)){
			query.append(" and n.departmentId= ?" );
			params.add(idDepartamento);
		}


		query.append(" order by 1,2,3");

		// Sorted by the first three select items by position.
		List<Object> lista = getHibernateTemplate().find(query.toString(),
				params.toArray());

		Iterator it = lista.iterator();
		while (it.hasNext()) {
			DatosNotificacionVO not = new DatosNotificacionVO();
			Object[] x = (Object[]) it.next();
			Notifications notif = (Notifications) x[0];
			NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
			OperatorUte operador = (OperatorUte) x[2];
			User usuario = (User) x[3];
			NotificationTypes tipo = (NotificationTypes) x[4];

			// numExp and folderNumber show the UTE id, although the filter above used
			// documentNumber.
			not.setNumExp(operador.getUteId());
			not.setIdExpediente(notif.getIdExpediente().toString());
			not.setTituloExpediente(operador.getRegisteredName());
			not.setCifEmpresa(notif.getCifEmp());
			not.setIdNotificacion(notif.getIdNotificacion().toString());
			not.setNomEmpresa(operador.getRegisteredName());
			not.setNifDestinatario(autorizado.getNifCif());
			not.setNombreDestinatario(autorizado.getNombre());
			not.setFolderNumber(not.getNumExp());

			not.setIdActo(notif.getTipoNotif());
			not.setTextoNotificacion("es", notif.getTextoNotifCas());
			not.setEstado(notif.getEstadoNotif());
			not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
			not.setFechaPublicacion(notif.getFecDeposito());
			not.setTipoNotif(notif.getTipoNotif());
			not.setDescTipoNotif(tipo.getNombre());

			// Obtenemos el idioma a partir de idiomaAviso 
			Integer idi = autorizado.getIdiomaAviso();
			// idiomaAviso 2 gives Basque, anything else Spanish.
			if (new Integer(2)
					.equals(idi))
				not.setIdioma("eu");
			else
				not.setIdioma("es");

			// Obtenemos el acto de la notificacion
			// Lo seteamos a resolucion
			not.setIdActo("RESOL");
			not.setNombreActo("es", notif.getActoNotif());
			if (notif.getActoNotifEus() != null)
				not.setNombreActo("eu", notif.getActoNotifEus());

			// Buscamos el remitente de la notificacion
			not.setNifRemitente(notif.getPuestoTecAdm());
			// The sender name comes from the creating user joined by puestoTecAdm.
			not.setNombreRemitente(usuario.getNomUsuario());

			// Obtenemos los documentos ejgv
			if (notif.getEjgvDocument() != null)
				not.setEjgvDocument(notif.getEjgvDocument());

			not.setDescNotif(tipo.getNombre());
			not.setDenominacionExpediente(operador.getRegisteredName());
			not.setNumeroRegistro(notif.getNumReg());
			not.setFechaCreacion(notif.getCreationDate());
			not.setAsuntoGal(notif.getActoNotifEus());
			not.setAsuntoCas(notif.getActoNotif());
			resultado.add(not);
		}
		return resultado;
	}

	@Override
	public ArrayList<DatosNotificacionVO> buscarEnviadasUTE(String numSol,
			String numExp, String razonSocial, String tipoNotif, String desde,
			String hasta, Integer idEstado, Boolean incluirAutomaticas,String idEntidad, String idOrganismo, String idDepartamento) {
		// Sent UTE notifications. Each is joined to the highest-numbered authorisation per file,
		// procedure and company and to the type, leaving out UTEs in status 'H'.
		ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();

		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		query.append(
				"Select n, auth, ute, type from Notifications as n , NotificationsAuthorizations as auth, OperatorUte as ute,NotificationTypes as type ");
		query.append(
				"WHERE n.idProcedure = 3 and n.idExpediente= ute.oidUTE and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp  and ute.status not in ('H') and auth.idProcedure=3 and auth.idNotifAutorizacion =(select max(autorizado.idNotifAutorizacion) from NotificationsAuthorizations as autorizado where autorizado.idExpediente=auth.idExpediente and autorizado.idProcedure=auth.idProcedure and autorizado.cifEmp=auth.cifEmp) and type.idNotifType=n.tipoNotif ");
		
		// Null or false keeps only personally sent notifications. True lets automatic ones through
		// in the same query.
		if(incluirAutomaticas == null || !incluirAutomaticas){
			query.append(" and n.tipoEnvio = '" + Constantes.SENDER_NOTIF_PERSONA + "' ");
		}
		
		// -1 binds six named states, without the NOTIFICACION_LEIDA_RECHAZADA and
		// NOTIFICACION_RECHAZADA_FIRMA that buscarEnviadasGPA includes. Other values bind one
		// state, and null matches no row.
		if (idEstado != null
				&& idEstado.compareTo(new Integer("-1")) == 0) {
			query.append("and n.estadoNotif in(?,?,?,?,?,?)  ");
			params.add(String.valueOf(Constantes.NOTIFICACION_ENVIADA));
			params.add(String.valueOf(Constantes.NOTIFICACION_ERRONEA));
			params.add(String.valueOf(Constantes.NOTIFICACION_CORRECTA));
			params.add(String.valueOf(Constantes.NOTIFICACION_LEIDA));
			params.add(String.valueOf(Constantes.NOTIFICACION_RECHAZADA));
			params.add(String.valueOf(Constantes.NOTIFICACION_CADUCADA));
		} else {
			query.append("and n.estadoNotif =?  ");
			params.add(idEstado == null ? null : String.valueOf(idEstado));
		}

		// numExp tests the document number and razonSocial the registered name.
		if (numExp != null && numExp.length() > 0) {
			query.append(" and UPPER(ute.documentNumber) like ? ");
			params.add("%" + numExp.toUpperCase().trim() + "%");
		}
		if (razonSocial != null && razonSocial.length() > 0) {
			query.append(" AND UPPER(ute.registeredName) like  ? ");
			params.add("%" + razonSocial.toUpperCase().trim() + "%");
		}
		// "0", "-1", empty and null disable the type filter.
		if ((tipoNotif != null) && (tipoNotif.compareTo("0") != 0)
				&& (tipoNotif.length() > 0) && (!tipoNotif.equalsIgnoreCase("-1"))) {
			query.append(" and n.tipoNotif= ?");
			params.add(tipoNotif);
		}
		// Day-widened bounds on fecReg.
		if (desde != null && desde.length() > 0) {
			query.append(" AND n.fecReg >= "
					+ adpt.toDate(adpt.concatenar("?",
							" ' 00:00:00'")));
			params.add(desde);
		}
		if (hasta != null && hasta.length() > 0) {
			query.append(" AND n.fecReg <= "
					+ adpt.toDate(adpt.concatenar("?",
							" ' 23:59:59'")));
			params.add(hasta);
		}

		// Scope on the notification's entity, organism and department ids.
		if (!BasicValidations.isEmpty(idEntidad)){
            query.append(" and n.entityId= ?" );
            params.add(idEntidad);
		}
		
		if (!BasicValidations.isEmpty(idOrganismo)){
			query.append(" and n.organizationsId= ?" );
			params.add(idOrganismo);
		}
		
		if (!BasicValidations.isEmpty(idDepartamento)){
			query.append(" and n.departmentId= ?" );
			params.add(idDepartamento);
		}
		
		query.append(" order by 1,2,3");

		List<Object> lista = getHibernateTemplate().find(query.toString(),
				params.toArray());

		Iterator it = lista.iterator();
		while (it.hasNext()) {
			DatosNotificacionVO not = new DatosNotificacionVO();
			Object[] x = (Object[]) it.next();
			Notifications notif = (Notifications) x[0];
			NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
			OperatorUte operador = (OperatorUte) x[2];
			NotificationTypes tipo = (NotificationTypes) x[3];

			// Tuple layout n, auth, ute, type. No user is joined, so no sender name is set.
			not.setNumExp(operador.getUteId());
			not.setIdExpediente(notif.getIdExpediente().toString());
			not.setTituloExpediente(operador.getRegisteredName());
			not.setCifEmpresa(notif.getCifEmp());
			not.setIdNotificacion(notif.getIdNotificacion().toString());
			not.setNomEmpresa(operador.getRegisteredName());
			not.setNifDestinatario(autorizado.getNifCif());
			not.setNombreDestinatario(autorizado.getNombre());
			not.setFolderNumber(not.getNumExp());
			not.setIdActo(notif.getTipoNotif());
			not.setTextoNotificacion("es", notif.getTextoNotifCas());
			not.setEstado(notif.getEstadoNotif());
			not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
			not.setFechaPublicacion(notif.getFecDeposito());
			not.setTipoNotif(notif.getTipoNotif());
			not.setDescTipoNotif(tipo.getNombre());

			// Obtenemos el idioma a partir de idiomaAviso 
			Integer idi = autorizado.getIdiomaAviso();
			if (new Integer(2)
					.equals(idi))
				not.setIdioma("eu");
			else
				not.setIdioma("es");

			// Obtenemos el acto de la notificacion
			// Lo seteamos a resolucion
			not.setIdActo("RESOL");
			not.setNombreActo("es", notif.getActoNotif());
			if (notif.getActoNotifEus() != null)
				not.setNombreActo("eu", notif.getActoNotifEus());

			// Buscamos el remitente de la notificacion
			not.setNifRemitente(notif.getPuestoTecAdm());

			// UTE rows get code "3". Act is "RESOL" as set above.
			not.setCodProcedimiento("3");

			// Obtenemos los documentos ejgv
			if (notif.getEjgvDocument() != null)
				not.setEjgvDocument(notif.getEjgvDocument());

			not.setDenominacionExpediente(operador.getRegisteredName());
			not.setDescNotif(tipo.getNombre());
			not.setNumeroRegistro(notif.getNumReg());
			not.setFechaCreacion(notif.getCreationDate());

			not.setAsuntoGal(notif.getActoNotifEus());
			not.setAsuntoCas(notif.getActoNotif());

			resultado.add(not);
		}
		return resultado;
	}

	@Override
	public ArrayList<DatosNotificacionVO> buscarRechazadasUTE(String numSol,
			String numExp, String razonSocial, String tipoNotif, String desde,
			String hasta) {

		// UTE notifications in the NOTIFICACION_RECHAZADA_FIRMA state, filtered by the rejection
		// date. With no max subquery on authorisations, each matching authorisation gives its own
		// row.
		ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();

		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		// Tuple layout: n, auth, ute and type, even though OperatorUte comes first in the from
		// clause.
		query.append(
				"Select n, auth, ute, type from  OperatorUte as ute, Notifications as n , NotificationsAuthorizations as auth, NotificationTypes as type ");
		query.append(
				"WHERE n.idProcedure = 3 and n.estadoNotif =? and n.idExpediente= ute.oidUTE and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp  and ute.status not in ('H') and auth.idProcedure=3 and type.idNotifType=n.tipoNotif");
		// The state is the only fixed bound value.
		params.add(String.valueOf(Constantes.NOTIFICACION_RECHAZADA_FIRMA));

		if (numExp != null && numExp.length() > 0) {
			query.append(" and UPPER(ute.documentNumber) like ? ");
			params.add("%" + numExp.toUpperCase().trim() + "%");
		}
		if (razonSocial != null && razonSocial.length() > 0) {
			query.append(" AND UPPER(ute.registeredName) like  ? ");
			params.add("%" + razonSocial.toUpperCase().trim() + "%");
		}
		if ((tipoNotif != null) && (tipoNotif.compareTo("0") != 0)
				&& (tipoNotif.length() > 0) && (!tipoNotif.equalsIgnoreCase("-1"))) {
			query.append(" and n.tipoNotif= ?");
			params.add(tipoNotif);
		}
		// Day-widened bounds on fecRechazo.
		if (desde != null && desde.length() > 0) {
			query.append(" AND n.fecRechazo >= "
					+ adpt.toDate(adpt.concatenar("?",
							" ' 00:00:00'")));
			params.add(desde);
		}
		if (hasta != null && hasta.length() > 0) {
			query.append(" AND n.fecRechazo <= "
					+ adpt.toDate(adpt.concatenar("?",
							" ' 23:59:59'")));
			params.add(hasta);
		}

		query.append(" order by 1,2,3");

		List<Object> lista = getHibernateTemplate().find(query.toString(),
				params.toArray());

		Iterator it = lista.iterator();
		while (it.hasNext()) {
			DatosNotificacionVO not = new DatosNotificacionVO();
			Object[] x = (Object[]) it.next();
			Notifications notif = (Notifications) x[0];
			NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
			OperatorUte operador = (OperatorUte) x[2];
			NotificationTypes tipo = (NotificationTypes) x[3];

			not.setNumExp(operador.getUteId());
			not.setIdExpediente(notif.getIdExpediente().toString());
			not.setTituloExpediente(operador.getRegisteredName());
			not.setCifEmpresa(notif.getCifEmp());
			not.setIdNotificacion(notif.getIdNotificacion().toString());
			not.setNomEmpresa(operador.getRegisteredName());
			not.setNifDestinatario(autorizado.getNifCif());
			not.setNombreDestinatario(autorizado.getNombre());
			not.setFolderNumber(not.getNumExp());
			not.setIdActo(notif.getTipoNotif());
			not.setTextoNotificacion("es", notif.getTextoNotifCas());
			not.setEstado(notif.getEstadoNotif());
			not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
			not.setFechaPublicacion(notif.getFecDeposito());
			not.setTipoNotif(notif.getTipoNotif());
			not.setDescTipoNotif(tipo.getNombre());

			// Obtenemos el idioma a partir de idiomaAviso
			Integer idi = autorizado.getIdiomaAviso();
			if (new Integer(2)
					.equals(idi))
				not.setIdioma("eu");
			else
				not.setIdioma("es");

			// Obtenemos el acto de la notificacion
			// Lo seteamos a resolucion
			not.setIdActo("RESOL");
			not.setNombreActo("es", notif.getActoNotif());
			if (notif.getActoNotifEus() != null)
				not.setNombreActo("eu", notif.getActoNotifEus());

			// Buscamos el remitente de la notificacion
			not.setNifRemitente(notif.getPuestoTecAdm());

			not.setCodProcedimiento("3");

			// Obtenemos los documentos ejgv
			if (notif.getEjgvDocument() != null)
				not.setEjgvDocument(notif.getEjgvDocument());

			not.setDenominacionExpediente(operador.getRegisteredName());
			not.setDescNotif(tipo.getNombre());
			// The rejection reason is copied from the notification.
			not.setMotivoRechazo(notif.getMotivoRechazo());
			not.setNumeroRegistro(notif.getNumReg());
			not.setFechaCreacion(notif.getCreationDate());

			not.setAsuntoGal(notif.getActoNotifEus());
			not.setAsuntoCas(notif.getActoNotif());

			resultado.add(not);
		}
		return resultado;
	}

    @Override
    public ArrayList<DatosNotificacionVO> buscarPortafirmasUTE(String numExp, String razonSocial, String tipoNotif, String dni, String idEntidad, String idOrganismo,
                                                               String idDepartamento) throws Exception {
        // UTE signing inbox: NOTIFICACION_CREADA notifications whose signer type is 'P' with
        // signing user dni. It is followed by the unsigned attachments from
        // buscarDocumentosPendientesUTE.
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        query.append("Select n, auth, operator,u,type from OperatorUte as operator, Notifications as n,  NotificationsAuthorizations as auth, User as u,NotificationTypes as type   ");
        // UTEs in status 'H' are left out. dni is the second bound value, after the state.
        query.append("WHERE n.idProcedure = 3 and n.estadoNotif=? and n.idExpediente=operator.oidUTE and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=u.nifUsuario and operator.status not in ('H') and auth.idProcedure=3 and  type.idNotifType=n.tipoNotif and n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario =?  ");
        params.add(String.valueOf(Constantes.NOTIFICACION_CREADA));
        params.add(dni);

        // numExp on the UTE document number, razonSocial on its registered name.
        if ((numExp != null) && (numExp.length() > 0)) {
            query.append(" and UPPER(operator.documentNumber) like ? ");
            params.add("%" + numExp.toUpperCase().trim() + "%");

        }

        if ((razonSocial != null) && (razonSocial.length() > 0)) {

            query.append(" AND UPPER(operator.registeredName) like  ? ");
            params.add("%" + razonSocial.toUpperCase().trim() + "%");

        }

        // A type filter applies only when tipoNotif is non-empty and neither "0" nor "-1".
        if ((tipoNotif != null) && (tipoNotif.compareTo("0") != 0) && (tipoNotif.length() > 0)) {
            if (!tipoNotif.equalsIgnoreCase("-1")) {
                query.append(" and n.tipoNotif= ?");
                params.add(tipoNotif);
            }
        }
        // Filtros de organización y departamento
        if (!BasicValidations.isEmpty(idEntidad)) {
            // Scope on the notification's entity, organism and department ids.
            query.append(" and n.entityId= ?");
            params.add(idEntidad);
        }
        if (!BasicValidations.isEmpty(idOrganismo)) {
            query.append(" and n.organizationsId= ?");
            params.add(idOrganismo);
        }
        if (!BasicValidations.isEmpty(idDepartamento)) {
            query.append(" and n.departmentId= ?");
            params.add(idDepartamento);
        }

        query.append(" order by 1,2,3");

        // Tuple layout: n, auth, operator (the UTE), u and type.
        List<Object> lista = (List<Object>) this.getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();

        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();
            Object x[] = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
            OperatorUte operador = (OperatorUte) x[2];
            User usuario = (User) x[3];
            NotificationTypes tipo = (NotificationTypes) x[4];

            not.setNumExp(operador.getUteId());
            not.setIdExpediente(notif.getIdExpediente().toString());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(notif.getIdNotificacion().toString());
            not.setNomEmpresa(operador.getRegisteredName());

            not.setTituloExpediente(operador.getRegisteredName());
            not.setNifDestinatario(autorizado.getNifCif());
            not.setNombreDestinatario(autorizado.getNombre());
            not.setFolderNumber(not.getNumExp());
            not.setIdActo(notif.getTipoNotif());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());
            not.setDescTipoNotif(tipo.getNombre());

            Integer idi = autorizado.getIdiomaAviso();
            // Basque only for idiomaAviso 2.
            if (new Integer(2).equals(idi)) { // Euskera
                not.setIdioma("eu");
            } else {
                not.setIdioma("es");
            }

            not.setIdActo("RESOL");

            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());
            }
            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            if (notif.getEjgvDocument() != null) {
                not.setEjgvDocument(notif.getEjgvDocument());
            }
            not.setDenominacionExpediente(operador.getRegisteredName());
            not.setDescNotif(tipo.getNombre());

            not.setNumeroRegistro(notif.getNumReg());
            not.setFechaCreacion(notif.getCreationDate());
            not.setAsuntoGal(notif.getActoNotifEus());
            not.setAsuntoCas(notif.getActoNotif());

            resultado.add(not);
        }

        // Añadir a la lista los documentos pendientes de firmar
        resultado.addAll(this.buscarDocumentosPendientesUTE(numExp, razonSocial, dni));

        // The appended document rows require signer type 'S' or a 'P' signer other than dni. They
        // never repeat a notification listed above.
        return resultado;

    }

    /**
     * Finds, for signer dni, the highest-numbered unsigned attachment of each UTE notification
     * whose state is not 9 and whose UTE is not in status 'H'. Notifications already assigned to
     * dni as 'P' signer are skipped.
     */
    private List<DatosNotificacionVO> buscarDocumentosPendientesUTE(String numExp, String razonSocial, String dni) {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        // Tuple layout: n, auth, operator, u, type and adj at indexes 0 to 5.
        query.append("Select n, auth, operator,u,type,adj from OperatorUte as operator, Notifications as n , NotificationsAuthorizations as auth, User as u, NotificationTypes as type,NotificationsAttachments as adj ");
        query.append("WHERE n.idProcedure = 3 and adj.firmaDoc is null and n.estadoNotif!=9 and n.idExpediente= operator.oidUTE  and n.idNotificacion = adj.idNotificacion ");
        query.append("and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=u.nifUsuario and operator.status not in ('H') and auth.idProcedure=3 and  type.idNotifType=n.tipoNotif and adj.firmante =? and (n.tipoFirmante ='S' or (n.tipoFirmante='P' and n.usuarioFirmante.nifUsuario !=?)) ");
        // Per notification only the highest idAdjuntoNotificacion that dni must sign is kept, so
        // each notification appears once.
        query.append("and adj.idAdjuntoNotificacion = (select max(adjunto.idAdjuntoNotificacion) from NotificationsAttachments as adjunto where adjunto.idNotificacion=adj.idNotificacion and adjunto.firmante=?) ");
        // dni is bound three times, for the attachment signer, the excluded 'P' signer and the
        // subquery signer, in that order.
        params.add(dni);
        params.add(dni);
        params.add(dni);

        // Same document-number and registered-name filters as buscarPortafirmasUTE, so both parts
        // of the inbox narrow alike.
        if ((numExp != null) && (numExp.length() > 0)) {
            query.append(" and UPPER(operator.documentNumber) like ? ");
            params.add("%" + numExp.toUpperCase().trim() + "%");

        }

        if ((razonSocial != null) && (razonSocial.length() > 0)) {

            query.append(" AND UPPER(operator.registeredName) like  ? ");
            params.add("%" + razonSocial.toUpperCase().trim() + "%");

        }

        query.append(" order by 1,2,3");

        List<Object> lista = (List<Object>) this.getHibernateTemplate().find(query.toString(), params.toArray());
        Iterator it = lista.iterator();

        while (it.hasNext()) {
            DatosNotificacionVO not = new DatosNotificacionVO();
            Object x[] = (Object[]) it.next();
            Notifications notif = (Notifications) x[0];
            NotificationsAuthorizations autorizado = (NotificationsAuthorizations) x[1];
            OperatorUte operador = (OperatorUte) x[2];
            User usuario = (User) x[3];
            NotificationTypes tipo = (NotificationTypes) x[4];
            NotificationsAttachments fichero = (NotificationsAttachments) x[5];

            // idExpediente is the UTE oid, equal to n.idExpediente by the join.
            not.setIdExpediente(operador.getOidUTE().toString());
            not.setTipoNotif(tipo.getIdNotifType().toString());
            not.setDescTipoNotif(tipo.getNombre());
            not.setNombreDestinatario(autorizado.getNombre());
            not.setNifDestinatario(autorizado.getNifCif());
            not.setNomEmpresa(operador.getRegisteredName());
            not.setTituloExpediente(operador.getRegisteredName());
            not.setNombreActo("es", notif.getActoNotif());

            not.setNumExp(operador.getUteId());
            not.setCifEmpresa(notif.getCifEmp());
            not.setIdNotificacion(String.valueOf(notif.getIdNotificacion()));
            not.setTituloExpediente(operador.getRegisteredName());
            not.setNifRemitente(notif.getPuestoTecAdm());
            not.setNombreRemitente(usuario.getNomUsuario());
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setNombreActo("es", notif.getActoNotif());
            if (notif.getActoNotifEus() != null) {
                not.setNombreActo("eu", notif.getActoNotifEus());
            }

            // Añadir el documento
            AdjuntosVO adjunto = new AdjuntosVO();
            // The attachment becomes the entry's only AdjuntosVO, with its id as text.
            adjunto.setNumAdj(String.valueOf(fichero.getIdAdjuntoNotificacion()));
            adjunto.setNombreDoc(fichero.getNombreDoc());
            adjunto.setDniFirmante(fichero.getFirmante());
            adjunto.setNombreFirmante(usuario.getNomUsuario());
            not.addAdjunto(adjunto);

            resultado.add(not);
        }

        return resultado;
    }

    @Override
    public ArrayList<Notifications> buscarNotificacionesVisor(String estadoNotificacion, String departamento, String idAreaNotificadora, Long tipoProcedimiento,
                                                              String tipoNotificacion, String numeroExpediente, String denominacionExpediente, String dniFirmante, String firstName, String lastName,
                                                              Date fechaDesde, Date fechaHasta, String estadoVisor) throws Exception {

        // Returns the notifications of procedures whose notification area is linked to
        // departamento and whose estadoVisor matches. Of the arguments only departamento and
        // estadoVisor enter the query. On any failure the error is logged and null is returned
        // instead of a list.
        ArrayList<Notifications> notificaciones = new ArrayList<Notifications>();
        StringBuffer query = new StringBuffer();

        List<String> params = new ArrayList<String>();
        // Procedure, area and department-area are joined only to reach the department, so a
        // notification linked through several matching rows can be returned once for each.
        query.append("select n from Notifications as n, Procedures as p, NotificationArea as na, NotificationDepartmentArea as nda where n.idProcedure=p.idProcedimiento and p.notifAreaId=na.notifAreaId and na.notifAreaId=nda.notifAreaId and nda.departmentId=? and n.estadoVisor=?");
        params.add(departamento);
        params.add(estadoVisor);

        try {

            notificaciones = (ArrayList<Notifications>) this.getHibernateTemplate().find(query.toString(), params.toArray());

            return notificaciones;
        } catch (Exception e) {


            // Failures end here: callers receive null and must test for it.
            _log.error(".buscarNotificacionesVisor() - Error al intentar realizar la operación", e);


            return null;
        }

    }


    @Override
    public List<Notifications> findNotificationsConsigmentsCreate(DatosNotificacionVO vo) throws Exception {
        // Returns every notification whose registroConsignement equals the value object's.
        // Exceptions are rethrown unchanged.
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            query.append("SELECT n ");
            query.append("FROM Notifications n ");
            query.append("WHERE n.registroConsignement = ? ");
            params.add(vo.getRegistroConsignement());

            List<Notifications> lista = (List<Notifications>) this.getHibernateTemplate().find(query.toString(), params.toArray());

            return lista;

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Criteria search where each non-null argument adds one equality. State and type are compared
     * as text, and numExp is parsed as an Integer file id, so a non-numeric numExp throws
     * NumberFormatException. Any exception is rethrown to the caller.
     */
    @Override
    public List<Notifications> findByCriteria(Long idProcedimiento, Long idTipoNot, Long idEstadoNotif, String numExp, String cifEmpresa, Long consignementId, String idEntidad, String idOrganismo, String idDepartamento, Date fechaIni, Date fechaFin) throws Exception {

        try {
            DetachedCriteria criteria = DetachedCriteria.forClass(Notifications.class);

            // Procedure and consignment ids are compared as Long values.
            if (idProcedimiento != null && !idProcedimiento.equals(""))
                criteria.add(Restrictions.eq("idProcedure", idProcedimiento));
            if (idTipoNot != null && !idTipoNot.equals(""))
                criteria.add(Restrictions.eq("tipoNotif", String.valueOf(idTipoNot)));
            if (idEstadoNotif != null && !idEstadoNotif.equals(""))
                criteria.add(Restrictions.eq("estadoNotif", String.valueOf(idEstadoNotif)));
            // Filtros de organización y departamento
            if (!BasicValidations.isEmpty(idEntidad))
                criteria.add(Restrictions.eq("entityId", idEntidad));
            // Scope on the notification's entity, organism and department ids when present.
            if (!BasicValidations.isEmpty(idOrganismo))
                criteria.add(Restrictions.eq("organizationsId", idOrganismo));
            if (!BasicValidations.isEmpty(idDepartamento))
                criteria.add(Restrictions.eq("departmentId", idDepartamento));

            // numExp here is the numeric file id, not a file number pattern.
            if (numExp != null && !numExp.equals(""))
                criteria.add(Restrictions.eq("idExpediente", Integer.valueOf(numExp)));
            if (cifEmpresa != null && !cifEmpresa.equals(""))
                criteria.add(Restrictions.eq("cifEmp", cifEmpresa));
            if (consignementId != null && !consignementId.equals(""))
                criteria.add(Restrictions.eq("consignementId", consignementId));

            // The date window is on creationDate. With both bounds, between is inclusive at both
            // ends. With only a start, >= is used. With only an end, a strict < is used.
            if (fechaIni != null) {

                if (fechaFin != null) {
                    criteria.add(Restrictions.between("creationDate", fechaIni, fechaFin));
                } else {
                    criteria.add(Restrictions.ge("creationDate", fechaIni));
                }
            } else {
                if (fechaFin != null) {
                    criteria.add(Restrictions.lt("creationDate", fechaFin));
                }

            }

            // The matching entities are returned as loaded, in no set order.
            List<Notifications> lista = this.getHibernateTemplate().findByCriteria(criteria);

            return lista;

        } catch (Exception ex) {
            ex.getStackTrace();
            throw ex;
        }

    }

    @Override
    public List<Notifications> getNotificationsConsigments() throws Exception {
        // Notifications with a consignment register that are not yet processed, where
        // procesadaRemesa equals NOTIF_CONSIGNEMENT_NO_PROCESS, and whose state is read, rejected
        // or expired.
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            query.append("SELECT n ");
            query.append("FROM Notifications n ");
            // Under SQL comparison rules, <> ' ' leaves out both a single-space register and a
            // null one.
            query.append("WHERE n.registroConsignement <> ' ' AND n.procesadaRemesa = ? ");
            query.append("AND n.estadoNotif in(?,?,?)");
            // Four values for four "?": the processing flag, then the three states as text.
            params.add(Constantes.NOTIF_CONSIGNEMENT_NO_PROCESS);
            params.add(String.valueOf(Constantes.NOTIFICACION_LEIDA));
            params.add(String.valueOf(Constantes.NOTIFICACION_RECHAZADA));
            params.add(String.valueOf(Constantes.NOTIFICACION_CADUCADA));

            List<Notifications> lista = (List<Notifications>) this.getHibernateTemplate().find(query.toString(), params.toArray());

            return lista;

        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public Notifications createConsignementNotification(DatosNotificacionVO not) throws SQLException {
        // Builds a consignment notification straight from the value object, without
        // toNotifications, and saves it. No creationDate is set on this path.
        Notifications objeto = new Notifications();
        // getIdExpediente must be numeric: it is parsed as the Integer file id and as the long
        // fileId. fechaCaducidad is parsed as an int. A non-numeric value throws
        // NumberFormatException before anything is saved.
        objeto.setIdExpediente(new Integer(not.getIdExpediente()));
        objeto.setCifEmp(not.getCifEmpresa());
        objeto.setFileId(Long.parseLong(not.getIdExpediente()));
        objeto.setEstadoNotif(not.getEstadoNotif());
        objeto.setTipoEstado(not.getTipoEstado());
        objeto.setPuestoTecAdm(not.getNifRemitente());
        objeto.setFecCaducidad(Integer.parseInt(not.getFechaCaducidad()));
        objeto.setUsuarioFirmante(not.getUsuarioFirmante());
        objeto.setIdRepudio(not.getIdRepudio());
        objeto.setTipoFirmante(not.getTipoFirmante());
        objeto.setIdProcedure(not.getIdProcedure());

        objeto.setTipoNotif(not.getTipoNotif());
        // The Basque and the Spanish text and act fields are all filled from the value object's
        // "es" entries.
        objeto.setTextoNotifEus(not.getTextoNotificacion("es"));
        objeto.setActoNotifEus(not.getNombreActo("es"));
        objeto.setTextoNotifCas(not.getTextoNotificacion("es"));
        objeto.setActoNotif(not.getNombreActo("es"));

        objeto.setConsignementId(not.getConsignementId());
        objeto.setRegistroConsignement(not.getRegistroConsignement());
        objeto.setEstadoNotifConsignement(not.getEstadoNotifConsignement());
        objeto.setProcesadaRemesa(not.getProcesadaRemesa());

        objeto.setUserTIN(not.getUserTIN());
        objeto.setSignerTIN(not.getSignerTIN());
        // This replaces the puestoTecAdm set from nifRemitente above, so the stored sender is
        // userTIN.
        objeto.setPuestoTecAdm(not.getUserTIN());
        objeto.setTipoEnvio(not.getTipoEnvio());

        // Hibernate's save persists the instance and assigns its identifier, and the same instance
        // is returned.
        getHibernateTemplate().save(objeto);
        return objeto;
    }

    /**
     * Filter arguments equal to "-1" (and, for text fields, "") mean "no filter" and add no
     * condition. Every bound value is passed in the type of its property, in the same order its
     * "?" is appended.
     */
    @Override
    public ArrayList<DatosNotificacionVO> buscarNotificaciones(String estadoNotificacion , String departamento, String idAreaNotificadora,Long tipoProcedimiento, String tipoNotificacion, String numeroExpediente, String denominacionExpediente, String dniFirmante, String firstName,String lastName, Date fechaDesde ,  Date fechaHasta, String estadoVisor) throws Exception{
        // Joins each notification to its file, procedure, area, interested parties, creating user,
        // type and that user's profiles. A notification therefore appears once per party and
        // profile pair.
        ArrayList<DatosNotificacionVO> notificaciones = new ArrayList<DatosNotificacionVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();

        // Tuple layout: n, ni, u, nf, nt and up at indexes 0 to 5.
        query.append("select n,ni,u,nf,nt,up from Notifications as n, NotificationFiles as nf, Procedures as p, NotificationArea as na, NotificationNotificationInterest as nni, NotificationInterest as ni , User as u, NotificationTypes nt, UsersProfiles up ");
        query.append(" where n.idProcedure=p.idProcedimiento and p.notifAreaId=na.notifAreaId and n.fileId=nf.notifFilesId and  n.puestoTecAdm=u.nifUsuario and  n.idNotificacion=nni.notificationId and nni.interestID=ni.idInterest and nt.idNotifType = n.tipoNotif and u.nifUsuario= up.nifUsuario and  nf.procedureId=n.idProcedure ");

        // departamento filters the creating user's profile department, not a column of the
        // notification.
        if(departamento!=null && !departamento.equals("-1")){
            query.append(" and up.codDepartamento=?");
            params.add(departamento);
        }
        // State and type are compared as text, as passed.
        if(estadoNotificacion!=null && !estadoNotificacion.equals("-1")){
            query.append(" and n.estadoNotif=?");
            params.add(estadoNotificacion);
        }
        // The area id is parsed as a long, so a non-numeric value throws NumberFormatException
        // before the query runs.
        if(idAreaNotificadora!=null && !idAreaNotificadora.equals("") && !idAreaNotificadora.equals("-1")){
            query.append(" and p.notifAreaId=?");
            params.add(Long.valueOf(idAreaNotificadora));
        }
        // The procedure id is bound as the Long it arrives as.
        if(tipoProcedimiento!=null && tipoProcedimiento.intValue()!=-1){
            query.append(" and n.idProcedure=?");
            params.add(tipoProcedimiento);
        }
        if(tipoNotificacion!=null && !tipoNotificacion.equals("-1")){
            query.append(" and n.tipoNotif=?");
            params.add(tipoNotificacion);
        }
        // File code, file name and party names are upper-cased contains tests, not trimmed.
        if(numeroExpediente!=null && !numeroExpediente.equals("")){
            query.append(" and upper(nf.notifFilesCode) like ?");
            params.add("%" + numeroExpediente.toUpperCase() +"%");
        }
        if(denominacionExpediente!=null && !denominacionExpediente.equals("")){
            query.append(" and upper(nf.esNotifFilesName) like ?");
            params.add("%"+ denominacionExpediente.toUpperCase() +"%");
        }
        if(firstName!=null && !firstName.equals("")){
            query.append(" and upper(ni.firstName) like ?");
            params.add("%"+ firstName.toUpperCase() +"%");
        }
        if(lastName!=null && !lastName.equals("")){
            query.append(" and upper(ni.lastName) like ?");
            params.add("%"+ lastName.toUpperCase() +"%");
        }
        // Dates are bound as Date values against fecReg, inclusive at both ends.
        if(fechaDesde!=null){
            query.append(" and n.fecReg >= ?");
            params.add(fechaDesde);
        }
        if(fechaHasta!=null){
            query.append(" and n.fecReg <= ?");
            params.add(fechaHasta);
        }
        // Ordered by the first select item by position.
        query.append(" order by 1");
        List<Object> lista = new ArrayList<Object>();
        // A failing query is logged and null is returned, so callers must handle null as well as
        // an empty list.
        try {
            lista = (ArrayList) getHibernateTemplate().find(query.toString(),params.toArray());
        } catch (Exception e) {
            _log.error(".buscarNotificaciones() - Error al intentar realizar la operación",e);
            return null;
        }

        Iterator<Object> itr = lista.iterator();
        while(itr.hasNext()){
            Object[] x = (Object[])itr.next();
            Notifications notif = (Notifications)x[0];
            NotificationInterest ni = (NotificationInterest)x[1];
            User u = (User) x[2];
            NotificationFiles nf = (NotificationFiles) x[3];
            NotificationTypes nt = (NotificationTypes) x[4];
            UsersProfiles up = (UsersProfiles) x[5];
            DatosNotificacionVO n = new DatosNotificacionVO();
            // Datos de la notificacion
            n.setNifRemitente(notif.getPuestoTecAdm());
            // fecCaducidad must be non-null here or toString throws.
            n.setFechaCaducidad(notif.getFecCaducidad().toString());
            n.setIdNotificacion(notif.getIdNotificacion().toString());
            n.setIdExpediente(notif.getIdExpediente().toString());
            n.setTipoNotif(notif.getTipoNotif());
            n.setMotivoRechazo(notif.getMotivoRechazo());
            // estadoNotif is parsed as a number and mapped by getDescripcionEstado; unknown codes
            // give an empty string.
            n.setDescEstado(this.getDescripcionEstado(new Long(notif.getEstadoNotif()).intValue()));
            n.setTextoNotificacion("es", notif.getTextoNotifCas());
            // The "gl" text is filled with the Spanish text.
            n.setTextoNotificacion("gl",notif.getTextoNotifCas());
            //Numero de expediente
            n.setNumExp(nf.getNotifFilesCode());
             //Denominacion expediente
            n.setDenominacionExpediente(nf.getEsNotifFilesName());
            //Descripcion del tipo de notificacion
            n.setDescNotif(nt.getNombre());
            //CIF de la empresa
            n.setCifEmpresa(notif.getCifEmp());
            // Id. del expediente
            n.setIdExpediente(notif.getIdExpediente().toString());
            // FileID
            n.setFileId(notif.getFileId());
            // Nombre del acto
            n.setNombreActo("es", notif.getActoNotif());
            // NIF de registro del destinatario
            n.setNifDestinatario(ni.getIdentificationCode());
            // Nombre del destinatario
            n.setNombreDestinatario(new StringBuilder(String.valueOf(ni.getFirstName())).append(" ").append(ni.getLastName()).toString());
            // The Basque act name is added only when present.
            if(notif.getActoNotifEus()!=null){
                n.setNombreActo("eu", notif.getActoNotifEus());
            }
            // estadoNotif keeps the raw code next to the description set above.
            n.setEstadoNotif(notif.getEstadoNotif());

            //Codigo del departamento
            n.setCodDepartamento(up.getCodDepartamento());

            //Firmante de la notificacion
            if (notif.getUsuarioFirmante()!= null){
                // signerTIN is set to the signing user's NIF only when a signer is linked.
                n.setSignerTIN(notif.getUsuarioFirmante().getNifUsuario());
            }

            DetachedCriteria crt = DetachedCriteria.forClass(NotificationsAttachments.class);
            crt.add(Restrictions.eq("idNotificacion", notif.getIdNotificacion()));

            // One value object is added per joined row, so duplicates from several parties or
            // profiles are kept.
            notificaciones.add(n);
        }
        return notificaciones;
    }

    /**
     * Maps states 1 to 6 to Spanish labels. Anything else, including 0 and 9, gives an empty
     * string. Example: 5 gives "Rechazada".
     */
    private String getDescripcionEstado(int idEstado) {
        String descEstado = "";
        switch (idEstado) {
                case 1:
                    descEstado = "Enviada";
                    break;
                case 2:
                    descEstado = "Erronea";
                    break;
                case 3:
                    descEstado = "Correcta";
                    break;
                case 4:
                    descEstado = "Leida";
                    break;
                case 5:
                     descEstado = "Rechazada";
                     break;
                case 6:
                    descEstado = "Caducada";
                    break;
            } // Switch
        return descEstado;
    } // getDescripcionEstado

    @Override
    public List notifSinDatosRequeridos(){


        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList();

        query.append(" Select notif ");
        // Selects notifications in status 4 that lack a registration date or a registration
        // number. The status is bound as text, like the mapped property.
        query.append(" from Notifications as notif  where (notif.fecReg is null or notif.numReg is null)  and notif.estadoNotif in(?) ");
        params.add(String.valueOf(Constantes.NOTIFICACION_LEIDA));

        // The matching entities are returned as an untyped list, possibly empty.
        List lista = getHibernateTemplate().find(query.toString(),params.toArray());
        return lista;
    }

    @Override
    public List<Notifications> findPendingSignature(String nifUsuario) throws RegistroNoEncontradoException{
        // Notifications whose signer is the given NIF and whose state is created, correct or
        // erroneous. An empty result throws RegistroNoEncontradoException instead of returning an
        // empty list.
        StringBuffer query = new StringBuffer();
        query.append("Select n from Notifications n where n.usuarioFirmante= ? and n.estadoNotif  in  (?,?,?)");

        List<Object> params = new ArrayList<Object>();
        // The signer is bound as a User holding the NIF, and the states as text, like the mapped
        // properties they are compared with.
        User firmante = new User();
        firmante.setNifUsuario(nifUsuario);
        params.add(firmante);
        params.add(String.valueOf(Constantes.NOTIFICACION_CREADA));
        params.add(String.valueOf(Constantes.NOTIFICACION_CORRECTA));
        params.add(String.valueOf(Constantes.NOTIFICACION_ERRONEA));

        // Values bind in order: signer stub, then the three states.
        List<Notifications> busqueda = getHibernateTemplate().find(query.toString(), params.toArray());

        if(busqueda!=null && busqueda.size()>0){
            return busqueda;
        }else{
            throw new RegistroNoEncontradoException("No encontrado Notifications por datos  clave ", nifUsuario);
        }

    }

    /**
     * Convierte una notificacion value object to Notifications entity.
     * @param not notificacion value object
     * @param correlationId correlation id
     * @param forUpdate update/insert
     * @return Notification entity
     */
    private static final Notifications toNotifications(DatosNotificacionVO not, String correlationId, boolean forUpdate){
        // Always builds a new entity. forUpdate only decides whether the id is copied from the
        // value object and whether creationDate is stamped.
        Notifications result = new Notifications();
        // Datos de la notificación
        result.setIdNotificacion(forUpdate ? BasicTypesOperations.toLongObject(not.getIdNotificacion()) : null);
        // The value object's entity, organism and department codes fill the scope columns that the
        // searches filter on.
        result.setEntityId(not.getCifEntidad());
        result.setOrganizationsId(not.getCodOrganismo());
        result.setDepartmentId(not.getCodDepartamento());
        result.setIdProcedure(not.getIdProcedure());
        result.setTipoNotif(not.getTipoNotif());
        result.setTipoEnvio(not.getTipoEnvio());
        // The correlation id comes from the caller; create passes null.
        result.setCorrelationId(correlationId);
        // The text file id is converted by BasicTypesOperations.toInteger.
        result.setIdExpediente(BasicTypesOperations.toInteger(not.getIdExpediente()));

        result.setCifEmp(not.getCifEmpresa());
        result.setResumen(not.getResumenNotificacion());

        result.setTipoFirmante(not.getTipoFirmante());
        result.setFirmaTecAdm(not.getFirmaTecAdm());
        result.setTimestamp(not.getTimestamp());
        result.setOcsp(not.getOcsp());
        result.setIdRepudio(not.getIdRepudio());

        result.setPuestoTecAdm(not.getNifRemitente());

        // estado takes precedence over estadoNotif: getFirstNonNull returns the first non-null of
        // the two.
        result.setEstadoNotif(BasicTypesOperations.getFirstNonNull(new String[] {not.getEstado(),not.getEstadoNotif()}));
        result.setNumReg(not.getNumeroRegistro());
        result.setFecReg(not.getFechaRegistro());
        // Nombre del acto
        result.setActoNotif(not.getNombreActo("es"));
        result.setActoNotifEus(not.getNombreActo("eu"));
        // Texto de la notificación
        result.setTextoNotifCas(not.getTextoNotificacion("es"));
        result.setTextoNotifEus(not.getTextoNotificacion("eu"));
        // Firmante de la notificación
        if (not.getUsuarioFirmante()!= null){
            // An explicit signer user takes precedence. Otherwise a 'P' signer type, compared
            // ignoring case, gets a User stub holding only the sender's NIF. Any other type leaves
            // the signer unset.
            result.setUsuarioFirmante(not.getUsuarioFirmante());
        }else if (BasicTypesOperations.equalsIgnoreCase(not.getTipoFirmante(), "P")) { // NOI18N
            User usuario = new User();
            usuario.setNifUsuario(not.getNifRemitente());
            result.setUsuarioFirmante(usuario);
        }
         // Datos para la trazabilidad de las modificaciones en la BBDD
        if (!forUpdate){
            // Only inserts get a creation date, the current time. In update mode the field stays
            // null on this new entity.
            result.setCreationDate(new Date());
        }
        // fechaCaducidad is converted from text by BasicTypesOperations.toInteger.
        result.setFecCaducidad(BasicTypesOperations.toInteger(not.getFechaCaducidad()));
        result.setFecDeposito(not.getFechaPublicacion());
        result.setIdJustificantePublicacion(not.getIdPublicacion());
        result.setJustificantePublicacion(not.getJustificantePublicacion());
        result.setFecLeidoRechazado(not.getFechaLeidoRechazado());
        // Motivo del rechazo
        if ((not.getFechaLeidoRechazado() != null) && (BasicTypesOperations.equalsIgnoreCase(result.getEstadoNotif(), String.valueOf(Constantes.NOTIFICACION_RECHAZADA)) || BasicTypesOperations.equalsIgnoreCase(result.getEstadoNotif(), String.valueOf(Constantes.NOTIFICACION_RECHAZADA_FIRMA)))) {
            // Rejection date and reason are copied only when a read-or-rejected date exists and
            // the state is NOTIFICACION_RECHAZADA or NOTIFICACION_RECHAZADA_FIRMA. Example: a
            // rejected state with a date sets fecRechazo to that date, while a read state with a
            // date leaves both empty.
            result.setFecRechazo(not.getFechaLeidoRechazado());
            result.setMotivoRechazo(not.getMotivoRechazo());
        }
        // DOCUMENT EJGV
        result.setEjgvDocument(not.getEjgvDocumentB64());
        //File ID
        result.setFileId(not.getFileId() > 0 ? Long.valueOf(not.getFileId()) : null);
        //Consignement ID
        result.setConsignementId(not.getConsignementId() > 0 ? Long.valueOf(not.getConsignementId()) : null);

        // fileId and consignementId above become null when zero or negative, so 0 is not stored as
        // an id.
        result.setRegistroConsignement(not.getRegistroConsignement());
        result.setEstadoNotifConsignement(not.getEstadoNotifConsignement());
        result.setProcesadaRemesa(not.getProcesadaRemesa());

        // Empty TIN strings are stored as null, as BasicValidations.isNotEmpty decides.
        result.setUserTIN((BasicValidations.isNotEmpty(not.getUserTIN()) ? not.getUserTIN() : null));
        result.setSignerTIN((BasicValidations.isNotEmpty(not.getSignerTIN()) ? not.getSignerTIN() : null));

        result.setFecCambioEstado(not.getFecCambioEstado());
        result.setTipoEstado(not.getTipoEstado());
        return result;
	}

    @Override
    public List<Long> notificacionesPorExp(String entidad) {

        // Returns one count per file id for the given entity, in the order the grouped rows come
        // back. The file ids themselves are not returned. Example: files with 3 and 1
        // notifications give [3, 1] or [1, 3].
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        List<Long> result = new ArrayList<Long>();
        // Grouping by idExpediente makes count(*) return one row per file rather than a single
        // total.
        query.append("SELECT count(*) FROM Notifications n WHERE n.entityId = ?"
                + "  GROUP BY n.idExpediente ");
        params.add(entidad);
        List<?> busqueda = getHibernateTemplate().find(query.toString(), params.toArray());
        // A null template result is passed on as null. Otherwise each count is parsed from its
        // text form into a Long.
        if (busqueda == null) {
          return null;
        } else {
          for (int i=0;i<busqueda.size();i++){
            result.add(Long.parseLong(busqueda.get(i).toString()));
          }
        }
        return result;
    }

}
