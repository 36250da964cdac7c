package es.seltedor.merlin.licitacion.commons.business.entities.urlproxy;

import es.seltedor.common.util.persistance.PersistentObject;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.GeolocalizacionVO;

import java.io.Serializable;
import java.util.Date;

/**
 * Acceso a una URL corta (urlId): cuándo, desde qué IP y con qué referer y agente de usuario. La
 * localización de la IP y el análisis del agente se completan más tarde.
 */
public class ProxiedUrlHitLog implements PersistentObject, Serializable {

	private static final long serialVersionUID = 1L;

	private Long oid;
	private String urlId;
	private Date when;
	private String clientIP;
	private String referer;
	private Date creationDate;
	private GeolocalizacionVO clientLocationInfo;
	private UserAgentBasicInfo clientUserAgentInfo;

	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}

	public void setUrlId(String urlId) {
		this.urlId = urlId;
	}

	public Date getWhen() {
		return when;
	}

	public void setWhen(Date when) {
		this.when = when;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public GeolocalizacionVO getClientLocationInfo() {
		return clientLocationInfo;
	}

	/**
	 * Guarda la localización obtenida para la IP del cliente.
	 */
	public void setGeolocalizacionVO(GeolocalizacionVO geolocalizacionVO) {
		this.clientLocationInfo = geolocalizacionVO;
	}

	public UserAgentBasicInfo getClientUserAgentInfo() {
		return clientUserAgentInfo;
	}

	public void setClientUserAgentInfo(UserAgentBasicInfo clientUserAgentInfo) {
		this.clientUserAgentInfo = clientUserAgentInfo;
	}

	@Override
	public Serializable getPrimaryKey() {
		return oid;
	}

	@Override
	public String toString() {
		return new StringBuilder("ProxiedUrlHitLog [oid=").append(oid).append(", urlId=").append(urlId).append(", when=").append(when)
				.append(", clientIP=").append(clientIP).append("]").toString();
	}
}
