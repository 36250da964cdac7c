package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.configuration.ConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.FirmaVO;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PKIHelper {

  /**
   * Each signing point carries its own defaults, used when configuration has no entry for it. The
   * first flag requests a timestamp and the second requests certificate validation.
   */
  public enum PuntoFirma {
    COMUNICACION_ENVIAR(true,true)
    ,COMUNICACION_REGISTRAR_ADJUNTO(true,false)
    ,CONTRATO_FIRMAEMP(true,true)
    ,CONTRATO_FIRMAADM(true,true)
    ,AUTENTICACION_LICITADOR(false,true)
    ,AUTENTICACION_ADMON(false,true)
    ,VERIFICACION_GENERICA(true,true)
    ,NOTIFICACION_REGISTRAR_ADJUNTO(true,false)
    ,NOTIFICACION_SERVIDOR_RESUMEN(true,true)
    ,NOTIFICACION_PERSONA_RESUMEN(true,true)
    ,NOTIFICACION_OFERTA_PRESENTADA(true,true)
    ,NOTIFICACION_ACUSE(true,true)
    ,NOTIFICACION_DEPOSITO(true,true)
    ,ACTAAPERTURA_FIRMASERVIDOR(true,true)
    ,ACTAAPERTURA_FIRMACLIENTE(true,true)
    ,OFERTA_RESUMEN(true,true)
    ,OFERTA_DOCUMENTO(true,true)
    ,INVITACION_RESPUESTA(true,true)
    ,SOLICITUDBAJA_RESPUESTA(true,true)
    ,EMPRESA_REGISTRO(true,true)
    ,UTE_REGISTRO(true,true)
    ,TRAZA_AUDITORIA_SERVIDOR(true,true)
    ,ASIENTO_REGISTRO_RESUMEN(true,true)
    ,IDENTIFICACION_MESA(false, false)
    ,ACEPTACION_SUBASTA(true, true)
    ,SELLO_SUBASTA(true,false)
    ,DOCUMENTO_RESUMEN(true,true)
    ,FIRMA_INDICE_ELECTRONICO(true,false);
    private boolean defaultDoTsa = true;
    private boolean defaultDoOcsp = true;
    private PuntoFirma(boolean defaultDoTsa, boolean defaultDoOcsp) {
      this.defaultDoTsa= defaultDoTsa;
      this.defaultDoOcsp= defaultDoOcsp;
    }
    public boolean isDefaultDoTsa() {
      return defaultDoTsa;
    }

    public boolean isDefaultDoOcsp() {
      return defaultDoOcsp;
    }
  }


  /**
   * Lee de la configuración si se trata de un punto de firma en el que por defecto
   * hay que incluir o no el sello de tiempo o validar el certificado. En caso de no existir
   * información para el punto de firma indicado, se aplican los valores por defecto de
   * la enumeración PuntoFirma.
   * 
   * @param puntoFirma
   * @param cfg
   * @return OpcionesFirma con las opciones de firma.
   */
  public static OpcionesFirma componerOpcionesFirmaPorDefecto(PuntoFirma puntoFirma, ConfigurationManager cfg) {
    // Keys are built from the constant name, for example "PLATPKI_DOTSA_OFERTA_RESUMEN". Renaming
    // a constant therefore changes which keys are read.
    boolean doTsa = cfg.getBooleanParameter("PLATPKI_DOTSA_"+ puntoFirma, puntoFirma.isDefaultDoTsa());
    boolean doOcsp = cfg.getBooleanParameter("PLATPKI_DOOCSP_"+ puntoFirma,  puntoFirma.isDefaultDoOcsp());
    OpcionesFirma result = new OpcionesFirma();
    result.setSolicitarSelloTiempo(doTsa);
    result.setSolicitarValidacionCertificados(doOcsp);
    return result;
  }

  /**
   * Comprueba que todos los firmantes estén entre los documentos aceptados (si se indican)
   * y que haya al menos el número mínimo de firmantes.
   */
  public static boolean comprobarFirmantes(ArrayListFirmasVO listaFirmas,
      String[] documentosAceptados, int numMinimoFirmantes) {
    boolean result = true;
    int numFirmantes = 0;

    if (listaFirmas != null && !listaFirmas.isEmpty()) {
      if (BasicValidations.hasElements(documentosAceptados)) {
        // Accepted documents are compared upper-cased and trimmed, and null entries are dropped.
        Set docsAceptados = new HashSet();
        String docAceptado = null;
        for (int i = 0; i < documentosAceptados.length; i++) {
          docAceptado = documentosAceptados[i];
          if (docAceptado != null) {
            docsAceptados.add(docAceptado.toUpperCase().trim());
          }
        }
        Iterator iterator = listaFirmas.iterator();
        FirmaVO firmaVO = null;
        String nif = null;
        while (iterator.hasNext()) {
          firmaVO = (FirmaVO)iterator.next();
          nif = firmaVO.getNif() != null ? firmaVO.getNif().toUpperCase().trim() : null;
          // Once any signer is rejected, result stays false for the rest of the loop. A null NIF
          // is never in the set, so it is rejected.
          result = result && docsAceptados.contains(nif);
          if (result) {
            numFirmantes++;
          }
        }
        // Example: three signers all accepted with a minimum of 2 gives true. If one is rejected
        // the result is false, whatever the count.
        result = result && numFirmantes >= numMinimoFirmantes;
      } else {
        // Without an accepted-documents list, only the number of signatures counts.
        result = numMinimoFirmantes <= listaFirmas.size();
      }
    } else {
      // A null or empty list passes only when the minimum is zero or negative.
      result = numMinimoFirmantes <= 0;
    }
    return result;
  }

}
