/*
 * Stores and retrieves CallPublications records through a Spring HibernateTemplate, which must be
 * injected with setTemplate before any other method runs. Lookups build a DetachedCriteria
 * filtered on idExpediente and sometimes narrowed further by publicationTypeCode or by
 * publicacionActivada equal to S. The add method builds one new record per type code and persists
 * each one through create, so callers get objects that already carry their generated oid. The bulk
 * deletes first run the matching finder and then pass its whole result to deleteAll, so they
 * remove exactly the records that query returns.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callpublications.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.CallPublications;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubActiveEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubTypeCodeEnum;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallPublicationsDaoHibernate implements CallPublicationsDao
{

   /**
    * Every method wraps its BEGIN and END messages in isDebugEnabled checks, so the StringBuilder
    * concatenation is skipped when debug logging is off.
    */
   private static final Logger _log = Logger.getLogger(CallPublicationsDaoHibernate.class);
   /**
    * Shared by all operations; it stays null until setTemplate is called, and any DAO call made
    * before that fails with a NullPointerException.
    */
   private HibernateTemplate template;

   public HibernateTemplate getTemplate()
   {
      return template;
   }

   public void setTemplate(HibernateTemplate template)
   {
      this.template = template;
   }

   @Override
   public CallPublications create(CallPublications newVO)
   {
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".create(")
                 .append(newVO).append(") BEGIN").toString());
      }
      // save returns the generated identifier as a Serializable; it is cast to Long and written
      // back, so both the returned object and the caller's reference carry the new oid.
      newVO.setOid((Long) template.save(newVO));
      if (_log.isDebugEnabled())
      {
         _log.debug(".create() END");
      }
      return newVO;
   }

   @Override
   public void delete(Long oid)
   {
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".delete(")
                 .append(oid).append(") BEGIN").toString());
      }
      // The entity is loaded first because template.delete takes an entity instance, not an
      // identifier.
      CallPublications result = (CallPublications) template.get(CallPublications.class, oid);
      template.delete(result);
      if (_log.isDebugEnabled())
      {
         _log.debug(".delete() END ");
      }
   }

   @Override
   @SuppressWarnings("unchecked")
   public List<CallPublications> findByExpediente(Integer value)
   {
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".findByExpediente(")
                 .append(value).append(") BEGIN").toString());
      }
      List<CallPublications> result = (List<CallPublications>) template.findByCriteria(DetachedCriteria.forClass(CallPublications.class)
              .add(Restrictions.eq("idExpediente", value)));
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".findByExpediente() END returning ")
                 .append((result != null ? result.size() : 0))
                 .append(" objects.").toString());
      }
      return result;
   }

   @Override
   @SuppressWarnings("unchecked")
   public List<CallPublications> findByExpedienteActivas(Integer idExpediente)
   {
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".findByExpedienteActivas(")
                 .append(idExpediente).append(") BEGIN").toString());
      }
      // Only records whose publicacionActivada equals CPubActiveEnum.S are returned, unlike
      // findByExpediente, which ignores the active flag.
      List<CallPublications> result = (List<CallPublications>) template.findByCriteria(DetachedCriteria.forClass(CallPublications.class)
              .add(Restrictions.eq("idExpediente", idExpediente))
              .add(Restrictions.eq("publicacionActivada", CPubActiveEnum.S)));
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".findByExpedienteActivas(")
                 .append(idExpediente).append(") END returning ")
                 .append((result != null ? result.size() : 0))
                 .append(" objects.").toString());
      }
      return result;
   }

   @Override
   public CallPublications findByPrimaryKey(Long oid)
   {
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".findByPrimaryKey(")
                 .append(oid).append(") BEGIN").toString());
      }
      CallPublications result = (CallPublications) template.get(CallPublications.class, oid);
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".findByPrimaryKey() END returning ")
                 .append(result).toString());
      }
      return result;

   }

   @Override
   public void update(CallPublications voChanged)
   {
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".update(")
                 .append(voChanged).append(") BEGIN").toString());
      }
      template.update(voChanged);
      if (_log.isDebugEnabled())
      {
         _log.debug(".update() END");
      }
   }

   @Override
   public List<CallPublications> add(Integer idExpediente, List<CPubTypeCodeEnum> publicationTypeCodes)
   {
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".add(")
                 .append(idExpediente).append(", ")
                 .append((publicationTypeCodes != null ? publicationTypeCodes.size() : 0))
                 .append(" pubs) BEGIN").toString());
      }
      // Capacity matches the number of codes; when the list is null or empty a capacity of 1 is
      // used and the loop is skipped, so an empty list comes back and nothing is persisted.
      List<CallPublications> result = new ArrayList<CallPublications>(
              (BasicValidations.hasElements(publicationTypeCodes) ? publicationTypeCodes.size() : 1));
      if (BasicValidations.hasElements(publicationTypeCodes))
      {
         // Duplicate codes are not filtered out: passing [B, B] creates two separate records for
         // the same expediente and type.
         for (CPubTypeCodeEnum diario : publicationTypeCodes)
         {
            CallPublications cdt = new CallPublications();
            cdt.setOid(null);
            cdt.setIdExpediente(idExpediente);
            cdt.setPublicationTypeCode(diario);
            // create saves the record and sets its oid, so each element added to result is already
            // persisted.
            cdt = create(cdt);
            result.add(cdt);
         }
      }
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".add() END returning ")
                 .append((result != null ? result.size() : 0))
                 .append(" objects.").toString());
      }
      return result;
   }

   @Override
   public void deleteByExpediente(Integer idExpediente)
   {
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".deleteByExpediente(")
                 .append(idExpediente).append(") BEGIN").toString());
      }
      // When no records match, the finder returns an empty list and deleteAll has nothing to
      // remove.
      List<CallPublications> lstToDelete = findByExpediente(idExpediente);
      template.deleteAll(lstToDelete);
      if (_log.isDebugEnabled())
      {
         _log.debug(".deleteByExpediente() END");
      }
   }

   /**
    * Not declared in CallPublicationsDao, so it can only be reached through this concrete class.
    * The single code is wrapped in a one-element list so that the IN-based finder can be reused.
    */
   public void deleteByExpedienteCodigo(Integer idExpediente, CPubTypeCodeEnum codigo)
   {
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".deleteByExpedienteYCodigo(")
                 .append(idExpediente)
                 .append(",").append(codigo).append(") BEGIN").toString());
      }
      List<CallPublications> lstToDelete = findByExpedienteCodigo(idExpediente, Collections.singletonList(codigo));
      template.deleteAll(lstToDelete);
      if (_log.isDebugEnabled())
      {
         _log.debug(".deleteByExpedienteYCodigo() END");
      }
   }

   public void deleteByExpedienteCodigo(Integer idExpediente, List<CPubTypeCodeEnum> codigos)
   {
      // A null list is logged at info level and otherwise ignored, whereas an empty list still
      // goes on to findByExpedienteCodigo and its query.
      if (codigos == null)
      {
         _log.info(new StringBuilder(".deleteByExpedienteYCodigo(").append(idExpediente).append(", null ) : no se hace nada puesto que los codigos son NULL").toString());
         return;
      }
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".deleteByExpedienteYCodigo(")
                 .append(idExpediente).append(", ").append(codigos.size())
                 .append(" codigos) BEGIN").toString());
      }
      List<CallPublications> lstToDelete = findByExpedienteCodigo(idExpediente, codigos);
      template.deleteAll(lstToDelete);
      if (_log.isDebugEnabled())
      {
         _log.debug(".deleteByExpedienteYCodigo() END");
      }
   }

   @Override
   public CallPublications findByExpedienteCodigo(Integer idExpediente, CPubTypeCodeEnum publicationTypeCode) throws SleException
   {
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".findByExpedienteCodigo(")
                 .append(idExpediente).append(", ")
                 .append(publicationTypeCode).append(") BEGIN").toString());
      }
      // The raw list is inspected instead of asking for a unique result, so that duplicates can be
      // reported with the expediente and type code in the message.
      List lst = template.findByCriteria(DetachedCriteria.forClass(CallPublications.class)
              .add(Restrictions.eq("idExpediente", idExpediente))
              .add(Restrictions.eq("publicationTypeCode", publicationTypeCode)));

      CallPublications result = null;

      // Exactly one match is returned; two or more raise SleException, because one expediente and
      // one type code are expected to identify a single record; no match falls through to null.
      if (BasicValidations.hasOnlyOneElement(lst))
      {
         result = (CallPublications) lst.get(0);
      }
      else if (BasicValidations.hasElements(lst))
      {
         throw new SleException(new StringBuilder(".findByExpedienteCodigo() Más de un registro encontrado para expediente '")
                 .append(idExpediente).append("' y tipo de publicación '").append(publicationTypeCode)
                 .append("'. Posible inconsistencia de datos. ").toString());
      }
      else
      {
         //La lista vienen vacía: OK se devuelve null...
         result = null;
      }
      
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".findByExpedienteCodigo() END returning ")
                 .append(result).toString());
      }
      return result;
   }

   @Override
   public List<CallPublications> findByExpedienteCodigo(Integer idExpediente, List<CPubTypeCodeEnum> publicationTypeCode)
   {
      // A null code list returns a new empty list without querying, so callers can iterate the
      // result without a null check.
      if (publicationTypeCode == null)
      {
         _log.info(new StringBuilder(".findByExpedienteCodigo(").append(idExpediente).append(", null ) : no se hace nada puesto que los codigos son NULL").toString());
         return new ArrayList<CallPublications>();
      }
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".findByExpedienteCodigo(")
                 .append(idExpediente).append(", ")
                 .append(publicationTypeCode).append(") BEGIN").toString());
      }
      // Restrictions.in matches any of the listed codes; for example, codes [B, PLACE] return
      // every record of that expediente whose type is B or PLACE.
      List lst = template.findByCriteria(DetachedCriteria.forClass(CallPublications.class)
              .add(Restrictions.eq("idExpediente", idExpediente))
              .add(Restrictions.in("publicationTypeCode", publicationTypeCode)));

      // The raw list from findByCriteria is assigned without a check and returned to the caller as
      // it is.
      List<CallPublications> result = lst;
      
      if (_log.isDebugEnabled())
      {
         _log.debug(new StringBuilder(".findByExpedienteCodigo() END returning ")
                 .append(result).toString());
      }
      return result;
   }
}
