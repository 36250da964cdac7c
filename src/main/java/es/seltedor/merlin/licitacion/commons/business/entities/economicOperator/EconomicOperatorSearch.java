package es.seltedor.merlin.licitacion.commons.business.entities.economicOperator;

import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;

/**
 * Objeto que recoge los criterios de búsqueda para una consulta de operadores económicos.
 */
public class EconomicOperatorSearch {

	/**
	 * Atributo para conocer si el operador es rt o no.
	 */
	private Boolean solicitudRT;
	
	/**
	 * Tipo de personalidad
	 */
	private Integer tipoPersonalidad;
	
	/**
	 * Estado del operador
	 */
	private Integer estado;
	
	/**
	 * Pais
	 */
	private Integer pais;
	
	/**
	 * Provincia
	 */
	private Integer provincias;
	
	/**
	 * Tipo enumerado indicando que criterios se aplicarán en la consulta
	 */
	private TypeFilterEnum busquedaEnum;

	/**
	 * Every criterion starts as null, and nothing in this class validates or defaults it. Whoever
	 * builds the query decides how a null criterion is treated.
	 */
	private String entidad;
	private String organismo;
	private String departamento;

	/**
	 * @return solicitudRT
	 */
	public Boolean getSolicitudRT() {
		return solicitudRT;
	}

	/**
	 * @param solicitudRT
	 *            Atributo para conocer si el operador es solicitud de RT
	 */
	public void setsolicitudRT(Boolean solicitudRT) {
		// The setter is spelled setsolicitudRT, with a lowercase s after "set". Callers, and any
		// binding by property name, depend on this exact spelling, so the getter and setter names
		// do not pair up.
		this.solicitudRT = solicitudRT;
	}

	/**
	 * @return tipoPersonalidad
	 */
	public Integer getTipoPersonalidad() {
		return tipoPersonalidad;
	}

	/**
	 * @param tipoPersonalidad
	 *            tipo de personalidad
	 */
	public void setTipoPersonalidad(Integer tipoPersonalidad) {
		this.tipoPersonalidad = tipoPersonalidad;
	}

	/**
	 * @return estado del operador
	 */
	public Integer getEstado() {
		return estado;
	}

	/**
	 * @param estado estado del operador
	 */
	public void setEstado(Integer estado) {
		this.estado = estado;
	}

	/**
	 * @return provincias
	 */
	public Integer getProvincias() {
		// Despite the plural name, this holds a single Integer.
		return provincias;
	}

	/**
	 * @param provincias provincias
	 */
	public void setProvincias(Integer provincias) {
		this.provincias = provincias;
	}

	/**
	 * @return pais
	 */
	public Integer getPais() {
		return pais;
	}

	/**
	 * @param pais pais
	 */
	public void setPais(Integer pais) {
		this.pais = pais;
	}

	/**
	 * @return busquedaEnum 
	 */
	public TypeFilterEnum getBusquedaEnum() {
		return busquedaEnum;
	}

	/**
	 * @param busquedaEnum tipo de búsqueda
	 */
	public void setBusquedaEnum(TypeFilterEnum busquedaEnum) {
		this.busquedaEnum = busquedaEnum;
	}
	
	public String getEntidad() {
		return entidad;
	}

	public void setEntidad(String entidad) {
		this.entidad = entidad;
	}
	
	public String getOrganismo() {
		return organismo;
	}

	public void setOrganismo(String organismo) {
		this.organismo = organismo;
	}

	public String getDepartamento() {
		return departamento;
	}

	public void setDepartamento(String departamento) {
		this.departamento = departamento;
	}
}
