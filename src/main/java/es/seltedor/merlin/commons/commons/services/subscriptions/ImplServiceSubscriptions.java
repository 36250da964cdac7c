/*
 * Manages e-mail alert subscriptions to published calls for tenders. It builds localized option
 * lists of contract types, procedure forms and CPV codes for a subscription form. It stores a
 * subscription registry row with its contract-type, form and CPV child rows, then mails a
 * confirmation link that carries a JWT. activateSuscripcion moves a subscription from state 2 to
 * state 0, and the two deactivateSuscripcion overloads stamp one dropped date on every child row
 * and set the registry to CANCELADA. getSubscripcionesPublicadas matches each authority's state-0
 * subscriptions against its published files and sends one templated HTML mail per matching file.
 */
package es.seltedor.merlin.commons.commons.services.subscriptions;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.jwt.JWTUtilities;
import es.seltedor.merlin.commons.commons.services.correo.ServidorCorreo;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.ContractTypeDao;
import es.seltedor.merlin.licitacion.commons.MailHelper;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpvcodes.CallForTendersCPVCodes;
import es.seltedor.merlin.licitacion.commons.business.entities.contractforms.ContractForms;
import es.seltedor.merlin.licitacion.commons.business.entities.contractforms.repository.ContractFormsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.repository.ContractingAuthorityDao;
import es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.CPVCodes;
import es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.repository.CPVCodesDao;
import es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.repository.InvitedTenderersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.repository.MilestoneDialogueDao;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv.SubscriptionContractCPV;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv.repository.SubscriptionContractCPVDao;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractform.SubscriptionContractForm;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractform.repository.SubscriptionContractFormDao;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype.SubscriptionContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype.repository.SubscriptionContractTypeDao;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry.SubscriptionRegistry;
import es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry.repository.SubscriptionRegistryDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.UtilidadesFechas;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The DAOs and the mail sender are injected through the setters at the end of the class. Each one
 * must be set before any method that uses it runs, because none is created here. Every public
 * method runs under Spring transactions that roll back on any Throwable except
 * NoRollbackTransactional.
 */
public class ImplServiceSubscriptions implements ServiceSubscriptions {
    
	
	private static final Logger log = Logger.getLogger(ImplServiceSubscriptions.class);
	/**
	 * Property key whose value is the environment base URL. obtenerValoresPlantilla prepends it to
	 * "SLE_Internet/" when building the cancellation link.
	 */
	public static final String URL_ENTORNO = "URL_ENTORNO";
	/**
	 * Property key for the path appended after "SLE_Internet/" in the cancellation link placed at
	 * #URL# in the published-files mail.
	 */
	public static final String URL_CANCELAR_SUBSCRIPCION = "URL_CANCELAR_SUBSCRIPCION";
	
	/**
	 * Property key, not the subject text itself. enviarEmailExpedientesPublicados resolves it
	 * through Propiedades once per recipient, so every mail to that recipient shares the same
	 * subject.
	 */
	private static final String ASUNTO_MAIL_AVISO_EXPEDIENTES_PUBLICADOS = "ASUNTO_MAIL_EXPEDIENTES_PUBLICADOS";

	private ContractFormsDao contractFormsDao;
	private ContractTypeDao contractTypeDao;
	private CPVCodesDao cpvCodesDao;
	private SubscriptionRegistryDao subscriptionRegistryDao;
	private SubscriptionContractTypeDao subscriptionContractTypeDao;
    private SubscriptionContractFormDao subscriptionContractFormDao;
	private SubscriptionContractCPVDao subscriptionContractCPVDao;
	private CallForTendersDao callForTendersDao;
	private ContractingAuthorityDao contractingAuthorityDao;
	private ServidorCorreo servicioCorreo;
	private MilestoneDialogueDao milestoneDialogueDao;
	private InvitedTenderersDao invitedTenderersDao;
	
