/*
 * Persistent lookup record for a transaction type: an int code that serves as primary key, plus
 * two denominations, denomC and denomG, between which getDescripcion chooses by locale.
 * TransactionTypesDaoHibernate builds it through the setters and loads it through a named query or
 * findAll.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.transactiontypes;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Locale;

public class TransactionTypes implements PersistentObject, java.io.Serializable
{
    public TransactionTypes() {
    }

    private int codigo;
    private String denomC;
    private String denomG;

    /**
     * Autoboxes the primitive field, so it never returns null; a code that was never set reads as
     * 0.
     */
    public Integer getCodigo() {
        return this.codigo;
    }

    public void setCodigo(int codigo) {
         this.codigo = codigo;
    }
    public String getDenomC() {
        return this.denomC;
    }

    public void setDenomC(String denomC) {
        this.denomC = denomC;
    }
    public String getDenomG() {
        return this.denomG;
    }

    public void setDenomG(String denomG) {
        this.denomG = denomG;
    }

    /**
	 * Devuelve la denominación del tipo de operación en el idioma solicitado
	 * @param locale
	 * @return la denominación en el idioma solicitado
	 */
	public String getDescripcion (Locale locale) {

		String constante = this.getDenomC();

		// A null locale keeps denomC. The languages gl and eu, in any letter case, get denomG; for
		// example, new Locale("eu") returns denomG, while "es" or "en" return denomC.
		if (locale != null) {
			if ("gl".equalsIgnoreCase(locale.getLanguage()) || "eu".equalsIgnoreCase(locale.getLanguage()) ) {
				constante = this.getDenomG();
			} else { // Idioma castellano
				constante = this.getDenomC();
			}
		}

		return constante;
	}

    /**
     * Boxed to an Integer, the same type the DAO binds when it queries by code.
     */
    public Serializable getPrimaryKey() {
         return this.codigo;
    }

    public String toString()
            {
              final StringBuilder sb = new StringBuilder();
              sb.append("TransactionTypes");
              sb.append("{codigo ='").append(codigo).append('\'');
              sb.append(", denomC='").append(denomC).append('\'');
              sb.append(", denomG='").append(denomG).append('\'');
              sb.append('}');
              return sb.toString();
            }
}
