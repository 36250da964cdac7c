/*
 * Holds one registry entry as a mutable, serializable bean. It carries identity, dates, the entry
 * type and consolidation state, subject and text, organizational codes, the party's identification
 * and contact data, transport data, a document type, a version number and a set of documents.
 * Every public getter, setter and the one-argument constructor go through a matching pair of
 * $javassist_read_ and $javassist_write_ methods instead of touching fields directly. Each pair
 * checks whether a Hibernate FieldHandler has been installed through setFieldHandler. Without one
 * it reads or writes the plain field; with one it hands the access to the handler, whose result is
 * what gets returned or stored. The three AsString getters and toString read through the same
 * path, so they also see whatever an installed handler supplies.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Implements Serializable so entries can be written out, and Hibernate's FieldHandled so a
 * FieldHandler can be attached that intercepts each field read and write made through the accessor
 * methods below.
 */
public class RegistryEntry implements Serializable, FieldHandled {

	/**
	 * These are the two values the class defines for the type field. setType stores any string it
	 * is given, so nothing in this class restricts type to these two.
	 */
	public static final String TYPE_INPUT = "E";
	public static final String TYPE_OUTPUT = "S";

	/**
	 * Identifier of the entry. The one-argument constructor sets it, and toString prints it first.
	 */
	private String entryId;

	/**
	 * entryDate, consolidationDate and auxRegistryEntryDate each have an AsString getter.
	 * createDate has none and is exposed only as a Date.
	 */
	private Date entryDate;
	private Date createDate;
	private String type;
	/**
	 * Wrapper type, so besides true and false the flag can be null, which is its value until
	 * setConsolidated is called. Callers that unbox getConsolidated() into a boolean get a
	 * NullPointerException in that state.
	 */
	private Boolean consolidated;
	private Date consolidationDate;

	/**
	 * Id and date of an auxiliary registry entry, kept side by side but set independently. Nothing
	 * here requires one to be present when the other is.
	 */
	private String auxRegistryEntryId;
	private Date auxRegistryEntryDate;

	private String subject;
	private String summary;
	private String text;
	private String entityCode;
	private String areaCode;
	private String unitCode;

	/**
	 * Party data comes in this order: the representative's and the company's id numbers and legal
	 * names, then code and name pairs for country, province and city, then zip code, address text
	 * and contact details. Each code and its name are separate fields with separate setters, so
	 * setting one leaves the other unchanged.
	 */
	private String partyRepresentativeIdNumber;
	private String partyRepresentativeLegalName;
	private String partyCompanyIdNumber;
	private String partyCompanyLegalName;
	private String partyCountryCode;
	private String partyCountryName;
	private String partyProvinceCode;
	private String partyProvinceName;
	private String partyCityCode;
	private String partyCityName;
	private String partyZipCode;
	private String partyAddressText;
	private String partyPhoneNumber;
	private String partyFaxNumber;
	private String partyEmail;

	private String transportType;
	private String transportNumber;
	private String callNumber;

	private String documentType;

	/**
	 * Boxed Long, so it is null on a new instance until setVersionNumber is called; toString
	 * prints it last.
	 */
	private Long versionNumber;

	/**
	 * Raw Set with no element type, so elements read from getDocuments come back as Object and
	 * callers must cast them. This set is left out of toString.
	 */
	private Set documents;

	/**
	 * Left out of toString. Its accessors sit first in the class but follow the same read and
	 * write routing as every other field.
	 */
	private Long idRegistryData;

	/**
	 * @return the idRegistryData
	 */
	public Long getIdRegistryData() {
		return $javassist_read_idRegistryData();
	}

	/**
	 * @param idRegistryData the idRegistryData to set
	 */
	public void setIdRegistryData(Long idRegistryData) {
		$javassist_write_idRegistryData(idRegistryData);
	}

	/**
	 * Leaves every field null, including the field handler, so accessors on a fresh instance act
	 * on the plain fields.
	 */
	public RegistryEntry() {

	}

	/**
	 * Sets only entryId, through the write method. A new instance has no handler yet, so the value
	 * lands directly in the field; every other field stays null.
	 */
	public RegistryEntry(String entryId) {
		$javassist_write_entryId(entryId);
	}

	/**
	 * @param entryId
	 *            the entryId to set
	 */
	public void setEntryId(String entryId) {
		$javassist_write_entryId(entryId);
	}

	/**
	 * @return the entryId
	 */
	public String getEntryId() {
		return $javassist_read_entryId();
	}

	/**
	 * @return the versionNumber
	 */
	public Long getVersionNumber() {
		return $javassist_read_versionNumber();
	}

