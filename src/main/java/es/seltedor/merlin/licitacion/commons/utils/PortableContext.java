/*
 * Looks up JNDI objects through one shared instance. lookup first tries the name as given. If that
 * fails, it retries the name under java:comp/env/, then checks the result against the requested
 * type. Each call opens its own InitialContext and closes it in finally, so calls share no
 * context.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Busquedas JNDI. Prueba el nombre tal cual y, si no esta, bajo java:comp/env/.
 */
public final class PortableContext {

  private static final Logger _log = Logger.getLogger(PortableContext.class);

  private static final String ENV_PREFIX = "java:comp/env/";

  private static final PortableContext INSTANCE = new PortableContext();

  private PortableContext() {
    super();
  }

  public static PortableContext getInstance() {
    return INSTANCE;
  }

  /**
   * Objeto registrado con ese nombre, comprobando que es del tipo pedido.
   */
  public Object lookup(String name, Class type) throws NamingException {
    InitialContext ctx = new InitialContext();
    try {
      Object result;
      try {
        result = ctx.lookup(name);
      } catch (NamingException e) {
        // A null name or one already in the java: space is not retried: for example, a failed
        // "jdbc/Sle" is retried as "java:comp/env/jdbc/Sle", but a failed "java:comp/env/jdbc/Sle"
        // rethrows the first error.
        if (name == null || name.startsWith("java:")) {
          throw e;
        }
        if (_log.isDebugEnabled()) {
          _log.debug(".lookup() '" + name + "' not found, trying " + ENV_PREFIX + name);
        }
        result = ctx.lookup(ENV_PREFIX + name);
      }
      // A null type or a null result skips the check, so null can be returned.
      if (type != null && result != null && !type.isInstance(result)) {
        throw new ClassCastException("JNDI object '" + name + "' is a " + result.getClass().getName() + ", not a "
            + type.getName());
      }
      return result;
    } finally {
      ctx.close();
    }
  }
}
