/*
 * Carries one attachment as a serializable bean: several numeric identifiers, a company code, a
 * file name, the document bytes with signature, timestamp and OCSP data, plus an envelope label, a
 * count, a notification type, an XML string and a hash. Only setNomFich adds any logic. Every
 * other accessor stores or returns its field unchanged, and setting one field never touches
 * another.
 */
package es.seltedor.merlin.licitacion.commons.vo.aperturaPlicas;

import java.io.Serializable;

public class AdjuntosVO implements Serializable{

    /**
     * idExpediente, docCount and tipoNotificacion are primitives, so they read as 0 until set. The
     * Long ids and every String and array field read as null instead.
     */
    private int idExpediente;
    private String cifEmp;
    private Long idAdjunto;
    private Long idComunicacion;
    private String nomFich;
    /**
     * The byte-array setters keep the caller's array, and the getters hand back that same array.
     * Changing its contents later, on either side, changes what this object holds and what gets
     * serialized.
     */
    private byte[] documento;
    private String firma;
    private byte[] timestamp;
    private byte[] ocsp;
    private Long idRepudio;
    private String sobre;
    private int docCount;
    private int tipoNotificacion;
    private String xmlDocument;
    private String hashDocumento;

    public void setIdExpediente(int id) {
        idExpediente = id;
    }

    public int getIdExpediente() {
        return idExpediente;
    }


    public void setCifEmp (String cif){
        cifEmp=cif;
    }

    public String getCifEmp(){
        return cifEmp;
    }

    /**
     * A null name is stored as an empty string, so once this setter has run getNomFich never
     * returns null. Before any call, nomFich is still null like the other unset fields.
     */
    public void setNomFich (String nom){
        if (nom == null)
            nomFich="";
        else
            nomFich=nom;
    }

    public String getNomFich(){
        return nomFich;
    }

    public Long getIdAdjunto() {
        return idAdjunto;
    }

    public void setIdAdjunto(Long idAdjunto) {
        this.idAdjunto = idAdjunto;
    }

    public Long getIdComunicacion() {
        return idComunicacion;
    }

    public void setIdComunicacion(Long idComunicacion) {
        this.idComunicacion = idComunicacion;
    }

    public byte[] getDocumento() {
        return documento;
    }

    public void setDocumento(byte[] documento) {
        this.documento = documento;
    }

    public String getFirma() {
        return firma;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }

    public byte[] getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(byte[] timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getOcsp() {
        return ocsp;
    }

    public void setOcsp(byte[] ocsp) {
        this.ocsp = ocsp;
    }

    public Long getIdRepudio() {
        return idRepudio;
    }

    public void setIdRepudio(Long idRepudio) {
        this.idRepudio = idRepudio;
    }

    public String getXmlDocument() {
        return xmlDocument;
    }

    public void setXmlDocument(String xmlDocument) {
        this.xmlDocument = xmlDocument;
    }

    public String getSobre() {
        return sobre;
    }

    public void setSobre(String sobre) {
        this.sobre = sobre;
    }

    public int getDocCount() {
        return docCount;
    }

    public void setDocCount(int docCount) {
        this.docCount = docCount;
    }

    public int getTipoNotificacion() {
        return tipoNotificacion;
    }

    public void setTipoNotificacion(int tipoNotificacion) {
        this.tipoNotificacion = tipoNotificacion;
    }

    public String getHashDocumento() {
        return hashDocumento;
    }

    public void setHashDocumento(String hashDocumento) {
        this.hashDocumento = hashDocumento;
    }
    
   
}
