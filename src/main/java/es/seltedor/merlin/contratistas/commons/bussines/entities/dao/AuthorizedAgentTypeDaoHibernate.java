/*
 * Reads AuthorizedAgentType rows: the full list sorted by descripcion, or one type by its id.
 * Failures are logged and rethrown.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentType;

import java.util.ArrayList;
import java.util.List;

public  class AuthorizedAgentTypeDaoHibernate extends BaseDaoHibernate implements AuthorizedAgentTypeDao {

    public List<AuthorizedAgentType> buscarTiposAutorizados() throws Exception {
        List<AuthorizedAgentType> lista = new ArrayList<AuthorizedAgentType>();
        
        try {
            StringBuffer query = new StringBuffer();

            query.append("Select c ");
            query.append("from AuthorizedAgentType as c ");
            query.append("order by c.descripcion");
            // No parameters are bound, and the database sorts the rows on descripcion.
            lista = getHibernateTemplate().find(query.toString());
        } catch (Exception e) {
            log.error("ERROR en AuthorizedAgentTypeDaoHibernate.buscarTiposAutorizados " + e.toString());
            throw e;
        }
        return lista;
    }

    public AuthorizedAgentType buscarTipoAutorizado (Long idTipoAutorizado) throws Exception {
       
        List<AuthorizedAgentType> lista = new ArrayList<AuthorizedAgentType>();
        
        try {
             StringBuffer query = new StringBuffer();
            List<Object> params =  new ArrayList<Object>();
            query.append("Select c ");
            query.append("from AuthorizedAgentType as c ");
            query.append("WHERE c.idAuthorizedAgentType =?");
            params.add(idTipoAutorizado);
            // The id is bound to the single positional placeholder.
            lista = getHibernateTemplate().find(query.toString(),params.toArray());

        } catch (Exception e) {
            log.error("ERROR en AuthorizedAgentTypeDaoHibernate.buscarTiposAtorizados " + e.toString());
            throw e;
        }
        // No match gives null rather than an exception. When several rows match, the first in the
        // list the database returned is taken.
        if (lista.isEmpty())
            return null;
        return lista.get(0);
    }



}
