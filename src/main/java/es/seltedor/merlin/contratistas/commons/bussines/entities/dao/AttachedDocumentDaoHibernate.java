/*
 * Reads AttachedDocument rows through the Spring HibernateTemplate and checks whether another
 * entity still points at a given document. findById runs its query inside a HibernateCallback, so
 * initializeHeavyFields can load the lazy contenido while the Hibernate session is still open. It
 * turns an empty result into RegistroNoEncontradoException. findReferencesById runs up to six HQL
 * lookups against Purpose, PurposeRequest, Accreditation and AccreditationRequest, and stops with
 * true at the first that finds a row; false means none of the six did.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Also implements HeavyFields, whose single hook here forces the document's content to load.
 */
public class AttachedDocumentDaoHibernate extends BaseDaoHibernate implements AttachedDocumentDao,
        HeavyFields<AttachedDocument> {

    public AttachedDocument findById(Long id) throws Exception {
        AttachedDocument devolver = null;

        try {

            StringBuffer buf = new StringBuffer();
            final StringBuffer query = buf;

            query.append("from AttachedDocument c where c.idAttachedDocument = " + id.toString());
            HibernateCallback hc = new HibernateCallback() {

                // Runs with the session the template opened. The entity is returned only when the
                // query yields exactly one non-null row; otherwise it returns null, which the code
                // below turns into the not-found exception.
                public Object doInHibernate(Session session) throws HibernateException, SQLException {

                    AttachedDocument ad = null;
                    Query queryObject = session.createQuery(query.toString());
                    List<AttachedDocument> lista = queryObject.list();

                    if ((lista != null) && (lista.size() == 1) && (lista.get(0) != null)) {
                        ad = lista.get(0);
                        // Must stay inside the callback, because once execute returns the session
                        // is closed and the lazy content can no longer be initialised.
                        initializeHeavyFields(ad);
                    }
                    return ad;
                }
            };

            devolver = (AttachedDocument) this.getHibernateTemplate().execute(hc);


            // Null here covers both no row and more than one row for the id, since the callback
            // accepts only a single result.
            if (devolver == null) {
                throw new RegistroNoEncontradoException("No encontrado AttachedDocument por clave primaria " +
                        id.toString(), id.toString());
            }

            return devolver;

        } catch (Exception e) {
            throw e;
        }


    }

    /**
     * The checks run one by one and the first non-empty query returns true. A document referenced
     * by Purpose.documentoEscritura therefore costs a single query, while a document nobody
     * references costs all six.
     */
    public Boolean findReferencesById(Long id) throws Exception {
        Boolean resultado = true;
        List<AttachedDocument> lista = new ArrayList<AttachedDocument>();
        try {
            StringBuffer buf = new StringBuffer();
            final StringBuffer query = buf;

            // CASOS PURPOSE y PURPOSE-REQUEST

            // 1. Caso documento escritura de PURPOSE
            query.append("from Purpose c where c.documentoEscritura.idAttachedDocument = " + id.toString());
            lista = this.getHibernateTemplate().find(query.toString());
            if (!lista.isEmpty()) {
                return resultado;
            }

            // 2. Si se cumple continuar con caso documento escritura de PURPOSEREQUEST
            if (resultado) {
                // The same buffer is reused; replace overwrites its whole content before the next
                // HQL text is run.
                query.replace(0, query.length(), "from PurposeRequest c where c.documentoEscritura.idAttachedDocument = " + id.toString());
                lista = this.getHibernateTemplate().find(query.toString());
                if (!lista.isEmpty()) {
                    return resultado;
                }
            }

            // 3. Si se cumple continuar con caso documento identificativo de PURPOSE
            if (resultado) {
                query.replace(0, query.length(), "from Purpose c where c.documentoIdentificativo.idAttachedDocument = " + id.toString());
                lista = this.getHibernateTemplate().find(query.toString());
                if (!lista.isEmpty()) {
                    return resultado;
                }
            }

            // 4. Si se cumple continuar con caso documento identificativo de PURPOSEREQUEST
            if (resultado) {
                query.replace(0, query.length(), "from PurposeRequest c where c.documentoIdentificativo.idAttachedDocument = " + id.toString());
                lista = this.getHibernateTemplate().find(query.toString());
                if (!lista.isEmpty()) {
                    return resultado;
                }
            }

            // Caso ACCREDITACION y ACCREDITACION-REQUEST
            // 5. Caso documento de Accreeditation de ACCREDITATION
            if (resultado) {
                query.replace(0, query.length(), "from Accreditation c where c.documento.idAttachedDocument = " + id.toString());
                lista = this.getHibernateTemplate().find(query.toString());
                if (!lista.isEmpty()) {
                    return resultado;
                }
            }

            // 6. Si se cumple continuar con caso documento de Accreeditation de ACCREDITATIONREQUEST
            if (resultado) {
                query.replace(0, query.length(), "from AccreditationRequest c where c.documento.idAttachedDocument = " + id.toString());
                lista = this.getHibernateTemplate().find(query.toString());
                if (!lista.isEmpty()) {
                    return resultado;
                }
            }

        } catch (Exception e) {
            throw e;
        }
        //Si ha llegado hasta aquí sin tener referencias es que no tiene asociado ninguno.
        return false;
    }

    /**
     * Hibernate.initialize loads the lazy value returned by getContenido and needs an open
     * session. In this class it is called only from inside the findById callback.
     */
    public void initializeHeavyFields(AttachedDocument object) {

        Hibernate.initialize(object.getContenido());
    }
}
