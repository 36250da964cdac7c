/*
 * Implements the criteria-lot DAO with Hibernate Criteria restrictions on top of
 * SimpleSpringHibernateDao. Deletion first loads the matching rows with searchByCriteria and then
 * deletes each one by its id, turning any failure into SleException. countBy and findBy both take
 * their restrictions from initCriterionsFor, so a count and a page requested with the same
 * arguments cover the same rows. findBy also applies a fixed three-level ordering.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericSearchCriteria;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.springhibernate.HibernateSearchCriteria;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CriteriaLotsDaoHibernate extends SimpleSpringHibernateDao<CriteriaLots, Long> implements CriteriaLotsDao{

    private static Logger _log = Logger.getLogger(CriteriaLotsDaoHibernate.class);

    /**
     * Empty override: nothing beyond the plain entity is loaded for a CriteriaLots here.
     */
    @Override
    public void initializeHeavyFields(CriteriaLots object){}

    public CriteriaLotsDaoHibernate(){
        // Gives the generic base the entity and key classes it builds its queries for.
        super(CriteriaLots.class, Long.class);
    }

    @Override
    public void deleteByCallId(int idExpediente, String codigoLote) throws SleException{
        Criterion c1 = Restrictions.eq("idExpediente", idExpediente);
        GenericSearchCriteria sc = null;
        // Here an empty lot code counts as no lot filter, unlike in initCriterionsFor. For
        // example, (7, "") removes every criterion with idExpediente 7, while (7, "L1") removes
        // only those of lot L1.
        if(codigoLote != null && !codigoLote.equals("")){
            Criterion c2 = Restrictions.eq("codigoLote", codigoLote);
            Criterion c = Restrictions.and(c1, c2);
            sc = new HibernateSearchCriteria(c);
        }else{
            sc = new HibernateSearchCriteria(c1);
        }

        //Obtencion de los criterios asociados a un expediente y, opcionalmente, a un codigo de lote concreto.
        try{
            List<CriteriaLots> resultado = searchByCriteria(sc, null, 0, -1);
            if(resultado != null && resultado.size() > 0){
                //Se borra cada criterio encontrado
                for(CriteriaLots criterio : resultado){
                    try {
                        // Rows are deleted one at a time. If one deletion fails, the loop stops,
                        // and the rows before it have already gone through delete.
                        delete(criterio.getCriteriaId());
                    } catch (IntegrityViolationAttemptedException e) {
                        _log.error(".deleteByCallId() : Excepción no esperada durante el borrado. "+e, e);
                        throw new SleException("Excepción no esperada durante el borrado.", e, this);
                    } catch(InternalErrorException e){
                        _log.error(".deleteByCallId() : Excepción no esperada durante el borrado. "+e, e);
                        throw new SleException("Excepción no esperada durante el borrado.", e, this);
                    }
                }
            }
        }catch(InternalErrorException e){
            _log.error("findAuctionData(). Se ha producido un error al realizar la búsqueda de los datos de la subasta: ");
            throw new SleException("findAuctionData().Excepcion no controlada buscando los datos de la subasta: ", e, this);
        }
    }

    /**
     * Auxiliary function to build the criteria used by countBy and findBy
     */
    private List<Criterion> initCriterionsFor(int idExpediente, String codigoLote, CriteriaTypeEnum tipoCriterio, Boolean soloInternos, Boolean soloActivos){
        // Builds the restriction list that simpleCountBy and simpleFindBy receive. idExpediente is
        // always added, and each nullable argument adds exactly one restriction when it is
        // non-null, so the list holds one to five entries.
        List<Criterion> sc = new ArrayList<Criterion>(5);
        // Se añaden las restricciones proporcionadas.
        sc.add(Restrictions.eq("idExpediente", Integer.valueOf(idExpediente)));

        // Only null skips the lot filter here. An empty string still restricts to codigoLote equal
        // to "".
        if(codigoLote != null) sc.add(Restrictions.eq("codigoLote", codigoLote));
        if(tipoCriterio != null) sc.add(Restrictions.eq("tipoCriterio", tipoCriterio));
        if(soloInternos != null) sc.add(Restrictions.eq("esInterno", soloInternos));
        if(soloActivos != null){
            // Active means baja is null or "N", and inactive means baja is "S". A row whose baja
            // holds any other value therefore matches neither choice and appears only when
            // soloActivos is null.
            if(soloActivos) sc.add(Restrictions.or(Restrictions.isNull("baja"), Restrictions.eq("baja","N")));
            else sc.add(Restrictions.eq("baja", "S"));
        }
        return sc;
    }
    @Override
    public long countBy(int idExpediente, String codigoLote, CriteriaTypeEnum tipoCriterio, Boolean soloInternos, Boolean soloActivos) throws InternalErrorException{
        List<Criterion> sc = initCriterionsFor(idExpediente, codigoLote, tipoCriterio, soloInternos, soloActivos);
        // Gives the total for the same restrictions findBy uses, so it can size the pages that
        // findBy returns.
        return simpleCountBy(sc);
    }
    @Override
    public List<CriteriaLots> findBy(int idExpediente, String codigoLote, CriteriaTypeEnum tipoCriterio, Boolean soloInternos, Boolean soloActivos, int startIndex, int count) throws InternalErrorException{
        List<Criterion> sc = initCriterionsFor(idExpediente, codigoLote, tipoCriterio, soloInternos, soloActivos);
        List<Order> oc = new ArrayList<Order>(3);

        // The orders are added in priority sequence: lots by ascending code, then highest peso
        // first within a lot, then oldest creationDate first for ties. Reordering these lines
        // changes the listing.
        oc.add(Order.asc("codigoLote"));
        oc.add(Order.desc("peso"));
        oc.add(Order.asc("creationDate"));

        // startIndex and count go to the base unchanged, so paging follows the fixed ordering
        // above.
        return simpleFindBy(sc, oc, startIndex, count);
    }
}
