/*
 * Queries AuthorizedAgentRequest entities through the HibernateTemplate with positional
 * parameters, in the same way as the AuthorizedAgent DAO. Result rows are Object[] tuples whose
 * positions follow each SELECT list, and the code copies the extra columns onto the request
 * entity. buscarAutorizados attaches the agent type and document type but does not set
 * datosOperador. findByID swaps in an OperatorDataRequest that holds only the operator id. A
 * lookup that does not yield exactly one row throws RegistroNoEncontradoException.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AuthorizedAgentType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataRequest;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementación de metodos de acceso a datos complejos para el objeto autorizadosFirma.
 */
public class AuthorizedAgentRequestDaoHibernate extends BaseDaoHibernate implements AuthorizedAgentRequestDao {



    public List<AuthorizedAgentRequest> buscarAutorizados(Long idDatosOperador) throws Exception {
        List<AuthorizedAgentRequest> lista1 = new ArrayList<AuthorizedAgentRequest>();

        try {
             StringBuffer query = new StringBuffer();
            List<Object>params= new ArrayList<Object>();
            // Selecting tipoAutorizado and tipoDocumentoIdentificador as paths inner-joins them in
            // HQL, so requests missing either are left out of the list.
            query.append("Select l, l.tipoAutorizado,l.tipoDocumentoIdentificador ");
            query.append("FROM AuthorizedAgentRequest as l ");
            query.append("WHERE l.datosOperador.idOperatorData = ? ");
            params.add(idDatosOperador);
            List lista = getHibernateTemplate().find(query.toString(),params.toArray());
            Iterator it = lista.iterator();
            while (it.hasNext()) {
                // Positions are 0 request, 1 agent type, 2 identification document type; no
                // operator data column is read here.
                Object[] x = (Object[]) it.next();
                AuthorizedAgentRequest autorizado = (AuthorizedAgentRequest) x[0];
                AuthorizedAgentType tipo=(AuthorizedAgentType)x[1];
                DocumentIdentificationType documento=(DocumentIdentificationType)x[2];
                autorizado.setTipoAutorizado(tipo);
                autorizado.setTipoDocumentoIdentificador(documento);
                lista1.add(autorizado);
            }
        } catch (Exception e) {
            throw e;
        }
        // An operator with no requests yields an empty list, not null.
        return lista1;
    }

    public AuthorizedAgentRequest findByID(Long idAuthorizedAgent) throws Exception {
        AuthorizedAgentRequest devolver = null;
        try {
        
            StringBuffer query = new StringBuffer();
            List<Object> params =  new ArrayList<Object>();
            // Row layout: 0 request, 1 document type, 2 operator data id; no version number is
            // selected here.
            query.append("Select l, l.tipoDocumentoIdentificador, l.datosOperador.idOperatorData ");
            query.append("FROM AuthorizedAgentRequest as l ");
            query.append("WHERE l.idAuthorizedAgent = ? ");
            params.add(idAuthorizedAgent);
            List lista = getHibernateTemplate().find(query.toString(),params.toArray());
            if (lista != null && lista.size() == 1 && lista.get(0) != null) {
                   Object[] x = (Object[] )lista.get(0);
                   devolver =(AuthorizedAgentRequest)x[0];
                   // Only the id is set on the replacement OperatorDataRequest, for instance id
                   // 12, so any other operator field read later comes from this bare object, not
                   // from the database.
                   OperatorDataRequest opr = new OperatorDataRequest();
                   opr.setIdOperatorData((Long)x[2]);
                   devolver.setDatosOperador(opr);

            } else {
                // Thrown for zero or several matching rows; the catch below rethrows it unchanged.
                throw new RegistroNoEncontradoException("No encontrado AuthorizedAgent por clave primaria " + idAuthorizedAgent.toString(), idAuthorizedAgent.toString());
            }
            return devolver;
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean existeAutorizadoByIdentificador(Long idOperatorData
            ,Long idTipoDocumentoIdentificacion,String documentoIdentificacion) throws Exception {
        boolean existe = false;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            
            query.append("Select l ");
            query.append("from AuthorizedAgentRequest as l ");
            query.append("where l.tipoDocumentoIdentificador.identificador = ? ");
            params.add(idTipoDocumentoIdentificacion);
            query.append("and l.documentoIdentificador = ? ");
            params.add(documentoIdentificacion);
            query.append("and l.datosOperador.idOperatorData = ? ");
            params.add(idOperatorData);
            List<AuthorizedAgentRequest> lista = getHibernateTemplate().find(query.toString(),params.toArray());
            // Exactly one match is required; two requests sharing document type, number and
            // operator give false.
            if ((lista != null) && (lista.size() == 1) && (lista.get(0) != null)) {
                existe = true;
            }

            return existe;
        } catch (Exception e) {
            throw e;
        }
    }
}
