/*
 * Keeps the case-management expediente linked to a licitacion in step with it. It creates the
 * expediente from a LicitacionVO, with a flag controlling blocking, then modifies it from the
 * changed licitacion or deletes it by code. Other operations move the expediente forward: enabling
 * publication, award and contracting, and starting the administrative, non-quantifiable and
 * quantifiable openings. It can also ask whether events of a given type are still pending. Every
 * operation that takes an existing code declares RegistroNoEncontradoException for an unknown
 * code.
 */
package es.seltedor.merlin.licitacion.commons.services.serviciolicitaciongestor;

import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.gestorexpedientes.TipoEventoLicitacionEnum;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

public interface ServicioLicitacionGestor {

	void crearExpedienteGestor_TX(LicitacionVO licitacion, Boolean bloquear) throws SleException;
	
	/**
	 * The expediente with this codigoExpediente is updated from the modified licitacion.
	 */
	void modificarExpedienteGestor_TX(LicitacionVO licitacion, String codigoExpediente) throws RegistroNoEncontradoException, SleException;
	
	void borrarExpedienteGestor_TX(String codigoExpediente) throws RegistroNoEncontradoException, SleException;
	
	void permitirPublicacionExpediente_TX(String codigoExpediente) throws RegistroNoEncontradoException, SleException;
	
	void permitirAdjudicacionExpediente_TX(String codigoExpediente) throws RegistroNoEncontradoException, SleException;

	void permitirContratacionExpediente_TX(String codigoExpediente) throws RegistroNoEncontradoException, SleException;
	
	/**
	 * Answers true or false for the expediente and the event type given. It may raise
	 * RegistroNoEncontradoException or SleException.
	 */
	boolean eventosPendientes_RO(String codigoExpediente, TipoEventoLicitacionEnum tipoEvento) throws RegistroNoEncontradoException, SleException;
	
	void iniciarAperturaAdministrativa_TX(String codigoExpediente) throws RegistroNoEncontradoException, SleException;

	void iniciarAperturaNoCuantificables_TX(String codigoExpediente) throws RegistroNoEncontradoException, SleException;

	void iniciarAperturaCuantificables_TX(String codigoExpediente) throws RegistroNoEncontradoException, SleException;
	
}
