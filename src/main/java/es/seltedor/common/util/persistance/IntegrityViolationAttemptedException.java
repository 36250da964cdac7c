package es.seltedor.common.util.persistance;

import es.seltedor.common.util.exceptions.ExtendedException;

/**
 * The operation would break an integrity constraint of the database (unique key, foreign key, not
 * null...). Thrown by the DAO layer on create, update and delete.
 */
public class IntegrityViolationAttemptedException extends ExtendedException {

  private static final long serialVersionUID = 1L;

  public IntegrityViolationAttemptedException(Throwable cause) {
    super(cause);
  }
}