	@Transactional(
            propagation = Propagation.REQUIRED,
            isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class,
            readOnly = true
    )
	@Override
	public String getCaId(String cifEntidad) throws SleException {
		
		// The new instance is discarded when the lookup succeeds. If the lookup throws
		// RegistroNoEncontradoException, the method still returns the initial empty string.
		ContractingAuthority autoridad = new ContractingAuthority();
		String denomEntidad ="";

		try {
 			autoridad = contractingAuthorityDao.findContractingAuthority(cifEntidad);
			// The value returned is the authority's CIF read back from the stored record, not the
			// argument echoed.
			denomEntidad = autoridad.getCifEntidad();
		} catch (RegistroNoEncontradoException e) {
			// A missing authority is printed and swallowed, so callers receive "" instead of an
			// exception and must treat an empty result as not found.
			e.printStackTrace();
		}
		return denomEntidad;
	}

	
	@Transactional(
            propagation = Propagation.REQUIRED,
            isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class,
            readOnly = true
    )
	@Override
	public ArrayList<OptionElement> getTiposContrato(String idioma) throws SleException {

		ArrayList<OptionElement> resultado = new ArrayList<OptionElement>();

		try {
			// The order of the returned options follows the order of the list that
			// buscarTiposContratos returns.
			List<ContractType> tiposContrato = contractTypeDao.buscarTiposContratos();

			for (ContractType contrato : tiposContrato) {

				OptionElement elemento = new OptionElement();

				// The option value is the numeric id as text, so a caller posting it back must
				// parse it to a number again.
				elemento.setValue(contrato.getIdContractType().toString());

				// The language match ignores case. For example, "Espanol" and "ESPANOL" both pick
				// the Spanish name. Any other value, including "es", picks getNombreIdioma. A null
				// idioma throws here, and the catch below wraps it in SleException.
				if (BasicTypesOperations.equals(idioma.toLowerCase(),"espanol")) {
					elemento.setLabel(contrato.getNombre());
				}
				else {
					elemento.setLabel(contrato.getNombreIdioma());
				}

				resultado.add(elemento);
			}

			return resultado;
		} catch (Exception e) {
			log.error("Error al obtener el listado de tipos de contratación", e);
			throw new SleException("Error al obtener el listado de tipos de contratación", e, this);
		}

	}
	
	@Transactional(
            propagation = Propagation.REQUIRED,
            isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class,
            readOnly = true
    )
	@Override
	public ArrayList<OptionElement> getTiposProcedimiento(String idioma) throws SleException {

		ArrayList<OptionElement> resultado = new ArrayList<OptionElement>();

		try {
			
			// findAll returns a SortedMap, so the options come out in ascending key order. The
			// keys themselves are not used; only the values feed the options.
			SortedMap<String, ContractForms> formasContrato = contractFormsDao.findAll();
			
			for (Map.Entry<String, ContractForms> entry : formasContrato.entrySet())
			{
				OptionElement element = new OptionElement();					
				ContractForms contrato = entry.getValue();
				
				// The option value is the form's type code taken from the entity, not the map key.
				element.setValue(contrato.getCodTipo());
				
				// The language rule is the same as in getTiposContrato. "espanol" in any case
				// selects getDenomCTipo, and everything else selects getDenomETipo.
				if (BasicTypesOperations.equals(idioma.toLowerCase(),"espanol")) {
					element.setLabel(contrato.getDenomCTipo());
				}
				else {
					element.setLabel(contrato.getDenomETipo());
				}
				
				resultado.add(element);
			}
			
			return resultado;
		} catch (Exception e) {
			log.error("Error al obtener el listado de tipos de contratación", e);
			throw new SleException("Error al obtener el listado de tipos de contratación", e, this);
		}

	}

	@Transactional(
            propagation = Propagation.REQUIRED,
            isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class,
            readOnly = true
    )
	@Override
	public ArrayList<OptionElement> getCPVs(String idioma,String codigoTipo) throws SleException {

		ArrayList<OptionElement> resultado = new ArrayList<OptionElement>();

		try {
			
			// Only CPV codes whose parent code matches codigoTipo are listed. A code with no
			// children yields an empty list, not an error.
			List<CPVCodes> listaCPVs = cpvCodesDao.findCpvCodeByCodH(codigoTipo);
			
			for (CPVCodes cpv : listaCPVs) {

				OptionElement elemento = new OptionElement();

				// The CPV code is converted with toString, so a null code on any row throws. The
				// catch below then turns that into SleException for the whole request.
				elemento.setValue(cpv.getCpvCode().toString());
				
				if (BasicTypesOperations.equals(idioma.toLowerCase(),"espanol")) {
					elemento.setLabel(cpv.getDenomES());
				}
				else {
					elemento.setLabel(cpv.getDenomEN());
				}

				resultado.add(elemento);
			}

			return resultado;
		} catch (Exception e) {
			log.error("Error al obtener el listado de tipos de contratación", e);
			throw new SleException("Error al obtener el listado de tipos de contratación", e, this);
		}

	}
	
	
	@Transactional(
            propagation = Propagation.REQUIRED,
            isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class,
            readOnly = false
	)
	@Override
	public void guardarAlerta(SubscriptionRegistry entidadSusc, List<SubscriptionContractType> entidadTipoContrato, List<SubscriptionContractForm> entidadFormaContrato,
			List<SubscriptionContractCPV> entidadCPVContrato) throws SleException {

		//Añadimos el Registro de la Suscripción
		subscriptionRegistryDao.create(entidadSusc);

        // Each list must be non-null. An empty list just skips its loop, so a subscription can be
        // stored with no contract types, forms or CPVs.
        if (!entidadTipoContrato.isEmpty()) {
			for (SubscriptionContractType objeto : entidadTipoContrato) {
				objeto.setSubscriptionId(entidadSusc.getId());
				subscriptionContractTypeDao.create(objeto);
			}
		}
        
        if (!entidadFormaContrato.isEmpty()) {
			for (SubscriptionContractForm objeto : entidadFormaContrato) {
				objeto.setSubscriptionId(entidadSusc.getId());
				subscriptionContractFormDao.create(objeto);
			}
		}
        if (!entidadCPVContrato.isEmpty()) {
			for (SubscriptionContractCPV objeto : entidadCPVContrato) {
				objeto.setSubscriptionId(entidadSusc.getId());
				subscriptionContractCPVDao.create(objeto);
			}
		}
        // The confirmation mail is the last step. If the authority or the template is missing, it
        // throws SleException, and the rollback rule then undoes the registry and child rows
        // created above. A mail that fails to send only logs a warning and keeps the data.
        envioEmailConfirmacionSuscripcion(entidadSusc);
	}
	
