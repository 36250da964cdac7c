/*
 * Stores and queries NotificationFiles records through a Spring HibernateTemplate, which
 * setTemplate must supply before any other call because every method uses it. Removal is logical:
 * create writes dropped "0" and delete writes "1". findByPrimaryKey, findByCriteria (and findAll
 * through it) and buscarExpedientes keep only dropped "0" rows, while getExpedientes,
 * modificarExpedientes and existeExpediente do not check the flag. Searches are built as Criteria
 * or HQL with positional placeholders. A condition is added only when its filter is present, and
 * null, empty text or -1 count as absent.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.NotificationFiles;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class NotificationFilesDaoHibernate implements NotificationFilesDao {
    /**
     * getClass() is the runtime class, so a subclass logs under its own name.
     */
    protected final Logger log = Logger.getLogger(this.getClass());  
    /**
     * This stays null until setTemplate runs, and any call made before that fails with a
     * NullPointerException.
     */
    private HibernateTemplate template;
    
    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }
    
    /**
     * Builds the entity as active so the filtered searches find it. This method does not check for
     * a duplicate code; callers use existeExpediente for that.
     */
    public NotificationFiles create (String notifFilesCode, String esNotifFilesName, Long procedureId) throws SQLException {
     
       NotificationFiles entity = new NotificationFiles();
	   entity.setNotifFilesCode(notifFilesCode);
       entity.setEsNotifFilesName(esNotifFilesName);
       entity.setProcedureId(procedureId);
       // String.valueOf(0) gives "0", the exact text the criteria searches compare dropped
       // against.
       entity.setDropped(String.valueOf(0));
       template.save(entity);
       return entity;
    }
    
    @Override
   public NotificationFiles findByPrimaryKey(Long expedienteId) throws RegistroNoEncontradoException{
        // Only records with dropped "0" are returned, and only the first of them. An empty result
        // ends in RegistroNoEncontradoException; a query error is rethrown.
        DetachedCriteria criteria = DetachedCriteria.forClass(NotificationFiles.class);
        List<NotificationFiles> lista = null;
        try{
            // A null or -1 id adds no id filter, so the method then returns the first active
            // record of any id.
            if (expedienteId != null && !expedienteId.equals("") && expedienteId != -1L)
                criteria.add(Restrictions.eq("notifFilesId", expedienteId));
            criteria.add(Restrictions.eq("dropped", "0"));
            lista = template.findByCriteria(criteria);
        }
        catch(Exception e){
            // The query error is wrapped in an unchecked exception, so the declared
            // RegistroNoEncontradoException only ever means an empty result.
            throw new RuntimeException(e);
        }
        if (lista == null || lista.isEmpty())
            throw new RegistroNoEncontradoException("Expediente no encontrado por Id");
        return (NotificationFiles) lista.get(0);
    }

    public void update(NotificationFiles objeto) {
        // Writes every field of the given object as it stands, including dropped.
        template.update(objeto);
    }

    public void delete(NotificationFiles objeto) {
        // The row is kept and only flagged, so the searches filtering on dropped skip it.
        objeto.setDropped("1");
        template.update(objeto);
    }

    public List<NotificationFiles> findAll(Long tipoProc) throws Exception{
        // tipoProc becomes the procedure filter. A null or -1 value returns every active record.
        return findByCriteria(null, null, null, tipoProc);
    }    
    
    @SuppressWarnings("unchecked")
    public List<NotificationFiles> findByCriteria(Long notifFilesId, String notifFilesCode, String esNotifFilesName, Long procedureId) throws Exception {
       try {
            DetachedCriteria criteria = DetachedCriteria.forClass(NotificationFiles.class);
            if (notifFilesId != null && !notifFilesId.equals("")) {
                  criteria.add(Restrictions.eq("notifFilesId", notifFilesId));
            }
            if (notifFilesCode != null && !notifFilesCode.equals("")) {
                  // This is a case-insensitive substring match: "ab" becomes "%ab%" and matches a
                  // code such as "XAB1".
                  criteria.add(Restrictions.like("notifFilesCode", "%"+notifFilesCode+"%").ignoreCase());
            }
            if (esNotifFilesName != null && !esNotifFilesName.equals("")) {
                  criteria.add(Restrictions.like("esNotifFilesName", "%"+esNotifFilesName+"%").ignoreCase());
            } 
            
            // -1 is treated like null, so a selector value of -1 means "any procedure".
            if (procedureId != null && !procedureId.equals("") && procedureId != -1L) {
                  criteria.add(Restrictions.eq("procedureId", procedureId));
            }
            criteria.add(Restrictions.eq("dropped", "0"));
            List<NotificationFiles> lista = template.findByCriteria(criteria);
            return lista;
       } catch (Exception ex) {
            log.error("ERROR en NotificationFiles.findDepartments " + ex.toString());
            // The original exception is rethrown after logging, so callers see the real cause.
            throw ex;
      }
    }
    
    //departamento notificador, identificador del area notificadora (opcional) e identificador del procedimiento (opcional)
    public List<NotificationFiles> getExpedientes(String departamento,String idAreaNotif,Long idProcedimiento) throws Exception{
        // Each optional filter appends its placeholder and its value together, so params stays in
        // placeholder order. An empty or "-1" area and a procedure of -1 add no filter. On a query
        // error this logs and rethrows.
        List<NotificationFiles> lista = null;
        StringBuffer query = new StringBuffer();
        ArrayList<Object> params = new ArrayList<Object>();
        query.append("select nf from NotificationDepartmentArea as nda, NotificationArea as na, Procedures as p, NotificationFiles as nf " +
                     "where nda.departmentId=?");
        // The department is always bound as the first parameter, even when it is null.
        params.add(departamento);
        if(idAreaNotif!=null && !idAreaNotif.equals("") && !idAreaNotif.equals("-1")){
            query.append(" and na.notifAreaId=?");
            // A non-numeric area string throws NumberFormatException here, before the try block,
            // so that error is not logged.
            params.add(Long.valueOf(idAreaNotif));
        }
        if(idProcedimiento!=null && idProcedimiento.intValue()!=-1){
            query.append(" and p.idProcedimiento=?");
            params.add(idProcedimiento);
        }
        // The joins go at the end. For example, department "D1", area "5" and procedure -1 give
        // "...departmentId=? and na.notifAreaId=? and nda.notifAreaId=na.notifAreaId..." with
        // params ["D1", 5L].
        query.append(" and nda.notifAreaId=na.notifAreaId and na.notifAreaId=p.notifAreaId" +
             " and nf.procedureId=p.idProcedimiento");
        try{
            lista = template.find(query.toString(),params.toArray());
        }
        catch(Exception e){
            log.error("Error al intentar realizar la operación",e);
            throw e;
        }
        return lista;
    }
    
    public List<NotificationFiles> buscarExpedientes(Long expedienteId, Long areaNotificadoraId, Long procedimientoId, String numeroExpediente,
                                                     String denominacionExpediente) throws Exception{
        // This runs in two steps. The first query collects the distinct ids of records with
        // dropped 0 that match the filters, and the second loads those entities. It returns null
        // when no id matches; a query failure is logged and rethrown.
        List<Long> listaIdExpedientes = null;
        List<NotificationFiles> listaExpedientes = null;
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        // distinct makes each matching id appear once, so the second query gets no repeated
        // placeholder.
        query.append("select distinct nf.notifFilesId from NotificationFiles as nf, Procedures as p, NotificationArea as na " +
                     "where nf.procedureId=p.idProcedimiento and p.notifAreaId=na.notifAreaId");
        if(expedienteId!=null && expedienteId.intValue()!=-1){
            query.append(" and nf.notifFilesId=?");
            params.add(expedienteId);
        }
        if(areaNotificadoraId!=null && areaNotificadoraId.intValue()!=-1){
            query.append(" and na.notifAreaId=?");
            params.add(areaNotificadoraId);
        }
        if(procedimientoId!=null && procedimientoId.intValue()!=-1){
            query.append(" and p.idProcedimiento=?");
            params.add(procedimientoId);
        }
        if(numeroExpediente!=null && !numeroExpediente.equals("")){
            query.append(" and upper(nf.notifFilesCode) like ?");
            // Both sides are upper-cased, so the match ignores case: "ab" is bound as "%AB%".
            params.add("%"+numeroExpediente.toUpperCase()+"%");
        }
        if(denominacionExpediente!=null && !denominacionExpediente.equals("")){
            query.append(" and upper(nf.esNotifFilesName) like ?");
            params.add("%"+denominacionExpediente.toUpperCase()+"%");
        }
        query.append(" and nf.dropped=0");
        try{
            listaIdExpedientes = template.find(query.toString(),params.toArray());
            // When no id matches, listaExpedientes stays null and null is returned instead of an
            // empty list.
            if(listaIdExpedientes!=null && listaIdExpedientes.size()>0){
                query = new StringBuffer();
                params = new ArrayList<Object>();
                // Adds one OR placeholder per id. For ids [4, 9] the query ends "nf.notifFilesId=?
                // or nf.notifFilesId=?" with params [4, 9], so the query grows with the number of
                // matches.
                query.append("select nf from NotificationFiles as nf where nf.notifFilesId=?");
                params.add(listaIdExpedientes.get(0));
                for(int i=1;i<listaIdExpedientes.size(); i++){
                    query.append(" or nf.notifFilesId=?");
                    params.add(listaIdExpedientes.get(i));
                }
                listaExpedientes = template.find(query.toString(),params.toArray());
            }
        }catch(Exception e){
            log.error("Error al intentar realizar la operación",e);
            throw e;
        }
        return listaExpedientes;
    }
    
    @SuppressWarnings("unchecked")
   public void modificarExpedientes(Long expedienteId, String denominacionExpediente) throws Exception{
        // Looks up the id without checking dropped. An unknown id throws
        // RegistroNoEncontradoException.
        DetachedCriteria crt = DetachedCriteria.forClass(NotificationFiles.class);
        crt.add(Restrictions.eq("notifFilesId", expedienteId));
        List lista = template.findByCriteria(crt);
        if (lista == null || lista.isEmpty())
            throw new RegistroNoEncontradoException("Expediente no encontrado por Id");
        NotificationFiles nf = (NotificationFiles) lista.get(0);
        // Only the name is changed, but update writes the whole entity back.
        nf.setEsNotifFilesName(denominacionExpediente);
        template.update(nf);
    }
    
    @SuppressWarnings("unchecked")
   public boolean existeExpediente(String numeroExpediente) throws Exception{
        DetachedCriteria crt = DetachedCriteria.forClass(NotificationFiles.class);
        // This is an exact, not a substring, match. Dropped records are included, so the code of a
        // deleted record still counts as existing.
        crt.add(Restrictions.eq("notifFilesCode", numeroExpediente));
        List<NotificationFiles> nf = (List<NotificationFiles>)(template.findByCriteria(crt));
        // One or more matches give true.
        if(nf!=null && nf.size()>0)
            return true;
        else
            return false;
    }

}
