/*
 * Implements the fragment repository over Spring's HibernateTemplate, which every method uses and
 * which setTemplate must inject first. Writes flush at once so SQL errors surface in the same
 * call, and create also clears the session. Reads take three routes: a named query run in a
 * callback for the exact key, a Criteria query for the optional filters of findBy, and an SQL
 * projection that asks the database for the blob length without fetching the bytes. Only
 * findByPrimaryKey forces the heavy fragment field to load, through initializeHeavyFields, while
 * its session is open.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.TendersFragments;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class TendersFragmentsDaoHibernate implements TendersFragmentsDao, HeavyFields<TendersFragments> {
   private static final Logger _log = Logger.getLogger(TendersFragmentsDaoHibernate.class);
   
   /**
    * Shared by every method and set only through setTemplate; it is null until then, so any call
    * before injection fails with a NullPointerException.
    */
   private HibernateTemplate template;
   
   public TendersFragmentsDaoHibernate() {
      super();
   }
   
   /*
    * @see es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.repository.TendersFragmentsDao#create(java.lang.Integer, java.lang.String, java.lang.String, java.lang.Integer, java.lang.String, byte[], java.lang.Integer)
    */
   public TendersFragments create(final Integer idExpediente,
                                  final String cifEmp,
                                  final String sobre,
                                  final Integer cont,
                                  final String puestoComponente,
                                  final byte[] fragmento,
                                  final Integer orderFragment) {
      TendersFragments objeto = new TendersFragments();
      objeto.setIdExpediente(idExpediente);
      objeto.setCifEmp(cifEmp);
      objeto.setSobre(sobre);
      objeto.setCont(cont);
      objeto.setPuestoComponente(puestoComponente);
      objeto.setFragmento(fragmento);
      objeto.setOrderFragment(orderFragment);
      
      // save inserts the row and flush sends the insert now, so constraint errors are raised here.
      // clear then evicts every entity from the session, so the returned object is no longer
      // managed and later changes to it must go through update.
      this.template.save(objeto);
      this.template.flush();
      this.template.clear();
      return objeto;
   }
   
   /*
    * (non-Javadoc)
    * @see es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.repository.TendersFragmentsDao#findByPrimaryKey(java.lang.Integer, java.lang.String, java.lang.String, java.lang.Integer, java.lang.String)
    */
   public TendersFragments findByPrimaryKey(final Integer idExpediente,
                                            final String cifEmp,
                                            final String sobre,
                                            final Integer cont,
                                            final String puesto) throws RegistroNoEncontradoException {
      // Names and values are paired by index, so both arrays must keep the same order, and each
      // name must match a parameter declared in the named query findTenderFragmentByPrimaryKey.
      String[] parametros = new String[5];
      Object[] valores = new Object [5];
      parametros[0] = "idExpediente";
      parametros[1] = "difEmp";
      parametros[2] = "sobre";
      parametros[3] = "cont";
      parametros[4] = "puesto";
      
      valores[0] = idExpediente;
      valores[1] = cifEmp;
      valores[2] = sobre;
      valores[3] = cont;
      valores[4] = puesto;
      
      TendersFragments tf = (TendersFragments) this.template.execute(new HibernateCallback() {
         /**
          * Implementacion de la funcion de acceso a la base de datos de Hibernate
          */
         public Object doInHibernate(Session session) throws HibernateException,
                                                              SQLException
         {
            TendersFragments result = null;
            
            // Runs inside the template's session, so initializeHeavyFields can still load the
            // fragment before that session ends.
            Query queryObject = session.getNamedQuery("findTenderFragmentByPrimaryKey");
            
            // Bounded by both lengths, so arrays of different sizes cannot overrun either one.
            for (int i = 0; i < parametros.length && i < valores.length; i++) {
               queryObject.setParameter(parametros[i], valores[i]);
            }
            
            List<TendersFragments> lista = (List<TendersFragments>) queryObject.list();
            // Only a single non-null match is accepted; zero rows or two or more rows leave result
            // null, which the caller turns into an exception.
            if ((lista != null) && (lista.size() == 1) && (lista.get(0) != null)) {
               result = lista.get(0);
               initializeHeavyFields(result);
            }
            
            return result;
         }
      });
      
      // Example: two rows sharing the key give a list of size 2, result stays null, and this
      // throws exactly as when nothing is found.
      if (tf == null) {
         throw new RegistroNoEncontradoException("No encontrado TendersFragments por clave primaria", 
                                                 idExpediente.toString() + " " + cifEmp + " " + sobre + " " + cont.toString() + " " + puesto);
      }
      
      return tf;
   }
   
   /*
    * @see es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.repository.TendersFragmentsDao#findBy(java.lang.Integer, java.lang.String, java.lang.String[], java.lang.Integer, java.lang.String)
    */
   public List<TendersFragments> findBy(final Integer idExpediente,
                                        final String cifEmp,
                                        final String[] sobres,
                                        final Integer cont,
                                        final String puesto) {
      if (_log.isDebugEnabled()) _log.debug(".findBy() BEGIN");
      List<TendersFragments> lst = null;
      
      DetachedCriteria dc = DetachedCriteria.forClass(TendersFragments.class);
      // Rows with a null orderFragment are never returned, even when every other argument is null;
      // in that case all other rows are returned.
      dc.add(Restrictions.isNotNull("orderFragment"));
      
      // Each criterion is added only for a non-null argument, so findBy(5, null, null, null, null)
      // returns every ordered fragment of expediente 5.
      if (idExpediente != null) {
         dc.add(Restrictions.eq("idExpediente", idExpediente));
      }
      if (cifEmp != null) {
         dc.add(Restrictions.eq("cifEmp", cifEmp));
      }
      if (sobres != null) {
         // Matches any sobre in the array; a null array leaves sobre unfiltered.
         dc.add(Restrictions.in("sobre", sobres));
      }
      if (cont != null) {
         dc.add(Restrictions.eq("cont", cont));
      }
      if (puesto != null) {
         dc.add(Restrictions.eq("puestoComponente", puesto));
      }

       // Sorted by cifEmp, sobre and cont only; the order among fragments that share those three
       // values, including by orderFragment, is left to the database.
       dc.addOrder(Order.asc("cifEmp"));
       dc.addOrder(Order.asc("sobre"));
       dc.addOrder(Order.asc("cont"));
       lst = (List<TendersFragments>) this.template.findByCriteria(dc);
      
      if (_log.isDebugEnabled()) _log.debug(".findBy() END returning " + (lst != null ? lst.size() : 0) + " elements");
      return lst;
   }
   
   /*
    * (non-Javadoc)
    * @see es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.repository.TendersFragmentsDao#retrieveFragmentLength(java.lang.Integer, java.lang.String, java.lang.String, java.lang.Integer, java.lang.String)
    */
   public Long retrieveFragmentLength(final Integer idExpediente,
                                      final String cifEmp,
                                      final String sobre,
                                      final Integer cont,
                                      final String puesto) {
      if (_log.isDebugEnabled()) _log.debug(".retrieveFragmentLength() BEGIN");
      
      DetachedCriteria dc = DetachedCriteria.forClass(TendersFragments.class);
      
      // The adapter supplies the database-specific SQL for a blob's length, applied to the
      // DOCUMENT_FRAGMENT column, so the length is computed in the query and the fragment bytes
      // are not fetched.
      Adaptador adaptadorBD = FactoriaAdaptador.getAdaptador();
      // The alias fragmentLength is typed LONG, so each result row comes back as a single Long
      // rather than an entity.
      dc.setProjection(Projections.sqlProjection(adaptadorBD.blobLength("DOCUMENT_FRAGMENT") + " as fragmentLength",
                                                 new String[]{"fragmentLength"},
                                                 new Type[]{StandardBasicTypes.LONG}));
      // Unlike findBy, every argument is applied with equality, so all five key values are
      // expected.
      dc.add(Restrictions.isNotNull("orderFragment"));
      dc.add(Restrictions.eq("idExpediente", idExpediente));
      dc.add(Restrictions.eq("cifEmp", cifEmp));
      dc.add(Restrictions.eq("sobre", sobre));
      dc.add(Restrictions.eq("cont", cont));
      dc.add(Restrictions.eq("puestoComponente", puesto));
      // At most two rows are fetched, which is enough to tell a single match from several without
      // reading them all.
      List lst = template.findByCriteria(dc, 0 ,2);

      Long result = null;
      // The length is taken only when BasicValidations.hasOnlyOneElement accepts the list;
      // otherwise null is returned.
      if (BasicValidations.hasOnlyOneElement(lst)) {
         result = (Long) lst.get(0);
      }
      
      if (_log.isDebugEnabled()) _log.debug(".retrieveFragmentLength() END returning " + result);
      return result;
   }

    /*
     * (non-Javadoc)
     * @see es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.repository.TendersFragmentsDao#deleteFragments(java.lang.Integer, java.lang.String, java.lang.Integer)
     */
    public void deleteFragments(final Integer idExpediente,
                                final String cifEmpresa,
                                final Integer tipoOferta) throws SleException {
        if (_log.isDebugEnabled()) _log.debug(".deleteFragments(" + idExpediente + ", " + cifEmpresa + ", " + tipoOferta + ") BEGIN");
        try {
            // The HQL text and its positional parameters are built side by side, so each appended
            // ? must be followed by its params.add in the same order.
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            hql.append("from TendersFragments tf ");
            hql.append("where tf.idExpediente = ? ");
            params.add(idExpediente);
            hql.append("and tf.cifEmp = ? ");
            params.add(cifEmpresa);
            // The exists subquery correlates on idExpediente, sobre and cont but not on cifEmp,
            // which stays restricted by the outer clause.
            if (tipoOferta != null) {
                // Si se especifica el tipo de oferta, sólo debe borrar aquellos que correspondan con dicho tipo
                hql.append("and exists (from CallDocuments cd where cd.idExpediente = tf.idExpediente and cd.sobre = tf.sobre and cd.cont = tf.cont and cd.tipoOferta = ?) ");
                params.add(tipoOferta);
            }
            // Fragments are loaded as entities and then deleted through the session by deleteAll,
            // rather than by a bulk delete statement.
            List<TendersFragments> tenderFragments = (List<TendersFragments>) template.find(hql.toString(), params.toArray());
            template.deleteAll(tenderFragments);
            // Flushing inside the try makes database errors from the deletes surface here, where
            // they are logged and wrapped in SleException.
            template.flush();
        }
        catch (Exception e) {
            _log.error(".deleteFragments() - Error borrando los fragmentos", e);
            throw new SleException("Error borrando los fragmentos", e, this);
        }
        if (_log.isDebugEnabled()) _log.debug(".deleteFragments() END");
    }

    /*
     * (non-Javadoc)
     * @see es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.repository.TendersFragmentsDao#update(es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.TendersFragments)
     */
    public void update(TendersFragments objeto) {
        // Flushes at once so errors from the update surface in this call rather than at a later
        // flush or commit.
        template.update(objeto);
        template.flush();
    }

   /*
    * (non-Javadoc)
    * @see es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.repository.TendersFragmentsDao#delete(es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.TendersFragments)
    */
   public void delete(TendersFragments objeto) {
      // As in update, the flush runs the delete now.
      this.template.delete(objeto);
      this.template.flush();
   }
   
   /**
    * Injection point for the template; it must be called before any other method.
    */
   public void setTemplate(HibernateTemplate nuevoTemplate) {
      this.template = nuevoTemplate;
   }

   /*
    * (non-Javadoc)
    * @see es.seltedor.common.util.persistance.HeavyFields#initializeHeavyFields(es.seltedor.common.util.persistance.PersistentObject)
    */
   public void initializeHeavyFields(TendersFragments object) {
      // Called from findByPrimaryKey's callback while the session is open, so the fragment content
      // is loaded before the entity is handed back.
      Hibernate.initialize(object.getFragmento());
   }
}
