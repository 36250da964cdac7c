package es.seltedor.merlin.licitacion.commons.business.entities.holidays;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Clase que representa un dia festivo
 */
public class Holiday implements Serializable {
		
	/**
	 * Identificador del dia festivo
	 */
	private Long holidayId;
	
	/**
	 * Fecha del dia festivo
	 */
	private Date day;
	
	/**
	 * Si esta dado de baja (true) o no (false)
	 */
	private Boolean dropped;
	
	/**
	 * Fecha de creación del dia festivo
	 */
	private Date createDate; 
		
	/**
	 * Constructor por defecto de la clase
	 */
	public Holiday() {
		super();
	}

	
	/**
	 * Devuelve la fecha del día festivo como cadena de carácteres
	 * 
	 * @return String con la fecha del día festivo
	 */
	public String getDayAsString() {
		// A new formatter on each call, because SimpleDateFormat is not thread-safe. The output
		// keeps the time part, and day must be non-null.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return formatter.format(day);
	}
	
	/**
	 * Devuelve la fecha de creación del registro
	 * @return Fecha de creación del registro
	 */
	public Date getCreateDate() {
		return this.createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}	
	
	public Long getHolidayId() {
		return holidayId;
	}

	public void setHolidayId(Long holidayId) {
		this.holidayId = holidayId;
	}

	public Date getDay() {
		return day;
	}

	public void setDay(Date day) {
		this.day = day;
	}

	public Boolean getDropped() {
		return dropped;
	}

	public void setDropped(Boolean dropped) {
		this.dropped = dropped;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Holiday");
		builder.append(" [holidayId=").append(this.holidayId).append(", ");
		builder.append( "day=").append(this.day).append(", ");
		builder.append( "dropped=").append(this.dropped).append(", ");
		builder.append( "createDate=").append(this.createDate).append("]");
		return builder.toString();
	}

}
