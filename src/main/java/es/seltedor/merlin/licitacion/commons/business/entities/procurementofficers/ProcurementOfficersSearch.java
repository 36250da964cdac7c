/*
 * Holds three search filters for procurement officers: an expediente id, an officer type and an
 * officer code. Each has a plain getter and setter, and toString renders all three as one line of
 * text.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.procurementofficers;

public class ProcurementOfficersSearch {

    /**
     * All three filters are boxed types with no defaults or checks here, so an unset filter stays
     * null.
     */
    private Integer idExpediente;
    private Integer tipoOficial;
    private String codigoOficial;

    /**
     * @return the idExpediente
     */
    public Integer getIdExpediente() {
        return idExpediente;
    }

    /**
     * @param idExpediente
     *            the idExpediente to set
     */
    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    /**
     * @return the tipoOficial
     */
    public Integer getTipoOficial() {
        return tipoOficial;
    }

    /**
     * @param tipoOficial
     *            the tipoOficial to set
     */
    public void setTipoOficial(Integer tipoOficial) {
        this.tipoOficial = tipoOficial;
    }

    /**
     * @return the codigoOficial
     */
    public String getCodigoOficial() {
        return codigoOficial;
    }

    /**
     * @param codigoOficial
     *            the codigoOficial to set
     */
    public void setCodigoOficial(String codigoOficial) {
        // The code is stored exactly as given, with no trimming or case change.
        this.codigoOficial = codigoOficial;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Unset fields print as "null"; with only tipoOficial set to 2 the result is
        // "ProcurementOfficersSearch [idExpediente=null, tipoOficial=2, codigoOficial=null]".
        StringBuilder builder = new StringBuilder();
        builder.append("ProcurementOfficersSearch [idExpediente=");
        builder.append(idExpediente);
        builder.append(", tipoOficial=");
        builder.append(tipoOficial);
        builder.append(", codigoOficial=");
        builder.append(codigoOficial);
        builder.append("]");
        return builder.toString();
    }

}
