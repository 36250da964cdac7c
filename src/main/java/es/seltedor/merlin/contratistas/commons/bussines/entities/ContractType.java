/*
 * Holds the stored properties of a contract type as a serializable bean in which each property
 * getter and setter passes through a per-field read or write helper. Each helper checks for a
 * Hibernate FieldHandler: with none set it reads or assigns the private field directly, and with
 * one set it passes the field name and current value to the handler and uses whatever the handler
 * returns. The handler is transient, so a deserialized copy falls back to direct field access
 * until setFieldHandler is called again. The constructor fills defaults before any handler can be
 * attached, and getNombre(Locale) chooses between the two name fields by comparing the locale with
 * a project constant.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.contracttypeenvelopes.ContractTypeEnvelope;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Clase modelo de un tipo de contrato. Se corresponde con las propiedades de dicho objeto en la base de datos
 */
public class ContractType implements Serializable, FieldHandled{

    /**
     * Identifier of the contract type; it has no default and stays null until set, because the
     * constructor does not touch it.
     */
    private Long idContractType;
    private String nombre;
    /**
     * Name in the secondary language; getNombre(Locale) returns this instead of nombre when the
     * locale matches Constantes.SECONDARY_LANGUAGE.
     */
    private String nombreIdioma;
    /**
     * Several flags from here on are held as String rather than Boolean, so callers compare the
     * stored text and not a boolean value; only borrado gets a default.
     */
    private String aceptaInvitaciones;
    /**
     * Starts as the string "0" from the constructor; any other value must be set explicitly.
     */
    private String borrado;
    private Integer openingMode;
    private Long claseProcedimiento;
    private Date createDate;
    /**
     * Defaults to Boolean.TRUE and can be read through both isAdjudicacionUnica and
     * getAdjudicacionUnica, which return the same value.
     */
    private Boolean adjudicacionUnica;
    private String permiteSerHijoSDA;
    private String aceptaAdelantarFechaFin;
    /**
     * Defaults to Boolean.TRUE; like the other wrapper-typed fields it can still be set to null,
     * so callers unboxing it must allow for that.
     */
    private Boolean modificable;
    private String expedienteSDA;
    private String admitePresentacionContinua;
    private String admiteAdjudicacionDirecta;
    private String dialogoCompetitivo;
    private String procedimientoRestringido;
    /**
     * Envelopes of this contract type keyed by String; starts null, not empty, so callers must
     * check for null before iterating.
     */
    private Map<String,ContractTypeEnvelope> sobres;

    public String getPermiteSerHijoSDA() {
        return $javassist_read_permiteSerHijoSDA();
    }

    /**
     * Sets defaults by assigning fields directly rather than through the write helpers; this is
     * fine because fieldHandler is always null during construction, so the helpers would also
     * assign directly.
     */
    public ContractType() {
        borrado = "0";
        // The creation time is the moment the object is built; createDate is assigned again below,
        // so the value kept is the later of the two Date instances.
        createDate = new Date();
        adjudicacionUnica = Boolean.TRUE;
        modificable = Boolean.TRUE;
        // Leaves the envelope map unset; getSobres returns null on a fresh object until setSobres
        // is called.
        sobres = null;
        this.createDate=new Date();
        this.adjudicacionUnica=Boolean.TRUE;
        this.borrado="0";
        this.permiteSerHijoSDA=null;
    }

    public void setPermiteSerHijoSDA(String permiteSerHijoSDA) {
        $javassist_write_permiteSerHijoSDA(permiteSerHijoSDA);
    }

    public Date getCreateDate() {
        return $javassist_read_createDate();
    }

    public void setCreateDate(Date createDate) {
        $javassist_write_createDate(createDate);
    }

    public Long getIdContractType() {
        return $javassist_read_idContractType();
    }

    public void setIdContractType(Long idContractType) {
        $javassist_write_idContractType(idContractType);
    }

    public String getNombre() {
        return $javassist_read_nombre();
    }

    public void setNombre(String nombre) {
        $javassist_write_nombre(nombre);
    }

    public String getAceptaInvitaciones() {
        return $javassist_read_aceptaInvitaciones();
    }

    public void setAceptaInvitaciones(String aceptaInvitaciones) {
        $javassist_write_aceptaInvitaciones(aceptaInvitaciones);
    }

    public String getBorrado() {
        return $javassist_read_borrado();
    }

    public void setBorrado(String borrado) {
        $javassist_write_borrado(borrado);
    }

    public Integer getOpeningMode() {
        return $javassist_read_openingMode();
    }