	/**
	 * @param versionNumber
	 *            the versionNumber to set
	 */
	public void setVersionNumber(Long versionNumber) {
		$javassist_write_versionNumber(versionNumber);
	}

	/**
	 * Formats entryDate as two-digit day, two-digit month and four-digit year separated by
	 * slashes, followed by 24-hour hours, minutes and seconds. It uses the JVM's default time zone
	 * and locale. A null entryDate makes format throw NullPointerException, so the date must be
	 * set before this is called.
	 */
	public String getEntryDateAsString() {
		// Builds a new formatter on each call. SimpleDateFormat keeps mutable parsing and
		// formatting state, so a per-call instance means no formatter is shared between threads.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return formatter.format($javassist_read_entryDate());
	}

	public Date getEntryDate() {
		return $javassist_read_entryDate();
	}

	/**
	 * With no handler, this stores the Date reference passed in, not a copy. Mutating that Date
	 * afterwards changes what getEntryDate and getEntryDateAsString report.
	 */
	public void setEntryDate(Date entryDate) {
		$javassist_write_entryDate(entryDate);
	}

	public String getType() {
		return $javassist_read_type();
	}

	public void setType(String type) {
		$javassist_write_type(type);
	}

	public Boolean getConsolidated() {
		return $javassist_read_consolidated();
	}

	public void setConsolidated(Boolean consolidated) {
		$javassist_write_consolidated(consolidated);
	}

	/**
	 * Same pattern and null behaviour as getEntryDateAsString. consolidationDate starts null on a
	 * new instance, so this throws on any entry whose consolidation date was never set.
	 */
	public String getConsolidationDateAsString() {
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return formatter.format($javassist_read_consolidationDate());
	}

	public Date getConsolidationDate() {
		return $javassist_read_consolidationDate();
	}

	public void setConsolidationDate(Date consolidationDate) {
		$javassist_write_consolidationDate(consolidationDate);
	}

	public String getAuxRegistryEntryId() {
		return $javassist_read_auxRegistryEntryId();
	}

	public void setAuxRegistryEntryId(String auxRegistryEntryId) {
		$javassist_write_auxRegistryEntryId(auxRegistryEntryId);
	}

	public Date getAuxRegistryEntryDate() {
		return $javassist_read_auxRegistryEntryDate();
	}

	/**
	 * Same pattern as the other AsString getters. The three pattern strings are separate literals,
	 * so changing the display format means editing each one.
	 */
	public String getAuxRegistryEntryDateAsString() {
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return formatter.format($javassist_read_auxRegistryEntryDate());
	}

	public void setAuxRegistryEntryDate(Date auxRegistryEntryDate) {
		$javassist_write_auxRegistryEntryDate(auxRegistryEntryDate);
	}

	public String getSubject() {
		return $javassist_read_subject();
	}

	public void setSubject(String subject) {
		$javassist_write_subject(subject);
	}

	public String getSummary() {
		return $javassist_read_summary();
	}

	public void setSummary(String summary) {
		$javassist_write_summary(summary);
	}

	public String getText() {
		return $javassist_read_text();
	}

	public void setText(String text) {
		$javassist_write_text(text);
	}

	public String getEntityCode() {
		return $javassist_read_entityCode();
	}

	public void setEntityCode(String entityCode) {
		$javassist_write_entityCode(entityCode);
	}

	public String getAreaCode() {
		return $javassist_read_areaCode();
	}

	public void setAreaCode(String areaCode) {
		$javassist_write_areaCode(areaCode);
	}

	public String getUnitCode() {
		return $javassist_read_unitCode();
	}

	public void setUnitCode(String unitCode) {
		$javassist_write_unitCode(unitCode);
	}

	public String getPartyRepresentativeIdNumber() {
		return $javassist_read_partyRepresentativeIdNumber();
	}

	public void setPartyRepresentativeIdNumber(String partyRepresentativeIdNumber) {
		$javassist_write_partyRepresentativeIdNumber(partyRepresentativeIdNumber);
	}

	public String getPartyRepresentativeLegalName() {
		return $javassist_read_partyRepresentativeLegalName();
	}

	public void setPartyRepresentativeLegalName(String partyRepresentativeLegalName) {
		$javassist_write_partyRepresentativeLegalName(partyRepresentativeLegalName);
	}

	public String getPartyCompanyIdNumber() {
		return $javassist_read_partyCompanyIdNumber();
	}

	public void setPartyCompanyIdNumber(String partyCompanyIdNumber) {
		$javassist_write_partyCompanyIdNumber(partyCompanyIdNumber);
	}

	public String getPartyCompanyLegalName() {
		return $javassist_read_partyCompanyLegalName();
	}

