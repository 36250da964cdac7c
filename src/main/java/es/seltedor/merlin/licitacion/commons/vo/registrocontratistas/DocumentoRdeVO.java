/*
 * Holds one document's metadata: plain string fields plus a language-keyed map of role names and a
 * list of signature strings. Both collections start empty when the object is built and only grow
 * through addRoleName and addSignature. The class does not implement Serializable.
 */
package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.util.ArrayList;
import java.util.HashMap;

public class DocumentoRdeVO  {
	
	/**
	 * The fields have package access, so classes in the same package can read or replace them
	 * directly, including swapping out the two collections.
	 */
	String type=null;
	String roleID=null;
	HashMap roleNames=new HashMap();
	String sourceName=null;
	String extension=null;
	String ruta=null;
	String procedureID=null;
	String departmentID=null;
	String entityID=null;
	ArrayList signatures=new ArrayList();
	String oid = null;
	
	public String getDepartmentID() {
		return departmentID;
	}
	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}
	public String getEntityID() {
		return entityID;
	}
	public void setEntityID(String entity) {
		this.entityID = entity;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getProcedureID() {
		return procedureID;
	}
	public void setProcedureID(String procedureID) {
		this.procedureID = procedureID;
	}
	public String getRoleID() {
		return roleID;
	}
	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}
	public String getRuta() {
		return ruta;
	}
	public void setRuta(String ruta) {
		this.ruta = ruta;
	}
	public String getSourceName() {
		return sourceName;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the signatures
	 */
	public ArrayList getSignatures() {
		// Returns the list itself, so anything the caller adds or removes changes this object.
		return signatures;
	}
	/**
	 * @param signature the signature to add
	 */
	public void addSignature(String signature) {
		this.signatures.add(signature);
	}
	/**
	 * A second call with the same language replaces the earlier name.
	 */
	public void addRoleName(String language,String name) {
		roleNames.put(language, name);
	}
	
	public HashMap getRoleNames() {
		return roleNames;
	}
	
	/**
	 * Returns null when no name was added for that language.
	 */
	public String getRoleName(String language) {
		return (String) roleNames.get(language);
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	
}
