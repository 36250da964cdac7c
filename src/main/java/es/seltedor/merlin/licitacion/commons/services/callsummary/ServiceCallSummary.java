package es.seltedor.merlin.licitacion.commons.services.callsummary;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.CallSummary;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.SummaryStatusTypeEnum;

import java.util.List;

/**
 * Service over call summaries. Implementations keep at most one active summary per call, so the
 * active lookup yields a single summary or null.
 */
public interface ServiceCallSummary {
	
	/**
	 * Este servicio permite insertar un nuevo resumen de licitación para la licitación indicada.
	 * Se pasan a histórico todos los resumenes activos que tenga esta licitacion antes de realizar el alta.
	 *   
	 * @param callId El oid de la licitación a la que está asociado el resumen.
	 * @param userId El nif del usuario que realiza el alta del resumen.
	 * @param uuid El uuid de la operación de creación y envío del resumen de licitación.
	 * @param callStatus El estado del expediente en el momento de crear el resumen.
	 * @param documento El documento con los datos del resumen del expediente.
	 * 
	 * @throws InternalErrorException Indica la ocurrencia de un error interno en el servidor.
	 */
	public CallSummary storeNewCallSummary(final Long callId, 
			final String userId, 
			final String uuid,
			final String callStatus, 
			final byte[] documento) 
	throws InternalErrorException, IntegrityViolationAttemptedException;
	
	/**
	 * Este servicio permite recuperar el resumen activo de la licitación indicada.
	 *   
	 * @param callId El oid de la licitación a la que está asociado el resumen.
	 * 
	 * @throws InternalErrorException Indica la ocurrencia de un error interno en el servidor.
	 */
	public CallSummary retrieveActiveCallSummary(final Long callId) throws InternalErrorException;
	/**
	 * Este servicio permite obtener un resumen independientemente de que esté activo o no.
	 * 
	 * @param oidSummary Identificador unico en la base de datos para el recurso de resumen de licitación.
	 * @return CallSummary El VO con los datos del resumen.
	 * @throws InternalErrorException Indica la ocurrencia de un error interno en el servidor.	 
	 */
	public CallSummary retrieveCallSummary(final Long oidSummary) throws InternalErrorException;
	
	/**
	 * Lists the summaries of a call filtered by status and operation uuid. The implementation
	 * passes both filters to the DAO unchanged, so what a null filter means is decided there.
	 */
	public List<CallSummary> findBy(final Long callId, final SummaryStatusTypeEnum status, final String uuid)
    throws InternalErrorException;
}