	public void setPartyCompanyLegalName(String partyCompanyLegalName) {
		$javassist_write_partyCompanyLegalName(partyCompanyLegalName);
	}

	public String getPartyCountryCode() {
		return $javassist_read_partyCountryCode();
	}

	public void setPartyCountryCode(String partyCountryCode) {
		$javassist_write_partyCountryCode(partyCountryCode);
	}

	public String getPartyCountryName() {
		return $javassist_read_partyCountryName();
	}

	public void setPartyCountryName(String partyCountryName) {
		$javassist_write_partyCountryName(partyCountryName);
	}

	public String getPartyProvinceCode() {
		return $javassist_read_partyProvinceCode();
	}

	public void setPartyProvinceCode(String partyProvinceCode) {
		$javassist_write_partyProvinceCode(partyProvinceCode);
	}

	public String getPartyProvinceName() {
		return $javassist_read_partyProvinceName();
	}

	public void setPartyProvinceName(String partyProvinceName) {
		$javassist_write_partyProvinceName(partyProvinceName);
	}

	public String getPartyCityCode() {
		return $javassist_read_partyCityCode();
	}

	public void setPartyCityCode(String partyCityCode) {
		$javassist_write_partyCityCode(partyCityCode);
	}

	public String getPartyCityName() {
		return $javassist_read_partyCityName();
	}

	public void setPartyCityName(String partyCityName) {
		$javassist_write_partyCityName(partyCityName);
	}

	public String getPartyZipCode() {
		return $javassist_read_partyZipCode();
	}

	public void setPartyZipCode(String partyZipCode) {
		$javassist_write_partyZipCode(partyZipCode);
	}

	public String getPartyAddressText() {
		return $javassist_read_partyAddressText();
	}

	public void setPartyAddressText(String partyAddressText) {
		$javassist_write_partyAddressText(partyAddressText);
	}

	public String getPartyPhoneNumber() {
		return $javassist_read_partyPhoneNumber();
	}

	public void setPartyPhoneNumber(String partyPhoneNumber) {
		$javassist_write_partyPhoneNumber(partyPhoneNumber);
	}

	public String getPartyFaxNumber() {
		return $javassist_read_partyFaxNumber();
	}

	public void setPartyFaxNumber(String partyFaxNumber) {
		$javassist_write_partyFaxNumber(partyFaxNumber);
	}

	public String getPartyEmail() {
		return $javassist_read_partyEmail();
	}

	public void setPartyEmail(String partyEmail) {
		$javassist_write_partyEmail(partyEmail);
	}

	public String getTransportType() {
		return $javassist_read_transportType();
	}

	public void setTransportType(String transportType) {
		$javassist_write_transportType(transportType);
	}

	public String getTransportNumber() {
		return $javassist_read_transportNumber();
	}

	public void setTransportNumber(String transportNumber) {
		$javassist_write_transportNumber(transportNumber);
	}

	public String getCallNumber() {
		return $javassist_read_callNumber();
	}

	public void setCallNumber(String callNumber) {
		$javassist_write_callNumber(callNumber);
	}

	public String getDocumentType() {
		return $javassist_read_documentType();
	}

	public void setDocumentType(String documentType) {
		$javassist_write_documentType(documentType);
	}

	/**
	 * With no handler, this returns the entry's own Set reference, so adding or removing elements
	 * through the result changes the entry's documents. With a handler installed, it returns
	 * whatever the handler gives back.
	 */
	public Set getDocuments() {
		return $javassist_read_documents();
	}

	/**
	 * With no handler, this stores the caller's reference itself, so later changes to that set
	 * show up in the entry.
	 */
	public void setDocuments(Set documents) {
		$javassist_write_documents(documents);
	}

	public Date getCreateDate() {
		return $javassist_read_createDate();
	}

	public void setCreateDate(Date createDate) {
		$javassist_write_createDate(createDate);
	}

