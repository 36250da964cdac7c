package es.seltedor.merlin.commons.commons.services.subscriptions;

import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv.SubscriptionContractCPV;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractform.SubscriptionContractForm;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype.SubscriptionContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry.SubscriptionRegistry;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

/**
 * Servicio de negocio para suscripciones de usuario
 */
public interface ServiceSubscriptions{

	/**
	 * @param idUsuario
	 * @throws SleException
	 */
	public String getCaId(String idUsuario) throws SleException;

	/**
	 * @param idUsuario
	 * @throws SleException
	 */
	public ArrayList<OptionElement> getTiposContrato(String idUsuario) throws SleException;
	
	/**
	 * @param idUsuario
	 * @throws SleException
	 */
	public ArrayList<OptionElement> getTiposProcedimiento(String idUsuario) throws SleException;

	/**
	 * @param idUsuario
	 * @param idProcedimiento
	 * @throws SleException
	 */
	public ArrayList<OptionElement> getCPVs(String idUsuario,String idProcedimiento) throws SleException;

	/**
	 * @param idUsuario
	 * @throws SleException
	 */
	public ArrayList<SubscriptionRegistry> getSuscripcionesActivas(
			String idUsuario) throws SleException;
	/**
	 * @param idUsuario
	 * @param sid
	 * @throws SleException
	 */
	public ArrayList<SubscriptionRegistry> getSuscripcionesActivas(
			String idUsuario, String sid) throws SleException;
	
	/**
	 * @param suscripcion
	 * @param tipos
	 * @param formas
	 * @param cpvs
	 * @throws SleException
	 */
	public void guardarAlerta(SubscriptionRegistry suscripcion, List<SubscriptionContractType> tipos, 
			List<SubscriptionContractForm> formas, List<SubscriptionContractCPV> cpvs) throws SleException;

	/**
	 * Activa una suscripcion, sin hacer comprobaciones de si se puede o no realizar esta operacion
	 * @param idSuscripcion
	 * @param idUsuario
	 * @throws SleException
	 */
	public void activateSuscripcion(Long idSuscripcion, String idUsuario ) throws SleException;
	
	/**
	 * Elimina la suscripción para todos los usuarios en que esté vigente
	 */
	public int deactivateSuscripcion(String idOrganoContratacion, String expresionBusqueda) throws SleException;
	
	/**
	 * Elimina la suscripción vigente para los usuarios indicados
	 * 
	 * @param listUsuarios
	 */
	public int deactivateSuscripcion(String idOrgani, String expresionBusqueda, ArrayList<Long> listUsuarios) throws SleException;
	
	/**
	 * @throws SleException 
	 */
	public Integer getSubscripcionesPublicadas() throws SleException;
	
	/**
	 * Excepcion a lanzar cuando la suscripción no está en el estado esperado
	 */
	public class SuscripcionNoPendienteDeActivacion extends SleException {
		/**
		 * Thrown when a subscription is not in the expected state. The fixed serialVersionUID
		 * keeps serialized instances of this exception readable across builds.
		 */
		private static final long serialVersionUID = -7234829221172131127L;
		/**
		 * The message is passed unchanged to SleException.
		 */
		public SuscripcionNoPendienteDeActivacion(String msg) {
			super(msg);
		}
	}
}
