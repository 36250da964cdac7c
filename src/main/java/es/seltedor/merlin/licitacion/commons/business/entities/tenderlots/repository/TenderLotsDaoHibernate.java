package es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Dao que define el repositorio para la gestión de las lotes de licitación de
 * un determinado Idexpediente y Cif basada en el orm hibernate como
 * persistencia
 * 
 **/

public class TenderLotsDaoHibernate implements TenderLotsDao {
	private static final Logger _log = Logger
			.getLogger(TenderLotsDaoHibernate.class);

	/**
	 * Injected through setTemplate. Every method dereferences it, so it must be set before first
	 * use.
	 */
	private HibernateTemplate template;

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

	/**
	 * save() only schedules the insert. Without a flush here, constraint errors can surface later
	 * at session flush.
	 */
	public TenderLots create(Integer IdExpediente, String Cifemp,
			String Codigolote, Integer Variante, Integer Plazoejectipo,
			Integer Plazoejecant, Date Plazoejecfecha, String Calificacionplic,
		    String Motivoplicas, Double Impofertado, Double impofertadosiniva, 
		    Double subjectiveScore, Double strictScore,
			String ofertaTemeraria, String calif, String motivo, Date fecRect,
			String numRect, Date fecNotifRect) {
		TenderLots objeto = new TenderLots();
		objeto.setIdExpediente(IdExpediente);
		objeto.setCifEmp(Cifemp);
		objeto.setCodigoLote(Codigolote);
		objeto.setVariante(Variante);
		objeto.setPlazoEjecTipo(Plazoejectipo);
		objeto.setPlazoEjecAnt(Plazoejecant);
		objeto.setPlazoEjecFecha(Plazoejecfecha);
		objeto.setCalificacionPlic(Calificacionplic);
		objeto.setMotivoPlicas(Motivoplicas);
		objeto.setImpOfertado(Impofertado);
		objeto.setImpOfertadoIVA(impofertadosiniva);
		objeto.setSubjectiveScore(subjectiveScore);
		objeto.setStrictScore(strictScore);
		objeto.setOfertaTemeraria(ofertaTemeraria);
		objeto.setCodCalificacion(calif);
		objeto.setMotivo(motivo);
		objeto.setFecSubsanacion(fecRect);
		objeto.setNumRegSubs(numRect);
		objeto.setFecRegSubs(fecNotifRect);
		template.save(objeto);
		return objeto;

	}

	/**
	 * Saves the caller's instance and returns that same reference.
	 */
	public TenderLots create(TenderLots lote) {
		template.save(lote);
		return lote;
	}

	public TenderLots findByPrimaryKey(Integer IdExpediente, String Cifemp,
			String Codigolote, Integer Variante)
			throws RegistroNoEncontradoException {
		final String[] parametros = new String[4];
		final Object[] valores = new Object[4];
		parametros[0] = "idExpediente";
		parametros[1] = "cif";
		parametros[2] = "codLote";
		parametros[3] = "variante";
		valores[0] = IdExpediente;
		valores[1] = Cifemp;
		valores[2] = Codigolote;
		valores[3] = Variante;
		List lista = template.findByNamedQueryAndNamedParam(
				"findTenderLotByPrimaryKey", parametros, valores);
		// When several rows match, only the first one from the named query is returned.
		if (!lista.isEmpty())
			return (TenderLots) lista.get(0);
		else
			throw new RegistroNoEncontradoException(
					"No encontrado TenderLots por clave primaria ",
					IdExpediente.toString() + " " + Cifemp + " " + Codigolote
							+ " " + Variante.toString());
	}

	/**
	 * Método que actualiza una lote de licitación
	 * 
	 * @param objeto
	 *            Objeto de tenderLots a actualizar
	 * 
	 */
	public void update(TenderLots objeto) {
		template.update(objeto);
	}

	/**
	 * Método que borra una lote de licitación
	 * 
	 * @param objeto
	 *            Objeto de tenderLots a borrar
	 * 
	 */
	public void delete(TenderLots objeto) {
		template.delete(objeto);
	}