	@Override
	@Transactional(
            propagation = Propagation.REQUIRED,
            isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class,
            readOnly = true
    )
	public ArrayList<SubscriptionRegistry> getSuscripcionesActivas(String documentId) throws SleException {
		try {
			// A null email is passed so the DAO receives no email value, and only the ACTIVA state
			// is requested.
			ArrayList<SubscriptionRegistry> suscripciones = subscriptionRegistryDao.findByDocumentId(documentId, null, SubscriptionStatesEnum.ACTIVA.getState());

			// null and an empty list are both only logged at debug and returned unchanged. Callers
			// must therefore handle a null result themselves.
			if(suscripciones == null) {
				log.debug("No se han encontrado suscripciones para " + documentId);
			} else if(suscripciones.isEmpty()) {
				log.debug("No se han encontrado suscripciones para " + documentId);				
			}
			
			return suscripciones;
		} catch (Exception e) {
			log.error("Error al obtener el listado de suscripciones de " + documentId, e);
			throw new SleException("Error al obtener el listado de suscripciones de " + documentId, e, this);
		}
	}

	@Override
	@Transactional(
            propagation = Propagation.REQUIRED,
            isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class,
            readOnly = true
    )
	public ArrayList<SubscriptionRegistry> getSuscripcionesActivas(String documentId, String email) throws SleException {
		try {
			// Same lookup as the one-argument overload, but the email is also handed to
			// findByDocumentId, so results can be narrowed to one address.
			ArrayList<SubscriptionRegistry> suscripciones = subscriptionRegistryDao.findByDocumentId(documentId, email, SubscriptionStatesEnum.ACTIVA.getState());

			if(suscripciones == null) {
				log.debug("No se han encontrado suscripciones para " + documentId + " y " + email);
			} else if(suscripciones.isEmpty()) {
				log.debug("No se han encontrado suscripciones para " + documentId + " y " + email);				
			}
			
			return suscripciones;
		} catch (Exception e) {
			log.error("Error al obtener el listado de suscripciones de " + documentId, e);
			throw new SleException("Error al obtener el listado de suscripciones de " + documentId, e, this);
		}
	}

	@Transactional(
	            propagation = Propagation.REQUIRED,
	            isolation = Isolation.READ_COMMITTED,
	            noRollbackFor = NoRollbackTransactional.class,
	            rollbackFor = Throwable.class,
	            readOnly = false
	    )
		@Override
		public Integer getSubscripcionesPublicadas() throws SleException {
		
		// The counter counts subscriptions that had at least one matching file, not mails sent.
		// For example, if one authority has three active subscriptions and two of them match four
		// files in total, the result is 2 while four mails go out.
		Integer result = 0;
		
		try {
			// The loop runs over every contracting authority. Those with no published files are
			// skipped before any subscription lookup.
			List<ContractingAuthority> entidades = contractingAuthorityDao.findAllContractingAuthority();
		
			for(ContractingAuthority entidad : entidades){
				// Se obtiene el número de expedientes publicados para esa Entidad
				int listaExpedientes = callForTendersDao.buscarExpedientesPublicados(entidad.getCifEntidad());
				// Si aun se encuentran expedientes publicados se recuperan las suscripciones activas
				if (listaExpedientes >=1){
					// 0 is the state value activateSuscripcion writes on activation, so only
					// activated subscriptions are matched. Each row is an Object[] whose index 5
					// is read as the recipient address and index 6 is logged as the subscription
					// reference.
					List<Object[]> subscripcionesActivas = subscriptionRegistryDao.getSubscriptions(entidad.getCifEntidad(), 0);
					for(Object[] subscripcionActiva : subscripcionesActivas){
						// Se obtienen los expedientes que coinciden con los valores de la suscripción
						List<Object[]> expedientesPublicados = callForTendersDao.getExpendientesPorSubscripcion(subscripcionActiva, entidad.getCifEntidad());
						// The whole DAO row is passed to the matching query. Each matched row must
						// carry a CallForTenders at index 0 and a CallForTendersCPVCodes at index
						// 1, as cargaPlantillaExpedientesPublicados requires.
						if ( expedientesPublicados.size() >0){
							// Enviamos email con la lista de expedientes publicados y que coinciden con la suscripción
							enviarEmailExpedientesPublicados(subscripcionActiva[5].toString(), expedientesPublicados, entidad);
							result = result + 1;
						}else{
							log.info("No se han encontrado expendientes con los párametros indicados en la subscripción " + subscripcionActiva[6]);
						}
					}
				}
			}
			
		} catch (RegistroNoEncontradoException e) {
			throw new SleException("Error al obtener la información ",e, this);
		}
		
		return result;
	}
	
