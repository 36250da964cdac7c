/*
 * Carries the data of one authorization: the procedure and file it belongs to, the bidder, the
 * authorized entity, and where and in which language to send the notice. It is a plain
 * serializable holder: each setter stores its argument as given and each getter returns it, with
 * no checks.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import java.io.Serializable;

public class AutorizacionVO implements Serializable {

    private String codProc;     // Código del procedimiento
    private String numExp;      // Número de expediente de licitación
    private String cifEmp;      // CIF/NIE del licitador
    private String nifCifAutorizado;    // NIF/CIF/NIE de la entidad autorizada
    private String email;       // E-mail de aviso
    /**
     * Primitive, so an instance whose setter was never called reports 0 rather than null.
     */
    private int idExpediente;
    private String idiomaAviso;

    public void setCodProc(final String cod) {
        this.codProc = cod;
    }

    public String getCodProc() {
        return codProc;
    }

    public void setNumExp(final String num) {
        this.numExp = num;
    }

    public String getNumExp() {
        return numExp;
    }

    public void setIdExpediente(final int id) {
        idExpediente = id;
    }

    public int getIdExpediente() {
        return idExpediente;
    }

    /**
    * Licitador.
    * @param cif
    */
    public void setCifEmp(final String cif) {
        this.cifEmp = cif;
    }

    public String getCifEmp() {
        return cifEmp;
    }

    public void setNifCifAutorizado(final String nif) {
        this.nifCifAutorizado = nif;
    }

    public String getNifCifAutorizado() {
        return nifCifAutorizado;
    }

    public void setEmail(final String mail) {
        this.email = mail;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stores the value unchanged; nothing here checks it against a set of allowed languages.
     */
    public void setIdiomaAviso(final String idioma) {
        this.idiomaAviso = idioma;
    }

    public String getIdiomaAviso() {
        return idiomaAviso;
    }

}
