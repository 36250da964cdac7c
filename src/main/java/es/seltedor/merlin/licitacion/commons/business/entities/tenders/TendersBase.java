/*
 * Holds one tender submission record as an abstract, serializable bean, with fields named for
 * company and representative identifiers, registration numbers and dates, sending flags and dates,
 * receipts, signature data, notice contacts and a state enum. Every public getter and setter, and
 * toString, goes through a per-field read or write hook instead of touching the field directly.
 * Each hook checks the shared transient FieldHandler. While it is null, the field is read or
 * assigned as is. Once Hibernate's bytecode layer installs one through setFieldHandler, reads go
 * through its readObject and writes through its writeObject. The constructor writes its defaults
 * before any handler can be set, so they land straight in the fields.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenders;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Implementing FieldHandled is what lets Hibernate attach a FieldHandler through setFieldHandler.
 * Being abstract, instances only come from subclasses, which all run this class's constructor and
 * so start from the same defaults.
 */
public abstract class TendersBase implements FieldHandled, Serializable {

    /**
     * Boxed Integer with no default, so it stays null until set and toString prints
     * idExpediente=null for a fresh instance.
     */
    private Integer idExpediente;
    /**
     * Plain String with no default; like the other identifier strings here it is stored exactly as
     * given, with no trimming or format check.
     */
    private String cifEmp;
    private String numRegCont;
    private String razonSocial;
    private String nifApoderado;
    private String nomApoderado;
    private String codCalificacion;
    private String indTelematica;
    /**
     * Holds whatever Date reference the setter receives. With no handler, the write hook assigns
     * it unchanged, so a caller that later mutates that Date also changes this record's value.
     */
    private java.util.Date fecReg;
    private String numReg;
    /**
     * Stored as a plain String. toString leaves it out, so its content never appears in the string
     * toString builds.
     */
    private String xmlContractRegistry;

    /**
     * receipt and receiptSignature are separate from initialReceipt and initialReceiptSignature
     * below. Each pair has its own getters, setters and hooks, and toString prints neither pair.
     */
    private String receipt;
    private String receiptSignature;
    /**
     * Starts as "N" from the constructor, so a fresh instance returns "N" rather than null until a
     * caller writes another value.
     */
    private String envioCompleto;
    private String errorDescription;
    private java.util.Date fecEnvio;
    private String oidTender;
    /**
     * No default; stays null until setBaja is called.
     */
    private String baja;
    /**
     * restringNumeroReg, finalEnvioCompleto, restringFechaReg and finalFechaEnvio are independent
     * fields. Nothing in this class keeps any of them in step with numReg, envioCompleto, fecReg
     * or fecEnvio.
     */
    private String restringNumeroReg;
    private String finalEnvioCompleto;
    private java.util.Date restringFechaReg;
    private java.util.Date finalFechaEnvio;

    /**
     * Defaulted to Boolean.FALSE by the constructor. As a wrapper it can still be set to null
     * through setUteTender.
     */
    private Boolean uteTender; //Indicates if it is a Tender from UTE (join of two companies for the offer).
    /**
     * envioDiferidoNumReg and envioDiferidoFecha have Final and FechaEnvio counterparts below. All
     * six are set and read separately, with no coupling between them.
     */
    private String envioDiferidoNumReg;
    private java.util.Date envioDiferidoFecha;

    /**
     * ticketHash and ticketHashFinal are independent strings; setting one never touches the other.
     */
    private String ticketHash;
    private String ticketHashFinal;
    private String envioDiferidoNumRegFinal;
    private java.util.Date envioDiferidoFechaFinal;
    private java.util.Date envioDiferidoFechaEnvio;
    private java.util.Date envioDiferidoFechaEnvioFinal;

    /**
     * Declared with the fully qualified java.lang.Long, which is the same type as the plain Long
     * used for the signature id fields.
     */
    private java.lang.Long milestoneId;

    private String ultimaOferta;

    /**
     * No default, so getVersionDocument returns null on a fresh instance.
     */
    private Integer versionDocument;

    /**
     * No constructor default, so getEstado returns null until a state is set.
     */
    private TenderStateEnum estado;

    /**
     * Paired by name with noticeEmailLastSentDate, but neither setter updates the other field.
     */
    private String noticeEmail;

    private java.util.Date noticeEmailLastSentDate;

    /**
     * Printed by toString, while noticePhone and noticePhoneLastSentDate are not.
     */
    private String noticeFax;

    private String noticePhone;

    private java.util.Date noticePhoneLastSentDate;


    /**
     * Raw byte arrays held by reference. With no handler, the same array object goes in through
     * the setter and comes back out of the getter, with no copy.
     */
    private byte[] signatureOcsp;
    private byte[] signatureTimestamp;
    /**
     * Long wrapper with no default, null until set.
     */
    private Long signatureIdRepudio;


    /**
     * These three mirror the signature fields above for the initial signature. The two sets are
     * stored and accessed independently, and toString prints none of them.
     */
    private byte[] initialSignatureOcsp;
    private byte[] initialSignatureTimestamp;
    private Long initialSignatureIdRepudio;
    private String initialReceipt;
    private String initialReceiptSignature;
    /**
     * Integer defaulted to 0 by the constructor rather than left null.
     */
    private Integer conciliatoryTender;
    /**
     * Defaulted to TenderOverrideEnum.NOT_OVERRIDE by the constructor.
     */
    private TenderOverrideEnum overridesTelematicTender;


    /**
     * Returns the array from the read hook as is. This method makes no copy, so with no handler,
     * changes to the returned array change the stored one.
     */
    public byte[] getInitialSignatureOcsp() {
        return $javassist_read_initialSignatureOcsp();
    }

    /**
     * Accepts null, which clears the stored value; no validation is done here.
     */
    public void setInitialSignatureOcsp(byte[] initialSignatureOcsp) {
        $javassist_write_initialSignatureOcsp(initialSignatureOcsp);
    }

    public byte[] getInitialSignatureTimestamp() {
        return $javassist_read_initialSignatureTimestamp();
    }

    public void setInitialSignatureTimestamp(byte[] initialSignatureTimestamp) {
        $javassist_write_initialSignatureTimestamp(initialSignatureTimestamp);
    }

    /**
     * Returns null when never set, so a caller unboxing the result to long would get a
     * NullPointerException.
     */
    public Long getInitialSignatureIdRepudio() {
        return $javassist_read_initialSignatureIdRepudio();
    }

    public void setInitialSignatureIdRepudio(Long initialSignatureIdRepudio) {
        $javassist_write_initialSignatureIdRepudio(initialSignatureIdRepudio);
    }

    /**
     * Reads only the initial receipt; getReceipt reads the other, separately stored receipt.
     */
    public String getInitialReceipt() {
        return $javassist_read_initialReceipt();
    }

    public void setInitialReceipt(String initialReceipt) {
        $javassist_write_initialReceipt(initialReceipt);
    }

    public String getInitialReceiptSignature() {
        return $javassist_read_initialReceiptSignature();
    }

    public void setInitialReceiptSignature(String initialReceiptSignature) {
        $javassist_write_initialReceiptSignature(initialReceiptSignature);
    }


    /**
     * Runs before any FieldHandler can be attached, so each write hook takes its null-handler
     * branch and assigns the default directly. A fresh instance therefore reports
     * overridesTelematicTender NOT_OVERRIDE, uteTender false, envioCompleto "N" and
     * conciliatoryTender 0, with every other field null.
     */
    public TendersBase() {
        $javassist_write_overridesTelematicTender(TenderOverrideEnum.NOT_OVERRIDE);
        $javassist_write_uteTender(Boolean.FALSE);
        $javassist_write_overridesTelematicTender(TenderOverrideEnum.NOT_OVERRIDE);
        $javassist_write_envioCompleto("N");
        // The int literal 0 is autoboxed to Integer to match the hook's parameter type.
        $javassist_write_conciliatoryTender(0);
    }

