/*
 * Holds one envelope row of a file: the file id, the envelope code, two text labels and a
 * collection of documents, as a serializable bean that the Hibernate DAO saves, loads, updates and
 * deletes. The DAO looks a row up by idExpediente and sobre together, so that pair is what
 * identifies an envelope.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes;

import es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.CallDocuments;

import java.io.Serializable;
import java.util.Collection;

public class CallEnvelopes
    implements Serializable
{
    private Integer idExpediente;
    private String sobre;
    private String denominacion;
    private String nombre;
    /**
     * Starts as null, and neither DAO create method fills it, so callers must check for null
     * before iterating.
     */
    private Collection<CallDocuments> documentos;
    
    public CallEnvelopes() {
        this.documentos = null;
    }
    
    public String getDenominacion() {
        return this.denominacion;
    }
    
    public void setDenominacion(final String denominacion) {
        this.denominacion = denominacion;
    }
    
    public Integer getIdExpediente() {
        return this.idExpediente;
    }
    
    public void setIdExpediente(final Integer idExpediente) {
        this.idExpediente = idExpediente;
    }
    
    public String getNombre() {
        return this.nombre;
    }
    
    public void setNombre(final String nombre) {
        this.nombre = nombre;
    }
    
    public String getSobre() {
        return this.sobre;
    }
    
    public void setSobre(final String sobre) {
        this.sobre = sobre;
    }
    
    public Collection<CallDocuments> getDocumentos() {
        return this.documentos;
    }
    
    public void setDocumentos(final Collection<CallDocuments> documentos) {
        this.documentos = documentos;
    }
    
    /**
     * Leaves out documentos, so printing an envelope in a log never walks the document collection.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CallEnvelopes");
        sb.append("{idExpediente=").append(this.idExpediente);
        sb.append(", sobre='").append(this.sobre).append('\'');
        sb.append(", denominacion='").append(this.denominacion).append('\'');
        sb.append(", nombre='").append(this.nombre).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
