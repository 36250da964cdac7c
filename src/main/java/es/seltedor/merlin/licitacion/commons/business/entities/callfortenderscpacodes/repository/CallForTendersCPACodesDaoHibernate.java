/*
 * Implements CallForTendersCPACodesDao on a Spring HibernateTemplate that must be set through
 * setTemplate before any call. create fills and saves a new entity, and the finders run named
 * queries with idExpediente bound as a named parameter. deleteByIdExp composes findByIdExp with
 * delete, so it shares that lookup's exception.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpacodes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpacodes.CallForTendersCPACodes;
import es.seltedor.merlin.licitacion.commons.business.entities.cpacodes.CPACodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Implementacion de DAO con Hibernate
 */
public class CallForTendersCPACodesDaoHibernate implements CallForTendersCPACodesDao {

	private HibernateTemplate template;

    @Override
	public CallForTendersCPACodes create(java.lang.Integer idExpediente, String cpa) {
        CallForTendersCPACodes objeto = new CallForTendersCPACodes();
        objeto.setIdExpediente(idExpediente);
        objeto.setCpaCode(cpa);
		// The new instance has no FieldHandler yet, so the setters wrote the fields directly; the
		// saved instance is the one returned.
		template.save(objeto);
        return objeto;
	}

    @Override
    public List<CallForTendersCPACodes> findByIdExp(java.lang.Integer idExpediente) throws RegistroNoEncontradoException {
        String parametro = "idExpediente";
        Integer valor = idExpediente;
        List<CallForTendersCPACodes> lista = template.findByNamedQueryAndNamedParam("findCallForTendersCPACodesByIdExp", parametro, valor);
        // An empty result becomes RegistroNoEncontradoException with the id as text, so this
        // method never returns an empty list.
        if (!lista.isEmpty()) {
            return lista;
        } else {
            throw new RegistroNoEncontradoException("No encontrado CallForTendersCPACodesDao por id expediente ", idExpediente.toString());
        }
    }


   @Override
    public List<CPACodes>  findCPAsByIdExp(java.lang.Integer idExpediente) {
        String parametro = "idExpediente";
        Integer valor = idExpediente;
        // Returns the query result as is, with no emptiness check and no exception.
        List<CPACodes> lista = template.findByNamedQueryAndNamedParam("findCPACodesByIdExp", parametro, valor);
        return lista;
    }


    @Override
    public void delete(CallForTendersCPACodes codigos) {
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
         // Example: three links for id 7 mean three delete calls; no links make findByIdExp throw
         // before anything is deleted.
         List<CallForTendersCPACodes> lista = findByIdExp(idExpediente);
         for (CallForTendersCPACodes elemento:lista) {
             delete(elemento);
         }
       }

}
