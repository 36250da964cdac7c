/*
 * Holds one stored certificate record for a user: the serial, the expiry date, the raw certificate
 * bytes, the user id, a User reference and a numeric oid. Every constructor and accessor goes
 * through a matching read or write method. When no Hibernate FieldHandler is attached, these
 * methods touch the plain field. Once a handler is attached, they route the value through it, so
 * Hibernate can intercept each field access. UserDaoHibernate builds these records from a user's
 * certificate data and queries them by userId and serial.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.users;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class UserCertificateHistory implements Serializable, FieldHandled {

	private Long oid;
	private String serial;
	private Date expiryDate;
	private byte[] certificate;
	private String userId;
	private User user;


	/**
	 *  Constructor por defecto
	 */
	public UserCertificateHistory() {
	}

	/**
	 * Constructor a partir del identificador
	 */
	public UserCertificateHistory(Long oid) {
		// Inside a constructor the handler field is still null, so these writes assign the fields
		// directly.
		$javassist_write_oid(oid);
	}

    public UserCertificateHistory(String userId, String serial, Date expiryDate,
                                  byte[] certificate) {
        // Only userId links a new record to its user; oid and the User reference stay null.
        $javassist_write_oid(null);
        $javassist_write_serial(serial);
        $javassist_write_expiryDate(expiryDate);
        $javassist_write_certificate(certificate);
        $javassist_write_userId(userId);
        $javassist_write_user(null);
    }

    

	public User getUser() {
		return $javassist_read_user();
	}

	public void setUser(User user) {
		$javassist_write_user(user);
	}

	public String getUserId() {
		return $javassist_read_userId();
	}

	public void setUserId(String userId) {
		$javassist_write_userId(userId);
	}

	public byte[] getCertificate() {
		return $javassist_read_certificate();
	}

	public void setCertificate(byte[] certificate) {
		$javassist_write_certificate(certificate);
	}

	public Date getExpiryDate() {
		return $javassist_read_expiryDate();
	}

	public void setExpiryDate(Date expiryDate) {
		$javassist_write_expiryDate(expiryDate);
	}


	public String getSerial() {
		return $javassist_read_serial();
	}

	public void setSerial(String serial) {
		$javassist_write_serial(serial);
	}

	public Long getOid() {
		return $javassist_read_oid();
	}

	public void setOid(Long oid) {
		$javassist_write_oid(oid);
	}

	///////////////////////////////
	////Funciones del Handler /////
	///////////////////////////////
	private transient FieldHandler fieldHandler;

	@Override
	public FieldHandler getFieldHandler() {
		return fieldHandler;
	}

	public void setFieldHandler(FieldHandler fieldHandler) {
		// Once a handler is set, every later read and write of the six persistent fields goes
		// through it.
		this.fieldHandler = fieldHandler;
	}

	public Long $javassist_read_oid() {
		// The handler receives the current field value as its default, and whatever it returns is
		// what callers see.
		return null == getFieldHandler() ? oid : (Long) getFieldHandler().readObject(this, "oid", oid);
	}

	public void $javassist_write_oid(Long oid) {
		if(null == getFieldHandler()) {
			this.oid = oid;
		} else {
			// The handler gets both the old and the new value, and its return value is what gets
			// stored, so it may store something other than the argument.
			this.oid = (Long) getFieldHandler().writeObject(this, "oid", this.oid, oid);
		}
	}

	public String $javassist_read_serial() {
		return null == getFieldHandler() ? serial : (String) getFieldHandler().readObject(this, "serial", serial);
	}

	public void $javassist_write_serial(String serial) {
		if(null == getFieldHandler()) {
			this.serial = serial;
		} else {
			this.serial = (String) getFieldHandler().writeObject(this, "serial", this.serial, serial);
		}
	}

	public Date $javassist_read_expiryDate() {
		return null == getFieldHandler() ? expiryDate : (Date) getFieldHandler().readObject(this, "expiryDate", expiryDate);
	}

	public void $javassist_write_expiryDate(Date expiryDate) {
		if(null == getFieldHandler()) {
			this.expiryDate = expiryDate;
		} else {
			this.expiryDate = (Date) getFieldHandler().writeObject(this, "expiryDate", this.expiryDate, expiryDate);
		}
	}

	public byte[] $javassist_read_certificate() {
		// Without a handler, the stored array itself is returned, so changes a caller makes to it
		// change this record.
		return null == getFieldHandler() ? certificate : (byte[]) getFieldHandler().readObject(this, "certificate", certificate);
	}

	public void $javassist_write_certificate(byte[] certificate) {
		if(null == getFieldHandler()) {
			this.certificate = certificate;
		} else {
			this.certificate = (byte[]) getFieldHandler().writeObject(this, "certificate", this.certificate, certificate);
		}
	}

	public String $javassist_read_userId() {
		return null == getFieldHandler() ? userId : (String) getFieldHandler().readObject(this, "userId", userId);
	}

	public void $javassist_write_userId(String userId) {
		if(null == getFieldHandler()) {
			this.userId = userId;
		} else {
			this.userId = (String) getFieldHandler().writeObject(this, "userId", this.userId, userId);
		}
	}

	public User $javassist_read_user() {
		return null == getFieldHandler() ? user : (User) getFieldHandler().readObject(this, "user", user);
	}

	public void $javassist_write_user(User user) {
		if(null == getFieldHandler()) {
			this.user = user;
		} else {
			this.user = (User) getFieldHandler().writeObject(this, "user", this.user, user);
		}
	}

}
