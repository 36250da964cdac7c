/*
 * Subtype of NoRollbackTransactional that can carry an optional criterion string, given to the
 * two-argument constructor or set later; the other constructors leave it null.
 */
package es.seltedor.merlin.licitacion.commons.exceptions;

public class RegistroNoEncontradoException
    extends NoRollbackTransactional
{

    private static final long serialVersionUID = 1L;
    private String critero;

    public void setCritero(String critero) {
      this.critero = critero;
    }

    public String getCritero() {
      return critero;
    }


    public RegistroNoEncontradoException() {
      super();
    }

    /**
     * The criterio argument is stored in the critero field that the getter returns.
     */
    public RegistroNoEncontradoException(String message,String criterio) {
      super(message);
      this.critero=criterio;
    }
    public RegistroNoEncontradoException(String message) {
      super(message);
    }
  }