	@Transactional(
            propagation = Propagation.REQUIRED,
            isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class,
            readOnly = false
	)
	@Override
	public void activateSuscripcion(Long idSuscripcion, String documentId) throws SleException {
		// Both arguments are required. A blank documentId such as "  " is rejected as well as
		// null.
		if (idSuscripcion == null || StringUtils.isBlank(documentId)) {
			throw new SleException("Los parámetros no pueden ser nulos");
		}
		
		try {
			SubscriptionRegistry suscripcion = subscriptionRegistryDao.findById(idSuscripcion);
			// The comparison is exact and case-sensitive, so the document ID must match the stored
			// one character for character.
			if (!documentId.equals(suscripcion.getDocumentId())) {
				throw new SleException("El DNI de la suscripción no coincide");
			}
			
			// Only state 2 can be activated. Activating twice therefore fails on the second call
			// with SuscripcionNoPendienteDeActivacion rather than succeeding silently. That
			// exception is not caught below and reaches the caller unchanged.
			if (suscripcion.getStates().intValue() != 2) {
				throw new SuscripcionNoPendienteDeActivacion("La suscripción #" + idSuscripcion + " no está pendiente de activación");
			}
			
			// State 0 is the same value getSubscripcionesPublicadas asks for, so from this point
			// the subscription takes part in the published-files mailing.
			suscripcion.setStates(0);
			subscriptionRegistryDao.update(suscripcion);
		} catch (RegistroNoEncontradoException ex) {
			// The not-found case is rethrown without the original exception attached, so its
			// details are not kept.
			throw new SleException("Registro no encontrado");
		}
	}
	
	@Transactional(
            propagation = Propagation.REQUIRED,
            isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class,
            readOnly = false
	)
	@Override
	public int deactivateSuscripcion(String documentId, String email) throws SleException {
		int suscripcionesDesactivadas = 0;
		
		try {
			// One timestamp is taken before the loop and shared by every child row and registry
			// row cancelled in this call, so they all record the same dropped date.
			Date droppedDate = new Date();
			
			// Only subscriptions that are still ACTIVA for this document and email are cancelled.
			// A second call on the same data finds none and returns 0.
			ArrayList<SubscriptionRegistry> suscripciones = getSuscripcionesActivas(documentId, email);
			
			for (SubscriptionRegistry suscripcion : suscripciones) {				
				ArrayList<SubscriptionContractType> contractTypes = subscriptionContractTypeDao.findBySuscriptionId(suscripcion.getId());				
				// Child rows are soft-deleted by setting dropped to 1 and a dropped date, not
				// removed, so the history of the subscription's filters is kept.
				for (SubscriptionContractType contractType : contractTypes) {
					contractType.setDroppedDate(droppedDate);
					contractType.setDropped(1);
					subscriptionContractTypeDao.update(contractType);
				}
				
				ArrayList<SubscriptionContractForm> contractForms = subscriptionContractFormDao.findBySuscriptionId(suscripcion.getId());
				for (SubscriptionContractForm contractForm : contractForms) {
					contractForm.setDropped(1);
					contractForm.setDroppedDate(droppedDate);
					subscriptionContractFormDao.update(contractForm);
				}
				
				ArrayList<SubscriptionContractCPV> contractCpvs = subscriptionContractCPVDao.findBySuscriptionId(suscripcion.getId());
				for (SubscriptionContractCPV contractCpv : contractCpvs) {
					contractCpv.setDropped(1);
					contractCpv.setDroppedDate(droppedDate);
					subscriptionContractCPVDao.update(contractCpv);
				}
				
				suscripcion.setDroppedDate(droppedDate);
				// The registry row is switched to CANCELADA after its child rows have been marked,
				// all inside the same transaction.
				suscripcion.setStates(SubscriptionStatesEnum.CANCELADA.getState());
				subscriptionRegistryDao.update(suscripcion);
				
				suscripcionesDesactivadas++;
			}
			
			if (!BasicValidations.hasElements(suscripciones)) {
				log.debug("No se han encontrado suscripciones para " + documentId);				
			} 
		} catch (Exception e) {
			log.error("Error al obtener el listado de suscripciones de " + documentId, e);
			suscripcionesDesactivadas = -1;
			throw new SleException("Error al desactivar suscripciones de " + documentId, e, this);
		}
		
		return suscripcionesDesactivadas;
	}

