package es.seltedor.merlin.licitacion.commons.business.entities.holidays.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.holidays.Holiday;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Clase de acceso a los dias festivos
 */
public class HolidayDaoHibernate implements HolidayDao {
	
	
	private static final Logger _log = Logger.getLogger( HolidayDaoHibernate.class );
	/**
	 * Objeto que proporciona acceso a los servicios que proporciona Hibernate
	 */
	private HibernateTemplate template;
	
	
	/**
	 * Indica si una fecha es o no festiva. Solo para días sin hora.
	 * 
	 * @param day Fecha a consultar
	 * 
	 * @return Boolean si es o no festiva.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	public Boolean isHoliday(Calendar day) {
		
		if (_log.isDebugEnabled())
 			_log.debug( ".isHoliday(" + day + ") BEGIN" );
		
		/* Preparando la hora de la fecha: 23:59:59 */		
		Date original = day.getTime();
		// The window runs from 23:59:59 of the previous day to 23:59:59 of this day, with both
		// ends included by between. A holiday stored at midnight of the given day falls inside it.
		day.set(Calendar.HOUR_OF_DAY, 23);		
		day.set(Calendar.MINUTE, 59);
		day.set(Calendar.SECOND, 59);
		Date fin = day.getTime();
		
		day.add(Calendar.DAY_OF_MONTH, -1);
		Date inicio = day.getTime();
		// Puts back the caller's Calendar, which the steps above changed.
		day.setTime(original);

		List result = template.findByCriteria( DetachedCriteria.forClass(Holiday.class).add( Restrictions.between("day", inicio, fin) ) );
		
		if (_log.isDebugEnabled())
 			_log.debug( ".isHoliday() END returning " +( result != null ? result.size(): 0 ) + " objects." );
		
		// Any matching row counts, whatever its dropped flag.
		return (!result.isEmpty());
	}
	
	public HibernateTemplate getTemplate() {
		return template;
	}

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}
}
