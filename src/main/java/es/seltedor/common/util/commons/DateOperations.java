package es.seltedor.common.util.commons;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.i18n.I18nManager;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.DescripcionPagina;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang.time.FastDateFormat;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clase para operaciones con fechas.
 */
public final class DateOperations 
{

  /**
   * Constructor.
   */
  private DateOperations ()
  {

  } // constructor

  private static final String CLSNAME = "DateOperations";

  private static final Log _log = LogFactory.getLog (DateOperations.class);
  
  /**
   * Formato de fecha en el estilo latino:
   * dd/mm/aaaa
   * dia/mes/ano
   */
  public static final String LATIN_DATE_FORMAT = "dd/MM/yyyy";  
  
  /**
   * Formato de fecha en el estilo latino:
   * aaaa/mm/dd
   * ano/mes/dia
   */  
  public static final String LATIN_DATE_FORMAT_REVERSE = "yyyy/MM/dd";

  /**
   * Formato de fecha interno en el estilo latino:
   * dd/mm/aaaa HH:mm:ss
   * dia/mes/ano hora:minuto:segundo
   */  
  public static final String INTERNAL_LATIN_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
  
  /**
   * Formato de fecha en el estilo latino:
   * dd/mm/aaaa HH:mm
   * dia/mes/ano hora:minuto
   */  
  public static final String INTERNAL_LATIN_DATE_FORMAT_WO_SECONDS = 
    "dd/MM/yyyy HH:mm";
  
  /**
   * Formato de fecha en el estilo inglés:
   * mm/dd/aaaa
   * mes/dia/ano
   */  
  public static final String ENGLISH_DATE_FORMAT = "MM/dd/yyyy";
  
  /**
   * Formato de fecha en el estilo inglés:
   * mm/dd/aaaa HH:mm:ss
   * mes/dia/ano hora:minuto:segundo
   */    
  public static final String INTERNAL_ENGLISH_DATE_FORMAT = "MM/dd/yyyy  HH:mm:ss";
  
  /**
   * Formato de fecha descendente:
   * aaaa-mm-dd
   * ano-mes-dia
   */
  public static final String DESC_DATE_FORMAT = "yyyy-MM-dd";
  
  /**
   * Formato de fecha-hora descendente:
   * aaaa-mm-dd HH:mm:ss
   * ano-mes-dia hora:minuto:segundo
   */  
  public static final String DESC_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
  
  /**
   * Style format for dates. The slash is used, the order is descending:
   * yyyy/MM/dd
   * yyyy/mes/dia
   */  
  public static final String DESC_DATE_FORMAT_SLASH = "yyyy/MM/dd";
  
  /**
   * Formato de fecha-hora descendente:
   * aaaa/mm/dd HH:mm:ss
   * ano/mes/dia hora:minuto:segundo
   */  
  public static final String DESC_DATETIME_FORMAT_SLASH = "yyyy/MM/dd HH:mm:ss";
  
  /**
   * Formato para horas:
   * HH:mm:ss
   * hora:minutos:segundos
   */  
  public static final String TIME_FORMAT = "HH:mm:ss";
  
  /**
   * Formato para horas sin segundos:
   * HH:mm
   * hora:minutos
   */  
  public static final String TIME_FORMAT_WO_SECONDS = "HH:mm";  
  
  /**
   * Index 0 is a placeholder so that a 1-based month number indexes the array directly; February
   * is at index 2.
   */
  private static final int[] MONTH_LENGTH = { 0, 31, 28, 31, 30, 31, 30, 31, 31,
                                              30, 31, 30, 31 };  
	
  private static final int[] LEAP_MONTH_LENGTH = { 0, 31, 29, 31, 30, 31, 30, 31, 31,
                                                   30, 31, 30, 31 };
  
  /**
   * Average number of milliseconds per month == (365.24/12)*(24*60*60*1000)
   */
  private static final double AVERAGE_MILLIS_PER_MONTH = 2.629728E09;

  // Zona horaria GMT
  private static final TimeZone TIMEZONE_GMT = TimeZone.getTimeZone ("GMT");
      
	/**
	 * Indica si el año es bisiesto (calendario juliano antes de 1582, gregoriano después).
	 */
  public static boolean isLeapYear (int y)
  {
    boolean result = false;
    
    // Examples: 2000 is leap and 1900 is not, but 1500 is, because before 1582 every multiple of 4
    // counts.
    if (y % 4 == 0)
    {
      if (y >= 1582)
      {
        if (y % 100 == 0)
        {
          if (y % 400 == 0) 
          {
            result = true;
          }
        } 
        else 
        {
          result = true;
        }
      }
      else
      {
        result = true;
      } // if
    } // if
    
    return result;
    
  } // isLeapYear
	
