/*
 * Holds the data of one lot, mostly as text, filled either through the long constructor or through
 * setters, and derives from it the maximum and minimum lot amounts with a percentage added.
 * getImpMaxLoteIva and getImpMinLoteIva follow the same path. Each reads locale, decimal and
 * thousands-separator settings from Propiedades, with the class constants passed as defaults. Each
 * returns a formatted zero when its amount or tramo is missing or "-1", and otherwise parses both
 * strings, adds the tramo as a percentage and formats the result back to text. The other members
 * store and return fields, and toString prints most of them.
 */
package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;

import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

public class LoteVO implements Serializable {

    /**
     * Idioma por defecto con el que se formatean los importes del lote con IVA.
     */
    private static final String IDIOMA_MONEDA_DEFAULT = "es";

    /**
     * Número mínimo de decimales con el que se formatea el importe del lote.
     */
    private static final String NUM_MIN_DECIMAL_MONEDA_DEFAULT = "0";

    /**
     * Número máximo de decimales con el que se formatea el importe del lote.
     */
    private static final String NUM_MAX_DECIMAL_MONEDA_DEFAULT = "2";

    /**
     * Indica si se muestra el separador de miles en los importes del lote con IVA.
     */
    private static final String MOSTRAR_SEPARADOR_MILES_MONEDA_DEFAULT = "N";


    private String codigoLote;
    private String objetoLote;
    private String impMaxLote;
    /**
     * Percentage added to impMaxLote by getImpMaxLoteIva; an empty value or the text "-1" makes
     * that getter return zero.
     */
    private String tramoMaximo;
    private String impMinLote;
    /**
     * Percentage added to impMinLote by getImpMinLoteIva, with the same empty and "-1" handling as
     * tramoMaximo.
     */
    private String tramoMinimo;
    private String clasificaLote;
    private String clasificaLoteDesc;//DESCRIPCION DE LA CLASIFICACION
    private String precioUniLote;
    /**
     * Raw Vector with no fixed element type, reached through getUniLotes and setUniLotes rather
     * than a getPreciosLote pair, so bean-style access sees this property as uniLotes.
     */
    private Vector preciosLote;
    private String ficheroXML;
    private String regLote;
    private String descrLote;
    private String id;
    private String tendName;
    private String tendTin;
    private String lotState;

    private String materiaCPA;

    private String materiaCPV;

    /**
     * Both code arrays are stored and returned by reference, so changing an array after passing it
     * in or receiving it also changes this lot's data.
     */
    private String[] arrayCpaCodes;
    private String[] arrayCpvCodes;

    private String seleccionado;

    public String getLotState() {
        return lotState;
    }

    public void setLotState(String lotState) {
        this.lotState = lotState;
    }

    public LoteVO() {
    }

    /**
     * Assigns each argument to its field: impmaxLote feeds impMaxLote and arrayCpvcodes feeds
     * arrayCpvCodes. clasificaLoteDesc, descrLote, id, tendName, tendTin, lotState and
     * seleccionado are not parameters and stay null until their setters are called.
     */
    public LoteVO(String codigoLote, String objetoLote, String impmaxLote,String tramoMaximo, String impMinLote,String tramoMinimo,
    	      String clasificaLote, String precioUniLote, Vector preciosLote, String ficheroXML, String regLote, 
              String materiaCPA, String materiaCPV, String[] arrayCpaCodes, String[] arrayCpvcodes) {
        this.codigoLote = codigoLote;
        this.objetoLote = objetoLote;
        this.impMaxLote = impmaxLote;
        this.tramoMaximo= tramoMaximo; 
        this.impMinLote = impMinLote;
        this.tramoMinimo= tramoMinimo; 
        this.clasificaLote = clasificaLote;
        this.precioUniLote = precioUniLote;
        this.preciosLote = preciosLote;
        this.ficheroXML = ficheroXML;
        this.regLote = regLote;
        this.materiaCPA = materiaCPA;
        this.materiaCPV = materiaCPV;
        this.arrayCpaCodes = arrayCpaCodes;
        this.arrayCpvCodes = arrayCpvcodes;
    }


    public String getCodigoLote() {
        return codigoLote;
    }

    public String getObjetoLote() {
        return objetoLote;
    }

    public String getImpMaxLote() {
        return impMaxLote;
    }

    public String getImpMinLote() {
        return impMinLote;
    }

    public String getClasificaLote() {
        return clasificaLote;
    }

    public String getPrecioUniLote() {
        return precioUniLote;
    }

    /**
     * Returns the stored Vector itself, so changes made through it affect this lot.
     */
    public Vector getUniLotes() {
        return preciosLote;
    }

    public String getFicheroXML() {
        return ficheroXML;
    }

    public String getRegLote() {
        return regLote;
    }

