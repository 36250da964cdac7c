/*
 * Implements the communications DAO on Spring's HibernateTemplate, which must be injected through
 * setTemplate before any method runs. Lookups use either named queries or DetachedCriteria built
 * from the caller's filters. Creation fills a new Communications from its arguments, marks it
 * unread and saves it. The count method reuses getCommunications, and the criteria searches share
 * one rule: an empty result becomes RegistroNoEncontradoException, while findByIdNotif just
 * returns an empty list.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.communications.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.business.entities.communications.Communications;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CommunicationsDaoHibernate implements CommunicationsDao {

    /**
     * Shared by every method; if setTemplate was never called, each call fails with
     * NullPointerException.
     */
    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    public Communications findByPrimaryKey(Long idComunicacion) throws RegistroNoEncontradoException {
        
        // Only the first row of the named query's result is returned; any further matches are
        // ignored.
        List<Communications> lista = template.findByNamedQueryAndNamedParam("findCommunicationByPrimaryKey", "idComunicacion", idComunicacion);
        if (!lista.isEmpty()) {
            return (Communications)lista.get(0);
        } else {
            throw new RegistroNoEncontradoException(
            "No encontrado Communications por clave primaria ",idComunicacion.toString()
            );
        }        
    }

    public Communications create(Long idProcedimiento, 
                         Integer IdExpediente, 
                         String Cifemp,
                         String Numreg, 
                         Date Fecreg, 
                         String Asunto,
                         String Texto, 
                         String Nifapoderado, 
                         String Nombreapoderado, 
                         String Xmlcomunicacion,
                         String Firmacomunicacion,
                         byte[] Timestamp, 
                         byte[] Ocsp, 
                         String Razonsocial, 
                         Date Fecenvio, 
                         Integer communicationType,
                         Long idRepudio,
                         Long idNotificacion) {

      Communications objeto = new Communications();
        
        objeto.setIdProcedimiento(idProcedimiento);
        objeto.setIdExpediente(IdExpediente);
        objeto.setCifEmp(Cifemp);
        objeto.setNumReg(Numreg);
        objeto.setFecReg(Fecreg);
        
        objeto.setAsunto(Asunto);
        objeto.setTexto(Texto);
        objeto.setNifApoderado(Nifapoderado);
        objeto.setNombreApoderado(Nombreapoderado);
        objeto.setXmlComunicacion(Xmlcomunicacion);

        objeto.setFirmaComunicacion(Firmacomunicacion);
        objeto.setTimestamp(Timestamp);
        objeto.setOcsp(Ocsp);
        objeto.setRazonSocial(Razonsocial);
        objeto.setFecEnvio(Fecenvio);
        
        objeto.setCommunicationType(communicationType);
        objeto.setIdRepudio(idRepudio);
        objeto.setIdNotificacion(idNotificacion);
        // New records always start as "0"; the read-state filters in getCommunications and
        // findByCriteria match against this property.
        objeto.setLeida("0");
        
        // The same instance passed to save is returned, so the caller holds the object the
        // template is now tracking.
        this.template.save(objeto);
        return objeto;
    }

    /** METHOD update */
    public void update(Communications objeto) {
        
        this.template.update(objeto);
    }
    /** METHOD delete */
    public void delete(Communications objeto) {
        
        this.template.delete(objeto);
    }
    
    /** METHOD findByIdNotif */
    public List<Communications> findByIdNotif(Long idNotif) throws Exception{
        
        String parametro="idNotificacion";
        // Unlike the other finders, no match gives an empty list here, not an exception.
        List lista = template.findByNamedQueryAndNamedParam("findCommunicationsByIdNotif", parametro, idNotif);
        return lista;
    }
    
    public Integer countCommunications (String estadoLeida) throws RegistroNoEncontradoException {
        // Counting loads every matching row; with no matches getCommunications throws, so the
        // count is never 0.
        List lst = getCommunications(estadoLeida);
        return lst.size();
    }
    
    
    
    public List<Communications> getCommunications (String estadoLeida) throws RegistroNoEncontradoException {
        
        DetachedCriteria dc = DetachedCriteria.forClass(Communications.class);
        
        // ilike compares ignoring case; without % or _ in estadoLeida it acts as a
        // case-insensitive equality.
        Criterion c1 = Restrictions.ilike("leida", estadoLeida); 
        dc.add(c1);   
        
        List lst = this.template.findByCriteria(dc);
        if (!lst.isEmpty()) {
            return (List<Communications>)lst;
        } else {
            throw new RegistroNoEncontradoException(
            "No encontrado Communications por estado de leida ",estadoLeida
            );
        }          
    }
    
    /** Searches communications by the given filters; empty or null filters are ignored. */
    public List<Communications> findByCriteria (String idExpediente, 
                                                String idNotificacion, 
                                                Integer tipoComunicacion,
                                                String procedimiento, 
                                                String estadoLeida) throws RegistroNoEncontradoException {
        
        DetachedCriteria dc = DetachedCriteria.forClass(Communications.class);
        
        // Numeric filters are parsed here, so a non-numeric idExpediente, idNotificacion or
        // procedimiento throws NumberFormatException before any query runs.
        if (!BasicValidations.isEmpty(idExpediente)) {
            Criterion c1 = Restrictions.eq("idExpediente", Integer.valueOf(idExpediente)); 
            dc.add(c1);
        } 
        
        if (!BasicValidations.isEmpty(idNotificacion)) {
            Criterion c1 = Restrictions.eq("idNotificacion", Long.valueOf(idNotificacion)); 
            dc.add(c1);
        }   
        
        // A type of null, 0 or a negative number means no type filter.
        if (tipoComunicacion != null && tipoComunicacion > 0) {
            Criterion c1 = Restrictions.eq("communicationType", tipoComunicacion); 
            dc.add(c1);
        }

        if (!BasicValidations.isEmpty(procedimiento)) {
            Criterion c1 = Restrictions.eq("idProcedimiento", Long.valueOf(procedimiento)); 
            dc.add(c1);
        } 
        
        if (!BasicValidations.isEmpty(estadoLeida)) {
            Criterion c1 = Restrictions.ilike("leida", estadoLeida); 
            dc.add(c1);   
        }
        
        // Added criteria combine with AND; for example ("12", null, 0, "", "0") yields
        // idExpediente = 12 and leida like "0" only, and all-empty filters select every
        // communication.
        List lst = this.template.findByCriteria(dc);
        if (!lst.isEmpty()) {
            return (List<Communications>)lst;
        } else {
            // The message names the read state even when another filter caused the empty result.
            throw new RegistroNoEncontradoException("No encontrado Communications por estado de leida ",estadoLeida);
        }          
    }
    
}
