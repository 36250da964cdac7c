/*
 * Declares the CPA code repository on top of the generic DAO keyed by String. It covers creation
 * from a code and three descriptions, and lookups by code, by primary key, and by code plus
 * descriptions. It also provides text searches over current or historical entries, paged and
 * counted form searches, a check of whether expedientes use a code, and a most-used listing.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.cpacodes.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.cpacodes.CPACodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

public interface CPACodesDao extends GenericDao<CPACodes, String> {

	public CPACodes create(String codigoTipo, String denominacionC, String denominacionG,
			String denominacionE);

	public List findByCodMateria(String codigoMateria, Boolean inclBorradas) throws RegistroNoEncontradoException;

	public List findCpaCodeByCodAndDenom(String codigoTipo,
                                                String denominacionES, String denominacionGL, String denominacionEN, int drop)
			throws RegistroNoEncontradoException;

	public CPACodes findByPrimaryKey(String code)
			throws RegistroNoEncontradoException;

	public List find(String idValue, String materiaESValue,
                                String materiaGLValue, String materiaENValue, String idioma,int drop);

	public List findByForm(String idValue, String materiaESValue,
			String materiaGLValue, String materiaENValue, String idioma);

	public List findByFormHistorico(String idValue, String materiaESValue,
                                       String materiaGLValue, String materiaENValue, String idioma);

	public List findByCodMateriaH(String codigoMateria) throws RegistroNoEncontradoException;

	/**
	 * The implementation returns "0" when at least one expediente references the code and "1"
	 * otherwise, not a count.
	 */
	public String buscarExpedientes(String id) throws Exception;

	public String findDescriptionCPA(String codigoTipoCPA, String idioma)
			throws RegistroNoEncontradoException;

	/**
	 * Takes the same filters as the paged findByForm below, so the two together give the total and
	 * one page of the same search.
	 */
	public Long countByForm(String id, String materia, String idioma, java.lang.Boolean inclBorrados) throws InternalErrorException;

	public List findByForm(String id, String materia, String idioma, java.lang.Boolean inclBorrados, int startIndex, int count) throws InternalErrorException;

	//
	// Consultas de los mas utilizados
	public List findMostUsed(int limit) throws InternalErrorException;
}
