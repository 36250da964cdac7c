/*
 * Serializable bean for one tender: its economic operator, file number, location, submission date
 * and offer status. Setting the status also copies that status's ES and GL descriptions into two
 * fields that have no setters, so setEstadoOferta is the only way those descriptions change.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

public class Tender implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private Long idTender;
	private EconomicOperator operadorEconomico;
	private String numExpedienteLicitacion;
	private String localizacion;
	private CallStatus estadoOferta;
	private String descripcionEstadoOfertaES;
	private String descripcionEstadoOfertaGL;
	
	private Date fechaPresentacion;
	
	public Long getIdTender()
	{
		return idTender;
	}
	
	public void setIdTender(Long idTender)
	{
		this.idTender = idTender;
	}
	
	public EconomicOperator getOperadorEconomico()
	{
		return operadorEconomico;
	}
	
	public void setOperadorEconomico(EconomicOperator operadorEconomico)
	{
		this.operadorEconomico = operadorEconomico;
	}
	
	public String getNumExpedienteLicitacion()
	{
		return numExpedienteLicitacion;
	}
	
	public void setNumExpedienteLicitacion(String numExpedienteLicitacion)
	{
		this.numExpedienteLicitacion = numExpedienteLicitacion;
	}
	
	public String getLocalizacion()
	{
		return localizacion;
	}
	
	public void setLocalizacion(String localizacion)
	{
		this.localizacion = localizacion;
	}
	
	public CallStatus getEstadoOferta()
	{
		return estadoOferta;
	}
	
	/**
	 * Before the first call both descriptions are null; after a call with null they become empty
	 * strings, so readers can see either one when there is no status.
	 */
	public void setEstadoOferta(CallStatus estadoOferta)
	{
		this.estadoOferta = estadoOferta;
		// Copia las descripciones del estado; vacias si no hay estado
		if (estadoOferta != null) {
			this.descripcionEstadoOfertaES = estadoOferta.getDescripcionES();
			this.descripcionEstadoOfertaGL = estadoOferta.getDescripcionGL();
		} else {
			this.descripcionEstadoOfertaES = "";
			this.descripcionEstadoOfertaGL = "";
		}
	}
	
	/**
	 * Both description getters return the strings copied at the last setEstadoOferta call, so any
	 * later change to the CallStatus object does not show up here until the setter runs again.
	 */
	public String getDescripcionEstadoOfertaES()
	{
		return descripcionEstadoOfertaES;
	}
	
	public String getDescripcionEstadoOfertaGL()
	{
		return descripcionEstadoOfertaGL;
	}

	public Date getFechaPresentacion() {
		return fechaPresentacion;
	}

	public void setFechaPresentacion(Date fechaPresentacion) {
		this.fechaPresentacion = fechaPresentacion;
	}
	
}
