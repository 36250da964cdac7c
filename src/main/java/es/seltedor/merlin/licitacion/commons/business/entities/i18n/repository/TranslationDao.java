/*
 * Declares translation lookups on top of the generic Translation DAO: one returns every key's text
 * for a locale, and the other returns a single key's text.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.i18n.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.i18n.Translation;

import java.util.Locale;
import java.util.Map;

public interface TranslationDao extends GenericDao<Translation, Long> {

	public Map<String, String> findBy(Locale locale) throws InternalErrorException;
	
	public String translate(String key, Locale locale) throws InternalErrorException;
	
}
