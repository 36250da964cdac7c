/*
 * Reads Translation rows through Hibernate criteria, scoped to the client id guessed from the
 * application context, or to rows with no client when none is guessed. Both lookups apply the same
 * client and language restrictions. findBy turns all matches into a key-to-text map, while
 * translate fetches at most two rows for one key and returns the first text.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.i18n.repository;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.collections.KeyRetrievalMethod;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.i18n.Translation;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class TranslationDaoHibernate extends SimpleSpringHibernateDao<Translation, Long> implements TranslationDao {

	@Override
	public Map<String, String> findBy(Locale locale) throws InternalErrorException {
		List<Criterion> criteria = new ArrayList<Criterion>();
		String clientId = ApplicationContextProvider.guessCurrentClientId();
		// A null client id matches only rows whose clId is null; it does not widen the search to
		// all clients.
		if (clientId != null) criteria.add(Restrictions.eq("clId", clientId));
		else criteria.add(Restrictions.isNull("clId"));
		// Only the language part of the locale is compared, so es_ES and es_AR both match
		// localeKey "es". A null locale matches rows whose localeKey is null.
		if (locale != null) criteria.add(Restrictions.eq("localeKey", locale.getLanguage()));
		else criteria.add(Restrictions.isNull("localeKey"));

		List<Translation> translations = this.simpleFindBy(criteria, null, 0, -1);
		Map byKey = CollectionsOperations.getInstance().toMap(translations, new KeyRetrievalMethod() {
			@Override
			public Object getKey(Object subject) {
				return ((Translation) subject).getKey();
			}
		});
		Map<String, String> texts = new HashMap<String, String>();
		// Keeps only the text of each Translation, so callers receive plain key-to-text pairs
		// instead of entities.
		for (Object key : byKey.keySet()) texts.put((String) key, ((Translation) byKey.get(key)).getTranslation());
		return texts;
	}

	@Override
	public String translate(String key, Locale locale) throws InternalErrorException {
		List<Criterion> criteria = new ArrayList<Criterion>();
		String clientId = ApplicationContextProvider.guessCurrentClientId();
		if (clientId != null) criteria.add(Restrictions.eq("clId", clientId));
		else criteria.add(Restrictions.isNull("clId"));
		criteria.add(Restrictions.eq("key", key));
		if (locale != null) criteria.add(Restrictions.eq("localeKey", locale.getLanguage()));
		else criteria.add(Restrictions.isNull("localeKey"));

		List<Translation> result = this.simpleFindBy(criteria, null, 0, 2);
		// No match gives null rather than an exception; if several rows share the key, the first
		// one returned wins.
		if (BasicValidations.hasElements(result)) return result.get(0).getTranslation();
		else return null;
	}

	@Override
	public void initializeHeavyFields(Translation object) {
		// nothing
	}

}
