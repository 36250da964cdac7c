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

/**
 * Hibernate DAO for Notifications. Queries either use criteria or build HQL text with "?"
 * placeholders, whose values are collected in a params list in the same order.
 */
public class NotificationsDaoHibernate extends SimpleSpringHibernateDao<Notifications, Long> implements NotificationsDao
{

	private static final Logger _log = Logger.getLogger(NotificationsDaoHibernate.class);

	private Adaptador adpt = FactoriaAdaptador.getAdaptador();

	public NotificationsDaoHibernate()
	{
		super(Notifications.class, Long.class);
	}


	public void setTemplate(HibernateTemplate template)
	{
		
        setHibernateTemplate(template);
	}

	@Override
	public Notifications create(DatosNotificacionVO not) {
		
        // Creamos el valueObject
        Notifications objeto = toNotifications(not,null,false);
        
        // Grabamos el objeto
        getHibernateTemplate().save(objeto);
        
		return objeto;
	}
	
	
    @Override
    public void initializeHeavyFields(Notifications notifications)
    {
    }
    
	@Override
	public Notifications findByPrimaryKey(Long idNotificacion) throws RegistroNoEncontradoException
	{
        String[] parameters = new String[1];
        Object[]  values     = new Object[1];
        
        parameters[0] = "idNotificacion";
        values[0] = idNotificacion;
        
        List lista = getHibernateTemplate().findByNamedQueryAndNamedParam(
        		"findNotificationByPrimaryKey", parameters, values);
        
        // A missing primary key is an exception here, while findByNumReg returns null instead.
        if (lista.isEmpty()) {
             throw new RegistroNoEncontradoException("No encontrado Notifications por clave primaria ",idNotificacion.toString());
        }
        else {
        	return (Notifications) lista.get(0);        
        }
	}

	@Override
	public Notifications findByNumReg(String numReg){
		
        String parameter;
        Object value;
        
        parameter = "numReg";
        value = numReg;
            
        List lista = getHibernateTemplate().findByNamedQueryAndNamedParam(
        		"findByNumReg", parameter, value);
        
        // When several rows share a registry number, only the first one returned by the named
        // query is used.
        if (lista.isEmpty()) 
             return null;
        else
        	return (Notifications) lista.get(0);        
	}
	
	@Override
	public List findEstadoEnviada(){

		List resultado = getHibernateTemplate().findByNamedQuery("findByEstadoEnviada");
		return resultado;
		
	}
	
	@Override
	public List findEstadoEnviadaUltimoAnho(){

		List resultado = getHibernateTemplate().findByNamedQuery("findByEstadoEnviadaUltimoAnho");
		return resultado;
		
	}
	
	
    @Override
    public void delete(Notifications object)
    {
        getHibernateTemplate().delete(object);
    }

