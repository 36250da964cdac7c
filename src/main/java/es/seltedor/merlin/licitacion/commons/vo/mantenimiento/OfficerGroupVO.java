/*
 * Describes a named group with caID, department, organization and idMesa identifiers, a nullable
 * dropped marker and its member users. Values are stored and returned without checks. Since no
 * equals or hashCode is defined, only object identity decides equality.
 */
package es.seltedor.merlin.licitacion.commons.vo.mantenimiento;

import java.io.Serializable;
import java.util.Vector;

public class OfficerGroupVO implements Serializable {

	private String nameGroup;
	private String caID;
	private String departmentId;
	private String organizationId;
	private Integer dropped;
	private String idMesa;
	/**
	 * The getter returns this same Vector, so callers adding or removing members change the group
	 * directly. Members are UsuarioVO objects, which are serializable, so the group can be
	 * serialized with them.
	 */
	private Vector<UsuarioVO> componentes;
	
	public String getNameGroup() {
		return nameGroup;
	}
	public void setNameGroup(String nameGroup) {
		this.nameGroup = nameGroup;
	}
	public String getCaID() {
		return caID;
	}
	public void setCaID(String caID) {
		this.caID = caID;
	}
	public Vector<UsuarioVO> getComponentes() {
		return componentes;
	}
	public void setComponentes(Vector<UsuarioVO> componentes) {
		this.componentes = componentes;
	}
	public String getIdMesa() {
		return idMesa;
	}
	public void setIdMesa(String idMesa) {
		this.idMesa = idMesa;
	}
	public Integer getDropped() {
		return dropped;
	}
	public void setDropped(Integer dropped) {
		this.dropped = dropped;
	}
	
	public String getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
	public String getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
	
	
}
