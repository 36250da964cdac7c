/*
 * Stores, looks up and removes notification authorization records through a Spring
 * HibernateTemplate. The create overloads build a new entity, copy in the given fields and save
 * it. The lookups and the bulk removals run named queries whose parameter names and values are
 * passed as two parallel arrays with matching indexes. The removal methods first load the matching
 * rows and then delete them. The template is held as shared state and has to be injected through
 * setTemplate before any other method is called.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class NotificationsAuthorizationsDaoHibernate implements NotificationsAuthorizationsDao {

    /**
     * Set only through setTemplate; every method here calls it, so none can work until it is set.
     */
    private HibernateTemplate template;
    private static Logger log = Logger.getLogger(NotificationsAuthorizationsDaoHibernate.class);

    /**
     * Each overload builds a fresh entity, sets only the fields it takes as arguments, saves it
     * and returns that same instance; any field the overload does not take keeps the entity's
     * default value.
     */
    public NotificationsAuthorizations create(Integer IdExpediente, String Cifemp ,String Nifcif, Long idProcedure){
        NotificationsAuthorizations objeto = new NotificationsAuthorizations();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setNifCif(Nifcif);
        objeto.setIdProcedure(idProcedure);
        template.save(objeto);
        return objeto;
    }
    public NotificationsAuthorizations create(Integer IdExpediente, String Cifemp ,String Nifcif, String Emailaviso, Long idProcedure){
        NotificationsAuthorizations objeto = new NotificationsAuthorizations();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setNifCif(Nifcif);
        objeto.setEmailAviso(Emailaviso);
        objeto.setIdProcedure(idProcedure);
        template.save(objeto);
        return objeto;
    }
    public NotificationsAuthorizations create(Integer IdExpediente, String Cifemp ,String Nifcif, String Emailaviso, int Idiomaaviso,String addressee, String Nombre, Long idProcedure){
        NotificationsAuthorizations objeto = new NotificationsAuthorizations();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setNifCif(Nifcif);
        objeto.setEmailAviso(Emailaviso);
        objeto.setIdiomaAviso(Idiomaaviso);
        objeto.setAddressee(addressee);
        objeto.setNombre(Nombre);
        objeto.setIdProcedure(idProcedure);
        template.save(objeto);
        return objeto;
    }
    /**
     * Same as the eight-argument overload plus the mobile notice field; Idiomaaviso is a primitive
     * int, so callers must always pass a value.
     */
    public NotificationsAuthorizations create(Integer IdExpediente, String Cifemp ,String Nifcif, String Emailaviso, int Idiomaaviso,String addressee, String Nombre, Long idProcedure, Integer movilAviso){
        NotificationsAuthorizations objeto = new NotificationsAuthorizations();
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setNifCif(Nifcif);
        objeto.setEmailAviso(Emailaviso);
        objeto.setIdiomaAviso(Idiomaaviso);
        objeto.setAddressee(addressee);
        objeto.setNombre(Nombre);
        objeto.setIdProcedure(idProcedure);
         objeto.setMovilAviso(movilAviso);
        template.save(objeto);
        return objeto;
    }
    
    
    
    /**
     * Succeeds only when the named query returns exactly one row; both zero rows and two or more
     * rows end in RegistroNoEncontradoException, with the key in text form as detail.
     */
    public NotificationsAuthorizations findByPrimaryKey(Long idNotifAutorizacion) throws RegistroNoEncontradoException {
        String[] parametros = new String[1];
        Object[] valores = new Object[1];

        parametros[0] = "idNotifAutorizacion";
        valores[0] = idNotifAutorizacion;

        // The single name and value sit at index 0 of their arrays, so the query's named parameter
        // must be called idNotifAutorizacion.
        List lista = this.template.findByNamedQueryAndNamedParam("findNotifAuthorizationByPrimaryKey", parametros, valores);

        if (lista.size() == 1) {
            return (NotificationsAuthorizations) lista.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrada NotificationsAuthorizations por clave primaria",idNotifAutorizacion.toString());
        }

    }
    /**
     * Se eliminan las autorizaciones de la empresa para el expediente y procedimiento determinados.
     */
    public void eliminar_autorizaciones(Integer idExpediente,String cifEmpresa,Long idProcedimiento)  throws Exception{
        
        String[] parametros = new String[3];
        Object[] valores = new Object[3];

        parametros[0] = "idExpediente";
        parametros[1] = "cifEmpresa";
        parametros[2] = "idProcedimiento";
        valores[0] = idExpediente;
        valores[1] = cifEmpresa;
        valores[2] = idProcedimiento;

        // Index i of parametros names the query parameter bound to index i of valores, so the two
        // arrays must stay in the same order.
        List lotes = template.findByNamedQueryAndNamedParam("findAuthorizationsByIdCifProc", parametros, valores);

        // The matching rows are loaded first and then deleted as entities; an empty result deletes
        // nothing.
        template.deleteAll(lotes);

    }
    
     /**
     * Se eliminan todas las autorizaciones para el expediente y procedimiento determinados.
     */
    public void eliminar_autorizacionessincif(Integer idExpediente,Long idProcedimiento)  throws Exception{
        
        String[] parametros = new String[2];
        Object[] valores = new Object[2];

        parametros[0] = "idExpediente";
        parametros[1] = "idProcedimiento";
        valores[0] = idExpediente;
        valores[1] = idProcedimiento;

        // Unlike eliminar_autorizaciones, this query filters by file and procedure only, so it
        // removes the authorizations of every company.
        List lotes = template.findByNamedQueryAndNamedParam("findAuthorizationsByIdProc", parametros, valores);

        template.deleteAll(lotes);

    }
    
    
    
    /**
     * Obtiene las autorizaciones de la empresa para el expediente y procedimiento indicados.
     */
    public List obtenerAutorizados(Integer idExpediente,String cifEmpresa,Long idProcedimiento)throws Exception{
        log.debug("obtenerAutorizados. BEGIN: ");
        String[] parametros = new String[3];
        Object[] valores = new Object[3];

        parametros[0] = "idExpediente";
        parametros[1] = "cifEmpresa";
        parametros[2] = "idProcedimiento";
        valores[0] = idExpediente;
        valores[1] = cifEmpresa;
        valores[2] = idProcedimiento;

        // Uses the same named query as eliminar_autorizaciones, so this returns exactly the set
        // that method would delete for the same arguments.
        List lotes = template.findByNamedQueryAndNamedParam("findAuthorizationsByIdCifProc", parametros, valores);
        log.debug("obtenerAutorizados.End. Tamanho del resultado devuelto: " + lotes.size());
        return lotes;


    }
  
   /**
    * Writes the state of an entity the caller already holds back to the database; no lookup is
    * done first.
    */
   public void update(NotificationsAuthorizations objeto){
        template.update(objeto);
    }
      /**
     * Elimina la autorizacion indicada.
     *
     * @param objeto Objeto a eliminar
     */
    public void delete(NotificationsAuthorizations objeto) {
        template.delete(objeto);
    }
  /**
   * Injection point for the shared template, normally wired by Spring configuration.
   */
  public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }
 
   
}