    @Override
    public long countNotifComunicaciones(Long tipoProc, Collection<String> cifsEmpresas, String regNumber, String textSearch,
    		 Date dateFrom, Date dateTo, String [] procPermitidos, String dateFormat, String entityId) throws SleException {
    	
    	// The StringBuffer is built only when debug logging is enabled.
    	if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".countNotifComunicaciones() BEGIN"));
    	
    	long result = -1;
    	List lst = new ArrayList();
    	
    	
    	// tipoProc must be non-null whenever procPermitidos is non-empty, because intValue() is
    	// called on it here. The authorised HQL path is taken only when tipoProc is 1.
    	if (procPermitidos != null && procPermitidos.length > 0 && BasicTypesOperations.equals(Integer.valueOf(tipoProc.intValue()), Integer.valueOf(1))) {
    		
            List<Object> params = new ArrayList<Object>();
            // The authorised path runs the same HQL as findNotifComunicaciones, so the count taken
            // from the list size below matches what that method returns for the same arguments. It
            // loads every matching row to count them.
            String hql = generateHqlNotifComunicacionesAturozizado(cifsEmpresas, regNumber, textSearch, dateFrom, dateTo, procPermitidos, dateFormat, entityId, params);
            lst = getHibernateTemplate().find(hql, params.toArray());
            result = lst.size();
    		
    	}else{
    	    DetachedCriteria dc = DetachedCriteria.forClass(Notifications.class);
    	    dc.setProjection(Projections.rowCount());
        	dc.add(Restrictions.eq("estadoNotif", String.valueOf(4)));
        	// Condiciones correspondientes
        	if (regNumber != null)    		dc.add(Restrictions.eq("numReg", regNumber));
        	if (textSearch != null){
        		 String sc = StringOperations.prepareLikeSQLExpresion(textSearch);
        		 Criterion c1 = Restrictions.ilike("actoNotif",sc);
        		 Criterion c2 = Restrictions.ilike("actoNotifEus", sc);
        		 //añadimos a la consulta el like en castellano y euskera
        		 LogicalExpression orCriterio = Restrictions.or(c1, c2);
	             dc.add(orCriterio);
	             
        	}    			
        	
        	if (dateFrom != null) 	  		dc.add(Restrictions.ge("creationDate", dateFrom));
        	if (dateTo != null) 	  		dc.add(Restrictions.le("creationDate", dateTo));
        	// Restricciones optativas y que no deben cumplirse para los autorizados de un expediente
        	
        	if (tipoProc  != null) 			dc.add(Restrictions.eq("idProcedure", tipoProc));
        	if (cifsEmpresas != null) {
            		if (cifsEmpresas.size() == 1){
            			dc.add(Restrictions.eq("cifEmp", cifsEmpresas.iterator().next()));
            		}else{
            			dc.add(Restrictions.in("cifEmp", cifsEmpresas));
            		}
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
        	if (entityId != null) 	  	dc.add(Restrictions.eq("entityId", entityId));
        	
		    lst = getHibernateTemplate().findByCriteria(dc);
		    
		    result = HibernateOperations.decodeCountResult(lst);
	    }

	    
		// result starts at -1, so a count that is still negative after either branch is reported
		// as an SleException rather than returned.
		if (result < 0) throw new SleException("No se encontraron elementos (o datos inesperados)");
		
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".countNotifComunicaciones() END returning ").append(result));
        
    	return result;
    	
    }

    @Override
    public List<Notifications> findNotifComunicaciones(Long tipoProc, Collection<String> cifsEmpresas, String regNumber,
    		String textSearch, Date dateFrom, Date dateTo, String [] procPermitidos, 
    		String dateFormat, String entityId, int startIndex, int count) throws SleException 
    {
    	if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".findNotifComunicaciones() BEGIN"));
    	
    	List<Notifications> result = null;
    	
    	
    	// Same branch rule as in countNotifComunicaciones: tipoProc must be non-null when
    	// procPermitidos is non-empty.
    	if (procPermitidos != null && procPermitidos.length > 0 && BasicTypesOperations.equals(Integer.valueOf(tipoProc.intValue()), Integer.valueOf(1))) {
    		
            List<Object> params = new ArrayList<Object>();
            String hql = generateHqlNotifComunicacionesAturozizado(cifsEmpresas, regNumber, textSearch, dateFrom, dateTo, procPermitidos, dateFormat, entityId, params);
            result = getHibernateTemplate().find(hql, params.toArray());
    		
    	}else{
		    DetachedCriteria dc = DetachedCriteria.forClass(Notifications.class);
		    // Only notifications whose estadoNotif is the string "4" are returned. The HQL path
		    // applies the same value.
		    dc.add(Restrictions.eq("estadoNotif", String.valueOf(4)));
	    	// Restricciones optativas y que no deben cumplirse para los autorizados de un expediente
		    
	    	if (tipoProc  != null) 			dc.add(Restrictions.eq("idProcedure", tipoProc));
	    	if (cifsEmpresas != null) {
	    		// A single CIF uses an equality test, and any other size uses IN.
	    		if (cifsEmpresas.size() == 1){
	    			dc.add(Restrictions.eq("cifEmp", cifsEmpresas.iterator().next()));
	    		}else{
	    			dc.add(Restrictions.in("cifEmp", cifsEmpresas));
	    		}
	    	}
	    	if (regNumber != null){    	dc.add(Restrictions.eq("numReg", regNumber.trim())); }
	    	
	    	if (textSearch != null){
	   		 // The text is trimmed before the LIKE pattern is prepared. Both language columns are
	   		 // matched case-insensitively.
	   		 String sc = StringOperations.prepareLikeSQLExpresion(textSearch.trim());
	   		 Criterion c1 = Restrictions.ilike("actoNotif",sc);
	   		 Criterion c2 = Restrictions.ilike("actoNotifEus", sc);
	   		 //añadimos a la consulta el like en castellano y euskera
	   		 LogicalExpression orCriterio = Restrictions.or(c1, c2);
	            dc.add(orCriterio);
	            
	    	}
	    	if (dateFrom != null) 	  	dc.add(Restrictions.ge("creationDate", dateFrom));
	    	if (dateTo != null) 	  	dc.add(Restrictions.le("creationDate", dateTo));
	    	if (entityId != null) 	  	dc.add(Restrictions.eq("entityId", entityId));
	    	
		    // Newest notifications come first on the criteria path.
		    dc.addOrder(Order.desc("creationDate"));
		    
	        if (count < 0)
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
		// Callers always receive a list, never null.
		if (result == null) result = new ArrayList<Notifications>(1);
		
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".findtNotifComunicaciones() END returning ").append((result!= null?result.size():0)).append(" elements"));
        
        return result;
    }
    
    private String generateHqlNotifComunicacionesAturozizado(Collection<String> cifsEmpresas, String regNumber,
    		String textSearch, Date dateFrom, Date dateTo, String [] procPermitidos, String dateFormat, String entityId, List<Object> params) {
        if (_log.isDebugEnabled()) _log.debug("Creando la consulta para notificaciones en comunicaciones para un autorizado");
        	
        StringBuffer hql = new StringBuffer("select n " +
        		"from Notifications as n, CallForTenders as cft " +
        		"where cft.idExpediente=n.idExpediente and cft.procAdj in (  ");
        
        // Each allowed procedure is trimmed and parsed as a long before being written into the
        // query text, so a non-numeric entry throws NumberFormatException. For example, {"3", "
        // 5"} gives "in (  3,5)".
        for (int i=0; i<procPermitidos.length; i++){
        		hql.append(Long.parseLong(procPermitidos[i].trim()));

        		if (i<procPermitidos.length -1){
        			hql.append(",");
        		}else{
        			hql.append(")");
        		}
        }
        
        hql.append(" and n.estadoNotif = ").append(String.valueOf(4));
        
        hql.append(" and  n.idProcedure = ").append(1);
        
        // The placeholders below are appended in a fixed order: entityId, the CIFs, regNumber,
        // then textSearch twice. Each params.add must stay next to its "?" so that the values bind
        // to the right positions.
        if (entityId != null) {
            hql.append(" and n.entityId = ?");
            params.add(entityId);
        }
        if (cifsEmpresas != null) {
            if ( cifsEmpresas.size() != 1 ) {
            	hql.append(" and n.cifEmp in (");
            	int i=0;
            	// A counter closes the list on the last element. For three CIFs this gives "in
            	// (?,?,?)", with the three values added in iteration order.
            	for (String cifConcreto : cifsEmpresas) {
            		i++;
            		hql.append("?");
            		params.add(cifConcreto);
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
        
        if (regNumber!= null) {
            hql.append(" and n.numReg = ?");
            params.add(regNumber.trim());
        }
        
        if (textSearch != null)           
        {
            String sc = StringOperations.prepareLikeSQLExpresion(textSearch.trim());
            // The same pattern is bound twice, once for the Spanish text and once for the Basque
            // text.
            hql.append(" and ( n.actoNotif like ? or n.actoNotifEus like ? )");
            params.add(sc);
            params.add(sc);
        }

        // Dates are written into the query as literals formatted with dateFormat. That format must
        // match how the database compares creationDate.
        if (dateFrom != null) hql.append(" and n.creationDate >= '").append(DateOperations.toString(dateFrom, dateFormat)).append("'");
        if (dateTo != null) hql.append(" and n.creationDate <= '").append(DateOperations.toString(dateTo, dateFormat)).append("'");
        // This path orders by creationDate ascending, while the criteria path in
        // findNotifComunicaciones orders it descending.
        hql.append(" order by n.creationDate");
        
        return hql.toString();
	}

    @Override
    public List<DatosNotificacionVO> buscarPendientesGPA(String numSolicitud, String numExp, String numInscripcion, 
    		String titulo, String tipoNotif, String idEntidad,String idOrganismo,String idDepartamento)    {
        ArrayList<DatosNotificacionVO> resultado = new ArrayList<>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<>();
        // The select order fixes the tuple layout read below: x[0] is the notification, then the
        // authorisation, operator data, user, economic operator and notification type. "order by
        // 1,2,3" also refers to these positions.
        query.append("Select n, auth, operator,u,eco,type from OperatorData as operator, Notifications as n , NotificationsAuthorizations as auth, User as u,EconomicOperator as eco,NotificationTypes as type ");
        query.append("WHERE n.idProcedure = ");
        query.append(2);
        // Operators whose estado is 6 are excluded. The notification and its authorisation must
        // share both idExpediente and cifEmp, and both must use procedure 2.
        query.append(" and n.estadoNotif=? and n.idExpediente= operator.idOperatorData and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp and n.puestoTecAdm=u.nifUsuario " +
        		"and operator.estado.idEstado not in (6) and auth.idProcedure=2 and eco.identificador= operator.economicOperator.identificador and type.idNotifType=n.tipoNotif");
        // This value binds to the first "?" (n.estadoNotif), so it must be added before any
        // optional parameter.
        params.add(String.valueOf(0));
        /*Numero de expediente*/
        if (numExp != null && numExp.length() > 0) {
            query.append(" and UPPER(eco.documentoIdentificador) like ? ");
            // Matching is a case-insensitive substring search. For example, " ab1 " becomes
            // "%AB1%".
            params.add("%" + numExp.toUpperCase().trim()+ "%");
        }
        /*Nombre empresa*/
        if (titulo != null && titulo.length() > 0) {
            // adpt.concatenar builds the database-specific concatenation of nombre, a space and
            // apellidos. The same pattern fills both placeholders, so it is added twice below.
            query.append(new StringBuilder(" AND (UPPER(operator.razonSocial) like  ? or (")
            		.append(adpt.concatenar("UPPER(operator.nombre)", 
                            adpt.concatenar("' '","UPPER(operator.apellidos)")) )
                    .append(") LIKE ?)  ").toString());
            params.add("%" + titulo.toUpperCase().trim()+ "%");
            params.add("%" + titulo.toUpperCase().trim()+ "%");
        }
        /*Numero registro*/
        if (numInscripcion != null && numInscripcion.length() > 0) {
            query.append(" and UPPER(eco.numeroRegistro) like ? ");
            params.add("%" + numInscripcion.toUpperCase().trim()+ "%");
        }
        /*tipo notificacion*/
        if (tipoNotif != null && (tipoNotif.compareTo("-1")!=0) && tipoNotif.length() > 0 && (!tipoNotif.equalsIgnoreCase("-1"))) {
            query.append(" and n.tipoNotif= ?");
            params.add(tipoNotif);
        }

        /*Entidad & Orgnismo & Departamento*/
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
        
        /********Ordenacion****/
        query.append(" order by 1,2,3");
       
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
             Integer idi = autorizado.getIdiomaAviso();
             // A notice language of 2 gives Basque. Any other value, including null, gives
             // Spanish.
             if (new Integer(2).equals(idi) ){
            	 not.setIdioma("eu");
             }
             else{
            	 not.setIdioma("es");
             }
             // Every result ends with idActo "RESOL", which replaces the tipoNotif value set
             // above.
             not.setIdActo("RESOL");
             not.setNombreActo("es", notif.getActoNotif()); 
             // The Basque act name is set only when present, so the Spanish name is always
             // available.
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
             not.setAsuntoGal(notif.getActoNotifEus());
             not.setAsuntoCas(notif.getActoNotif());
             
		      resultado.add(not);
        }
        
        return resultado;
    }

}
