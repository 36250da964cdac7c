package es.seltedor.common.util.persistance;

import es.seltedor.common.util.exceptions.ExtendedException;

/**
 * The object was changed by someone else since it was read (optimistic locking: its version no
 * longer matches the stored one). Thrown by the DAO layer on update.
 */
public class StaleUpdateException extends ExtendedException {

  private static final long serialVersionUID = 1L;

  public StaleUpdateException(Throwable cause) {
    super(cause);
  }
}
