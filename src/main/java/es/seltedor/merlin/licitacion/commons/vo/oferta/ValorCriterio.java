/*
 * Pairs a criterion value, kept as a String, with the lot, variant and criterion it belongs to;
 * unlike the other value objects beside it, it does not implement Serializable.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

public class ValorCriterio {
    
    /**
     * These fields have package access, so classes in this package can read and write them without
     * the accessors.
     */
    String codLote;
    String valor;
    Integer idVariante;
    Long idCriterio;

    public String getCodLote() {
        return codLote;
    }

    public void setCodLote(String codLote) {
        this.codLote = codLote;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public Integer getIdVariante() {
        return idVariante;
    }

    public void setIdVariante(Integer idVariante) {
        this.idVariante = idVariante;
    }

    public Long getIdCriterio() {
        return idCriterio;
    }

    public void setIdCriterio(Long idCriterio) {
        this.idCriterio = idCriterio;
    }
    
}