	/**
	 * Método que marca un lote desierto
	 * 
	 * @param IdExpediente
	 *            id del expediente al que pertenece el lote
	 * @param Codigolote
	 *            código del lote
	 * @param fecha
	 *            Fecha que se asigna como fecha de adjudicación
	 * 
	 */
	public void updateDesierto(Integer IdExpediente, String Codigolote,
			Date fecha) {
		// Positional parameters, in the order the named query expects: expediente, then lot. There
		// is no tenderer filter, so every tenderer's offer for the lot is affected.
		Object[] parametros = new Object[2];
		parametros[0] = IdExpediente;
		parametros[1] = Codigolote;

		Collection lista = template.findByNamedQuery("findTenderLotByLot",
				parametros);
		Iterator iter = lista.iterator();

		TenderLots objeto;
		// desierto
		while (iter.hasNext()) {
			objeto = (TenderLots) iter.next();
			// "" is neither "S" nor "N" nor null, so findBy excludes these rows whether awarded is
			// true or false.
			objeto.setIndAdjudicacion("");
			objeto.setFecAdjudicacion(fecha);
			objeto.setImpAdjudicado(null);
			objeto.setImpAdjudicadoIVA(null);
		}

		// Writes back all the loaded entities, including the award fields cleared above.
		template.saveOrUpdateAll(lista);
	}

	/**
	 * Método que recupera un lote adjudicado
	 * 
	 * @param IdExpediente
	 *            id del expediente al que pertenece el lote
	 * @param Cifemp
	 *            cif del licitador
	 * 
	 */
	public TenderLots findAwarded(Integer IdExpediente, String Cifemp)
			throws RegistroNoEncontradoException {
		final String[] parametros = new String[2];
		final Object[] valores = new Object[2];
		parametros[0] = "idExpediente";
		parametros[1] = "cif";
		valores[0] = IdExpediente;
		valores[1] = Cifemp;
		List lista = template.findByNamedQueryAndNamedParam(
				"findTenderLotAwarded", parametros, valores);
		// Only the first awarded row is returned, even if the query yields several.
		if (!lista.isEmpty())
			return (TenderLots) lista.get(0);
		else
			throw new RegistroNoEncontradoException(
					"No encontrado TenderLots adjudicado", IdExpediente
							.toString() + " " + Cifemp);
	}

	/**
	 * Obtiene la lista de lotes para el IdExpediente y Cif indicados
	 * 
	 * @param IdExpediente
	 *            id del expediente al que pertenece el lote
	 * @param Cifemp
	 *            cif del licitador
	 * @return
	 * @throws RegistroNoEncontradoException
	 */
	public List findByTenderer(Integer IdExpediente, String Cifemp)
			throws RegistroNoEncontradoException {
		final String[] parametros = new String[2];
		final Object[] valores = new Object[2];
		parametros[0] = "idExpediente";
		parametros[1] = "cif";
		valores[0] = IdExpediente;
		valores[1] = Cifemp;
		List lista = template.findByNamedQueryAndNamedParam(
				"findTenderLotByTenderer", parametros, valores);
		// An empty result is reported as an exception, never as an empty list.
		if (!lista.isEmpty())
			return lista;
		else
			throw new RegistroNoEncontradoException(
					"No encontrado TenderLots para la empresa", IdExpediente
							.toString() + " " + Cifemp);
	}

	/**
	 * Guarda una lista de datos. Si existe la clave se modifica o se crea la
	 * nueva línea.
	 * 
	 * @param datos
	 *            una lista de datos de la entidad TenderLots
	 * 
	 */
	public void guardaTodos(List datos) {

		// Each element is inserted or updated according to Hibernate's saveOrUpdate rules.
		template.saveOrUpdateAll(datos);
	}

	/**
	 * Método que borra las ofertas de un lote de licitación
	 * 
	 * @param IdExpediente
	 *            del expediente de contratación
	 * @param Cifemp
	 *            de la empresa
	 * @param codLote
	 *            código del lote
	 * @return Lista con la calificación, motivo, fecha de subsanación, número
	 *         y fecha de registro de subsanación de la primera oferta
	 */

