/*
 * Implements that lookup with one positional HQL query on idLegalAgentType through the inherited
 * Hibernate template, and logs then rethrows any failure.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentContract;

import java.util.ArrayList;
import java.util.List;

public class LegalAgentContractDaoHibernate extends BaseDaoHibernate implements LegalAgentContractDao
{
    @Override
    public List <LegalAgentContract> buscarTiposContratoParaApoderado(Long tipoApoderado) throws Exception
    {
       
        // Starts as an empty list but is replaced by the query result.
        List <LegalAgentContract> lista = new ArrayList<LegalAgentContract>();
        List<Long> params = new ArrayList<Long>();

        try {
            StringBuffer query = new StringBuffer();
            query.append("Select c ");
            query.append("from LegalAgentContract as c ");
            query.append("WHERE c.idLegalAgentType=?");
            params.add(tipoApoderado);

            lista = getHibernateTemplate().find(query.toString(), params.toArray());
        } catch (Exception e) {
            // log comes from BaseDaoHibernate. The message holds only e.toString(), and the same
            // exception is rethrown unchanged.
            log.error("ERROR en LegalAgentContractDaoHibernate.buscarTiposContratoParaApoderados " + e.toString());
            throw e;
        }
        return lista;
    }


}
