/*
 * Holds one address and its contact data for a UTE operator as a serializable entity. It keeps raw
 * ids (provinceId, countryId, operatorUteId) next to the related Province, Country and OperatorUte
 * objects. The constructor starts every instance unsaved, with the notification address type and
 * electronic notification off. copyTo and copyFrom move the same set of business fields in
 * opposite directions, and clone builds a fresh instance through copyFrom. toDireccionVO maps the
 * address to the external DireccionVO form.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.DireccionVO;

import java.io.Serializable;

public class OperatorUteAddress implements Serializable  {
	
	private static final long 	serialVersionUID 			= 1L;
	/**
	 * oid and versionNumber are never touched by copyTo or copyFrom, so copying address data onto
	 * a loaded instance keeps that instance's identity and version.
	 */
	private Long				oid;
	private Long 				versionNumber;
	
	// Tipo de dirección (domicilio Social o A efectos de notificación).
	private OperatorUteAddressTypeEnum 	uteAddrType;
	private String 				address;
	private String 				postalCode;
	private String 				municipality;
	/**
	 * provinceId and countryId are set apart from the province and country objects, and nothing in
	 * this class keeps each pair in sync; toDireccionVO reads only the objects.
	 */
	private String 				provinceId;
	private Long 				countryId;
	private String 				phone;
	private String 				fax;
	private String 				email;
	/**
	 * Starts as FALSE; its accessors are named geteNotification and seteNotification, keeping the
	 * lowercase e.
	 */
	private Boolean 			eNotification;
	
	// UTE id.
	private String 				operatorUteId;
	private OperatorUte			operatorUte;
	private Province 			province;
	private Country 			country;
	private String 				mobile;
	
	/**
	 * Constructor por omisión.
	 */
	public	OperatorUteAddress() {
		super();
		
		setOid(null);
		// Version 0 together with the null oid marks an instance that has no stored identity yet.
		setVersionNumber( 0L );
		// Every new instance, and so every clone before copyFrom runs, starts as a notification
		// address until a caller sets DOMICILIO_SOCIAL.
		setUteAddrType( OperatorUteAddressTypeEnum.A_EFECTOS_DE_NOTIFICACION );
		
		setAddress(null);
		setPostalCode(null);
		setMunicipality(null);
		setProvinceId(null);
		setProvince(null);
		setCountryId(null);
		setCountry(null);
		setPhone(null);
		setFax(null);
		setEmail(null);
		seteNotification( Boolean.FALSE );
		
		setOperatorUteId(null);
		setOperatorUte(null);
		
		setMobile(null);
	}
	
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public Long getOid() {
		return oid;
	}
	public void setOid(Long oid) {
		this.oid = oid;
	}

	public Long getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(Long versionNumber) {
		this.versionNumber = versionNumber;
	}

	public OperatorUteAddressTypeEnum getUteAddrType() {
		return uteAddrType;
	}
	public void setUteAddrType(OperatorUteAddressTypeEnum uteAddrType) {
		this.uteAddrType = uteAddrType;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPostalCode() {
		return postalCode;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public String getMunicipality() {
		return municipality;
	}
	public void setMunicipality(String municipality) {
		this.municipality = municipality;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Boolean geteNotification() {
		return eNotification;
	}
	public void seteNotification(Boolean eNotification) {
		this.eNotification = eNotification;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}
	public String getOperatorUteId() {
		return operatorUteId;
	}
	public void setOperatorUteId(String operatorUteId) {
		this.operatorUteId = operatorUteId;
	}
	public OperatorUte getOperatorUte() {
		return operatorUte;
	}
	public void setOperatorUte(OperatorUte operatorUte) {
		this.operatorUte = operatorUte;
	}

	public Province getProvince() {
		return province;
	}

	public void setProvince(Province province) {
		this.province = province;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	/**
	 * Prints only scalar fields and ids; the OperatorUte, Province and Country objects are left
	 * out, so their own content never appears in the text.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("OperatorUteAddress [address=");
		builder.append(address);
		builder.append(", countryId=");
		builder.append(countryId);
		builder.append(", eNotification=");
		builder.append(eNotification);
		builder.append(", email=");
		builder.append(email);
		builder.append(", fax=");
		builder.append(fax);
		builder.append(", municipality=");
		builder.append(municipality);
		builder.append(", operatorUteId=");
		builder.append(operatorUteId);
		builder.append(", phone=");
		builder.append(phone);
		builder.append(", postalCode=");
		builder.append(postalCode);
		builder.append(", provinceId=");
		builder.append(provinceId);
		builder.append(", oid=");
		builder.append(oid);
		builder.append(", mobile=");
		builder.append(mobile);
		builder.append(", uteAddrType=");
		builder.append(uteAddrType);
		builder.append(", versionNumber=");
		builder.append(versionNumber);
		builder.append("]");
		return builder.toString();
	}
	
	/**
	 * Convierte la entidad de dirección en un objeto DireccionVO (interfaces externos).
	 */
	public DireccionVO toDireccionVO() {
		
		final DireccionVO res = new DireccionVO();
		
		// Without a Country object the country code and description stay unset on the result, even
		// when countryId holds a value.
		if ( country != null ) {
			res.setCodigoPais( BasicTypesOperations.safeToString(country.getCodigoISO()) );
			res.setDescripcionPais( BasicTypesOperations.safeToString(country.getNombreCorto()) );
		}
		
		// Same rule as for country: a provinceId without a loaded Province object gives no
		// province data in the result.
		if ( province != null ) {
			res.setCodigoProvincia( BasicTypesOperations.safeToString(province.getIdProvincia()) );
			res.setDescripcionProvincia( BasicTypesOperations.safeToString(province.getDescripcion()) );
		}

		// No municipality code is kept in this entity, so only the free-text municipality name is
		// sent, as the description.
		res.setCodigoMunicipio(null);
		res.setDescripcionMunicipio( BasicTypesOperations.safeToString(municipality) );
		res.setDireccion( BasicTypesOperations.safeToString(address) );
		res.setCodigoPostal( BasicTypesOperations.safeToString(postalCode) );
		
		return res;
	}
	
	/**
	 * Copia los datos de esta instancia (origen) a otra instancia de esta clase (destino).
	 * @param dir la instancia destino.
	 */
	public void copyTo(final OperatorUteAddress dir) {
		
		// Related objects are passed by reference, so after the copy both instances share the same
		// OperatorUte, Province and Country objects.
		dir.setUteAddrType(this.getUteAddrType());
		dir.setAddress(this.getAddress());
		dir.setPostalCode(this.getPostalCode());
		dir.setMunicipality(this.getMunicipality());
		dir.setProvinceId(this.getProvinceId());
		dir.setProvince(this.getProvince());
		dir.setCountryId(this.getCountryId());
		dir.setCountry(this.getCountry());
		dir.setPhone(this.getPhone());
		dir.setFax(this.getFax());
		dir.setEmail(this.getEmail());
		dir.seteNotification(this.geteNotification());

		dir.setOperatorUteId(this.getOperatorUteId());
		dir.setOperatorUte(this.getOperatorUte());
		
		dir.setMobile(this.getMobile());
	}
	
	/**
	 * Copia los datos de otra instancia de esta clase (origen) a esta instancia (destino).
	 * @param dir la instancia origen.
	 */
	public void copyFrom(final OperatorUteAddress dir) {
		        
		// Mirrors copyTo field for field; a new field must be added to both methods, or the two
		// copy directions will differ.
		this.setUteAddrType(dir.getUteAddrType());
		this.setAddress(dir.getAddress());
		this.setPostalCode(dir.getPostalCode());
		this.setMunicipality(dir.getMunicipality());
		this.setProvinceId(dir.getProvinceId());
		this.setProvince(dir.getProvince());
		this.setCountryId(dir.getCountryId());
		this.setCountry(dir.getCountry());
		this.setPhone(dir.getPhone());
		this.setFax(dir.getFax());
		this.setEmail(dir.getEmail());
		this.seteNotification(dir.geteNotification());

		this.setOperatorUteId(dir.getOperatorUteId());
		this.setOperatorUte(dir.getOperatorUte());

		this.setMobile(dir.getMobile());
		
	}
	
	/**
	 * Clona la entidad.
	 * @return el objeto OperatorUteAddress clonado.
	 */
	@Override
	public OperatorUteAddress clone() {
		
		// Built through the constructor rather than Object.clone, so the copy keeps the default
		// null oid and version 0, which copyFrom does not overwrite.
		final OperatorUteAddress res = new OperatorUteAddress();
		
		res.copyFrom(this);
		
		return res;
	}
	
}