	@Transactional(
            propagation = Propagation.REQUIRED,
            isolation = Isolation.READ_COMMITTED,
            noRollbackFor = NoRollbackTransactional.class,
            rollbackFor = Throwable.class,
            readOnly = false
	)
	@Override
	public int deactivateSuscripcion(String documentId, String email, ArrayList<Long> suscriptionRegistryIds) throws SleException {
		int suscripcionesDesactivadas = 0;
		
		try {
			Date droppedDate = new Date();
			
			// Each id is loaded and checked before any of its rows change. A mismatch on the
			// second id, for example, throws after the first id was updated, and the rollback then
			// discards that first update.
			for (Long suscripcionId : suscriptionRegistryIds) {				
				SubscriptionRegistry suscripcion = subscriptionRegistryDao.findById(suscripcionId);
				// A null documentId fails every ownership check, so this overload cannot cancel
				// anything without one.
				if (documentId == null || !documentId.equals(suscripcion.getDocumentId())) {
					throw new SleException("El DNI de la suscripción no coincide");
				}
				if (StringUtils.isNotBlank(email) && !StringUtils.equalsIgnoreCase(email, suscripcion.getEmail())) {
					throw new SleException("El email de la suscripción no coincide");
				}
				
				ArrayList<SubscriptionContractType> contractTypes = subscriptionContractTypeDao.findBySuscriptionId(suscripcionId);				
				for (SubscriptionContractType contractType : contractTypes) {
					contractType.setDroppedDate(droppedDate);
					contractType.setDropped(1);
					subscriptionContractTypeDao.update(contractType);
				}
				
				ArrayList<SubscriptionContractForm> contractForms = subscriptionContractFormDao.findBySuscriptionId(suscripcionId);
				for (SubscriptionContractForm contractForm : contractForms) {
					contractForm.setDropped(1);
					contractForm.setDroppedDate(droppedDate);
					subscriptionContractFormDao.update(contractForm);
				}
				
				ArrayList<SubscriptionContractCPV> contractCpvs = subscriptionContractCPVDao.findBySuscriptionId(suscripcionId);
				for (SubscriptionContractCPV contractCpv : contractCpvs) {
					contractCpv.setDropped(1);
					contractCpv.setDroppedDate(droppedDate);
					subscriptionContractCPVDao.update(contractCpv);
				}
				
				// Unlike the other overload, a subscription is cancelled here whatever its current
				// state, as long as the document and email checks pass.
				suscripcion.setDroppedDate(droppedDate);
				suscripcion.setStates(SubscriptionStatesEnum.CANCELADA.getState());
				subscriptionRegistryDao.update(suscripcion);
				
				suscripcionesDesactivadas++;
			}			
		} catch (Exception e) {
			log.error("Error al obtener el listado de suscripciones de " + documentId, e);
			suscripcionesDesactivadas = -1;
			throw new SleException("Error al desactivar suscripciones de " + documentId, e, this);
		}
		
		return suscripcionesDesactivadas;
	}
	
	
	private void enviarEmailExpedientesPublicados(String email, List<Object[]> expedientesPublicados, ContractingAuthority entidad){
		// The flag is reassigned on every send and only chooses the log level. A failed mail is
		// never retried or reported to the caller.
		boolean resultadoEnviarMensaje = true;
		String[] destinatario = new String[1];
		destinatario[0] = email;

		String asunto = Propiedades.cargaPropiedad(ASUNTO_MAIL_AVISO_EXPEDIENTES_PUBLICADOS);

		// One mail is sent per matching file, each with its own body, rather than a single digest.
		// Three matches therefore mean three mails to the same address.
		for (Object[] expediente : expedientesPublicados){
			String cuerpo = cargaPlantillaExpedientesPublicados(expediente, entidad);
			resultadoEnviarMensaje = servicioCorreo.enviarMensajeHTML(destinatario,asunto,cuerpo);			
			
			if (resultadoEnviarMensaje){
				log.info("Se ha enviado el correo a " + destinatario[0] + " con asunto " + asunto);
			}else{
				log.warn("No se podido enviar el correo a " + destinatario[0] + " con asunto " + asunto);
			} 
		}
	}
	
	
	private String cargaPlantillaExpedientesPublicados(Object[] expediente, ContractingAuthority entidad){
		
		String cuerpo = null;
 	
		// Casts the row by position. A row whose index 0 or 1 holds another type throws
		// ClassCastException here, and that exception propagates up through
		// getSubscripcionesPublicadas.
		CallForTenders cft = (CallForTenders)expediente[0];
		CallForTendersCPVCodes cpvCodes = (CallForTendersCPVCodes)expediente[1];
		
		log.info(".cargarPlantillaHTMLExpedientes(" + cft.getIdExpediente() + ") BEGIN");
		
		String strBaseRutaPlantilla = Propiedades.cargaPropiedad("RutaPlantillasMails") + "/mail_suscripciones.html";
		// The template file is read again for every file. A null result is logged and returned as
		// null, and that null body is then passed to the mail sender.
		cuerpo = MailHelper.cargarFicheroTexto(strBaseRutaPlantilla) ;
		if(cuerpo != null){
			// The placeholders and the values returned by obtenerValoresPlantilla are matched by
			// position. Adding a placeholder means adding its value at the same index there.
			String[] reemplazar = new String[]{"#ENTIDAD_NOMBRE#", "#tipoConcurso#" , "#numExp#", "#tituloExp#", "#imptMaxExp#","#fechaFinPlazo#","#URL#"};
			
			String[] valores = obtenerValoresPlantilla (cuerpo, cft, cpvCodes, entidad);
			if(valores != null){
				cuerpo = MailHelper.reemplazarValores(cuerpo, reemplazar, valores);
			}else{
				log.info("Error al obtener los valores del texto para el email, para el expediente " + cft.getNumExp());
			}
		}else{
			log.info(".cargarPlantillaHTMLExpedientes() No se ha podido recuperar el contenido del texto para el email, para el expediente " + cft.getNumExp());
		}

	    return cuerpo;
	}
	
	
	private void envioEmailConfirmacionSuscripcion(SubscriptionRegistry suscripcion) throws SleException {
		ContractingAuthority entidad = null;
		
		try {
			// The subscription's caId is used as the authority's primary key, not as a CIF. An
			// unknown key aborts the caller with SleException.
			entidad = contractingAuthorityDao.findContractAuthorityByPrimaryKey(suscripcion.getCaId());
		} catch (RegistroNoEncontradoException ex) {
			throw new SleException("No se ha encontrado la entidad " + suscripcion.getCaId());
		}
		
		String[] destinatario = { suscripcion.getEmail() };
		// The subject always uses the Spanish authority name, whatever language the subscriber
		// chose.
		String asunto = entidad.getDenomEntidadES() + " - Confirmación suscripción ";
		String cuerpo = cargaPlantillaConfirmacionSuscripcion(suscripcion, entidad);
		boolean resultadoEnviarMensaje = servicioCorreo.enviarMensajeHTML(destinatario,asunto,cuerpo);
		
		if (resultadoEnviarMensaje) {
			log.info("Se ha enviado el correo a " + destinatario[0] + " con asunto «" + asunto + "»");
		} else {
			log.warn("No se podido enviar el correo a " + destinatario[0] + " con asunto «" + asunto + "»");
		}
	}
	
