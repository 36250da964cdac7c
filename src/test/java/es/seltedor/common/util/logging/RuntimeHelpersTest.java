/*
 * Exercises the log4j helpers that list loggers and set their levels, and the reflection helpers
 * that load classes by name without throwing.
 */
package es.seltedor.common.util.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import es.seltedor.common.util.commons.ReflectionOperations;

import java.util.List;

import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * Runtime helpers: log4j levels and class loading by name.
 */
public class RuntimeHelpersTest {

  @Test
  public void listsLoggersAndChangesALevel() {
    // Calling getLogger registers the logger, so it appears in the sorted list that follows.
    Logger.getLogger("es.seltedor.futest");
    List loggers = Log4jOperations.getSortedLoggers();
    assertTrue(loggers.contains(Logger.getLogger("es.seltedor.futest")));

    assertTrue(Log4jOperations.setLoggerLevel("es.seltedor.futest", "WARN"));
    assertEquals("WARN", Log4jOperations.getCurrentLoggerLevel("es.seltedor.futest"));
    // The child logger was never set, yet it reports WARN, so the helper gives the level inherited
    // from its parent.
    assertEquals("WARN", Log4jOperations.getCurrentLoggerLevel("es.seltedor.futest.hijo"));
    assertEquals("WARN", Logger.getLogger("es.seltedor.futest").getLevel().toString());
  }

  @Test
  public void loadsClassesByName() {
    assertSame(String.class, ReflectionOperations.loadClassQuietly("java.lang.String"));
    // An unknown class gives null instead of an exception. tryToLoadOneClass returns the first
    // name in the array that loads, here the second one.
    assertNull(ReflectionOperations.loadClassQuietly("no.such.Clazz"));
    assertTrue(ReflectionOperations.loadClassAndGetInstanceSilently("java.util.ArrayList") instanceof java.util.ArrayList);
    assertSame(StringBuilder.class, ReflectionOperations.tryToLoadOneClass(new String[] { "no.such.Clazz", "java.lang.StringBuilder" }));
  }
}
