/*
 * Holds a set of independent text properties describing a client's user agent, read and written
 * only through plain getters and setters, plus a toString that lists all seven values. No setter
 * checks or changes its input, so any value, including null, is stored as given. The hit-log
 * queries in this document filter on clientUserAgentInfo.userAgent, deviceFamily and
 * browserFamily, which are the same names as the fields here.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.urlproxy;

/**
 * User agent information
 */
public class UserAgentBasicInfo {

	private String userAgent;

	private String deviceFamily;

	private String deviceModelId;

	private String osFamily;

	private String osMayorVersion;

	private String browserFamily;

	private String browserMayorVersion;

	public String getBrowserMayorVersion() {
		return browserMayorVersion;
	}

	public void setBrowserMayorVersion(String browserMayorVersion) {
		this.browserMayorVersion = browserMayorVersion;
	}

	public String getBrowserFamily() {
		return browserFamily;
	}

	public void setBrowserFamily(String browserFamily) {
		this.browserFamily = browserFamily;
	}

	public String getOsMayorVersion() {
		return osMayorVersion;
	}

	public void setOsMayorVersion(String osMayorVersion) {
		this.osMayorVersion = osMayorVersion;
	}

	public String getOsFamily() {
		return osFamily;
	}

	public void setOsFamily(String osFamily) {
		this.osFamily = osFamily;
	}

	public String getDeviceModelId() {
		return deviceModelId;
	}

	public void setDeviceModelId(String deviceModelId) {
		this.deviceModelId = deviceModelId;
	}

	public String getDeviceFamily() {
		return deviceFamily;
	}

	public void setDeviceFamily(String deviceFamily) {
		this.deviceFamily = deviceFamily;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	@Override
	public String toString() {
		// Each value is wrapped in single quotes, and a null field prints as 'null', so it looks
		// the same as a field that holds the text null.
		final StringBuffer sb = new StringBuffer();
		sb.append("UserAgentBasicInfo");
		sb.append("{userAgent='").append(userAgent).append('\'');
		sb.append(", deviceFamily='").append(deviceFamily).append('\'');
		sb.append(", deviceModelId='").append(deviceModelId).append('\'');
		sb.append(", osFamily='").append(osFamily).append('\'');
		sb.append(", osMayorVersion='").append(osMayorVersion).append('\'');
		sb.append(", browserFamily='").append(browserFamily).append('\'');
		sb.append(", browserMayorVersion='").append(browserMayorVersion).append('\'');
		sb.append('}');
		return sb.toString();
	}

}
