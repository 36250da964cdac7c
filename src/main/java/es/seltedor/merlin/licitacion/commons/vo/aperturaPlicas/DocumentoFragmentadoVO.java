/*
 * Describes one document inside an offer envelope: the envelope and content labels, its file name,
 * an upload flag, and the ordered history fragments that make up the document. Everything is set
 * and read through plain accessors.
 */
package es.seltedor.merlin.licitacion.commons.vo.aperturaPlicas;

import es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragments.HistoryTenderFragments;
import java.io.Serializable;
import java.util.Vector;

/**
 * Documento de un sobre de una oferta con sus fragmentos.
 */
public class DocumentoFragmentadoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sobre;
    private String cont;
    private String nomDoc;
    /**
     * A Boolean object rather than a primitive, so null is a possible third state when the flag
     * was never set.
     */
    private Boolean estaDocSubido;
    /**
     * Vector keeps insertion order. The reference is stored and returned as is, so the caller and
     * this object share one list.
     */
    private Vector<HistoryTenderFragments> fragmentos;

    public String getSobre() {
        return sobre;
    }

    public void setSobre(String sobre) {
        this.sobre = sobre;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public void setNomDoc(String nomDoc) {
        this.nomDoc = nomDoc;
    }

    public void setEstaDocSubido(Boolean estaDocSubido) {
        this.estaDocSubido = estaDocSubido;
    }

    public Vector<HistoryTenderFragments> getFragmentos() {
        return fragmentos;
    }

    public void setFragmentos(Vector<HistoryTenderFragments> fragmentos) {
        this.fragmentos = fragmentos;
    }
}