	private String cargaPlantillaConfirmacionSuscripcion(SubscriptionRegistry suscripcion, ContractingAuthority entidad) throws SleException {
		
		String strBaseRutaPlantilla = Propiedades.cargaPropiedad("RutaPlantillasMails") + "/mail_confirmacion.html";
		String cuerpo = MailHelper.cargarFicheroTexto(strBaseRutaPlantilla);
		
		// A null or empty template is an error here, unlike in the published-files mail, so a
		// missing template prevents the subscription from being saved.
		if (StringUtils.isEmpty(cuerpo)) {
			throw new SleException("No se ha encontrado el fichero de la plantilla " + strBaseRutaPlantilla);
		}

	    String[] reemplazar = new String[] { "#ENTIDAD_NOMBRE#", "#NOMBRE_SUSCRIPCION#", "#URL_CONFIRMACION#" };
	    // The values are in the same order as the three placeholders above. The confirmation URL
	    // carries a freshly generated token each time this runs.
	    String[] valores = new String[] { entidad.getDenomEntidadES(), suscripcion.getIdNum(), getUrlConfirmacion(suscripcion)};
	    return MailHelper.reemplazarValores(cuerpo, reemplazar, valores);
	}

	private static String getUrlConfirmacion(SubscriptionRegistry suscripcion) throws SleException {
		SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
		// The token lifetime comes from configuration for the current client. The literal is used
		// only when JWT_CADUCIDAD_SUSCRIPCIONES is not set.
		int expireTime = cfg.getIntegerParameter("JWT_CADUCIDAD_SUSCRIPCIONES",
				172800000);
		
		// The token carries the document ID and the subscription id as text. activateSuscripcion
		// checks both values, so the id must already be assigned, which guardarAlerta ensures by
		// creating the registry row before mailing.
		String token = JWTUtilities.generateJWT(suscripcion.getDocumentId(), suscripcion.getId() + "", null, expireTime);
		// Derives the confirmation link from the login URL. For example, ".../autenticar.doAccess"
		// becomes ".../confirmarSuscripcion.doPublic?token=<jwt>". If URL_VALIDACION lacks that
		// fragment, the URL is returned unchanged and no token is appended.
		return cfg.getStringParameter("URL_VALIDACION").replace("autenticar.doAccess", "confirmarSuscripcion.doPublic?token=" + token);
	}
	
	
	private String[] obtenerValoresPlantilla(String cuerpo, CallForTenders expediente, CallForTendersCPVCodes cpvCodes, ContractingAuthority entidad) {
		String strImporteMax = "";
		String strFechaFinPlazo = "";
		String nombreContrato = "";
		String entidadNombre = "";
		String url="";
	    String[] valores = null;
	    String texto = cuerpo;
	    
		// A null file yields a null array, which the caller treats as a failure. Otherwise the
		// array has seven entries, and any value whose placeholder is absent stays "".
		if (expediente != null) {
			String numExp = BasicTypesOperations.safeToString(expediente.getNumExp());
			String tituloExp = BasicTypesOperations.safeToString(expediente.getTitExp());
			
			if (texto.contains("#imptMaxExp#"))
			{
				// Currency formatting is read from the configuration of the current client. The
				// locale defaults to "ES", the decimals to between 0 and 2, and the thousands
				// separator is shown unless the parameter is set otherwise.
				String clId = ApplicationContextProvider.guessCurrentClientId();
				SleConfigurationManager cfg = SleConfigurationManager.forClientId(clId, null);
				Locale locale = new Locale(cfg.getStringParameter("IDIOMA_MONEDA", "ES"));
				int numMinDecimales = cfg.getIntegerParameter("NUM_MIN_DECIMAL_MONEDA", 0);
				int numMaxDecimales = cfg.getIntegerParameter("NUM_MAX_DECIMAL_MONEDA", 2);
				boolean mostrarSeparadorMiles = BasicTypesOperations.toBooleanObject(cfg.getStringParameter("MOSTRAR_SEPARADOR_MILES_MONEDA", "S"));

				strImporteMax = BasicTypesOperations.toString(expediente.getImpMax(), locale, numMinDecimales, numMaxDecimales, mostrarSeparadorMiles);
			}
			
			if (texto.contains("#fechaFinPlazo#")) {
				// Se obtiene la fecha de fin de plazo de presentación
				strFechaFinPlazo = DateOperations.toString(UtilidadesFechas.obtenerFechaFinPlazo(expediente, null, milestoneDialogueDao), DateOperations.INTERNAL_LATIN_DATE_FORMAT_WO_SECONDS);
			}
			
			if (entidad != null && texto.contains("#ENTIDAD_NOMBRE#")) {
				// The second argument is the fallback label used for the authority name.
				entidadNombre = BasicTypesOperations.safeToString(entidad.getDenomEntidadES(), "Sistema de Licitación Electrónica");
			}
			
			try {
				// The procedure code is parsed as a numeric contract-type id. A non-numeric code
				// or a failed lookup is only logged, and #tipoConcurso# is then replaced by "".
				// The lookup runs even when the template lacks that placeholder.
				ContractType tipoContrato = contractTypeDao.findById(Long.parseLong(expediente.getProcAdj()));
				
				if(tipoContrato != null && texto.contains("#tipoConcurso#")) {
					nombreContrato = BasicTypesOperations.safeToString(tipoContrato.getNombre(), "");
				}
			} catch (NumberFormatException e) {
				log.warn("Error al obtener el tipo de contrato" + e);
			} catch (Exception e) {
				log.warn("Error al obtener el tipo de contrato" + e);
			}
			
			if (texto.contains("#URL#")) {
				// The cancellation link is built from two properties around a fixed
				// "SLE_Internet/" segment.
				url = Propiedades.cargaPropiedad(URL_ENTORNO) + "SLE_Internet/" + Propiedades.cargaPropiedad(URL_CANCELAR_SUBSCRIPCION);
			}
			// The order must stay aligned with the reemplazar array in
			// cargaPlantillaExpedientesPublicados: entity, contract type, number, title, amount,
			// deadline, URL.
			valores = new String[]{entidadNombre, nombreContrato, numExp, tituloExp, strImporteMax, strFechaFinPlazo, url} ;
		}
	    return valores;
	}
	