	/**
	 * @param year ano
	 * @param m mes 1-12
	 * @return días del mes indicado, o -1 si el mes no es válido
	 */
	public static int getMonthLength (int year, int m)
	{
    int result;
    // Month 0 or 13 gives -1 instead of an index error. February 1900 has 28 days and February
    // 1500 has 29.
    if (m >= 1  && m <= 12)
    {
      result = isLeapYear (year) ? LEAP_MONTH_LENGTH[m] : MONTH_LENGTH[m];
    }
    else
    {
      result = -1;
    } // if

    return result;
	} // getMonthLength
  
  /**
   * Returns the day of the year
   * @param year ano
   * @param month mes
   * @param day dia del mes
   * @return the day of the year
   */
  public static int dayOfYear (int year, int month, int day)
  {
    
     // This relies on integer division. Example for 1 March: 275 * 3 / 9 = 91 and (3 + 9) / 12 =
     // 1. That gives 91 - 1 + 1 - 30 = 61 in a leap year and 91 - 2 + 1 - 30 = 60 otherwise.
     if (isLeapYear(year))
     {
       return 275 * month / 9 - (month + 9) / 12 + day - 30;
     } 
     else 
     {
       // (month + 9) / 12 is 0 for January and February and 1 afterwards. The shift turns that 1
       // into 2 days for a 28-day February.
       return 275 * month / 9 - ((month + 9) / 12 << 1) + day - 30;
     } // if

  } // dayOfYear
  
  /**
   * Map of Strings + date formats. Content of the parsers used to convert a String to a Date.
   */
  private static final Map DATE_PARSERS =
    CollectionsOperations.getInstance ().newHashMapForSizeLowerThan (6);
  
  /**
   * Only these six patterns are cached. Any other pattern passed to toDate or toCalendar gets a
   * new parser on every call.
   */
  static
  {
    SimpleDateFormat f;
    
    // fecha
    f = new SimpleDateFormat (LATIN_DATE_FORMAT);
    // Non-lenient parsing rejects impossible dates such as 31/02/2020 instead of rolling them into
    // March.
    f.setLenient (false);
    DATE_PARSERS.put (LATIN_DATE_FORMAT,f);
    
    // fecha interna
    f = new SimpleDateFormat (INTERNAL_LATIN_DATE_FORMAT);
    f.setLenient (false);
    DATE_PARSERS.put (INTERNAL_LATIN_DATE_FORMAT,f);
    
    // fecha en inglés
    f = new SimpleDateFormat (ENGLISH_DATE_FORMAT);
    f.setLenient (false);
    DATE_PARSERS.put (ENGLISH_DATE_FORMAT,f);
    
    // fecha en inglés interna
    f = new SimpleDateFormat (INTERNAL_ENGLISH_DATE_FORMAT);
    f.setLenient (false);
    DATE_PARSERS.put (INTERNAL_ENGLISH_DATE_FORMAT,f);
    
    // fecha descendente
    f = new SimpleDateFormat (DESC_DATE_FORMAT);
    f.setLenient (false);
    DATE_PARSERS.put (DESC_DATE_FORMAT,f);
    
    // fecha-hora descendente
    f = new SimpleDateFormat (DESC_DATETIME_FORMAT);
    f.setLenient (false);
    DATE_PARSERS.put (DESC_DATETIME_FORMAT,f);    
  
  } // static

  /**
   * Map of Strings + date formats. Content of the parsers used to convert a Date object to a String.
   */
  private static final Map DATE_FORMATTERS =
    CollectionsOperations.getInstance().newHashMapForSizeLowerThan (6);
  
  static
  {
    FastDateFormat formatter;
    
    // fecha
    formatter = FastDateFormat.getInstance (LATIN_DATE_FORMAT);
    DATE_FORMATTERS.put (LATIN_DATE_FORMAT, formatter);
    
    // fecha interna
    formatter = FastDateFormat.getInstance (INTERNAL_LATIN_DATE_FORMAT);
    DATE_FORMATTERS.put (INTERNAL_LATIN_DATE_FORMAT, formatter);
    
    // fecha en inglés
    formatter = FastDateFormat.getInstance (ENGLISH_DATE_FORMAT);
    DATE_FORMATTERS.put (ENGLISH_DATE_FORMAT, formatter);
    
    // fecha en inglés interna
    formatter = FastDateFormat.getInstance (INTERNAL_ENGLISH_DATE_FORMAT);    
    // This pattern has two spaces between date and time, so formatted text carries both spaces.
    DATE_FORMATTERS.put (INTERNAL_ENGLISH_DATE_FORMAT, formatter);    
    
    // fecha descendente
    formatter = FastDateFormat.getInstance (DESC_DATE_FORMAT);
    DATE_FORMATTERS.put (DESC_DATE_FORMAT, formatter);
    
    // fecha-hora descendente
    formatter = FastDateFormat.getInstance (DESC_DATETIME_FORMAT);
    DATE_FORMATTERS.put (DESC_DATETIME_FORMAT, formatter);
  
  } // static  

