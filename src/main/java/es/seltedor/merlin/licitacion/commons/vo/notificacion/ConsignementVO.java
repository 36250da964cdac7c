/*
 * Carries one shipment record of a notification remittance. It holds the procedure and
 * notification identifiers, remittance, client and product codes, the recipient's names, address
 * and phones, an amount with currency, case number and description, and identification data.
 * Alongside these sit a list of AdjuntosVO attachments and an AutorizadoNotificadoVO for the
 * interested party. The long constructor fills only the scalar fields, while idTipoNotif,
 * totalRegistrosError, interesado and registroRemesa arrive later through setters and the
 * attachment list starts empty. The no-arg constructor chains to the long one with zeros and empty
 * strings; tipoRegistro is the only field normalised, to upper case.
 */
package es.seltedor.merlin.licitacion.commons.vo.notificacion;

import java.io.Serializable;
import java.util.ArrayList;

public class ConsignementVO implements Serializable {
    // <editor-fold defaultstate="collapsed" desc="Propiedades">
    private static final long serialVersionUID = 1L;
    private long tipoProcedimiento;

    /**
     * Not a constructor argument, so it stays 0 until setIdTipoNotif is called.
     */
    private long idTipoNotif;
    private long notifFilesId;
    private String notifInterest;

    private String tipoRegistro;
    private String codProducto;
    private String codCliente;
    private String codRemesa;
    private String numEnvio;
    private String nombreApe1;
    private String nombreApe2;
    private String direccion;
    private String poblacion;
    private String codProvincia;
    private String codLocalidad;
    private String telefono;

    private String importe;
    private String moneda;
    private String espacios;
    private String espacios2;
    private String referencia;

    private String espacios3;

    // Datos adicionales
    private String numExpediente;
    private String descripExpediente;
    private String tipoIdentificacion;
    private String numIdentificacion;
    private String telefonoMovil;
    private String email;

    /**
     * Defaults to 0; neither constructor sets it, only setTotalRegistrosError does.
     */
    private long totalRegistrosError;
    /**
     * Starts as an empty list, so getListaAdjuntos returns null only after setListaAdjuntos has
     * been given null.
     */
    private ArrayList<AdjuntosVO> listaAdjuntos = new ArrayList<AdjuntosVO>();
    /**
     * Null until setInteresado is called; neither constructor fills it.
     */
    private AutorizadoNotificadoVO interesado;
    /**
     * Also null until its setter runs, and toString does not print it.
     */
    private String registroRemesa;
    //</editor-fold>
 
    public ConsignementVO(long tipoProcedimiento, long notifFilesId, String notifInterest, String tipoRegistro, String codProducto,  
            String codCliente, String codRemesa, String numEnvio, String nombreApe1, String nombreApe2, 
            String direccion, String poblacion, String codProvincia, String codLocalidad, String telefono,  
            String moneda,String espacios, String espacios2, String espacios3, String referencia, 
            String nombreDocumento, String extension, String importe, String numExpediente, String descripExpediente, 
            String tipoIdentificacion, String numIdentificacion, String telefonoMovil, String email) {
        // Arguments are positional, and most neighbours are Strings, so the compiler cannot catch
        // a swap. Parameter order differs from field order: espacios3 comes before referencia, and
        // importe follows nombreDocumento and extension. tipoRegistro is stored here exactly as
        // given, not upper-cased; getTipoRegistro upper-cases it on read.
        this.tipoProcedimiento = tipoProcedimiento;
        this.notifFilesId = notifFilesId;
        this.notifInterest = notifInterest;
        this.tipoRegistro = tipoRegistro;
        this.codProducto = codProducto;
        this.codCliente = codCliente;
        this.codRemesa = codRemesa;
        this.numEnvio = numEnvio;
        this.nombreApe1 = nombreApe1;
        this.nombreApe2 = nombreApe2;
        this.direccion = direccion;
        this.poblacion = poblacion;
        this.codProvincia = codProvincia;
        this.codLocalidad = codLocalidad;
        this.telefono = telefono;
        this.moneda = moneda;
        this.espacios = espacios;
        this.espacios2 = espacios2;
        this.referencia = referencia;
        this.espacios3 = espacios3;
        this.importe = importe;
        this.numExpediente = numExpediente;
        this.descripExpediente = descripExpediente;
        this.tipoIdentificacion = tipoIdentificacion;
        this.numIdentificacion = numIdentificacion;
        this.telefonoMovil = telefonoMovil;
        this.email = email;
    }
    