    public void setOpeningMode(Integer openingMode) {
        $javassist_write_openingMode(openingMode);
    }

    public Long getClaseProcedimiento() {
        return $javassist_read_claseProcedimiento();
    }

    public void setClaseProcedimiento(Long claseProcedimiento) {
        $javassist_write_claseProcedimiento(claseProcedimiento);
    }

    /**
     * Boolean-returning accessor in the is-style form; it reads the same field as
     * getAdjudicacionUnica, so either one may be used by callers or frameworks.
     */
    public Boolean isAdjudicacionUnica() {
        return $javassist_read_adjudicacionUnica();
    }

    public void setAdjudicacionUnica(Boolean adjudicacionUnica) {
        $javassist_write_adjudicacionUnica(adjudicacionUnica);
    }

    public String getExpedienteSDA() {
        return $javassist_read_expedienteSDA();
    }

    public void setExpedienteSDA(String expedienteSDA) {
        $javassist_write_expedienteSDA(expedienteSDA);
    }

    public String getAdmiteAdjudicacionDirecta() {
        return $javassist_read_admiteAdjudicacionDirecta();
    }

    public void setAdmiteAdjudicacionDirecta(String admiteAdjudicacionDirecta) {
        $javassist_write_admiteAdjudicacionDirecta(admiteAdjudicacionDirecta);
    }

    public String getAdmitePresentacionContinua() {
        return $javassist_read_admitePresentacionContinua();
    }

    public void setAdmitePresentacionContinua(String admitePresentacionContinua) {
        $javassist_write_admitePresentacionContinua(admitePresentacionContinua);
    }

    /**
     * Second accessor for adjudicacionUnica; with a handler attached, both this and
     * isAdjudicacionUnica report the read to the handler under the same field name.
     */
    public Boolean getAdjudicacionUnica() {
        return $javassist_read_adjudicacionUnica();
    }

    public Boolean getModificable() {
        return $javassist_read_modificable();
    }

    public void setModificable(Boolean modificable) {
        $javassist_write_modificable(modificable);
    }

    public String getNombreIdioma() {
        return $javassist_read_nombreIdioma();
    }

    public void setNombreIdioma(String nombreIdioma) {
        $javassist_write_nombreIdioma(nombreIdioma);
    }

    /**
     * Builds the text through the read helpers, so with a handler attached each listed field is
     * read through it; dialogoCompetitivo, procedimientoRestringido, aceptaAdelantarFechaFin and
     * sobres are not part of the output.
     */
    public String toString(){
        final StringBuilder sb = new StringBuilder();
        sb.append("ContractType");
        sb.append("{idContractType=").append($javassist_read_idContractType());
        sb.append(", nombre='").append($javassist_read_nombre()).append('\'');
        // The secondary-language name is printed under the label nombreSecundario, not
        // nombreIdioma, so anything searching log text must use that label.
        sb.append(", nombreSecundario='").append($javassist_read_nombreIdioma()).append('\'');
        sb.append(", aceptaInvitaciones='").append($javassist_read_aceptaInvitaciones()).append('\'');
        sb.append(", borrado='").append($javassist_read_borrado()).append('\'');
        sb.append(", openingMode=").append($javassist_read_openingMode());
        sb.append(", claseProcedimiento=").append($javassist_read_claseProcedimiento());
        sb.append(", createDate=").append($javassist_read_createDate());
        sb.append(", adjudicacionUnica=").append($javassist_read_adjudicacionUnica());
        sb.append(", expedienteSDA='").append($javassist_read_expedienteSDA()).append('\'');
        sb.append(", admitePresentacionContinua='").append($javassist_read_admitePresentacionContinua()).append('\'');
        sb.append(", admiteAdjudicacionDirecta='").append($javassist_read_admiteAdjudicacionDirecta()).append('\'');
        sb.append(", permiteSerHijoSDA='").append($javassist_read_permiteSerHijoSDA()).append('\'');
        sb.append(", modificable='").append($javassist_read_modificable()).append('\'');
        sb.append('}');
        return sb.toString();
    }


    /**
     * Picks the name for a locale: when BasicTypesOperations.equals judges the locale equal to
     * Constantes.SECONDARY_LANGUAGE it returns nombreIdioma, and for any other locale it returns
     * nombre.
     */
    public String getNombre(Locale l) {
        // There is no fallback between the names: for the secondary locale a null nombreIdioma is
        // returned as null even when nombre is set.
        if(BasicTypesOperations.equals(l, Constantes.SECONDARY_LANGUAGE)){
            return getNombreIdioma();
        }else{
            return getNombre();
        }
    }

