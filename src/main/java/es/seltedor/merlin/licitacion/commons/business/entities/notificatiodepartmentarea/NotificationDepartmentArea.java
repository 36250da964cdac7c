/*
 * Holds one link between a notification area and a department, qualified by organisation and caId,
 * with a dropped flag that marks logical deletion. Every public getter and setter goes through a
 * matching $javassist_read_ or $javassist_write_ method. Each of those methods either touches the
 * field directly or, when a Hibernate FieldHandler has been installed through setFieldHandler,
 * lets that handler decide the value read or stored. The handler is the only state shared by all
 * properties. Because the handler field is transient, it is lost on serialization, and access then
 * falls back to the plain fields.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificatiodepartmentarea;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class NotificationDepartmentArea implements Serializable, FieldHandled {
		/**
		 * Row identifier, matched as notifDptoAreaId by the DAO's finders; within this class only
		 * setNotifDptoAreaId assigns it.
		 */
		private Long notifDptoAreaId;
		private String departmentId;
		private String organizationId;
		private String caId;
		private Long notifAreaId;
		/**
		 * Logical-deletion flag kept as text: the DAO writes "0" on create and "1" on logical
		 * delete, and its finders return only "0" rows.
		 */
		private String dropped;
		
		
		/**
		 * @return the departmentId
		 */
		public String getDepartmentId() {
			// Getters read through the matching read method so that a handler, when present, can
			// supply a value other than the raw field.
			return $javassist_read_departmentId();
		}
		/**
		 * @param departmentId the departmentId to set
		 */
		public void setDepartmentId(String departmentId) {
			// Setters likewise pass through the write method, so a direct field assignment
			// elsewhere would bypass the handler.
			$javassist_write_departmentId(departmentId);
		}
		/**
		 * @return the organizationId
		 */
		public String getOrganizationId() {
			return $javassist_read_organizationId();
		}
		/**
		 * @param organizationId the organizationId to set
		 */
		public void setOrganizationId(String organizationId) {
			$javassist_write_organizationId(organizationId);
		}
		/**
		 * @return the caId
		 */
		public String getCaId() {
			return $javassist_read_caId();
		}
		/**
		 * @param caId the caId to set
		 */
		public void setCaId(String caId) {
			$javassist_write_caId(caId);
		}
		/**
		 * @return the notifAreaId
		 */
		public Long getNotifAreaId() {
			return $javassist_read_notifAreaId();
		}
		/**
		 * @param notifAreaId the notifAreaId to set
		 */
		public void setNotifAreaId(Long notifAreaId) {
			$javassist_write_notifAreaId(notifAreaId);
		}
		/**
		 * @return the dropped
		 */
		public String getDropped() {
			return $javassist_read_dropped();
		}
		/**
		 * @param dropped the dropped to set
		 */
		public void setDropped(String dropped) {
			$javassist_write_dropped(dropped);
		}
		/**
		 * @param notifDptoAreaId the notifDptoAreaId to set
		 */
		public void setNotifDptoAreaId(Long notifDptoAreaId) {
			$javassist_write_notifDptoAreaId(notifDptoAreaId);
		}
		/**
		 * @return the notifDptoAreaId
		 */
		public Long getNotifDptoAreaId() {
			return $javassist_read_notifDptoAreaId();
		}

	    //--- STATE MANAGEMENT METHODS (DO NOT MODIFY) ---------------------------------

	    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	    @Override
	    public FieldHandler getFieldHandler() { return $JAVASSIST_READ_WRITE_HANDLER; }
	    @Override
	    public void setFieldHandler(FieldHandler $JAVASSIST_READ_WRITE_HANDLER) { this.$JAVASSIST_READ_WRITE_HANDLER=$JAVASSIST_READ_WRITE_HANDLER; }



	    // Lectura/escritura delegada al FieldHandler cuando existe (carga perezosa de Hibernate)
	    public java.lang.Long $javassist_read_notifDptoAreaId() {
			// The current field value is captured first so it can be passed to the handler, whose
			// return value is what the caller actually sees.
			Long notifDptoAreaId = this.notifDptoAreaId;
			if (getFieldHandler() == null) {
				return notifDptoAreaId;
			}
			return (Long) getFieldHandler().readObject(this, "notifDptoAreaId", notifDptoAreaId);
		}
		public void $javassist_write_notifDptoAreaId(Long notifDptoAreaId) {
			if (getFieldHandler() == null) {
				this.notifDptoAreaId = notifDptoAreaId;
				return;
			}
			// The handler receives both the old and the new value, and the field stores the
			// handler's return value, which need not be the argument.
			this.notifDptoAreaId = (Long) getFieldHandler().writeObject(this, "notifDptoAreaId", this.notifDptoAreaId, notifDptoAreaId);
		}

		public java.lang.String $javassist_read_departmentId() {
			String departmentId = this.departmentId;
			if (getFieldHandler() == null) {
				return departmentId;
			}
			return (String) getFieldHandler().readObject(this, "departmentId", departmentId);
		}
		public void $javassist_write_departmentId(java.lang.String departmentId) {
			if (getFieldHandler() == null) {
				this.departmentId = departmentId;
				return;
			}
			this.departmentId = (String) getFieldHandler().writeObject(this, "departmentId", this.departmentId, departmentId);
		}

		public java.lang.String $javassist_read_organizationId() {
			String organizationId = this.organizationId;
			if (getFieldHandler() == null) {
				return organizationId;
			}
			return (String) getFieldHandler().readObject(this, "organizationId", organizationId);
		}
		public void $javassist_write_organizationId(java.lang.String organizationId) {
			if (getFieldHandler() == null) {
				this.organizationId = organizationId;
				return;
			}
			this.organizationId = (String) getFieldHandler().writeObject(this, "organizationId", this.organizationId, organizationId);
		}

		public java.lang.String $javassist_read_caId() {
			String caId = this.caId;
			if (getFieldHandler() == null) {
				return caId;
			}
			return (String) getFieldHandler().readObject(this, "caId", caId);
		}
		public void $javassist_write_caId(java.lang.String caId) {
			if (getFieldHandler() == null) {
				this.caId = caId;
				return;
			}
			this.caId = (String) getFieldHandler().writeObject(this, "caId", this.caId, caId);
		}

		public java.lang.Long $javassist_read_notifAreaId() {
			Long notifAreaId = this.notifAreaId;
			if (getFieldHandler() == null) {
				return notifAreaId;
			}
			return (Long) getFieldHandler().readObject(this, "notifAreaId", notifAreaId);
		}
		public void $javassist_write_notifAreaId(java.lang.Long notifAreaId) {
			if (getFieldHandler() == null) {
				this.notifAreaId = notifAreaId;
				return;
			}
			this.notifAreaId = (Long) getFieldHandler().writeObject(this, "notifAreaId", this.notifAreaId, notifAreaId);
		}

		/**
		 * Same read pattern for the flag that decides whether the DAO's finders see this row.
		 */
		public java.lang.String $javassist_read_dropped() {
			String dropped = this.dropped;
			if (getFieldHandler() == null) {
				return dropped;
			}
			return (String) getFieldHandler().readObject(this, "dropped", dropped);
		}
		/**
		 * When a handler is present, the stored flag is whatever writeObject returns, not
		 * necessarily the string passed in.
		 */
		public void $javassist_write_dropped(java.lang.String dropped) {
			if (getFieldHandler() == null) {
				this.dropped = dropped;
				return;
			}
			this.dropped = (String) getFieldHandler().writeObject(this, "dropped", this.dropped, dropped);
		}

	}
