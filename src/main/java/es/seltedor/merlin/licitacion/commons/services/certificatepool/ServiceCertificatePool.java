/*
 * Declares the operations on a per-user certificate pool: creating and finding a certificate by
 * NIF, picking one or several free certificates, and switching a certificate between free and in
 * use.
 */
package es.seltedor.merlin.licitacion.commons.services.certificatepool;

import es.seltedor.merlin.licitacion.commons.business.entities.certificatepool.CertificateFromPool;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

public interface ServiceCertificatePool {

	public Boolean freeCerticate (String nifUsuario) throws SleException;
	
	public Boolean blockFreeCerticate (String nifUsuario) throws SleException;
	
	public CertificateFromPool getFreeCertificate();
	
	public List<CertificateFromPool> getFreeNCertificate(Integer numeroCertificados);
	
	public String createCertificate(String nifUsuario, byte[] certificadoPublico, byte[] certificadoTotal, String password, Date fechaCaducidad, String serial) throws SleException;
	
	public CertificateFromPool findByPrimaryKey(String nifUsuario) throws SleException;
}
