/*
 * Carries one element of a scoring formula: an item code, a criterion, the expediente, company,
 * lot and variant it belongs to, several link ids, a puntuacion and a resultado. It is a mutable
 * bean whose setters store values as given without checks. Every boxed and String field stays null
 * until set, while incluyeIVA starts false. toString gives a readable summary, and clone gives a
 * copy that callers can change without touching the source.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import java.io.Serializable;

public class ElementoFormulaVO implements Serializable, Cloneable{
    
    /**
     * A fixed stream id keeps older serialized instances readable after fields are added or
     * removed, because default serialization then skips unknown fields and leaves missing ones at
     * their defaults.
     */
    private static final long serialVersionUID = 1L;
    private String itemCode;
    private Double puntuacion;
    private Long idCriterio;
    private Integer idExpediente;
    private String cifEmp;
    private String codigoLote;
    private Integer idVariante;
    private String nombreCriterio;
    private Long oid; 
    private Long idCriteriaBid;
    private Long idTenderLotsCriteria;
    private Long idFormulaItemCriteria;
    /**
     * Primitive, so it reads false until set and can never be null, unlike every other field here.
     */
    private boolean incluyeIVA;    
    /**
     * Kept apart from puntuacion; nothing in this class derives one from the other, so callers set
     * each one themselves.
     */
    private Double resultado;
    
    public Integer getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public String getCifEmp() {
        return cifEmp;
    }

    public void setCifEmp(String cifEmp) {
        this.cifEmp = cifEmp;
    }

    public String getCodigoLote() {
        return codigoLote;
    }

    public void setCodigoLote(String codigoLote) {
        this.codigoLote = codigoLote;
    }

    public Double getPuntuacion() {
        return puntuacion;
    }

    public void setPuntuacion(Double puntuacion) {
        this.puntuacion = puntuacion;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ElementoFormulaVO [itemCode=");
        builder.append(itemCode);
        builder.append(", puntuacion=");
        builder.append(puntuacion);
        builder.append(", idCriterio=");
        builder.append(idCriterio);
        builder.append(", idExpediente=");
        builder.append(idExpediente);
        builder.append(", cifEmp=");
        builder.append(cifEmp);
        builder.append(", codigoLote=");
        builder.append(codigoLote);
        builder.append(", idVariante=");
        builder.append(idVariante);
        builder.append(", nombreCriterio=");
        builder.append(nombreCriterio);
        builder.append("]");
        return builder.toString();
    }
    
    /**
     * Object.clone copies field by field; every field is a String, a boxed number or a boolean,
     * none of which can change in place, so the copy acts as fully independent. The class
     * implements Cloneable, so the declared CloneNotSupportedException does not arise here.
     */
    public ElementoFormulaVO clone() throws CloneNotSupportedException{
    	return (ElementoFormulaVO)super.clone();
    }

    public Integer getIdVariante() {
        return idVariante;
    }

    public void setIdVariante(Integer idVariante) {
        this.idVariante = idVariante;
    }

    public String getNombreCriterio() {
        return nombreCriterio;
    }

    public void setNombreCriterio(String nombreCriterio) {
        this.nombreCriterio = nombreCriterio;
    }

    public Long getIdCriterio() {
        return idCriterio;
    }

    public void setIdCriterio(Long idCriterio) {
        this.idCriterio = idCriterio;
    }

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}

	public Long getIdCriteriaBid() {
		return idCriteriaBid;
	}

	public void setIdCriteriaBid(Long idCriteriaBid) {
		this.idCriteriaBid = idCriteriaBid;
	}

	public Long getIdTenderLotsCriteria() {
		return idTenderLotsCriteria;
	}

	public void setIdTenderLotsCriteria(Long idTenderLotsCriteria) {
		this.idTenderLotsCriteria = idTenderLotsCriteria;
	}

	public Long getIdFormulaItemCriteria() {
		return idFormulaItemCriteria;
	}

	public void setIdFormulaItemCriteria(Long idFormulaItemCriteria) {
		this.idFormulaItemCriteria = idFormulaItemCriteria;
	}

	public boolean getIncluyeIVA() {
		return incluyeIVA;
	}

	public void setIncluyeIVA(boolean incluyeIVA) {
		this.incluyeIVA = incluyeIVA;
	}

	public Double getResultado() {
		return resultado;
	}

	public void setResultado(Double resultado) {
		this.resultado = resultado;
	}


}
