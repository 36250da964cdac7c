package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.GeolocalizacionVO;

import java.util.List;

/**
 * Sistema de geolocalización por IP, zona horaria y código postal (ver FactoriaSistemaGeolocalizacion).
 */
public interface ServicioGeolocalizacion {

    /**
     * Capacidades que puede ofrecer una implementación.
     */
    enum CapacidadSistemaGeolocalizacion {
        /** Localización a partir de la IP. */
        GEOIP,
        /** Zona horaria a partir de latitud y longitud. */
        GUESS_TIMEZONE
    }

    /**
     * Precisión pedida a la localización por IP.
     */
    enum NivelPrecision {
        CIUDAD
    }

    /**
     * @return Descripción de la implementación.
     */
    String getMetaInfo();

    /**
     * Inicializa la implementación para el cliente indicado.
     * @param clientId Identificador del cliente (puede ser null).
     */
    void init(String clientId);

    /**
     * @return true si la implementación está configurada para usarse.
     */
    boolean isReady();

    /**
     * @return true si la implementación ofrece la capacidad indicada.
     */
    boolean supports(CapacidadSistemaGeolocalizacion capacidad);

    /**
     * @return La localización de la IP o null si no puede obtenerse.
     */
    GeolocalizacionVO locateIp(String ip, NivelPrecision nivelPrecision);

    /**
     * Completa la zona horaria de la localización recibida.
     */
    GeolocalizacionVO locateTimezone(GeolocalizacionVO geoInfo);

    /**
     * @return Las localizaciones con código postal que corresponden a la recibida.
     */
    List<GeolocalizacionVO> locatePostalCode(GeolocalizacionVO geoInfo);
}