    /**
	 * @param contractFormsDao the contractFormsDao to set
	 */
	public void setContractFormsDao(ContractFormsDao contractFormsDao) {
		this.contractFormsDao = contractFormsDao;
	}
	/**
	 * @param contractTypeDao the contractTypeDao to set
	 */	
	public void setContractTypeDao(ContractTypeDao contractTypeDao) {
		this.contractTypeDao = contractTypeDao;
	}
	/**
	 * @param cpvCodesDao the cpvCodesDao to set
	 */
	public void setCpvCodesDao(CPVCodesDao cpvCodesDao) {
		this.cpvCodesDao = cpvCodesDao;
	}
	/**
	 * @param subscriptionRegistryDao the subscriptionRegistryDao to set
	 */
	public void setSubscriptionRegistryDao(SubscriptionRegistryDao subscriptionRegistryDao) {
		this.subscriptionRegistryDao = subscriptionRegistryDao;
	}
	
	/**
	 * @param subscriptionContractTypeDao the subscriptionContractTypeDao to set
	 */	
	public void setSubscriptionContractTypeDao(SubscriptionContractTypeDao subscriptionContractTypeDao) {
		this.subscriptionContractTypeDao = subscriptionContractTypeDao;
	}
	/**
	 * @param subscriptionContractFormDao the subscriptionContractFormDao to set
	 */
	public void setSubscriptionContractFormDao(SubscriptionContractFormDao subscriptionContractFormDao) {
		this.subscriptionContractFormDao = subscriptionContractFormDao;
	}
	/**
	 * @param subscriptionContractCPVDao the subscriptionContractCPVDao to set
	 */
	
