/*
 * Holds one CPV code with Spanish, Galician and English descriptions and an integer dropped flag.
 * Every getter and setter goes through a matching $javassist read or write method, which uses the
 * field directly when no FieldHandler is set and otherwise passes the access through the handler.
 * The getCode and getDenom accessors delegate to the cpv accessors, so both naming schemes reach
 * the same fields. getDescripcion chooses one of the three descriptions from a Locale's language.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Locale;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class CPVCodes implements PersistentObject,Serializable,FieldHandled{

	/**
	 * The code doubles as the primary key returned by getPrimaryKey.
	 */
	private String cpvCode;
	private String cpvDescriptionEs;
	private String cpvDescriptionGl;
	private String cpvDescriptionEn;
	/**
	 * The DAO's create stores 0 here, and its findAll and findAllH queries select 0 and 1
	 * respectively.
	 */
	private int cpvDropped;

	public String getCpvCode() {
		return $javassist_read_cpvCode();
	}

	public void setCpvCode(String cpvCode) {
		$javassist_write_cpvCode(cpvCode);
	}

	/**
	 * Spanish is the default: a null locale or an unmatched language such as "fr" returns the
	 * Spanish text. Comparison is case-insensitive, so "EN" gives English, and both "gl" and "eu"
	 * read the Galician column.
	 */
	public String getDescripcion(Locale l) {
		String result = this.getCpvDescriptionEs();
		if (l != null) {
			if ("en".equalsIgnoreCase(l.getLanguage())) {
				result = this.getCpvDescriptionEn();
			} else if ("gl".equalsIgnoreCase(l.getLanguage()) || "eu".equalsIgnoreCase(l.getLanguage())) {
				result = this.getCpvDescriptionGl();
			} else {
				result = this.getCpvDescriptionEs();
			}
		}
		return result;
	}

	public String getCpvDescriptionEs() {
		return $javassist_read_cpvDescriptionEs();
	}

	public void setCpvDescriptionEs(String cpvDescriptionEs) {
		$javassist_write_cpvDescriptionEs(cpvDescriptionEs);
	}

	public String getCpvDescriptionGl() {
		return $javassist_read_cpvDescriptionGl();
	}

	public void setCpvDescriptionGl(String cpvDescriptionGl) {
		$javassist_write_cpvDescriptionGl(cpvDescriptionGl);
	}

	public String getCpvDescriptionEn() {
		return $javassist_read_cpvDescriptionEn();
	}

	public void setCpvDescriptionEn(String cpvDescriptionEn) {
		$javassist_write_cpvDescriptionEn(cpvDescriptionEn);
	}

	public int getCpvDropped() {
		return $javassist_read_cpvDropped();
	}

	public void setCpvDropped(int cpvDropped) {
		$javassist_write_cpvDropped(cpvDropped);
	}


    /**
     * Devuelve la clave primaria del objeto.
     * 
     * @return PK del objeto.
     */
	public Serializable getPrimaryKey() {
		// Returns the same value as getCpvCode and getCode, read through the handler if one is
		// set.
		return this.getCpvCode();
	}

    /*
     * procedemos a introducir en el bean los antiguos nombres de los métodos,
     * que no son nada descriptivos, para tenerlos soportados en el dao-hibernate
     * (los mismos métodos getX llaman a los getCPv*)
     */
	public String getCode() {
		// These getters and setters only forward to the cpv accessors, so any handler interception
		// applies to both naming schemes alike.
		return this.getCpvCode();
	}

	public void setCode(String code) {
		this.setCpvCode(code);
	}

	public String getDenomES() {
		return this.getCpvDescriptionEs();
	}

	public void setDenomES(String denomES) {
		this.setCpvDescriptionEs(denomES);
	}

	public String getDenomGL() {
		return this.getCpvDescriptionGl();
	}

	public void setDenomGL(String denomGL) {
		this.setCpvDescriptionGl(denomGL);
	}

	public String getDenomEN() {
		return this.getCpvDescriptionEn();
	}

	public void setDenomEN(String denomEN) {
		this.setCpvDescriptionEn(denomEN);
	}

	/**
	 * Leaves the strings null, cpvDropped at 0 and the handler null, so access goes straight to
	 * the fields until setFieldHandler is called.
	 */
	public CPVCodes() {
	}
	
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("CPVCodes");
		// Fields are read through the $javassist readers rather than directly, so the printed
		// values match what the getters would return when a handler is set.
		sb.append("{cpvCode='").append($javassist_read_cpvCode()).append('\'');
		sb.append(", cpvDescriptionEs='").append($javassist_read_cpvDescriptionEs()).append('\'');
		sb.append(", cpvDescriptionGl='").append($javassist_read_cpvDescriptionGl()).append('\'');
		sb.append(", cpvDescriptionEn='").append($javassist_read_cpvDescriptionEn()).append('\'');
		sb.append(", cpvDropped=").append($javassist_read_cpvDropped());
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Codigo generado por Javassist para implementar Lazy Props en campos del bean.
	 * @serial
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	/**
	 * The handler field is transient, so after Java deserialization it is null and every accessor
	 * falls back to plain field access.
	 */
	public FieldHandler getFieldHandler() { return $JAVASSIST_READ_WRITE_HANDLER; }
	public void setFieldHandler(FieldHandler handler) { $JAVASSIST_READ_WRITE_HANDLER = handler; }

	/**
	 * With a handler, readObject receives the current field value and its return value is given to
	 * the caller, while the field itself is left unchanged.
	 */
	public String $javassist_read_cpvCode() {
		if(getFieldHandler() == null) { return cpvCode; }
		else { return (String)getFieldHandler().readObject(this, "cpvCode", cpvCode); }
	}
	/**
	 * With a handler, the field is set to whatever writeObject returns, which need not be s.
	 */
	public void $javassist_write_cpvCode(String s) {
		if(getFieldHandler() == null) { cpvCode = s; return; }
		else { cpvCode = (String)getFieldHandler().writeObject(this, "cpvCode", cpvCode, s); }
	}
	public String $javassist_read_cpvDescriptionEs() {
		if(getFieldHandler() == null) { return cpvDescriptionEs; }
		else { return (String)getFieldHandler().readObject(this, "cpvDescriptionEs", cpvDescriptionEs); }
	}
	public void $javassist_write_cpvDescriptionEs(String s) {
		if(getFieldHandler() == null) { cpvDescriptionEs = s; return; }
		else { cpvDescriptionEs = (String)getFieldHandler().writeObject(this, "cpvDescriptionEs", cpvDescriptionEs, s); }
	}
	public String $javassist_read_cpvDescriptionGl() {
		if(getFieldHandler() == null) { return cpvDescriptionGl; }
		else { return (String)getFieldHandler().readObject(this, "cpvDescriptionGl", cpvDescriptionGl); }
	}
	public void $javassist_write_cpvDescriptionGl(String s) {
		if(getFieldHandler() == null) { cpvDescriptionGl = s; return; }
		else { cpvDescriptionGl = (String)getFieldHandler().writeObject(this, "cpvDescriptionGl", cpvDescriptionGl, s); }
	}
	public String $javassist_read_cpvDescriptionEn() {
		if(getFieldHandler() == null) { return cpvDescriptionEn; }
		else { return (String)getFieldHandler().readObject(this, "cpvDescriptionEn", cpvDescriptionEn); }
	}
	public void $javassist_write_cpvDescriptionEn(String s) {
		if(getFieldHandler() == null) { cpvDescriptionEn = s; return; }
		else { cpvDescriptionEn = (String)getFieldHandler().writeObject(this, "cpvDescriptionEn", cpvDescriptionEn, s); }
	}
	/**
	 * The int field uses readInt and writeInt, so no cast is needed, unlike the String accessors.
	 */
	public int $javassist_read_cpvDropped() {
		if(getFieldHandler() == null) { return cpvDropped; }
		else { return getFieldHandler().readInt(this, "cpvDropped", cpvDropped); }
	}
	public void $javassist_write_cpvDropped(int i) {
		if(getFieldHandler() == null) { cpvDropped = i; return; }
		else { cpvDropped = getFieldHandler().writeInt(this, "cpvDropped", cpvDropped, i); }
	}
}
