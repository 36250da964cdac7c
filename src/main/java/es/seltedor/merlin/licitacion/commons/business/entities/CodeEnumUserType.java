/*
 * Lets Hibernate store an enumerated type in one column through its code. setParameterValues must
 * run first: it loads the class named by the enumClass parameter and takes the code's Java type
 * from getCode's return type. Reads turn the column value into an instance through the static
 * getEnum, and writes turn an instance into its code through getCode. Both methods are looked up
 * lazily and cached in transient fields, so after deserialization they are found again on first
 * use. Values are treated as immutable, so copying, caching and merging pass the same object
 * through.
 */
package es.seltedor.merlin.licitacion.commons.business.entities;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.usertype.ParameterizedType;
import org.hibernate.usertype.UserType;

/**
 * Tipo Hibernate para los enumerados que se guardan por su código: los que tienen
 * <code>getCode()</code> (String o Integer) y el estático <code>getEnum(código)</code>.
 * En el mapeo: <code>&lt;type name="...CodeEnumUserType"&gt;&lt;param name="enumClass"&gt;...&lt;/param&gt;&lt;/type&gt;</code>.
 * Al guardar admite también el propio código (consultas que comparan con el literal).
 */
public class CodeEnumUserType implements UserType, ParameterizedType, Serializable {

    private Class<?> enumClass;
    private Class<?> codeClass;
    private transient Method getCode;
    private transient Method getEnum;

    public void setParameterValues(Properties parameters) {
        try {
            // Loads and initializes the class through the thread context class loader. An unknown
            // name becomes a HibernateException while the mapping is set up.
            enumClass = Class.forName(parameters.getProperty("enumClass"), true,
                    Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new HibernateException("Enumerado no encontrado: " + parameters.getProperty("enumClass"), e);
        }
        // Calling methods() here finds a missing getCode or getEnum straight away, not on the
        // first read. A String code gives VARCHAR and any other type gives INTEGER.
        codeClass = methods()[0].getReturnType();
    }

    private Method[] methods() {
        if (getCode == null) {
            try {
                getCode = enumClass.getMethod("getCode");
                // getEnum must take exactly getCode's return type. If getCode returns int, the
                // class needs getEnum(int), and getEnum(Integer) is not found.
                getEnum = enumClass.getMethod("getEnum", getCode.getReturnType());
            } catch (NoSuchMethodException e) {
                throw new HibernateException("El enumerado " + enumClass.getName() + " no tiene getCode()/getEnum(código)", e);
            }
        }
        return new Method[] {getCode, getEnum};
    }

    public int[] sqlTypes() {
        return new int[] {String.class.equals(codeClass) ? Types.VARCHAR : Types.INTEGER};
    }

    public Class<?> returnedClass() {
        return enumClass;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
        // getInt returns 0 for SQL NULL. The wasNull check is what tells a null column apart from
        // a real code 0.
        Object code = String.class.equals(codeClass) ? rs.getString(names[0]) : (Object) Integer.valueOf(rs.getInt(names[0]));
        if (rs.wasNull()) {
            return null;
        }
        try {
            // Passes null as the target because getEnum is called as a static method.
            return methods()[1].invoke(null, code);
        } catch (Exception e) {
            throw new HibernateException(e);
        }
    }

    public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
        Object code = value;
        // A value that is not an instance, such as a literal code in a query, is bound unchanged.
        // An instance whose code is "A" and the plain string "A" both bind "A".
        if (value != null && enumClass.isInstance(value)) {
            try {
                code = methods()[0].invoke(value);
            } catch (Exception e) {
                throw new HibernateException(e);
            }
        }
        if (code == null) {
            st.setNull(index, sqlTypes()[0]);
        } else {
            // Binds with the same SQL type that sqlTypes reports, so the parameter type always
            // matches the mapped column.
            st.setObject(index, code, sqlTypes()[0]);
        }
    }

    public boolean equals(Object x, Object y) {
        return x == y || (x != null && x.equals(y));
    }

    public int hashCode(Object x) {
        return x.hashCode();
    }

    public Object deepCopy(Object value) {
        // The same instance serves as its own copy because the values are immutable. isMutable,
        // assemble and replace below follow the same rule.
        return value;
    }

    public boolean isMutable() {
        return false;
    }

    public Serializable disassemble(Object value) {
        return (Serializable) value;
    }

    public Object assemble(Serializable cached, Object owner) {
        return cached;
    }

    public Object replace(Object original, Object target, Object owner) {
        return original;
    }
}
