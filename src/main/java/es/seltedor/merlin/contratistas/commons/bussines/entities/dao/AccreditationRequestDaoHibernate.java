/*
 * Reads AccreditationRequest rows through HQL run by the inherited HibernateTemplate, split by
 * whether the row's accreditation type has solvencia set to 1 or 0. Two list methods filter by
 * operator data id and copy each row's attached document, and that document's id, onto the
 * request. Two more filter by attached document id and copy only that id. Every list query can
 * also restrict on the type's dropped flag. findByID returns a single request and, like the
 * attached-document searches, throws RegistroNoEncontradoException when the result is not what it
 * expects.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AccreditationRequest;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccreditationRequestDaoHibernate extends BaseDaoHibernate implements AccreditationRequestDao {

    /**
     * Lists the solvency accreditations (type solvencia=1) of one operator data record. activas is
     * mapped onto dropped: true asks for dropped=0, false for dropped=1, and null adds no filter.
     * So (7, true) yields the requests of operator data 7 whose type is not dropped. When no row
     * matches, an empty list is returned.
     */
    @Override
    public List<AccreditationRequest> buscarSolvencias(Long idDatosOperador, Boolean activas) throws Exception {
        List<AccreditationRequest> listaResultados = new ArrayList<AccreditationRequest>();
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // Selecting both the request and its documento makes each result row an Object[] of
            // two elements, which the loop unpacks as x[0] and x[1].
            query.append("Select l, l.documento ");
            query.append("FROM AccreditationRequest as l ");
            query.append("WHERE l.datosOperadorRequest.idOperatorData = ? and l.tipoAcreditacion.solvencia=1");
            params.add(idDatosOperador);
            // The dropped clause and its parameter are appended together, so the positional ?
            // placeholders stay aligned with the order of params.
            if (activas != null) {
                query.append(" and l.tipoAcreditacion.dropped= ? ");
                params.add(activas.booleanValue() ? 0 : 1);
            }

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());

            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object[] x = (Object[]) it.next();
                AccreditationRequest acreditacion = (AccreditationRequest) x[0];
                AttachedDocument attachedDocument = (AttachedDocument) x[1];
                // setDocumento receives the row's document as read, null included. The id is
                // copied only for a non-null document, so no call is made on null.
                acreditacion.setDocumento(attachedDocument);
                if (attachedDocument != null) {
                    acreditacion.setIdDocumento(attachedDocument.getIdAttachedDocument());
                }
                listaResultados.add(acreditacion);
            }
            return listaResultados;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Loads one request by its id. The document is selected too, but only the request in x[0] is
     * returned, and the document is not attached to it. Zero rows, or more than one, raise
     * RegistroNoEncontradoException carrying the id as text.
     */
    @Override
    public AccreditationRequest findByID(Long idAcreditacion) throws Exception {
        AccreditationRequest devolver = null;
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select l, l.documento ");
            query.append("FROM AccreditationRequest as l ");
            query.append("WHERE l.idAcreditacion = ? ");
            params.add(idAcreditacion);

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());

            // The size check demands exactly one row. A null list or a null first element also
            // takes the exception path.
            if (lista != null && lista.size() == 1 && lista.get(0) != null) {
                Object[] x = (Object[]) lista.get(0);
                devolver = (AccreditationRequest) x[0];
            } else {
                throw new RegistroNoEncontradoException("No encontrado AccreditationRequest por clave primaria " + idAcreditacion.toString(),
                        idAcreditacion.toString());
            }
            return devolver;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same flow as buscarSolvencias, but for types with solvencia=0. activas is mapped onto
     * dropped the same way, and an empty result still returns an empty list.
     */
    @Override
    public List<AccreditationRequest> buscarOtrasAcreditaciones(Long idDatosOperador, Boolean activas) throws Exception {
        List<AccreditationRequest> listaResultados = new ArrayList<AccreditationRequest>();
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select l, l.documento ");
            query.append("FROM AccreditationRequest as l ");
            query.append("WHERE l.datosOperadorRequest.idOperatorData = ? and l.tipoAcreditacion.solvencia=0");
            params.add(idDatosOperador);
            if (activas != null) {
                query.append(" and l.tipoAcreditacion.dropped= ? ");
                params.add(activas.booleanValue() ? 0 : 1);
            }

            List lista = getHibernateTemplate().find(query.toString(), params.toArray());

            for (Iterator it = lista.iterator(); it.hasNext();) {
                Object[] x = (Object[]) it.next();
                AccreditationRequest acreditacion = (AccreditationRequest) x[0];
                AttachedDocument attachedDocument = (AttachedDocument) x[1];
                acreditacion.setDocumento(attachedDocument);
                if (attachedDocument != null) {
                    acreditacion.setIdDocumento(attachedDocument.getIdAttachedDocument());
                }
                listaResultados.add(acreditacion);
            }
            return listaResultados;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Lists solvency requests (solvencia=1) whose attached document has the given id. Each row is
     * [request, document id], and the id is copied onto the request with setIdDocumento; the
     * document entity itself is not set. Unlike buscarSolvencias, an empty result throws
     * RegistroNoEncontradoException instead of returning an empty list.
     */
    @Override
    public List<AccreditationRequest> buscarSolvenciasIdAttachedDoc(Long idAttachedDoc, Boolean activas)
            throws Exception {
        List<AccreditationRequest> listaResultados = new ArrayList<AccreditationRequest>();
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select ac, d.idAttachedDocument ");
            query.append("from AccreditationRequest as ac left join ac.documento as d  ");
            // Requests without a document never satisfy the d.idAttachedDocument condition, so
            // only rows with a joined document come back.
            query.append("where d.idAttachedDocument = ? and ac.tipoAcreditacion.solvencia=1 ");
            params.add(idAttachedDoc);
            if (activas != null) {
                query.append(" and ac.tipoAcreditacion.dropped= ? ");
                params.add(activas.booleanValue() ? 0 : 1);
            }
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            if (lista != null && !lista.isEmpty()) {
                for (int i = 0; i < lista.size(); i++) {
                    AccreditationRequest acc = null;
                    Object[] x = (Object[]) lista.get(i);
                    acc = (AccreditationRequest) x[0];
                    // x[1] is the selected d.idAttachedDocument, so it is a Long equal to
                    // idAttachedDoc because of the WHERE clause.
                    acc.setIdDocumento((Long) x[1]);
                    listaResultados.add(acc);
                }
            } else {
                throw new RegistroNoEncontradoException("No encontrado AccreditationRequest por id de adjunto ",
                        idAttachedDoc.toString());
            }
            return listaResultados;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Mirrors buscarSolvenciasIdAttachedDoc for types with solvencia=0: same row shape, same
     * dropped mapping from activas, and the same exception when no request matches.
     */
    @Override
    public List<AccreditationRequest> buscarOtrasAcreditacionesIdAttachedDoc(Long idAttachedDoc, Boolean activas)
            throws Exception {
        List<AccreditationRequest> listaResultados = new ArrayList<AccreditationRequest>();
        try {
            StringBuffer query = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            query.append("Select ac, d.idAttachedDocument ");
            query.append("from AccreditationRequest as ac left join ac.documento as d  ");
            query.append("where d.idAttachedDocument = ? and ac.tipoAcreditacion.solvencia=0 ");
            params.add(idAttachedDoc);
            if (activas != null) {
                query.append(" and ac.tipoAcreditacion.dropped= ? ");
                params.add(activas.booleanValue() ? 0 : 1);
            }
            List lista = getHibernateTemplate().find(query.toString(), params.toArray());
            if (lista != null && !lista.isEmpty()) {
                for (int i = 0; i < lista.size(); i++) {
                    AccreditationRequest acc = null;
                    Object[] x = (Object[]) lista.get(i);
                    acc = (AccreditationRequest) x[0];
                    acc.setIdDocumento((Long) x[1]);
                    listaResultados.add(acc);
                }
            } else {
                throw new RegistroNoEncontradoException("No encontrado AccreditationRequest por id de adjunto ",
                        idAttachedDoc.toString());
            }
            return listaResultados;
        } catch (Exception e) {
            throw e;
        }
    }

}
