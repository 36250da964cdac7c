/*
 * Holds a snapshot of a tender submission header, built from a live Tenders record and marked as
 * history. The Tenders constructor copies the base fields, stores NOT_OVERRIDE when the source has
 * no override flag, and stamps baja and fechaBaja. It leaves tenderId, tenderVersion and
 * historyType unset, so the caller must fill them. milestoneId and ultimaOferta are overridden to
 * live in fields of this class. getNumRegistroEfectivo and getFechaRegistroEfectiva pick the
 * effective registry number and date: for telematic submissions they choose among four candidates,
 * otherwise they use the basic field alone.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenders;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TenderOverrideEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TendersBase;

import java.io.Serializable;
import java.util.Date;

/**
 * Almace el detalle de envio y eventos de la presentación de ofertas
 */
public class HistoryTenders extends TendersBase implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * HistoryTenderLots declares a tenderId field of the same name, and the lot DAO filters lot
     * copies by it.
     */
    private Long tenderId;
    /**
     * Set to the moment the snapshot is built, not taken from any date on the source Tenders.
     */
    private Date fechaBaja;
    private Long milestoneId;
    private String ultimaOferta;
    /**
     * Not copied from Tenders by the constructor; it stays null until setTenderVersion is called.
     */
    private Long tenderVersion;
    /**
     * Not copied from Tenders by the constructor; it stays null until setHistoryType is called.
     */
    private String historyType;

    public HistoryTenders() {
        super();
    }

    /**
     * A null t fails with NullPointerException at the first getter call.
     */
    public HistoryTenders(Tenders t) {

        super();
        
        this.setIdExpediente(t.getIdExpediente());
        this.setCifEmp(t.getCifEmp());
        this.setNumRegCont(t.getNumRegCont());
        this.setRazonSocial(t.getRazonSocial());
        this.setNifApoderado(t.getNifApoderado());
        this.setNomApoderado(t.getNomApoderado());
        this.setCodCalificacion(t.getCodCalificacion());
        this.setIndTelematica(t.getIndTelematica());
        this.setFecReg(t.getFecReg());
        this.setNumReg(t.getNumReg());
        this.setXmlContractRegistry(t.getXmlContractRegistry());
        this.setReceipt(t.getReceipt());
        this.setReceiptSignature(t.getReceiptSignature());
        this.setEnvioCompleto(t.getEnvioCompleto());
        this.setErrorDescription(t.getErrorDescription());
        this.setFecEnvio(t.getFecEnvio());
        this.setOidTender(t.getOidTender());
        this.setRestringNumeroReg(t.getRestringNumeroReg());
        this.setFinalEnvioCompleto(t.getFinalEnvioCompleto());
        this.setRestringFechaReg(t.getRestringFechaReg());
        this.setFinalFechaEnvio(t.getFinalFechaEnvio());
        this.setUteTender(t.isUteTender());
        this.setEnvioDiferidoFecha(t.getEnvioDiferidoFecha());
        this.setEnvioDiferidoNumReg(t.getEnvioDiferidoNumReg());
        this.setVersionDocument(t.getVersionDocument());
        this.setTicketHash(t.getTicketHash());
        this.setTicketHashFinal(t.getTicketHashFinal());
        this.setEstado(t.getEstado());
        this.setEnvioDiferidoNumRegFinal(t.getEnvioDiferidoNumRegFinal());
        this.setEnvioDiferidoFechaFinal(t.getEnvioDiferidoFechaFinal());
        this.setEnvioDiferidoFechaEnvio(t.getEnvioDiferidoFechaEnvio());
        this.setEnvioDiferidoFechaEnvioFinal(t.getEnvioDiferidoFechaEnvioFinal());
        // setMilestoneId and setUltimaOferta are overridden below, so these calls write this
        // class's own fields. The overrides only assign a field, so calling them from the
        // constructor reads no uninitialised state.
        this.setMilestoneId(t.getMilestoneId());
        this.setUltimaOferta(t.getUltimaOferta());
        this.setNoticeEmail(t.getNoticeEmail());
        this.setNoticeEmailLastSentDate(t.getNoticeEmailLastSentDate());
        this.setOverridesTelematicTender(t.getOverridesTelematicTender());
        // A missing override flag on the source is stored as NOT_OVERRIDE, so a freshly built
        // snapshot never holds null here.
        if(this.getOverridesTelematicTender()==null){
        	this.setOverridesTelematicTender(TenderOverrideEnum.NOT_OVERRIDE);
        }
        this.setNoticePhone(t.getNoticePhone());
        this.setNoticePhoneLastSentDate(t.getNoticePhoneLastSentDate());
        this.setSignatureIdRepudio(t.getSignatureIdRepudio());
        this.setSignatureOcsp(t.getSignatureOcsp());
        this.setSignatureTimestamp(t.getSignatureTimestamp());
        
        
		this.setBaja("1"); // Indica historico (1) vs vigente (0)
		// The current time at construction becomes the end date of the snapshot.
		this.setFechaBaja(new Date());

    }

    public Long getTenderId() {
        return tenderId;
    }

    public void setTenderId(Long tenderId) {
        this.tenderId = tenderId;
    }

    /**
	 * @return the fechaBaja
	 */
	public Date getFechaBaja() {
		return fechaBaja;
	}

	/**
	 * @param fechaBaja the fechaBaja to set
	 */
	public void setFechaBaja(Date fechaBaja) {
		this.fechaBaja = fechaBaja;
	}

	/**
	 * @return the milestoneId
	 */
	@Override
	public Long getMilestoneId() {
		// Returns this class's own field, so only values written through this class's setter are
		// seen here.
		return milestoneId;
	}

	/**
	 * @param milestoneId the milestoneId to set
	 */
	@Override
	public void setMilestoneId(Long milestoneId) {
		this.milestoneId = milestoneId;
	}

	@Override
	public String getUltimaOferta() {
		return ultimaOferta;
	}

	@Override
	public void setUltimaOferta(String ultimaOferta) {
		this.ultimaOferta = ultimaOferta;
	}

	/**
	 * @return the tenderVersion
	 */
	public Long getTenderVersion() {
		return tenderVersion;
	}

	/**
	 * @param tenderVersion the tenderVersion to set
	 */
	public void setTenderVersion(Long tenderVersion) {
		this.tenderVersion = tenderVersion;
	}

	/**
	 * @return the historyType
	 */
	public String getHistoryType() {
		return historyType;
	}

	/**
	 * @param historyType the historyType to set
	 */
	public void setHistoryType(String historyType) {
		this.historyType = historyType;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Only the fields this class declares are listed; the copied base fields are left out,
		// unlike HistoryTenderLots.toString, which appends super.toString().
		builder.append("HistoryTenders [tenderId=");
		builder.append(tenderId);
		builder.append(", fechaBaja=");
		builder.append(fechaBaja);
		builder.append(", milestoneId=");
		builder.append(milestoneId);
		builder.append(", ultimaOferta=");
		builder.append(ultimaOferta);
		builder.append(", tenderVersion=");
		builder.append(tenderVersion);
		builder.append(", historyType=");
		builder.append(historyType);
		builder.append("]");
		return builder.toString();
		
	}
	
	public String getNumRegistroEfectivo() {
		
		String result=null;

		// The branch depends on indTelematica as converted by BasicTypesOperations.toBoolean, with
		// true as the second argument. In the telematic branch getFirstNonNull receives the
		// candidates in priority order: envioDiferidoNumRegFinal, restringNumeroReg,
		// envioDiferidoNumReg, numReg.
		if (BasicTypesOperations.toBoolean(this.getIndTelematica(), true)) {
			result=BasicTypesOperations.getFirstNonNull(this.getEnvioDiferidoNumRegFinal(), this.getRestringNumeroReg(),
					this.getEnvioDiferidoNumReg(), this
					.getNumReg());
		} else {
			// For non-telematic submissions only numReg counts, even when the deferred or
			// restricted number fields hold values.
			result=this.getNumReg();
		}

		return result;

	}

	/**
	 * The priority order matches getNumRegistroEfectivo: envioDiferidoFechaFinal, restringFechaReg,
	 * envioDiferidoFecha and fecReg. Result is null only when
	 * all four are null.
	 */
	public Date getFechaRegistroEfectiva() {

		Date result=null ;

		// Uses the same branch rule on indTelematica as getNumRegistroEfectivo.
		if (BasicTypesOperations.toBoolean(this.getIndTelematica(), true)) {
			result=BasicTypesOperations.getFirstNonNull(this.getEnvioDiferidoFechaFinal(), this.getRestringFechaReg(),
					this.getEnvioDiferidoFecha(), this
					.getFecReg());
		} else {
			// The non-telematic path returns fecReg alone, so here the result is null whenever
			// fecReg is null, whatever the other three dates hold.
			result=this.getFecReg();
		}

		return result;

	}

}
