/*
 * Reads LegalAgent rows through the inherited Hibernate template with positional HQL parameters,
 * and fills in associations that the queries fetch as separate columns. buscarApoderados merges
 * two queries: first the agents joined to their purpose and deed document, then, from
 * buscarApoderadosSinPoderes, the agents with no purpose whose type needs none. findByID picks its
 * column list from the hasPurpose flag and copies the fetched purpose and operator version number
 * onto the returned entity. A lookup by key raises RegistroNoEncontradoException unless it matches
 * exactly one row, while existeApoderadoByIdentificador returns false instead.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Purpose;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LegalAgentDaoHibernate extends BaseDaoHibernate implements LegalAgentDao{
	
	/**
	 * Returns the agents with a purpose first, in query order, followed by the purpose-less agents
	 * from the helper; an operator with neither yields an empty list.
	 */
	public List<LegalAgent> buscarApoderados(Long idDatosOperador) throws Exception{
		List<LegalAgent> lista1 = new ArrayList<LegalAgent>();
		try {
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// Each row is {agent, purpose, deed document}, and the casts below depend on this
			// column order. The explicit inner join on the purpose leaves out agents without one.
			query.append("Select l, escritura, documentoEscritura ");
			query.append("FROM LegalAgent as l join l.escrituraApoderamiento as escritura left outer join escritura.documentoEscritura as documentoEscritura ");
			query.append("WHERE l.datosOperador.idOperatorData = ? ");
			params.add(idDatosOperador);
			List lista = getHibernateTemplate().find(query.toString(), params.toArray());
			LegalAgent apoderado;
			Iterator it = lista.iterator();
			while (it.hasNext()) {
				Object[] x = (Object[]) it.next();
				apoderado = (LegalAgent) x[0];
				Purpose purpose = (Purpose) x[1];
				// When a purpose is present, its deed document id is copied onto the agent, and
				// the fetched document is attached to the purpose so callers can read it without
				// another query; that document is null when the outer join finds none.
				if (purpose != null) {
					apoderado.setIdDocumentoEscrituraApoderamiento(purpose.getIdDocumentoEscritura());
					purpose.setDocumentoEscritura((AttachedDocument)x[2]);
				}
				
					
				apoderado.setEscrituraApoderamiento(purpose);
				lista1.add(apoderado);
			}
			// This runs only after the loop, so this second query's agents always come after those
			// with a purpose.
			lista1.addAll(buscarApoderadosSinPoderes(idDatosOperador));			
		} catch (Exception e) {
			// Exceptions from either query reach the caller unchanged.
			throw e;
		}
		return lista1;
	}
	
	/**
	 * Returns every agent of the operator data that has no purpose recorded and whose type has
	 * purposeRequired exactly "N", so agents already returned by the purpose query are not repeated. Any
	 * other value, including lowercase "n", is left out. A null type or flag raises
	 * NullPointerException.
	 */
	private List<LegalAgent> buscarApoderadosSinPoderes(Long idDatosOperador) throws Exception{
		List<LegalAgent> listaSinPoderes = new ArrayList<LegalAgent>();
		try {
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			query.append("Select l ");
			query.append("FROM LegalAgent as l ");
			query.append("WHERE l.datosOperador.idOperatorData = ? ");
			params.add(idDatosOperador);
			query.append("and l.escrituraApoderamiento is null ");
			List listaAux = getHibernateTemplate().find(query.toString(), params.toArray());
			Iterator it = listaAux.iterator();
			while (it.hasNext()) {
				LegalAgent apoderado =(LegalAgent) it.next();
				if (apoderado.getTipoApoderado().getPurposeRequired().compareTo("N")==0){
					listaSinPoderes.add(apoderado);
				}
				
				
			}
		} catch (Exception e) {
			throw e;
		}
		return listaSinPoderes;
	}

	
	/**
	 * A hasPurpose of exactly "S" selects six columns and anything else selects three; a null flag
	 * raises NullPointerException at the first compareTo.
	 */
	public LegalAgent findByID(Long idLegalAgent, String hasPurpose) throws Exception{
		LegalAgent devolver=null;
		try {
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			if (hasPurpose.compareTo("S")==0){
			 query.append("Select l, l.tipoDocumentoIdentificador, l.escrituraApoderamiento, ");
			 query.append("documentoEscritura, l.datosOperador.versionNumber , documentoIdentificativo ");
			 query.append("FROM LegalAgent as l left outer join l.escrituraApoderamiento.documentoEscritura as documentoEscritura  left outer join l.escrituraApoderamiento.documentoIdentificativo as documentoIdentificativo ");
			 query.append("WHERE l.idLegalAgent = ? ");
			}else{
				query.append("Select l, l.tipoDocumentoIdentificador, l.datosOperador.versionNumber ");
				query.append("FROM LegalAgent as l ");
				query.append("WHERE l.idLegalAgent = ? ");	
			}
			params.add(idLegalAgent);
			List lista = getHibernateTemplate().find(query.toString(), params.toArray());
			// Zero rows and more than one row both end in RegistroNoEncontradoException, whose key
			// is the agent id as text.
			if (lista != null && lista.size() == 1 && lista.get(0) != null) {
				Object[] x = (Object[]) lista.get(0);
				devolver=(LegalAgent) x[0];
				// Column positions differ between the two queries. With "S" the row is {agent,
				// identifier type, purpose, deed document, version, identity document}, so the
				// version is x[4]. Otherwise the row is {agent, identifier type, version} and the
				// version is x[2].
				if (hasPurpose.compareTo("S")==0){
					devolver.setEscrituraApoderamiento((Purpose)x[2]);
					devolver.getDatosOperador().setVersionNumber((Long)x[4]);
				}else{
					devolver.getDatosOperador().setVersionNumber((Long)x[2]);
				}
			} else {
				throw new RegistroNoEncontradoException("No encontrado LegalAgent por clave primaria "
						+ idLegalAgent.toString(), idLegalAgent.toString());
			}
			
		} catch (Exception e) {
			throw e;
		}
		return devolver;		
	}
	
	/**
	 * Matches on identifier type, identifier text and operator data together. The answer is true
	 * only for exactly one match, so zero rows and two duplicate agents both give false.
	 */
	public boolean existeApoderadoByIdentificador(Long idOperatorData, Long idTipoDocumentoIdentificacion, String documentoIdentificacion) throws Exception{
		boolean existe=false;
		try {
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			query.append("Select l ");
			query.append("from LegalAgent as l ");
			query.append("where l.tipoDocumentoIdentificador.identificador = ? ");
			params.add(idTipoDocumentoIdentificacion);
			query.append("and l.documentoIdentificador = ? ");
			params.add(documentoIdentificacion);
			query.append("and l.datosOperador.idOperatorData = ? ");
			params.add(idOperatorData);
			List<LegalAgent> lista = getHibernateTemplate().find(query.toString(), params.toArray());
			if (lista != null && lista.size() == 1 && lista.get(0) != null) {
				existe=true;
			}
		} catch (Exception e) {
			throw e;
		}
		return existe;				
	}

    public List<LegalAgent> findByIdDocumentAttached(Long idDocumentAttached) throws Exception{
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select l ");
            query.append("from LegalAgent as l ");
            query.append("where l.escrituraApoderamiento.documentoEscritura.idAttachedDocument = ? ");
            params.add(idDocumentAttached);
            List<LegalAgent> lista = getHibernateTemplate().find(query.toString(), params.toArray());
            // Unlike existeApoderadoByIdentificador, an empty result is an error here; otherwise
            // every matching agent is returned, not just the first.
            if (lista == null || lista.isEmpty() || lista.get(0) == null) {
                throw new RegistroNoEncontradoException("findByIdDocumentAttached() No encontrado por el id del documento "+
                        idDocumentAttached);
            }
            return lista;
        } catch (Exception e) {
            throw e;
        }
    }
}
