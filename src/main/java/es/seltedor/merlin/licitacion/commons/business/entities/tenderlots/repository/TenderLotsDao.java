/*
 * Declares persistence operations for tenderer lot offers, identified by expediente id, company
 * CIF, lot code and variant. It covers create, key lookup, update, delete and bulk save. It also
 * removes and counts a lot's variants, marks a lot as void, and queries offers by tenderer,
 * qualification, award status and expediente.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

/**
 * Dao que define el repositorio para la gestión de las lotes de licitación de
 * un determinado Idexpediente y Cif
 * 
 **/

public interface TenderLotsDao {
	/**
	 * Creates a new object of tenderLots type.
	 */
	public TenderLots create(Integer IdExpediente, String Cifemp,
			String Codigolote, Integer Variante, Integer Plazoejectipo,
			Integer Plazoejecant, Date Plazoejecfecha, String Calificacionplic,
		    String Motivoplicas, Double Impofertado, Double impofertadosiniva,
			Double subjectiveScore, Double strictScore,
			String ofertaTemeraria, String calif, String motivo, Date fecRect,
			String numRect, Date fecNotifRect);

	/**
	 * Persists an already built entity and returns that same instance.
	 */
	public TenderLots create(TenderLots lote);

	/**
	 * Throws RegistroNoEncontradoException when no row matches all four key parts.
	 */
	public TenderLots findByPrimaryKey(Integer IdExpediente, String Cifemp,
			String Codigolote, Integer Variante)
			throws RegistroNoEncontradoException;

	public void update(TenderLots objeto);

	public void delete(TenderLots objeto);

	/**
	 * In the Hibernate implementation, deletes every variant of the lot for that company. It
	 * returns the qualification, reason, correction date, and registry number and date of the
	 * first variant, or an empty list when none exist.
	 */
	public List borrarOfertasLote(Integer IdExpediente, String Cifemp,
			String codLote);

	/**
	 * Clears the award indicator and both awarded amounts on every offer for the lot, and stores
	 * fecha as the award date.
	 */
	public void updateDesierto(Integer idExpediente, String codLote, Date fecha);

	public TenderLots findAwarded(Integer IdExpediente, String Cifemp)
			throws RegistroNoEncontradoException;

	public List findByTenderer(Integer IdExpediente, String Cifemp)
			throws RegistroNoEncontradoException;

	public void guardaTodos(List datos);

	/**
	 * Counts the variants stored for that lot and company; the count is zero when none exist.
	 */
	public Integer obtenerNumVariantes(Integer IdExpediente, String Cifemp,
			String Codigolote);

	public List<TenderLots> obtenerOfertasLote(Integer IdExpediente,
			String Cifemp, String codLote);

	public Boolean tieneEmpresaCalificada(Integer idExpediente);

	/**
	 * Null filters are ignored. awarded true matches indicator "S", and false matches "N" or null.
	 * A negative startIndex becomes 0, and a negative count returns all rows.
	 */
	public List<TenderLots> findBy(Integer idExpediente, String cifEmp,
			String codigolote, Integer variante, Boolean awarded,
			int startIndex, int count) throws SleException;

	/**
	 * RECUPERA LOS DATOS DE LOS TENDERLOTS (entidad) SEGÚN LA CALIFICACIÓN DE
	 * LA EMPRESA (solicitada por parámetro)
	 **/
	public List<TenderLots> findByTendererEvaluation(Integer IdExpediente,
			String Cifemp, String calificacionPlic)
			throws RegistroNoEncontradoException;

	/**
	 * Throws RegistroNoEncontradoException instead of returning an empty list.
	 */
	public List findByIdExpediente(Integer idExpediente)
			throws RegistroNoEncontradoException;

	public List<TenderLots> findAwardedByIdExp(Integer idExpediente)
			throws RegistroNoEncontradoException;
}
