package es.seltedor.merlin.licitacion.commons.business.entities.callpublications.util;

import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubActiveEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubInfoStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubTypeCodeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clase estatica para la conversion de tipos
 *
 */
public class CallPublicationsConvert
{

   /**
    * Every converter follows one rule set. A null argument returns null, and an unrecognised
    * single code returns null. List and array versions drop unrecognised codes and log at info
    * level how many were kept.
    */
   private static final Log log = LogFactory.getLog(CallPublicationsConvert.class);

   /**
    * Obtenemos un listado con todos los codigos de texto disponibles para los
    * tipos de publicaciones.
    *
    * @return listado de String con los distintos valores.
    */
   public static List<String> getListStrTypeCodes()
   {
      List<String> resultado = new ArrayList<String>();

      // Codes come out in the enum's declaration order, one per constant.
      for (CPubTypeCodeEnum enumerado : CPubTypeCodeEnum.values())
      {
         resultado.add(enumerado.toString());
      }
      return resultado;
   }

   /**
    * Obtenemos el equivalente en Enum a un determinado codigo
    *
    * @param typeCodeStr codigo del enumerado que queremos obtener
    * @return Enumerado con el codigo suministrado, o NULL si no corresponde con
    * ninguno de los valores.
    */
   public static CPubTypeCodeEnum convertTypeCode(String typeCodeStr)
   {
      // Null is handled first because valueOf throws NullPointerException for a null name.
      if (typeCodeStr == null)
      {
         log.debug(".convertTypeCode(Str) : recibido null, se devuelve null");
         return null;
      }
      try
      {
         // valueOf matches the exact, case-sensitive name: "PLACE" converts, while "place" or " B"
         // throw IllegalArgumentException and end up as null.
         return CPubTypeCodeEnum.valueOf(typeCodeStr);
      }
      catch (Exception e)
      {
         // The exception is logged with its stack trace at info level and swallowed, so callers
         // only see null.
         log.info(new StringBuilder(".convertTypeCode( '")
                 .append(typeCodeStr)
                 .append("' ) : error convirtiendo codigo a enum (se captura exception y se devuelve null) - ")
                 .append(e).toString(), e);
         return null;
      }
   }

   /**
    * Obtenemos el equivalente en Enum para una lista de codigos de texto.
    *
    * @param typeCodeList listado con codigos
    * @return listado con Enumeradors asociado a los codigos de texto
    * suministrados
    */
   public static List<CPubTypeCodeEnum> convertTypeCode(List<String> typeCodeList)
   {
      if (typeCodeList == null)
      {
         log.debug(".convertTypeCode(List) : recibido null, se devuelve null");
         return null;
      }
      List<CPubTypeCodeEnum> resultado = new ArrayList<CPubTypeCodeEnum>();
      for (String code : typeCodeList)
      {
         // Unrecognised codes are skipped, not kept as null: ["B", "X", "D"] gives [B, D].
         CPubTypeCodeEnum codeEnum = convertTypeCode(code);
         if (codeEnum != null)
         {
            resultado.add(codeEnum);
         }
      }

      // Comparing sizes is the only sign that codes were dropped. The caller gets a shorter list
      // whose positions no longer line up with the input.
      if (typeCodeList.size() == resultado.size())
      {
         log.debug(new StringBuilder(".convertTypeCode(List) : ")
                 .append("convertidos todos los codigos recibidos en el listado ")
                 .append("(total ").append(typeCodeList.size()).append(")").toString());
      }
      else
      {
         log.info(new StringBuilder(".convertTypeCode(List) : ")
                 .append("algunos codigos recibidos para conversion a Enum ")
                 .append("no han sido reconocidos. Se ignoran (")
                 .append("codigos recibidos=").append(typeCodeList.size())
                 .append(", codigos procesados OK=").append(resultado.size())
                 .append(")").toString());
      }
      return resultado;
   }

   /**
    * Obtenemos el equivalente en Enum para una lista de codigos de texto.
    *
    * @param typeCodeArray array con codigos de texto
    * @return listado con Enumeradors asociado a los codigos de texto
    * suministrados
    */
   public static List<CPubTypeCodeEnum> convertTypeCode(String[] typeCodeArray)
   {
      if (typeCodeArray == null)
      {
         log.debug(".convertTypeCode(List) : recibido null, se devuelve null");
         return null;
      }
      // Arrays.asList wraps the array without copying, so the list rules apply unchanged.
      return convertTypeCode(Arrays.asList(typeCodeArray));
   }

   /**
    * Obtenemos el equivalente en texto para una lista de Enums
    *
    * @param typeCodeList listado de enum para los que queremos obtener el
    * codigo
    * @return listado con los codigos de texto correspondientes.
    */
   public static List<String> convertTypeCodeStr(List<CPubTypeCodeEnum> typeCodeList)
   {
      if (typeCodeList == null)
      {
         log.debug(".convertTypeCodeStr(List) : recibido null, se devuelve null");
         return null;
      }
      List<String> resultado = new ArrayList<String>();
      for (CPubTypeCodeEnum code : typeCodeList)
      {
         // Elements must be non-null. toString is called on each, so a null element throws
         // NullPointerException instead of being skipped.
         resultado.add(code.toString());
      }
      return resultado;
   }

