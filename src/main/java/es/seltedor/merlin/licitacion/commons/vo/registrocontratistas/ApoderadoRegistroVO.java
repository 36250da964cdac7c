package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.io.Serializable;

/**
 * Flat record of one representative as listed in the register, with every value, including pct and
 * fecha, kept as text.
 */
public class ApoderadoRegistroVO implements Serializable {
	
	private String nombre;
	private String nif;
	private String tipo;
	private String pct;
	private String email;
	private String fecha;
	private String descripcionTipo; // Descripción del tipo de autorizado/Apoderado
	
	public ApoderadoRegistroVO (){
		
	}
	
	
	/**
	 * Fills the other text fields with empty strings, so equals can compare tipo and fecha on an
	 * object built here.
	 */
	public ApoderadoRegistroVO (String nombre, String nif){
		this.nombre = nombre;
		this.nif = nif;
		this.tipo = "";
		this.pct = "";
		this.email = "";
		this.fecha = "";
		this.descripcionTipo = "";
	}
	
	public ApoderadoRegistroVO (String nombre, String nif, String tipo, String pct, String email, String fecha) {
		
		this.nombre = nombre;
		this.nif = nif;
		this.tipo = tipo;
		this.pct = pct;
		this.email = email;
		this.fecha = fecha;
		this.descripcionTipo = "";
		
	}

	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * @return the nif
	 */
	public String getNif() {
		return nif;
	}

	/**
	 * @return the tipo
	 */
	public String getTipo() {
		return tipo;
	}

	/**
	 * @return the pct
	 */
	public String getPct() {
		return pct;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the fecha
	 */
	public String getFecha() {
		return fecha;
	}

	/**
	 * @param nombre the nombre to set
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * @param nif the nif to set
	 */
	public void setNif(String nif) {
		this.nif = nif;
	}

	/**
	 * @param tipo the tipo to set
	 */
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * @param pct the pct to set
	 */
	public void setPct(String pct) {
		this.pct = pct;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param fecha the fecha to set
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}


	public String getDescripcionTipo() {
		return descripcionTipo;
	}


	public void setDescripcionTipo(String descripcionTipo) {
		this.descripcionTipo = descripcionTipo;
	}
	
	/**
	 * Example: nif "A1", tipo "T" and an empty description give "A1(T-)"; a null field prints as
	 * "null".
	 */
	@Override
	public String toString(){
		StringBuilder apoderado = new StringBuilder(String.valueOf(this.getNif())).append("(").append(this.getTipo()).append("-").
											append(this.getDescripcionTipo()).append(")");
		return apoderado.toString();
	}
	
	/**
	 * Matches on nif, tipo and fecha only, ignoring case; nombre, pct, email and descripcionTipo
	 * play no part. Those three fields must be non-null on this object, which the no-argument
	 * constructor does not ensure.
	 */
	@Override
	public boolean equals(Object o) {
		
		if (!(o instanceof ApoderadoRegistroVO)){
			return false;
		}
		
		ApoderadoRegistroVO apor = (ApoderadoRegistroVO) o;
		if (this.getNif().equalsIgnoreCase(apor.getNif()) &&
				this.getTipo().equalsIgnoreCase(apor.getTipo()) &&
				this.getFecha().equalsIgnoreCase(apor.getFecha())){
			return true;
		}		
		return false;
	}

	/**
	 * Consistent with equals: built from nif, tipo and fecha, ignoring case.
	 */
	@Override
	public int hashCode() {
		int result = hashIgnoreCase(this.getNif());
		result = 31 * result + hashIgnoreCase(this.getTipo());
		result = 31 * result + hashIgnoreCase(this.getFecha());
		return result;
	}

	private static int hashIgnoreCase(String s) {
		if (s == null) {
			return 0;
		}
		int h = 0;
		for (int i = 0; i < s.length(); i++) {
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}
}