    public String getDescrLote() {
        return descrLote;
    }

    public String getId() {
        return id;
    }

    public String getTendName() {
        return tendName;
    }

    public String getTendTin() {
        return tendTin;
    }

    public String getMateriaCPA(){
        return materiaCPA;
    }

    public String getMateriaCPV(){
        return materiaCPV;
    }

    public String[] getArrayCpaCodes(){
        return arrayCpaCodes;
    }

    public String[] getArrayCpvCodes(){
        return arrayCpvCodes;
    }

    public void setCodigoLote(String codigoLote) {
        this.codigoLote = codigoLote;
    }

    public void setObjetoLote(String objetoLote) {
        this.objetoLote = objetoLote;
    }

    public void setImpMaxLote(String impmaxLote) {
    	this.impMaxLote = impmaxLote;
    }

    public void setImpMinLote(String impMinLote) {
        this.impMinLote = impMinLote;
    }

    public void setClasificaLote(String clasificaLote) {
        this.clasificaLote = clasificaLote;
    }

    public void setPrecioUniLote(String precioUniLote) {
        this.precioUniLote = precioUniLote;
    }

    public void setUniLotes(Vector preciosLote) {
        this.preciosLote = preciosLote;
    }

    public void setRegLote(String regLote) {
        this.regLote = regLote;
    }

    public void setFicheroXML(String ficheroXML) {
        this.ficheroXML = ficheroXML;
    }

