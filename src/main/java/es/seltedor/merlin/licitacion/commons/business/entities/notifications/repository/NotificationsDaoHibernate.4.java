package es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EconomicOperator;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Hibernate DAO for notifications: builds the search queries over sent and rejected
 * notifications and maps the returned rows onto notification view objects.
 */
public class NotificationsDaoHibernate extends SimpleSpringHibernateDao<Notifications, Long> implements NotificationsDao {

    
    private Adaptador adpt = FactoriaAdaptador.getAdaptador();

   
    

    /**
     * Returns sent notifications of procedure 2 for economic operators, one element per result
     * row. Filters with null or empty values are skipped; idEstado -1 selects every listed state.
     */
    @Override
    public ArrayList<DatosNotificacionVO> buscarEnviadasGPA(String numSol,String numExp,String razonSocial,String titExp,String tipoNotif,String desde,String hasta,Integer idEstado,Boolean incluirAutomaticas, String idEntidad, String idOrganismo, String idDepartamento){
            ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            Adaptador adapt = FactoriaAdaptador.getAdaptador();
     
              query.append("Select n, auth, operator,eco,type from OperatorData as operator, Notifications as n , NotificationsAuthorizations as auth, EconomicOperator as eco,NotificationTypes as type ");
              // The subquery keeps only the authorization with the highest idNotifAutorizacion for
              // the same expediente, procedure and CIF, so a notification is not repeated once per
              // authorization.
              query.append("WHERE n.idProcedure = 2 and n.idExpediente= operator.idOperatorData and n.idExpediente=auth.idExpediente and n.cifEmp=auth.cifEmp  and operator.estado.idEstado not in (6) and auth.idProcedure=2 " +
                  "and auth.idNotifAutorizacion =(select max(autorizado.idNotifAutorizacion) from NotificationsAuthorizations as autorizado where autorizado.idExpediente=auth.idExpediente and autorizado.idProcedure=auth.idProcedure and autorizado.cifEmp=auth.cifEmp) and eco.identificador= operator.economicOperator.identificador and type.idNotifType=n.tipoNotif  ");
             
              // A null flag counts as false: automatic sends are included only when
              // incluirAutomaticas is explicitly true.
              if (incluirAutomaticas == null || !incluirAutomaticas){
                  query.append(" and n.tipoEnvio = '").append("M").append("' ");
              }
              // For -1 the states 1 to 7 and 9 are bound as strings, so state 8 is never returned
              // on this path.
              if (idEstado != null && idEstado.compareTo(new Integer(-1)) == 0)
              {
                    query.append("and n.estadoNotif in(?,?,?,?,?,?,?,?)  ");
                    params.add(String.valueOf(1));
                    params.add(String.valueOf(2));
                    params.add(String.valueOf(3));
                    params.add(String.valueOf(4));
                    params.add(String.valueOf(5));
                    params.add(String.valueOf(6));
                    params.add(String.valueOf(7));
                    params.add(String.valueOf(9));
              }else
              {
                  query.append("and n.estadoNotif =?  ");
                  params.add(idEstado);
              }
              
      
              
              
              
              // The length check runs before trimming, so an all-blank value becomes "%%" and
              // matches any non-null document identifier.
              if (numExp!=null && numExp.length()>0){
                  query.append(" and UPPER(eco.documentoIdentificador) like ? ");  
                  params.add("%" + numExp.toUpperCase().trim()+ "%");
                      
                 }
                
           
                   if (razonSocial!=null && razonSocial.length()>0){
                       // The same pattern is matched against the business name or against "NOMBRE
                       // APELLIDOS", so it is bound twice, once per placeholder. The adaptor
                       // builds the database-specific concatenation.
                       query.append(" AND (UPPER(operator.razonSocial) like  ? or ("+adpt.concatenar("UPPER(operator.nombre)"
                                   ,adpt.concatenar("' '","UPPER(operator.apellidos)") )+ ") LIKE ?)  ");
                       params.add("%" + razonSocial.toUpperCase().trim()+ "%");
                       params.add("%" + razonSocial.toUpperCase().trim()+ "%"); 
                   }
       
                            
              if (titExp!=null && titExp.length()>0){
                  query.append(" and UPPER(eco.numeroRegistro) like ? ");   
                  params.add("%" + titExp.toUpperCase().trim()+ "%");
                      
                 }
        
              
           
                   
              // "0", "-1" and the empty string all mean no filter on notification type.
              if (tipoNotif!=null && tipoNotif.compareTo("0")!=0 && tipoNotif.length()>0 && !tipoNotif.equalsIgnoreCase("-1") )
               {
                  query.append(" and n.tipoNotif= ?");  
                  params.add(tipoNotif);
               }       
              
      
    
       
                    
                  if (desde!=null && desde.length()>0)
               {
                   // The day string is joined with a time so the range covers whole days: desde
                   // starts at 00:00:00 and hasta ends at 23:59:59.
                   query.append(" AND n.fecReg >= "+adpt.toDate(adpt.concatenar("?"," ' 00:00:00'")));
                   params.add(desde);
               }
                 if (hasta!=null && hasta.length()>0)
               {
                   query.append(" AND n.fecReg <= "+ adpt.toDate(adpt.concatenar("?"," ' 23:59:59'")) );
                   params.add(hasta);
               } 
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
                         // Parameters are positional, so params must be filled in exactly the
                         // order the placeholders were appended above.
                         List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
                        Iterator it = lista.iterator();
                        while (it.hasNext()){
                            DatosNotificacionVO not = new DatosNotificacionVO();
                            
                            // The indexes follow the select order n, auth, operator, eco, type.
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
                            // This copies numExp, so it must stay after setNumExp.
                            not.setFolderNumber(not.getNumExp());
                            not.setNumeroRegContratistas(economico.getNumeroRegistro());
                            not.setIdActo(notif.getTipoNotif());
                            not.setTextoNotificacion("es", notif.getTextoNotifCas());
                             
                               not.setEstado( notif.getEstadoNotif());
                            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
                            not.setFechaPublicacion(notif.getFecDeposito());                            
                            not.setTipoNotif(notif.getTipoNotif());
                            not.setDescTipoNotif(tipo.getNombre());
                           Integer idi = autorizado.getIdiomaAviso();
                                    // Only idiomaAviso 2 maps to "eu"; any other value, including
                                    // null, falls back to "es".
                                    if(new Integer(2).equals(idi)){
                                          not.setIdioma("eu");
                                    }else{
                                         not.setIdioma("es");
                                    }
                            // This overrides the tipoNotif value set earlier, so idActo always
                            // ends as "RESOL".
                            not.setIdActo("RESOL");
                            
                            not.setNombreActo("es",notif.getActoNotif());
                            // The Basque act name is added only when one is stored; the Spanish
                            // one is always set.
                            if(notif.getActoNotifEus()!=null){
                                     not.setNombreActo("eu", notif.getActoNotifEus());
                            }
                            
                            not.setNifRemitente(notif.getPuestoTecAdm());
                            // This matches the n.idProcedure = 2 condition of the query.
                            not.setCodProcedimiento("2");
                            if(notif.getEjgvDocument()!=null)
                            	not.setEjgvDocument(notif.getEjgvDocument());
                            not.setDescNotif(tipo.getNombre());
                            not.setDenominacionExpediente(operador.getNombreCompleto());
                            not.setNumeroRegistro(notif.getNumReg());
                            not.setFechaCreacion(notif.getCreationDate());
                            
                            // asuntoGal takes the Basque act text and asuntoCas the Spanish one.
                            not.setAsuntoGal(notif.getActoNotifEus());
                            not.setAsuntoCas(notif.getActoNotif());
                            
                            resultado.add(not);
                            
                        }
                       
        return resultado;
    
    }

