package es.seltedor.common.util.commons;

import es.seltedor.common.util.debug.DebugOperations;

import java.io.Serializable;

/**
 * <p>Clase que almacena la firma digital asociada a un documento.</p>
 * <h3>Propiedades:</h3>
 * <ul>
 *   <li><em>idExpediente:</em> id del expediente asociado al documento.</li>
 *   <li><em>cifEmpresa:</em> id del licitador que presenta el sobre/cont al expediente.</li>
 *   <li><em>sobre:</em> el sobre firmado.</li>
 *   <li><em>cont:</em> el cont firmado</li>
 *   <li><em>firma:</em> el contenido de la firma en sí.</li>
 * </ul>
 * 
 */
public class FirmaDocumento implements Serializable{
    
	/**
	 * This is a plain holder with no validation; every setter stores its value as given, null
	 * included.
	 */
	private String sobre;
    private String cont;
    private String codProc;
    private String numExp;
    /**
     * It is an Integer rather than an int, so an unset id stays null.
     */
    private Integer idExpediente;
    private String firma;
    private String dniLicitador;
    private String nombreLicitador;
    /**
     * This is compared exactly in esDelMismoDocumento, while sobre and cont are compared ignoring
     * case.
     */
    private String cifEmpresa;
    /**
     * This holds the document hash as Base64 text, per its setter. esDelMismoDocumento does not
     * look at it.
     */
    private String hashDocumento;
    

  /**
   * Establece el CIF de la empresa para la que se está presentando oferta.
   */
  public void setCifEmpresa (String cif)
  {
    this.cifEmpresa = cif;
  } // setCifEmpresa
  
  /**
   * Devuelve el CIF de la empresa para la que se está presentando oferta.
   * @return Devuelve el CIF de la empresa para la que se está presentando oferta.
   */
  public String getCifEmpresa ()
  {
    return cifEmpresa;
  } // getCifEmpresa  
  
  /**
   * Establece el DNI del licitador que firma la solicitud de participacion en el procedimiento.
   */
  public void setDniLicitador (String dni)
  {
    this.dniLicitador = dni;
  } // setDniLicitador
  
  /**
   * Devuelve el DNI del licitador que firma la solicitud de participacion en el procedimiento.
   * @return Devuelve el DNI del licitador.
   */
  public String getDniLicitador ()
  {
    return dniLicitador;
  } // getDniLicitador  
  
  /**
   * Establece el nombre del licitador que firma la solicitud de participacion en el procedimiento.
   */
  public void setNombreLicitador (String nombre)
  {
    this.nombreLicitador = nombre;
  } // setNombreLicitador
  
  /**
   * Devuelve el nombre del licitador que firma la solicitud de participacion en el procedimiento.
   * @return Devuelve el nombre del licitador.
   */
  public String getNombreLicitador ()
  {
    return nombreLicitador;
  } // getNombreLicitador    
    
  
  /**
   * Establece el sobre
   * @param sob El sobre a firmar.
   */
  public void setSobre (String sob)
  {
    this.sobre = sob;
  } // setSobre
  
  /**
   * Devuelve el sobre firmado.
   * @return Devuelve el sobre firmado.
   */  
  public String getSobre ()
  {
    return sobre;
  } // getSobre
    
  /**
   * Establece el cont.
   * @param con El cont a firmar.
   */
  public void setCont (String con)
  {
    this.cont = con;
  } // setCont
  
  /**
   * Devuelve el cont firmado.
   * @return Devuelve el cont firmado.
   */  
  public String getCont ()
  {
    return cont;
  } // getCont
  
  /**
   * Establece el codigo de procedimiento.
   * @param cod El código de procedimiento.
   */
  public void setCodProc (String cod)
  {
    this.codProc = cod;
  } // setCodProc
  
  /**
   * Establece el número de expediente.
   * @param num El número de expediente.
   */
  public void setNumExp (String num)
  {
    this.numExp = num;
  } // setNumExp
  