    /**
     * The value is kept, but toString does not include it.
     */
    public String getNoticePhone() {
        return $javassist_read_noticePhone();
    }

    public java.util.Date getNoticePhoneLastSentDate() {
        return $javassist_read_noticePhoneLastSentDate();
    }

    /**
     * Only stores the date; it neither checks nor changes noticePhone.
     */
    public void setNoticePhoneLastSentDate(java.util.Date noticePhoneLastSentDate) {
        $javassist_write_noticePhoneLastSentDate(noticePhoneLastSentDate);
    }

    public void setNoticePhone(String noticePhone) {
        $javassist_write_noticePhone(noticePhone);
    }

    public Integer getVersionDocument() {
        return $javassist_read_versionDocument();
    }

    /**
     * The parameter is named version, but only versionDocument is written.
     */
    public void setVersionDocument(Integer version) {
        $javassist_write_versionDocument(version);
    }

    /**
     * Uses the is prefix with a Boolean wrapper return. The result is null if setUteTender(null)
     * was called, so callers unboxing it to boolean can throw NullPointerException.
     */
    public Boolean isUteTender() {
        return $javassist_read_uteTender();
    }

    public void setUteTender(Boolean uteTender) {
        $javassist_write_uteTender(uteTender);
    }


    public TenderOverrideEnum getOverridesTelematicTender() {
        return $javassist_read_overridesTelematicTender();
    }

    /**
     * Passing null replaces the constructor default NOT_OVERRIDE with null; no check here prevents
     * that.
     */
    public void setOverridesTelematicTender(TenderOverrideEnum overridesTelematicTender) {
        $javassist_write_overridesTelematicTender(overridesTelematicTender);
    }

    public java.util.Date getNoticeEmailLastSentDate() {
        return $javassist_read_noticeEmailLastSentDate();
    }

    /**
     * Stores the Date reference itself, the same aliasing as for fecReg; noticeEmail is left
     * untouched.
     */
    public void setNoticeEmailLastSentDate(java.util.Date noticeEmailLastSentDate) {
        $javassist_write_noticeEmailLastSentDate(noticeEmailLastSentDate);
    }

    public String getNoticeEmail() {
        return $javassist_read_noticeEmail();
    }

    public void setNoticeEmail(String noticeEmail) {
        $javassist_write_noticeEmail(noticeEmail);
    }

    public String getBaja() {
        return $javassist_read_baja();
    }

    /**
     * The argument bajaValue is stored unchanged through the write hook.
     */
    public void setBaja(String bajaValue) {
        $javassist_write_baja(bajaValue);
    }

    public String getOidTender() {
        return $javassist_read_oidTender();
    }

    /**
     * The argument is stored as oidTender through the write hook, with no format check.
     */
    public void setOidTender(String oidsolicitud) {
        $javassist_write_oidTender(oidsolicitud);
    }

    public String getCifEmp() {
        return $javassist_read_cifEmp();
    }

    public void setCifEmp(String cifemp) {
        $javassist_write_cifEmp(cifemp);
    }

    /**
     * Returns "N" for a fresh instance because of the constructor default.
     */
    public String getEnvioCompleto() {
        return $javassist_read_envioCompleto();
    }

    /**
     * Any string is accepted here, including null or values other than "N".
     */
    public void setEnvioCompleto(String enviocompleto) {
        $javassist_write_envioCompleto(enviocompleto);
    }

    public String getErrorDescription() {
        return $javassist_read_errorDescription();
    }

    /**
     * Stores the text as given; nothing in this class clears it when other fields change.
     */
    public void setErrorDescription(String error) {
        $javassist_write_errorDescription(error);
    }

    public java.util.Date getFecEnvio() {
        return $javassist_read_fecEnvio();
    }

    /**
     * Stores the Date reference itself, so later mutation of that Date by the caller shows up here
     * when no handler is set.
     */
    public void setFecEnvio(java.util.Date fecenvio) {
        $javassist_write_fecEnvio(fecenvio);
    }

    public java.util.Date getFecReg() {
        return $javassist_read_fecReg();
    }

    public void setFecReg(java.util.Date fecreg) {
        $javassist_write_fecReg(fecreg);
    }

    public String getReceiptSignature() {
        return $javassist_read_receiptSignature();
    }

    /**
     * The parameter named firmarecibo is written to receiptSignature; the initial receipt
     * signature has its own setter.
     */
    public void setReceiptSignature(String firmarecibo) {
        $javassist_write_receiptSignature(firmarecibo);
    }

    public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    /**
     * A null argument is stored as null; toString then prints idExpediente=null.
     */
    public void setIdExpediente(Integer idExpedienteValue) {
        $javassist_write_idExpediente(idExpedienteValue);
    }

    public String getIndTelematica() {
        return $javassist_read_indTelematica();
    }

    public void setIndTelematica(String indtelematicaValue) {
        $javassist_write_indTelematica(indtelematicaValue);
    }

    public String getNifApoderado() {
        return $javassist_read_nifApoderado();
    }

    public void setNifApoderado(String nifapoderado) {
        $javassist_write_nifApoderado(nifapoderado);
    }

    public String getNomApoderado() {
        return $javassist_read_nomApoderado();
    }

    public void setNomApoderado(String nomapoderado) {
        $javassist_write_nomApoderado(nomapoderado);
    }

    /**
     * numReg is one of several registration-number strings, alongside numRegCont,
     * restringNumeroReg, envioDiferidoNumReg and envioDiferidoNumRegFinal. Each has its own field
     * and hook.
     */
    public String getNumReg() {
        return $javassist_read_numReg();
    }

    public void setNumReg(String numreg) {
        $javassist_write_numReg(numreg);
    }

    public String getNumRegCont() {
        return $javassist_read_numRegCont();
    }

    public void setNumRegCont(String numregcont) {
        $javassist_write_numRegCont(numregcont);
    }

    public String getRazonSocial() {
        return $javassist_read_razonSocial();
    }

    public void setRazonSocial(String razonsocial) {
        $javassist_write_razonSocial(razonsocial);
    }

    public String getReceipt() {
        return $javassist_read_receipt();
    }

    public void setReceipt(String recibo) {
        $javassist_write_receipt(recibo);
    }

    public String getXmlContractRegistry() {
        return $javassist_read_xmlContractRegistry();
    }

    /**
     * The parameter named xmlregcontratistas is written to xmlContractRegistry unchanged.
     */
    public void setXmlContractRegistry(String xmlregcontratistas) {
        $javassist_write_xmlContractRegistry(xmlregcontratistas);
    }

    /**
     * The four getters for the restring and final fields come first and their setters follow. Each
     * accessor still pairs one-to-one with its own hook.
     */
    public String getRestringNumeroReg() {
        return $javassist_read_restringNumeroReg();
    }

    public String getFinalEnvioCompleto() {
        return $javassist_read_finalEnvioCompleto();
    }

    public java.util.Date getRestringFechaReg() {
        return $javassist_read_restringFechaReg();
    }

    public java.util.Date getFinalFechaEnvio() {
        return $javassist_read_finalFechaEnvio();
    }

    /**
     * The parameter restringNumReg is written to restringNumeroReg through its hook.
     */
    public void setRestringNumeroReg(String restringNumReg) {
        $javassist_write_restringNumeroReg(restringNumReg);
    }

    public void setFinalEnvioCompleto(String finEnvioCompleto) {
        $javassist_write_finalEnvioCompleto(finEnvioCompleto);
    }

