package es.seltedor.merlin.licitacion.commons.business.entities.usernotice.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usernotice.UserNotice;

import java.util.Date;
import java.util.List;

/**
 * Query contract for user notices. Every filter argument is optional: a null value leaves that
 * filter out, and the filters that are given must all hold. countBy takes the same filters as
 * findBy but not the paging pair, so a page and its total can be built from the same arguments.
 * Both methods declare a bare Exception, so callers must handle any failure from the query layer.
 */
public interface UserNoticeDao
    extends GenericDao<UserNotice, Long> {

    /**
     * Recupera el listado de elementos buscando que cumpla algunos de los filtros descritos.
     * @param textSearch Búsqueda sobre el texto del mensaje.
     * @param entityId Entidad.
     * @param organizationId Empresa.
     * @param departmentId Departamento.
     * @param createdFrom Creado desde la fecha indicada.
     * @param createdTo Creado hasta la fecha indicada.
     * @param fromUserId Creado por el usuario indicado.
     * @param toUserId Dirigido al usuario indicado pudiendo ser por su propio identificador o por el identficador
     * de cualqueir perfil asociado al usuario
     * @param pending TRUE: Pendientes. FALSE: Vistos.
     * @param startIndex Índice desde el que recuperar registros dentro de la consulta. Si es negativo, se toma desde
     *                   el principio.
     * @param count Número de registros a obtener desde el inicial. Si es negativo, se devuelven todos.
     * @return La lista de elementos. Nunca es nulo. Puede ser vacio.
     * @throws Exception Si se presenta algún problemas.
     */
    public List<UserNotice> findBy(String textSearch, String entityId, String organizationId, String departmentId, Date createdFrom, Date createdTo, String fromUserId, String toUserId, Boolean pending, int startIndex, int count)
        throws Exception;

    /**
     * Cuenta los elementos buscando que cumpla algunos de los filtros descritos.
     * @param textSearch Búsqueda sobre el texto del mensaje.
     * @param entityId Entidad.
     * @param organizationId Empresa.
     * @param departmentId Departamento.
     * @param createdFrom Creado desde la fecha indicada.
     * @param createdDTo Creado hasta la fecha indicada.
     * @param fromUserId Creado por el usuario indicado.
     * @param toUserId Dirigido al usuario indicado pudiendo ser por su propio identificador o por el identficador
     * de cualqueir perfil asociado al usuario
     * @param pending TRUE: Pendientes. FALSE: Vistos.
     * @return El número de elementos.
     * @throws Exception Si se presenta algún problemas.
     */
    public Long countBy(String textSearch, String entityId, String organizationId, String departmentId, Date createdFrom, Date createdDTo, String fromUserId, String toUserId, Boolean pending)
        throws Exception;
}
