/*
 * Answers configuration lookups by reading string-array parameters from the ConfigurationManager
 * instance for a client id. That id comes from the session when it has one, otherwise from the
 * caller's cfgClId. getStringArrayParameter returns the array as is, and getParametersFromDBEnum
 * wraps it in an SleConfiguration. Every other operation returns a fixed value (null, 1 or 0)
 * without reading or writing any store. No state is kept between calls; each lookup fetches the
 * manager again.
 */
package es.seltedor.merlin.licitacion.commons.services.configuration;

import es.seltedor.common.util.configuration.ConfigurationManager;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.BusquedaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.SleConfiguration;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

public class ImplDummyServiceMultilevelConfiguration implements ServiceMultilevelConfiguration {

	@Override
	public String[] getStringArrayParameter(String keyName,
			String[] defaultValue, String cfgClId, ModelSession modelSession,
			Date onDate) {
		String clientId = null;
		String entityId = null;
		String organizationId = null;
		String departmentId = null;
		
		if (modelSession != null) {
			clientId = modelSession.getClientId();
			entityId = modelSession.getEntityId();
			organizationId = modelSession.getOrganizationId();
			departmentId = modelSession.getDepartmentId();
		}
		// The session's client id wins; cfgClId is used only when there is no session or the
		// session carries no client id.
		if (clientId == null)
			clientId = cfgClId;

		if (onDate == null)
			onDate = new Date();

		String[] result = null;
		if (result == null) {
			// intentar recuparar de la configuracion
			ConfigurationManager cfg = ConfigurationManager
					.getInstance(clientId);
			// The manager applies defaultValue itself, so the caller gets that default back when
			// the key is not configured for this client.
			result = cfg.getStringArrayParameter(keyName, defaultValue);
		}
		return result;
	}

	@Override
	public SleConfiguration getParametersFromDBEnum(String keyName,
			String[] defaultValue, String cfgClId, ModelSession modelSession,
			Date onDate, BusquedaTypeEnum tipo) {
		SleConfiguration salida = null;
		String clientId = null;
		
		if (modelSession != null) {
			clientId = modelSession.getClientId();
		}
		if (clientId == null)
			clientId = cfgClId;

		// intentar recuparar de la configuracion
		ConfigurationManager cfg = ConfigurationManager.getInstance(clientId);
		String[] result = cfg.getStringArrayParameter(keyName, defaultValue);
		
		// Only a non-null array produces an object, with values comma-joined: {"A","B"} gives
		// paramValues "A,B", an empty array gives "", and a null lookup gives a null return.
		if(result!=null){
			salida = new SleConfiguration();
			salida.setParamKey(keyName);
			salida.setParamValues(String.join(",", result));
		}
		return salida;
	}

	@Override
	public Long createParameterDBEnum(String value, String name, String module,
			Integer domain, String description, Date activeFrom,
			Date activeTo, Boolean multivalued, String cfgClId,
			ModelSession modelSession, BusquedaTypeEnum tipo)
			throws SleException {
		// Creation reports no new identifier and stores nothing.
		return null;
	}

	@Override
	public int updateParametersFromDB(Long oidParameter, String value,
			Date fechaCaducidad) throws SleException {
		// Always reports 1 as the affected count, whatever oid or value is passed.
		return 1;
	}

	@Override
	public int saveOrUpdateParametersFromParamKey(String paramKey, String value,
			String entidad, String clientId) throws SleException,
			InternalErrorException {
		// Reports 0 affected rows for any key or value.
		return 0;
	}

	@Override
	public List<SleConfiguration> findByParamKeyAndEntidad(String paramKey,
			String entidad) throws InternalErrorException {
		// Callers get null rather than an empty list, so they must null-check before iterating.
		return null;
	}

	@Override
	public SleConfiguration getParametersFromDB(String keyName,
			String[] defaultValue, String cfgClId, ModelSession modelSession,
			Date onDate) {
		// Unlike the Enum variant above, this lookup never consults the ConfigurationManager.
		return null;
	}

	@Override
	public Long createParameterDB(String value, String name, String module,
			Integer domain, String description, Date activeFrom,
			Date activeTo, Boolean multivalued, String cfgClId,
			ModelSession modelSession) throws SleException {
		return null;
	}

	@Override
	public String[] getStringArrayParameterEnum(String keyName,
			String[] defaultValue, String defaultClId,
			ModelSession modelSession, Date onDate, BusquedaTypeEnum tipo) {
		// Returns null even when defaultValue is given, so callers do not receive their default
		// here.
		return null;
	}

}