   /**
    * Obtenemos el equivalente en texto para una lista de Enums
    *
    * @param typeCodeArray array de enum para los que queremos obtener el codigo
    * @return listado con los codigos de texto correspondientes.
    */
   public static List<String> convertTypeCodeStr(CPubTypeCodeEnum[] typeCodeArray)
   {
      if (typeCodeArray == null)
      {
         log.debug(".convertTypeCodeStr(List) : recibido null, se devuelve null");
         return null;
      }
      // The same non-null element rule applies as in the list version.
      return convertTypeCodeStr(Arrays.asList(typeCodeArray));
   }

   /**
    * Obtenemos un listado con todos los codigos de texto disponibles para los
    * estados de una publicacion.
    *
    * @return listado con los codigos de texto
    */
   public static List<String> getListStrStatusCodes()
   {
      List<String> resultado = new ArrayList<String>();

      for (CPubInfoStatusEnum enumerado : CPubInfoStatusEnum.values())
      {
         // This yields NP, P and ER in declaration order.
         resultado.add(enumerado.toString());
      }
      return resultado;
   }

   /**
    * Obtenemos el equivalente en enumeradors a un codigo de texto para el
    * estado de una publicacion
    *
    * @param enumStr codigo de texto a convertir.
    * @return equivalente en enumerado.
    * @see CPubInfoStatusEnum
    */
   public static CPubInfoStatusEnum convertInfoStatus(String enumStr)
   {
      if (enumStr == null)
      {
         log.debug(".convertInfoStatus(Str) : recibido null, se devuelve null");
         return null;
      }
      try
      {
         // This is an exact, case-sensitive match, so "np" gives null after the exception is
         // logged.
         return CPubInfoStatusEnum.valueOf(enumStr);
      }
      catch (Exception e)
      {
         log.info(new StringBuilder(".convertInfoStatus( '")
                 .append(enumStr)
                 .append("' ) : error convirtiendo codigo a enum (se captura exception y se devuelve null) - ")
                 .append(e).toString(), e);
         return null;
      }
   }

   /**
    * Obtenemos el equivalente en enumerados a una lista de codigos de texto
    * para el estado de una publicacion
    *
    * @param enumList lista de codigos de texto a convertir.
    * @return equivalente en enumerado.
    * @see CPubInfoStatusEnum
    */
   public static List<CPubInfoStatusEnum> convertInfoStatus(List<String> enumList)
   {
      if (enumList == null)
      {
         log.debug(".convertInfoStatus(List) : recibido null, se devuelve null");
         return null;
      }
      List<CPubInfoStatusEnum> resultado = new ArrayList<CPubInfoStatusEnum>();
      for (String code : enumList)
      {
         // Unknown status codes are dropped, so ["P", "X"] gives [P] and logs 2 received, 1
         // processed.
         CPubInfoStatusEnum codeEnum = convertInfoStatus(code);
         if (codeEnum != null)
         {
            resultado.add(codeEnum);
         }
      }

      if (enumList.size() == resultado.size())
      {
         log.debug(new StringBuilder(".convertInfoStatus(List) : ")
                 .append("convertidos todos los codigos recibidos en el listado ")
                 .append("(total ").append(enumList.size()).append(")").toString());
      }
      else
      {
         log.info(new StringBuilder(".convertInfoStatus(List) : ")
                 .append("algunos codigos recibidos para conversion a Enum ")
                 .append("no han sido reconocidos. Se ignoran (")
                 .append("codigos recibidos=").append(enumList.size())
                 .append(", codigos procesados OK=").append(resultado.size())
                 .append(")").toString());
      }
      return resultado;
   }

   /**
    * Obtenemos el equivalente en enumerados a un array de codigos de texto para
    * el estado de una publicacion
    *
    * @param enumArray array de codigos de texto a convertir.
    * @return equivalente en enumerado.
    * @see CPubInfoStatusEnum
    */
   public static List<CPubInfoStatusEnum> convertInfoStatus(String[] enumArray)
   {
      if (enumArray == null)
      {
         log.debug(".convertInfoStatus(List) : recibido null, se devuelve null");
         return null;
      }
      // Delegates to the list version, so dropped statuses are logged there.
      return convertInfoStatus(Arrays.asList(enumArray));
   }

   /**
    * Obtenemos un listado de codigos de texto correspondientes al listado de
    * estados de publicacion suministrados.
    *
    * @param enumList listado de enumerados para los que queremos el listado de
    * strings.
    * @return listado con los strings asociados.
    */
   public static List<String> convertInfoStatusStr(List<CPubInfoStatusEnum> enumList)
   {
      if (enumList == null)
      {
         log.debug(".convertInfoStatusStr(List) : recibido null, se devuelve null");
         return null;
      }
      List<String> resultado = new ArrayList<String>();
      for (CPubInfoStatusEnum code : enumList)
      {
         // A null element throws NullPointerException here.
         resultado.add(code.toString());
      }
      return resultado;
   }

