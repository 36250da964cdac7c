/*
 * Holds one feed entry as a persistent bean: title, link, a text body with its MIME type,
 * creation, publication and update dates, an active window and a main author. getPrimaryKey and
 * getOid both return the oid, so the persistence layer identifies the entry by that value.
 * toString gives a short summary and leaves out the body and most dates.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.feeds;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Entrada de un Feed (feedId), persistida con un oid numérico generado. Está vigente en una
 * fecha si activeFrom es anterior o igual y activeUpTo es nulo o posterior o igual.
 */
public class FeedEntry implements PersistentObject {

    /**
     * Key returned by getPrimaryKey. No setter is declared, so it is null on a bean built with
     * new.
     */
    private Long oid;
    private String feedId;
    private String title;
    private String link;
    private String contents;
    /**
     * Stored on its own; nothing in this class checks that it matches the text held in contents.
     */
    private String contentsMimetype;
    private Date creationDate;
    private Date firstPublishedDate;
    private Date lastUpdatedDate;
    /**
     * The window fields have only setters. toString is the only place in the class that reads
     * them.
     */
    private Date activeFrom;
    private Date activeUpTo;
    /**
     * Read through getMainAuthor but has no setter here. toString prints it through
     * FeedParty.toString, which shows the name and email.
     */
    private FeedParty mainAuthor;

    public Long getOid() {
        return oid;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getContentsMimetype() {
        return contentsMimetype;
    }

    public void setContentsMimetype(String contentsMimetype) {
        this.contentsMimetype = contentsMimetype;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getFirstPublishedDate() {
        return firstPublishedDate;
    }

    public void setFirstPublishedDate(Date firstPublishedDate) {
        this.firstPublishedDate = firstPublishedDate;
    }

    public Date getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(Date lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setActiveFrom(Date activeFrom) {
        this.activeFrom = activeFrom;
    }

    public void setActiveUpTo(Date activeUpTo) {
        this.activeUpTo = activeUpTo;
    }

    public FeedParty getMainAuthor() {
        return mainAuthor;
    }

    /**
     * Builds a one-line summary with StringBuffer. Contents, MIME type and the creation,
     * publication and update dates are left out, so the output stays short whatever the size of
     * the body.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("FeedEntry");
        sb.append("{oid=").append(oid);
        sb.append(", feedId='").append(feedId).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", link='").append(link).append('\'');
        sb.append(", activeFrom=").append(activeFrom);
        sb.append(", activeUpTo=").append(activeUpTo);
        sb.append(", mainAuthor=").append(mainAuthor);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns the same value as getOid, typed as Serializable for PersistentObject. It is null for
     * an entry with no oid yet.
     */
    public Serializable getPrimaryKey() {
        return oid;
    }
}
