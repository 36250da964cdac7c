/*
 * Declares the persistence operations for tender fragments: byte-array pieces keyed by
 * idExpediente, cifEmp, sobre, cont and puesto. The Hibernate implementation below creates, looks
 * up, measures, updates and deletes them. Callers use findByPrimaryKey when exactly one row is
 * expected, and findBy when any criterion may be left open.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.TendersFragments;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface TendersFragmentsDao {
   public TendersFragments create(final Integer idExpediente,
                                  final String cifEmp,
                                  final String sobre,
                                  final Integer cont,
                                  final String puestoComponente,
                                  final byte[] fragmento,
                                  final Integer orderFragment);
   
   /**
    * Throws RegistroNoEncontradoException when the key does not match exactly one row, so callers
    * need not check for null.
    */
   public TendersFragments findByPrimaryKey(final Integer idExpediente,
                                            final String cifEmp,
                                            final String sobre,
                                            final Integer cont,
                                            final String puesto) throws RegistroNoEncontradoException;
   
   /**
    * Each null argument drops that criterion, and sobres matches any of the given values.
    */
   public List<TendersFragments> findBy(final Integer idExpediente,
                                        final String cifEmp,
                                        final String[] sobres,
                                        final Integer cont,
                                        final String puesto);

    /**
     * A null tipoOferta removes every fragment of the expediente and cifEmpresa; otherwise only
     * those tied to CallDocuments of that offer type are removed.
     */
    public void deleteFragments(final Integer idExpediente,
                                final String cifEmpresa,
                                final Integer tipoOferta) throws SleException;

   public void update(TendersFragments objeto);
   
   public void delete(TendersFragments objeto);
   
   /**
    * May return null instead of throwing when no single matching row is found.
    */
   public Long retrieveFragmentLength(final Integer idExpediente,
                                      final String cifEmp,
                                      final String sobre,
                                      final Integer cont,
                                      final String puesto);
}
