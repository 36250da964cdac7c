package es.seltedor.merlin.licitacion.commons.business.entities.notifications.repository;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.notifications.Notifications;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaRegistroContratistas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.RegistroContratistas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.EmpresaVO;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.DatosNotificacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class NotificationsDaoHibernate extends SimpleSpringHibernateDao<Notifications, Long> implements NotificationsDao {

    private static final Logger _log = Logger.getLogger(NotificationsDaoHibernate.class);

    // Adaptador de base de datos
    private Adaptador adpt = FactoriaAdaptador.getAdaptador();

    /**
     * Lists manually sent notifications ("M") matching the filters and, when incluirAutomaticas is
     * true, appends the automatic ones; a null incluirAutomaticas counts as false.
     */
    @Override
    public List<DatosNotificacionVO> buscarEnviadasContratacion(
            String numExp, String titExp,
            String tipoNot, String pruebaExp, TypeFilterEnum busquedaEnum, String busqent,
            String busqorga, String dpto,
            String desde, String hasta, Integer idEstado, Collection<Integer> expedientesHabiles, Boolean incluirAutomaticas) {

        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();

        StringBuffer query = new StringBuffer();

        // Values are bound by position, so each params.add must happen in the same order as its
        // "?" is appended to the query.
        List<Object> params = new ArrayList<Object>();

        // The select order n, c, type, auth, t fixes the indexes read back from each row array
        // below.
        query.append("select n,c,type,auth,t from " +
                "Tenders as t ,Notifications as n, CallForTenders as c,NotificationTypes as type, NotificationsAuthorizations as auth where  c.idExpediente=n.idExpediente and auth.cifEmp=n.cifEmp ");
        query.append(" and n.tipoEnvio = '").append("M").append("' and ");
        // -1 stands for the fixed state list below; a null idEstado binds null to "in(?)", which
        // under SQL matches no row.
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
        	params.add(idEstado);
        }
        // The subquery keeps only the highest idNotifAutorizacion for the same expediente,
        // procedure and company, so each notification joins to a single authorization row.
        query.append( "n.idExpediente=auth.idExpediente and c.pruebaExpe =?  and n.idProcedure=1 " +
                "and t.idExpediente=n.idExpediente and t.cifEmp=n.cifEmp and type.idNotifType=n.tipoNotif "
                + "and auth.idProcedure=1 " +
                "and auth.idNotifAutorizacion =(select max(autorizado.idNotifAutorizacion) from NotificationsAuthorizations as autorizado where " +
                "autorizado.idExpediente=auth.idExpediente and autorizado.idProcedure=auth.idProcedure and autorizado.cifEmp=auth.cifEmp)");

        params.add(pruebaExp);


        // A null or other filter type adds no organisation condition; for DEPARTAMENTO the same
        // dpto is bound three times so it can match any of the three department columns.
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
        // These ids are written straight into the text and take no params slot; for example {3, 5}
        // gives " AND c.procAdj IN ( 3,5)" and {3} gives " AND c.procAdj = 3". Null or empty
        // applies no filter.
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

        // The value is upper-cased, trimmed and wrapped in "%" for a substring match, so " ab1 "
        // becomes "%AB1%"; a value of only spaces becomes "%%".
        if (numExp!=null && numExp.length()>0){
        	query.append(" and UPPER(c.numExp) like ? ");
        	params.add("%"+(numExp.toUpperCase()).trim()+"%");
        }

        if (titExp!=null && titExp.length()>0){
        	query.append(" and UPPER(c.titExp) like ? ");
        	params.add("%"+(titExp.toUpperCase()).trim()+"%");
        }

        // "-1" and the empty string both mean any notification type.
        if (tipoNot!=null && tipoNot.compareTo("-1")!=0 && tipoNot.length()>0){
        	query.append(" and n.tipoNotif= ?");
        	params.add(tipoNot);
        }

        // Appending the day's first and last second makes both limits include the whole day given.
        if (desde!=null && desde.length()>0){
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

        // Sorts by the first three selected items, n, c and type.
        query.append( " order by 1,2,3");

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
            // Indexes 0 to 4 follow the select list order above.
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
            not.setNombreDestinatario(autorizado.getNombre());
            not.setNumeroRegistro(notif.getNumReg());
            not.setNomEmpresa(oferta.getRazonSocial());
            not.setIdActo( notif.getTipoNotif() );
            not.setTextoNotificacion("es", notif.getTextoNotifCas());
            not.setEstado(notif.getEstadoNotif());
            not.setFechaLeidoRechazado(notif.getFecLeidoRechazado());
            not.setFechaPublicacion(notif.getFecDeposito());
            not.setTipoNotif(notif.getTipoNotif());

            not.setIdActo("RESOL");
            not.setIdioma("es");
            not.setNombreActo("es", notif.getActoNotif());
            // The Basque act name is only added when present; the Spanish one is always set.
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

        ArrayList<DatosNotificacionVO> resultado = new ArrayList<DatosNotificacionVO>();

        StringBuffer query = new StringBuffer();

        List<Object> params = new ArrayList<Object>();
        Adaptador adapt=FactoriaAdaptador.getAdaptador();

        // The select order n, c, type fixes the indexes read back from each row array below.
        query.append("select n,c,type from Notifications as n, CallForTenders as c,NotificationTypes as type where  c.idExpediente=n.idExpediente  and ");

        query.append( "  n.tipoEnvio = '").append("A").append("' and ");

        // Here -1 expands to states 1 to 6 only, a shorter list than in the manual search.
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
        	params.add(idEstado);
        }

        query.append(" c.pruebaExpe =?  and n.idProcedure=1 " +
                "" + " and  type.idNotifType=n.tipoNotif  " );

        params.add(pruebaExp);

        // Unlike the manual search, ENTIDAD adds no condition when busqent is empty.
        if (busquedaEnum != null) {
            if (busquedaEnum.equals(TypeFilterEnum.DEPARTAMENTO)) {
                query.append(" AND c.cifEntidad = ? and  c.organismo= ? and (c.departamento=? OR c.codDepIni = ? OR c.codDepen = ?)");
                params.add(busqent);
                params.add(busqorga);
                params.add(dpto);
                params.add(dpto);
                params.add(dpto);
            } else if (busquedaEnum.equals(TypeFilterEnum.ENTIDAD)) {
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
        // Ids are written into the text as in the manual search, so they take no params slot.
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

        if (desde!=null && desde.length()>0){
            query.append(" AND n.fecReg >= ").append(adpt.toDate(adpt.concatenar("?", " ' 00:00:00'")));
            params.add(desde);
        }

        if (hasta!=null && hasta.length()>0){
            query.append(" AND n.fecReg <= ").append(adpt.toDate(adpt.concatenar("?", " ' 23:59:59'")));
            params.add(hasta);
        }

        // Sorts by the first three selected items, n, c and type.
        query.append( " order by 1,2,3");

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
            not.setIdProcedure(1L);
            not.setCodProcedimiento(notif.getIdProcedure().toString());

            // Procedure ids other than 1, 2 and 3 leave the description unset.
            if(notif.getIdProcedure().longValue() == 1L){
            	not.setDescProcedimiento("CONTRATACION");
            }else if(notif.getIdProcedure().longValue() == 2L){
            	not.setDescProcedimiento("GPA");
            }else if(notif.getIdProcedure().longValue() == 3L){
            	not.setDescProcedimiento("UTE");
            }

            // The registry is looked up once per row; when it is null the company name stays
            // unset.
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

}
