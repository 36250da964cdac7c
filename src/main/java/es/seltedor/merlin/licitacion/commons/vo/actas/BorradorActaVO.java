/*
 * Carries the data of an AgreementDraft entity together with two related lists:
 * MiembroMesaBorradorVO items and TenderAgreementDraft entities. setAgreementDraft copies the
 * draft's scalar values in one call. The lists are filled separately, either through their setters
 * or by adding to the lists the getters return. equals and hashCode both use all fourteen fields,
 * lists included, so two instances are equal only when the copied draft values and both list
 * contents match. toString prints the same fields.
 */
package es.seltedor.merlin.licitacion.commons.vo.actas;

import es.seltedor.merlin.licitacion.commons.business.entities.agreementdraft.AgreementDraft;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderagreementdraft.TenderAgreementDraft;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BorradorActaVO {
    private Long oid;
    private Long callId;
    private String enventType;
    private Timestamp agreementDate;
    private String agreementPlace;
    private String titleLanguage1;
    private String titleLanguage2;
    /**
     * Kept as a primitive int, like dropped, so an instance never filled from a draft reads 0 here
     * rather than null.
     */
    private int signatureMode;
    private Date createDate;
    private Date modifyDate;
    private Date droppedDate;
    private int dropped;
    /**
     * Both lists start empty rather than null, so callers can append through the getters straight
     * away. An empty list hashes to 1 and a null one to 0, so an instance whose list was set to
     * null is never equal to one holding an empty list.
     */
    private List<MiembroMesaBorradorVO> miembrosMesa = new ArrayList<MiembroMesaBorradorVO>();
    private List<TenderAgreementDraft> asistentesMesa = new ArrayList<TenderAgreementDraft>();

    /**
     * Copies the twelve scalar fields from the entity, overwriting any earlier values, and leaves
     * miembrosMesa and asistentesMesa as they were. ad must be non-null, or the first getter call
     * throws NullPointerException.
     */
    public void setAgreementDraft(AgreementDraft ad) {
        this.oid = ad.getOid();
        this.callId = ad.getCallId();
        this.enventType = ad.getEnventType();
        this.agreementDate = ad.getAgreementDate();
        this.agreementPlace = ad.getAgreementPlace();
        this.titleLanguage1 = ad.getTitleLanguage1();
        this.titleLanguage2 = ad.getTitleLanguage2();
        this.signatureMode = ad.getSignatureMode();
        // Date and Timestamp values are kept as the references the entity returns; no copy is made
        // here.
        this.createDate = ad.getCreateDate();
        this.modifyDate = ad.getModifyDate();
        this.droppedDate = ad.getDroppedDate();
        this.dropped = ad.getDropped();
    }

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public Long getCallId() {
        return callId;
    }

    public void setCallId(Long callId) {
        this.callId = callId;
    }

    public String getEnventType() {
        return enventType;
    }

    public void setEnventType(String enventType) {
        this.enventType = enventType;
    }

    public Timestamp getAgreementDate() {
        return agreementDate;
    }

    public void setAgreementDate(Timestamp agreementDate) {
        this.agreementDate = agreementDate;
    }

    public String getAgreementPlace() {
        return agreementPlace;
    }

    public void setAgreementPlace(String agreementPlace) {
        this.agreementPlace = agreementPlace;
    }

    public String getTitleLanguage1() {
        return titleLanguage1;
    }

    public void setTitleLanguage1(String titleLanguage1) {
        this.titleLanguage1 = titleLanguage1;
    }

    public String getTitleLanguage2() {
        return titleLanguage2;
    }

    public void setTitleLanguage2(String titleLanguage2) {
        this.titleLanguage2 = titleLanguage2;
    }

    public int getSignatureMode() {
        return signatureMode;
    }

    public void setSignatureMode(int signatureMode) {
        this.signatureMode = signatureMode;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Date getDroppedDate() {
        return droppedDate;
    }

    public void setDroppedDate(Date droppedDate) {
        this.droppedDate = droppedDate;
    }

    public int getDropped() {
        return dropped;
    }

    public void setDropped(int dropped) {
        this.dropped = dropped;
    }

    /**
     * Returns the live list rather than a copy, so adding members through it changes this object's
     * equals and hashCode results.
     */
    public List<MiembroMesaBorradorVO> getMiembrosMesa() {
        return miembrosMesa;
    }

    /**
     * Replaces the list reference as given; a null is accepted and is afterwards printed as null
     * by toString.
     */
    public void setMiembrosMesa(List<MiembroMesaBorradorVO> miembrosMesa) {
        this.miembrosMesa = miembrosMesa;
    }

    public List<TenderAgreementDraft> getAsistentesMesa() {
        return asistentesMesa;
    }

    /**
     * Same reference rules as setMiembrosMesa; the two lists are independent, and nothing here
     * links attendees to members.
     */
    public void setAsistentesMesa(List<TenderAgreementDraft> asistentesMesa) {
        this.asistentesMesa = asistentesMesa;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((agreementDate == null) ? 0 : agreementDate.hashCode());
        result = prime * result + ((agreementPlace == null) ? 0 : agreementPlace.hashCode());
        result = prime * result + ((asistentesMesa == null) ? 0 : asistentesMesa.hashCode());
        result = prime * result + ((callId == null) ? 0 : callId.hashCode());
        result = prime * result + ((createDate == null) ? 0 : createDate.hashCode());
        result = prime * result + dropped;
        result = prime * result + ((droppedDate == null) ? 0 : droppedDate.hashCode());
        result = prime * result + ((enventType == null) ? 0 : enventType.hashCode());
        result = prime * result + ((miembrosMesa == null) ? 0 : miembrosMesa.hashCode());
        result = prime * result + ((modifyDate == null) ? 0 : modifyDate.hashCode());
        result = prime * result + ((oid == null) ? 0 : oid.hashCode());
        result = prime * result + signatureMode;
        result = prime * result + ((titleLanguage1 == null) ? 0 : titleLanguage1.hashCode());
        result = prime * result + ((titleLanguage2 == null) ? 0 : titleLanguage2.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BorradorActaVO other = (BorradorActaVO) obj;
        // Each reference field follows the same pattern: null matches only null, otherwise the
        // field's own equals decides, and the method returns false at the first difference.
        if (agreementDate == null) {
            if (other.agreementDate != null)
                return false;
        } else if (!agreementDate.equals(other.agreementDate))
            return false;
        if (agreementPlace == null) {
            if (other.agreementPlace != null)
                return false;
        } else if (!agreementPlace.equals(other.agreementPlace))
            return false;
        // List equality is element by element and in order, so the same attendees listed in a
        // different order make the objects unequal.
        if (asistentesMesa == null) {
            if (other.asistentesMesa != null)
                return false;
        } else if (!asistentesMesa.equals(other.asistentesMesa))
            return false;
        if (callId == null) {
            if (other.callId != null)
                return false;
        } else if (!callId.equals(other.callId))
            return false;
        if (createDate == null) {
            if (other.createDate != null)
                return false;
        } else if (!createDate.equals(other.createDate))
            return false;
        // Primitive fields are compared directly with !=.
        if (dropped != other.dropped)
            return false;
        if (droppedDate == null) {
            if (other.droppedDate != null)
                return false;
        } else if (!droppedDate.equals(other.droppedDate))
            return false;
        if (enventType == null) {
            if (other.enventType != null)
                return false;
        } else if (!enventType.equals(other.enventType))
            return false;
        if (miembrosMesa == null) {
            if (other.miembrosMesa != null)
                return false;
        } else if (!miembrosMesa.equals(other.miembrosMesa))
            return false;
        if (modifyDate == null) {
            if (other.modifyDate != null)
                return false;
        } else if (!modifyDate.equals(other.modifyDate))
            return false;
        if (oid == null) {
            if (other.oid != null)
                return false;
        } else if (!oid.equals(other.oid))
            return false;
        if (signatureMode != other.signatureMode)
            return false;
        if (titleLanguage1 == null) {
            if (other.titleLanguage1 != null)
                return false;
        } else if (!titleLanguage1.equals(other.titleLanguage1))
            return false;
        if (titleLanguage2 == null) {
            if (other.titleLanguage2 != null)
                return false;
        } else if (!titleLanguage2.equals(other.titleLanguage2))
            return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BorradorActaVO [oid=");
        builder.append(oid);
        builder.append(", callId=");
        builder.append(callId);
        builder.append(", enventType=");
        builder.append(enventType);
        builder.append(", agreementDate=");
        builder.append(agreementDate);
        builder.append(", agreementPlace=");
        builder.append(agreementPlace);
        builder.append(", titleLanguage1=");
        builder.append(titleLanguage1);
        builder.append(", titleLanguage2=");
        builder.append(titleLanguage2);
        builder.append(", signatureMode=");
        builder.append(signatureMode);
        builder.append(", createDate=");
        builder.append(createDate);
        builder.append(", modifyDate=");
        builder.append(modifyDate);
        builder.append(", droppedDate=");
        builder.append(droppedDate);
        builder.append(", dropped=");
        builder.append(dropped);
        builder.append(", miembrosMesa=");
        builder.append(miembrosMesa);
        builder.append(", asistentesMesa=");
        builder.append(asistentesMesa);
        builder.append("]");
        return builder.toString();
    }
}
