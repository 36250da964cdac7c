/*
 * Reads PurposeRequest entities with HQL through the inherited Hibernate template and copies data
 * from the joined columns onto each entity. The lookups by key and by document id fill only the
 * document ids. The per-operator listing also sets the type and the document objects. The two
 * lookups throw RegistroNoEncontradoException when nothing matches, while the listing returns an
 * empty list.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CorporatePurposeTypes;
import es.seltedor.merlin.contratistas.commons.bussines.entities.PurposeRequest;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurposeRequestDaoHibernate extends BaseDaoHibernate implements PurposeRequestDao {

	@Override
	public PurposeRequest findById(Long idPurpose) throws Exception {
		PurposeRequest devolver=null;
		try{
			    StringBuffer query = new StringBuffer();
		        List<Object> params = new ArrayList<Object>();
		        // Each row is an Object[] holding the PurposeRequest at 0, the documentoEscritura
		        // id at 1 and the documentoIdentificativo id at 2. The left joins give null at 1
		        // or 2 when that document is missing.
		        query.append("Select c, e.idAttachedDocument, d.idAttachedDocument ");
		        query.append("from PurposeRequest as c left join c.documentoEscritura as e left outer join c.documentoIdentificativo as d ");
		        query.append("where c.idPurpose = ? ");                
		        params.add(idPurpose);
				
				List lista = this.getHibernateTemplate().find(query.toString(),params.toArray());				
				// Zero rows, several rows, or a null first row all count as not found. The
				// exception message says Purpose even though it is a PurposeRequest lookup.
				if (lista==null || lista.size()!=1||lista.get(0)==null) 					
					throw new RegistroNoEncontradoException("No encontrado Purpose por clave primaria ",idPurpose.toString()); 															
				Object [] x=(Object []) lista.get(0);
				devolver=(PurposeRequest)x[0];				
				devolver.setIdDocumentoEscritura((Long)x[1]);
				if (x[2]!=null) devolver.setIdDocumentoIdentificativo((Long)x[2]);
				return devolver;			
		}catch(Exception e){
			 throw e;
		}
	}

	@Override
	public List<PurposeRequest> findByIdAttachedDocument(
			Long idAttachedDocument) throws Exception {
		List<PurposeRequest> devolver = new ArrayList<PurposeRequest>();
		try{
	        
	        StringBuffer query = new StringBuffer();
	        List<Object> params = new ArrayList<Object>();
	        query.append("Select c, e.idAttachedDocument, d.idAttachedDocument ");
	        query.append("from PurposeRequest as c left join c.documentoEscritura as e left outer join c.documentoIdentificativo as d ");
	        // This filter is on the deed document e, so only requests whose documentoEscritura has
	        // this id are returned; an identificative-document id will not match.
	        query.append("where e.idAttachedDocument = ? ");                
	        params.add(idAttachedDocument);
			
			List lista = this.getHibernateTemplate().find(query.toString(),params.toArray());				
			// An empty result throws rather than returning an empty list.
			if (lista==null||lista.isEmpty()) 					
				throw new RegistroNoEncontradoException("No encontrado Purpose por id de adjunto ", idAttachedDocument.toString()); 															
			
			for (int i=0;i<lista.size();i++){
				PurposeRequest purp = null;
				Object [] x=(Object []) lista.get(i);
				purp=(PurposeRequest)x[0];
				purp.setIdDocumentoEscritura((Long)x[1]);
				if (x[2]!=null) purp.setIdDocumentoIdentificativo((Long)x[2]);
				devolver.add(purp);
			}
			return devolver;
		}catch(Exception e){
			 throw e;
		}		
	}

	@Override
	public List<PurposeRequest> buscarEscrituras(Long idDatosOperador)
			throws Exception {
		List<PurposeRequest> listaResultados = new ArrayList<PurposeRequest>();
		try{
			        
			        StringBuffer query = new StringBuffer();
			        List<Object> params = new ArrayList<Object>();
			        // Row layout: request at 0, deed document at 1, type at 2, identificative
			        // document at 3. The inner join drops requests without a purposeType, while
			        // the outer joins keep requests lacking either document.
			        query.append("Select p, e , Tipo, d ");
			        query.append("FROM CorporatePurposeRequest as c INNER JOIN c.purposeRequest as p  " +
			        		"INNER JOIN c.purposeType as Tipo ");
			        query.append("LEFT JOIN p.documentoEscritura as e LEFT OUTER JOIN p.documentoIdentificativo as d ");
			        // The operator link runs through operatorDataRequest, not operatorData.
			        query.append("WHERE c.operatorDataRequest.idOperatorData = ? ");  
			        params.add(idDatosOperador);
			        List lista = this.getHibernateTemplate().find(query.toString(),params.toArray());
		
					
				    Iterator it = lista.iterator();
				    while (it.hasNext()){
				    	Object [] x=(Object [])it.next() ;
						PurposeRequest escritura=(PurposeRequest)x[0];
						// Set unconditionally, so a request without a deed gets a null
						// documentoEscritura.
						escritura.setDocumentoEscritura((AttachedDocument)x[1]);
						CorporatePurposeTypes tipo=(CorporatePurposeTypes)x[2];
						escritura.setTipoEscritura(tipo.getNombre());
						escritura.setObjetoTipoEscritura(tipo);
						// The deed id is read from the loaded document rather than selected as a
						// column, and is only set when the document exists.
						if(escritura.getDocumentoEscritura()!=null)escritura.setIdDocumentoEscritura(escritura.getDocumentoEscritura().getIdAttachedDocument());
						// When x[3] is null, neither the identificative document nor its id is
						// touched on the entity.
						if(x[3] != null) {
							escritura.setDocumentoIdentificativo((AttachedDocument)x[3]);
							if(escritura.getDocumentoIdentificativo()!=null) escritura.setIdDocumentoIdentificativo(escritura.getDocumentoIdentificativo().getIdAttachedDocument());
						}
						listaResultados.add(escritura);
				    }
					return listaResultados;				
			}catch(Exception e){
				 throw e;
			}
	}
	
	


}