    public String getDialogoCompetitivo() {
        return $javassist_read_dialogoCompetitivo();
    }

    public void setDialogoCompetitivo(String dialogoCompetitivo) {
        $javassist_write_dialogoCompetitivo(dialogoCompetitivo);
    }

    public String getProcedimientoRestringido() {
        return $javassist_read_procedimientoRestringido();
    }

    public void setProcedimientoRestringido(String procedimientoRestringido) {
        $javassist_write_procedimientoRestringido(procedimientoRestringido);
    }

    /**
     * Returns the map produced by the raw-typed read helper, so the key and value types are not
     * checked here; a handler returning another kind of Map content would only fail when entries
     * are used.
     */
    public Map<String,ContractTypeEnvelope> getSobres() {
        return $javassist_read_sobres();
    }

    /**
     * Stores the given map reference through the write helper; with no handler the same instance
     * is kept, so later changes by the caller show through this object.
     */
    public void setSobres(Map<String,ContractTypeEnvelope> sobres) {
        $javassist_write_sobres(sobres);
    }

    public String getAceptaAdelantarFechaFin() {
        return $javassist_read_aceptaAdelantarFechaFin();
    }

    public void setAceptaAdelantarFechaFin(String aceptaAdelantarFechaFin) {
        $javassist_write_aceptaAdelantarFechaFin(aceptaAdelantarFechaFin);
    }
    /**
     * Transient, so it is left out of Java serialization; after deserialization it is null and
     * every helper reads and writes the plain fields.
     */
    private transient FieldHandler fieldHandler;

    /**
     * All read and write helpers call this on each access instead of reading the field, so they
     * see the current handler at the time of the call.
     */
    public FieldHandler getFieldHandler() {
        return fieldHandler;
    }

    /**
     * Attaching a handler changes every later property access: reads and writes from then on go
     * through it, while values already in the fields stay in place and are passed to it as current
     * values.
     */
    public void setFieldHandler(FieldHandler handler) {
        this.fieldHandler=handler;
    }

    // Acceso a los campos: si hay FieldHandler asignado se delega en él, si no se usa el campo directamente

    public Long $javassist_read_idContractType(){
        // Without a handler the field value is returned as is, including null.
        if(this.getFieldHandler()==null){
            return this.idContractType;
        }
        // The handler receives this object, the field name and the current field value, and its
        // result is what the caller gets; the field itself is not updated on a read, and a result
        // of another type fails with ClassCastException at this cast.
        return (Long) this.getFieldHandler().readObject(this,"idContractType",this.idContractType);
    }

    /**
     * Each write helper follows this pattern: assign directly when there is no handler, otherwise
     * let the handler decide the stored value.
     */
    public void $javassist_write_idContractType(Long value){
        if(this.getFieldHandler()==null){
            this.idContractType=value;
            return;
        }
        // The handler gets the old and the new value and its return value is what is stored, so it
        // may store something other than the argument passed in.
        this.idContractType=(Long) this.getFieldHandler().writeObject(this,"idContractType",this.idContractType,value);
    }

    public String $javassist_read_nombre(){
        if(this.getFieldHandler()==null){
            return this.nombre;
        }
        return (String) this.getFieldHandler().readObject(this,"nombre",this.nombre);
    }

    public void $javassist_write_nombre(String value){
        if(this.getFieldHandler()==null){
            this.nombre=value;
            return;
        }
        this.nombre=(String) this.getFieldHandler().writeObject(this,"nombre",this.nombre,value);
    }

    public String $javassist_read_nombreIdioma(){
        if(this.getFieldHandler()==null){
            return this.nombreIdioma;
        }
        return (String) this.getFieldHandler().readObject(this,"nombreIdioma",this.nombreIdioma);
    }

    public void $javassist_write_nombreIdioma(String value){
        if(this.getFieldHandler()==null){
            this.nombreIdioma=value;
            return;
        }
        this.nombreIdioma=(String) this.getFieldHandler().writeObject(this,"nombreIdioma",this.nombreIdioma,value);
    }

    public String $javassist_read_aceptaInvitaciones(){
        if(this.getFieldHandler()==null){
            return this.aceptaInvitaciones;
        }
        return (String) this.getFieldHandler().readObject(this,"aceptaInvitaciones",this.aceptaInvitaciones);
    }