    public void setRestringFechaReg(java.util.Date restringFecReg) {
        $javassist_write_restringFechaReg(restringFecReg);
    }

    public void setFinalFechaEnvio(java.util.Date finalFecEnvio) {
        $javassist_write_finalFechaEnvio(finalFecEnvio);
    }

    public String getCodCalificacion() {
        return $javassist_read_codCalificacion();
    }

    /**
     * Stores the code string as given, with no check against any list of values.
     */
    public void setCodCalificacion(String codCalificacion) {
        $javassist_write_codCalificacion(codCalificacion);
    }


    public String getEnvioDiferidoNumReg() {
        return $javassist_read_envioDiferidoNumReg();
    }

    /**
     * Written independently of envioDiferidoNumRegFinal; callers set each one they need.
     */
    public void setEnvioDiferidoNumReg(String envioDiferidoNumReg) {
        $javassist_write_envioDiferidoNumReg(envioDiferidoNumReg);
    }

    public java.util.Date getEnvioDiferidoFecha() {
        return $javassist_read_envioDiferidoFecha();
    }

    public void setEnvioDiferidoFecha(java.util.Date envioDiferidoFecha) {
        $javassist_write_envioDiferidoFecha(envioDiferidoFecha);
    }


    public TenderStateEnum getEstado() {
        return $javassist_read_estado();
    }

    /**
     * Passing null returns the record to the same null state a fresh instance has.
     */
    public void setEstado(TenderStateEnum estado) {
        $javassist_write_estado(estado);
    }

    public String getTicketHash() {
        return $javassist_read_ticketHash();
    }

    /**
     * Only ticketHash is written; ticketHashFinal keeps its value.
     */
    public void setTicketHash(String ticketHash) {
        $javassist_write_ticketHash(ticketHash);
    }

    public String getTicketHashFinal() {
        return $javassist_read_ticketHashFinal();
    }

    public void setTicketHashFinal(String ticketHashFinal) {
        $javassist_write_ticketHashFinal(ticketHashFinal);
    }

    public String getEnvioDiferidoNumRegFinal() {
        return $javassist_read_envioDiferidoNumRegFinal();
    }

    public void setEnvioDiferidoNumRegFinal(String envioDiferidoNumRegFinal) {
        $javassist_write_envioDiferidoNumRegFinal(envioDiferidoNumRegFinal);
    }

    public java.util.Date getEnvioDiferidoFechaFinal() {
        return $javassist_read_envioDiferidoFechaFinal();
    }

    public void setEnvioDiferidoFechaFinal(java.util.Date envioDiferidoFechaFinal) {
        $javassist_write_envioDiferidoFechaFinal(envioDiferidoFechaFinal);
    }

    public java.util.Date getEnvioDiferidoFechaEnvio() {
        return $javassist_read_envioDiferidoFechaEnvio();
    }

    public void setEnvioDiferidoFechaEnvio(java.util.Date envioDiferidoFechaEnvio) {
        $javassist_write_envioDiferidoFechaEnvio(envioDiferidoFechaEnvio);
    }

    public java.util.Date getEnvioDiferidoFechaEnvioFinal() {
        return $javassist_read_envioDiferidoFechaEnvioFinal();
    }

    public void setEnvioDiferidoFechaEnvioFinal(java.util.Date envioDiferidoFechaEnvioFinal) {
        $javassist_write_envioDiferidoFechaEnvioFinal(envioDiferidoFechaEnvioFinal);
    }


    public java.lang.Long getMilestoneId() {
        return $javassist_read_milestoneId();
    }

    /**
     * Takes a java.lang.Long, so null is accepted and stored.
     */
    public void setMilestoneId(java.lang.Long milestoneId) {
        $javassist_write_milestoneId(milestoneId);
    }


    public String getUltimaOferta() {
        return $javassist_read_ultimaOferta();
    }

    /**
     * String stored as given, with no default, so a fresh instance returns null.
     */
    public void setUltimaOferta(String ultimaOferta) {
        $javassist_write_ultimaOferta(ultimaOferta);
    }


    /**
     * Builds a fixed-format description whose label is always TendersBase, even for a subclass
     * instance. It covers the identifying, registration, sending, state and email and fax notice
     * fields. Receipts, signatures, byte arrays, xmlContractRegistry and the phone notice fields
     * are not included.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TendersBase");
        sb.append("{");
        // Values are read through the hooks rather than the fields, so with a handler attached,
        // building this string calls readObject once for each listed field.
        sb.append("idExpediente=").append($javassist_read_idExpediente());
        // String values are wrapped in single quotes, while numbers, dates, booleans and enums are
        // not. A null string therefore prints as cifEmp='null'.
        sb.append(", cifEmp='").append($javassist_read_cifEmp()).append('\'');
        sb.append(", numRegCont='").append($javassist_read_numRegCont()).append('\'');
        sb.append(", razonSocial='").append($javassist_read_razonSocial()).append('\'');
        sb.append(", nifApoderado='").append($javassist_read_nifApoderado()).append('\'');
        sb.append(", nomApoderado='").append($javassist_read_nomApoderado()).append('\'');
        sb.append(", codCalificacion='").append($javassist_read_codCalificacion()).append('\'');
        sb.append(", indTelematica='").append($javassist_read_indTelematica()).append('\'');
        sb.append(", fecReg=").append($javassist_read_fecReg());
        sb.append(", numReg='").append($javassist_read_numReg()).append('\'');
        sb.append(", envioCompleto='").append($javassist_read_envioCompleto()).append('\'');
        sb.append(", errorDescription='").append($javassist_read_errorDescription()).append('\'');
        sb.append(", fecEnvio=").append($javassist_read_fecEnvio());
        sb.append(", oidTender='").append($javassist_read_oidTender()).append('\'');
        sb.append(", baja='").append($javassist_read_baja()).append('\'');
        sb.append(", restringNumeroReg='").append($javassist_read_restringNumeroReg()).append('\'');
        sb.append(", finalEnvioCompleto='").append($javassist_read_finalEnvioCompleto()).append('\'');
        sb.append(", restringFechaReg=").append($javassist_read_restringFechaReg());
        sb.append(", finalFechaEnvio=").append($javassist_read_finalFechaEnvio());
        // A fresh instance prints uteTender=false here because of the constructor default.
        sb.append(", uteTender=").append($javassist_read_uteTender());
        sb.append(", envioDiferidoNumReg='").append($javassist_read_envioDiferidoNumReg()).append('\'');
        sb.append(", envioDiferidoFecha=").append($javassist_read_envioDiferidoFecha());
        sb.append(", ticketHash='").append($javassist_read_ticketHash()).append('\'');
        sb.append(", ticketHashFinal='").append($javassist_read_ticketHashFinal()).append('\'');
        sb.append(", envioDiferidoNumRegFinal='").append($javassist_read_envioDiferidoNumRegFinal()).append('\'');
        sb.append(", envioDiferidoFechaFinal=").append($javassist_read_envioDiferidoFechaFinal());
        sb.append(", envioDiferidoFechaEnvio=").append($javassist_read_envioDiferidoFechaEnvio());
        sb.append(", envioDiferidoFechaEnvioFinal=").append($javassist_read_envioDiferidoFechaEnvioFinal());
        sb.append(", milestoneId=").append($javassist_read_milestoneId());
        sb.append(", ultimaOferta='").append($javassist_read_ultimaOferta()).append('\'');
        sb.append(", versionDocument=").append($javassist_read_versionDocument());
        // A fresh instance prints estado=null, since no default is set.
        sb.append(", estado=").append($javassist_read_estado());
        sb.append(", noticeEmail='").append($javassist_read_noticeEmail()).append('\'');
        sb.append(", noticeFax='").append($javassist_read_noticeFax()).append('\'');
        sb.append(", noticeEmailLastSentDate=").append($javassist_read_noticeEmailLastSentDate());
        sb.append(", overridesTelematicTender=").append($javassist_read_overridesTelematicTender());
        // For a fresh instance the string ends with the enum's string form after
        // overridesTelematicTender=, then ", conciliatoryTender=0}".
        sb.append(", conciliatoryTender=").append($javassist_read_conciliatoryTender());
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns the stored array reference from the read hook, with no copy.
     */
    public byte[] getSignatureOcsp() {
        return $javassist_read_signatureOcsp();
    }

