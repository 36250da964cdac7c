package es.seltedor.merlin.licitacion.commons.business.entities;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.usertype.UserType;

/**
 * Tipo Hibernate para columnas de texto que guardan códigos numéricos (procAdj, pruebaExpe...):
 * se leen como String y al comparar en las consultas se admite también el número
 * (se envía su texto).
 */
public class TextUserType implements UserType, Serializable {

    public int[] sqlTypes() {
        return new int[] {Types.VARCHAR};
    }

    public Class<?> returnedClass() {
        return String.class;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
        return rs.getString(names[0]);
    }

    public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
        if (value == null) {
            st.setNull(index, Types.VARCHAR);
        } else {
            st.setString(index, value.toString());
        }
    }

    public boolean equals(Object x, Object y) {
        return x == y || (x != null && x.equals(y));
    }

    public int hashCode(Object x) {
        return x.hashCode();
    }

    public Object deepCopy(Object value) {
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
