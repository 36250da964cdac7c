/*
 * Serializable data holder for one token record: an identifier, a user tin value, an operation
 * name, an integer call id and a creation date, each read and written through a plain getter and
 * setter with no checks. TokenDaoHibernate fills it through the setters, saves it, and reads it
 * back by tokenId through a named query.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tokens;

import java.util.Date;

public class Token  implements java.io.Serializable {

    private String tokenId;
    private String tinUser;
    private String operation;
    private Integer callId;
    /**
     * The setter stores the Date reference it is given, so later changes the caller makes to that
     * object show through here.
     */
    private Date creationDate;
    
    
    public Token() {
    }


    public String getTokenId() {
        return this.tokenId;
    }
    
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
    public String getTinUser() {
        return this.tinUser;
    }
    
    public void setTinUser(String tinUser) {
        this.tinUser = tinUser;
    }
    public String getOperation() {
        return this.operation;
    }
    
    public void setOperation(String operation) {
        this.operation = operation;
    }
    public Integer getCallId() {
        return this.callId;
    }
    
    public void setCallId(Integer callId) {
        this.callId = callId;
    }
    public Date getCreationDate() {
        return this.creationDate;
    }
    
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
}
