package es.seltedor.common.util.interpretador;

import java.math.BigInteger;
import java.util.List;

/**
 * Filtros que aplica el interpretador al decidir si un certificado es valido.
 */
public class FiltroCertificados {

	/**
	 * Solo certificados vigentes en este momento
	 */
	private boolean filtroSoloVigentes = false;

	/**
	 * Numero de serie exigido (o <code>null</code>)
	 */
	private BigInteger filtroSerial = null;

	/**
	 * Nombres (DN) de las autoridades emisoras admitidas (o <code>null</code>/vacia para todas)
	 */
	private List<String> filtroCAs = null;

	/**
	 * Texto que debe contener el sujeto, sin distinguir mayusculas (o <code>null</code>)
	 */
	private String filtroAsuntoContiene = null;

	public FiltroCertificados(boolean filtroSoloVigentes, BigInteger filtroSerial, List<String> filtroCAs, String filtroAsuntoContiene) {
		this.filtroSoloVigentes = filtroSoloVigentes;
		this.filtroSerial = filtroSerial;
		this.filtroCAs = filtroCAs;
		this.filtroAsuntoContiene = filtroAsuntoContiene;
	}

	public boolean getFiltroSoloVigentes() {
		return filtroSoloVigentes;
	}

	public BigInteger getFiltroSerial() {
		return filtroSerial;
	}

	public List<String> getFiltroCAs() {
		return filtroCAs;
	}

	public String getFiltroAsuntoContiene() {
		return filtroAsuntoContiene;
	}
}
