/*
 * Implements the procurement officer persistence operations on top of a Spring HibernateTemplate,
 * which must be injected before any call. The create methods fill a new entity, save it and return
 * it. The key lookups run named queries and take the first row or throw
 * RegistroNoEncontradoException. The criteria searches first have a generate method append HQL
 * text and positional values to caller-supplied buffers, in matching order. They then run that HQL
 * through the template and wrap any failure in SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.procurementofficers.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.procurementofficers.ProcurementOfficers;
import es.seltedor.merlin.licitacion.commons.business.entities.procurementofficers.ProcurementOfficersSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.ComponenteMesaVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class ProcurementOfficersDaoHibernate implements ProcurementOfficersDao{

  /**
   * Used for the BEGIN/END debug traces and the error logs in the search methods.
   */
  private static Logger _log = Logger.getLogger(ProcurementOfficersDaoHibernate.class);

  /**
   * Every read and write goes through this template; it stays null until setTemplate is called.
   */
  private HibernateTemplate template;

  public void setTemplate(HibernateTemplate template) {
    this.template = template;
  }

  /**
   * Only the two key fields are set here, so every other property is saved with whatever the
   * entity's no-arg constructor leaves in it.
   */
  public ProcurementOfficers create(Integer IdExpediente, String Nif) {
    ProcurementOfficers objeto = new ProcurementOfficers();
    objeto.setIdExpediente(IdExpediente);
    objeto.setNif(Nif);
    template.save(objeto);
    return objeto;
  }
  
  /**
   * The Indasistencia argument is stored through setAsistencia; the certificate bytes and the
   * expiry date are saved together with the rest of the record.
   */
  public ProcurementOfficers create(Integer IdExpediente, String Nif, String Nombre, Date Feccadcert, Integer tipoOficial, String Indasistencia, byte[] Certificado, Integer nivelDelegacion, Integer orden) {
    ProcurementOfficers objeto = new ProcurementOfficers();
    objeto.setIdExpediente(IdExpediente);
    objeto.setNif(Nif);
    objeto.setNombre(Nombre);
    objeto.setFecCadCert(Feccadcert);
    objeto.setTipoOficial(tipoOficial);
    objeto.setAsistencia(Indasistencia);
    objeto.setCertificado(Certificado);
    objeto.setNivelDelegacion(nivelDelegacion);
    objeto.setOrden(orden);
    template.save(objeto);
    return objeto;
  }

  /**
   * Same as the nine-argument create, except that the certificate and its expiry date are not set.
   */
  public ProcurementOfficers create(Integer IdExpediente, String Nif, String Nombre, Integer tipoOficial, String Indasistencia, Integer nivelDelegacion, Integer orden) {
    ProcurementOfficers objeto = new ProcurementOfficers();
    objeto.setIdExpediente(IdExpediente);
    objeto.setNif(Nif);
    objeto.setNombre(Nombre);    
    objeto.setTipoOficial(tipoOficial);
    objeto.setAsistencia(Indasistencia);
    objeto.setNivelDelegacion(nivelDelegacion);
    objeto.setOrden(orden);
    template.save(objeto);
    return objeto;
  }


  /**
   * Names and values are parallel arrays, so the name at index i binds the value at index i in the
   * named query.
   */
  public ProcurementOfficers findByPrimaryKey(Integer IdExpediente, String Nif) throws RegistroNoEncontradoException {
    String[] parametros = new String[2];
    Object[] valores = new Object[2];

    parametros[0] = "idExpediente";
    parametros[1] = "nif";
    valores[0] = IdExpediente;
    valores[1] = Nif;

    List lista = template.findByNamedQueryAndNamedParam("findOfficerByPrimaryKey",
                                                        parametros, valores);

    // If more than one row matches, only the first one is returned.
    if (!lista.isEmpty()) {
      return (ProcurementOfficers)lista.get(0);
    }else{
       // The message carries both key values separated by a space, for example "7 X1" for
       // expedient 7 and NIF X1.
       throw new RegistroNoEncontradoException("No encontrado ProcurementOfficers por clave primaria ", IdExpediente.toString()
              +" "+Nif);
    }
  }
  
   /**
    * Binds the fixed value 2 to the tipoSecretario parameter of the named query, alongside the
    * expedient id.
    */
   public ProcurementOfficers findSecretaryById(Integer idExpediente) throws RegistroNoEncontradoException {
    String[] parametros = new String[2];
    Object[] valores = new Object[2];

    parametros[0] = "idExpediente";
    valores[0] = idExpediente;
    parametros[1] = "tipoSecretario";
    valores[1] = 2;

    List lista = template.findByNamedQueryAndNamedParam("findSecretaryByIdExp",
                                                        parametros, valores);

    if (!lista.isEmpty()) {
      return (ProcurementOfficers)lista.get(0);
    }else{
       throw new RegistroNoEncontradoException("No encontrado secretario por idExpediente", idExpediente.toString());
    }
  }

  /**
   * Loads every officer of the expedient and then deletes them as entities, so an expedient with
   * no officers leads to deleteAll on an empty list.
   */
  public void deleteOfficersByIdExp(Integer idExpediente) {
    String[] parametros = new String[1];
    Object[] valores = new Object[1];

    parametros[0] = "idExpediente";
    valores[0] = idExpediente;

    List lotes = template.findByNamedQueryAndNamedParam("findOfficersByIdExp",
                                                        parametros, valores);

    template.deleteAll(lotes);
  }

  public void update(ProcurementOfficers objeto) {
    template.update(objeto);
  }

  public void delete(ProcurementOfficers objeto) {
    template.delete(objeto);
  }
  
  /**
   * Unlike the other lookups, an empty result is returned as it is and is not turned into
   * RegistroNoEncontradoException; the rows are cast unchecked to ComponenteMesaVO.
   */
  public List<ComponenteMesaVO> findOfficersAndTypesByIdExp(Integer idExpediente) throws RegistroNoEncontradoException {
        List<ComponenteMesaVO> lista = null;

        String[] parametros = new String[1];
        Object[] valores = new Object[1];

        parametros[0] = "idExpediente";
        valores[0] = idExpediente;

        lista = template.findByNamedQueryAndNamedParam("findOfficersAndTypesByIdExp", parametros, valores);

        return lista;
    }

  /**
   * Runs a paged, sorted search over ProcurementOfficers. The HQL and its values are built first,
   * and then the query is executed inside a callback.
   */
  public List<ProcurementOfficers> findBy(final ProcurementOfficersSearch procOfficersSearch,
                                final String sortBy, final OrderDirectionEnum sortDirection,
                                final int startIndex, final int count) throws es.seltedor.merlin.licitacion.exceptions.SleException {
    if(_log.isDebugEnabled()) _log.debug(".findBy("+procOfficersSearch+", "+sortBy+
                                         ", "+sortDirection+", "+startIndex+", "+count+") BEGIN");
    List<ProcurementOfficers> result = new ArrayList<ProcurementOfficers> ();

    try{
      final StringBuffer hql = new StringBuffer();
      final List<Object> params = new ArrayList<Object>();
      // With count set to false, the generator selects the entity and always appends an order by
      // clause.
      generateHqlQueryFromProcurementOfficersSearch(false, procOfficersSearch,
                                       sortBy, sortDirection, hql, params);
      // The callback exposes the Hibernate Query itself, so that the first result and the maximum
      // number of results apply to this query alone.
      result=(List<ProcurementOfficers>)template.execute(
                  new HibernateCallback() {
                      public Object doInHibernate(Session session) throws HibernateException, SQLException {
                      // Se crea la Query de Hibernate usando el string hql
                      Query queryObject = session.createQuery(hql.toString());
                      // Se establecen los parámetros s buscar
                      for (int i = 0; i < params.size(); i++) {
                          // Positions start at 0 and follow the order in which the generator added
                          // the values, which is also the order of the ? placeholders in the HQL.
                          queryObject.setParameter(i, params.get(i));
                      }
                      //Establece la paginación
                      if (count>0) {
                          // Paging applies only when count is above zero; for example, startIndex
                          // 20 with count 10 returns rows 21 to 30. A count of 0 or less returns
                          // every row and ignores startIndex.
                          queryObject.setFirstResult(startIndex);
                          queryObject.setMaxResults(count);
                      }
                      return queryObject.list();
                      }
                  });

    } catch (Exception e) {
          // Any exception is wrapped in a new SleException, including one that the generator
          // already threw.
          _log.error(".findBy() : Excepción no esperada buscando miembros de mesa - exception "+e, e);
          throw new es.seltedor.merlin.licitacion.exceptions.SleException("Excepción no esperada buscando miembros de mesa", e, this);
    }
    if(_log.isDebugEnabled()) _log.debug(".findBy() END");
    return result;
  }

  public Long countBy(final ProcurementOfficersSearch procOfficersSearch) throws es.seltedor.merlin.licitacion.exceptions.SleException {
    if(_log.isDebugEnabled()) _log.debug(".countBy("+procOfficersSearch+") : BEGIN");
    Long result = 0l;

    try{
      final StringBuffer hql = new StringBuffer();
      final List<Object> params = new ArrayList<Object>();
      // Count mode ignores sorting, so null is passed for both sortBy and sortDirection.
      generateHqlQueryFromProcurementOfficersSearch(true, procOfficersSearch, null, null, hql, params);

      // A select count(*) query yields one row holding a Long, and get(0) takes that value.
      result = (Long)template.find(hql.toString(),params.toArray()).get(0);
    } catch (Exception e) {
      _log.error(".countBy() : Excepción no controlada contando miembros de mesa - exception "+e, e);
      throw new es.seltedor.merlin.licitacion.exceptions.SleException("Excepción no controlada contando miembros de mesa", e, this);
    }//try-catch
    if(_log.isDebugEnabled()) _log.debug(".countBy() : END");
    return result;
  }//countBy

    /**
     * Appends to the caller's hql and params without clearing them, so each call needs empty
     * buffers. With idExpediente 5, a null tipoOficial and codigoOficial "X", it produces "select
     * po from ProcurementOfficers po  where po.idExpediente = ?  and po.nif = ? order by
     * po.idExpediente asc, po.nif asc " with params [5, "X"]. A null search object ends in
     * SleException.
     */
    public void generateHqlQueryFromProcurementOfficersSearch(boolean count,
                                                       ProcurementOfficersSearch procOfficersSearch,
                                                       String sortBy,
                                                       OrderDirectionEnum sortDirection,
                                                       StringBuffer hql,
                                                       List<Object> params) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromProcurementOfficersSearch(" + count + ", " +
                           procOfficersSearch + ", " + sortBy + ", " +
                           sortDirection + ", " + hql + ", " + params +
                           ") : BEGIN");
            }

            // The four clauses are built separately and joined only at the end, so the conditions
            // can be added in any order before the ordering.
            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            if (count) {
                selectClause.append("select count(*) ");
            } else {
                selectClause.append("select po ");
            }

            fromClause.append("from ProcurementOfficers po ");

            // Each non-null criterion adds one condition and its value together, which keeps the
            // placeholders and params aligned.
            if (procOfficersSearch.getIdExpediente() != null) {
                restrictClause.append(
                    this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("po.idExpediente = ? ");
                params.add(procOfficersSearch.getIdExpediente());
            }

            if (procOfficersSearch.getTipoOficial() != null) {
                restrictClause.append(
                    this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("po.tipoOficial = ? ");
                params.add(procOfficersSearch.getTipoOficial());
            }

            if (procOfficersSearch.getCodigoOficial() != null) {
                restrictClause.append(
                    this.getPreffixWhereAnd(restrictClause));
                // The codigoOficial criterion is matched against the nif property.
                restrictClause.append("po.nif = ? ");
                params.add(procOfficersSearch.getCodigoOficial());
            }

            if (!count) {
                // sortBy is pasted into the HQL text, so it is used only when it passes
                // isValidSortField; otherwise the default ordering applies.
                if (sortBy != null && isValidSortField(sortBy)) {
                    orderByClause.append("order by po.").append(
                        sortBy).append(" ");

                    // If the direction is null or neither of the two handled values, no keyword is
                    // added and the query's default direction is used.
                    if (sortDirection != null) {
                        switch (sortDirection) {
                        case ASCENDANT:
                            orderByClause.append("asc ");

                            break;

                        case DESCENDANT:
                            orderByClause.append("desc ");

                            break;

                        default:
                            // No se hace nada
                            break;
                        }
                    }
                } else {
                    // Ordering by the full key gives a fixed row order, so the pages do not
                    // overlap between calls.
                    orderByClause.append(
                        "order by po.idExpediente asc, po.nif asc ");
                }
            }

            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            if (_log.isDebugEnabled()) {
                _log.debug(
                    ".generateHqlQueryFromProcurementOfficersSearch() : END");
            }
        } catch (Exception e) {
            _log.error(
                ".generateHqlQueryFromProcurementOfficersSearch() : Excepción no esperada al " +
                "generar HQL a partir del objeto de búsqueda - exception " +
                e, e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException(
                "Excepción no esperada al generar HQL a partir del objeto de búsqueda", e,
                this);
        } //try-catch
    }

  /***
   * Método privado que compruebe se hace uso de una cláusula where o un and
   */
  private String getPreffixWhereAnd(StringBuffer strBuffer){
    // Only the first condition sees a buffer without " where ", so it gets " where " and every
    // later condition gets " and ". This works because restrictClause starts out empty.
    String preffix = (strBuffer.indexOf(" where ") == -1)?" where ":" and ";
    return preffix;
  }

  /***
   * Comprueba que el campo de ordenación sea un nombre de propiedad simple
   */
  private static boolean isValidSortField(String sortBy){
    // Accepts word characters, optionally split by dots: "nombre" and "a.b" pass, while "nif
    // desc", "nif;" and an empty string fail. The result is prefixed with "po.", so "a.b" sorts by
    // po.a.b.
    return sortBy.matches("\\w+(\\.\\w+)*");
  }

  /**
   * Follows the same flow as findBy, but the generated HQL selects CallForTenders rows joined to
   * the officers that match the criteria.
   */
  public List<CallForTenders> findActiveCall(final ProcurementOfficersSearch procOfficersSearch,
                                final String sortBy, final OrderDirectionEnum sortDirection,
                                final int startIndex, final int count) throws es.seltedor.merlin.licitacion.exceptions.SleException {
    if(_log.isDebugEnabled()) _log.debug(".findActiveCall("+procOfficersSearch+", "+sortBy+
                                         ", "+sortDirection+", "+startIndex+", "+count+") BEGIN");
    List<CallForTenders> result = new ArrayList<CallForTenders> ();

    try{
      final StringBuffer hql = new StringBuffer();
      final List<Object> params = new ArrayList<Object>();
      // count is false here, so the query selects cft and carries an order by clause.
      generateHqlQueryFromActiveCallPOSearch(false, procOfficersSearch,
                                       sortBy, sortDirection, hql, params);
      result=(List<CallForTenders>)template.execute(
                  new HibernateCallback() {
                      public Object doInHibernate(Session session) throws HibernateException, SQLException {
                      // Se crea la Query de Hibernate usando el string hql
                      Query queryObject = session.createQuery(hql.toString());
                      // Se establecen los parámetros s buscar
                      for (int i = 0; i < params.size(); i++) {
                          // Positional values are bound in the same order in which
                          // generateHqlQueryFromActiveCallPOSearch appended them.
                          queryObject.setParameter(i, params.get(i));
                      }
                      //Establece la paginación
                      if (count>0) {
                          // Paging applies only when count is positive; otherwise every row is
                          // returned.
                          queryObject.setFirstResult(startIndex);
                          queryObject.setMaxResults(count);
                      }
                      return queryObject.list();
                      }
                  });

    } catch (Exception e) {
          // Logs and wraps any exception in SleException, reusing the same message text as findBy.
          _log.error(".findActiveCall() : Excepción no esperada buscando miembros de mesa - exception "+e, e);
          throw new es.seltedor.merlin.licitacion.exceptions.SleException("Excepción no esperada buscando miembros de mesa", e, this);
    }
    if(_log.isDebugEnabled()) _log.debug(".findActiveCall() END");
    return result;
  }

    /**
     * Differs from generateHqlQueryFromProcurementOfficersSearch in three ways: it selects cft, it
     * lists both entities in the from clause, and it always adds the join condition first. All the
     * criteria and every sort field still refer to the officer alias po.
     */
    public void generateHqlQueryFromActiveCallPOSearch(boolean count,
                                                       ProcurementOfficersSearch procOfficersSearch,
                                                       String sortBy,
                                                       OrderDirectionEnum sortDirection,
                                                       StringBuffer hql,
                                                       List<Object> params) throws es.seltedor.merlin.licitacion.exceptions.SleException {
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromActiveCallPOSearch(" + count + ", " +
                           procOfficersSearch + ", " + sortBy + ", " +
                           sortDirection + ", " + hql + ", " + params +
                           ") : BEGIN");
            }

            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            if (count) {
                selectClause.append("select count(*) ");
            } else {
                selectClause.append("select cft ");
            }

            // The two entities are listed side by side, and the join condition added below links
            // them.
            fromClause.append("from CallForTenders cft, ProcurementOfficers po ");

            // restrictClause is empty at this point, so the join condition gets " where " and
            // every optional criterion after it gets " and ".
            restrictClause.append(this.getPreffixWhereAnd(restrictClause));
            restrictClause.append(
                              "  cft.idExpediente = po.idExpediente ");

            if (procOfficersSearch.getIdExpediente() != null) {
                restrictClause.append(
                    this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("po.idExpediente = ? ");
                params.add(procOfficersSearch.getIdExpediente());
            }

            if (procOfficersSearch.getTipoOficial() != null) {
                restrictClause.append(
                    this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("po.tipoOficial = ? ");
                params.add(procOfficersSearch.getTipoOficial());
            }

            if (procOfficersSearch.getCodigoOficial() != null) {
                restrictClause.append(
                    this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("po.nif = ? ");
                params.add(procOfficersSearch.getCodigoOficial());
            }

            if (!count) {
                // sortBy is checked before being pasted after "order by po.", so sorting always
                // uses officer properties, never call properties.
                if (sortBy != null && isValidSortField(sortBy)) {
                    orderByClause.append("order by po.").append(
                        sortBy).append(" ");

                    if (sortDirection != null) {
                        switch (sortDirection) {
                        case ASCENDANT:
                            orderByClause.append("asc ");

                            break;

                        case DESCENDANT:
                            orderByClause.append("desc ");

                            break;

                        default:
                            // No se hace nada
                            break;
                        }
                    }
                } else {
                    orderByClause.append(
                        "order by po.idExpediente asc, po.nif asc ");
                }
            }

            // Concatenates the clauses in fixed order: select, from, where and order by, which
            // stays empty in count mode.
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            if (_log.isDebugEnabled()) {
                _log.debug(
                    ".generateHqlQueryFromActiveCallPOSearch() : END");
            }
        } catch (Exception e) {
            _log.error(
                ".generateHqlQueryFromActiveCallPOSearch() : Excepción no esperada al " +
                "generar HQL a partir del objeto de búsqueda - exception " +
                e, e);
            throw new es.seltedor.merlin.licitacion.exceptions.SleException(
                "Excepción no esperada al generar HQL a partir del objeto de búsqueda", e,
                this);
        } //try-catch
    }
}
