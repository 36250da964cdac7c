/*
 * Declares the persistence operations for call-proceeding signature records: single-record create,
 * read, update and delete, plus lookups by call proceeding and by signer tax identifier that
 * return document summaries.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callproceedingssignatures.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callproceedingssignatures.CallProceedingsSignatures;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.actas.DocumentosAFirmarVO;

import java.util.List;

public interface CallProceedingsSignaturesDao {

    CallProceedingsSignatures create(CallProceedingsSignatures newVO);

    CallProceedingsSignatures findByPrimaryKey(Long oid);

    void update(CallProceedingsSignatures voChanged);
    
    void delete(CallProceedingsSignatures object);

    /**
     * Declares RegistroNoEncontradoException; the Hibernate implementation throws it instead of
     * returning an empty list.
     */
    List<CallProceedingsSignatures> findByCallProceedingOid(long callProceedingOid) throws RegistroNoEncontradoException;

    List<DocumentosAFirmarVO> findBySignatureTin(String signatureTin);

    List<DocumentosAFirmarVO> findBySignatureTinFirmados(String signatureTin);

}
