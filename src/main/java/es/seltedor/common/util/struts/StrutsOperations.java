package es.seltedor.common.util.struts;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.exceptions.MessagesEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.RequestUtils;

/**
 * Utilidades para Struts 1: locale del usuario y validaciones de campos de formulario. Cada
 * validacion que falla a&ntilde;ade a errors un ActionMessage con la clave errors.* de
 * MessagesEnum, bajo el nombre del campo.
 */
public final class StrutsOperations {

  private StrutsOperations() {
    super();
  }

  /**
   * Locale de Struts guardado en la sesion (Globals.LOCALE_KEY) o, si no hay, el de la peticion.
   */
  public static Locale getLocale(HttpServletRequest request) {
    return RequestUtils.getUserLocale(request, null);
  }

  /**
   * Si mandatory, el valor no puede ser vacio.
   */
  public static boolean validateMandatory(ActionMessages errors, String field, String value, boolean mandatory) {
    if (mandatory && BasicValidations.isEmpty(value)) {
      addError(errors, field, MessagesEnum.ERR_FIELDREQUIRED, field);
      return false;
    }
    return true;
  }

  /**
   * Fecha con el formato dado y, si se indican, no anterior a from ni posterior a to.
   */
  public static boolean validateDateBetweenIn(ActionMessages errors, String field, String value, boolean mandatory,
      String format, Calendar from, Calendar to) {
    if (BasicValidations.isEmpty(value)) {
      return validateMandatory(errors, field, value, mandatory);
    }
    Date date = DateOperations.toDate(value.trim(), format);
    if (date == null) {
      addError(errors, field, MessagesEnum.ERR_INVALIDFORMAT, field, format);
      return false;
    }
    if ((from != null && date.before(from.getTime())) || (to != null && date.after(to.getTime()))) {
      addError(errors, field, MessagesEnum.ERR_FIELDRANGE, field,
          (from != null) ? DateOperations.toString(from, format) : "", (to != null) ? DateOperations.toString(to, format) : "");
      return false;
    }
    return true;
  }

  /**
   * Entero largo y, si se indican, entre min y max (ambos incluidos).
   */
  public static boolean validateLong(ActionMessages errors, String field, String value, boolean mandatory, Long min, Long max) {
    if (BasicValidations.isEmpty(value)) {
      return validateMandatory(errors, field, value, mandatory);
    }
    if (!BasicValidations.isLong(value)) {
      addError(errors, field, MessagesEnum.ERR_INVALIDFORMAT, field, "0-9");
      return false;
    }
    long n = Long.parseLong(value.trim());
    if ((min != null && n < min.longValue()) || (max != null && n > max.longValue())) {
      addError(errors, field, MessagesEnum.ERR_FIELDRANGE, field, (min != null) ? min.toString() : "",
          (max != null) ? max.toString() : "");
      return false;
    }
    return true;
  }

  /**
   * Valor que cumple entero la expresion regular.
   */
  public static boolean validateRegExp(ActionMessages errors, String field, String value, boolean mandatory, String regexp) {
    if (BasicValidations.isEmpty(value)) {
      return validateMandatory(errors, field, value, mandatory);
    }
    if (!Pattern.compile(regexp).matcher(value).matches()) {
      addError(errors, field, MessagesEnum.ERR_INVALIDFORMAT, field, regexp);
      return false;
    }
    return true;
  }

  private static void addError(ActionMessages errors, String field, MessagesEnum msg, Object... params) {
    errors.add(field, new ActionMessage(msg.getMessageKey(), params));
  }
}