    public void setSignatureOcsp(byte[] signatureOcsp) {
        $javassist_write_signatureOcsp(signatureOcsp);
    }

    public byte[] getSignatureTimestamp() {
        return $javassist_read_signatureTimestamp();
    }

    public void setSignatureTimestamp(byte[] signatureTimestamp) {
        $javassist_write_signatureTimestamp(signatureTimestamp);
    }

    /**
     * Null until set; the initial signature's id is read by getInitialSignatureIdRepudio instead.
     */
    public Long getSignatureIdRepudio() {
        return $javassist_read_signatureIdRepudio();
    }

    public void setSignatureIdRepudio(Long signatureIdRepudio) {
        $javassist_write_signatureIdRepudio(signatureIdRepudio);
    }


    public String getNoticeFax() {
        return $javassist_read_noticeFax();
    }

    /**
     * Stores the fax string as given; noticeFax is the only one of the three notice contact
     * strings with no matching last-sent date field.
     */
    public void setNoticeFax(String noticeFax) {
        $javassist_write_noticeFax(noticeFax);
    }

    /**
     * Returns 0 for a fresh instance because of the constructor default.
     */
    public Integer getConciliatoryTender() {
        return $javassist_read_conciliatoryTender();
    }

    /**
     * Accepts any Integer, including null or negative values; there is no range check.
     */
    public void setConciliatoryTender(Integer conciliatoryTender) {
        $javassist_write_conciliatoryTender(conciliatoryTender);
    }

