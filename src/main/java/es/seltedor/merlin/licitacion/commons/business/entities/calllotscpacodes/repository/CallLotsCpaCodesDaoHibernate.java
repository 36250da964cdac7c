/*
 * Stores and queries the CPA codes attached to a lot of an expediente through a Spring
 * HibernateTemplate injected by setTemplate. create fills a CallLotsCpaCodes and saves it. The
 * finders use either a named query or detached criteria. Unlike the lot DAO's list lookups, both
 * list finders here throw RegistroNoEncontradoException on an empty result, so callers must catch
 * it instead of testing for an empty list.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calllotscpacodes.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.business.entities.calllotscpacodes.CallLotsCpaCodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallLotsCpaCodesDaoHibernate implements CallLotsCpaCodesDao {

    /**
     * Every method uses this template, so it must be set through setTemplate before any call.
     */
    private HibernateTemplate template;

	public CallLotsCpaCodes create(Integer idExp, String lot, String cpa) {
        CallLotsCpaCodes objeto = new CallLotsCpaCodes();

        objeto.setIdExpediente(idExp);
        objeto.setLotCode(lot);
        objeto.setCpaCode(cpa);

        template.save(objeto);
        // The same instance that was passed to save is returned.
        return objeto;
    }

    public CallLotsCpaCodes findByPrimaryKey(Integer idExp, String lot, String cpa)
        throws RegistroNoEncontradoException {

        String[] parametros = new String[3];
        Object[] valores = new Object[3];
        CallLotsCpaCodes objeto;
        List lista;

        parametros[0]="idExpediente";
        parametros[1]="codigoLote";
        parametros[2]="cpaCode";

        valores[0]=idExp;
        valores[1]=lot;
        valores[2]=cpa;

        // The query is bound by name as idExpediente, codigoLote and cpaCode, each at the same
        // index as its value in valores.
        lista =
            template.findByNamedQueryAndNamedParam("findCallLotsCpaCodesByPrimaryKey",parametros,valores);

        // Exactly one row is required; no row and several rows both throw.
        if (lista.size()==1) {
             objeto=(CallLotsCpaCodes)lista.get(0);
        }
        else {
            throw new RegistroNoEncontradoException(
                "No encontrado CallLotsCpaCodes ",
                idExp.toString() + " "+ lot + " " + cpa);
        }

        return objeto;
    }

    public List<CallLotsCpaCodes> findCpaCodes(Integer idExp, String lot) throws RegistroNoEncontradoException {
        String[] parametros = new String[2];
        Object[] valores = new Object[2];
        List<CallLotsCpaCodes> lista;

        parametros[0]="idExpediente";
        parametros[1]="codigoLote";

        valores[0]=idExp;
        valores[1]=lot;

        lista
            = template.findByNamedQueryAndNamedParam("findCpaCodes",parametros,valores);

        // An empty result becomes an exception whose message carries the expediente and the lot.
        if (lista.size() > 0) {
             return (lista);
        }
        else {
            throw new RegistroNoEncontradoException(
                "No encontrado CallLotsCpaCodes ",
                idExp.toString() + " "+ lot);
        }
    }

    public List<CallLotsCpaCodes> findCpaCodesByCriteria(Integer callId, String lot, String cpa)
        throws RegistroNoEncontradoException {

        // The expediente filter always applies, while lot and CPA narrow the search only when they
        // are non-empty. For example, callId 7, lot "2" and an empty cpa give a query on
        // idExpediente = 7 and lotCode = "2" only.
        DetachedCriteria dc = DetachedCriteria.forClass(CallLotsCpaCodes.class);

        // idExpediente
        dc.add(Restrictions.eq("idExpediente", callId));

        // codigoLote
        if (!BasicValidations.isEmpty(lot)) {
            dc.add(Restrictions.eq("lotCode", lot));
        }

        // cpa
        if (!BasicValidations.isEmpty(cpa)) {
            dc.add(Restrictions.eq("cpaCode", cpa));
        }

        // Consultar
        List<CallLotsCpaCodes> lista = template.findByCriteria(dc);

        // When nothing matches, this throws with only callId in the message, even if lot or cpa
        // were given.
        if (lista.size() > 0) {
            return lista;
        }
        else {
            throw new RegistroNoEncontradoException(
                "No encontrado CallLotsCpaCodes ",
                callId.toString());
        }
    }

    public void delete(CallLotsCpaCodes elemento) {
        template.delete(elemento);
    }

	public HibernateTemplate getTemplate() {
		return template;
	}

	/**
	 * This is the injection point for the template, and it must run before create, the finders or
	 * delete.
	 */
	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}
}
