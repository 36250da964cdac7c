/*
 * Stand-in for the PKI platform (the PlataformaPKI plug-in, key PLATAFORMA_PKI), which cannot be had
 * here. It signs with the project's own CMSSignerByBC (detached CMS with the server key of
 * PLATPKI_ALMACEN_*), time-stamps through the TSA of PLATPKI_TSA_URL and checks certificates against the
 * OCSP responder of PLATPKI_OCSP_URL (both served by PkiLocalStandIn); signers are read with the
 * project's certificate interpreter, and each registered signature gets a non-repudiation id from a
 * counter.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs;

import es.seltedor.common.util.interpretador.SleFactoriaInterpretador;
import es.seltedor.common.util.interpretador.vo.CertificadoVO;
import es.seltedor.common.util.security.CMSSignerByBC;
import es.seltedor.common.util.security.CertificateValidityVO;
import es.seltedor.common.util.security.OcspServerContext;
import es.seltedor.common.util.security.SignatureVO;
import es.seltedor.common.util.security.SignaturesVO;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.PlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.FirmaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

/**
 * Plataforma PKI local: firma en servidor, registro (verificacion) de firmas y sellado de tiempo.
 */
public class PlataformaPKIStandIn implements PlataformaPKI {

    private static final Logger _log = Logger.getLogger(PlataformaPKIStandIn.class);

    private static final AtomicLong idsRepudio = new AtomicLong(System.currentTimeMillis());

    private CMSSignerByBC firmador;
    private OcspServerContext contextoOcsp;

    public void init(String clientId) {
        SleConfigurationManager cfg = SleConfigurationManager.forClientId(clientId);
        firmador = new CMSSignerByBC(cfg.getStringParameter("PLATPKI_ALMACEN_RUTA"), cfg.getStringParameter("PLATPKI_ALMACEN_TIPO"),
            cfg.getStringParameter("PLATPKI_ALMACEN_CLAVE"), cfg.getStringParameter("PLATPKI_ALMACEN_ALIAS"),
            cfg.getStringParameter("PLATPKI_ALMACEN_CLAVE_ALIAS"));
        firmador.setTruststoreFilePath(cfg.getStringParameter("PLATPKI_CONFIANZA_RUTA"));
        firmador.setTruststoreType(cfg.getStringParameter("PLATPKI_CONFIANZA_TIPO"));
        firmador.setTruststorePass(cfg.getStringParameter("PLATPKI_CONFIANZA_CLAVE"));
        firmador.setTsaUrl(cfg.getStringParameter("PLATPKI_TSA_URL"));
        firmador.setTsaRequireCert(true);
        firmador.setTsaTimeout(cfg.getIntegerParameter("PLATPKI_TIMEOUT", null));
        OcspServerContext.OcspServerConfig ocsp = new OcspServerContext.OcspServerConfig(cfg.getStringParameter("PLATPKI_OCSP_URL"));
        ocsp.setTimeout(cfg.getIntegerParameter("PLATPKI_TIMEOUT", null));
        contextoOcsp = new OcspServerContext();
        contextoOcsp.setDefaultConfig(ocsp);
    }

    /**
     * Firma CMS detached de los datos (UTF-8) con el certificado del servidor, con sello de tiempo sobre la firma y
     * respuesta OCSP del certificado si las opciones lo piden.
     */
    public ArrayListFirmasVO firmaServidor(String datos, OpcionesFirma opciones) throws SleException {
        try {
            SignaturesVO firma = firmador.signDetachedCMS(datos.getBytes("UTF-8"), null);
            return completar(firma, null, null, opciones);
        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            _log.error(".firmaServidor() No se ha podido firmar", e);
            throw new SleException("No se ha podido firmar en servidor", e, this);
        }
    }

    /**
     * Verifica la firma CMS de los datos (con el sello y la respuesta OCSP dados, o los que se obtengan si las
     * opciones los piden) y, si es valida, le da un identificador de no repudio.
     */
    public ArrayListFirmasVO registrarFirma(String firma, String datos, byte[] timestamp, byte[] ocsp, OpcionesFirma opciones)
        throws SleException {
        try {
            SignaturesVO verificada = firmador.verifyDetachedCMS(firma, datos.getBytes("UTF-8"), timestamp, ocsp, true, true, timestamp != null);
            ArrayListFirmasVO result = completar(verificada, timestamp, ocsp, opciones);
            if (result.isValid()) {
                result.setIdRepudio(Long.valueOf(idsRepudio.incrementAndGet()));
            }
            return result;
        } catch (SleException e) {
            throw e;
        } catch (Exception e) {
            _log.error(".registrarFirma() No se ha podido verificar la firma", e);
            throw new SleException("No se ha podido registrar la firma", e, this);
        }
    }

    /**
     * Sello de tiempo sobre los datos (UTF-8).
     */
    public FirmaVO sellarTiempo(String datos, OpcionesFirma opciones) throws SleException {
        try {
            FirmaVO result = new FirmaVO();
            result.setTimestamp(firmador.generateTSA(datos.getBytes("UTF-8")));
            return result;
        } catch (Exception e) {
            _log.error(".sellarTiempo() No se ha podido sellar", e);
            throw new SleException("No se ha podido obtener el sello de tiempo", e, this);
        }
    }

    /**
     * Firmantes, sello y respuesta OCSP de una firma ya verificada (los que faltan se piden segun las opciones) y su
     * validez.
     */
    private ArrayListFirmasVO completar(SignaturesVO firma, byte[] timestamp, byte[] ocsp, OpcionesFirma opciones) throws Exception {
        ArrayListFirmasVO result = new ArrayListFirmasVO();
        result.setFirma(firma.getSignatureB64());
        boolean valida = firma.getValidity() == 0 && !firma.getSignatures().isEmpty();
        if (timestamp == null && opciones.isSolicitarSelloTiempo()) {
            timestamp = firmador.generateTSA(firma.getSignatureB64(), false).getTsa();
        }
        for (SignatureVO firmante : firma.getSignatures()) {
            valida = valida && firmante.getValidity() == 0;
            X509Certificate cert = firmante.getSigner();
            if (ocsp != null) {
                valida = valida && firmador.verifyOCSP(cert, null, ocsp).getActualStatus() == CertificateValidityVO.CertValidityStatus.CONFIRMED;
            } else if (opciones.isSolicitarValidacionCertificados()) {
                CertificateValidityVO estado = firmador.checkCertificateValidity(cert, null, new Date(), contextoOcsp, false);
                valida = valida && estado != null && estado.getActualStatus() == CertificateValidityVO.CertValidityStatus.CONFIRMED;
                ocsp = estado != null ? estado.getOcspResponse() : null;
            }
            CertificadoVO datos = new SleFactoriaInterpretador(null).getInterpretadorCertificados(null).interpretaCertificado(cert);
            FirmaVO firmaVO = new FirmaVO();
            boolean persona = datos.getDocumentoIdentificativoTitular() != null && datos.getDocumentoIdentificativoTitular().length() > 0;
            firmaVO.setNif(persona ? datos.getDocumentoIdentificativoTitular() : datos.getDocumentoIdentificativoEntidad());
            firmaVO.setNombrePersona(persona ? (datos.getNombreTitular() + " " + datos.getPrimerApellidoTitular() + " "
                + datos.getSegundoApellidoTitular()).trim() : datos.getRazonSocialEntidad());
            firmaVO.setTimestamp(timestamp);
            result.add(firmaVO);
        }
        result.setTimestamp(timestamp);
        result.setOcsp(ocsp);
        result.setValid(valida);
        return result;
    }
}