   /**
    * Obtenemos un listado de codigos de texto correspondientes al listado de
    * estados de publicacion suministrados.
    *
    * @param enumArray array de enumerados para los que queremos el listado de
    * strings.
    * @return listado con los strings asociados.
    */
   public static List<String> convertInfoStatusStr(CPubInfoStatusEnum[] enumArray)
   {
      if (enumArray == null)
      {
         log.debug(".convertInfoStatusStr(List) : recibido null, se devuelve null");
         return null;
      }
      return convertInfoStatusStr(Arrays.asList(enumArray));
   }

   /**
    * Obtenemos un listado con todos los codigos de texto disponibles para el
    * campo activo
    *
    * @return listado con los codigos de texto
    */
   public static List<String> getListStrActive()
   {
      List<String> resultado = new ArrayList<String>();

      for (CPubActiveEnum enumerado : CPubActiveEnum.values())
      {
         // This yields S and N in declaration order.
         resultado.add(enumerado.toString());
      }
      return resultado;
   }

   /**
    * Obtenemos el equivalente en enumeradors a un codigo de texto para el campo
    * activo
    *
    * @param enumStr codigo de texto a convertir.
    * @return equivalente en enumerado.
    * @see CPubActiveEnum
    */
   public static CPubActiveEnum convertActive(String enumStr)
   {
      if (enumStr == null)
      {
         log.debug(".convertActive(Str) : recibido null, se devuelve null");
         return null;
      }
      try
      {
         // Only "S" and "N" convert; "s" or "Si" give null.
         return CPubActiveEnum.valueOf(enumStr);
      }
      catch (Exception e)
      {
         log.info(new StringBuilder(".convertActive( '")
                 .append(enumStr)
                 .append("' ) : error convirtiendo codigo a enum (se captura exception y se devuelve null) - ")
                 .append(e).toString(), e);
         return null;
      }
   }

   /**
    * Obtenemos el equivalente en enumerados a una lista de codigos de texto
    * para el campo activo
    *
    * @param enumList lista de codigos de texto a convertir.
    * @return equivalente en enumerado.
    * @see CPubActiveEnum
    */
   public static List<CPubActiveEnum> convertActive(List<String> enumList)
   {
      if (enumList == null)
      {
         log.debug(".convertActive(List) : recibido null, se devuelve null");
         return null;
      }
      List<CPubActiveEnum> resultado = new ArrayList<CPubActiveEnum>();
      for (String code : enumList)
      {
         // Unknown values are dropped, so ["S", "Y", "N"] gives [S, N].
         CPubActiveEnum codeEnum = convertActive(code);
         if (codeEnum != null)
         {
            resultado.add(codeEnum);
         }
      }

      if (enumList.size() == resultado.size())
      {
         log.debug(new StringBuilder(".convertActive(List) : ")
                 .append("convertidos todos los codigos recibidos en el listado ")
                 .append("(total ").append(enumList.size()).append(")").toString());
      }
      else
      {
         log.info(new StringBuilder(".convertActive(List) : ")
                 .append("algunos codigos recibidos para conversion a Enum ")
                 .append("no han sido reconocidos. Se ignoran (")
                 .append("codigos recibidos=").append(enumList.size())
                 .append(", codigos procesados OK=").append(resultado.size())
                 .append(")").toString());
      }
      return resultado;
   }

   /**
    * Obtenemos el equivalente en enumerados a un array de codigos de texto para
    * el campo activo
    *
    * @param enumArray array de codigos de texto a convertir.
    * @return equivalente en enumerado.
    * @see CPubActiveEnum
    */
   public static List<CPubActiveEnum> convertActive(String[] enumArray)
   {
      if (enumArray == null)
      {
         log.debug(".convertActive(List) : recibido null, se devuelve null");
         return null;
      }
      // Delegates to the list version, so dropped values are logged there.
      return convertActive(Arrays.asList(enumArray));
   }

   /**
    * Obtenemos un listado de codigos de texto correspondientes al listado de
    * estados del campo activo suministrados.
    *
    * @param enumList listado de enumerados para los que queremos el listado de
    * strings.
    * @return listado con los strings asociados.
    */
   public static List<String> convertActiveStr(List<CPubActiveEnum> enumList)
   {
      if (enumList == null)
      {
         log.debug(".convertActiveStr(List) : recibido null, se devuelve null");
         return null;
      }
      List<String> resultado = new ArrayList<String>();
      for (CPubActiveEnum code : enumList)
      {
         // A null element throws NullPointerException here.
         resultado.add(code.toString());
      }
      return resultado;
   }

   /**
    * Obtenemos un listado de codigos de texto correspondientes al listado de
    * estados del campo activo suministrados.
    *
    * @param enumArray array de enumerados para los que queremos el listado de
    * strings.
    * @return listado con los strings asociados.
    */
   public static List<String> convertActiveStr(CPubActiveEnum[] enumArray)
   {
      if (enumArray == null)
      {
         log.debug(".convertActiveStr(List) : recibido null, se devuelve null");
         return null;
      }
      return convertActiveStr(Arrays.asList(enumArray));
   }
}
