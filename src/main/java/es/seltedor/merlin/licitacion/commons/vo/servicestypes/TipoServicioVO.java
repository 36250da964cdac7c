package es.seltedor.merlin.licitacion.commons.vo.servicestypes;

import es.seltedor.merlin.licitacion.commons.business.entities.accountservices.AccountServices;

import java.io.Serializable;

/**
 * 
 * VO para asociar los tipos de servicio con su valor para cada cuenta.
 * 
 */
public class TipoServicioVO implements Serializable {


	/**
	 * OID de la asociación entre el valor y la cuenta y tipo de servicio
	 */
	private Long oid;

	/**
	 * OID de la cuenta
	 */
	private Long oidCuenta;
	
	/**
	 * OID del tipo de servicio
	 */
	private Long oidTipo;

	/**
	 * Valor se mostrará como cadena
	 */
	private String valor;
	
	/**
	 * Entero para indicar cómo se guarda el valor
	 */
	private Integer tipoValor;
	
	/**
	 * Nombre de la propiedad que compone el nombre del campo a rellenar
	 */
	private String nombrePropiedad;
	
	/**
	 * Nombre del servicio
	 */
	private String nombreServicio;
	
	/**
	 * Indicar si el elemento se selecciona en el combo
	 */
	private Boolean seleccionado;
	
	/**
	 * OID del combo donde se selecciona el tipo del servicio
	 */
	private Long oidCombo;

	/**
	 * Nombre del combo donde se selecciona el tipo del servicio
	 */
	private String nombreCombo;
	/**
	 * Constructor a partir del VO
	 * @param accountServices
	 */
	public TipoServicioVO(AccountServices accountServices) {
		// A null argument leaves every field null. Only oid, oidCuenta, oidTipo and valor are
		// copied; the display fields stay null until set.
		if ( accountServices != null ) {
			this.setOid(accountServices.getOid());
			this.setOidCuenta(accountServices.getOidCuenta());
			this.setOidTipo(accountServices.getOidTipoServicio());
			this.setValor(accountServices.getValor());
		}
	
	}
	
	/**
	 * Constructor vacío
	 */
	public TipoServicioVO () {}

	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}

	public Long getOidCuenta() {
		return oidCuenta;
	}

	public void setOidCuenta(Long oidCuenta) {
		this.oidCuenta = oidCuenta;
	}

	public Long getOidTipo() {
		return oidTipo;
	}

	public void setOidTipo(Long oidTipo) {
		this.oidTipo = oidTipo;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public Integer getTipoValor() {
		return tipoValor;
	}

	public void setTipoValor(Integer tipoValor) {
		this.tipoValor = tipoValor;
	}

	public String getNombrePropiedad() {
		return nombrePropiedad;
	}

	public void setNombrePropiedad(String nombrePropiedad) {
		this.nombrePropiedad = nombrePropiedad;
	}

	public String getNombreServicio() {
		return nombreServicio;
	}

	public void setNombreServicio(String nombreServicio) {
		this.nombreServicio = nombreServicio;
	}

	public Boolean getSeleccionado() {
		return seleccionado;
	}

	public void setSeleccionado(Boolean seleccionado) {
		this.seleccionado = seleccionado;
	}
	
	public Long getOidCombo() {
		return oidCombo;
	}

	public void setOidCombo(Long oidCombo) {
		this.oidCombo = oidCombo;
	}

	public String getNombreCombo() {
		return nombreCombo;
	}

	public void setNombreCombo(String nombreCombo) {
		this.nombreCombo = nombreCombo;
	}

	@Override
	public String toString() {
		// oid is left out of the text, so two VOs that differ only in oid print the same.
		StringBuilder builder = new StringBuilder();
		builder.append("TipoServicioVO [oidCuenta=");
		builder.append(oidCuenta);
		builder.append(", oidTipo=");
		builder.append(oidTipo);
		builder.append(", valor=");
		builder.append(valor);
		builder.append(", tipoValor=");
		builder.append(tipoValor);
		builder.append(", nombrePropiedad=");
		builder.append(nombrePropiedad);
		builder.append(", nombreServicio=");
		builder.append(nombreServicio);
		builder.append(", seleccionado=");
		builder.append(seleccionado);
		builder.append(", nombreCombo=");
		builder.append(nombreCombo);
		builder.append(", oidCombo=");
		builder.append(oidCombo);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Calcula el hash de forma coherente con equals:
	 * solo a partir de las propiedades, no del oid.
	 */
	@Override
	public int hashCode() {
		// Uses the same fields as equals, so oidCombo and nombreCombo are ignored here too. Add a
		// field to both or to neither. An all-null VO gives 31^7, which wraps to 1742810335 in
		// int. The fields are mutable and hashed, so changing one while the VO sits in a hash set
		// or map key makes it unfindable.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((nombrePropiedad == null) ? 0 : nombrePropiedad.hashCode());
		result = prime * result + ((nombreServicio == null) ? 0 : nombreServicio.hashCode());
		result = prime * result + ((oidCuenta == null) ? 0 : oidCuenta.hashCode());
		result = prime * result + ((oidTipo == null) ? 0 : oidTipo.hashCode());
		result = prime * result + ((seleccionado == null) ? 0 : seleccionado.hashCode());
		result = prime * result + ((tipoValor == null) ? 0 : tipoValor.hashCode());
		result = prime * result + ((valor == null) ? 0 : valor.hashCode());
		return result;
	}

	/**
	 * Compara con equals 
	 * se compara por las propiedades solamente, no por el oid.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof, so a subclass instance never equals a TipoServicioVO,
		// which keeps the comparison symmetric.
		if (getClass() != obj.getClass())
			return false;
		// oidCombo and nombreCombo are not compared. Two VOs that differ only in the combo they
		// belong to are equal and would collapse in a set.
		TipoServicioVO other = (TipoServicioVO) obj;
		if (nombrePropiedad == null) {
			if (other.nombrePropiedad != null)
				return false;
		} else if (!nombrePropiedad.equals(other.nombrePropiedad))
			return false;
		if (nombreServicio == null) {
			if (other.nombreServicio != null)
				return false;
		} else if (!nombreServicio.equals(other.nombreServicio))
			return false;
		if (oidCuenta == null) {
			if (other.oidCuenta != null)
				return false;
		} else if (!oidCuenta.equals(other.oidCuenta))
			return false;
		if (oidTipo == null) {
			if (other.oidTipo != null)
				return false;
		} else if (!oidTipo.equals(other.oidTipo))
			return false;
		if (seleccionado == null) {
			if (other.seleccionado != null)
				return false;
		} else if (!seleccionado.equals(other.seleccionado))
			return false;
		if (tipoValor == null) {
			if (other.tipoValor != null)
				return false;
		} else if (!tipoValor.equals(other.tipoValor))
			return false;
		if (valor == null) {
			if (other.valor != null)
				return false;
		} else if (!valor.equals(other.valor))
			return false;
		return true;
	}
	
}
