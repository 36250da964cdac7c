package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.io.Serializable;

/**
 * One classification entry: type, description and validity date, all as text. There is no equals,
 * so two instances compare by reference.
 */
public class ClasificacionRegistroVO  implements Serializable {

	private String tipo;
	private String descripcion;
	private String fecVigencia;
	
	public ClasificacionRegistroVO () {
		
	}
	
	/**
	 * Arguments map in order to tipo, descripcion and fecVigencia.
	 */
	public ClasificacionRegistroVO (String tip, String desc, String fec) {
		
		this.tipo = tip;
		this.descripcion  = desc;
		this.fecVigencia = fec;
		
	}

	
	/**
	 * @return the tipo
	 */
	public String getTipo() {
		return tipo;
	}

	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * @return the fecVigencia
	 */
	public String getFecVigencia() {
		return fecVigencia;
	}

	/**
	 * @param tipo the tipo to set
	 */
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * @param fecVigencia the fecVigencia to set
	 */
	public void setFecVigencia(String fecVigencia) {
		this.fecVigencia = fecVigencia;
	}

	
}