  // Fechas de referencia; se inicializan tras los parsers, que son necesarios para crearlas
  public static final Calendar DATE_1890_01_01 = toCalendar ("1890-01-01", DESC_DATE_FORMAT);

  /**
   * These constants must stay below both static blocks. Static initialisers run in text order, and
   * if DATE_PARSERS were still null, toCalendar would fail inside its try block and leave the
   * constant null.
   */
  public static final Calendar DATE_1900_01_01 = toCalendar ("1900-01-01", DESC_DATE_FORMAT);

  public static final Calendar DATE_VERY_FUTURE = toCalendar ("2200-01-01", DESC_DATE_FORMAT);
  
 /**
  * Convierte un objeto Date (equivalente java.util.Date) a un {@link String} usando el formato indicado.
  * En caso de que el objeto a convertir sea <code>null</code>, se devolverá también <code>null</code>.
  * Se usará a menos el formato <em>yyyy-MM-dd HH:mm:ss</em> por defecto.
  *
  * @param dt La fecha a convertir.
  * @param fmt Formato con el que se creará la nueva cadena.
  * 
  * @return El valor de la fecha pasada en formato {@link String}. 
  */  
  public static String toString (Date dt, String fmt)
  {
    
    // init
    if (dt == null)
    {
      return null;
    } // if
    
    // operation begins
    if (fmt == null)
    {
      fmt = DESC_DATETIME_FORMAT;
    } // if
    
    String result = null;
    
    try
    {
      
      FastDateFormat formatter = (FastDateFormat) DATE_FORMATTERS.get (fmt);
      if (formatter == null)
      {
        // Patterns not cached above are built here. An invalid pattern throws, which the catch
        // turns into a logged warning and a null result.
        formatter = FastDateFormat.getInstance (fmt);
      } // if
      
      result = formatter.format (dt);
      
    } 
    catch (Exception e) 
    {
      if (_log.isWarnEnabled())
      {
        _log.warn(
          new StringBuffer (CLSNAME).append(".toString() Exception thrown"), e);
      } // if
      
      result = null;
      
    } // try/catch
    
    return result;
    
  } // toString

 /**
  * Convierte un objeto Calendar (equivalente java.util.Calendar) a un {@link String} usando el formato indicado.
  * En caso de que el objeto a convertir sea <code>null</code>, se devolverá también <code>null</code>.
  * Se usará a menos el formato <em>yyyy-MM-dd HH:mm:ss</em> por defecto.
  *
  * @param dt La fecha a convertir.
  * @param fmt Formato con el que se creará la nueva cadena.
  * 
  * @return El valor de la fecha pasada en formato {@link String}. 
  */
  public static String toString (Calendar dt, String fmt)
  {
    
    // init
    if (dt == null)
    {
      return null;
    } // if
    
    // operation begins
    if (fmt == null)
    {
      fmt = DESC_DATETIME_FORMAT;
    } // if
    
    String result = null;
    
    try
    {
      
      FastDateFormat formatter = (FastDateFormat) DATE_FORMATTERS.get (fmt);
      if (formatter == null)
      {
        formatter = FastDateFormat.getInstance (fmt);
      } // if
      
      // The formatter's zone, the default one, decides the printed fields. A Calendar set to
      // another zone still prints in the default zone.
      result = formatter.format (dt.getTime());
      
    } 
    catch (Exception e) 
    {
      if (_log.isWarnEnabled())
      {
        _log.warn(
          new StringBuffer (CLSNAME).append(".toString() Exception thrown"), e);
      } // if
      
      result = null;
      
    } // try/catch
    
    return result;    
    
  } // toString
  