	/**
	 * Reads 34 of the fields through their read methods, so with a handler installed each read
	 * goes to the handler; documents and idRegistryData are not included. A null field prints as
	 * the word null, because StringBuilder.append renders a null reference that way. Dates print
	 * through Date.toString, not in the dd/MM/yyyy form of the AsString getters.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RegistryEntry [entryId=");
		builder.append($javassist_read_entryId());
		builder.append(", entryDate=");
		builder.append($javassist_read_entryDate());
		builder.append(", createDate=");
		builder.append($javassist_read_createDate());
		builder.append(", type=");
		builder.append($javassist_read_type());
		builder.append(", consolidated=");
		builder.append($javassist_read_consolidated());
		builder.append(", consolidationDate=");
		builder.append($javassist_read_consolidationDate());
		builder.append(", auxRegistryEntryDate=");
		builder.append($javassist_read_auxRegistryEntryDate());
		builder.append(", auxRegistryEntryId=");
		builder.append($javassist_read_auxRegistryEntryId());
		builder.append(", entityCode=");
		builder.append($javassist_read_entityCode());
		builder.append(", areaCode=");
		builder.append($javassist_read_areaCode());
		builder.append(", unitCode=");
		builder.append($javassist_read_unitCode());
		builder.append(", callNumber=");
		builder.append($javassist_read_callNumber());
		builder.append(", documentType=");
		builder.append($javassist_read_documentType());
		builder.append(", partyAddressText=");
		builder.append($javassist_read_partyAddressText());
		builder.append(", partyCityCode=");
		builder.append($javassist_read_partyCityCode());
		builder.append(", partyCityName=");
		builder.append($javassist_read_partyCityName());
		builder.append(", partyCompanyIdNumber=");
		builder.append($javassist_read_partyCompanyIdNumber());
		builder.append(", partyCompanyLegalName=");
		builder.append($javassist_read_partyCompanyLegalName());
		builder.append(", partyCountryCode=");
		builder.append($javassist_read_partyCountryCode());
		builder.append(", partyCountryName=");
		builder.append($javassist_read_partyCountryName());
		builder.append(", partyEmail=");
		builder.append($javassist_read_partyEmail());
		builder.append(", partyFaxNumber=");
		builder.append($javassist_read_partyFaxNumber());
		builder.append(", partyPhoneNumber=");
		builder.append($javassist_read_partyPhoneNumber());
		builder.append(", partyProvinceCode=");
		builder.append($javassist_read_partyProvinceCode());
		builder.append(", partyProvinceName=");
		builder.append($javassist_read_partyProvinceName());
		builder.append(", partyRepresentativeIdNumber=");
		builder.append($javassist_read_partyRepresentativeIdNumber());
		builder.append(", partyRepresentativeLegalName=");
		builder.append($javassist_read_partyRepresentativeLegalName());
		builder.append(", partyZipCode=");
		builder.append($javassist_read_partyZipCode());
		builder.append(", subject=");
		builder.append($javassist_read_subject());
		builder.append(", summary=");
		builder.append($javassist_read_summary());
		builder.append(", text=");
		builder.append($javassist_read_text());
		builder.append(", transportNumber=");
		builder.append($javassist_read_transportNumber());
		builder.append(", transportType=");
		builder.append($javassist_read_transportType());
		builder.append(", versionNumber=");
		builder.append($javassist_read_versionNumber());
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Handler that intercepts field access; null means direct access to the fields. Because it is
	 * transient it is not serialized, so a deserialized entry has a null handler and its accessors
	 * fall back to the plain fields.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	/**
	 * Consulted by every read and write method. Each of them calls it once for the null check and
	 * again to use the handler.
	 */
	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	/**
	 * Installs a handler, or removes it when given null. The change takes effect on the next
	 * access through any accessor, toString or AsString getter. The fields keep the values they
	 * already hold, so removing a handler leaves later reads returning the raw field values.
	 */
	public void setFieldHandler(FieldHandler handler) {
		$JAVASSIST_READ_WRITE_HANDLER = handler;
	}

	/**
	 * This is the read pattern shared by every field. With no handler, it returns the field.
	 * Otherwise it passes this object, the field's name and its current value to readObject and
	 * casts the result to the field's type. The name string must match the field name exactly, so
	 * renaming a field means updating this literal too. If a handler returns another type, the
	 * cast throws ClassCastException.
	 */
	public String $javassist_read_entryId() {
		if (getFieldHandler() == null)
			return this.entryId;
		else
			return (String) getFieldHandler().readObject(this, "entryId", this.entryId);
	}

	/**
	 * This is the write pattern shared by every field. With no handler, it assigns the new value.
	 * Otherwise it calls writeObject with the field's name, the old value and the new value, and
	 * stores whatever writeObject returns, which may differ from _v.
	 */
	public void $javassist_write_entryId(String _v) {
		if (getFieldHandler() == null)
			this.entryId = _v;
		else
			this.entryId = (String) getFieldHandler().writeObject(this,
				"entryId", this.entryId, _v);
	}

	/**
	 * Source for getEntryDate, getEntryDateAsString and the entryDate part of toString, so a
	 * handler here affects all three.
	 */
	public Date $javassist_read_entryDate() {
		if (getFieldHandler() == null)
			return this.entryDate;
		else
			return (Date) getFieldHandler().readObject(this,
				"entryDate", this.entryDate);
	}

	public void $javassist_write_entryDate(Date _v) {
		if (getFieldHandler() == null)
			this.entryDate = _v;
		else
			this.entryDate = (Date) getFieldHandler().writeObject(this,
				"entryDate", this.entryDate, _v);
	}

