package es.seltedor.merlin.licitacion.commons.business.entities.alerts.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.Alerts;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.AlertsSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interfaz de acceso a datos de las alertas.
 */
public interface AlertsDao extends GenericDao<Alerts, Long> {

    /**
     * Devuelve una lista de alertas según un criterio de búsqueda.<br/>
     * Si solo se indica el campo o el giro del orden, el otro toma por defecto descripción o ascendente.
     * 
     * @param busqueda          Criterio de búsqueda.
     * @param order             Campo del orden.
     * @param orderDirection    Giro del orden.
     * @param startIndex        Índice de inicio de la lista.
     * @param count             Número máximo de registros devueltos.
     * @return
     * @throws InternalErrorException Error en el acceso a los datos.
     */
    List<Alerts> findBy(AlertsSearch busqueda, AlertsOrderEnum order, OrderDirectionEnum orderDirection, int startIndex, int count) throws InternalErrorException;

    /**
     * Devuelve una lista de alertas (no ordenadas) para un registro de auditoría (los campos que no están informados son pasados por alto).<br/><br/>
     * Supuesto con moduleId, userId, operationId con valores: <ul>
     *  <li> filterModuleId=null AND filterUserId=null AND filterOperationId=LICITACION_CREACION -> TRUE
     *  <li> filterModuleId=null AND filterUserId=userId AND filterOperationId=LICITACION_CREACION -> TRUE
     *  <li> filterModuleId=licitacion AND filterUserId=userId AND filterOperationId=LICITACION_CREACION -> TRUE
     *  <ul/>
     * @param auditLog  Registro de auditoría.
     * @return 
     * @throws InternalErrorException Error en el acceso a los datos.
     */
    List<Alerts> findByMatching(AuditLog auditLog) throws InternalErrorException;

    /**
     * Devuelve el número de alertas según un criterio de búsqueda.
     * @param busqueda  Criterio de búsqueda.
     * @return
     * @throws InternalErrorException Error en el acceso a los datos.
     */
    Long countBy(AlertsSearch busqueda) throws InternalErrorException;
    

    /**
     * Each code is handed directly to Order.asc or Order.desc in AlertsDaoHibernate, so it must
     * match a mapped property name of Alerts.
     */
    public enum AlertsOrderEnum{

        /** Orden por descripción. */        ORDERBY_DESCRIPTION("description"),
        /** Orden por fecha de creación. */   ORDERBY_DATE("createDate");

        private String code;
        private static Map<String,AlertsOrderEnum> stringHash = new HashMap();

        static {
            // The map is filled once, after all constants exist. If two constants shared a code,
            // the later one would replace the earlier.
            for (AlertsOrderEnum oe:AlertsOrderEnum.values())
                stringHash.put(oe.getCode(), oe);
        }

        AlertsOrderEnum(String code) {
            this.code=code;
        }

        public String getCode() {
            return this.code;
        }

        /**
         * Returns null for a null code or one not in the map. Callers must handle null, which
         * findBy then treats as description order.
         */
        public static AlertsOrderEnum getEnum(String code){
            return stringHash.get(code);
        }

        /**
         * toString returns the constant name, not the code, so its result cannot be passed back to
         * getEnum. For example, ORDERBY_DATE.toString() gives "ORDERBY_DATE", while getEnum needs
         * "createDate".
         */
        public String toString(){
            return name();
        }
    }
}
