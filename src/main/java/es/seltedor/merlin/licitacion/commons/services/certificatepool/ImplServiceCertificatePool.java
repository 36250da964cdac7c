/*
 * Manages a pool of certificate records keyed by user NIF, using the utilizado flag with 0 for
 * free and 1 for in use. getFreeCertificate and getFreeNCertificate pick free certificates in
 * ascending FREEING_DATE order. blockFreeCerticate switches one to in use, freeCerticate releases
 * it and stamps a release date, and createCertificate adds a new free record. Every method works
 * through the CertificatePoolDao injected by the setter. The state-changing methods turn DAO
 * failures into SleException carrying only the message text.
 */
package es.seltedor.merlin.licitacion.commons.services.certificatepool;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.CertificateFromPool;
import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.repository.CertificatePoolDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class ImplServiceCertificatePool implements ServiceCertificatePool {

	private static final Logger log=Logger.getLogger(ImplServiceCertificatePool.class);
	
	//DAO's
	private CertificatePoolDao daoCertificatePool = null;
	
	public CertificatePoolDao getDaoCertificatePool() {
		return daoCertificatePool;
	}

	/**
	 * Setter injection point. The service has no other way to obtain its DAO, so every method
	 * depends on this having been called.
	 */
	public void setDaoCertificatePool(CertificatePoolDao daoCertificatePool) {
		this.daoCertificatePool = daoCertificatePool;
	}

	/**
	 * Marks the certificate of the given user as in use. Returns TRUE only when the update reports
	 * exactly one row, and FALSE when the user has no certificate, it is already in use or another
	 * row count comes back.
	 * DAO failures are logged and rethrown as SleException carrying only the message text.
	 */
	@Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={ Throwable.class }, readOnly=false)
	public Boolean blockFreeCerticate (String nifUsuario) throws SleException {
		if (log.isDebugEnabled())
			log.debug(new StringBuffer("blockFreeCerticate() INICIO ").append(nifUsuario));
		
		Boolean salida=Boolean.FALSE;
		
		try {
			CertificateFromPool certificado=this.daoCertificatePool.retrieve(nifUsuario);
			
			// Calling equals on Integer.valueOf(0) avoids unboxing a null utilizado. A row with a
			// null flag is left alone, like one already at 1, and the method returns FALSE.
			if (certificado!=null && Integer.valueOf(0).equals(certificado.getUtilizado())){			
				// 1: certificado en uso
				certificado.setUtilizado(1);
				
				int resultado=this.daoCertificatePool.update(certificado);
				
				salida=(resultado==1)?Boolean.TRUE:Boolean.FALSE;
			}
			
		} catch (InternalErrorException e) {
			log.error(new StringBuffer ("blockFreeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()));
			throw new SleException(new StringBuffer ("blockFreeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()).toString());
		} catch (StaleUpdateException e) {
			log.error(new StringBuffer ("blockFreeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()));
			throw new SleException(new StringBuffer ("blockFreeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()).toString());
		} catch (IntegrityViolationAttemptedException e) {
			log.error(new StringBuffer ("blockFreeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()));
			throw new SleException(new StringBuffer ("blockFreeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()).toString());
		}
		
		if (log.isDebugEnabled())
			log.debug(new StringBuffer("blockFreeCerticate() FIN ").append(nifUsuario));
		
		return salida;

		
	}
	
	/**
	 * Unlike blockFreeCerticate, this method does not check the current state: an already free
	 * certificate is written again and gets a new release date. It returns TRUE only for an update
	 * count of 1 and FALSE when the user has no certificate. DAO errors become SleException in the
	 * same way.
	 */
	@Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={ Throwable.class }, readOnly=false)
	public Boolean freeCerticate (String nifUsuario) throws SleException {
		if (log.isDebugEnabled())
			log.debug(new StringBuffer("freeCerticate() INICIO ").append(nifUsuario));
		
		Boolean salida=Boolean.FALSE;
		
		try {
			CertificateFromPool certificado=this.daoCertificatePool.retrieve(nifUsuario);
			
			if (certificado!=null){			
				// 0: certificado libre
				certificado.setUtilizado(0);
				// The release time is refreshed on every call, including when the certificate was
				// already free.
				certificado.setFecLiberacion(new java.util.Date());
				
				int resultado=this.daoCertificatePool.update(certificado);
				
				salida=(resultado==1)?Boolean.TRUE:Boolean.FALSE;
			}
			
		} catch (InternalErrorException e) {
			log.error(new StringBuffer ("freeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()));
			throw new SleException(new StringBuffer ("freeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()).toString());
		} catch (StaleUpdateException e) {
			log.error(new StringBuffer ("freeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()));
			throw new SleException(new StringBuffer ("freeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()).toString());
		} catch (IntegrityViolationAttemptedException e) {
			log.error(new StringBuffer ("freeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()));
			throw new SleException(new StringBuffer ("freeCerticate() Error buscando el certificado correspondiente al usuario ").append(nifUsuario).append(" : ").append(e.getMessage()).toString());
		}
		
		if (log.isDebugEnabled())
			log.debug(new StringBuffer("freeCerticate() FIN ").append(nifUsuario));
		
		return salida;

		
	}

	/**
	 * Returns the single free certificate that comes first in ascending FREEING_DATE order,
	 * without marking it as used. A caller wanting exclusive use still has to call
	 * blockFreeCerticate with that certificate's NIF, where FALSE means it was no longer free.
	 */
	@Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={ Throwable.class }, readOnly=false)
	public CertificateFromPool getFreeCertificate() {
		if (log.isDebugEnabled())
			log.debug(new StringBuffer("getFreeCertificate() INICIO "));
		
		CertificateFromPool salida=null;
		
		try {
			//Seleccionamos el menos reciente.
			salida=this.daoCertificatePool.getFreeCertificate(CertificatePoolDao.OrderBy.FREEING_DATE, OrderDirectionEnum.ASCENDANT);
			
		} catch (RegistroNoEncontradoException e) {
			// Finding no free certificate is not an error here: RegistroNoEncontradoException is
			// logged at debug level and null is returned.
			if (log.isDebugEnabled())
				log.debug(new StringBuffer("getFreeCertificate() No se han encontrado certificados libres "));
		}
		
		
		return salida;
	}
	/**
	 * Uses the same ordering as getFreeCertificate, with numeroCertificados passed to the DAO
	 * unchecked. None of the returned certificates are marked as used.
	 */
	@Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={ Throwable.class }, readOnly=false)
	public List<CertificateFromPool> getFreeNCertificate(Integer numeroCertificados){
		if (log.isDebugEnabled())
			log.debug(new StringBuffer("getFreeNCertificate() INICIO ").append(numeroCertificados));
		
		List<CertificateFromPool> salida=null;
		
		try {
			//Seleccionamos los menos recientes.
			salida=this.daoCertificatePool.getNFreeCertificate(numeroCertificados,CertificatePoolDao.OrderBy.FREEING_DATE, OrderDirectionEnum.ASCENDANT);
			
		} catch (RegistroNoEncontradoException e) {
			// When nothing is free the result is null rather than an empty list, so callers must
			// test for null before iterating.
			if (log.isDebugEnabled())
				log.debug(new StringBuffer("getFreeNCertificate() No se han encontrado certificados libres "));
		}
		
		
		return salida;
	}
	/**
	 * Builds a new pool row from the given key material, password, expiry and serial. It starts
	 * free, with utilizado set to 0 and no release date. The String key returned by the DAO is
	 * passed back to the caller.
	 */
	@Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={ Throwable.class }, readOnly=false)
	public String createCertificate(String nifUsuario, byte[] certificadoPublico, byte[] certificadoTotal, String password, Date fechaCaducidad, String serial) throws SleException {
		String salida=null;
		
		CertificateFromPool newVO=new CertificateFromPool();
		
		newVO.setCertificadoCompleto(certificadoTotal);
		newVO.setCertificadoPublico(certificadoPublico);
		newVO.setFecCadCert(fechaCaducidad);
		newVO.setNifUsuario(nifUsuario);
		newVO.setPassword(password);
		newVO.setSerial(serial);
		newVO.setUtilizado(0);
		
		try {
			salida=this.daoCertificatePool.create(newVO);
		} catch (IntegrityViolationAttemptedException e) {
			// Both DAO failures are logged and rethrown as SleException built from the message
			// text alone, so the original exception is not attached as a cause.
			log.error(new StringBuffer ("createCertificate() Error ").append(e.getMessage()));
			throw new SleException(new StringBuffer ("createCertificate() Error ").append(e.getMessage()).toString());			
		} catch (InternalErrorException e) {
			log.error(new StringBuffer ("createCertificate() Error ").append(e.getMessage()));
			throw new SleException(new StringBuffer ("createCertificate() Error ").append(e.getMessage()).toString());
		}
		
		
		return salida;
	}

	/**
	 * An InternalErrorException from the DAO is only logged at debug level and becomes a null
	 * result. Callers therefore get null both for a lookup failure and for whatever the DAO
	 * returns when no row matches.
	 */
	@Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={ Throwable.class }, readOnly=true)
	public CertificateFromPool findByPrimaryKey(String nifUsuario) throws SleException {
		if (log.isDebugEnabled())
			log.debug(new StringBuffer("findByPrimaryKey() INICIO ").append(nifUsuario));
		
		CertificateFromPool salida=null;
		
		try {
			
			salida = this.daoCertificatePool.retrieve(nifUsuario);
			
		} catch (InternalErrorException e) {
			if (log.isDebugEnabled())
				log.debug(new StringBuffer("findByPrimaryKey() No se han encontrado el certificado"));
		}

		return salida;
	}
}