	public Date $javassist_read_createDate() {
		if (getFieldHandler() == null)
			return this.createDate;
		else
			return (Date) getFieldHandler().readObject(this,
				"createDate", this.createDate);
	}

	/**
	 * createDate is filled only through setCreateDate; neither constructor nor any other method in
	 * the class sets it.
	 */
	public void $javassist_write_createDate(Date _v) {
		if (getFieldHandler() == null)
			this.createDate = _v;
		else
			this.createDate = (Date) getFieldHandler().writeObject(this,
				"createDate", this.createDate, _v);
	}

	public String $javassist_read_type() {
		if (getFieldHandler() == null)
			return this.type;
		else
			return (String) getFieldHandler().readObject(this, "type",
				this.type);
	}

	public void $javassist_write_type(String _v) {
		if (getFieldHandler() == null)
			this.type = _v;
		else
			this.type = (String) getFieldHandler().writeObject(this,
				"type", this.type, _v);
	}

	/**
	 * Casts to Boolean, so a handler must return a Boolean or null here. A null result gives the
	 * unset state described on the field.
	 */
	public Boolean $javassist_read_consolidated() {
		if (getFieldHandler() == null)
			return this.consolidated;
		else
			return (Boolean) getFieldHandler().readObject(
				this, "consolidated", this.consolidated);
	}

	/**
	 * A null argument is stored as-is, which puts the flag back in its unset state. There is no
	 * default to false.
	 */
	public void $javassist_write_consolidated(Boolean _v) {
		if (getFieldHandler() == null)
			this.consolidated = _v;
		else
			this.consolidated = (Boolean) getFieldHandler()
				.writeObject(this, "consolidated",
					this.consolidated, _v);
	}

	/**
	 * The value returned here is what getConsolidationDateAsString formats, so a null from the
	 * field or from a handler makes that method throw.
	 */
	public Date $javassist_read_consolidationDate() {
		if (getFieldHandler() == null)
			return this.consolidationDate;
		else
			return (Date) getFieldHandler().readObject(this,
				"consolidationDate", this.consolidationDate);
	}

	public void $javassist_write_consolidationDate(Date _v) {
		if (getFieldHandler() == null)
			this.consolidationDate = _v;
		else
			this.consolidationDate = (Date) getFieldHandler()
				.writeObject(this, "consolidationDate",
					this.consolidationDate, _v);
	}

	/**
	 * Read by getAuxRegistryEntryId and toString. Its date counterpart is read separately, so a
	 * handler may treat the two fields differently.
	 */
	public String $javassist_read_auxRegistryEntryId() {
		if (getFieldHandler() == null)
			return this.auxRegistryEntryId;
		else
			return (String) getFieldHandler().readObject(this,
				"auxRegistryEntryId", this.auxRegistryEntryId);
	}

	public void $javassist_write_auxRegistryEntryId(String _v) {
		if (getFieldHandler() == null)
			this.auxRegistryEntryId = _v;
		else
			this.auxRegistryEntryId = (String) getFieldHandler()
				.writeObject(this, "auxRegistryEntryId",
					this.auxRegistryEntryId, _v);
	}

	public Date $javassist_read_auxRegistryEntryDate() {
		if (getFieldHandler() == null)
			return this.auxRegistryEntryDate;
		else
			return (Date) getFieldHandler().readObject(this,
				"auxRegistryEntryDate", this.auxRegistryEntryDate);
	}

	public void $javassist_write_auxRegistryEntryDate(Date _v) {
		if (getFieldHandler() == null)
			this.auxRegistryEntryDate = _v;
		else
			this.auxRegistryEntryDate = (Date) getFieldHandler()
				.writeObject(this, "auxRegistryEntryDate",
					this.auxRegistryEntryDate, _v);
	}

	public String $javassist_read_subject() {
		if (getFieldHandler() == null)
			return this.subject;
		else
			return (String) getFieldHandler().readObject(this,
				"subject", this.subject);
	}

	public void $javassist_write_subject(String _v) {
		if (getFieldHandler() == null)
			this.subject = _v;
		else
			this.subject = (String) getFieldHandler().writeObject(this,
				"subject", this.subject, _v);
	}

	public String $javassist_read_summary() {
		if (getFieldHandler() == null)
			return this.summary;
		else
			return (String) getFieldHandler().readObject(this,
				"summary", this.summary);
	}

	public void $javassist_write_summary(String _v) {
		if (getFieldHandler() == null)
			this.summary = _v;
		else
			this.summary = (String) getFieldHandler().writeObject(this,
				"summary", this.summary, _v);
	}

