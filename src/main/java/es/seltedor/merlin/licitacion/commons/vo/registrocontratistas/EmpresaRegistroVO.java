/*
 * Holds one company's registry data as a serializable value object: identification strings, a
 * certificate, a document byte array and several Vector lists of classification and representative
 * items. Scalar fields are replaced through plain setters. The list fields grow one item at a time
 * through the set... methods, which create their Vector on first use. Getters hand out the stored
 * Vector and array themselves, so changes made through them are seen by this object.
 */
package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.io.Serializable;
import java.util.Vector;

public class EmpresaRegistroVO implements Serializable{

	private String numRegContratistas;
	private String cifEmpresa;
	private String razonEmpresa;
	private String objetoSocial;
	private String fecVigenciaCertificado;
	/**
	 * The raw Vectors carry no element type. The add methods only put ClasificacionRegistroVO or
	 * ApoderadoRegistroVO items in, but a constructor stores whatever Vector it is given.
	 */
	private Vector clasificaciones;
	private Vector apoderados;
	private Vector autorizados;
	private String certificado;
	private String tipoDocumento;
	private Vector  clasificacionesMADRID;
	private Vector  clasificacionesCAPV;
	private byte[] docRegistro;
	private String noticeEmail;
	private String tipoPersona;
	private String descPersona;


	public EmpresaRegistroVO(){
	}
	/**
	 * Assigns the apoderados argument to both apoderados and autorizados, so both fields refer to
	 * one Vector and an item added through setApoderado or setAutorizado shows up in both getters.
	 * tipoDocumento, noticeEmail, tipoPersona, descPersona, docRegistro and the two regional lists
	 * stay null.
	 */
	public EmpresaRegistroVO(String numRegContratistas,String cifEmpresa, String razonEmpresa, String objetoSocial, Vector clasificaciones, Vector apoderados, String fecVigenciaCertificado,String certificado){
		
		this.numRegContratistas=numRegContratistas;
		this.cifEmpresa = cifEmpresa;
		this.razonEmpresa = razonEmpresa;
		this.objetoSocial = objetoSocial;
		this.fecVigenciaCertificado = fecVigenciaCertificado;
		this.clasificaciones = clasificaciones;
		this.apoderados = apoderados;
		this.autorizados = apoderados;
		this.certificado = certificado;
	}
	/**
	 * Same as the constructor above, but autorizados gets its own argument; passing the same
	 * Vector for both makes the two fields share it again.
	 */
	public EmpresaRegistroVO(String numRegContratistas,String cifEmpresa, String razonEmpresa, String objetoSocial, Vector clasificaciones, Vector apoderados, Vector autorizados, String fecVigenciaCertificado,String certificado){
		
		this.numRegContratistas=numRegContratistas;
		this.cifEmpresa = cifEmpresa;
		this.razonEmpresa = razonEmpresa;
		this.objetoSocial = objetoSocial;
		this.fecVigenciaCertificado = fecVigenciaCertificado;
		this.clasificaciones = clasificaciones;
		this.apoderados = apoderados;
		this.autorizados = autorizados;
		this.certificado = certificado;
	}
	
	/**
	 * Reads numRegContratistas; the accessor pair is named NumReg rather than after the field.
	 */
	public String getNumReg(){
		return this.numRegContratistas;
	}
	
	public String getCifEmpresa(){
		return this.cifEmpresa;
	}
	
	public String getRazonEmpresa(){
		return this.razonEmpresa;
	}
	
	public String getObjetoSocial(){
		return this.objetoSocial;
	}
	
	public String getFecVigenciaCertificado(){
		return this.fecVigenciaCertificado;
	}
	
	public String getCertificado(){
		return this.certificado;
	}
	
	public String getTipoDocumento(){
		return this.tipoDocumento;
	}
	
	/**
	 * Returns null until a constructor supplies a Vector or setClasificacion adds the first item,
	 * so callers must check before iterating.
	 */
	public Vector getClasificaciones(){
		return this.clasificaciones;
	}
	
	public Vector getApoderados(){
		return this.apoderados;
	}
	
	public Vector getListAutorizados(){
		return this.autorizados;
	}
	
	public Vector getClasificacionesMADRID(){
		return this.clasificacionesMADRID;
	}
	
	public Vector getClasificacionesCAPV(){
		return this.clasificacionesCAPV;
	}
	
	
	public void setNumReg(String numRegContratistas){
		this.numRegContratistas = numRegContratistas;
	}

	public void setCifEmpresa(String cifEmpresa){
		this.cifEmpresa = cifEmpresa;
	}
	
	public void setRazonEmpresa(String razonEmpresa){
		this.razonEmpresa = razonEmpresa;
	}
	
	public void setObjetoSocial(String objetoSocial){
		this.objetoSocial = objetoSocial;
	}
	
	public void setFecVigenciaCertificado(String fecVigenciaCertificado){
		this.fecVigenciaCertificado = fecVigenciaCertificado;
	}
	
	public void setCertificado(String certificado){
		this.certificado = certificado;
	}
	
	public void setTipoDocumento(String tipo){
		this.tipoDocumento = tipo;
	}
	
	
	/**
	 * Appends rather than replaces: each call adds pItem, creating an empty Vector first when the
	 * field is null, so two calls leave two items and a null pItem is stored as an element.
	 */
	public void setClasificacion(ClasificacionRegistroVO pItem){
		if (this.clasificaciones==null){
			this.clasificaciones = new Vector();
		}
		this.clasificaciones.add(pItem);
	}
	
	public void setApoderado(ApoderadoRegistroVO pItem){
		if (this.apoderados==null){
			this.apoderados = new Vector();
		}
		this.apoderados.add(pItem);
	}
	
	/**
	 * After the eight-argument constructor this Vector is the same one apoderados holds, so the
	 * item lands in that shared list.
	 */
	public void setAutorizado(ApoderadoRegistroVO pItem){
		if (this.autorizados==null){
			this.autorizados = new Vector();
		}
		this.autorizados.add(pItem);
	}
	
	public void setClasificacionesMADRID(ClasificacionRegistroVO pItem){
		if (this.clasificacionesMADRID==null){
			this.clasificacionesMADRID = new Vector();
		}
		this.clasificacionesMADRID.add(pItem);
	}
	
	
	public void setClasificacionesCAPV(ClasificacionRegistroVO pItem){
		if (this.clasificacionesCAPV==null){
			this.clasificacionesCAPV = new Vector();
		}
		this.clasificacionesCAPV.add(pItem);
	}

	public String getDescPersona() {
	    return descPersona;
	}
	public void setDescPersona(String descPersona) {
	    this.descPersona = descPersona;
	}
	public String getTipoPersona() {
	    return tipoPersona;
	}
	public void setTipoPersona(String tipoPersona) {
	    this.tipoPersona = tipoPersona;
	}
	/**
	 * Returns the stored array itself, so writes into it change this object's content.
	 */
	public byte[] getDocRegistro() {
	    return docRegistro;
	}
	public void setDocRegistro(byte[] docRegistro) {
	    this.docRegistro = docRegistro;
	}
	public String getNoticeEmail() {
		return noticeEmail;
	}
	public void setNoticeEmail(String noticeEmail) {
		this.noticeEmail = noticeEmail;
	}

}
