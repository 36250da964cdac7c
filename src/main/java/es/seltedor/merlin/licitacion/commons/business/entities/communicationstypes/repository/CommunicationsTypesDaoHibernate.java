/*
 * Searches and counts communication types with Hibernate criteria on top of
 * SimpleSpringHibernateDao. findBy and countBy build the same criterion list from the search
 * object through generarCriteriosBusqueda, so a count matches the rows the search can page
 * through. findBy also turns the order arguments into at most one Order and passes the paging
 * window on. Any exception in either path is logged and rethrown as SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes.CommunicationsTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes.CommunicationsTypesSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * <p>
 * Implementación de {@link CommunicationsTypesDao} soportada por Hibernate y
 * Spring
 * </p>
 * 
 */
public class CommunicationsTypesDaoHibernate extends   SimpleSpringHibernateDao<CommunicationsTypes, Long> 
		implements CommunicationsTypesDao {


	/** _log */
	private static final Logger _log = Logger.getLogger(CommunicationsTypesDaoHibernate.class);

	/**
	 * Constructor
	 */
	public CommunicationsTypesDaoHibernate() {
		// Gives the base class the entity and key types it works on.
		super(CommunicationsTypes.class, Long.class);
	}

	/**
	 * {@inheritDoc}
	 */
	
	public List<CommunicationsTypes> findBy(CommunicationsTypesSearch busqueda,ComunicacionesOrderEnum order,
			OrderDirectionEnum orderDirection, int startIndex, int count) throws SleException
	{
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer().append(".findBy() BEGIN"));
		}

		List<CommunicationsTypes> result = new ArrayList<CommunicationsTypes>();

		try {
			List<Criterion> lstWhere = generarCriteriosBusqueda(busqueda);
			List<Order> lstOrder = new ArrayList<Order>(1);
			// When both order arguments are null, the order list stays empty. If only one is
			// given, the other takes a default: order ORDERBY_NOMBRE2 with a null direction gives
			// Order.asc("nombre2"), and a non-null direction with a null order sorts on
			// communicationType.
			if ((orderDirection != null) || (order != null)) {
				if (orderDirection == null) {
					orderDirection = OrderDirectionEnum.ASCENDANT;
				}
				if (order == null) {
					order = ComunicacionesOrderEnum.ORDERBY_COMMUNICATION_TYPE;
				}
				// NO_ORDER adds nothing, and any direction other than ASCENDANT and NO_ORDER sorts
				// descending.
				if ((orderDirection != null) && !(orderDirection.equals(OrderDirectionEnum.NO_ORDER))) {
					lstOrder.add(((orderDirection == OrderDirectionEnum.ASCENDANT))?
							Order.asc(order.getCode())
							: Order.desc(order.getCode()));
				}
			}
			
			
			result= simpleFindBy(lstWhere, lstOrder, startIndex, count);
			
		} catch (Exception e) {
			_log.error(".countBy() - Error buscando tipos de comunicaciones", e);
			throw new SleException("Error buscando tipos de comunicaciones", e, null);
		}

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer(".findBy() END"));
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public Long countBy(CommunicationsTypesSearch busqueda) throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer().append(".countBy() BEGIN"));
		}
		// The 0 is never returned on failure, because the catch rethrows; on success it is
		// replaced by the count.
		Long result = Long.valueOf(0L);
		try {
			List<Criterion> lstWhere = generarCriteriosBusqueda(busqueda);
			result = simpleCountBy(lstWhere);
		} catch (Exception e) {
			_log.error(".countBy() - Error contando tipos de comunicaciones", e);
			throw new SleException("Error contando tipos de comunicaciones", e, null);
		}
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer(".countBy() END returning  ").append(result));
		}
		return result;
	}

	/**
	 * <p>
	 * Generar la lista de criterions de hibernate para búsqueda
	 * </p>
	 * 
	 * @param busqueda Objeto de búsqueda
	 * @return Lista de criterios generados
	 * @throws es.seltedor.merlin.licitacion.exceptions.SleException
	 */
	private List<Criterion> generarCriteriosBusqueda(CommunicationsTypesSearch busqueda) throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer().append(".generarCriteriosBusqueda() BEGIN"));
		}

		Criterion c1 = null;
		List<Criterion> lstWhere = new ArrayList<Criterion>();
		try {
			// A null search object throws here and comes out as SleException from the catch below.
			Long communicationType = busqueda.getCommunicationType();
			String nombre= busqueda.getNombre();
                        String nombre2= busqueda.getNombre2();
                        String nombre3= busqueda.getNombre3();
                        Integer comunicacionDropped=busqueda.getComunicacionDropped();
			// Los campos de texto los tratamos en minúsculas

			if (!(communicationType== null)) {
				// The key and the drop flag must match exactly and are added only when non-null. A
				// search with every field empty therefore gives an empty criterion list.
				lstWhere.add(Restrictions.eq("communicationType", communicationType));
			}	
                        if (!(comunicacionDropped== null)) {
				lstWhere.add(Restrictions.eq("comunicacionDropped", comunicacionDropped));
			}

			// Each name variant that BasicValidations does not judge empty is matched with ilike,
			// which compares case-insensitively, after prepareLikeSQLExpresion shapes the pattern.
			if (!(BasicValidations.isEmpty(nombre))) {
				String valEs = StringOperations.prepareLikeSQLExpresion(nombre);
				c1 = Restrictions.ilike("nombre", valEs);
				lstWhere.add(c1);
			}
                        if (!(BasicValidations.isEmpty(nombre2))) {
				String valGl = StringOperations.prepareLikeSQLExpresion(nombre2);
				c1 = Restrictions.ilike("nombre2", valGl);
				lstWhere.add(c1);
			}
                        if (!(BasicValidations.isEmpty(nombre3))) {
				String valEn = StringOperations.prepareLikeSQLExpresion(nombre3);
				c1 = Restrictions.ilike("nombre3", valEn);
				lstWhere.add(c1);
			}
		
                } catch (Exception e) {
			_log.error(".generarCriteriosBusqueda() - Error generando la lista de criterios de b\u00fasqueda", e);
			throw new SleException("Error generando la lista de criterios de b\u00fasqueda", e, null);
		}

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer(" .generarCriteriosBusqueda() END returning ").append(lstWhere));
		}
		return lstWhere;
	}
        /**
         * This method is empty, so results of this type are returned without forcing any field to
         * load.
         */
        public void initializeHeavyFields(CommunicationsTypes object) {
    }
        }