    public void setDescrLote(String descrLote) {
        this.descrLote = descrLote;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTendName(String tendName) {
        this.tendName = tendName;
    }

    public void setTendTin(String tendTin) {
        this.tendTin = tendTin;
    }

    public void setMateriaCPA(String matCPA) {
        this.materiaCPA = matCPA;
    }

    public void setMateriaCPV(String matCPV) {
        this.materiaCPV = matCPV;
    }

    public void setArrayCpaCodes(String[] arrCpaCodes) {
        this.arrayCpaCodes = arrCpaCodes;
    }

    public void setArrayCpvCodes(String[] arrCpvCodes) {
        this.arrayCpvCodes = arrCpvCodes;
    }

	public String getTramoMaximo() {
		return tramoMaximo;
	}

	public void setTramoMaximo(String tramoMaximo) {
		this.tramoMaximo = tramoMaximo;
	}

	public String getTramoMinimo() {
		return tramoMinimo;
	}

	public void setTramoMinimo(String tramoMinimo) {
		this.tramoMinimo = tramoMinimo;
	}

	   
	public String getClasificaLoteDesc() {
		return clasificaLoteDesc;
	}
	
	public void setClasificaLoteDesc(String clasificaLoteDesc) {
		this.clasificaLoteDesc = clasificaLoteDesc;
	}

	/**
     * Devuelve el importe máximo del lote con el porcentaje del tramo máximo aplicado,
     * o cero formateado si falta alguno de los datos o el tramo es "-1".
     */
    public String getImpMaxLoteIva() {
    	
    	// The four formatting settings are fetched from Propiedades on every call, before the
    	// emptiness check, so they also shape the zero returned below.
    	Locale locale = new Locale(Propiedades.cargaPropiedad("IDIOMA_MONEDA", LoteVO.IDIOMA_MONEDA_DEFAULT));
		int numMinDecimales = BasicTypesOperations.toInt(Propiedades.cargaPropiedad("NUM_MIN_DECIMAL_MONEDA", LoteVO.NUM_MIN_DECIMAL_MONEDA_DEFAULT));
		int numMaxDecimales = BasicTypesOperations.toInt(Propiedades.cargaPropiedad("NUM_MAX_DECIMAL_MONEDA", LoteVO.NUM_MAX_DECIMAL_MONEDA_DEFAULT));
		boolean mostrarSeparadorMiles = BasicTypesOperations.toBooleanObject(Propiedades.cargaPropiedad("MOSTRAR_SEPARADOR_MILES_MONEDA", LoteVO.MOSTRAR_SEPARADOR_MILES_MONEDA_DEFAULT));

    	// A tramo of "-1" is treated like a missing tramo, so the result is a formatted zero
    	// rather than the bare amount.
    	if(BasicValidations.isEmpty(tramoMaximo) || "-1".equals(tramoMaximo) || BasicValidations.isEmpty(impMaxLote)) {
    		return BasicTypesOperations.toString(new Double("0"), locale, numMinDecimales, numMaxDecimales, mostrarSeparadorMiles);
    	}else{
			Double impMaxLoteDouble = BasicTypesOperations.toDouble(impMaxLote, locale, numMinDecimales,
					numMaxDecimales);
			Double tramoMaximoLoteIVADouble = BasicTypesOperations.toDouble(tramoMaximo, locale, numMinDecimales,
					numMaxDecimales);

			// Evaluated as (amount * tramo) / 100 + amount. For impMaxLote 1000 and tramoMaximo 21
			// this gives 1000 * 21 / 100 + 1000 = 1210. That value is then formatted with between
			// numMinDecimales and numMaxDecimales decimals, 0 and 2 by default.
			Double resultado = impMaxLoteDouble * tramoMaximoLoteIVADouble/100 + impMaxLoteDouble;
			String strImporteMinLoteIva = BasicTypesOperations.toString(resultado, locale, numMinDecimales, numMaxDecimales, mostrarSeparadorMiles);

    		return strImporteMinLoteIva;
    		
    	}
    }
    /**
     * Devuelve el importe mínimo del lote con el porcentaje del tramo mínimo aplicado,
     * o cero formateado si falta alguno de los datos o el tramo es "-1".
     */
    public String getImpMinLoteIva() {

		// Uses the same property keys as getImpMaxLoteIva, so both amounts are formatted alike.
		Locale locale = new Locale(Propiedades.cargaPropiedad("IDIOMA_MONEDA", LoteVO.IDIOMA_MONEDA_DEFAULT));
		int numMinDecimales = BasicTypesOperations.toInt(Propiedades.cargaPropiedad("NUM_MIN_DECIMAL_MONEDA", LoteVO.NUM_MIN_DECIMAL_MONEDA_DEFAULT));
		int numMaxDecimales = BasicTypesOperations.toInt(Propiedades.cargaPropiedad("NUM_MAX_DECIMAL_MONEDA", LoteVO.NUM_MAX_DECIMAL_MONEDA_DEFAULT));
		boolean mostrarSeparadorMiles = BasicTypesOperations.toBooleanObject(Propiedades.cargaPropiedad("MOSTRAR_SEPARADOR_MILES_MONEDA", LoteVO.MOSTRAR_SEPARADOR_MILES_MONEDA_DEFAULT));

    	// Checks only tramoMinimo and impMinLote, so this getter can return zero while
    	// getImpMaxLoteIva returns an amount.
    	if(BasicValidations.isEmpty(tramoMinimo) || "-1".equals(tramoMinimo) || BasicValidations.isEmpty(impMinLote)) {
    		return BasicTypesOperations.toString(new Double("0"), locale, numMinDecimales, numMaxDecimales, mostrarSeparadorMiles);
    	}else{
			Double impMinLoteDouble = BasicTypesOperations.toDouble(impMinLote, locale, numMinDecimales,
					numMaxDecimales);
			Double tramoMinimoLoteIVADouble = BasicTypesOperations.toDouble(tramoMinimo, locale, numMinDecimales,
					numMaxDecimales);

			// For impMinLote 500 and tramoMinimo 10: 500 * 10 / 100 + 500 = 550.
			Double resultado = impMinLoteDouble * tramoMinimoLoteIVADouble/100 + impMinLoteDouble;
			String strImporteMinLoteIva = BasicTypesOperations.toString(resultado, locale, numMinDecimales, numMaxDecimales, mostrarSeparadorMiles);

			return strImporteMinLoteIva;
    	}
    }
    
    public String getSeleccionado() {
        return seleccionado;
    }

    public void setSeleccionado(String seleccionado) {
        this.seleccionado = seleccionado;
    }

	@Override
	public String toString() {
		// Prints each listed field as name='value', with an unset field shown as 'null'.
		// preciosLote, ficheroXML and the two code arrays are not included.
		final StringBuilder sb = new StringBuilder();
		sb.append("LoteVO");
		sb.append("{codigoLote='").append(codigoLote).append('\'');
		sb.append(", objetoLote='").append(objetoLote).append('\'');
		sb.append(", impMaxLote='").append(impMaxLote).append('\'');
		sb.append(", tramoMaximo='").append(tramoMaximo).append('\'');
		sb.append(", impMinLote='").append(impMinLote).append('\'');
		sb.append(", tramoMinimo='").append(tramoMinimo).append('\'');
		sb.append(", clasificaLote='").append(clasificaLote).append('\'');
		sb.append(", clasificaLoteDesc='").append(clasificaLoteDesc).append('\'');
		sb.append(", precioUniLote='").append(precioUniLote).append('\'');
		sb.append(", regLote='").append(regLote).append('\'');
		sb.append(", descrLote='").append(descrLote).append('\'');
		sb.append(", id='").append(id).append('\'');
		sb.append(", tendName='").append(tendName).append('\'');
		sb.append(", tendTin='").append(tendTin).append('\'');
		sb.append(", lotState='").append(lotState).append('\'');
		sb.append(", materiaCPA='").append(materiaCPA).append('\'');
		sb.append(", materiaCPV='").append(materiaCPV).append('\'');
		sb.append(", seleccionado='").append(seleccionado).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
