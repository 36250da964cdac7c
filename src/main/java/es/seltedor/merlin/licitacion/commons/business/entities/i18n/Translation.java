package es.seltedor.merlin.licitacion.commons.business.entities.i18n;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

/**
 * Clase Translation que representa las traducciones de un código determinado
 * a un Locale determinado.
 * Adicionalmente se denota el clId al que está asociada la traducción.
 *
 */
public class Translation implements PersistentObject {

    /** Primary OID. */
    private Long oid;

    /** The code to be translated. */
    private String key;

    /** The translation. */
    private String translation;

    /** The locale key. */
    private String localeKey;

    /** The cl id key. */
    private String clId;

    public String getClId() {
        return clId;
    }

    public void setClId(String clId) {
        this.clId = clId;
    }

    public String getLocaleKey() {
        return localeKey;
    }

    public void setLocaleKey(String localeKey) {
        this.localeKey = localeKey;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    /*
     * (non-Javadoc)
     * @see es.seltedor.common.util.persistance.PersistentObject#getPrimaryKey()
     */
    public Serializable getPrimaryKey() {
        // The oid doubles as the key that PersistentObject requires, so this returns null while
        // oid is unset.
        return oid;
    }

    public String toString() {
        // Text values are quoted so an empty value shows as '' and a null one as 'null' in logs.
        final StringBuilder sb = new StringBuilder();
        sb.append("Translation");
        sb.append("{oid=").append(oid);
        sb.append(", key='").append(key).append('\'');
        sb.append(", translation='").append(translation).append('\'');
        sb.append(", localeKey='").append(localeKey).append('\'');
        sb.append(", clId='").append(clId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