	public List borrarOfertasLote(Integer IdExpediente, String Cifemp,
			String codLote) {
		Vector resultado = new Vector();
		final String[] parametros = new String[3];
		final Object[] valores = new Object[3];
		parametros[0] = "idExpediente";
		parametros[1] = "cif";
		parametros[2] = "codLote";
		valores[0] = IdExpediente;
		valores[1] = Cifemp;
		valores[2] = codLote;
		// findVariantesLote is shared with obtenerNumVariantes and obtenerOfertasLote. Each row is
		// one variant of the lot.
		List lotes = template.findByNamedQueryAndNamedParam("findVariantesLote",
				parametros, valores);
		TenderLots lote = null;
		// The values are read before the rows are deleted. The list order is calificación, motivo,
		// fecha de subsanación, número de registro and fecha de registro, giving five entries, or
		// none when the lot has no rows.
		if (!lotes.isEmpty()) {
			lote = (TenderLots) lotes.get(0);
			resultado.add(lote.getCodCalificacion());
			resultado.add(lote.getMotivo());
			resultado.add(lote.getFecSubsanacion());
			resultado.add(lote.getNumRegSubs());
			resultado.add(lote.getFecRegSubs());
		}

		// Deletes every variant returned above. When nothing matched, nothing is deleted.
		template.deleteAll(lotes);
		return resultado;
	}

	/**
	 * Método que obtiene el número de variantes de una licitación
	 * 
	 * @param IdExpediente
	 *            del expediente de contratación
	 * @param Cifemp
	 *            de la empresa
	 * @param Codigolote
	 *            código del lote
	 * @return el número de variantes del lote
	 */
	public Integer obtenerNumVariantes(Integer IdExpediente, String Cifemp,
			String Codigolote) {
		Vector resultado = new Vector();
		final String[] parametros = new String[3];
		final Object[] valores = new Object[3];
		parametros[0] = "idExpediente";
		parametros[1] = "cif";
		parametros[2] = "codLote";
		valores[0] = IdExpediente;
		valores[1] = Cifemp;
		valores[2] = Codigolote;
		List lotes = template.findByNamedQueryAndNamedParam("findVariantesLote",
				parametros, valores);
		// The number of variants is the number of rows. For example, three variant rows for the
		// lot give 3, and no rows give 0.
		return Integer.valueOf(lotes.size());
	}

	/**
	 * Método que obtiene las ofertas de un lote de una licitación
	 * 
	 * @param IdExpediente
	 *            del expediente de contratación
	 * @param Cifemp
	 *            de la empresa
	 * @param codLote
	 *            código del lote
	 * @return Lista de ofertas
	 */
	public List<TenderLots> obtenerOfertasLote(Integer IdExpediente,
			String Cifemp, String codLote) {
		final String[] parametros = new String[3];
		final Object[] valores = new Object[3];
		parametros[0] = "idExpediente";
		parametros[1] = "cif";
		parametros[2] = "codLote";
		valores[0] = IdExpediente;
		valores[1] = Cifemp;
		valores[2] = codLote;
		List lotes = template.findByNamedQueryAndNamedParam("findVariantesLote",
				parametros, valores);
		return (List<TenderLots>) lotes;
	}

