package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.FirmaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

/**
 * Integración con la plataforma PKI: firma en servidor, registro de firmas y sellado de tiempo
 * (ver FactoriaPlataformaPKI).
 */
public interface PlataformaPKI {

    /**
     * Inicializa la implementación para el cliente indicado.
     * @param clientId Identificador del cliente (puede ser null).
     */
    void init(String clientId);

    /**
     * Firma los datos con el certificado del servidor.
     * @return La firma (getFirma) con su sello de tiempo y respuesta OCSP, según las opciones.
     */
    ArrayListFirmasVO firmaServidor(String datos, OpcionesFirma opciones) throws SleException;

    /**
     * Verifica y registra una firma de los datos.
     * @return Los firmantes, la validez, el sello de tiempo, la respuesta OCSP y el identificador de no repudio.
     */
    ArrayListFirmasVO registrarFirma(String firma, String datos, byte[] timestamp, byte[] ocsp, OpcionesFirma opciones)
            throws SleException;

    /**
     * Obtiene un sello de tiempo de los datos.
     * @return El sello de tiempo (getTimestamp).
     */
    FirmaVO sellarTiempo(String datos, OpcionesFirma opciones) throws SleException;
}