	public String $javassist_read_text() {
		if (getFieldHandler() == null)
			return this.text;
		else
			return (String) getFieldHandler()
				.readObject(this, "text", this.text);
	}

	public void $javassist_write_text(String _v) {
		if (getFieldHandler() == null)
			this.text = _v;
		else
			this.text = (String) getFieldHandler().writeObject(this,
				"text", this.text, _v);
	}

	public String $javassist_read_entityCode() {
		if (getFieldHandler() == null)
			return this.entityCode;
		else
			return (String) getFieldHandler().readObject(this,
				"entityCode", this.entityCode);
	}

	public void $javassist_write_entityCode(String _v) {
		if (getFieldHandler() == null)
			this.entityCode = _v;
		else
			this.entityCode = (String) getFieldHandler().writeObject(
				this, "entityCode", this.entityCode, _v);
	}

	public String $javassist_read_areaCode() {
		if (getFieldHandler() == null)
			return this.areaCode;
		else
			return (String) getFieldHandler().readObject(this,
				"areaCode", this.areaCode);
	}

	public void $javassist_write_areaCode(String _v) {
		if (getFieldHandler() == null)
			this.areaCode = _v;
		else
			this.areaCode = (String) getFieldHandler().writeObject(
				this, "areaCode", this.areaCode, _v);
	}

	public String $javassist_read_unitCode() {
		if (getFieldHandler() == null)
			return this.unitCode;
		else
			return (String) getFieldHandler().readObject(this,
				"unitCode", this.unitCode);
	}

	public void $javassist_write_unitCode(String _v) {
		if (getFieldHandler() == null)
			this.unitCode = _v;
		else
			this.unitCode = (String) getFieldHandler().writeObject(
				this, "unitCode", this.unitCode, _v);
	}

	public String $javassist_read_partyRepresentativeIdNumber() {
		if (getFieldHandler() == null)
			return this.partyRepresentativeIdNumber;
		else
			return (String) getFieldHandler().readObject(this,
				"partyRepresentativeIdNumber", this.partyRepresentativeIdNumber);
	}

	public void $javassist_write_partyRepresentativeIdNumber(String _v) {
		if (getFieldHandler() == null)
			this.partyRepresentativeIdNumber = _v;
		else
			this.partyRepresentativeIdNumber = (String) getFieldHandler()
				.writeObject(this, "partyRepresentativeIdNumber",
					this.partyRepresentativeIdNumber, _v);
	}

	public String $javassist_read_partyRepresentativeLegalName() {
		if (getFieldHandler() == null)
			return this.partyRepresentativeLegalName;
		else
			return (String) getFieldHandler().readObject(this,
				"partyRepresentativeLegalName", this.partyRepresentativeLegalName);
	}

	public void $javassist_write_partyRepresentativeLegalName(String _v) {
		if (getFieldHandler() == null)
			this.partyRepresentativeLegalName = _v;
		else
			this.partyRepresentativeLegalName = (String) getFieldHandler()
				.writeObject(this, "partyRepresentativeLegalName",
					this.partyRepresentativeLegalName, _v);
	}

	public String $javassist_read_partyCompanyIdNumber() {
		if (getFieldHandler() == null)
			return this.partyCompanyIdNumber;
		else
			return (String) getFieldHandler().readObject(this,
				"partyCompanyIdNumber", this.partyCompanyIdNumber);
	}

	public void $javassist_write_partyCompanyIdNumber(String _v) {
		if (getFieldHandler() == null)
			this.partyCompanyIdNumber = _v;
		else
			this.partyCompanyIdNumber = (String) getFieldHandler()
				.writeObject(this, "partyCompanyIdNumber",
					this.partyCompanyIdNumber, _v);
	}

	public String $javassist_read_partyCompanyLegalName() {
		if (getFieldHandler() == null)
			return this.partyCompanyLegalName;
		else
			return (String) getFieldHandler().readObject(this,
				"partyCompanyLegalName", this.partyCompanyLegalName);
	}

	public void $javassist_write_partyCompanyLegalName(String _v) {
		if (getFieldHandler() == null)
			this.partyCompanyLegalName = _v;
		else
			this.partyCompanyLegalName = (String) getFieldHandler()
				.writeObject(this, "partyCompanyLegalName",
					this.partyCompanyLegalName, _v);
	}

	public String $javassist_read_partyCountryCode() {
		if (getFieldHandler() == null)
			return this.partyCountryCode;
		else
			return (String) getFieldHandler().readObject(this,
				"partyCountryCode", this.partyCountryCode);
	}

