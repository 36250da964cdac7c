package es.seltedor.merlin.licitacion.commons.utils.adaptadores;

/**
 * Stands in, on the H2 database that replaces Oracle here, for Oracle's DBMS_LOB.GETLENGTH, which the SQL of
 * AdaptadorOracle.blobLength calls. The INIT of jdbc.url declares it: CREATE ALIAS DBMS_LOB.GETLENGTH FOR this
 * method.
 */
public final class H2DbmsLob {

  private H2DbmsLob() {
  }

  public static Long getLength(byte[] lob) {
    return lob == null ? null : Long.valueOf(lob.length);
  }
}
