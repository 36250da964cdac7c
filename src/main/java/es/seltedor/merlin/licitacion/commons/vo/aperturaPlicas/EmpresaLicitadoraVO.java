/*
 * Groups one bidding company of an expediente, identified by its tax id and company name, with the
 * fragmented documents of its offer. It is filled through setters, and its tax id and document
 * list can be read back.
 */
package es.seltedor.merlin.licitacion.commons.vo.aperturaPlicas;

import java.io.Serializable;
import java.util.Vector;

/**
 * Empresa licitadora de un expediente con los documentos de su oferta.
 */
public class EmpresaLicitadoraVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer idExpediente;
    private String cifEmpresa;
    private String razonSocial;
    private String numRegCon;
    /**
     * An Integer, so a version that was never set stays null instead of defaulting to zero.
     */
    private Integer documentVersion;
    /**
     * Each element is a DocumentoFragmentadoVO that holds its own fragment Vector, giving a
     * nesting of company, then document, then fragment.
     */
    private Vector<DocumentoFragmentadoVO> documentos;

    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public String getCifEmpresa() {
        return cifEmpresa;
    }

    public void setCifEmpresa(String cifEmpresa) {
        this.cifEmpresa = cifEmpresa;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public void setNumRegCon(String numRegCon) {
        this.numRegCon = numRegCon;
    }

    public void setDocumentVersion(Integer documentVersion) {
        this.documentVersion = documentVersion;
    }

    public Vector<DocumentoFragmentadoVO> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(Vector<DocumentoFragmentadoVO> documentos) {
        this.documentos = documentos;
    }
}
