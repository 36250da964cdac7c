/*
 * Holds one persistent summary record for a call: its ids, status values, user, creation and
 * dropped dates, a uuid and the summary content as bytes. Equality and hashing use every field
 * except summary, so two records that differ only in their bytes are equal. getPrimaryKey exposes
 * oid to the persistence layer.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callsummary;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * @hibernate.class table="LIC_RESUMEN_LICITACIONES"
 */
public class CallSummary implements Serializable, PersistentObject {
  /**
   * Identifier returned by getPrimaryKey; it is null until set.
   */
  private Long oid;
  private Date creationDate;
  private Long callId;
  private String callStatus;
  /**
   * Kept as the enum constant; SummaryStatusTypeEnum.getEnum maps its one-letter codes back to
   * constants.
   */
  private SummaryStatusTypeEnum summaryStatus;
  private String usuario;
  private Date droppedDate;
  private String uuid;
  /**
   * Raw summary content, left out of toString, equals and hashCode.
   */
  private byte[] summary;

	public Long getOid() {
		return oid;
	}
	public void setOid(Long oid) {
		this.oid = oid;
	}
	public Date getCreationDate() {
		return creationDate;
	}
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}
	public String getCallStatus() {
		return callStatus;
	}
	public void setCallStatus(String callStatus) {
		this.callStatus = callStatus;
	}
	public SummaryStatusTypeEnum getSummaryStatus() {
		return summaryStatus;
	}
	public void setSummaryStatus(SummaryStatusTypeEnum summaryStatus) {
		this.summaryStatus = summaryStatus;
	}
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public Date getDroppedDate() {
		return droppedDate;
	}
	public void setDroppedDate(Date droppedDate) {
		this.droppedDate = droppedDate;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String toString(){
	    StringBuffer buffer = new StringBuffer();
	    // The hex part comes from the overridden, field-based hashCode rather than an identity
	    // hash; null fields print as 'null'.
	    buffer.append(getClass().getName()).append("@").append(
	       Integer.toHexString(hashCode())).append(" [");
	    buffer.append("oid").append("='").append(getOid()).append("' ");
	    buffer.append("creationDate").append("='").append(getCreationDate()).append("' ");
	    buffer.append("callID").append("='").append(getCallId()).append("' ");
	    buffer.append("callStatus").append("='").append(getCallStatus()).append("' ");
	    buffer.append("summaryStatus").append("='").append(getSummaryStatus()).append("' ");
	    buffer.append("usuario").append("='").append(getUsuario()).append("' ");
	    buffer.append("droppedDate").append("='").append(getDroppedDate()).append("' ");
	    buffer.append("uuid").append("='").append(getUuid()).append("' ");
	    buffer.append("]");
	    return buffer.toString();
	  }

  public boolean equals( Object obj ) {
    if ( this == obj ) return true;
    if ( obj == null ) return false;
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
    // CallSummary.
    if ( getClass() != obj.getClass() ) return false;
    final CallSummary other = ( CallSummary ) obj;
    // Each nullable field matches only when both sides are null or equals holds; the first
    // mismatch returns false.
    if ( this.callId == null ) {
      if ( other.callId != null )
        return false;
    } else if ( !this.callId.equals( other.callId ) )
      return false;
    if ( this.callStatus == null ) {
      if ( other.callStatus != null )
        return false;
    } else if ( !this.callStatus.equals( other.callStatus ) )
      return false;
    if ( this.creationDate == null ) {
      if ( other.creationDate != null )
        return false;
    } else if ( !this.creationDate.equals( other.creationDate ) )
      return false;
    if ( this.droppedDate == null ) {
      if ( other.droppedDate != null )
        return false;
    } else if ( !this.droppedDate.equals( other.droppedDate ) )
      return false;
    if ( this.oid == null ) {
      if ( other.oid != null )
        return false;
    } else if ( !this.oid.equals( other.oid ) )
      return false;
    // Enum constants are singletons, so reference comparison is enough, and two nulls also match.
    if ( this.summaryStatus != other.summaryStatus )
      return false;
    if ( this.usuario == null ) {
      if ( other.usuario != null )
        return false;
    } else if ( !this.usuario.equals( other.usuario ) )
      return false;
    if ( this.uuid == null ) {
      if ( other.uuid != null )
        return false;
    } else if ( !this.uuid.equals( other.uuid ) )
      return false;
    return true;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    // Combines the same eight fields that equals compares, so equal objects get equal hashes. Each
    // null field adds 0, so with every field null the result is 31 to the eighth power wrapped to
    // an int, -1807454463.
    final int prime = 31;
    int result = 1;
    result = prime * result + ( ( this.callId == null ) ? 0 : this.callId.hashCode() );
    result = prime * result + ( ( this.callStatus == null ) ? 0 : this.callStatus.hashCode() );
    result = prime * result + ( ( this.creationDate == null ) ? 0 : this.creationDate.hashCode() );
    result = prime * result + ( ( this.droppedDate == null ) ? 0 : this.droppedDate.hashCode() );
    result = prime * result + ( ( this.oid == null ) ? 0 : this.oid.hashCode() );
    result = prime * result + ( ( this.summaryStatus == null ) ? 0 : this.summaryStatus.hashCode() );
    result = prime * result + ( ( this.usuario == null ) ? 0 : this.usuario.hashCode() );
    result = prime * result + ( ( this.uuid == null ) ? 0 : this.uuid.hashCode() );
    return result;
  }

  /* (non-Javadoc)
   * @see es.seltedor.common.util.persistance.PersistentObject#getPrimaryKey()
   */
  public Serializable getPrimaryKey() {
    // Same value as getOid, so the key is null until oid is set.
    return this.oid;
  }
public byte[] getSummary() {
	return summary;
}
public void setSummary(byte[] summary) {
	this.summary = summary;
}
public Long getCallId() {
	return callId;
}
public void setCallId(Long callId) {
	this.callId = callId;
}
	
}
