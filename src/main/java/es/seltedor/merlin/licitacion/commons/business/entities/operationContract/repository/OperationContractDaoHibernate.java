/*
 * Reads and writes the links between an operation code and contract type codes through a Spring
 * HibernateTemplate, using a borrado flag of 0 for live rows and 1 for logically deleted ones. The
 * template must be injected through setTemplate before any call, since each method goes through
 * it. getByContract and getByOption each look up live rows from one side of the link, and findBy
 * filters optionally on operation and flag. saveForOperation replaces the live set for an
 * operation by flagging old rows and inserting new ones, while deleteAll removes rows physically.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.operationContract.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.business.entities.operationContract.OperationContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class OperationContractDaoHibernate implements OperationContractDao {

    private static final Logger _log = Logger.getLogger(OperationContractDaoHibernate.class);
    /**
     * Injected by setTemplate; every query, update, save and delete in this class goes through it,
     * so it is null until that setter runs.
     */
    private HibernateTemplate template;

    @Override
    public List<OperationContract> getByContract(String contractId) throws Exception {
        // The debug message is only built when debug logging is on, so the StringBuilder costs
        // nothing otherwise.
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByContract(").append(contractId).append(") BEGIN"));

        DetachedCriteria dc = DetachedCriteria.forClass(OperationContract.class);
        // A null contractId is rejected here; a non-numeric one makes Integer.valueOf on the next
        // step throw NumberFormatException, so the query only runs for numeric codes.
        if (contractId == null) throw new Exception("El parametro contractId no puede ser nulo");

        // tipoContrato is an Integer property, so the code is bound as a number.
        dc.add(Restrictions.eq("tipoContrato", Integer.valueOf(contractId)));
        dc.add(Restrictions.eq("borrado", 0));
        List<OperationContract> result =  (List<OperationContract>) template.findByCriteria(dc);

        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByContract() END returning ").append(result));

        return result;
    }

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    @Override
    public Collection<Integer> getByOption(String operationId) throws Exception {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByOption(").append(operationId).append(") BEGIN"));

        DetachedCriteria dc = DetachedCriteria.forClass(OperationContract.class);
        Collection<Integer> result = new ArrayList<>();
        if (operationId == null) throw new Exception("El parametro operacion no puede ser nulo");

        dc.add(Restrictions.eq("operacion", operationId));
        dc.add(Restrictions.eq("borrado", 0));
        List<OperationContract> contratos =  (List<OperationContract>) template.findByCriteria(dc);
        if (contratos != null) {
            // Only the contract type codes are kept: for live rows with types 2 and 7 the result
            // holds 2 and 7.
            for(OperationContract contrato : contratos) result.add(contrato.getTipoContrato());
        }
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByOption() END returning ").append(result));
        // Returns null, not an empty collection, when the operation has no live rows, so callers must
        // check for null.
        return result.isEmpty() ? null : result;
    }

    @Override
    public Collection<OperationContract> findBy(String operationId, Boolean vigentes) throws Exception {
        DetachedCriteria dc = DetachedCriteria.forClass(OperationContract.class);
        if (operationId != null) dc.add(Restrictions.eq("operacion", operationId));
        // vigentes true selects borrado 0, false selects 1, and null adds no flag filter; with
        // both arguments null every row of the table is returned.
        if (vigentes != null) dc.add(Restrictions.eq("borrado", vigentes ? 0 : 1));
        return (Collection<OperationContract>) template.findByCriteria(dc);
    }

    @Override
    public Collection<OperationContract> saveForOperation(String operation, Collection<Integer> contractTypes) throws Exception {
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".saveForOperation(").append(operation).append(") BEGIN"));

        Collection<OperationContract> result = null;
        // There is no borrado filter, so every row for the operation is flagged, including rows
        // already flagged, whose fechaBorrado is also set to now.
        DetachedCriteria dc = DetachedCriteria.forClass(OperationContract.class).add(Restrictions.eq("operacion",operation));
        List<OperationContract> oldValues = (List<OperationContract>) template.findByCriteria(dc);

        // One timestamp serves as the deletion date of old rows and the creation date of new ones,
        // so both sides of a replacement carry the same instant.
        Date now = new Date();

        for(Iterator<OperationContract> iterator = oldValues.iterator();iterator.hasNext();) {
            OperationContract next = iterator.next();
            next.setBorrado(1);
            next.setFechaBorrado(now);
            template.update(next);
        }

        // When hasElements is false nothing is inserted and null is returned, leaving the
        // operation with no live rows. Example: types 3 and 5 for operation X flag all old rows
        // for X, then save two rows with borrado 0 and return both.
        if (BasicValidations.hasElements(contractTypes)) {
            result = new ArrayList<OperationContract>(contractTypes.size());
            for(Iterator<Integer> contractTypeIterator = contractTypes.iterator();contractTypeIterator.hasNext();) {
                Integer nextContractType = contractTypeIterator.next();
                OperationContract newVO = new OperationContract();
                newVO.setTipoContrato(nextContractType);
                newVO.setOperacion(operation);
                newVO.setBorrado(0);
                newVO.setFechaCreacion(now);
                newVO.setFechaBorrado(null);
                template.save(newVO);
                result.add(newVO);
            }
        }

        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".saveForOperation() END"));
        return result;
    }

    @Override
    public void deleteAll(Collection<OperationContract> campos) throws Exception {
        if (_log.isDebugEnabled()) _log.debug(new StringBuffer().append(".deleteAll(").append(campos).append(") BEGIN"));
        // Physical delete of the given rows, unlike the logical delete done by saveForOperation.
        template.deleteAll(campos);
        if (_log.isDebugEnabled()) _log.debug(".deleteAll() END ");

    }

}
