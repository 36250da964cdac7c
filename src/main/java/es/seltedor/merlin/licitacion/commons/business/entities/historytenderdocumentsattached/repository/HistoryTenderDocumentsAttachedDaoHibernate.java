/*
 * Queries history document records by building HQL from a HistoryTenderDocumentsAttachedSearch.
 * findBy and countBy each create an empty StringBuffer and parameter list and fill them through
 * generateHqlQueryFromHistoryDocumentsAttachedSearch. They then pass them to searchByQL or
 * countByQL from the base DAO. Each positional ? is appended in the same order as its value in
 * params, and the query depends on that pairing. Every query joins the history document to
 * HistoryTenders on tenderId, so only documents with a matching HistoryTenders row are listed or
 * counted. Any failure is logged and rethrown as SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocumentsattached.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocumentsattached.HistoryTenderDocumentsAttached;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocumentsattached.HistoryTenderDocumentsAttachedSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class HistoryTenderDocumentsAttachedDaoHibernate extends SimpleSpringHibernateDao<HistoryTenderDocumentsAttached, Long> implements HistoryTendersDocumentsAttachedDao {

	/**
	 * <code>_log</code>.
	 */
	private static Logger _log = Logger.getLogger(HistoryTenderDocumentsAttachedDaoHibernate.class);
	/**
	 * Constructor de la clase HistoryTenderDocumentsAttachedDaoHibernate
	 */
	public HistoryTenderDocumentsAttachedDaoHibernate() {
		// Passes the entity class and its Long id type to the generic base DAO.
		super(HistoryTenderDocumentsAttached.class, Long.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<HistoryTenderDocumentsAttached> findBy(final HistoryTenderDocumentsAttachedSearch hTenderDocsAttachSerch, 
			final String sortBy, final OrderDirectionEnum sortDirection, final int startIndex, final int count) throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".findBy(").append(hTenderDocsAttachSerch).append(", ").append(sortBy)
					.append(", ").append(sortDirection).append(", ").append(startIndex).append(", ")
					.append(count).append(") BEGIN").toString());
		}
		List<HistoryTenderDocumentsAttached> result = new ArrayList<HistoryTenderDocumentsAttached>();
		try {
			final StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<Object>();
			// false produces an entity select with an order by clause. startIndex and count are
			// passed unchanged to searchByQL for paging.
			generateHqlQueryFromHistoryDocumentsAttachedSearch(false, hTenderDocsAttachSerch, sortBy, sortDirection, hql, params);
			result = searchByQL(hql.toString(), params.toArray(), startIndex, count);
		} catch (Exception e) {
			_log.error(new StringBuilder(".findBy() : Excepci\u00f3n no esperada buscando documentos adjuntos hist\u00f3ricos de una oferta - exception ").append(e).toString(), e);
			throw new SleException("Excepci\u00f3n no esperada buscando documentos adjuntos hist\u00f3ricos de una oferta", e, this);
		}
		if (_log.isDebugEnabled()) {_log.debug(".findBy() END");}
		return result;
	}

	@Override
	public Long countBy(final HistoryTenderDocumentsAttachedSearch hTenderDocsAttachSerch) throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".countBy(").append(hTenderDocsAttachSerch).append(") : BEGIN").toString());
		}
		Long result = 0L;
		try {
			StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<Object>();
			// true produces select count(*) and no order by, so sorting arguments are passed as
			// null.
			generateHqlQueryFromHistoryDocumentsAttachedSearch(true, hTenderDocsAttachSerch, null, null, hql, params);
			result = countByQL(hql.toString(), params.toArray());
		} catch (Exception e) {
			_log.error(new StringBuilder(".countBy() : Excepci\u00f3n no controlada contando adjuntos de documentos - exception ").append(e).toString(), e);
			throw new SleException("Excepci\u00f3n no controlada contando adjuntos de documentos", e, this);
		}
		if (_log.isDebugEnabled()) {_log.debug(".countBy() : END");}
		return result;
	}

	/**
	 * hql and params are output arguments that are appended to, so callers must pass empty ones. A
	 * null search object fails on its first getter, and that failure is rethrown as SleException.
	 * Each criterion that is set adds one condition, and each ? adds exactly one param.
	 */
	private void generateHqlQueryFromHistoryDocumentsAttachedSearch(final boolean count, final HistoryTenderDocumentsAttachedSearch hTenderDocAttachSearch,
			final String sortBy, final OrderDirectionEnum sortDirection, final StringBuffer hql, final List<Object> params) throws SleException {
		try {
			if (_log.isDebugEnabled()) {_log.debug(new StringBuilder(".generateHqlQueryFromHistoryDocumentsAttachedSearch(").append(count)
					.append(", ").append(hTenderDocAttachSearch).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ")
					.append(hql).append(", ").append(params).append(") : BEGIN").toString());
			}
			final StringBuffer selectClause = new StringBuffer();
			final StringBuffer fromClause = new StringBuffer();
			final StringBuffer restrictClause = new StringBuffer();
			final StringBuffer orderByClause = new StringBuffer();
			if (count) {selectClause.append("select count(*) ");} 
			else {selectClause.append("select htda ");}	
			fromClause.append("from HistoryTenderDocumentsAttached htda,  HistoryTenders ht  " );
			// The clause already begins with where, so every later condition is joined through the
			// prefix from getPreffixWhereAnd.
			restrictClause.append(" where htda.tenderId= ht.tenderId ");
			if (hTenderDocAttachSearch.getTenderId() != null) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append("htda.tenderId = ? ");
				params.add(hTenderDocAttachSearch.getTenderId());
			}		
			if (hTenderDocAttachSearch.getCallId() != null) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append("htda.callId = ? ");
				params.add(hTenderDocAttachSearch.getCallId());
			}
			if (hTenderDocAttachSearch.getOfferSubmit() != null) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append("htda.offerSubmit = ? ");
				params.add(hTenderDocAttachSearch.getOfferSubmit());
			}
			if (!BasicValidations.isEmpty(hTenderDocAttachSearch.getTendererTin())) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				// Matching is case-insensitive like, and no wildcards are added here, so any
				// pattern characters must come from the caller's value.
				restrictClause.append("upper(htda.tendererTin) like upper(?) ");
				params.add(hTenderDocAttachSearch.getTendererTin());
			}
			// A single envelope gives a case-insensitive equality. Several give a bracketed group
			// of like conditions joined by getPreffixWhereOr. For example {"A","B"} yields (
			// upper(callEnvelope) like upper(?) ... upper(callEnvelope) like upper(?)) with params
			// A, B. An empty array adds nothing.
			if (hTenderDocAttachSearch.getCallEnvelope() != null && hTenderDocAttachSearch.getCallEnvelope().length > 0) {
				for (int i = 0; i< hTenderDocAttachSearch.getCallEnvelope().length; i++) {
					if (hTenderDocAttachSearch.getCallEnvelope().length == 1) {
						restrictClause.append(this.getPreffixWhereAnd(restrictClause));
						restrictClause.append("upper(htda.callEnvelope) = upper(?) ");
						params.add(hTenderDocAttachSearch.getCallEnvelope()[i]);
					} else {
						if (i == 0) {restrictClause.append(this.getPreffixWhereAnd(restrictClause)).append(" (");}
						if (i > 0) {restrictClause.append(this.getPreffixWhereOr(restrictClause));}
						restrictClause.append("upper(htda.callEnvelope) like upper(?) ");
						params.add(hTenderDocAttachSearch.getCallEnvelope()[i]);
						if (i == hTenderDocAttachSearch.getCallEnvelope().length -1) {restrictClause.append(")");}
					}
				}
			}
			if (hTenderDocAttachSearch.getDropped() != null) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append("htda.dropped = ? ");
				params.add(hTenderDocAttachSearch.getDropped());
			}	
			if (hTenderDocAttachSearch.getUpload() != null) {
				restrictClause.append(this.getPreffixWhereAnd(restrictClause));
				restrictClause.append("htda.upload = ? ");
				params.add(hTenderDocAttachSearch.getUpload());
			}
			if (hTenderDocAttachSearch.getHistoryType() != null) {
				final List<Object> historyTypes = new ArrayList<Object>();
				for (int j = 0; j < hTenderDocAttachSearch.getHistoryType().length; j++) {
					// Empty entries are discarded first, so they add no placeholder. If every
					// entry is empty, no history type condition is added.
					if (!BasicValidations.isEmpty(hTenderDocAttachSearch.getHistoryType()[j])) {
						historyTypes.add(hTenderDocAttachSearch.getHistoryType()[j]);
					}
				}
				for (int j = 0; j < historyTypes.size(); j++) {
					// One type gives an equality. Several build an IN list piece by piece. The
					// first opens "IN( upper(?), ", middle ones add "upper(?), ", and the last
					// closes with "upper(?)) ". For X, Y, Z the result is IN( upper(?), upper(?),
					// upper(?)) with params X, Y, Z.
					if (historyTypes.size() == 1) {
						restrictClause.append(this.getPreffixWhereAnd(restrictClause));
						restrictClause.append("upper(ht.historyType) =upper(?) ");
						params.add(historyTypes.get(j));
					} else if (j == 0) {
						restrictClause.append(this.getPreffixWhereAnd(restrictClause));
						restrictClause.append("upper(ht.historyType) IN( upper(?), ");
						params.add(historyTypes.get(j));
					} else if (j == historyTypes.size() -1) {
						restrictClause.append("upper(?)) ");
						params.add(historyTypes.get(j));
					} else {
						restrictClause.append("upper(?), ");
						params.add(historyTypes.get(j));
					}
				}
			}
			if (!count) {
				// sortBy is concatenated into the HQL, so only plain property paths are accepted
				if (sortBy != null && sortBy.matches("[A-Za-z0-9_.]+")) {
					// The property is resolved on htda. Any sortBy that is null or fails the
					// pattern falls back to ordering by idAttachment ascending.
					orderByClause.append("order by htda.").append(sortBy).append(" ");
					// A null direction, or a constant other than the two handled, leaves no
					// keyword, so the database default order applies.
					if (sortDirection != null) {
						switch(sortDirection) {
						case ASCENDANT:
							orderByClause.append("asc ");
							break;
						case DESCENDANT:
							orderByClause.append("desc ");
							break;
						default:
							break;
						}
					}
				} else {orderByClause.append("order by htda.idAttachment asc ");}
			}			
			// Clauses are joined as select, from, where, order. For counts the order clause stays
			// empty.
			hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);
			if (_log.isDebugEnabled()) {_log.debug(".generateHqlQueryFromHistoryDocumentsAttachedSearch() : END");}
		} catch (Exception e) {
			_log.error(new StringBuilder(".generateHqlQueryFromHistoryDocumentsAttachedSearch() : Excepci\u00f3n no esperada al generar HQL a partir del objeto de b\u00fasqueda - exception ").append(e).toString(), e);
			throw new SleException("Excepci\u00f3n no esperada al generar HQL a partir del objeto de b\u00fasqueda", e, this);
		}
	}

	@Override
	public void initializeHeavyFields(HistoryTenderDocumentsAttached object) {
		// Hibernate.initialize forces the lazy document to load, so it can be read after the
		// session has closed.
		Hibernate.initialize(object.getDocument_2());
	}
}
