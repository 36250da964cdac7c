/*
 * Declares the queries over substitution records linking a member (componente) to a substitute
 * (sustituto), keyed by user NIF: listing rows, single records, substitute users and an existence
 * check.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officiersubstitute.repository;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.licitacion.commons.business.entities.officiersubstitute.OfficierSubstitute;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;
import es.seltedor.merlin.licitacion.commons.vo.mantenimiento.OfficierSubstituteVO;

import java.util.ArrayList;
import java.util.List;

public interface OfficierSubstituteDao extends Dao{

	public List<OfficierSubstituteVO> consultarSustitutos(User usuario) throws Exception;

	public List<OfficierSubstituteVO> consultarTitulares(User usuario) throws Exception;

	public OfficierSubstitute consultarDatosTitular(String nifUsuario) throws Exception;

	public OfficierSubstitute consultarDatosDelegado(String nifTitular, String nifUsuario) throws Exception;

	public List<User> buscarDelegados(String nifUsuario) throws Exception;

	public boolean existeDelegado(String nifTitular, String nifDelegado) throws Exception;

	/**
	 * Takes several NIFs at once and returns the substitutes of all of them in one query.
	 */
	public List<User> buscarDelegadosArbol(ArrayList dnis) throws Exception;
}
