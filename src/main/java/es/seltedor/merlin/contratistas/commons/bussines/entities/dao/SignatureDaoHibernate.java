/*
 * Stores and reads Signature entities through the inherited Hibernate template. create builds and
 * saves a new entity, lookups use a named query or an HQL query on the operator-data id, and
 * delete and update pass the entity straight to the template.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Signature;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SignatureDaoHibernate extends BaseDaoHibernate implements SignatureDao {

	
	public Signature create(String xmlRegistro, byte[] firma, byte[] ocsp, byte[] timestamp, String numeroRegistro,Date fechaRegistro) {
		
		Signature objeto = new Signature();
		objeto.setFechaRegistro(fechaRegistro);
		objeto.setFirma(firma);
		objeto.setNumeroRegistro(numeroRegistro);
		objeto.setOcsp(ocsp);
		objeto.setTimestamp(timestamp);
		objeto.setXmlRegistro(xmlRegistro);
		// Every signature made by create starts with vigente set to "S".
		objeto.setVigente("S");
		super.getHibernateTemplate().save(objeto);			
		
		return objeto;
	}

	public Signature findByPrimaryKey(Long pk)throws RegistroNoEncontradoException{			
		String parametro="idSignature";
		Long valor=pk;
		List lista=null;
		// Runs the named query findSignatureByPrimaryKey with idSignature bound to pk. Only the
		// first row is returned, and an empty result throws RegistroNoEncontradoException.
		lista= super.getHibernateTemplate().findByNamedQueryAndNamedParam("findSignatureByPrimaryKey", parametro, valor);
		if(!lista.isEmpty()) return (Signature)lista.get(0);
		else throw new RegistroNoEncontradoException("No encontrado Signature por clave primaria ",pk.toString());
	}

	public void delete(Signature objeto){
		super.getHibernateTemplate().delete(objeto);
	}

	public void update(Signature objeto){
		super.getHibernateTemplate().update(objeto);
	}

	public List<Signature> findByIdOperator(Long idDatosOperador) throws Exception  {
		List<Signature> lista1 = new ArrayList<Signature>();
		try{
	        
	        StringBuffer query = new StringBuffer();
	        List<Object> params = new ArrayList<Object>();
	        query.append("Select l ");
	        query.append("FROM Signature as l ");
	        query.append("WHERE l.idOperatorData = ? ");               
	        params.add(idDatosOperador);
	        // Matching rows are copied into a new list one by one; no matches give an empty list.
	        List lista = this.getHibernateTemplate().find(query.toString(),params.toArray());
	
			    Iterator it = lista.iterator();
			    while (it.hasNext()) {
			    	Signature firma = (Signature)it.next();
			    	lista1.add(firma);
			    }
			return lista1;
			}catch(Exception e){
			 throw e;
			}
	}
}
