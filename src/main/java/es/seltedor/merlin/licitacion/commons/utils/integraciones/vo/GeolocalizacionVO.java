/*
 * Holds a location for ServicioGeolocalizacion: country, region, city, postal code, coordinates
 * and time zone. locateIp fills one from an IP address, locateTimezone takes one and completes its
 * time zone, and locatePostalCode returns a list of these. Because clone is public, a caller can
 * copy a location before handing it to a method that may change it.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import java.io.Serializable;

/**
 * Datos de geolocalización de una IP o de un código postal (ver ServicioGeolocalizacion).
 */
public class GeolocalizacionVO implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String countryCode;
    private String countryName;
    private String regionCode;
    private String regionName;
    private String zipCode;
    private String cityName;
    /**
     * Latitude and longitude are kept as Strings and never parsed here. The interface's
     * GUESS_TIMEZONE capability finds a time zone from latitude and longitude, so these need
     * values a time-zone lookup can read.
     */
    private String latitude;
    private String longitude;
    /**
     * Empty until a lookup such as locateTimezone fills it. It is a code string, not a
     * java.util.TimeZone object.
     */
    private String timezoneCode;

    /**
     * Makes a shallow field-by-field copy through Object.clone. Every field is an immutable
     * String, so the copy behaves as fully independent. CloneNotSupportedException cannot happen
     * because the class implements Cloneable; it is wrapped only to satisfy the compiler. The
     * return type is Object, so callers must cast.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTimezoneCode() {
        return timezoneCode;
    }

    public void setTimezoneCode(String timezoneCode) {
        this.timezoneCode = timezoneCode;
    }
}
