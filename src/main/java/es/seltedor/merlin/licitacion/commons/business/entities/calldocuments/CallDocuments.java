package es.seltedor.merlin.licitacion.commons.business.entities.calldocuments;

import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;

import java.io.Serializable;

/**
 * Bean for a document attached to an expediente. All wrapper fields are null until set, and no
 * setter derives one field from another.
 */
public class CallDocuments implements Serializable {

    /**
     * <b>documento</b>
     */
    private byte[] documento;
    /**
     * <b>nomDoc</b>
     */
    private String nomDoc;
    /**
     * <b>indModelo</b>
     */
    private String indModelo;
    /**
     * <b>aptdoPliego</b>
     */
    private String aptdoPliego;
    /**
     * <b>sobre</b>
     */
    private String sobre;
    /**
     * <b>cont</b>
     */
    private Integer cont;
    /**
     * <b>idExpediente</b>
     */
    private Integer idExpediente;
    /**
     * <b>tipoOferta</b>
     */
    private Integer tipoOferta;
    /**
     * <b>tipoDocumento</b>
     */
    private String tipoDocumento;
    /**
     * Has no default value and stays null until setVersionNumber is called.
     */
    private Integer versionNumber;
    /**
     * Despite its name, this holds the RegisterDocument object itself, not an identifier.
     */
    private RegisterDocument oidDocument;
    /**
     * Kept apart from oidDocument. Setting one never updates the other, so callers must keep them
     * consistent if both are used.
     */
    private Long idRegisterDocument;

    public Long getIdRegisterDocument() {
        return idRegisterDocument;
    }

    public void setIdRegisterDocument(Long idRegisterDocument) {
        this.idRegisterDocument = idRegisterDocument;
    }

    public RegisterDocument getOidDocument() {
        return oidDocument;
    }

    public void setOidDocument(RegisterDocument oidDocument) {
        this.oidDocument = oidDocument;
    }

    public Integer getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * Gets the value of the aptdoPliego property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getAptdoPliego() {
        return aptdoPliego;
    }

    /**
     * Sets the value of the aptdoPliego property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setAptdoPliego(String value) {
        this.aptdoPliego = value;
    }

    /**
     * Gets the value of the cont property.
     *
     * @return
     * possible object is
     * {@link Integer }
     *
     */
    public Integer getCont() {
        // May return null. Unboxing it straight into an int throws a NullPointerException when
        // cont was never set.
        return cont;
    }

    /**
     * Sets the value of the cont property.
     *
     * @param value
     * allowed object is
     * {@link Integer }
     *
     */
    public void setCont(Integer value) {
        this.cont = value;
    }

    /**
     * Gets the value of the documento property.
     *
     * @return
     * possible object is
     * byte[]
     */
    public byte[] getDocumento() {
        // Returns the stored array itself, not a copy, so changes made by the caller alter this
        // entity's content.
        return documento;
    }

    /**
     * Sets the value of the documento property.
     *
     * @param value
     * allowed object is
     * byte[]
     */
    public void setDocumento(byte[] value) {
        // The cast changes nothing. The caller's array is kept by reference, so later writes to it
        // show up here.
        this.documento = ((byte[]) value);
    }

    /**
     * Gets the value of the idExpediente property.
     *
     * @return
     * possible object is
     * {@link Integer }
     *
     */
    public Integer getIdExpediente() {
        // May return null. The same unboxing caution as for cont applies.
        return idExpediente;
    }

    /**
     * Sets the value of the idExpediente property.
     *
     * @param value
     * allowed object is
     * {@link Integer }
     *
     */
    public void setIdExpediente(Integer value) {
        this.idExpediente = value;
    }

    /**
     * Gets the value of the indModelo property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getIndModelo() {
        return indModelo;
    }

    /**
     * Sets the value of the indModelo property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setIndModelo(String value) {
        this.indModelo = value;
    }

    /**
     * Gets the value of the nomDoc property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getNomDoc() {
        return nomDoc;
    }

    /**
     * Sets the value of the nomDoc property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setNomDoc(String value) {
        this.nomDoc = value;
    }

    /**
     * Gets the value of the sobre property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getSobre() {
        return sobre;
    }

    /**
     * Sets the value of the sobre property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setSobre(String value) {
        this.sobre = value;
    }

    /**
     * Gets the value of the tipoOferta property.
     *
     * @return
     * possible object is
     * {@link Integer }
     *
     */
    public Integer getTipoOferta() {
        // May return null. The same unboxing caution as for cont applies.
        return tipoOferta;
    }

    /**
     * Sets the value of the tipoOferta property.
     *
     * @param value
     * allowed object is
     * {@link Integer }
     *
     */
    public void setTipoOferta(Integer value) {
        this.tipoOferta = value;
    }

    /**
     * Gets the value of the tipoDocumento property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getTipoDocumento() {
        return tipoDocumento;
    }

    /**
     * Sets the value of the tipoDocumento property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }
}
