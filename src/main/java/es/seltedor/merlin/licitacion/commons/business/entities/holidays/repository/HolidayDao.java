/*
 * Contract for checking whether a calendar day is a stored holiday.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.holidays.repository;

import java.util.Calendar;

public interface HolidayDao {
	
	Boolean isHoliday(Calendar day);

}
