package es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes.CommunicationsTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes.CommunicationsTypesSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface CommunicationsTypesDao extends GenericDao<CommunicationsTypes, Long> {

    /**
     * Sort options for findBy. Each code is the entity property name placed in the order clause.
     */
    public enum ComunicacionesOrderEnum {

		ORDERBY_NOMBRE("nombre"),
                ORDERBY_NOMBRE2("nombre2"),
                ORDERBY_NOMBRE3("nombre3"),
                ORDERBY_COMMUNICATION_TYPE("communicationType");
		
		private String code;
		/**
		 * Filled once from values() in the static block. getEnum returns null for any code not
		 * listed.
		 */
		private static Map<String, ComunicacionesOrderEnum> stringHash = new HashMap<String, ComunicacionesOrderEnum>();
		static {
			for (ComunicacionesOrderEnum enumValue : ComunicacionesOrderEnum.values()) {
				stringHash.put(enumValue.getCode(), enumValue);
			}
		}		
		
		ComunicacionesOrderEnum(String code) {
			this.code = code;
		}
		public String getCode() {
			return code;
		}
		
		public static ComunicacionesOrderEnum getEnum(String code){
			return stringHash.get(code);
		}	

		/**
		 * Returns the constant name, not the code. Use getCode for the property name.
		 */
		public String toString(){
			return name();
		}
}
    /**
     * <p>
     * Realizar la búsqueda
     * </p>
     * @param busqueda Objeto de BUSQUEDA
     * @param order Mecanismo de ordenación
     * @param orderDirection dirección de la ordenación
     * @param startIndex índice del primer resultado
     * @param count número máximo de resultados
     * @return Objetos encontrados
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    public List<CommunicationsTypes> findBy(CommunicationsTypesSearch busqueda, ComunicacionesOrderEnum order,
            OrderDirectionEnum orderDirection, int startIndex, int count) throws SleException;

    /**
     * <p>
     * Realizar la búsqueda de count
     * </p>
     * @param busqueda Objeto de búsqueda
     * @return El número de objetos encontrados
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    public Long countBy(CommunicationsTypesSearch busqueda) throws SleException;
}
