package es.seltedor.merlin.licitacion.commons.business.entities.urlproxy;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * URL corta: shortId (base 62, asignado al registrarla) redirige a realUrl mientras esté activa
 * (activeFrom .. activeUpTo; sin activeUpTo no caduca). tags guarda etiquetas separadas por
 * espacios, con un espacio al principio y al final (" a b "), tal como las busca el DAO.
 */
public class ProxiedUrl implements PersistentObject, Serializable {

	private static final long serialVersionUID = 1L;

	private String shortId;
	private String realUrl;
	private String description;
	private String tags;
	private Date activeFrom;
	private Date activeUpTo;
	private Date creationDate;

	public String getShortId() {
		return shortId;
	}

	public void setShortId(String shortId) {
		this.shortId = shortId;
	}

	public String getRealUrl() {
		return realUrl;
	}

	public void setRealUrl(String realUrl) {
		this.realUrl = realUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setActiveFrom(Date activeFrom) {
		this.activeFrom = activeFrom;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	@Override
	public Serializable getPrimaryKey() {
		return shortId;
	}

	@Override
	public String toString() {
		return new StringBuilder("ProxiedUrl [shortId=").append(shortId).append(", realUrl=").append(realUrl).append("]").toString();
	}
}
