/*
 * Tests DateOperations: formatting and strict parsing with its patterns, day, hour and month
 * arithmetic across a leap day, and hour differences. Also covers day-level comparisons, which
 * depend on the JVM default time zone, and the Spanish date texts for minutes. The time zone test
 * changes the process-wide default and restores it in a finally block, so the other tests see the
 * original zone.
 */
package es.seltedor.common.util.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Date formatting, parsing, arithmetic and the texts of dates for minutes.
 */
public class DateOperationsTest {

  @Test
  public void formatsParsesAndAdds() {
    // 23:30 is chosen so that adding hours later crosses midnight; LATIN_DATE_FORMAT then keeps
    // only the day part, "28/02/2024".
    Date d = DateOperations.toDate("28/02/2024 23:30:00", DateOperations.INTERNAL_LATIN_DATE_FORMAT);
    assertEquals("28/02/2024", DateOperations.toString(d, DateOperations.LATIN_DATE_FORMAT));
    // non lenient: an impossible date is not parsed
    assertNull(DateOperations.toDate("30/02/2024", DateOperations.LATIN_DATE_FORMAT));

    // 2024 is a leap year, so one day after 28 February is 29 February, not 1 March.
    Date plusOne = DateOperations.addDaysToDate(d, 1);
    assertEquals("29/02/2024 23:30:00", DateOperations.toString(plusOne, DateOperations.INTERNAL_LATIN_DATE_FORMAT));
    // 29/02 23:30 plus 2 hours passes midnight, giving 01/03/2024 01:30.
    assertEquals("01/03/2024 01:30:00",
        DateOperations.toString(DateOperations.addHoursToDate(plusOne, 2), DateOperations.INTERNAL_LATIN_DATE_FORMAT));
    // Adding one month to 28 February keeps the day number, giving 28 March.
    assertEquals("28/03/2024", DateOperations.toString(DateOperations.addMonthToDate(d, 1), DateOperations.LATIN_DATE_FORMAT));
    // The later date goes first; plusOne is exactly 24 hours after d.
    assertEquals(24L, DateOperations.differenceInHours(plusOne, d));
    assertTrue(DateOperations.afterByDay(plusOne, d));
    // 28/02 23:30 minus 20 hours is 28/02 03:30, the same calendar day, so equalsByDay is true and
    // beforeByDay (next line) is false.
    assertTrue(DateOperations.equalsByDay(d, DateOperations.addHoursToDate(d, -20)));
    assertFalse(DateOperations.beforeByDay(d, DateOperations.addHoursToDate(d, -20)));
    assertEquals(29, DateOperations.getMonthLength(2024, 2));
    // 2000 is divisible by 400, so it is a leap year; 1900 is divisible by 100 but not by 400, so
    // it is not.
    assertTrue(DateOperations.isLeapYear(2000));
    assertFalse(DateOperations.isLeapYear(1900));
  }

  @Test
  public void daysAreComparedInTheDefaultZone() {
    TimeZone zone = TimeZone.getDefault();
    // Day comparisons use the default zone, so it is fixed here to make the result independent of
    // the machine running the test.
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
    try {
      // In January Madrid is UTC+1, so 00:30 local is 23:30 of 9 January in UTC. Only a comparison
      // in the local zone puts both instants on 10 January.
      Date early = new GregorianCalendar(2024, Calendar.JANUARY, 10, 0, 30).getTime();
      Date late = new GregorianCalendar(2024, Calendar.JANUARY, 10, 23, 0).getTime();
      assertFalse(DateOperations.beforeByDay(early, late));
      assertTrue(DateOperations.equalsByDay(early, late));
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  @Test
  public void minutesTextsUseTheMonthNamesOfTheBundle() {
    Calendar c = new GregorianCalendar(2024, Calendar.MARCH, 5, 9, 5);
    // "Espanol" picks the Spanish month names, so March gives "marzo". The day is written without
    // a leading zero, while the hour text pads 9:05 to "09:05".
    assertEquals("5 de marzo, 2024", DateOperations.getFechaActa(c, "Espanol"));
    assertEquals("09:05 horas del 5 de marzo, 2024", DateOperations.getFechaHoraActa(c, "Espanol"));
  }
}
