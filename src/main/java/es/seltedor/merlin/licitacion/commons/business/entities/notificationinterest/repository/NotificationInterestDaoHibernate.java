/*
 * Persists and queries notification interest records through a Spring HibernateTemplate, which
 * must be injected via setTemplate before the methods run. Deletion is soft: records carry a
 * dropped flag, "0" for active and "1" for deleted, which create, update and delete set. The
 * lookups by key and by filters return only active records, while the notification-based lookups
 * go through the link entity NotificationNotificationInterest. create acts as an upsert keyed on
 * identification code.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest.NotificationInterest;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationnotificationinterest.NotificationNotificationInterest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class NotificationInterestDaoHibernate implements NotificationInterestDao {

    protected final Logger log = Logger.getLogger(getClass());

    /**
     * Left null until setTemplate is called; every query and write in this class goes through it.
     */
    private HibernateTemplate template;
    
    public HibernateTemplate getTemplate() {
		return template;
	}

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

    public NotificationInterest create (Long tipoIdentification, String identificationCode, String firstName, String lastName, String telefonoMovil, String email, String direccion, 
			String municipio, String codigoPostal,  String provincia, Long pais) throws SQLException {
    	
    	// Looks up by exact identification code with no dropped filter, so a soft-deleted record
    	// with the same code is reused and revived rather than duplicated.
    	DetachedCriteria crt=DetachedCriteria.forClass(NotificationInterest.class);
        crt.add(Restrictions.eq("identificationCode",identificationCode));
        List<NotificationInterest> lista = (List<NotificationInterest>)template.findByCriteria(crt);
    	
        boolean nuevo=true;
        
        NotificationInterest interest;
        // When several records share the code, the first one returned is the one updated.
        if (lista.size() >0)
        {
        	interest = lista.get(0); 
        	nuevo=false;
        }
        else
        {	
        	interest = new NotificationInterest();
        }
        
    	// Null arguments, and for most string fields empty ones too, keep the value already on a
    	// reused record; telefonoMovil and email are only null-checked, so email "" overwrites a
    	// stored address while direccion "" leaves the old one.
    	if (tipoIdentification != null) 
        	interest.setTipoIdentification(tipoIdentification);

        if (identificationCode != null && !identificationCode.equals("")) 
        	interest.setIdentificationCode(identificationCode);
		
        if (firstName != null && !firstName.equals("")) 
        	interest.setFirstName(firstName);
		
        if (lastName != null && !lastName.equals("")) 
        	interest.setLastName(lastName);		
		
        if (telefonoMovil != null) 
        	interest.setTelefonoMovil(telefonoMovil);
		
        if (email != null) 
        	interest.setEmail(email);
		
        if (direccion != null && !direccion.equals("")) 
        	interest.setDireccion(direccion);
		
        if (municipio != null && !municipio.equals("")) 
        	interest.setMunicipio(municipio);
		
        if (codigoPostal != null && !codigoPostal.equals("")) 
        	interest.setCodigoPostal(codigoPostal);
		
        if (provincia != null && !provincia.equals("")) 
        	interest.setProvincia(provincia);
		
        if (pais != null) 
        	interest.setPais(pais);
		
        // Always marks the record active, which undeletes a reused soft-deleted record.
        interest.setDropped("0");
    	
        // save inserts the new instance and assigns its key; update writes back the loaded one.
        if (nuevo)
        {	
        	template.save(interest);
        }	
        else
        {	
        	template.update(interest);
        }	

		return interest;
	}

    public NotificationInterest findByPrimaryKey(Long idInterest) throws Exception {
    	// Starts as an empty instance, so a missing or dropped record yields a blank object rather
    	// than null.
    	NotificationInterest interest= new NotificationInterest();
		
        try {
    		DetachedCriteria criteria = DetachedCriteria.forClass(NotificationInterest.class);
    		if (idInterest != null && !idInterest.equals("") && idInterest.longValue()!=0) { 
    			criteria.add(Restrictions.eq("idInterest",idInterest));		
    		}
    		criteria.add(Restrictions.eq("dropped","0"));
    		List<NotificationInterest> lista = (List<NotificationInterest>)template.findByCriteria(criteria);
    		
    		if (lista.size() >0)
    		{
    			interest = lista.get(0);
    		}
	    } catch (Exception ex) {
	    	// Logs and rethrows the same exception, so callers still see the failure.
	    	log.error("ERROR en NotificationInterest.findByPrimaryKey " + ex.toString());
	    	throw ex;
	    }
	    return interest;
	}
	
    /**
     * Combines with AND whichever filters are set; null or empty values, and the sentinels 0 for
     * idInterest, -1 for tipoIdentification and pais, and "00" for provincia, add no filter for
     * that field.
     */
    public List<NotificationInterest> findByCriteria (Long idInterest, Long tipoIdentification, String identificationCode, String firstName, String lastName, String telefonoMovil, String email, String direccion, 
			String municipio, String codigoPostal,  String provincia, Long pais) throws Exception {

	    try {
	    	DetachedCriteria criteria = DetachedCriteria.forClass(NotificationInterest.class);
    		if (idInterest != null && !idInterest.equals("") && idInterest.longValue()!=0) { 
    			criteria.add(Restrictions.eq("idInterest",idInterest));		
    		}
	    	
			if (tipoIdentification != null && !tipoIdentification.equals("") && tipoIdentification.longValue()!=-1) { 
				criteria.add(Restrictions.eq("tipoIdentification",tipoIdentification));		
			}

			// The code is trimmed, then compared whole but ignoring case.
			if (identificationCode != null && !identificationCode.equals("")) { 
				identificationCode= identificationCode.trim();
				criteria.add(Restrictions.eq("identificationCode",identificationCode).ignoreCase());		
			}

			// Name and address fields match as case-insensitive substrings: firstName "ana"
			// becomes like %ana% and matches "Mariana" or "ANA".
			if (firstName != null && !firstName.equals("")) { 
				criteria.add(Restrictions.like("firstName", "%"+firstName+"%").ignoreCase());		
			}

			if (lastName != null && !lastName.equals("")) { 
				criteria.add(Restrictions.like("lastName", "%"+lastName+"%").ignoreCase());		
			}

			// Phone and email use plain equality, with no wildcards or ignoreCase.
			if (telefonoMovil != null && !telefonoMovil.equals("")) { 
				criteria.add(Restrictions.eq("telefonoMovil",telefonoMovil));		
			}

			if (email != null && !email.equals("")) { 
				criteria.add(Restrictions.eq("email",email));		
			}

			if (direccion != null && !direccion.equals("")) { 
				criteria.add(Restrictions.like("direccion", "%"+direccion+"%").ignoreCase());		
			}

			if (municipio != null && !municipio.equals("")) { 
				criteria.add(Restrictions.like("municipio", "%"+municipio+"%").ignoreCase());		
			}

			if (codigoPostal != null && !codigoPostal.equals("")) { 
				criteria.add(Restrictions.like("codigoPostal", "%"+codigoPostal+"%").ignoreCase());		
			}

			if (provincia != null && !provincia.equals("") && !provincia.equals("00")) { 
				criteria.add(Restrictions.like("provincia", "%"+provincia+"%").ignoreCase());		
			}

			if (pais != null && !pais.equals("") && pais.longValue()!=-1) { 
				criteria.add(Restrictions.eq("pais",pais));		
			}
			
    		// Soft-deleted records are always excluded.
    		criteria.add(Restrictions.eq("dropped","0"));
		
	    	List<NotificationInterest> lista = (List<NotificationInterest>)template.findByCriteria(criteria);
	    	
	    	return lista;
	    } catch (Exception ex) {
	    	log.error("ERROR en NotificationInterest.findByCriteria " + ex.toString());
	    	throw ex;
	    }
	}
	
	public String getNombreInterestByNotifId(Long notifId){
		
		StringBuffer query = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		// HQL join of interests to link rows by interest id, with the notification id bound as the
		// positional parameter.
		query.append("select ni from NotificationInterest as ni, NotificationNotificationInterest as nni where ni.idInterest=nni.interestID and nni.notificationId=? ");
		params.add(notifId);
		
		NotificationInterest ni = null;
		List<Object> lista = new ArrayList<Object>();
		try {
			lista = (ArrayList<Object>)this.template.find(query.toString(), params.toArray()); 
			// Only the first linked interest is used; any failure, including no linked row, is
			// logged and turned into a null return.
			ni = (NotificationInterest)lista.get(0);
		} catch (Exception e){
			log.error("Error al intentar realizar la operación",e);
			return null;
		}
	
		// String concatenation turns a null name part into the text "null", e.g. "Ana null".
		return ni.getFirstName() + " " + ni.getLastName();
	}	

	@Override
	public List<NotificationInterest> getNotificationInterestListByNotificationId(Long notificationId) throws Exception {
		
		// A first query reads link rows and a second loads interests by the collected ids; neither
		// filters on dropped.
		DetachedCriteria criteria = DetachedCriteria.forClass(NotificationNotificationInterest.class);
		
		// A null or -1 notification id adds no filter, so ids from every link row are collected.
		if(notificationId != null && notificationId.intValue() != -1){
			criteria.add(Restrictions.eq("notificationId",notificationId));
		}
		
		// Every link row is used, so all parties on the same notification are returned.
		// With no link row, an empty list is returned.
		List<NotificationNotificationInterest> lista = (List<NotificationNotificationInterest>)this.template.findByCriteria(criteria);
		List<Object> ids = new ArrayList<Object>();
		for (NotificationNotificationInterest nni : lista) {
			ids.add(nni.getInterestID());
		}
		if (ids.isEmpty()) {
			return new ArrayList<NotificationInterest>();
		}
		
		DetachedCriteria crt = DetachedCriteria.forClass(NotificationInterest.class);
		// An IN restriction, so an id repeated in the link rows still yields that interest once.
		crt.add(Restrictions.in("idInterest",ids));
		List<NotificationInterest> interesados = (List<NotificationInterest>)(template.findByCriteria(crt));
		
		return interesados;	
	}
	
	public void updateDatosContacto (Long interestId, String email, String tlfMovil ) throws Exception{
		
		DetachedCriteria criteria = DetachedCriteria.forClass(NotificationInterest.class);
		
		// A null or -1 id adds no filter, leaving the size checks below to decide the outcome.
		if(interestId != null && interestId.intValue() != -1){
			criteria.add(Restrictions.eq("idInterest",interestId));
		}
		
		List<NotificationInterest> lista = (List<NotificationInterest>)this.template.findByCriteria(criteria);
		
		// Exactly one match is required; zero or several raise a plain Exception and nothing is
		// written.
		if (lista.size() == 0)
			throw new Exception ("Interesado no encontrado");
		
		if (lista.size() > 1)
			throw new Exception ("Devuelve mas de un interesado");
		
		NotificationInterest ni = lista.get(0);
		
		// Both contact fields are overwritten as given, null included; unlike create, nothing is
		// kept.
		ni.setEmail(email);
		ni.setTelefonoMovil(tlfMovil);
		
		template.update(ni);
	}

	@Override
	public void update(NotificationInterest objeto) {
		// Forces the record active, so updating a deleted record undeletes it.
		objeto.setDropped("0");
		template.update(objeto);
		
	}

	@Override
	public void delete(NotificationInterest objeto) {
		// Soft delete: the row stays and is only flagged, so findByPrimaryKey and findByCriteria
		// stop returning it.
		objeto.setDropped("1");
		template.update(objeto);
		
	}
	
	  
}
