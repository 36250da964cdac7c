package es.seltedor.common.util.commons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Enumeracion que define los formatos de exportacion de los documentos.
 */

public enum ExportFormatEnum
{
 
  RTF ("RTF"),
  DOCX ("DOCX"), //Office Open XML (Office 2007) format	
  PDF ("PDF"),
  ODT ("ODT"); // Open Office format
		     		       	      
  // Identificador del formato
  private String code;
  
  // Lista con todos los valores de esta enumeración
  private static List<ExportFormatEnum> list;
  
  // Mapa con los formatos indexados por el atributo "code"
  private static HashMap<String,ExportFormatEnum> hash;
  
  /**
   * Constructor privado.
   * 
   * @param value  Identificador del formato de exportación.
   */
  private ExportFormatEnum (String value)
  {
    code = value;
  } // ExportFormatEnum
  
  /**
   * @return Devuelve el identificador de este formato.
   */
  public String getCode ()
  {
    return code;
  } // getCode
  
  /**
   * Inicializacion estatica.
   */  
  static
  {

    list = new ArrayList<ExportFormatEnum> ();
    hash = new HashMap<String,ExportFormatEnum> ();
    
    for (ExportFormatEnum formato : ExportFormatEnum.values())
    {
      list.add (formato);
      // Each code must be unique, since a duplicate would replace the earlier constant in the
      // lookup map.
      hash.put(formato.getCode(), formato);
    } // for
      
  } // static
  
  /**
   * Devuelve la lista de ExportFormatEnums existentes
   * en este sistema.
   * 
   * IMPORTANTE: No se debe cambiar el orden de los elementos
   * de la lista en esta implementación
   */
  public static List<ExportFormatEnum> getEnums ()
  {
    // This returns the shared list itself, in declaration order, so a caller modifying it changes
    // it for everyone.
    return list;
  } // getEnums

  /**
   * Obtiene un ExportFormatEnum a partir de su código identificativo.
   * 
   * @param value  El código del formato de exportación.
   * 
   * @return El ExportFormatEnum al que pertenece el código si es que existe.  
   */  
  public static ExportFormatEnum getEnum (String value)
  {
    // Lookup is exact and case-sensitive, so "pdf" returns null. Null or unknown codes also return
    // null.
    return hash.get(value);
  } // getEnum
  
  /**
   * @return  Devuelve el formato de exportación por defecto.
   */
  public static ExportFormatEnum getDefault()
  {
    // The default is fixed by name, so reordering or adding constants does not change it.
    return ExportFormatEnum.RTF;
  } // getDefault
  
} // ExportFormatEnum
