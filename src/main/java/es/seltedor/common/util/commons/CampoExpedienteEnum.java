package es.seltedor.common.util.commons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Enumeracion que define los codigos para campos extendidos de expediente.
 */

public enum CampoExpedienteEnum
{
  NUMERO_EXPEDIENTE ("NUMEXP"),
  TITULO_EXPEDIENTE ("TITEXP"), 
  OBJETO_EXPEDIENTE ("OBJEXP"),
  TIPO_PROCEDIMIENTO ("TPOPROC"),
  TIPO_CONTRATO ("TPOCONT"),
  IMPORTE ("IMPORTE"),
  TRAMO_IVA ("TRAIVA"),
  FECHA_PUBLICACION ("FECPUB"),
  FECHA_WEB ("FECWEB"),
  FECHA_FIN_PLAZO_OFERTAS("FECFINOFER"),
  FECHA_APERTURA_TECNICA ("FECAPERTEC"),
  FECHA_APERTURA_ECONOMICA ("FECAPERECO"),
  DESC_APERTURA_TECNICA ("DESCAPERTEC"),
  DESC_APERTURA_ECONOMICA ("DESCAPERECO");
  
  
  // Codigo del campo de expediente
  private String code;
  
  // Lista con todos los valores de esta enumeración
  private static List<CampoExpedienteEnum> list;
  
  // Mapa con CampoExpedienteEnums indexados por el atributo "code"
  private static HashMap<String,CampoExpedienteEnum> hash;
  
  /** Constructor privado */
  private CampoExpedienteEnum (String value)
  {
    code = value;
  } // CampoExpedienteEnum
  
  /**
   * @return Devuelve el codigo de este campo.
   */
  public String getCode ()
  {
    return code;
  }
  
  /**
   * Inicializacion estatica.
   */  
  static
  {

    list = new ArrayList<CampoExpedienteEnum> ();
    hash = new HashMap<String,CampoExpedienteEnum> ();
    
    // values() yields declaration order, so the list order follows the order of the constants
    // above.
    for (CampoExpedienteEnum campo : CampoExpedienteEnum.values())
    {
      list.add (campo);
      // Codes must stay unique. A repeated code would overwrite the earlier entry, so getEnum
      // would return only the later constant.
      hash.put(campo.getCode(),campo);
    } // for
      
  } // static
  
  /**
   * Devuelve la lista de CampoExpedienteEnums existentes
   * en este sistema.
   * 
   * IMPORTANTE: No se debe cambiar el orden de los elementos
   * de la lista en esta implementación
   */
  public static List<CampoExpedienteEnum> getEnums ()
  {
    // This is the shared list itself, so any change a caller makes is seen by every other caller.
    return list;
  } // getEnums

  /**
   * Obtiene un CampoExpedienteEnum a partir de su código identificativo.
   * 
   * @param value  El código del campo expediente.
   * 
   * @return El CampoExpedienteEnum al que pertenece el código si es que existe.  
   */  
  public static CampoExpedienteEnum getEnum (String value)
  {
    // An unknown or null code gives null rather than an exception. Lookup is case-sensitive.
    return hash.get(value);
  } // getEnum
  
} // CampoExpedienteEnum