	public void $javassist_write_partyCountryCode(String _v) {
		if (getFieldHandler() == null)
			this.partyCountryCode = _v;
		else
			this.partyCountryCode = (String) getFieldHandler()
				.writeObject(this, "partyCountryCode",
					this.partyCountryCode, _v);
	}

	public String $javassist_read_partyCountryName() {
		if (getFieldHandler() == null)
			return this.partyCountryName;
		else
			return (String) getFieldHandler().readObject(this,
				"partyCountryName", this.partyCountryName);
	}

	public void $javassist_write_partyCountryName(String _v) {
		if (getFieldHandler() == null)
			this.partyCountryName = _v;
		else
			this.partyCountryName = (String) getFieldHandler()
				.writeObject(this, "partyCountryName",
					this.partyCountryName, _v);
	}

	public String $javassist_read_partyProvinceCode() {
		if (getFieldHandler() == null)
			return this.partyProvinceCode;
		else
			return (String) getFieldHandler().readObject(this,
				"partyProvinceCode", this.partyProvinceCode);
	}

	public void $javassist_write_partyProvinceCode(String _v) {
		if (getFieldHandler() == null)
			this.partyProvinceCode = _v;
		else
			this.partyProvinceCode = (String) getFieldHandler()
				.writeObject(this, "partyProvinceCode",
					this.partyProvinceCode, _v);
	}

	public String $javassist_read_partyProvinceName() {
		if (getFieldHandler() == null)
			return this.partyProvinceName;
		else
			return (String) getFieldHandler().readObject(this,
				"partyProvinceName", this.partyProvinceName);
	}

	public void $javassist_write_partyProvinceName(String _v) {
		if (getFieldHandler() == null)
			this.partyProvinceName = _v;
		else
			this.partyProvinceName = (String) getFieldHandler()
				.writeObject(this, "partyProvinceName",
					this.partyProvinceName, _v);
	}

	public String $javassist_read_partyCityCode() {
		if (getFieldHandler() == null)
			return this.partyCityCode;
		else
			return (String) getFieldHandler().readObject(this,
				"partyCityCode", this.partyCityCode);
	}

	public void $javassist_write_partyCityCode(String _v) {
		if (getFieldHandler() == null)
			this.partyCityCode = _v;
		else
			this.partyCityCode = (String) getFieldHandler()
				.writeObject(this, "partyCityCode",
					this.partyCityCode, _v);
	}

	public String $javassist_read_partyCityName() {
		if (getFieldHandler() == null)
			return this.partyCityName;
		else
			return (String) getFieldHandler().readObject(this,
				"partyCityName", this.partyCityName);
	}

	public void $javassist_write_partyCityName(String _v) {
		if (getFieldHandler() == null)
			this.partyCityName = _v;
		else
			this.partyCityName = (String) getFieldHandler()
				.writeObject(this, "partyCityName",
					this.partyCityName, _v);
	}

	public String $javassist_read_partyZipCode() {
		if (getFieldHandler() == null)
			return this.partyZipCode;
		else
			return (String) getFieldHandler().readObject(this,
				"partyZipCode", this.partyZipCode);
	}

	public void $javassist_write_partyZipCode(String _v) {
		if (getFieldHandler() == null)
			this.partyZipCode = _v;
		else
			this.partyZipCode = (String) getFieldHandler()
				.writeObject(this, "partyZipCode", this.partyZipCode,
					_v);
	}

	public String $javassist_read_partyAddressText() {
		if (getFieldHandler() == null)
			return this.partyAddressText;
		else
			return (String) getFieldHandler().readObject(this,
				"partyAddressText", this.partyAddressText);
	}

	public void $javassist_write_partyAddressText(String _v) {
		if (getFieldHandler() == null)
			this.partyAddressText = _v;
		else
			this.partyAddressText = (String) getFieldHandler()
				.writeObject(this, "partyAddressText",
					this.partyAddressText, _v);
	}

	public String $javassist_read_partyPhoneNumber() {
		if (getFieldHandler() == null)
			return this.partyPhoneNumber;
		else
			return (String) getFieldHandler().readObject(this,
				"partyPhoneNumber", this.partyPhoneNumber);
	}

	public void $javassist_write_partyPhoneNumber(String _v) {
		if (getFieldHandler() == null)
			this.partyPhoneNumber = _v;
		else
			this.partyPhoneNumber = (String) getFieldHandler()
				.writeObject(this, "partyPhoneNumber",
					this.partyPhoneNumber, _v);
	}

	public String $javassist_read_partyFaxNumber() {
		if (getFieldHandler() == null)
			return this.partyFaxNumber;
		else
			return (String) getFieldHandler().readObject(this,
				"partyFaxNumber", this.partyFaxNumber);
	}

