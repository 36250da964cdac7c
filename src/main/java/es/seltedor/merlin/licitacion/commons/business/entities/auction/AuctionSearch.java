/*
 * Plain mutable holder for auction search values, mirroring the Auction entity's properties except
 * plazo. Its getters and setters read and assign the fields directly, with no handler or
 * persistence contract involved. A field that was never set stays null.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auction;

import java.util.Date;

public class AuctionSearch {
	private static final long serialVersionUID = 1L;
	
     /**
      * Fields share names and types with Auction, so values can be copied property by property.
      * Plazo has no counterpart here.
      */
     private Long auctionId;
     private Long versionNumber;
     private Date creationDate;
     private String baja;
     private Integer idExpediente;
     private Integer formaCierre;
     private String descripcion;
     private Date fechaInicio;
     private Date fechaInicioAmpliada;
     private Date fechaFin;
     private Date fechaFinAmpliada;
     private String mostrarPujas;
     
     private Integer ordenSubasta;
     
	 public Long getAuctionId() {
		return auctionId;
	}
	public void setAuctionId(Long auctionId) {
		this.auctionId = auctionId;
	}
	public Long getVersionNumber() {
		return versionNumber;
	}
	public void setVersionNumber(Long versionNumber) {
		this.versionNumber = versionNumber;
	}
	/**
	 * The Date getters return the stored reference itself, so a caller that mutates the returned
	 * Date changes this object's value too.
	 */
	public Date getCreationDate() {
		return creationDate;
	}
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}
	public String getBaja() {
		return baja;
	}
	public void setBaja(String baja) {
		this.baja = baja;
	}
	public Integer getIdExpediente() {
		return idExpediente;
	}
	public void setIdExpediente(Integer idExpediente) {
		this.idExpediente = idExpediente;
	}
	public Integer getFormaCierre() {
		return formaCierre;
	}
	public void setFormaCierre(Integer formaCierre) {
		this.formaCierre = formaCierre;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public Date getFechaInicio() {
		return fechaInicio;
	}
	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}
	public Date getFechaInicioAmpliada() {
		return fechaInicioAmpliada;
	}
	public void setFechaInicioAmpliada(Date fechaInicioAmpliada) {
		this.fechaInicioAmpliada = fechaInicioAmpliada;
	}
	public Date getFechaFin() {
		return fechaFin;
	}
	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}
	public Date getFechaFinAmpliada() {
		return fechaFinAmpliada;
	}
	public void setFechaFinAmpliada(Date fechaFinAmpliada) {
		this.fechaFinAmpliada = fechaFinAmpliada;
	}
	public String getMostrarPujas() {
		return mostrarPujas;
	}
	public void setMostrarPujas(String mostrarPujas) {
		this.mostrarPujas = mostrarPujas;
	}
	
	public Integer getOrdenSubasta() {
		return ordenSubasta;
	}
	public void setOrdenSubasta(Integer ordenSubasta) {
		this.ordenSubasta = ordenSubasta;
	}
	
	/**
	 * Builds the string from the fields directly and uses the same "Auction [" prefix as the
	 * entity. Log lines from the two classes therefore look alike and differ only in that plazo is
	 * absent here.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Auction [auctionId=");
		builder.append(auctionId);
		builder.append(", versionNumber=");
		builder.append(versionNumber);
		builder.append(", creationDate=");
		builder.append(creationDate);
		builder.append(", baja=");
		builder.append(baja);
		builder.append(", idExpediente=");
		builder.append(idExpediente);
		
		builder.append(", formaCierre=");
		builder.append(formaCierre);
		builder.append(", descripcion=");
		builder.append(descripcion);
		builder.append(", fechaInicio=");
		builder.append(fechaInicio);
		builder.append(", fechaInicioAmpliada=");
		builder.append(fechaInicioAmpliada);
		builder.append(", fechaFin=");
		builder.append(fechaFin);
		builder.append(", fechaFinAmpliada=");
		builder.append(fechaFinAmpliada);
		builder.append(", mostrarPujas=");
		builder.append(mostrarPujas);
		
		builder.append(", ordenSubasta=");
		builder.append(ordenSubasta);
		
		builder.append("]");
		return builder.toString();
	}
     
}