   public ConsignementVO() {
       // Passes 0L for tipoProcedimiento and notifFilesId and an empty string for each of the 27
       // String parameters. Every text field therefore starts as "" rather than null, and
       // getTipoRegistro has a non-null value to upper-case.
       this(0L, 0L, "", "", "", "", "", "", "", "", "", "", 
       "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
   }  
 

    // <editor-fold defaultstate="collapsed" desc="Getter/setter">
    public String getNotifInterest() {
        return notifInterest;
    }

    public void setNotifInterest(String notifInterest) {
        this.notifInterest = notifInterest;
    }

    public long getTipoProcedimiento() {
        return tipoProcedimiento;
    }

    public void setTipoProcedimiento(long tipoProcedimiento) {
        this.tipoProcedimiento = tipoProcedimiento;
    }

    public long getNotifFilesId() {
        return notifFilesId;
    }

    public void setNotifFilesId(long notifFilesId) {
        this.notifFilesId = notifFilesId;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getCodLocalidad() {
        return codLocalidad;
    }

    public void setCodLocalidad(String codLocalidad) {
        this.codLocalidad = codLocalidad;
    }

    public String getCodProducto() {
        return codProducto;
    }

    public void setCodProducto(String codProducto) {
        this.codProducto = codProducto;
    }

    public String getCodProvincia() {
        return codProvincia;
    }

    public void setCodProvincia(String codProvincia) {
        this.codProvincia = codProvincia;
    }

    public String getCodRemesa() {
        return codRemesa;
    }

    public void setCodRemesa(String codRemesa) {
        this.codRemesa = codRemesa;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getEspacios() {
        return espacios;
    }

    public void setEspacios(String espacios) {
        this.espacios = espacios;
    }

    public String getEspacios2() {
        return espacios2;
    }

    public void setEspacios2(String espacios2) {
        this.espacios2 = espacios2;
    }

    public String getEspacios3() {
        return espacios3;
    }

    public void setEspacios3(String espacios3) {
        this.espacios3 = espacios3;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getNombreApe1() {
        return nombreApe1;
    }

    public void setNombreApe1(String nombreApe1) {
        this.nombreApe1 = nombreApe1;
    }

    public String getNombreApe2() {
        return nombreApe2;
    }

    public void setNombreApe2(String nombreApe2) {
        this.nombreApe2 = nombreApe2;
    }

    public String getNumEnvio() {
        return numEnvio;
    }

    public void setNumEnvio(String numEnvio) {
        this.numEnvio = numEnvio;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getTipoRegistro() {
        // Upper-cases on every read because the long constructor stores the raw value; a
        // constructor argument "d" comes back as "D". If that argument was null, this throws
        // NullPointerException, and so does toString, which calls it.
        return tipoRegistro.toUpperCase();
    }

    public void setTipoRegistro(String tipoRegistro) {
        // Normalises on write as well; passing null throws NullPointerException before the field
        // is assigned.
        this.tipoRegistro = tipoRegistro.toUpperCase();
    }
    public String getImporte() {
        return importe;
    }

    public void setImporte(String importe) {
        this.importe = importe;
    }

    public String getNumExpediente() {
        return numExpediente;
    }

    public void setNumExpediente(String numExpediente) {
        this.numExpediente = numExpediente;
    }

    public String getDescripExpediente() {
        return descripExpediente;
    }

    public void setDescripExpediente(String descripExpediente) {
        this.descripExpediente = descripExpediente;
    }

    public String getTipoIdentificacion() {
        return tipoIdentificacion;
    }

    public void setTipoIdentificacion(String tipoIdentificacion) {
        this.tipoIdentificacion = tipoIdentificacion;
    }

    public String getNumIdentificacion() {
        return numIdentificacion;
    }

    public void setNumIdentificacion(String numIdentificacion) {
        this.numIdentificacion = numIdentificacion;
    }

    public String getTelefonoMovil() {
        return telefonoMovil;
    }

    public void setTelefonoMovil(String telefonoMovil) {
        this.telefonoMovil = telefonoMovil;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public long getTotalRegistrosError() {
        return totalRegistrosError;
    }
    public void setTotalRegistrosError(long totalRegistrosError) {
        this.totalRegistrosError = totalRegistrosError;
    }
    public ArrayList<AdjuntosVO> getListaAdjuntos() {
        // Returns the stored list itself, not a copy, so adding an AdjuntosVO to the result
        // changes this object's attachments.
        return listaAdjuntos;
    }
    public void setListaAdjuntos(ArrayList<AdjuntosVO> listaAdjuntos) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here too.
        this.listaAdjuntos = listaAdjuntos;
    }

    public AutorizadoNotificadoVO getInteresado() {
        return interesado;
    }

    public void setInteresado(AutorizadoNotificadoVO interesado) {
        // Stores the reference as given, so the AutorizadoNotificadoVO is shared with the caller.
        this.interesado = interesado;
    }
   
    public String getRegistroRemesa() {
        return registroRemesa;
    }

    public void setRegistroRemesa(String registroRemesa) {
        this.registroRemesa = registroRemesa;
    }
     //</editor-fold>

    public long getIdTipoNotif() {
        return idTipoNotif;
    }

    public void setIdTipoNotif(long idTipoNotif) {
        this.idTipoNotif = idTipoNotif;
    }    

    public String toString(){
        // Reads each value through its getter, so tipoRegistro appears upper-cased. idTipoNotif,
        // notifFilesId, notifInterest, totalRegistrosError, registroRemesa, the attachment list
        // and interesado are not included in the text.
        return new String( new StringBuilder(
        "Tipo procedimiento = ").append(getTipoProcedimiento()) 
            .append(" | Tipo registro = ").append( getTipoRegistro())
            .append(" | Código Producto = ").append( getCodProducto())
            .append(" | Código cliente = ").append( getCodCliente())
            .append(" | Código remesa = ").append( getCodRemesa())
            .append(" | Nº Envío = ").append( getNumEnvio())
            .append(" | Nombre-Apellidos1 = ").append( getNombreApe1())
            .append(" | Nombre-Apellidos2 = ").append( getNombreApe2())
            .append(" | Dirección = ").append( getDireccion())
            .append(" | Población = ").append( getPoblacion())
            .append(" | Código Provincia = ").append( getCodProvincia())
            .append(" | Código Localidad = ").append( getCodLocalidad())
            .append(" | Teléfono = ").append( getTelefono()) 
            .append(" | Importe = ").append(getImporte())
            .append(" | Moneda = ").append( getMoneda()) 
            .append(" | Espacios = ").append( getEspacios()) 
            .append(" | Espacios2 = ").append( getEspacios2()) 
            .append(" | Referencia = ").append( getReferencia()) 
            .append(" | Espacios3 = ").append( getEspacios3()) 
            .append(" | Espacios3 = ").append( getNumExpediente()) 
            .append(" | Espacios3 = ").append( getDescripExpediente()) 
            .append(" | Espacios3 = ").append( getTipoIdentificacion()) 
            .append(" | Espacios3 = ").append( getNumIdentificacion()) 
            .append(" | Espacios3 = ").append( getTelefonoMovil()) 
            .append(" | Espacios3 = ").append( getEmail())
            .toString()
            );
    }
}