	public void $javassist_write_partyFaxNumber(String _v) {
		if (getFieldHandler() == null)
			this.partyFaxNumber = _v;
		else
			this.partyFaxNumber = (String) getFieldHandler()
				.writeObject(this, "partyFaxNumber",
					this.partyFaxNumber, _v);
	}

	public String $javassist_read_partyEmail() {
		if (getFieldHandler() == null)
			return this.partyEmail;
		else
			return (String) getFieldHandler().readObject(this,
				"partyEmail", this.partyEmail);
	}

	public void $javassist_write_partyEmail(String _v) {
		if (getFieldHandler() == null)
			this.partyEmail = _v;
		else
			this.partyEmail = (String) getFieldHandler().writeObject(
				this, "partyEmail", this.partyEmail, _v);
	}

	public String $javassist_read_transportType() {
		if (getFieldHandler() == null)
			return this.transportType;
		else
			return (String) getFieldHandler().readObject(this,
				"transportType", this.transportType);
	}

	public void $javassist_write_transportType(String _v) {
		if (getFieldHandler() == null)
			this.transportType = _v;
		else
			this.transportType = (String) getFieldHandler()
				.writeObject(this, "transportType",
					this.transportType, _v);
	}

	public String $javassist_read_transportNumber() {
		if (getFieldHandler() == null)
			return this.transportNumber;
		else
			return (String) getFieldHandler().readObject(this,
				"transportNumber", this.transportNumber);
	}

	public void $javassist_write_transportNumber(String _v) {
		if (getFieldHandler() == null)
			this.transportNumber = _v;
		else
			this.transportNumber = (String) getFieldHandler()
				.writeObject(this, "transportNumber",
					this.transportNumber, _v);
	}

	public String $javassist_read_callNumber() {
		if (getFieldHandler() == null)
			return this.callNumber;
		else
			return (String) getFieldHandler().readObject(this,
				"callNumber", this.callNumber);
	}

	public void $javassist_write_callNumber(String _v) {
		if (getFieldHandler() == null)
			this.callNumber = _v;
		else
			this.callNumber = (String) getFieldHandler().writeObject(
				this, "callNumber", this.callNumber, _v);
	}

	public String $javassist_read_documentType() {
		if (getFieldHandler() == null)
			return this.documentType;
		else
			return (String) getFieldHandler().readObject(this,
				"documentType", this.documentType);
	}

	public void $javassist_write_documentType(String _v) {
		if (getFieldHandler() == null)
			this.documentType = _v;
		else
			this.documentType = (String) getFieldHandler()
				.writeObject(this, "documentType",
					this.documentType, _v);
	}

	/**
	 * Read by getVersionNumber and as the last value toString prints. Casts to Long, so a handler
	 * must supply a Long or null.
	 */
	public Long $javassist_read_versionNumber() {
		if (getFieldHandler() == null)
			return this.versionNumber;
		else
			return (Long) getFieldHandler().readObject(this,
				"versionNumber", this.versionNumber);
	}

	public void $javassist_write_versionNumber(Long _v) {
		if (getFieldHandler() == null)
			this.versionNumber = _v;
		else
			this.versionNumber = (Long) getFieldHandler()
				.writeObject(this, "versionNumber",
					this.versionNumber, _v);
	}

	/**
	 * Casts only to the raw Set type, so a handler may return a set holding elements of any type;
	 * no element check happens here.
	 */
	public Set $javassist_read_documents() {
		if (getFieldHandler() == null)
			return this.documents;
		else
			return (Set) getFieldHandler().readObject(this,
				"documents", this.documents);
	}

	/**
	 * The old set is passed to writeObject alongside the new one. With no handler, the old
	 * reference is simply replaced by _v.
	 */
	public void $javassist_write_documents(Set _v) {
		if (getFieldHandler() == null)
			this.documents = _v;
		else
			this.documents = (Set) getFieldHandler().writeObject(
				this, "documents", this.documents, _v);
	}

	/**
	 * Backs getIdRegistryData. toString does not call it, so this field never appears in the text
	 * form.
	 */
	public Long $javassist_read_idRegistryData() {
		if (getFieldHandler() == null)
			return this.idRegistryData;
		else
			return (Long) getFieldHandler().readObject(this,
				"idRegistryData", this.idRegistryData);
	}

	/**
	 * Within this class, only setIdRegistryData calls this, like the other write methods it stores
	 * the handler's result when a handler is installed.
	 */
	public void $javassist_write_idRegistryData(Long _v) {
		if (getFieldHandler() == null)
			this.idRegistryData = _v;
		else
			this.idRegistryData = (Long) getFieldHandler()
				.writeObject(this, "idRegistryData",
					this.idRegistryData, _v);
	}

}
