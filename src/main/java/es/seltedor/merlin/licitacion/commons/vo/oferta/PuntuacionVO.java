/*
 * Records one score given to a company for one criterion in a lot and variant of an expediente,
 * with its id, version and creation date, the formula text, the formula items and a map of values
 * fed to them. compareTo orders instances by razonSocial, then by creationDate, so a sorted list
 * groups each company's scores in time order. clone gives a shallow copy that still shares the
 * formula item list, the value map and the creation Date with the source.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.FormulaItemCriteria;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;

public class PuntuacionVO implements Serializable,Comparable, Cloneable{
    
    private static final long serialVersionUID = 1L;
    private Long idPuntuacion;
	private Long versionNumber;
	private Date creationDate;
    private Integer idExpediente;
    private String cifEmp;
    private String razonSocial;
    private String codigoLote;
    private Integer idVariante;
    private Double puntuacion;
    private String nombreCriterio;
    private Long idCriterio;
    private List<FormulaItemCriteria> elementosFormula;
    /**
     * Maps a formula element key to its numeric value; the map is stored and returned by
     * reference, so edits by any holder show through this object and its clones.
     */
    private HashMap<String,Double> valoresElementosFormula;    
    private String formulaCriterio;
    /**
     * Integer rather than boolean; this class gives its values no meaning, and it is null until
     * set.
     */
    private Integer cambioEnValorAutomatico;
    private Boolean esPuntuacionEnSubasta;//Nos indica si la puntuación que se exporta (Baja Temeraria) se ha cogido de la subasta
    
    
    public Long getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(Long versionNumber) {
		this.versionNumber = versionNumber;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	@Override
	public int compareTo(Object objeto) {
		try {
			PuntuacionVO puntuacion=(PuntuacionVO)objeto;
			int comparacion = ObjectUtils.compare(getRazonSocial(), puntuacion.getRazonSocial());
			// A tie on razonSocial, including both null, lets creationDate decide.
			if(comparacion==0){
				return ObjectUtils.compare(getCreationDate(), puntuacion.getCreationDate());	
			}
			return comparacion;	
		} catch (Exception e) {
			return 0;
		}
		
	}

	public Long getIdPuntuacion() {
		return idPuntuacion;
	}

	public void setIdPuntuacion(Long idPuntuacion) {
		this.idPuntuacion = idPuntuacion;
	}

	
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

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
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
        builder.append("PuntuacionVO [idPuntuacion=");
        builder.append(idPuntuacion);
        builder.append(", versionNumber=");
        builder.append(versionNumber);
        builder.append(", creationDate=");
        builder.append(creationDate);
        builder.append(", idExpediente=");
        builder.append(idExpediente);
        builder.append(", cifEmp=");
        builder.append(cifEmp);
        builder.append(", razonSocial=");
        builder.append(razonSocial);
        builder.append(", codigoLote=");
        builder.append(codigoLote);
        builder.append(", idVariante=");
        builder.append(idVariante);
        builder.append(", puntuacion=");
        builder.append(puntuacion);
        builder.append(", nombreCriterio=");
        builder.append(nombreCriterio);
        builder.append(", idCriterio=");
        builder.append(idCriterio);
        builder.append(", elementosFormula=");
        builder.append(valoresElementosFormula);
        builder.append("]");
        return builder.toString();
    }
    
    public List<FormulaItemCriteria> getElementosFormula() {
		return elementosFormula;
	}

	public void setElementosFormula(List<FormulaItemCriteria> elementosFormula) {
		this.elementosFormula = elementosFormula;
	}
	
	public HashMap<String,Double> getValoresElementosFormula() {
		return valoresElementosFormula;
	}

	public void setValoresElementosFormula(HashMap<String,Double> valoresElementosFormula) {
		this.valoresElementosFormula = valoresElementosFormula;
	}

	/**
	 * Object.clone copies each field by reference, so the clone shares the same elementosFormula
	 * list, valoresElementosFormula map and creationDate object. Changing those in place on one
	 * copy affects the other, while assigning a new value through a setter does not.
	 */
	public PuntuacionVO clone() throws CloneNotSupportedException{
    	return (PuntuacionVO)super.clone();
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

	public String getFormulaCriterio() {
		return formulaCriterio;
	}

	public void setFormulaCriterio(String formulaCriterio) {
		this.formulaCriterio = formulaCriterio;
	}

	public void setCambioEnValorAutomatico(Integer cambioEnValorAutomatico){
		this.cambioEnValorAutomatico = cambioEnValorAutomatico;
		
	}
	
	public Integer getCambioEnValorAutomatico(){
		return this.cambioEnValorAutomatico;
	}

	public Boolean getEsPuntuacionEnSubasta() {
		return esPuntuacionEnSubasta;
	}

	public void setEsPuntuacionEnSubasta(Boolean esPuntuacionEnSubasta) {
		this.esPuntuacionEnSubasta = esPuntuacionEnSubasta;
	}

}
