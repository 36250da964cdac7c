package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSignatureSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * Interfaz para definir las posibles opciones de DAO para entidades de firmas de UTE
 *
 */
public interface OperatorUteSignatureDao { 
	/**
	 * Este método crea y recupera una nueva instancia del VO.
	 * @param newVO Información a persistir.
	 * @return El objeto VO que ha sido utilizado para persitir.
	 */
	public OperatorUteSignature create(OperatorUteSignature newVO);

	/**
	 * Este método actualiza un objeto VO existente.
	 * @param voChanged Info a modificar en el objeto.
	 */
	public void update(OperatorUteSignature voChanged);

	/**
	 * Este método recupera el objeto solicitado.
	 * @param oid clave primaria del objeto
	 */
	public OperatorUteSignature findByPrimaryKey(Long oid);

	/**
	 * Cuenta los objetos siguiendo unos criterios de búsqueda.
	 * @param signatureSearch Ojbeto con los criterios de búsqueda.
	 * @return El número de objetos que corresponden con los criterios de búsqueda.
	 * @throws SleException En caso de que ocurra una excepión.
	 */
	public Long countBy(OperatorUteSignatureSearch signatureSearch) throws SleException;
	
	/**
	 * Busca los objetos siguiendo unos criterios de búsqueda.
	 * @param signatureSearch Ojbeto con los criterios de búsqueda.
	 * @param sortBy Campo por el que aplicar el orden.
	 * @param sortDirection Dirección de la ordenación.
	 * @param startIndex Índice del primer objeto a recuperar.
	 * @param count Número de objetos a recuperar.
	 * @return Un listado de objetos OperatorUteSignature.
	 * @throws SleException En caso de que ocurra una excepción.
	 */
	public List<OperatorUteSignature> findBy(OperatorUteSignatureSearch signatureSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;
	
	/**
	 * Este método elimina el objeto pasado.
	 * @param object Objeto a eliminar.
	 */
	void delete(OperatorUteSignature object);
	
}
