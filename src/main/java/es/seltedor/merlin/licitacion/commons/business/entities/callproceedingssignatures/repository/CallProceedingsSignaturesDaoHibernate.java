/*
 * Stores and queries CallProceedingsSignatures through a Spring HibernateTemplate injected by
 * setter. Writes pass the entity straight to the template, and create also stamps a default
 * creation date and copies the generated key back. Reads use the primary key or named queries. The
 * two signer lookups turn projected rows into DocumentosAFirmarVO objects, while the
 * call-proceeding lookup returns entities and treats no rows as an error.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callproceedingssignatures.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedingDocTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedingssignatures.CallProceedingsSignatures;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.actas.DocumentosAFirmarVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallProceedingsSignaturesDaoHibernate implements CallProceedingsSignaturesDao {

	private static final Logger _log = Logger.getLogger(CallProceedingsSignaturesDaoHibernate.class);
	
	/**
	 * Must be set before any method runs, because every operation dereferences it through the
	 * getter.
	 */
	private HibernateTemplate hibernateTemplate;

	@Override
	public CallProceedingsSignatures create(CallProceedingsSignatures newVO) {
		if (_log.isDebugEnabled()) _log.debug(".create(" + newVO + ") BEGIN");
		// Keeps a creation date the caller already set and fills in the current time only when
		// none is set.
		if(newVO.getCreateDate()==null){
			newVO.setCreateDate(new Date());
		}
		// save returns the generated identifier, which is written back so the returned object
		// carries its key; the cast assumes the mapping uses a Long id.
		newVO.setOid((Long)getHibernateTemplate().save(newVO));
		if (_log.isDebugEnabled()) _log.debug(".create() END");
		return newVO;
	}

	@Override
	public CallProceedingsSignatures findByPrimaryKey(Long oid) {
		if (_log.isDebugEnabled()) _log.debug(".findByPrimaryKey(" + oid + ") BEGIN");
		// get returns null rather than throwing when no row has this key.
		CallProceedingsSignatures result = (CallProceedingsSignatures) getHibernateTemplate().get(CallProceedingsSignatures.class, oid);
		if (_log.isDebugEnabled()) _log.debug(".findByPrimaryKey() END returning " + result);
		return result;
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<CallProceedingsSignatures> findByCallProceedingOid(long callProceedingOid) throws RegistroNoEncontradoException {
		final String nombre = "callProceedingOid";
		final long valor = callProceedingOid;
		List lista = getHibernateTemplate().findByNamedQueryAndNamedParam("findByCallProceedingOid", nombre, valor);
		// Null and empty results both end in the exception, so callers never receive an empty
		// list.
		if (lista != null && lista.size() > 0) {
			return (List<CallProceedingsSignatures>)lista;
		} else {
			throw new RegistroNoEncontradoException("No encontrado CallProceedingsSignatures por clave primaria " , Long.toString(callProceedingOid) );
		}
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public List<DocumentosAFirmarVO> findBySignatureTin(String signatureTin) {
		List<DocumentosAFirmarVO> listaResultado = new ArrayList<DocumentosAFirmarVO>();
		final String nombre = "signatureTin";
		final String valor = signatureTin;
		List lista = getHibernateTemplate().findByNamedQueryAndNamedParam("findBySignatureTin", nombre, valor);
		// With no rows the method returns an empty list, never null.
		if (lista != null && lista.size() > 0) {			
		
			for (Object objeto : lista) {
				// Each row is a six-column projection read by position; if the named query's
				// select order or column types change, these casts fail with ClassCastException.
				Object[] doc = (Object[]) objeto;
				DocumentosAFirmarVO documentoAFirmar = new DocumentosAFirmarVO();
				documentoAFirmar.setOid((Long)doc[0]);
				documentoAFirmar.setDocumentos((byte[]) doc[1]);
				documentoAFirmar.setNombreDocu((String) doc[2]);
				documentoAFirmar.setTipoDocu((CallProceedingDocTypeEnum) doc[3]);
				documentoAFirmar.setRefExp((Integer) doc[4]);
				documentoAFirmar.setIdExpediente((String) doc[5]);
				listaResultado.add(documentoAFirmar);				
			}
		}
		return listaResultado;
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<DocumentosAFirmarVO> findBySignatureTinFirmados(String signatureTin) {
		List<DocumentosAFirmarVO> listaResultado = new ArrayList<DocumentosAFirmarVO>();
		final String nombre = "signatureTin";
		final String valor = signatureTin;
		// Same row layout and mapping as findBySignatureTin; only the named query differs.
		List lista = getHibernateTemplate().findByNamedQueryAndNamedParam("findBySignatureTinFirmados", nombre, valor);
		if (lista != null && lista.size() > 0) {			
		
			for (Object objeto : lista) {
				Object[] doc = (Object[]) objeto;
				DocumentosAFirmarVO documentoAFirmar = new DocumentosAFirmarVO();
				documentoAFirmar.setOid((Long)doc[0]);
				documentoAFirmar.setDocumentos((byte[]) doc[1]);
				documentoAFirmar.setNombreDocu((String) doc[2]);
				documentoAFirmar.setTipoDocu((CallProceedingDocTypeEnum) doc[3]);
				documentoAFirmar.setRefExp((Integer) doc[4]);
				documentoAFirmar.setIdExpediente((String) doc[5]);
				listaResultado.add(documentoAFirmar);				
			}
		}
		return listaResultado;
		
	}	

	@Override
	public void update(CallProceedingsSignatures voChanged) {
		if (_log.isDebugEnabled()) _log.debug(".update(" + voChanged + ") BEGIN");
		// update attaches the given instance to the session as persistent, so it must already have
		// an identifier.
		getHibernateTemplate().update(voChanged);
		if (_log.isDebugEnabled()) _log.debug(".update() END");
	}

	public HibernateTemplate getHibernateTemplate() {
		return hibernateTemplate;
	}

	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	@Override
	public void delete(CallProceedingsSignatures object) {
		getHibernateTemplate().delete(object);
		
	}

}