 /**
  * Convierte en un Date (equivalente java.util.Date) la cadena pasada como parámetro, tomando el formato indicado. 
  * En caso de que el objeto a convertir sea <code>null</code>, se devolverá también <code>null</code>.
  * Se usará a menos el formato <em>yyyy-MM-dd HH:mm:ss</em> por defecto.
  *
  * @param dt La cadena que contiene la fecha a convertir.
  * @param fmt Formato de la cadena pasada como argumento.
  * 
  * @return La fecha como {@link Date}, o <code>null</code> si no se puede convertir. 
  */  
  public static Date toDate (String dt, String fmt)
  {
    
    // init
    if (dt == null)
    {
      // Unlike toCalendar, an empty string is not checked here. It fails to parse and likewise
      // yields null after a logged warning.
      return null;
    } // if
    
    // operation begins
    if (fmt == null)
    {
      fmt = DESC_DATETIME_FORMAT;
    } // if
    
    Date result = null;
    
    try
    {
      
      SimpleDateFormat parser = (SimpleDateFormat) DATE_PARSERS.get (fmt);
      if (parser == null)
      {
        parser = new SimpleDateFormat (fmt);
        parser.setLenient (false);
      } // if
      
      // DateFormat.parse(String) need not consume the whole text, so characters after the last
      // field are ignored. For example, "2020-01-01 10:00" parses with yyyy-MM-dd.
      synchronized (parser)
      {
        result = parser.parse (dt);
      } // synchronized
      
    }
    catch (Exception e) 
    {
      if (_log.isWarnEnabled())
      {
        _log.warn(
          CLSNAME + ".toDate() Exception thrown", e);
      } // if
      
      result = null;
      
    } // try/catch
    
    return result;
    
  } // toDate

 /**
  * Convierte en un Calendar (equivalente java.util.Calendar) la cadena pasada como parámetro, tomando el formato indicado. 
  * En caso de que la cadena a convertir sea <code>null</code> o vacía, se devolverá <code>null</code>.
  * Se usará  por defecto el formato <em>yyyy-MM-dd HH:mm:ss</em>.
  *
  * @param dt La cadena que contiene la fecha a convertir.
  * @param fmt Formato de la cadena pasada como argumento.
  * 
  * @return La fecha como {@link Calendar}, o <code>null</code> si no se puede convertir. 
  */  
  public static Calendar toCalendar (String dt, String fmt)
  {
    
    // init
    if ((dt == null) || (dt.length() == 0)) 
    {
      return null;
    } // if
    
    // operation begins
    if (fmt == null)
    {
      fmt = DESC_DATETIME_FORMAT;
    } // if
    
    Calendar result = null;
    try
    {
         
      SimpleDateFormat parser =
        (SimpleDateFormat) DATE_PARSERS.get (fmt);
      
      if (parser == null)
      {
        parser = new SimpleDateFormat (fmt);
        parser.setLenient (false);
      } // if
      
      Date theDate;
      synchronized (parser)
      {
        theDate = parser.parse(dt);
      } // synchronized
      if (theDate != null)
      {
        result = Calendar.getInstance();
        result.clear();
        result.setTime (theDate);
      } // if   
 
    } 
    catch (Exception e) 
    {
      if (_log.isWarnEnabled())
      {
        _log.warn(
          CLSNAME + ".toCalendar() Exception thrown", e);
      } // if 
      
      result = null;
    } // try/catch
    
    return result;
    
  } // toCalendar
 
  /**
   * Devuelve un Calendar (GMT) pasado como String.
   * 
   * @param dt Cadena con la fecha y hora
   * @param fmt Formato Java de la cadena
   * 
   * @return Devuelve el Calendar en GMT
   */ 
  public static Calendar toCalendarGMT (String dt, String fmt)
  {
       
    // init
    if (dt == null) 
    {
      return null;
    } // if
    
    // operation begins
    if (fmt == null)
    {
      fmt = DESC_DATETIME_FORMAT;
    } // if
    
    Calendar result = null;
    try
    {
         
      // The cached parsers are not used here. They parse in the default zone, and setting GMT on
      // one would change it for every caller.
      SimpleDateFormat parser = new SimpleDateFormat (fmt);
      parser.setLenient (false);
      parser.setTimeZone (TIMEZONE_GMT);
      
      Date theDate = parser.parse(dt);
      if (theDate != null)
      {
        // The returned Calendar is in the default zone; only the parsed instant is GMT. Example:
        // "2020-01-01 00:00:00" read back in a UTC+1 zone gives HOUR_OF_DAY 1.
        result = Calendar.getInstance();
        result.clear();
        result.setTime (theDate);
      } // if   
 
    } 
    catch (Exception e) 
    {
      if (_log.isWarnEnabled())
      {
        _log.warn(
          CLSNAME + ".toCalendar() Exception thrown", e);
      } // if 
      
      result = null;
    } // try/catch
    
    return result;
    
  } // toCalendarGMT
  
 /**
  * Retorna el objeto java.util.Date equivalente al objeto pasado como parámetro (java.util.Calendar), o 
  * <code>null</code> si dicho objeto es <code>null</code>.
  * 
  *
  * @param cal Objeto de tipo {@link Calendar} que se quiere convertir a objeto {@link Date}.
  * 
  * @return Objeto de tipo {@link Date}, o bien <code>null</code> si el objeto a convertir
  *         también lo es. 
  */
  public static Date toDate (Calendar cal)
  {
    
    // init
    if (cal == null)
    {
      return null;
    } // if
    
    // operation begins
    return cal.getTime();
    
  } // toDate
  
