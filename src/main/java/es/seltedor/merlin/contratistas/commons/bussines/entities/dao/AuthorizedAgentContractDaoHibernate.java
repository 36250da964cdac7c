/*
 * Loads AuthorizedAgentContract rows with the HibernateTemplate, either all of them or only those
 * for one authorized-agent type. Both methods log a failure and rethrow it unchanged. They return
 * the list the template gives, with no ordering clause.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentContract;

import java.util.ArrayList;
import java.util.List;

public class AuthorizedAgentContractDaoHibernate extends BaseDaoHibernate implements AuthorizedAgentContractDao {

    public List<AuthorizedAgentContract> buscarTiposContratoParaAutorizado(Long tipoAutorizado) throws Exception {
        List<AuthorizedAgentContract> lista = new ArrayList<AuthorizedAgentContract>();
        List<Long> params = new ArrayList<Long>();
        try {
            StringBuffer query = new StringBuffer();

            query.append("Select c ");
            query.append("from AuthorizedAgentContract as c ");
            // The single placeholder is bound positionally from params. A null tipoAutorizado
            // compares with = and so matches no row.
            query.append("WHERE c.idAuthorizedAgentType=?");
            params.add(tipoAutorizado);
            lista = getHibernateTemplate().find(query.toString(), params.toArray());
            return lista;
        } catch (Exception e) {
            log.error("ERROR en AuthorizedAgentContractDaoHibernate.buscarTiposContratoParaAutorizado " + e.toString());
            throw e;
        }
    }

    public List<AuthorizedAgentContract> buscarTiposContratoAutorizados() throws Exception {
        List<AuthorizedAgentContract> lista = new ArrayList<AuthorizedAgentContract>();
        List<Long> params = new ArrayList<Long>();
        try {
            StringBuffer query = new StringBuffer();

            query.append("Select c ");
            query.append("from AuthorizedAgentContract as c ");
            // Same query with no WHERE clause; the empty params array binds nothing.
            lista = getHibernateTemplate().find(query.toString(), params.toArray());
            return lista;
        } catch (Exception e) {
            log.error("ERROR en buscarTiposContratoParaAutorizado.buscarTiposContrato " + e.toString());
            throw e;
        }
    }
}