    public void $javassist_write_aceptaInvitaciones(String value){
        if(this.getFieldHandler()==null){
            this.aceptaInvitaciones=value;
            return;
        }
        this.aceptaInvitaciones=(String) this.getFieldHandler().writeObject(this,"aceptaInvitaciones",this.aceptaInvitaciones,value);
    }

    public String $javassist_read_borrado(){
        if(this.getFieldHandler()==null){
            return this.borrado;
        }
        return (String) this.getFieldHandler().readObject(this,"borrado",this.borrado);
    }

    public void $javassist_write_borrado(String value){
        if(this.getFieldHandler()==null){
            this.borrado=value;
            return;
        }
        // With a handler, the default "0" set by the constructor is the old value the handler
        // first sees on the first write of borrado.
        this.borrado=(String) this.getFieldHandler().writeObject(this,"borrado",this.borrado,value);
    }

    public Integer $javassist_read_openingMode(){
        if(this.getFieldHandler()==null){
            return this.openingMode;
        }
        return (Integer) this.getFieldHandler().readObject(this,"openingMode",this.openingMode);
    }

    public void $javassist_write_openingMode(Integer value){
        if(this.getFieldHandler()==null){
            this.openingMode=value;
            return;
        }
        this.openingMode=(Integer) this.getFieldHandler().writeObject(this,"openingMode",this.openingMode,value);
    }

    public Long $javassist_read_claseProcedimiento(){
        if(this.getFieldHandler()==null){
            return this.claseProcedimiento;
        }
        return (Long) this.getFieldHandler().readObject(this,"claseProcedimiento",this.claseProcedimiento);
    }

    public void $javassist_write_claseProcedimiento(Long value){
        if(this.getFieldHandler()==null){
            this.claseProcedimiento=value;
            return;
        }
        this.claseProcedimiento=(Long) this.getFieldHandler().writeObject(this,"claseProcedimiento",this.claseProcedimiento,value);
    }

    public Date $javassist_read_createDate(){
        if(this.getFieldHandler()==null){
            return this.createDate;
        }
        return (Date) this.getFieldHandler().readObject(this,"createDate",this.createDate);
    }

    public void $javassist_write_createDate(Date value){
        if(this.getFieldHandler()==null){
            this.createDate=value;
            return;
        }
        // The handler sees the creation time assigned in the constructor as the old value when
        // createDate is first written.
        this.createDate=(Date) this.getFieldHandler().writeObject(this,"createDate",this.createDate,value);
    }

    public Boolean $javassist_read_adjudicacionUnica(){
        if(this.getFieldHandler()==null){
            return this.adjudicacionUnica;
        }
        // The same field is read by isAdjudicacionUnica, getAdjudicacionUnica and toString, all
        // passing the name "adjudicacionUnica" to the handler.
        return (Boolean) this.getFieldHandler().readObject(this,"adjudicacionUnica",this.adjudicacionUnica);
    }

    public void $javassist_write_adjudicacionUnica(Boolean value){
        if(this.getFieldHandler()==null){
            this.adjudicacionUnica=value;
            return;
        }
        this.adjudicacionUnica=(Boolean) this.getFieldHandler().writeObject(this,"adjudicacionUnica",this.adjudicacionUnica,value);
    }

    public String $javassist_read_permiteSerHijoSDA(){
        if(this.getFieldHandler()==null){
            return this.permiteSerHijoSDA;
        }
        return (String) this.getFieldHandler().readObject(this,"permiteSerHijoSDA",this.permiteSerHijoSDA);
    }

    public void $javassist_write_permiteSerHijoSDA(String value){
        if(this.getFieldHandler()==null){
            this.permiteSerHijoSDA=value;
            return;
        }
        this.permiteSerHijoSDA=(String) this.getFieldHandler().writeObject(this,"permiteSerHijoSDA",this.permiteSerHijoSDA,value);
    }

    public String $javassist_read_aceptaAdelantarFechaFin(){
        if(this.getFieldHandler()==null){
            return this.aceptaAdelantarFechaFin;
        }
        return (String) this.getFieldHandler().readObject(this,"aceptaAdelantarFechaFin",this.aceptaAdelantarFechaFin);
    }

    public void $javassist_write_aceptaAdelantarFechaFin(String value){
        if(this.getFieldHandler()==null){
            this.aceptaAdelantarFechaFin=value;
            return;
        }
        this.aceptaAdelantarFechaFin=(String) this.getFieldHandler().writeObject(this,"aceptaAdelantarFechaFin",this.aceptaAdelantarFechaFin,value);
    }

