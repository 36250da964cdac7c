/*
 * Carries the filter for the DAO's findBy and countBy. A null idExpediente, or a null or empty
 * excludeSobres, adds no condition, so an empty search object matches every envelope.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes;

import java.util.List;

public class CallEnvelopesSearch
{
    private Integer idExpediente;
    private List<String> excludeSobres;
    
    public Integer getIdExpediente() {
        return this.idExpediente;
    }
    
    public void setIdExpediente(final Integer idExpediente) {
        this.idExpediente = idExpediente;
    }
    
    public List<String> getExcludeSobres() {
        return this.excludeSobres;
    }
    
    public void setExcludeSobres(final List<String> excludeSobres) {
        this.excludeSobres = excludeSobres;
    }
    
    /**
     * Prints only idExpediente, so the debug logs of a search do not show the excluded codes.
     */
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("CallEnvelopesSearch [idExpediente=");
        builder.append(this.idExpediente);
        builder.append("]");
        return builder.toString();
    }
}