 /**
  * Retorna el objeto java.sql.Date equivalente al objeto pasado como parámetro (java.util.Calendar), o 
  * <code>null</code> si dicho objeto es <code>null</code>.
  * 
  *
  * @param cal Objeto de tipo {@link Calendar} que se quiere convertir a objeto {@link java.sql.Date}.
  * 
  * @return Objeto de tipo {@link java.sql.Date}, o bien <code>null</code> si el objeto a convertir
  *         también lo es. 
  */
  public static java.sql.Date toSQLDate (Calendar cal)
  {
    
    // operation begins
    java.sql.Date result = null;
    if (cal != null)
    {
      // The full millisecond value is kept, including the time of day; nothing is truncated to
      // midnight.
      result = new java.sql.Date((cal.getTime()).getTime());
    } // if
    
    // operation ends
    return result;
    
  } // toSQLDate

  /**
  * Retorna el objeto java.util.Calendar equivalente al objeto pasado como parámetro (java.util.Date), o 
  * <code>null</code> si dicho objeto es <code>null</code>.
  * 
  *
  * @param dt Objeto de tipo {@link Date} que se quiere convertir a objeto {@link Calendar}.
  * 
  * @return Objeto de tipo {@link Calendar}, o bien <code>null</code> si el objeto a convertir
  *         también lo es. 
  */  
 public static Calendar toCalendar (Date dt)
 {
   
   // init
   Calendar result = null;
   // A new Calendar is built on each call, so later changes to it never affect dt.
   if (dt != null)
   {
     result = Calendar.getInstance();
     result.clear();
     result.setTime (dt);
   } // if
   
   // operation ends
   return result;
   
 } // toCalendar
 
 /**
  * Convierte el año de una fecha a cuatro dígitos, según los criterios siguientes:
  * 
  * <ul>
  *  <li> Si no hay ninguno o los dos números se dejan igual. </li>
  *  <li> Si hay dos, se convierte a su equivalente a 4 dígitos. </li>
  *    <ul>
  *      <li> Si está entre 0 y 19 (ambos inclusive), se asume que es posterior al año 2000. Ej. 18 -> 2018.</li>
  *      <li> Si  está entre 20 y 99 (ambos inclusive), se asume que es anterior al año 2000. Ej. 96 -> 1996.</li>
  *      <li> En otros casos situados fuera de ese rango, se dejan los dos números sin modificar. Ej. 125. No se toca.</li>
  *    </ul>
 *  </ul>  
  *  
  * @param c La fecha cuyo año se convertirá a cuatro dígitos. La fecha se retornará de nuevo con dicha conversión. 
  *
  * @return La fecha pasada como parámetro con el año convertido a cuatro dígitos. Si dicha fecha era<code>null</code> 
  *         se devolverá  <code>null</code>. 
  */
 public static Calendar toFourDigitsYear (Calendar c)
 {
   // This changes and returns the same Calendar, so the caller's object is modified. Examples: 18
   // becomes 2018, 96 becomes 1996, and 125 stays 125.
   if (c != null)
   {
     if (c.get (Calendar.YEAR) < 20)
     {
       c.add (Calendar.YEAR, 2000);
     }
     else if (c.get (Calendar.YEAR) < 100)
     {
       c.add (Calendar.YEAR, 1900);
     } // if
   } // if
   return c;
 } // toFourDigitsYear
 
 /**
  * Devuelve un objeto java.sql.Timestamp equivalente al java.util.Calendar pasado como parámetro.
  * @param cal Objeto a convertir.
  * 
  * @return El objeto traducido.
  */
  public static Timestamp toSQLTimestamp (Calendar cal) 
  {
    Timestamp result = null;
    if (cal != null) 
    {
      result = new Timestamp((cal.getTime()).getTime());
    } // if
    return result;
  } // toSQLTimestamp

 /**
  * Borra la parte horaria de la fecha pasada, devolviendo uno nueva con la parte horaria a 0.
  * 
  * @param c La fecha cuya parte horaria se borrará. 
  *
  * @return La fecha pasada como parámetro con la parte horaria a 0. Si dicha fecha era <code>null</code> 
  *         se devolverá  <code>null</code>. 
  */
 public static Calendar onlyDate (Calendar c)
 {
   
   // init
   if (c == null)
   {
     return null;
   } // if
   
   // operation begins
   Date tmp = c.getTime();
   // The round trip through yyyy-MM-dd drops the time and gives midnight in the default zone as a
   // new Calendar. The argument is left unchanged.
   String strTmp = toString (tmp,DESC_DATE_FORMAT);
   Calendar result = toCalendar (strTmp,DESC_DATE_FORMAT);
   
   // operation ends
   return result;
   
 } // onlyDate
 