    /**
     * Returns rejected notifications of procedure 1 for tenders of matching calls for tenders. The
     * optional scope filter, allowed award procedures and text and date filters narrow the result.
     */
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
            ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            Adaptador adapt = FactoriaAdaptador.getAdaptador();
            
          // The first two placeholders are the fixed state "9" and pruebaExp, bound right below in
          // that order. No latest-authorization subquery is used here, so each matching
          // authorization yields its own row.
          query.append("select n,c,type,auth,t from Tenders as t,Notifications as n, CallForTenders as c,NotificationTypes as type, NotificationsAuthorizations as auth where n.estadoNotif =?  and c.idExpediente=n.idExpediente and auth.cifEmp=n.cifEmp and ");
          query.append("n.idExpediente=auth.idExpediente and c.pruebaExpe =?  and n.idProcedure=1 and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and type.idNotifType=n.tipoNotif and auth.idProcedure=1");
          params.add(String.valueOf(9));
          params.add(pruebaExp);
          
          
      // A null filter type applies no entity, organism or department restriction.
      if(busquedaEnum!=null){
             if(busquedaEnum.equals(TypeFilterEnum.DEPARTAMENTO)){
                  // The department value is compared with three columns, so dpto is bound three
                  // times.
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
       // Procedure codes are written into the query as integer literals, not bound. One code gives
       // "= 3"; {3, 5} gives "IN ( 3,5)". A null or empty collection adds no condition.
       if(expedientesHabiles!=null && !expedientesHabiles.isEmpty()){
           if(expedientesHabiles.size()!=1){
            query.append(" AND c.procAdj IN ( " );
                int contador=0;
            for(Integer tipo:expedientesHabiles){
                contador++;
                // The last element closes the list, so the counter has to reach exactly the
                // collection size.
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
        
              
           
                   
              // "-1" or an empty string means no filter on notification type.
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
                   // This range applies to the rejection date, not the registration date used for
                   // sent notifications.
                   query.append(" AND n.fecRechazo >= "+adpt.toDate(adpt.concatenar("?"," ' 00:00:00'")));
                   params.add(desde);
               }
                 if (hasta!=null && hasta.length()>0)
               {
                   query.append(" AND n.fecRechazo <= "+ adpt.toDate(adpt.concatenar("?"," ' 23:59:59'")) );
                   params.add(hasta);
               }  
        query.append(" order by 1,2,3");
                         List<Object> lista = getHibernateTemplate().find(query.toString(), params.toArray());
                        Iterator it = lista.iterator();
                        while (it.hasNext()){
                            DatosNotificacionVO not = new DatosNotificacionVO();
                            
                            // The indexes follow the select order n, c, type, auth, t.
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
                            // The company name comes from the tender, not from the authorization.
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
                            // Rejected notifications are always reported in Spanish, whatever the
                            // notice language.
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
                            not.setMotivoRechazo(notif.getMotivoRechazo());
                            not.setNumeroRegistro(notif.getNumReg());
                            not.setFechaCreacion(notif.getCreationDate());
                            
                            not.setAsuntoGal(notif.getActoNotifEus());
                            not.setAsuntoCas(notif.getActoNotif());
                            
                            resultado.add(not);
                            
                        }
                       
        return resultado;
    
    
    }

  
}