  /**
   * Devuelve el codigo de procedimiento del expediente donde se presenta
   * @return Devuelve el codigo de procedimiento del expediente donde se presenta.
   */  
  public String getCodProc ()
  {
    return codProc;
  } // getCodProc
  
  /**
   * Devuelve el numero de expediente donde se presenta.
   * @return Devuelve el numero de expediente donde se presenta.
   */
  public String getNumExp ()
  {
    return numExp;
  } // getNumExp
  
  /**
   * Establece el id del expediente.
   * @param id El id del expediente.
   */
  public void setIdExpediente (Integer id)
  {
    this.idExpediente = id;
  } // setIdExpediente
  
  /**
   * Devuelve el id del expediente al cual está relacionado el documento.
   * @return Devuelve el id numérico del expediente al cual está relacionado el documento.
   */  
  public Integer getIdExpediente ()
  {
    return idExpediente;
  } // getIdExpediente
  
  
  /**
   * Establece el clob de la firma.
   * @param fr La firma.
   */
  public void setFirma (String fr)
  {
    this.firma = fr;
  } // setFirma
  
  /**
   * Devuelve el clob de la firma
   * @return Devuelve el clob de la firma.
   */  
  public String getFirma ()
  {
    return firma;
  } // getFirma 
  
  /**
   * Establece el hash del documento firmado. Se guarda en Base64.
   * @param hashDocumento el hash del documento expresado en Base64 que se firma.
   */
  public void setHashDocumento (String hashDocumento)
  {
    this.hashDocumento = hashDocumento;
  } // setHashDocumento
  
  /**
   * Devuelve el hash del documento en Base64 que se firma.
   * @return Devuelve hash del documento en Base64 que se firma.
   */  
  public String getHashDocumento ()
  {
    return hashDocumento;
  } // getHashDocumento
  
  
  
  @Override
  public String toString ()
  {
    StringBuffer sb = new StringBuffer ();
    sb.append ("FirmaDocumento{");
    // codProc and numExp are left out of this text.
    sb.append ("idExpediente=").append (idExpediente);
    sb.append (", cifEmpresa='").append (cifEmpresa).append ('\'');
    sb.append (", sobre='").append (sobre).append ('\'');
    sb.append (", cont='").append (cont).append ('\'');
    sb.append (", firma='");
    // The firma text is not appended whole; DebugOperations.appendShortDebugStringFor writes it
    // into the same buffer instead.
    DebugOperations.appendShortDebugStringFor (firma, sb);
    sb.append ('\'');
    sb.append(", hashDocumento='").append(hashDocumento).append('\'');
    sb.append(", dniLicitador='").append(dniLicitador).append('\'');
    sb.append(", nombreLicitador='").append(nombreLicitador).append('\'');
    sb.append ('}');
    return sb.toString ();
  } // toString
  
  /**
   * Indica si dos firmas son del mismo documento.
   * @param firma La segunda firma a comparar.
   * @return Si ambas firmas son del mismo documento.
   */
  public boolean esDelMismoDocumento (FirmaDocumento firma)
  {
    // Two signatures count as the same document when the expediente id and CIF match exactly and
    // sobre and cont match ignoring case. The firma text, hash, DNI, name, codProc and numExp are
    // not compared, so two different signatures of one document still match. A null argument gives
    // false.
    if ((firma != null) 
        && (BasicTypesOperations.equals (firma.getIdExpediente (), this.getIdExpediente ()))
        && (BasicTypesOperations.equals (firma.getCifEmpresa (), this.getCifEmpresa ()))
        && (BasicTypesOperations.equalsIgnoreCase (firma.getSobre (), this.getSobre ()))
        && (BasicTypesOperations.equalsIgnoreCase (firma.getCont (), this.getCont ())))
    {
      return true;
    }
    return false;
  } // esDelMismoDocumento
  
} // FirmaDocumento
