/*
 * Persists and queries notification types through a Spring HibernateTemplate that setTemplate must
 * inject before any other call. Both create overloads build a new NotificationTypes, copy the
 * fields in and save it, but only the ten-argument one, declared by the interface, sets visibility
 * and derives the locked flag. findAll and findByForm build HQL with positional parameters and
 * keep only rows with dropped=0, while delete removes the row outright. findByForm joins each type
 * to its Procedures row and flattens the pair into a NotificationTypeVO.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.procedures.Procedures;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.mantenimiento.NotificationTypeVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class NotificationTypeDaoHibernate implements NotificationTypeDao{    
    protected final Logger log = Logger.getLogger(getClass());
    /** IoC setter */
    private HibernateTemplate template;
    
    /**
     * Every other method dereferences template, so each one fails until this has run.
     */
    public void setTemplate(final HibernateTemplate template) {
        this.template = template;
    }

    /**
     * Devuelve una notificacion con los datos pasados
     */
    public NotificationTypes create
     (final String nombre, final String asunto, final String texto, final Integer caducidad, 
    final Integer communicationType, final Integer dropped, final Long idProcedimiento, final String dniFirmante)
    throws SQLException{
        // This eight-argument overload is not declared by NotificationTypeDao, so callers using
        // the interface reach the ten-argument version; here visible is never set and locked is
        // always false.
        final NotificationTypes objeto = new NotificationTypes();
        objeto.setAsunto(asunto);
        objeto.setCaducidad(caducidad);
        objeto.setNombre(nombre);
        objeto.setTexto(texto);
        objeto.setCommunicationType(communicationType);
        objeto.setIdProcedimiento(idProcedimiento);
        // A null or empty dniFirmante leaves the signer unset rather than storing an empty string.
        if ( dniFirmante!= null && dniFirmante.length()>0 ){
            //Se supone que hay que poner el DNI del firmante
            objeto.setDniFirmante(dniFirmante);
        }
        objeto.setDropped(dropped);
        objeto.setLocked(false);
        template.save(objeto);
        return objeto;
    }

    /**
     * Busca una notificacion por su clave primaria
     */
    @Override
    public NotificationTypes findByPrimaryKey(Long idTipo) throws RegistroNoEncontradoException {
        String[] parametros= new String[1];
        Object[] valores= new Object[1];
        
        parametros[0]="idTipo";
        valores[0]=idTipo;
        // The name idTipo must match the parameter declared in the named query; if several rows
        // come back, only the first is returned.
        List lista= template.findByNamedQueryAndNamedParam("findNotificationTypeByPrimaryKey",parametros,valores);
        if(!lista.isEmpty()){
            return (NotificationTypes)lista.get(0);
        }else{
            throw new RegistroNoEncontradoException("No encontrado NotificationTypes por clave primaria ", idTipo.toString());
        }
    }

    /**
     * Busqueda de todas las instancias de El tipo de notificaci√≥n
     */
    @Override
    public List<NotificationTypes> findAll(final Long tipoProc,final Integer visible) throws Exception {
        final List<Object> params = new ArrayList<Object>();
        try {
            StringBuffer query = new StringBuffer();
            query.append("Select c ");
            query.append("from NotificationTypes as c ");
            query.append("where c.dropped=0 ");
            // tipoProc and visible are unboxed for these comparisons, so a null in either throws
            // NullPointerException. A tipoProc of -1 means all procedures.
            if(tipoProc != -1){
                query.append(" and c.idProcedimiento = ? ");
                params.add(tipoProc);
            }
            // Any negative value skips the visibility filter, so -1 lists both visible and hidden
            // types. A value of 1 lists the visible ones and any other the hidden ones.
            if(visible>=0){                
                    query.append("and c.visible=? ");
                    // visible is a Boolean property: 1 is visible, as in create.
                    params.add(Boolean.valueOf(visible == 1));                
            }
            query.append("order by c.idNotifType");            
            // Parameters are positional, so params must follow the order of the ? placeholders
            // appended above; for example, tipoProc=5 and visible=1 give [5, true].
            final List<NotificationTypes> lista= template.find(query.toString(), params.toArray());
           
            return lista;
            
        } catch (Exception e) {
            // The stack trace is logged and the same exception is rethrown, so callers still see
            // the original failure.
            log.error("ERROR en NotificationTypeDaoHibernate.findAll " + e.toString(), e);            
            throw e;
        }
    }

    @Override
    public void update(NotificationTypes objeto) {
        template.update(objeto);
    }

    @Override
    public void delete(NotificationTypes objeto) {
        //Borrado de verdad
        template.delete(objeto);
    }

    /**
     * Devuelve un conjunto de notificationTypes en funcion de los filtros de busqueda
     */
    @Override
    public List<NotificationTypeVO> findByForm(final Long idProcedimiento, final String nombre) throws Exception {
        final List<NotificationTypeVO> listaResultados = new ArrayList<NotificationTypeVO>();
        try {
            final StringBuffer query = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            
            query.append("Select c , a ");
            query.append("FROM NotificationTypes as c, Procedures a ");
            query.append("WHERE  c.idProcedimiento=a.idProcedimiento ");
            query.append("and c.dropped=0 ");
            query.append("AND upper(c.nombre) LIKE ? ");
            // The name match is case-insensitive and may fall anywhere in the name: 'acta' becomes
            // '%ACTA%'. A null nombre throws here, and the catch below logs and rethrows it.
            params.add("%"+nombre.toUpperCase()+"%");
            query.append(" AND c.idProcedimiento LIKE ? ");
            params.add(idProcedimiento);
            query.append("order by c.idNotifType");
            // With two entities selected, each row is an Object[] holding the NotificationTypes
            // first and the Procedures second, the order the casts below rely on.
            final List<NotificationTypeVO> lista= template.find(query.toString(), params.toArray());
            for (Iterator it = lista.iterator(); it.hasNext();) {
                final NotificationTypeVO resultado = new NotificationTypeVO();
                final Object[] x = (Object[]) it.next();
                final NotificationTypes notType = (NotificationTypes) x[0];
                final Procedures proc = (Procedures) x[1];
                resultado.setIdNotifType(notType.getIdNotifType());
                resultado.setIdProcedimiento(notType.getIdProcedimiento());
                resultado.setTitTipoNotif(notType.getNombre());
                // Because the name comes from the joined Procedures row, a type whose
                // idProcedimiento matches no procedure is left out of the result.
                resultado.setTipoProcedimiento(proc.getNombreProcedimiento());
                resultado.setLocked(notType.getLocked());
                listaResultados.add(resultado);
            }
            return listaResultados;
        } catch (Exception e) {
            log.error("ERROR en NotificationTypeDaoHibernate.findByForm " + e.toString(), e);            
            throw e;
        }
    }

   /**
    * Both flags are unboxed ints, so a null visible or editable throws NullPointerException. Only
    * visible==1 shows the type, and only editable==0 locks it: editable=0 gives locked=true, and
    * editable=2 gives locked=false.
    */
   @Override
    public NotificationTypes create(final String nombre, final String asunto, final String texto, final Integer caducidad,
            final Integer communicationType, final Integer dropped, final Long idProcedimiento, final String dniFirmante,
            final Integer editable,final Integer visible) throws SQLException {
        final NotificationTypes objeto = new NotificationTypes();
        objeto.setAsunto(asunto);
        objeto.setCaducidad(caducidad);
        objeto.setNombre(nombre);
        objeto.setTexto(texto);
        objeto.setCommunicationType(communicationType);
        objeto.setIdProcedimiento(idProcedimiento);
        if ( dniFirmante!= null && dniFirmante.length()>0 ){
            //Se supone que hay que poner el DNI del firmante
            objeto.setDniFirmante(dniFirmante);
        }
        objeto.setDropped(dropped);
        if(visible==1){
            objeto.setVisible(true);
        }else{
            objeto.setVisible(false);
        }
        if (editable==0){
            objeto.setLocked(true);
        }else{
            objeto.setLocked(false);
        }
        template.save(objeto);
        return objeto;
    }
}
