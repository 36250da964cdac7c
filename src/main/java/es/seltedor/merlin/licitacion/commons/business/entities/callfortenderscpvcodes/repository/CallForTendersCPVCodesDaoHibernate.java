/*
 * Implements CallForTendersCPVCodesDao over a Spring HibernateTemplate injected through
 * setTemplate, which every method uses. findByIdExp and findListByIdExp run the same named query
 * and differ only in how an empty result is treated. deleteByIdExp builds on findByIdExp and
 * delete.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpvcodes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpvcodes.CallForTendersCPVCodes;
import es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.CPVCodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Implementacion de DAO con Hibernate
 */
public class CallForTendersCPVCodesDaoHibernate implements CallForTendersCPVCodesDao {

	private HibernateTemplate template;

    @Override
	public CallForTendersCPVCodes create(java.lang.Integer idExpediente, String cpv) {
        CallForTendersCPVCodes objeto = new CallForTendersCPVCodes();
        objeto.setIdExpediente(idExpediente);
        objeto.setCpvCode(cpv);
		// The setters ran without a FieldHandler, so the fields hold the arguments directly; the
		// instance passed to save is the one returned.
		template.save(objeto);
        return objeto;
	}

    @Override
    public List<CallForTendersCPVCodes> findByIdExp(java.lang.Integer idExpediente) throws RegistroNoEncontradoException {
        String parametro = "idExpediente";
        Integer valor = idExpediente;
        List<CallForTendersCPVCodes> lista = template.findByNamedQueryAndNamedParam("findCallForTendersCPVCodesByIdExp", parametro, valor);
        // An empty list is converted into RegistroNoEncontradoException carrying the id as text.
        if (!lista.isEmpty()) {
            return lista;
        } else {
            throw new RegistroNoEncontradoException("No encontrado CallForTendersCPVCodesDao por id expediente ", idExpediente.toString());
        }
    }

    @Override
    public List<CallForTendersCPVCodes> findListByIdExp(Integer idExpediente) {

        String parametro = "idExpediente";
        Integer valor = idExpediente;
        // Same query as findByIdExp, but the list is returned even when empty: an expediente with
        // no CPV codes yields a list of size 0 instead of an exception.
        List<CallForTendersCPVCodes> lista = template.findByNamedQueryAndNamedParam("findCallForTendersCPVCodesByIdExp", parametro, valor);

        return lista;
    }


   @Override
    public List<CPVCodes>  findCPVsByIdExp(java.lang.Integer idExpediente) {
        String parametro = "idExpediente";
        Integer valor = idExpediente;
        // Runs a different named query typed as CPVCodes, and returns its result without any
        // emptiness check.
        List<CPVCodes> lista = template.findByNamedQueryAndNamedParam("findCPVCodesByIdExp", parametro, valor);
        return lista;
    }


    @Override
    public void delete(CallForTendersCPVCodes codigos) {
        template.delete(codigos);
    }

    public HibernateTemplate getTemplate() {
        return template;
    }

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    @Override
    public void deleteByIdExp(int idExpediente) throws RegistroNoEncontradoException {
         // Goes through findByIdExp, not findListByIdExp, so an expediente with no links raises
         // RegistroNoEncontradoException; with two links, delete runs twice.
         List<CallForTendersCPVCodes> lista = findByIdExp(idExpediente);
         for (CallForTendersCPVCodes elemento:lista) {
             delete(elemento);
         }
       }

}