	public void setSubscriptionContractCPVDao(SubscriptionContractCPVDao subscriptionContractCPVDao) {
		this.subscriptionContractCPVDao = subscriptionContractCPVDao;
	}




	/**
	 * @return the callForTendersDao
	 */
	public CallForTendersDao getCallForTendersDao() {
		return callForTendersDao;
	}




	/**
	 * @param callForTendersDao the callForTendersDao to set
	 */
	public void setCallForTendersDao(CallForTendersDao callForTendersDao) {
		// Used only by getSubscripcionesPublicadas, both to count an authority's published files
		// and to match them against each subscription row.
		this.callForTendersDao = callForTendersDao;
	}




	/**
	 * @return the contractingAuthorityDao
	 */
	public ContractingAuthorityDao getContractingAuthorityDao() {
		return contractingAuthorityDao;
	}




	/**
	 * @param contractingAuthorityDao the contractingAuthorityDao to set
	 */
	public void setContractingAuthorityDao(ContractingAuthorityDao contractingAuthorityDao) {
		// Serves getCaId, the authority loop in getSubscripcionesPublicadas and the primary-key
		// lookup for confirmation mails.
		this.contractingAuthorityDao = contractingAuthorityDao;
	}




	/**
	 * @return the servicioCorreo
	 */
	public ServidorCorreo getServicioCorreo() {
		return servicioCorreo;
	}




	/**
	 * @param servicioCorreo the servicioCorreo to set
	 */
	public void setServicioCorreo(ServidorCorreo servicioCorreo) {
		// The single mail sender for both confirmation and published-file mails. Its boolean
		// result only chooses between an info log and a warning.
		this.servicioCorreo = servicioCorreo;
	}




	/**
	 * @return the invitedTenderersDao
	 */
	public InvitedTenderersDao getInvitedTenderersDao() {
		return invitedTenderersDao;
	}




	/**
	 * @param invitedTenderersDao the invitedTenderersDao to set
	 */
	public void setInvitedTenderersDao(InvitedTenderersDao invitedTenderersDao) {
		this.invitedTenderersDao = invitedTenderersDao;
	}

	/**
	 * @param milestoneDialogueDao the milestoneDialogueDao to set
	 */
	public void setMilestoneDialogueDao(MilestoneDialogueDao milestoneDialogueDao) {
		// Needed by obtenerValoresPlantilla to compute the submission deadline that replaces
		// #fechaFinPlazo#.
		this.milestoneDialogueDao = milestoneDialogueDao;
	}

}
