/*
 * Builds a display-ready view of a client account from an Account entity. The second constructor
 * copies the contact, state and start-date data. It looks up a translated text for the numeric
 * state through the current client's I18nManager in the current locale. It also derives an expiry
 * date by adding the validity period, in months, to the start date. The no-argument constructor
 * and the setters let callers fill or adjust the same fields by hand, and toString prints every
 * field.
 */
package es.seltedor.merlin.licitacion.commons.vo.account;

import es.seltedor.common.util.i18n.I18nManager;
import es.seltedor.merlin.licitacion.commons.business.entities.account.Account;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;

import java.util.Date;

public class CuentaClienteVO {
    
    private Long idCuenta;
    private String idEntidad;
    private Date fechaInicio;
    /**
     * Number of months counted from fechaInicio to reach fechaCaducidad; the Account constructor
     * fills it from getPeriodoVigencia.
     */
    private Integer periodoValidez;
    private String emailContacto;
    private Long telefonoContacto;
    
    /**
     * The two entity-name fields are not set by either constructor; they stay null until a caller
     * uses their setters.
     */
    private String nombreEntidadES;
    private String nombreEntidadGL;
    
    private Integer estado;
    /**
     * Translated text for estado, resolved once in the Account constructor; a later setEstado does
     * not refresh it.
     */
    private String estadoDesc;
    
    private Date fechaCaducidad;

    
    public CuentaClienteVO() {
        super();
    }
    
    public CuentaClienteVO(Account account) {
        super();
        
        // A null account leaves every field null, the same result as the no-argument constructor.
        if (account != null) {
            setPeriodoValidez(account.getPeriodoVigencia());
            setEmailContacto(account.getEmailContacto());
            setEstado(account.getEstado());
            
            // Obtener la descripción asociada al estado de la cuenta
            I18nManager i18nManager = I18nManager.getInstance(ApplicationContextProvider.guessCurrentClientId());
            // The message key is the fixed prefix followed by the state value, so state 3 is
            // looked up as intranetFindClientAccount.fields.estado.3. This lookup runs for every
            // non-null account, before and regardless of the date checks.
            String descEstado = i18nManager.translate(ApplicationContextProvider.guessCurrentLocale(), "intranetFindClientAccount.fields.estado.".concat(String.valueOf(account.getEstado())));
            setEstadoDesc(descEstado);
            
            // Establecer la fecha de caducidad
            if (account.getPeriodoVigencia() != null && account.getFechaInicio() != null) {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(account.getFechaInicio());
                // Calendar.add on MONTH keeps the day of month when it exists and clamps it
                // otherwise. For example, a start of 31 January with a period of 1 gives the last
                // day of February. The time of day is kept, and the default time zone and locale
                // are used.
                calendar.add(java.util.Calendar.MONTH, account.getPeriodoVigencia());

                setFechaCaducidad(calendar.getTime());
            }
            
            setFechaInicio(account.getFechaInicio());
            setIdCuenta(account.getOid());
            setIdEntidad(account.getCaId());
            setTelefonoContacto(account.getTelefonoContacto());
        }
    }

    public Long getIdCuenta() {
        return idCuenta;
    }

    public void setIdCuenta(Long idCuenta) {
        this.idCuenta = idCuenta;
    }

    public String getIdEntidad() {
        return idEntidad;
    }

    public void setIdEntidad(String idEntidad) {
        this.idEntidad = idEntidad;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    /**
     * Stores the reference it is given without copying, so later changes to that Date object show
     * through getFechaInicio.
     */
    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Integer getPeriodoValidez() {
        return periodoValidez;
    }

    public void setPeriodoValidez(Integer periodoValidez) {
        this.periodoValidez = periodoValidez;
    }

    public String getEmailContacto() {
        return emailContacto;
    }

    public void setEmailContacto(String emailContacto) {
        this.emailContacto = emailContacto;
    }

    public Long getTelefonoContacto() {
        return telefonoContacto;
    }

    public void setTelefonoContacto(Long telefonoContacto) {
        this.telefonoContacto = telefonoContacto;
    }

    public String getNombreEntidadES() {
        return nombreEntidadES;
    }

    public void setNombreEntidadES(String nombreEntidadES) {
        this.nombreEntidadES = nombreEntidadES;
    }

    public String getNombreEntidadGL() {
        return nombreEntidadGL;
    }

    public void setNombreEntidadGL(String nombreEntidadGL) {
        this.nombreEntidadGL = nombreEntidadGL;
    }

    public Integer getEstado() {
        return estado;
    }

    public void setEstado(Integer estado) {
        this.estado = estado;
    }

    public String getEstadoDesc() {
        return estadoDesc;
    }

    public void setEstadoDesc(String estadoDesc) {
        this.estadoDesc = estadoDesc;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CuentaClienteVO [");
        builder.append("idCuenta=").append(idCuenta);
        builder.append(", idEntidad=").append(idEntidad);
        builder.append(", fechaInicio=").append(fechaInicio);
        builder.append(", periodoValidez=").append(periodoValidez);
        builder.append(", emailContacto=").append(emailContacto);
        builder.append(", telefonoContacto=").append(telefonoContacto);
        builder.append(", nombreEntidadES=").append(nombreEntidadES);
        builder.append(", nombreEntidadGL=").append(nombreEntidadGL);
        builder.append(", estado=").append(estado);
        builder.append(", estadoDesc=").append(estadoDesc);
        builder.append(", fechaCaducidad=").append(fechaCaducidad);
        builder.append("]");
        return builder.toString();
    }
}
