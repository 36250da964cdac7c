package es.seltedor.merlin.licitacion.commons.exceptions;

/**
 * Transactional methods name this type in noRollbackFor, so throwing a subclass does not mark the
 * Spring transaction for rollback.
 */
public abstract class NoRollbackTransactional
    extends Exception
{
    private static final long serialVersionUID = 1L;

    public NoRollbackTransactional() {
      super();
    }

    /**
   	 * @param   message a text message with a detailed description of the exception.
   	 */
    public NoRollbackTransactional(String message) {
      super(message);
    }
  }