    public Boolean $javassist_read_modificable(){
        if(this.getFieldHandler()==null){
            return this.modificable;
        }
        // Returns the handler's result cast to Boolean; a handler returning null yields null to
        // getModificable.
        return (Boolean) this.getFieldHandler().readObject(this,"modificable",this.modificable);
    }

    public void $javassist_write_modificable(Boolean value){
        if(this.getFieldHandler()==null){
            this.modificable=value;
            return;
        }
        this.modificable=(Boolean) this.getFieldHandler().writeObject(this,"modificable",this.modificable,value);
    }

    public String $javassist_read_expedienteSDA(){
        if(this.getFieldHandler()==null){
            return this.expedienteSDA;
        }
        return (String) this.getFieldHandler().readObject(this,"expedienteSDA",this.expedienteSDA);
    }

    public void $javassist_write_expedienteSDA(String value){
        if(this.getFieldHandler()==null){
            this.expedienteSDA=value;
            return;
        }
        this.expedienteSDA=(String) this.getFieldHandler().writeObject(this,"expedienteSDA",this.expedienteSDA,value);
    }

    public String $javassist_read_admitePresentacionContinua(){
        if(this.getFieldHandler()==null){
            return this.admitePresentacionContinua;
        }
        return (String) this.getFieldHandler().readObject(this,"admitePresentacionContinua",this.admitePresentacionContinua);
    }

    public void $javassist_write_admitePresentacionContinua(String value){
        if(this.getFieldHandler()==null){
            this.admitePresentacionContinua=value;
            return;
        }
        this.admitePresentacionContinua=(String) this.getFieldHandler().writeObject(this,"admitePresentacionContinua",this.admitePresentacionContinua,value);
    }

    public String $javassist_read_admiteAdjudicacionDirecta(){
        if(this.getFieldHandler()==null){
            return this.admiteAdjudicacionDirecta;
        }
        return (String) this.getFieldHandler().readObject(this,"admiteAdjudicacionDirecta",this.admiteAdjudicacionDirecta);
    }

    public void $javassist_write_admiteAdjudicacionDirecta(String value){
        if(this.getFieldHandler()==null){
            this.admiteAdjudicacionDirecta=value;
            return;
        }
        this.admiteAdjudicacionDirecta=(String) this.getFieldHandler().writeObject(this,"admiteAdjudicacionDirecta",this.admiteAdjudicacionDirecta,value);
    }

    /**
     * Neither this helper nor its write counterpart is used by toString, so printing the object
     * never reports a read of dialogoCompetitivo to the handler.
     */
    public String $javassist_read_dialogoCompetitivo(){
        if(this.getFieldHandler()==null){
            return this.dialogoCompetitivo;
        }
        return (String) this.getFieldHandler().readObject(this,"dialogoCompetitivo",this.dialogoCompetitivo);
    }

    public void $javassist_write_dialogoCompetitivo(String value){
        if(this.getFieldHandler()==null){
            this.dialogoCompetitivo=value;
            return;
        }
        this.dialogoCompetitivo=(String) this.getFieldHandler().writeObject(this,"dialogoCompetitivo",this.dialogoCompetitivo,value);
    }

    public String $javassist_read_procedimientoRestringido(){
        if(this.getFieldHandler()==null){
            return this.procedimientoRestringido;
        }
        return (String) this.getFieldHandler().readObject(this,"procedimientoRestringido",this.procedimientoRestringido);
    }

    public void $javassist_write_procedimientoRestringido(String value){
        if(this.getFieldHandler()==null){
            this.procedimientoRestringido=value;
            return;
        }
        this.procedimientoRestringido=(String) this.getFieldHandler().writeObject(this,"procedimientoRestringido",this.procedimientoRestringido,value);
    }

    /**
     * Uses the raw Map type, so any Map the handler returns passes the cast regardless of its
     * contents.
     */
    public Map $javassist_read_sobres(){
        if(this.getFieldHandler()==null){
            return this.sobres;
        }
        return (Map) this.getFieldHandler().readObject(this,"sobres",this.sobres);
    }

    /**
     * Accepts a raw Map, so setSobres and any direct caller can store maps with other key and
     * value types without a compile-time check.
     */
    public void $javassist_write_sobres(Map value){
        if(this.getFieldHandler()==null){
            this.sobres=value;
            return;
        }
        // As with the other fields, the handler's return value replaces the map reference; with no
        // handler the given reference is stored unchanged.
        this.sobres=(Map) this.getFieldHandler().writeObject(this,"sobres",this.sobres,value);
    }

}
