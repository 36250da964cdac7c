/*
 * Stores and queries call, lot and CPV code links with Hibernate through a Spring
 * HibernateTemplate. Every method uses that template, so it must be set through setTemplate before
 * any call. Creation and deletion hand the entity straight to the template. Lookups go either
 * through named queries, with parameter names and values in matching arrays, or through a criteria
 * query built from optional filters. Every lookup turns an empty result into
 * RegistroNoEncontradoException, so callers get either a non-empty result or an exception.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calllotscpvcodes.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.business.entities.calllotscpvcodes.CallLotsCpvCodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallLotsCpvCodesDaoHibernate implements CallLotsCpvCodesDao {

    private HibernateTemplate template;

    @Override
    @SuppressWarnings("unchecked")
    public CallLotsCpvCodes create(Integer callId, String codigoLote, String CodigoCpv) {
        CallLotsCpvCodes objeto = new CallLotsCpvCodes();
        objeto.setIdExpediente(callId);
        objeto.setLotCode(codigoLote);
        objeto.setCpvCode(CodigoCpv);
        template.save(objeto);
        return objeto;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallLotsCpvCodes findByPrimaryKey(Integer callId, String codigoLote, String CodigoCpv) 
                                                    throws RegistroNoEncontradoException {
        String[] parametros = new String[3];
        Object[] valores = new Object[3];

        parametros[0] = "idExpediente";
        parametros[1] = "codigoLote";
        parametros[2] = "cpvCode";
        valores[0] = callId;
        valores[1] = codigoLote;
        valores[2] = CodigoCpv;
        // Names and values are paired by array position, so parametros[i] binds valores[i] in the
        // named query; the two arrays must stay in step.
        List lista = this.template.findByNamedQueryAndNamedParam("findCallLotsCpvCodesByPrimaryKey", parametros, valores);
        // Only an exact single match counts as found: zero rows or more than one both raise
        // RegistroNoEncontradoException.
        if (lista.size() == 1) {
            return (CallLotsCpvCodes) lista.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrado CallLotsCpvCodes ", callId.toString() + " " + codigoLote + " " + CodigoCpv);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void delete(CallLotsCpvCodes elemento) {
        this.template.delete(elemento);
    }

    /**
     * @return the template
     */
    public HibernateTemplate getTemplate() {
        return template;
    }

    /**
     * @param template the template to set
     */
    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<CallLotsCpvCodes> findCpvCodesByCriteria(Integer callId, String codigoLote, String cpvCode)
                                                    throws RegistroNoEncontradoException {
        DetachedCriteria dc = DetachedCriteria.forClass(CallLotsCpvCodes.class);
        // The call id filter is always applied, while the lot and CPV filters are added only when
        // non-empty. For example, call 7 with an empty lot and CPV "45000000" matches every lot of
        // call 7 that carries that code.
        dc.add(Restrictions.eq("idExpediente", callId));
        if (!BasicValidations.isEmpty(codigoLote)) {
            dc.add(Restrictions.eq("lotCode", codigoLote));
        }
        if (!BasicValidations.isEmpty(cpvCode)) {
            dc.add(Restrictions.eq("cpvCode", cpvCode));
        }

        List<CallLotsCpvCodes> lista = this.template.findByCriteria(dc);
        if (lista.size() > 0) {
            return lista;
        } else {
            throw new RegistroNoEncontradoException("No encontrado CallLotsCpaCodes ", callId.toString());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<CallLotsCpvCodes> findCpvCodes(Integer callId, String codigoLote) 
                                                    throws RegistroNoEncontradoException {
        String[] parametros = new String[2];
        Object[] valores = new Object[2];
        parametros[0] = "idExpediente";
        parametros[1] = "codigoLote";
        valores[0] = callId;
        valores[1] = codigoLote;

        // Uses the same positional pairing as findByPrimaryKey, here with two parameters; any
        // non-empty result is returned whole.
        List<CallLotsCpvCodes> lista = this.template.findByNamedQueryAndNamedParam("findCpvCodes", parametros, valores);
        if (lista.size()>0) {
            return lista;
        } else {
            throw new RegistroNoEncontradoException("No encontrado CallLotsCpvCodes ", callId.toString() + " " + codigoLote);
        }
    }
}
