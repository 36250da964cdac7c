package es.seltedor.merlin.licitacion.commons.business.entities.feeds;

import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

public class Feed implements PersistentObject {
    private String oid;
    private Date creationDate;
    private String title;
    private String description;
    private String copyrightNotice;
    private String languageKey;
    private String link;
    private Date activeFrom;
    private Date activeUpTo;
    private Date firstPublishedDate;
    private FeedParty mainAuthor;


    public Feed() {
        this.creationDate = new Date();
        this.copyrightNotice="Copyright 2012. Ejemplo Software";
        this.languageKey="es";
        this.activeFrom = new Date();
    }

    public FeedParty getMainAuthor() {
        return mainAuthor;
    }

    public void setMainAuthor(FeedParty mainAuthor) {
        this.mainAuthor = mainAuthor;
    }

    public Date getFirstPublishedDate() {
        return firstPublishedDate;
    }

    public void setFirstPublishedDate(Date firstPublishedDate) {
        this.firstPublishedDate = firstPublishedDate;
    }

    public Date getActiveUpTo() {
        return activeUpTo;
    }

    public void setActiveUpTo(Date activeUpTo) {
        this.activeUpTo = activeUpTo;
    }

    public Date getActiveFrom() {
        return activeFrom;
    }

    public void setActiveFrom(Date activeFrom) {
        this.activeFrom = activeFrom;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLanguageKey() {
        return languageKey;
    }

    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

    public String getCopyrightNotice() {
        return copyrightNotice;
    }

    public void setCopyrightNotice(String copyrightNotice) {
        this.copyrightNotice = copyrightNotice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String toString(){
        StringBuffer sb=new StringBuffer();
        sb.append("Feed");
        sb.append("{oid='").append(oid).append('\'');
        sb.append(", creationDate=").append(creationDate);
        sb.append(", title='").append(title).append('\'');
        sb.append(", languageKey='").append(languageKey).append('\'');
        sb.append(", link='").append(link).append('\'');
        sb.append(", activeFrom=").append(activeFrom);
        sb.append(", activeUpTo=").append(activeUpTo);
        sb.append(", firstPublishedDate=").append(firstPublishedDate);
        sb.append(", mainAuthor=").append(mainAuthor);
        sb.append(", description='").append(DebugOperations.toShortDebugString(description)).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns the same oid string as getOid, so the key stays null until an oid is set.
     */
    public Serializable getPrimaryKey() {
        return oid;
    }
}