	public Boolean tieneEmpresaCalificada(Integer IdExpediente) {
		String parametros = new String();
		Object valores = new Object();
		parametros = "idExpediente";
		valores = IdExpediente;

		List lotes = template.findByNamedQueryAndNamedParam(
				"findTieneEmpresaCalificada", parametros, valores);
		// True as soon as the named query returns at least one row.
		if (lotes.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public List<TenderLots> findBy(Integer idExpediente, String cifEmp,
			String codigolote, Integer variante, Boolean awarded,
			int startIndex, int count) {

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer().append(".findBy() BEGIN"));
		}
		DetachedCriteria dc = DetachedCriteria.forClass(TenderLots.class);
		if (idExpediente != null)
			dc.add(Restrictions.eq("idExpediente", idExpediente));
		if (cifEmp != null)
			dc.add(Restrictions.eq("cifEmp", cifEmp));
		if (codigolote != null)
			dc.add(Restrictions.eq("codigoLote", codigolote));
		if (variante != null)
			dc.add(Restrictions.eq("variante", variante));
		// awarded works as a three-way switch. True keeps "S", false keeps "N" or null, and null
		// adds no filter.
		if (awarded != null) {
			if (awarded)
				dc.add(Restrictions.eq("indAdjudicacion", "S"));
			else
				dc.add(Restrictions.or(Restrictions.eq("indAdjudicacion", "N"),
						Restrictions.isNull("indAdjudicacion")));
		}

		List<TenderLots> lst;

		// A negative start index is clamped to 0.
		if (startIndex < 0) {
			startIndex = 0;
		}
		// With a negative count, the unpaginated query runs and startIndex is ignored.
		if (count >= 0)

			lst = (List<TenderLots>) template.findByCriteria(dc, startIndex,
					count);
		else
			lst = (List<TenderLots>) template.findByCriteria(dc);

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".findBy() END returning ").append(
					lst != null ? lst.size() : 0).append(" elements")
					.toString());
		}
		return lst;
	}

	/**
	 * RECUPERA LOS DATOS DE LOS TENDERLOTS (entidad) SEGÚN LA CALIFICACIÓN DE
	 * LA EMPRESA (solicitada por parámetro)
	 * 
	 * @param IdExpediente
	 *            id del expediente al que pertenece el lote
	 * @param Cifemp
	 *            cif del licitador
	 * @param calificacionPlic
	 *            calificación solicitada
	 * @return Lista de TendersLots de tal expediente, para la empresa y con la
	 *         calificación solicitada
	 * @throws RegistroNoEncontradoException
	 */
	public List<TenderLots> findByTendererEvaluation(Integer IdExpediente,
			String Cifemp, String calificacionPlic)
			throws RegistroNoEncontradoException {
		final String[] parametros = new String[3];
		final Object[] valores = new Object[3];
		parametros[0] = "idExpediente";
		parametros[1] = "cif";
		parametros[2] = "calificacionPlic";
		valores[0] = IdExpediente;
		valores[1] = Cifemp;
		valores[2] = calificacionPlic;
		List<TenderLots> lista = template.findByNamedQueryAndNamedParam(
				"findTenderLotByTendererEvaluation", parametros, valores);
		if (!lista.isEmpty())
			return lista;
		else
			throw new RegistroNoEncontradoException(
					"No encontrado TenderLots calificados como: "
							+ calificacionPlic + " para la empresa",
					IdExpediente.toString() + " " + Cifemp);
	}

	/**
	 * RECUPERA LOS DATOS DE LOS TENDERLOTS (entidad) SEGÚN IDEXPEDIENTE
	 * 
	 * @param idExpediente
	 *            id del expediente al que pertenece la oferta
	 * @return Lista de TendersLots de tal expediente, sea para la empresa que
	 *         sea
	 * @throws RegistroNoEncontradoException
	 */
	public List findByIdExpediente(Integer idExpediente)
			throws RegistroNoEncontradoException {
		DetachedCriteria dc = DetachedCriteria.forClass(TenderLots.class);
		dc.add(Restrictions.eq("idExpediente", idExpediente));
		List lista = template.findByCriteria(dc);
		if (!lista.isEmpty())
			return lista;
		else
			throw new RegistroNoEncontradoException(
					"No encontrado TenderLots para el idExpediente: "
							+ idExpediente);
	}

	public List<TenderLots> findAwardedByIdExp(Integer idExpediente)
			throws RegistroNoEncontradoException {
		DetachedCriteria dc = DetachedCriteria.forClass(TenderLots.class);
		dc.add(Restrictions.eq("idExpediente", idExpediente));
		// "S" is the same awarded marker that findBy uses.
		dc.add(Restrictions.eq("indAdjudicacion", "S"));
		List<TenderLots> lista = template.findByCriteria(dc);
		if (!lista.isEmpty())
			return lista;
		else
			throw new RegistroNoEncontradoException(
					"No se han encontrado lotes adjudicados para el expediente dado");
	}
}
