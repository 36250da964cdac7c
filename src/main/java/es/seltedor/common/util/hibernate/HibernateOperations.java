package es.seltedor.common.util.hibernate;

import es.seltedor.common.util.commons.BasicValidations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Funciones de ayuda para el uso de hibernate
 */
public class HibernateOperations {

        /**
         * Lookup failures are logged here and never thrown; the methods below return null instead.
         */
        private static final Logger _log  = Logger.getLogger(HibernateOperations.class);


        /**
         * Nueva relaci&oacute;n de Igualdad, con tratamiento de valores nulos.
         */
        public static Criterion newEqCriterion (String propertyName, Object searchValue) {
                return (searchValue == null ? Restrictions.isNull(propertyName) : Restrictions.eq(propertyName, searchValue));
        }

        /**
         * Nueva relaci&oacute;n de Desigualdad, con tratamiento de valores nulos.
         */
        public static Criterion newNeCriterion (String propertyName, Object searchValue) {
                return (searchValue == null ? Restrictions.isNotNull(propertyName) : Restrictions.ne(propertyName, searchValue));
        }

        /**
         * Nueva relaci&oacute;n de Mayor o Igual, con tratamiento de valores nulos.
         */
        public static Criterion newGeCriterion (String propertyName, Object searchValue, boolean includeNulls) {
                Criterion c = Restrictions.ge(propertyName, searchValue);
                if (includeNulls) {
                        c = Restrictions.or (Restrictions.isNull(propertyName), c);
                }
                return c;
        }

        /**
         * Nueva relaci&oacute;n de Mayor, con tratamiento de valores nulos.
         */
        public static Criterion newGtCriterion (String propertyName, Object searchValue, boolean includeNulls) {
        	Criterion c = Restrictions.gt(propertyName, searchValue);
        	if (includeNulls) {
        		c = Restrictions.or (Restrictions.isNull(propertyName), c);
        	}
        	return c;
        }
        
        /**
         * Nueva relaci&oacute;n de Menor o Igual, con tratamiento de valores nulos.
         */
        public static Criterion newLeCriterion (String propertyName, Object searchValue, boolean includeNulls) {
                Criterion c = Restrictions.le(propertyName, searchValue);
                if (includeNulls) {
                        c = Restrictions.or (Restrictions.isNull(propertyName), c);
                }
                return c;
        }

        /**
         * Nueva relaci&oacute;n de Menor, con tratamiento de valores nulos.
         */
        public static Criterion newLtCriterion (String propertyName, Object searchValue, boolean includeNulls) {
        	Criterion c = Restrictions.lt(propertyName, searchValue);
        	if (includeNulls) {
        		c = Restrictions.or (Restrictions.isNull(propertyName), c);
        	}
        	return c;
        }

        /**
         * The result is null when values is null and treatNullAsEmpty is false, so callers must
         * not add it to a Criteria unchecked.
         */
        @SuppressWarnings("unchecked")
		public static Criterion newInCriterion (String property, Collection values, boolean treatNullAsEmpty) {
                Criterion result = null;
                // Null becomes an empty collection here, so the result matches no rows
                // instead of null.
                if (values == null && treatNullAsEmpty) {
                        values = new ArrayList(1);
                }
                if (values != null) {
                        // A single value is turned into a plain equality; two or more values use
                        // IN.
                        if (values.size()==1) {
                                Object value = values.iterator().next();
                                result = Restrictions.eq (property, value);
                        } else if (values.isEmpty()) {
                                result = Restrictions.sqlRestriction("1=0");
                        } else {
                                result = Restrictions.in(property, values);
                        }
                }
                return result;
        }

        public static Order newOrder (String propertyName, boolean asc) {
                return (asc ? Order.asc(propertyName) : Order.desc(propertyName));
        }


        /**
         * Obtiene el criterio para recuperar una fecha dentro de un intervalo.
         *
         * @param propertyName
         * 		Nombre de la propiedad correspondiente a la fecha
         *
         * @param desde
         * 		Fecha m&iacute;nima del itervalo. Puede ser {@code null}.
         *
         * @param hasta
         * 		Fecha m&aacute;xima del itervalo. Puede ser {@code null}.
         *
         * @param includeNulls
         * 		Indicador de inclusi&oacute;n de valores {@code null}
         * 		en la zona del intervalo.
         */
        public static Criterion newDateBetweenCriterion (String propertyName, Date desde, Date hasta, boolean includeNulls) {
                Criterion c = null;
                if (desde != null && hasta != null) {
                        c = Restrictions.between(propertyName, desde, hasta);
                } else if (desde != null) {
                        c = Restrictions.ge(propertyName, desde);
                } else if (hasta != null) {
                        c = Restrictions.le(propertyName, hasta);
                }
                // With includeNulls, rows with a null date are kept alongside the ones inside the
                // interval.
                if (c != null && includeNulls) {
                        c = Restrictions.or (Restrictions.isNull(propertyName), c);
                }
                return c;
        }


        /**
         * Decodifica el resultado de una consulta para obtener un {@link Long}, como resultado del uso
         * de <code>Projections.count(...)</code> o <code>Projections.rowCount()</code>
         * @param lst
         * 		Lista con el resultado de la consulta.
         * @return
         * 		La cantidad resultante de la consulta, o <code>null</code> si no
         * 		pudiera deducirse.
         */
        @SuppressWarnings("unchecked")
		public static Long decodeCountResult (List lst) {
                Long result = null;
                // Only a list that BasicValidations.hasOnlyOneElement accepts is decoded; any
                // other list is logged and gives null.
                if (BasicValidations.hasOnlyOneElement(lst)) {
                        Object o = lst.get(0);
                        if (o != null) {
                                if (o instanceof Object[]) {
                                        Object[] fila = (Object[]) o;
                                        if (fila.length==1 && fila[0] instanceof Number) {
                                                result = ((Number)fila[0]).longValue();
                                        } else {
                                                _log.error(new StringBuffer(".decodeCountResult() Datos inesperados ->")
                                                		.append(o));
                                        }
                                } else if (o instanceof Number) {
                                        result = ((Number)o).longValue();
                                } else {
                                        _log.error(new StringBuffer(".decodeCountResult() Datos inesperados ->")
                                        		.append(o));
                                }
                        } else {
                                _log.error(new StringBuffer(".decodeCountResult() Faltan datos"));
                        }
                } else {
                        _log.error(new StringBuffer(".decodeCountResult() No se encontraron elementos (o datos inesperados)"));
                        result = null;
                }
                return result;
        }
}
