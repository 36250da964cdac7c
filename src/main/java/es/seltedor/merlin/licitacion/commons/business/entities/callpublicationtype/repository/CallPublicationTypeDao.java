package es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype.CallPublicationType;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.CallPublicationVO;

import java.util.List;

/**
 * Lookups of CallPublicationType rows by primary key, by tender file (idExp or callId) and by
 * publication type.
 */
public interface CallPublicationTypeDao extends GenericDao<CallPublicationType, Long> {
    
    public List<CallPublicationType> findByIdExp(Long idExp);
    
    public CallPublicationType findByPrimaryKey(Long oid) throws RegistroNoEncontradoException;
    
    /**
     * Returns a raw list of CallPublicationType rows; the implementation gives an empty list when
     * nothing matches.
     */
    public List findByCallIdAndPublicationTypes(Long callId, List<Long> publicationTypes) throws RegistroNoEncontradoException;
    
    /**
     * Same rows as findByIdExp, each wrapped in a CallPublicationVO.
     */
    public List<CallPublicationVO> findByIdExpVO(Long idExp);
    
    /**
     * Recupera el tipo de publicación indicado de un determinado expediente de licitación.
     * 
     * @param callId ID del expediente de licitación
     * @param publicationTypeId ID del tipo de publicación
     * @return Información del tipo de publicación, o null si no existe
     * @throws RegistroNoEncontradoException
     */
    public CallPublicationType findByCallIdAndPublicationType(Long callId, Long publicationTypeId) throws RegistroNoEncontradoException;
}
