package es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.gestion;

/**
 * Plain mutable holder of strings. Every field starts null and each setter stores its argument
 * unchecked, so readers must handle null for any value never set. There is no synchronization, so
 * an instance shared between threads needs outside locking.
 */
public class MensajesRegistroTelematico{

    private String numReg = null;
    /**
     * Date and time are kept as separate strings with no parsing here. Any format check belongs to
     * the code that fills or reads them.
     */
    private String fechaReg = null;
    private String horaReg = null;
    private String cifEnvia = null;
    private String nomEnvia = null;
    private String nomExp = null;
    private String procedureID = null;
    private String managingUnitID = null;
    private String cifDestinatario = null;
    private String nomDestinatario = null;
    private String codTipo = null;
    private String nomTipo = null;
    private String nomDepRec = null;
    private String nomOrgRec = null;
    /**
     * Set independently of nomDepRec and nomOrgRec; filling one of a pair never fills the other,
     * so each must be set on its own.
     */
    private String nomDepRecEU = null;
    private String nomOrgRecEU = null;
    /**
	 * @param cifEnvia the cifEnvia to set
	 */
	public void setCifEnvia(String cifEnvia) {
            this.cifEnvia = cifEnvia;
	}
	/**
	 * @return the cifEnvia
	 */
	public String getCifEnvia() {
            return cifEnvia;
	}
	/**
	 * @param nomEnvia the nomEnvia to set
	 */
	public void setNomEnvia(String nomEnvia) {
            this.nomEnvia = nomEnvia;
	}
	/**
	 * @return the nomEnvia
	 */
	public String getNomEnvia() {
            return nomEnvia;
	}
	
    /**
     * @param nomExp the nomExp to set
     */
    public void setNomExp(String nomExp) {
            this.nomExp = nomExp;
    }
    /**
     * @return the nomExp
     */
    public String getNomExp() {
            return nomExp;
    }
    /**
     * @param procedureID the procedureID to set
     */
    public void setProcedureID(String procedureID) {
            this.procedureID = procedureID;
    }
    /**
     * @return the managingUnitID
     */
    public String getManagingUnitID() {
            return managingUnitID;
    }
    /**
     * @param managingUnitID the managingUnitID to set
     */
    public void setManagingUnitID(String managingUnitID) {
            this.managingUnitID = managingUnitID;
    }
    /**
     * @return the procedureID
     */
    public String getProcedureID() {
            return procedureID;
    }
    /**
     * @param cifDestinatario the cifDestinatario to set
     */
    public void setCifDestinatario(String cifDestinatario) {
            this.cifDestinatario = cifDestinatario;
    }
    /**
     * @return the cifDestinatario
     */
    public String getCifDestinatario() {
            return cifDestinatario;
    }
    /**
     * @param nomDestinatario the nomDestinatario to set
     */
    public void setNomDestinatario(String nomDestinatario) {
            this.nomDestinatario = nomDestinatario;
    }
    /**
     * @return the nomDestinatario
     */
    public String getNomDestinatario() {
            return nomDestinatario;
    }
    /**
     * @param fechaReg the fechaReg to set
     */
    public void setFechaReg(String fechaReg) {
            this.fechaReg = fechaReg;
    }
    /**
     * @return the fechaReg
     */
    public String getFechaReg() {
            return fechaReg;
    }
    /**
     * @param horaReg the horaReg to set
     */
    public void setHoraReg(String horaReg) {
            this.horaReg = horaReg;
    }
    /**
     * @return the horaReg
     */
    public String getHoraReg() {
            return horaReg;
    }
    /**
     * @param numReg the numReg to set
     */
    public void setNumReg(String numReg) {
            this.numReg = numReg;
    }
    /**
     * @return the numReg
     */
    public String getNumReg() {
            return numReg;
    }
	public void setCodTipo(String codTipo) {
		this.codTipo = codTipo;
	}
	public String getCodTipo() {
		return codTipo;
	}
	public void setNomTipo(String nomTipo) {
		this.nomTipo = nomTipo;
	}
	public String getNomTipo() {
		return nomTipo;
	}
	public void setNomDepRec(String nomDepRec) {
		this.nomDepRec = nomDepRec;
	}
	public String getNomDepRec() {
		return nomDepRec;
	}
	public void setNomOrgRec(String nomOrgRec) {
		this.nomOrgRec = nomOrgRec;
	}
	public String getNomOrgRec() {
		return nomOrgRec;
	}
	public void setNomDepRecEU(String nomDepRecEU) {
		this.nomDepRecEU = nomDepRecEU;
	}
	public String getNomDepRecEU() {
		return nomDepRecEU;
	}
	public void setNomOrgRecEU(String nomOrgRecEU) {
		this.nomOrgRecEU = nomOrgRecEU;
	}
	public String getNomOrgRecEU() {
		return nomOrgRecEU;
	}

}