 // static atribute
 public static final int SEGUNDOS_EN_UN_DIA = 86400;
 
 // static atribute
 public static final int HORAS_EN_UN_DIA = 24;

 /**
  * Days from the epoch to the date, counted in the default zone.
  */
  private static long localDay(Date date)
  {
    return (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / 1000 / SEGUNDOS_EN_UN_DIA;
  }

 /**
  * Devuelve si date1 (ignorando la parte de las horas) es posterior a date2 (ignorando la parte de las horas por si
  * tuvieran valor).
  * @param date1 Una fecha, ignorando las horas por si tuviera valor.
  * @param date2 Otra, ignorando las horas por si tuviera valor.
  * @return <code>true</code> si date1 es posterior a date2 sin tener en cuenta las horas. <code>false</code> en caso
  * contrario.
  */
  public static boolean afterByDay(Date date1, Date date2) 
  {
    // Both dates must be non-null. Days are counted from the epoch in the default zone.
    long dia1 = localDay(date1);
    long dia2 = localDay(date2);

    if (dia1 > dia2) 
    {
      return true;
    } 
    else 
    {
      return false;
    } // if
    
  } // afterByDay

 /**
  * Devuelve si date1 (ignorando la parte de las horas) es anterior a date2 (ignorando la parte de las horas por si
  * tuvieran valor).
  * @param date1 Una fecha, ignorando las horas por si tuviera valor.
  * @param date2 Otra, ignorando las horas por si tuviera valor.
  * @return <code>true</code> si date1 es anterior a date2 sin tener en cuenta las horas. <code>false</code> en caso
  * contrario.
  */  
  public static boolean beforeByDay(Date date1, Date date2) 
  {
    
    // This uses the same local day count as afterByDay.
    long dia1 = localDay(date1);
    long dia2 = localDay(date2);

    if (dia1 < dia2) 
    {
      return true;
    } 
    else 
    {
      return false;
    } // if
    
  } // beforeByDay

 /**
  * Devuelve si date1 (ignorando la parte de las horas) es igual a date2 (ignorando la parte de las horas por si
  * tuvieran valor).
  * @param date1 Una fecha, ignorando las horas por si tuviera valor.
  * @param date2 Otra, ignorando las horas por si tuviera valor.
  * @return <code>true</code> si date1 es igual a date2 sin tener en cuenta las horas. <code>false</code> en caso
  * contrario.
  */
  public static boolean equalsByDay(Date date1, Date date2) 
  {

    // Equal means the same calendar day in the default zone.
    long dia1 = localDay(date1);
    long dia2 = localDay(date2);

    if (dia1 == dia2) 
    {
      return true;
    } 
    else 
    {
      return false;
    } // if
    
  } // equalsByDay
  
 /**
  * Devuelve si date1 (ignorando la parte de las horas) es posterior a date2 (ignorando la parte de las horas por si
  * tuvieran valor).
  * @param date1 Una fecha, ignorando las horas por si tuviera valor.
  * @param date2 Otra, ignorando las horas por si tuviera valor.
  * @return <code>true</code> si date1 es posterior a date2 sin tener en cuenta las horas. <code>false</code> en caso
  * contrario.
  */
   public static boolean afterByDay(Calendar date1, Calendar date2) 
   {
     // Calendar.getTime gives the instant, so each Calendar's own time zone plays no part in the
     // comparison.
     return afterByDay (date1.getTime(), date2.getTime());
   } // afterByDay

 /**
  * Devuelve si date1 (ignorando la parte de las horas) es anterior a date2 (ignorando la parte de las horas por si
  * tuvieran valor).
  * @param date1 Una fecha, ignorando las horas por si tuviera valor.
  * @param date2 Otra, ignorando las horas por si tuviera valor.
  * @return <code>true</code> si date1 es anterior a date2 sin tener en cuenta las horas. <code>false</code> en caso
  * contrario.
  */  
   public static boolean beforeByDay(Calendar date1, Calendar date2) 
   {
     return beforeByDay (date1.getTime(), date2.getTime());
   } // beforeByDay

 /**
  * Devuelve si date1 (ignorando la parte de las horas) es igual a date2 (ignorando la parte de las horas por si
  * tuvieran valor).
  * @param date1 Una fecha, ignorando las horas por si tuviera valor.
  * @param date2 Otra, ignorando las horas por si tuviera valor.
  * @return <code>true</code> si date1 es igual a date2 sin tener en cuenta las horas. <code>false</code> en caso
  * contrario.
  */
   public static boolean equalsByDay(Calendar date1, Calendar date2) 
   {
     return equalsByDay (date1.getTime(), date2.getTime());
   } // equalsByDay

   /**
    * Devuelve la fecha de hoy (sin horas).
    * @return La fecha de hoy (sin horas).
    */
   public static Calendar today()
   {
     return onlyDate (Calendar.getInstance());
   } // today

   /**
    * Devuelve la fecha de hoy (con horas).
    * @return La fecha de hoy (con horas).
    */   
   public static Calendar now()
   {
     return Calendar.getInstance();
   } // now

   /**
    * Devuelve la fecha de mañana (sin horas).
    * @return La fecha de mañana (sin horas).
    */
   public static Calendar tomorrow()
   {
     Calendar result = today();
     // Adding a calendar day keeps midnight across a daylight-saving change, which adding 24 hours
     // would not.
     result.add (Calendar.DAY_OF_MONTH, 1);
     return result;
   } // tomorrow

   /**
    * Devuelve la fecha de ayer (sin horas).
    * @return La fecha de ayer (sin horas).
    */
   public static Calendar yesterday()
   {
     Calendar result = today();
     result.add (Calendar.DAY_OF_MONTH, -1);
     return result;
   } // yesterday

 /**
  * Sustituye la parte horaria de la fecha pasada por la indicada, devolviendo una nueva fecha.
  * 
  * @param c La fecha cuya parte horaria se sustituirá. 
  * @param hour hours
  * @param minutes minutes
  * @param seconds seconds
  *
  * @return La fecha pasada como parámetro con la hora indicada. Si dicha fecha era <code>null</code> 
  *         se devolverá  <code>null</code>. 
  */
 public static Calendar setHourToDate (Calendar c, int hour, int minutes, int seconds)
 {
   Calendar result = null;
   if (c == null)
   {
     return null;
   } // if
   
   Date tmp = c.getTime();
   String strTmp = toString (tmp, DESC_DATE_FORMAT);
   // Fields are not zero-padded, giving for example "2020-03-01 9:5:0", which the HH:mm:ss parser
   // still accepts. Out-of-range values such as hour 24 or minute 60 fail strict parsing and give
   // null.
   strTmp += " " + hour + ":" + minutes + ":" + seconds;
   result = toCalendar (strTmp,DESC_DATETIME_FORMAT);
   
   return result;   
 } // setHourToDate

/**
 * Devuelve la fecha mayor de entre un array de fechas. Si existe alguna fecha nula, no se tiene en cuenta.
 * @param dates Las fechas de entre las cuales se busca la mayor.
 * @return La fecha mayor de entre todas las fechas del parametro. Si hay alguna fecha nula, no se tiene en cuenta.
 */
 public static Date max (Date[] dates)
 {
   if (dates == null)
   {
     return null;
   } // if
   
   Date result = null;
   // Null entries are skipped, and an empty array or one holding only nulls gives null. On ties
   // the first date found is kept, because after is strict.
   for (int i = 0; i < dates.length; i++)
   {
     Date dt = dates[i];
     if (dt != null)
     {
       if (result == null)
       {
         result = dt;
       }
       else if (dt.after (result))
       {
         result = dt;
       } // if
     } // if
   } // for
   return result;
 } // max

 /**
  * Metodo para sumar desplazar una fecha un número de meses especificados.
  * @param fecha La fecha a desplazar.
  * @param numMont Meses a desplazar. Puede ser negativo.
  * @return La fecha desplazada.
  */
 public static Date addMonthToDate(Date fecha, int numMont) 
 {
   Calendar cal = Calendar.getInstance();
   cal.setTime(fecha);
   // Day overflow is clamped to the month's end, so 31 January plus one month gives 28 or 29
   // February. The date must not be null.
   cal.add(Calendar.MONTH, numMont);

   return cal.getTime();
 } // addMonthToDate
 
 /**
  * Metodo para sumar desplazar una fecha un número de días especificados.
  * @param fecha La fecha a desplazar.
  * @param numDays Días a desplazar. Puede ser negativo.
  * @return La fecha desplazada.
  */
 public static Date addDaysToDate(Date fecha, int numDays) 
 {
   Calendar cal = Calendar.getInstance();
   cal.setTime(fecha);
   // This runs in the default zone, so crossing a daylight-saving change keeps the wall-clock time
   // rather than adding exact 24-hour days.
   cal.add(Calendar.DAY_OF_MONTH, numDays);

   return cal.getTime();
 } // addDaysToDate
 
 /**
  * Metodo para sumar desplazar una fecha un número de horas especificados.
  * @param fecha La fecha a desplazar.
  * @param numHours hours to shift. May be negative.
  * @return The shifted Date.
  */
 public static Date addHoursToDate(Date fecha, int numHours) 
 {
   Calendar cal = Calendar.getInstance();
   cal.setTime(fecha);
   cal.add(Calendar.HOUR, numHours);

   return cal.getTime();
 } // addHoursToDate

  /**
  * Metodo para sumar desplazar una fecha un número de segundos especificados.
  * @param fecha La fecha a desplazar.
  * @param numSeconds Segundos a desplazar. Puede ser negativo.
  * @return La fecha desplazada.
  */
 public static Date addSecondsToDate(Date fecha, int numSeconds) 
 {
   Calendar cal = Calendar.getInstance();
   cal.setTime(fecha);
   cal.add (Calendar.SECOND, numSeconds);

   return cal.getTime();
 } //  addSecondsToDate
 
 /**
  * Calcula el número de horas entre las fechas pasadas como parametros (d1 - d2).
  * Es posible utilizar <b>null</b> para cualquier de los parámetros.
  * En el caso de que alguno de los parámetros sea <b>null</b>, este parámetro toma el
  * valor de fecha actual.
  *
  * @Param d1 (Date) fecha1
  * @Param d2 (Date) fecha2
  * @Return (long) número de horas
  */
  public static long differenceInHours (Date d1, Date d2)
 {
   if ((d1 == null) || (d2 == null))
   {
     Date now = new Date();
     if(d1 == null) d1 = now;
     if(d2 == null) d2 = now;
   } // if
   
   // This subtracts d2 from d1 and truncates toward zero, so 90 minutes gives 1 and minus 90
   // minutes gives -1. Two null arguments give 0.
   return ((d1.getTime() - d2.getTime()) / (1000 * 60 * 60));
 } // differenceInHours
 
 /**
  * Calcula el número de meses entre las fechas pasadas como parametros (d2 - d1).
  * Es posible utilizar <b>null</b> para cualquier de los parámetros.
  * En el caso de que alguno de los parámetros sea <b>null</b>, este parámetro toma el
  * valor de fecha actual.
  *
  * @Param d1 (Date) fecha1
  * @Param d2 (Date) fecha2
  * @Return (double) número de meses
  */
  public static double differenceInMoths(Date d1, Date d2)
 {
   if ((d1 == null) || (d2 == null))
   {
     Date now = new Date();
     if(d1 == null) d1 = now;
     if(d2 == null) d2 = now;
   } // if
   
   // The order is d2 - d1, the reverse of differenceInHours. Example: 30 days is 2,592,000,000 ms,
   // about 0.986 months.
   return ((d2.getTime() - d1.getTime()) / AVERAGE_MILLIS_PER_MONTH);
 } // differenceInMoths
  
  /**
  * Obtiene la fecha formateada como el formato habitual que se emplea para las actas: 
  * "#dia de #mes, #anio"
  * Requiere el idioma en cual se desea obtener la fecha en esa forma.
  */
  public static String getFechaActa (Calendar c, String idioma)
  {
    Locale l = DescripcionPagina.getLocale (idioma);
    String fechaActa = "";
    int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
    // Calendar.MONTH is 0-based, so adding 1 gives the keys month1 to month12 used for
    // translation.
    int month = c.get(Calendar.MONTH)+1;
    int year = c.get(Calendar.YEAR);
    String monthStr = "";
    monthStr = I18nManager.getInstance (ApplicationContextProvider.guessCurrentClientId()).translate("month" + month, l);
    // Only the month name is translated; " de " and the comma are fixed text for every language. c
    // must not be null.
    fechaActa = dayOfMonth + " de " + monthStr + ", " + year;
    return fechaActa;
  }
 
  /**
   * Obtiene la fecha formateada como el formato habitual que se emplea para las actas:  
   * "#horaCompleta horas del #dia de #mes, #anio"
   * Requiere el idioma en cual se desea obtener la fecha en esa forma.
   */
  public static String getFechaHoraActa(Calendar c, String idioma)
  {
    Locale l = DescripcionPagina.getLocale (idioma);
    String fechaHoraActa = "";
    int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
    int month = c.get(Calendar.MONTH)+1;
    int year = c.get(Calendar.YEAR);
    int hour = c.get(Calendar.HOUR_OF_DAY);
    int minutes = c.get(Calendar.MINUTE);

    // This is zero-padded 24-hour time without seconds, so 9:05 prints as 09:05.
    String curTime =  String.format("%02d:%02d", hour, minutes);

    String monthStr = "";
    monthStr = I18nManager.getInstance (ApplicationContextProvider.guessCurrentClientId()).translate("month" + month, l);
    
    fechaHoraActa = curTime + " horas del " + dayOfMonth + " de " + monthStr + ", " + year;
    
    return fechaHoraActa;
  }

}
