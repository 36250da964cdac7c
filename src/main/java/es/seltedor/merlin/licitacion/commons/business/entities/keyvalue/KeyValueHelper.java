/*
 * Turns a list of key-value entries into Struts label/value beans, using each entry's display
 * value as the label and its standard code as the value.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.keyvalue;

import es.seltedor.common.util.collections.CollectionsOperations;

import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;

public class KeyValueHelper {

	private static final String CLSNAME = "KeyValueHelper";

	private static final Log _log = LogFactory.getLog(KeyValueHelper.class);

	/**
	 * A null list yields an empty list rather than null; otherwise the result holds one bean per
	 * entry in list order, sized up front to the input size. Null values or codes are passed into
	 * the bean as they are.
	 */
	public static final <T extends KeyValue> Collection<LabelValueBean> keyValuesToMap(List<T> listaKeyValues) {

		List mapaValues = CollectionsOperations.getInstance().newArrayList();
		if (listaKeyValues != null) {
			mapaValues = CollectionsOperations.getInstance().newArrayList(listaKeyValues.size());
			for (int i=0; i<listaKeyValues.size(); i++) {
				String label = listaKeyValues.get(i).getValue();
				String value = listaKeyValues.get(i).getStandardCode();
				mapaValues.add(new LabelValueBean(label,value));
			}

			return mapaValues;
		} else {
			return mapaValues;
		}
	}

}