    /**
     * Not initialised, so null until setFieldHandler is called. Being transient, Java
     * serialization leaves it out, and a deserialized instance goes back to direct field access
     * until a handler is set again.
     */
    private transient org.hibernate.bytecode.javassist.FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * Called by every hook, twice when a handler is present: once for the null check and once to
     * make the delegated call.
     */
    public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler(){
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Installing a non-null handler switches all later accessor calls to delegated mode, and
     * passing null switches back. Values written before installation stay in the fields and are
     * handed to the handler as the current value on the next read or write.
     */
    public void setFieldHandler(final org.hibernate.bytecode.javassist.FieldHandler $JAVASSIST_HANDLER){
        $JAVASSIST_READ_WRITE_HANDLER=$JAVASSIST_HANDLER;
    }


    // Field access hooks: when a handler is set (lazy loading), reads and writes are delegated to it.
    public Integer $javassist_read_idExpediente(){
        // The raw field value is captured first. It is returned unchanged when no handler is set,
        // and is passed to the handler as the current value otherwise.
        Integer _result = this.idExpediente;

        if(getFieldHandler() == null) return _result;

        // readObject gets this object, the field name and the raw value. Its return value is what
        // the getter yields, but a read never writes that value back into the field.
        _result = (Integer) getFieldHandler().readObject(this, "idExpediente", _result);
        return _result;
    }

    /**
     * Only setIdExpediente calls this write hook; the constructor does not touch idExpediente.
     */
    public void $javassist_write_idExpediente(Integer _arg){
        if(getFieldHandler() == null){
            // With no handler the argument is stored as is, including null.
            this.idExpediente = _arg;

        } else {
            // writeObject gets the current and new values, and the field stores whatever it
            // returns, which may differ from _arg. For example, with idExpediente 5,
            // setIdExpediente(7) calls the handler with (this, "idExpediente", 5, 7); if the
            // handler returns 7, the field becomes 7.
            this.idExpediente = (Integer) getFieldHandler().writeObject(this, "idExpediente", this.idExpediente, _arg);
            return ;
        }
    }

    /**
     * The name literal passed to the handler must spell the field name exactly. Renaming the field
     * without changing the literal would hand the handler a name that no longer matches.
     */
    public String $javassist_read_cifEmp(){
        String _result = this.cifEmp;

        if(getFieldHandler() == null) return _result;

        // The cast to String throws ClassCastException if the handler returns a value of another
        // type.
        _result = (String) getFieldHandler().readObject(this, "cifEmp", _result);
        return _result;
    }

    public void $javassist_write_cifEmp(String _arg){
        if(getFieldHandler() == null){
            this.cifEmp = _arg;

        } else {
            // If the handler returns null, cifEmp becomes null even when _arg was not.
            this.cifEmp = (String) getFieldHandler().writeObject(this, "cifEmp", this.cifEmp, _arg);
            return ;
        }
    }

    public String $javassist_read_numRegCont(){
        String _result = this.numRegCont;

        if(getFieldHandler() == null) return _result;

        // With a handler set, the value returned to getNumRegCont comes from the handler, not
        // necessarily from numRegCont.
        _result = (String) getFieldHandler().readObject(this, "numRegCont", _result);
        return _result;
    }

    public void $javassist_write_numRegCont(String _arg){
        if(getFieldHandler() == null){
            this.numRegCont = _arg;

        } else {
            // The old value this.numRegCont is read directly from the field, not through the read
            // hook, so it is the raw stored value.
            this.numRegCont = (String) getFieldHandler().writeObject(this, "numRegCont", this.numRegCont, _arg);
            return ;
        }
    }

    public String $javassist_read_razonSocial(){
        String _result = this.razonSocial;

        if(getFieldHandler() == null) return _result;

        // The raw razonSocial value is the third argument, so a handler that simply returns it
        // yields the same result as direct access.
        _result = (String) getFieldHandler().readObject(this, "razonSocial", _result);
        return _result;
    }

    public void $javassist_write_razonSocial(String _arg){
        if(getFieldHandler() == null){
            this.razonSocial = _arg;

        } else {
            this.razonSocial = (String) getFieldHandler().writeObject(this, "razonSocial", this.razonSocial, _arg);
            return ;
        }
    }

    public String $javassist_read_nifApoderado(){
        String _result = this.nifApoderado;

        if(getFieldHandler() == null) return _result;

        _result = (String) getFieldHandler().readObject(this, "nifApoderado", _result);
        return _result;
    }

    public void $javassist_write_nifApoderado(String _arg){
        if(getFieldHandler() == null){
            this.nifApoderado = _arg;

        } else {
            // Both the old and the new value go to the handler; the field is overwritten only with
            // the handler's result.
            this.nifApoderado = (String) getFieldHandler().writeObject(this, "nifApoderado", this.nifApoderado, _arg);
            return ;
        }
    }

    public String $javassist_read_nomApoderado(){
        String _result = this.nomApoderado;

        if(getFieldHandler() == null) return _result;

        _result = (String) getFieldHandler().readObject(this, "nomApoderado", _result);
        return _result;
    }

    public void $javassist_write_nomApoderado(String _arg){
        if(getFieldHandler() == null){
            this.nomApoderado = _arg;

        } else {
            // This assignment is the only place that changes nomApoderado while a handler is
            // attached.
            this.nomApoderado = (String) getFieldHandler().writeObject(this, "nomApoderado", this.nomApoderado, _arg);
            return ;
        }
    }

    public String $javassist_read_codCalificacion(){
        String _result = this.codCalificacion;

        if(getFieldHandler() == null) return _result;

        // The name "codCalificacion" identifies the field to the handler; it must match the
        // declared field name.
        _result = (String) getFieldHandler().readObject(this, "codCalificacion", _result);
        return _result;
    }

    public void $javassist_write_codCalificacion(String _arg){
        if(getFieldHandler() == null){
            this.codCalificacion = _arg;

        } else {
            this.codCalificacion = (String) getFieldHandler().writeObject(this, "codCalificacion", this.codCalificacion, _arg);
            return ;
        }
    }

    public String $javassist_read_indTelematica(){
        String _result = this.indTelematica;

        if(getFieldHandler() == null) return _result;

        _result = (String) getFieldHandler().readObject(this, "indTelematica", _result);
        return _result;
    }

    public void $javassist_write_indTelematica(String _arg){
        if(getFieldHandler() == null){
            this.indTelematica = _arg;

        } else {
            // If the handler throws, the exception reaches the setter's caller and indTelematica
            // keeps its previous value.
            this.indTelematica = (String) getFieldHandler().writeObject(this, "indTelematica", this.indTelematica, _arg);
            return ;
        }
    }

    public java.util.Date $javassist_read_fecReg(){
        java.util.Date _result = this.fecReg;

        if(getFieldHandler() == null) return _result;

        // The handler's result is cast to java.util.Date; a different type causes
        // ClassCastException in getFecReg.
        _result = (java.util.Date) getFieldHandler().readObject(this, "fecReg", _result);
        return _result;
    }

    public void $javassist_write_fecReg(java.util.Date _arg){
        if(getFieldHandler() == null){
            this.fecReg = _arg;

        } else {
            // The stored Date is the handler's return value, which may be a different object from
            // the one passed to setFecReg.
            this.fecReg = (java.util.Date) getFieldHandler().writeObject(this, "fecReg", this.fecReg, _arg);
            return ;
        }
    }

    public String $javassist_read_numReg(){
        String _result = this.numReg;

        if(getFieldHandler() == null) return _result;

        _result = (String) getFieldHandler().readObject(this, "numReg", _result);
        return _result;
    }

    public void $javassist_write_numReg(String _arg){
        if(getFieldHandler() == null){
            this.numReg = _arg;

        } else {
            // As with every write hook, the field ends up holding the handler's return value, not
            // necessarily _arg.
            this.numReg = (String) getFieldHandler().writeObject(this, "numReg", this.numReg, _arg);
            return ;
        }
    }

    public String $javassist_read_xmlContractRegistry(){
        String _result = this.xmlContractRegistry;

        if(getFieldHandler() == null) return _result;

        // toString never calls this read hook, since xmlContractRegistry is not part of its
        // output.
        _result = (String) getFieldHandler().readObject(this, "xmlContractRegistry", _result);
        return _result;
    }

    public void $javassist_write_xmlContractRegistry(String _arg){
        if(getFieldHandler() == null){
            this.xmlContractRegistry = _arg;

        } else {
            this.xmlContractRegistry = (String) getFieldHandler().writeObject(this, "xmlContractRegistry", this.xmlContractRegistry, _arg);
            return ;
        }
    }

    public String $javassist_read_receipt(){
        String _result = this.receipt;

        if(getFieldHandler() == null) return _result;

        // Reads of receipt are independent of initialReceipt, which has its own hook further down.
        _result = (String) getFieldHandler().readObject(this, "receipt", _result);
        return _result;
    }

    public void $javassist_write_receipt(String _arg){
        if(getFieldHandler() == null){
            this.receipt = _arg;

        } else {
            this.receipt = (String) getFieldHandler().writeObject(this, "receipt", this.receipt, _arg);
            return ;
        }
    }

    public String $javassist_read_receiptSignature(){
        String _result = this.receiptSignature;

        if(getFieldHandler() == null) return _result;

        _result = (String) getFieldHandler().readObject(this, "receiptSignature", _result);
        return _result;
    }

    public void $javassist_write_receiptSignature(String _arg){
        if(getFieldHandler() == null){
            this.receiptSignature = _arg;

        } else {
            // The handler sees the previous signature string as the old value, so it can compare
            // the old and new values before returning the one to store.
            this.receiptSignature = (String) getFieldHandler().writeObject(this, "receiptSignature", this.receiptSignature, _arg);
            return ;
        }
    }

    public String $javassist_read_envioCompleto(){
        String _result = this.envioCompleto;

        if(getFieldHandler() == null) return _result;

        // For a fresh instance with a handler just attached, the raw value handed over here is the
        // constructor's "N".
        _result = (String) getFieldHandler().readObject(this, "envioCompleto", _result);
        return _result;
    }

    /**
     * The constructor's "N" is written through this hook while the handler is still null, so it
     * goes straight to the field.
     */
    public void $javassist_write_envioCompleto(String _arg){
        if(getFieldHandler() == null){
            this.envioCompleto = _arg;

        } else {
            // A later setEnvioCompleto("S") with a handler attached calls writeObject(this,
            // "envioCompleto", "N", "S") and stores the result.
            this.envioCompleto = (String) getFieldHandler().writeObject(this, "envioCompleto", this.envioCompleto, _arg);
            return ;
        }
    }

    public String $javassist_read_errorDescription(){
        String _result = this.errorDescription;

        if(getFieldHandler() == null) return _result;

        _result = (String) getFieldHandler().readObject(this, "errorDescription", _result);
        return _result;
    }

    public void $javassist_write_errorDescription(String _arg){
        if(getFieldHandler() == null){
            this.errorDescription = _arg;

        } else {
            this.errorDescription = (String) getFieldHandler().writeObject(this, "errorDescription", this.errorDescription, _arg);
            return ;
        }
    }

    public java.util.Date $javassist_read_fecEnvio(){
        java.util.Date _result = this.fecEnvio;

        if(getFieldHandler() == null) return _result;

        // The cast covers any java.util.Date subclass the handler returns; other types fail in
        // getFecEnvio.
        _result = (java.util.Date) getFieldHandler().readObject(this, "fecEnvio", _result);
        return _result;
    }

    public void $javassist_write_fecEnvio(java.util.Date _arg){
        if(getFieldHandler() == null){
            this.fecEnvio = _arg;

        } else {
            this.fecEnvio = (java.util.Date) getFieldHandler().writeObject(this, "fecEnvio", this.fecEnvio, _arg);
            return ;
        }
    }

    public String $javassist_read_oidTender(){
        String _result = this.oidTender;

        if(getFieldHandler() == null) return _result;

        // With a handler set, getOidTender reflects the handler's answer rather than the raw
        // field.
        _result = (String) getFieldHandler().readObject(this, "oidTender", _result);
        return _result;
    }

    public void $javassist_write_oidTender(String _arg){
        if(getFieldHandler() == null){
            this.oidTender = _arg;

        } else {
            // The oidTender field takes the handler's return value, so an unchanged identifier
            // depends on the handler returning _arg.
            this.oidTender = (String) getFieldHandler().writeObject(this, "oidTender", this.oidTender, _arg);
            return ;
        }
    }

    public String $javassist_read_baja(){
        String _result = this.baja;

        if(getFieldHandler() == null) return _result;

        // Returns the raw baja string directly when no handler is installed.
        _result = (String) getFieldHandler().readObject(this, "baja", _result);
        return _result;
    }

    public void $javassist_write_baja(String _arg){
        if(getFieldHandler() == null){
            this.baja = _arg;

        } else {
            // Stores the handler's result, including null if that is what it returns.
            this.baja = (String) getFieldHandler().writeObject(this, "baja", this.baja, _arg);
            return ;
        }
    }

    public String $javassist_read_restringNumeroReg(){
        String _result = this.restringNumeroReg;

        if(getFieldHandler() == null) return _result;

        // Hook for restringNumeroReg; the literal matches the field name, not the getter's name
        // getRestringNumeroReg.
        _result = (String) getFieldHandler().readObject(this, "restringNumeroReg", _result);
        return _result;
    }

    public void $javassist_write_restringNumeroReg(String _arg){
        if(getFieldHandler() == null){
            this.restringNumeroReg = _arg;

        } else {
            // Only setRestringNumeroReg reaches this write path.
            this.restringNumeroReg = (String) getFieldHandler().writeObject(this, "restringNumeroReg", this.restringNumeroReg, _arg);
            return ;
        }
    }

    public String $javassist_read_finalEnvioCompleto(){
        String _result = this.finalEnvioCompleto;

        if(getFieldHandler() == null) return _result;

        // The handler sees finalEnvioCompleto under its own name, separately from envioCompleto.
        _result = (String) getFieldHandler().readObject(this, "finalEnvioCompleto", _result);
        return _result;
    }

    public void $javassist_write_finalEnvioCompleto(String _arg){
        if(getFieldHandler() == null){
            this.finalEnvioCompleto = _arg;

        } else {
            this.finalEnvioCompleto = (String) getFieldHandler().writeObject(this, "finalEnvioCompleto", this.finalEnvioCompleto, _arg);
            return ;
        }
    }

    public java.util.Date $javassist_read_restringFechaReg(){
        java.util.Date _result = this.restringFechaReg;

        if(getFieldHandler() == null) return _result;

        // The read result is cast to java.util.Date for getRestringFechaReg.
        _result = (java.util.Date) getFieldHandler().readObject(this, "restringFechaReg", _result);
        return _result;
    }

    public void $javassist_write_restringFechaReg(java.util.Date _arg){
        if(getFieldHandler() == null){
            this.restringFechaReg = _arg;

        } else {
            this.restringFechaReg = (java.util.Date) getFieldHandler().writeObject(this, "restringFechaReg", this.restringFechaReg, _arg);
            return ;
        }
    }

    public java.util.Date $javassist_read_finalFechaEnvio(){
        java.util.Date _result = this.finalFechaEnvio;

        if(getFieldHandler() == null) return _result;

        // The raw finalFechaEnvio reference is both the fallback and the value offered to the
        // handler.
        _result = (java.util.Date) getFieldHandler().readObject(this, "finalFechaEnvio", _result);
        return _result;
    }

    public void $javassist_write_finalFechaEnvio(java.util.Date _arg){
        if(getFieldHandler() == null){
            this.finalFechaEnvio = _arg;

        } else {
            this.finalFechaEnvio = (java.util.Date) getFieldHandler().writeObject(this, "finalFechaEnvio", this.finalFechaEnvio, _arg);
            return ;
        }
    }

    public Boolean $javassist_read_uteTender(){
        Boolean _result = this.uteTender;

        if(getFieldHandler() == null) return _result;

        // With no handler, a fresh instance returns Boolean.FALSE here from the constructor
        // default.
        _result = (Boolean) getFieldHandler().readObject(this, "uteTender", _result);
        return _result;
    }

    /**
     * Called by the constructor to store Boolean.FALSE while the handler is null, and later by
     * setUteTender.
     */
    public void $javassist_write_uteTender(Boolean _arg){
        if(getFieldHandler() == null){
            this.uteTender = _arg;

        } else {
            // The cast to Boolean applies to whatever the handler returns; null passes the cast
            // and is stored.
            this.uteTender = (Boolean) getFieldHandler().writeObject(this, "uteTender", this.uteTender, _arg);
            return ;
        }
    }

    public String $javassist_read_envioDiferidoNumReg(){
        String _result = this.envioDiferidoNumReg;

        if(getFieldHandler() == null) return _result;

        // envioDiferidoNumReg is read here independently of envioDiferidoNumRegFinal.
        _result = (String) getFieldHandler().readObject(this, "envioDiferidoNumReg", _result);
        return _result;
    }

    public void $javassist_write_envioDiferidoNumReg(String _arg){
        if(getFieldHandler() == null){
            this.envioDiferidoNumReg = _arg;

        } else {
            this.envioDiferidoNumReg = (String) getFieldHandler().writeObject(this, "envioDiferidoNumReg", this.envioDiferidoNumReg, _arg);
            return ;
        }
    }

    public java.util.Date $javassist_read_envioDiferidoFecha(){
        java.util.Date _result = this.envioDiferidoFecha;

        if(getFieldHandler() == null) return _result;

        // Returns the handler's Date for envioDiferidoFecha when a handler is set.
        _result = (java.util.Date) getFieldHandler().readObject(this, "envioDiferidoFecha", _result);
        return _result;
    }

    public void $javassist_write_envioDiferidoFecha(java.util.Date _arg){
        if(getFieldHandler() == null){
            this.envioDiferidoFecha = _arg;

        } else {
            this.envioDiferidoFecha = (java.util.Date) getFieldHandler().writeObject(this, "envioDiferidoFecha", this.envioDiferidoFecha, _arg);
            return ;
        }
    }

    public String $javassist_read_ticketHash(){
        String _result = this.ticketHash;

        if(getFieldHandler() == null) return _result;

        // The raw ticketHash is passed as the current value, and the handler's result is returned
        // without being stored.
        _result = (String) getFieldHandler().readObject(this, "ticketHash", _result);
        return _result;
    }

    public void $javassist_write_ticketHash(String _arg){
        if(getFieldHandler() == null){
            this.ticketHash = _arg;

        } else {
            // The handler's return value replaces ticketHash; ticketHashFinal is untouched.
            this.ticketHash = (String) getFieldHandler().writeObject(this, "ticketHash", this.ticketHash, _arg);
            return ;
        }
    }

    public String $javassist_read_ticketHashFinal(){
        String _result = this.ticketHashFinal;

        if(getFieldHandler() == null) return _result;

        // Reads ticketHashFinal under its own name, so a handler can treat it separately from
        // ticketHash.
        _result = (String) getFieldHandler().readObject(this, "ticketHashFinal", _result);
        return _result;
    }

    public void $javassist_write_ticketHashFinal(String _arg){
        if(getFieldHandler() == null){
            this.ticketHashFinal = _arg;

        } else {
            this.ticketHashFinal = (String) getFieldHandler().writeObject(this, "ticketHashFinal", this.ticketHashFinal, _arg);
            return ;
        }
    }

    public String $javassist_read_envioDiferidoNumRegFinal(){
        String _result = this.envioDiferidoNumRegFinal;

        if(getFieldHandler() == null) return _result;

        // The Final variant of the deferred registration number has its own name literal and
        // storage.
        _result = (String) getFieldHandler().readObject(this, "envioDiferidoNumRegFinal", _result);
        return _result;
    }

    public void $javassist_write_envioDiferidoNumRegFinal(String _arg){
        if(getFieldHandler() == null){
            this.envioDiferidoNumRegFinal = _arg;

        } else {
            this.envioDiferidoNumRegFinal = (String) getFieldHandler().writeObject(this, "envioDiferidoNumRegFinal", this.envioDiferidoNumRegFinal, _arg);
            return ;
        }
    }

    public java.util.Date $javassist_read_envioDiferidoFechaFinal(){
        java.util.Date _result = this.envioDiferidoFechaFinal;

        if(getFieldHandler() == null) return _result;

        // Cast to java.util.Date; the handler must return a Date or null.
        _result = (java.util.Date) getFieldHandler().readObject(this, "envioDiferidoFechaFinal", _result);
        return _result;
    }

    public void $javassist_write_envioDiferidoFechaFinal(java.util.Date _arg){
        if(getFieldHandler() == null){
            this.envioDiferidoFechaFinal = _arg;

        } else {
            this.envioDiferidoFechaFinal = (java.util.Date) getFieldHandler().writeObject(this, "envioDiferidoFechaFinal", this.envioDiferidoFechaFinal, _arg);
            return ;
        }
    }

    public java.util.Date $javassist_read_envioDiferidoFechaEnvio(){
        java.util.Date _result = this.envioDiferidoFechaEnvio;

        if(getFieldHandler() == null) return _result;

        // The read result for envioDiferidoFechaEnvio is returned as is; the field itself stays
        // untouched.
        _result = (java.util.Date) getFieldHandler().readObject(this, "envioDiferidoFechaEnvio", _result);
        return _result;
    }

    public void $javassist_write_envioDiferidoFechaEnvio(java.util.Date _arg){
        if(getFieldHandler() == null){
            this.envioDiferidoFechaEnvio = _arg;

        } else {
            this.envioDiferidoFechaEnvio = (java.util.Date) getFieldHandler().writeObject(this, "envioDiferidoFechaEnvio", this.envioDiferidoFechaEnvio, _arg);
            return ;
        }
    }

    public java.util.Date $javassist_read_envioDiferidoFechaEnvioFinal(){
        java.util.Date _result = this.envioDiferidoFechaEnvioFinal;

        if(getFieldHandler() == null) return _result;

        // Last of the deferred-sending date hooks; its name literal again matches the field
        // exactly.
        _result = (java.util.Date) getFieldHandler().readObject(this, "envioDiferidoFechaEnvioFinal", _result);
        return _result;
    }

    public void $javassist_write_envioDiferidoFechaEnvioFinal(java.util.Date _arg){
        if(getFieldHandler() == null){
            this.envioDiferidoFechaEnvioFinal = _arg;

        } else {
            this.envioDiferidoFechaEnvioFinal = (java.util.Date) getFieldHandler().writeObject(this, "envioDiferidoFechaEnvioFinal", this.envioDiferidoFechaEnvioFinal, _arg);
            return ;
        }
    }

    public java.lang.Long $javassist_read_milestoneId(){
        java.lang.Long _result = this.milestoneId;

        if(getFieldHandler() == null) return _result;

        // The result is cast to java.lang.Long for getMilestoneId; an Integer from the handler
        // would fail the cast.
        _result = (java.lang.Long) getFieldHandler().readObject(this, "milestoneId", _result);
        return _result;
    }

    public void $javassist_write_milestoneId(java.lang.Long _arg){
        if(getFieldHandler() == null){
            this.milestoneId = _arg;

        } else {
            this.milestoneId = (java.lang.Long) getFieldHandler().writeObject(this, "milestoneId", this.milestoneId, _arg);
            return ;
        }
    }

    public String $javassist_read_ultimaOferta(){
        String _result = this.ultimaOferta;

        if(getFieldHandler() == null) return _result;

        // With a handler set, getUltimaOferta returns the handler's value for ultimaOferta.
        _result = (String) getFieldHandler().readObject(this, "ultimaOferta", _result);
        return _result;
    }

    public void $javassist_write_ultimaOferta(String _arg){
        if(getFieldHandler() == null){
            this.ultimaOferta = _arg;

        } else {
            this.ultimaOferta = (String) getFieldHandler().writeObject(this, "ultimaOferta", this.ultimaOferta, _arg);
            return ;
        }
    }

    public Integer $javassist_read_versionDocument(){
        Integer _result = this.versionDocument;

        if(getFieldHandler() == null) return _result;

        // versionDocument is null on a fresh instance, so the handler receives null as the current
        // value until it is set.
        _result = (Integer) getFieldHandler().readObject(this, "versionDocument", _result);
        return _result;
    }

    public void $javassist_write_versionDocument(Integer _arg){
        if(getFieldHandler() == null){
            this.versionDocument = _arg;

        } else {
            this.versionDocument = (Integer) getFieldHandler().writeObject(this, "versionDocument", this.versionDocument, _arg);
            return ;
        }
    }


    public TenderStateEnum $javassist_read_estado(){
        TenderStateEnum _result = this.estado;

        if(getFieldHandler() == null) return _result;

        // The cast to TenderStateEnum fails if the handler returns any other type.
        _result = (TenderStateEnum) getFieldHandler().readObject(this, "estado", _result);
        return _result;
    }

    public void $javassist_write_estado(TenderStateEnum _arg){
        if(getFieldHandler() == null){
            this.estado = _arg;

        } else {
            // The handler sees the old state and the new one, and the field keeps whichever state
            // the handler returns.
            this.estado = (TenderStateEnum) getFieldHandler().writeObject(this, "estado", this.estado, _arg);
            return ;
        }
    }


    public String $javassist_read_noticeEmail(){
        String _result = this.noticeEmail;

        if(getFieldHandler() == null) return _result;

        // The handler receives the raw email string under the name "noticeEmail".
        _result = (String) getFieldHandler().readObject(this, "noticeEmail", _result);
        return _result;
    }

    public void $javassist_write_noticeEmail(String _arg){
        if(getFieldHandler() == null){
            this.noticeEmail = _arg;

        } else {
            this.noticeEmail = (String) getFieldHandler().writeObject(this, "noticeEmail", this.noticeEmail, _arg);
            return ;
        }
    }


    public java.util.Date $javassist_read_noticeEmailLastSentDate(){
        java.util.Date _result = this.noticeEmailLastSentDate;
        if(getFieldHandler() == null) return _result;
        // Same read pattern: the raw date is offered to the handler, and its result is returned
        // but not stored.
        _result = (java.util.Date) getFieldHandler().readObject(this, "noticeEmailLastSentDate", _result);
        return _result;
    }

    public void $javassist_write_noticeEmailLastSentDate(java.util.Date _arg){
        if(getFieldHandler() == null){
            this.noticeEmailLastSentDate = _arg;

        } else {
            this.noticeEmailLastSentDate = (java.util.Date) getFieldHandler().writeObject(this, "noticeEmailLastSentDate", this.noticeEmailLastSentDate, _arg);
            return ;
        }
    }


    public String $javassist_read_noticeFax(){
        String _result = this.noticeFax;
        if(getFieldHandler() == null) return _result;
        // The handler's result becomes the value of getNoticeFax and of the noticeFax entry in
        // toString.
        _result = (String) getFieldHandler().readObject(this, "noticeFax", _result);
        return _result;
    }

    public void $javassist_write_noticeFax(String _arg){
        if(getFieldHandler() == null){
            this.noticeFax = _arg;
        } else {
            this.noticeFax = (String) getFieldHandler().writeObject(this, "noticeFax", this.noticeFax, _arg);
            return;
        }
    }


    public String $javassist_read_noticePhone(){
        String _result = this.noticePhone;
        if(getFieldHandler() == null) return _result;
        // noticePhone is read only through getNoticePhone; toString never calls this hook.
        _result = (String) getFieldHandler().readObject(this, "noticePhone", _result);
        return _result;
    }

    public void $javassist_write_noticePhone(String _arg){
        if(getFieldHandler() == null){
            this.noticePhone = _arg;
        } else {
            this.noticePhone = (String) getFieldHandler().writeObject(this, "noticePhone", this.noticePhone, _arg);
            return;
        }
    }


    public java.util.Date $javassist_read_noticePhoneLastSentDate(){
        java.util.Date _result = this.noticePhoneLastSentDate;
        if(getFieldHandler() == null) return _result;
        // Returns the handler's date for noticePhoneLastSentDate without changing the field.
        _result = (java.util.Date) getFieldHandler().readObject(this, "noticePhoneLastSentDate", _result);
        return _result;
    }

    public void $javassist_write_noticePhoneLastSentDate(java.util.Date _arg){
        if(getFieldHandler() == null){
            this.noticePhoneLastSentDate = _arg;
        } else {
            this.noticePhoneLastSentDate = (java.util.Date) getFieldHandler().writeObject(this, "noticePhoneLastSentDate", this.noticePhoneLastSentDate, _arg);
            return;
        }
    }


    public byte[] $javassist_read_signatureOcsp(){
        byte[] _result = this.signatureOcsp;
        if(getFieldHandler() == null) return _result;
        // The cast to byte[] requires the handler to return an array of that exact type or null.
        _result = (byte[]) getFieldHandler().readObject(this, "signatureOcsp", _result);
        return _result;
    }

    public void $javassist_write_signatureOcsp(byte[] _arg){
        if(getFieldHandler() == null){
            this.signatureOcsp = _arg;
        } else {
            // The stored array is the one the handler returns, which may be a different object
            // from _arg.
            this.signatureOcsp = (byte[]) getFieldHandler().writeObject(this, "signatureOcsp", this.signatureOcsp, _arg);
            return;
        }
    }


    public byte[] $javassist_read_signatureTimestamp(){
        byte[] _result = this.signatureTimestamp;
        if(getFieldHandler() == null) return _result;
        // Returns the raw timestamp array when no handler is set, with no copy.
        _result = (byte[]) getFieldHandler().readObject(this, "signatureTimestamp", _result);
        return _result;
    }

    public void $javassist_write_signatureTimestamp(byte[] _arg){
        if(getFieldHandler() == null){
            this.signatureTimestamp = _arg;
        } else {
            this.signatureTimestamp = (byte[]) getFieldHandler().writeObject(this, "signatureTimestamp", this.signatureTimestamp, _arg);
            return;
        }
    }


    public Long $javassist_read_signatureIdRepudio(){
        Long _result = this.signatureIdRepudio;
        if(getFieldHandler() == null) return _result;
        // The cast to Long matches the signatureIdRepudio field type.
        _result = (Long) getFieldHandler().readObject(this, "signatureIdRepudio", _result);
        return _result;
    }

    public void $javassist_write_signatureIdRepudio(Long _arg){
        if(getFieldHandler() == null){
            this.signatureIdRepudio = _arg;
        } else {
            this.signatureIdRepudio = (Long) getFieldHandler().writeObject(this, "signatureIdRepudio", this.signatureIdRepudio, _arg);
            return;
        }
    }


    public byte[] $javassist_read_initialSignatureOcsp(){
        byte[] _result = this.initialSignatureOcsp;
        if(getFieldHandler() == null) return _result;
        // The initial OCSP array is read under its own name, separately from signatureOcsp.
        _result = (byte[]) getFieldHandler().readObject(this, "initialSignatureOcsp", _result);
        return _result;
    }

    public void $javassist_write_initialSignatureOcsp(byte[] _arg){
        if(getFieldHandler() == null){
            this.initialSignatureOcsp = _arg;
        } else {
            this.initialSignatureOcsp = (byte[]) getFieldHandler().writeObject(this, "initialSignatureOcsp", this.initialSignatureOcsp, _arg);
            return;
        }
    }


    public byte[] $javassist_read_initialSignatureTimestamp(){
        byte[] _result = this.initialSignatureTimestamp;
        if(getFieldHandler() == null) return _result;
        // Same byte[] cast rule as the other array hooks.
        _result = (byte[]) getFieldHandler().readObject(this, "initialSignatureTimestamp", _result);
        return _result;
    }

    public void $javassist_write_initialSignatureTimestamp(byte[] _arg){
        if(getFieldHandler() == null){
            this.initialSignatureTimestamp = _arg;
        } else {
            this.initialSignatureTimestamp = (byte[]) getFieldHandler().writeObject(this, "initialSignatureTimestamp", this.initialSignatureTimestamp, _arg);
            return;
        }
    }


    public Long $javassist_read_initialSignatureIdRepudio(){
        Long _result = this.initialSignatureIdRepudio;
        if(getFieldHandler() == null) return _result;
        // With no handler, returns the raw Long, which may be null.
        _result = (Long) getFieldHandler().readObject(this, "initialSignatureIdRepudio", _result);
        return _result;
    }

    public void $javassist_write_initialSignatureIdRepudio(Long _arg){
        if(getFieldHandler() == null){
            this.initialSignatureIdRepudio = _arg;
        } else {
            this.initialSignatureIdRepudio = (Long) getFieldHandler().writeObject(this, "initialSignatureIdRepudio", this.initialSignatureIdRepudio, _arg);
            return;
        }
    }


    public String $javassist_read_initialReceipt(){
        String _result = this.initialReceipt;
        if(getFieldHandler() == null) return _result;
        // The initial receipt read is independent of the receipt hook above.
        _result = (String) getFieldHandler().readObject(this, "initialReceipt", _result);
        return _result;
    }

    public void $javassist_write_initialReceipt(String _arg){
        if(getFieldHandler() == null){
            this.initialReceipt = _arg;
        } else {
            this.initialReceipt = (String) getFieldHandler().writeObject(this, "initialReceipt", this.initialReceipt, _arg);
            return;
        }
    }


    public String $javassist_read_initialReceiptSignature(){
        String _result = this.initialReceiptSignature;
        if(getFieldHandler() == null) return _result;
        // Returns the raw initialReceiptSignature, or the handler's result when one is installed.
        _result = (String) getFieldHandler().readObject(this, "initialReceiptSignature", _result);
        return _result;
    }

    public void $javassist_write_initialReceiptSignature(String _arg){
        if(getFieldHandler() == null){
            this.initialReceiptSignature = _arg;
        } else {
            this.initialReceiptSignature = (String) getFieldHandler().writeObject(this, "initialReceiptSignature", this.initialReceiptSignature, _arg);
            return;
        }
    }


    /**
     * With no handler, a fresh instance returns the constructor's 0 here.
     */
    public Integer $javassist_read_conciliatoryTender(){
        Integer _result = this.conciliatoryTender;
        if(getFieldHandler() == null) return _result;
        _result = (Integer) getFieldHandler().readObject(this, "conciliatoryTender", _result);
        return _result;
    }

    /**
     * The constructor stores 0 through this hook while the handler is null; setConciliatoryTender
     * uses it afterwards.
     */
    public void $javassist_write_conciliatoryTender(Integer _arg){
        if(getFieldHandler() == null){
            this.conciliatoryTender = _arg;
        } else {
            // The cast to Integer applies to the handler's result; null passes and is stored.
            this.conciliatoryTender = (Integer) getFieldHandler().writeObject(this, "conciliatoryTender", this.conciliatoryTender, _arg);
            return;
        }
    }


    /**
     * A fresh instance without a handler returns NOT_OVERRIDE from here.
     */
    public TenderOverrideEnum $javassist_read_overridesTelematicTender(){
        TenderOverrideEnum _result = this.overridesTelematicTender;
        if(getFieldHandler() == null) return _result;
        _result = (TenderOverrideEnum) getFieldHandler().readObject(this, "overridesTelematicTender", _result);
        return _result;
    }

    /**
     * The constructor writes NOT_OVERRIDE through this hook before any handler exists, so the
     * value goes directly into the field.
     */
    public void $javassist_write_overridesTelematicTender(TenderOverrideEnum _arg){
        if(getFieldHandler() == null){
            this.overridesTelematicTender = _arg;
        } else {
            // The stored enum is whatever the handler returns for the old and new values it is
            // given.
            this.overridesTelematicTender = (TenderOverrideEnum) getFieldHandler().writeObject(this, "overridesTelematicTender", this.overridesTelematicTender, _arg);
            return;
        }
    }

}
