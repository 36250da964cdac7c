/*
 * Holds the publication state of one case record: an oid, the case number idExpediente, a
 * publication type code, an active flag, the last publication date and four CallPublicationInfo
 * slots. Every constructor, getter, setter, toString, hashCode and equals reaches a field only
 * through a pair of $javassist_read_/$javassist_write_ methods. Those methods hand the read or
 * write to a Hibernate FieldHandler when one is installed and use the plain field otherwise.
 * Equality and hashing use only idExpediente and oid, so two instances with the same pair compare
 * equal whatever their other fields hold.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callpublications;

import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubActiveEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubTypeCodeEnum;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class CallPublications implements Serializable, FieldHandled {

     private static final long serialVersionUID = 1L;

     /**
      * Together with idExpediente, the only state that equals and hashCode consult.
      */
     private Long oid;
     private Integer idExpediente;
     private CPubTypeCodeEnum publicationTypeCode;
     private CPubActiveEnum publicacionActivada;
     private Date fechaUltimaPublicacion;
     /**
      * The four info slots are independent references; without a handler, a setter stores the very
      * object passed, so later changes to that object show through this entity.
      */
     private CallPublicationInfo publicacionLicitacion;
     private CallPublicationInfo publicacionPliegos;
     private CallPublicationInfo publicacionAdjudicacionProv;
     private CallPublicationInfo publicacionAdjudicacionDef;

     /**
      * Writes null to every field through the write accessors; the handler field is still null at
      * this point, so each write is a plain assignment.
      */
     public CallPublications() {
        this.$javassist_write_oid( null );
        this.$javassist_write_idExpediente( null );
        this.$javassist_write_publicationTypeCode( null );
        this.$javassist_write_publicacionActivada( null );
        this.$javassist_write_fechaUltimaPublicacion( null );
        this.$javassist_write_publicacionLicitacion( null );
        this.$javassist_write_publicacionPliegos( null );
        this.$javassist_write_publicacionAdjudicacionProv( null );
        this.$javassist_write_publicacionAdjudicacionDef( null );
     }
    
     /**
      * Performs the same null writes as the no-arg constructor, then writes oid a second time with
      * the argument; a null argument leaves oid null.
      */
     public CallPublications(Long oid) {
         this.$javassist_write_oid( null );
         this.$javassist_write_idExpediente( null );
         this.$javassist_write_publicationTypeCode( null );
         this.$javassist_write_publicacionActivada( null );
         this.$javassist_write_fechaUltimaPublicacion( null );
         this.$javassist_write_publicacionLicitacion( null );
         this.$javassist_write_publicacionPliegos( null );
         this.$javassist_write_publicacionAdjudicacionProv( null );
         this.$javassist_write_publicacionAdjudicacionDef( null );
        this.$javassist_write_oid( oid );
     }

    
    public Long getOid() {
        return this.$javassist_read_oid();
    }
    
    public void setOid(Long oid) {
        this.$javassist_write_oid( oid );
    }
    
    
    public Integer getIdExpediente() {
        return this.$javassist_read_idExpediente();
    }
    
    public void setIdExpediente(Integer idExpediente) {
        this.$javassist_write_idExpediente( idExpediente );
    }
    
    
    
    public CPubTypeCodeEnum getPublicationTypeCode() {
        return this.$javassist_read_publicationTypeCode();
    }
    
    /**
     * The parameter name differs from the field, but the value is stored in publicationTypeCode.
     */
    public void setPublicationTypeCode(CPubTypeCodeEnum diarioPublicacion) {
        this.$javassist_write_publicationTypeCode( diarioPublicacion );
    }
    
    public CPubActiveEnum getPublicacionActivada() {
        return this.$javassist_read_publicacionActivada();
    }
    
    public void setPublicacionActivada(CPubActiveEnum publicacionActivada) {
        this.$javassist_write_publicacionActivada( publicacionActivada );
    }
    
    public Date getFechaUltimaPublicacion() {
        return this.$javassist_read_fechaUltimaPublicacion();
    }
    
    public void setFechaUltimaPublicacion(Date fechaUltimaPublicacion) {
        this.$javassist_write_fechaUltimaPublicacion( fechaUltimaPublicacion );
    }
    
    
    public CallPublicationInfo getPublicacionLicitacion() {
        return this.$javassist_read_publicacionLicitacion();
    }
    
    public void setPublicacionLicitacion(CallPublicationInfo publicacionLicitacion) {
        this.$javassist_write_publicacionLicitacion( publicacionLicitacion );
    }
    
    
    public CallPublicationInfo getPublicacionPliegos() {
        return this.$javassist_read_publicacionPliegos();
    }
    
    public void setPublicacionPliegos(CallPublicationInfo publicacionPliegos) {
        this.$javassist_write_publicacionPliegos( publicacionPliegos );
    }
    
    
    public CallPublicationInfo getPublicacionAdjudicacionProv() {
        return this.$javassist_read_publicacionAdjudicacionProv();
    }
    
    public void setPublicacionAdjudicacionProv(CallPublicationInfo publicacionAdjudicacionProv) {
        this.$javassist_write_publicacionAdjudicacionProv( publicacionAdjudicacionProv );
    }
    
    
    public CallPublicationInfo getPublicacionAdjudicacionDef() {
        return this.$javassist_read_publicacionAdjudicacionDef();
    }
    
    public void setPublicacionAdjudicacionDef(CallPublicationInfo publicacionAdjudicadionDef) {
        this.$javassist_write_publicacionAdjudicacionDef( publicacionAdjudicadionDef );
    }

    /**
     * Joins eight fields with " // " inside "(( CallPublications [" and "] ))" in the order type,
     * date, idExpediente, oid, provisional, definitive, licitacion, pliegos. publicacionActivada
     * is not printed. A null field prints as "null" through StringBuilder.append(Object), and each
     * info slot contributes its own toString.
     */
    public String toString ()
    {
        StringBuilder ret = new StringBuilder();

        ret.append("(( CallPublications [");
        
        ret.append ( this.$javassist_read_publicationTypeCode() );
        ret.append ( " // " );
        ret.append ( this.$javassist_read_fechaUltimaPublicacion() );
        ret.append ( " // " );
        ret.append ( this.$javassist_read_idExpediente() );
        ret.append ( " // " );
        ret.append ( this.$javassist_read_oid() );
        ret.append ( " // " );
        ret.append ( this.$javassist_read_publicacionAdjudicacionProv() );
        ret.append ( " // " );
        ret.append ( this.$javassist_read_publicacionAdjudicacionDef() );
        ret.append ( " // " );
        ret.append ( this.$javassist_read_publicacionLicitacion() );
        ret.append ( " // " );
        ret.append ( this.$javassist_read_publicacionPliegos() );
        
        ret.append("] ))");

        return ret.toString();
    }

    /**
     * Starts at 1 and folds idExpediente then oid with multiplier 31, counting null as 0, matching
     * the two fields equals compares. Example: idExpediente 8081 and oid null give
     * 31*(31*1+8081)+0 = 31*8112 = 251472.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.$javassist_read_idExpediente() == null) ? 0 : this.$javassist_read_idExpediente().hashCode());
        result = prime * result + ((this.$javassist_read_oid() == null) ? 0 : this.$javassist_read_oid().hashCode());
        return result;
    }


    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same runtime class, so an instance of any subclass never equals a
        // plain CallPublications, even with identical keys.
        if (getClass() != obj.getClass())
            return false;
        CallPublications other = (CallPublications) obj;

        // A null idExpediente matches only a null one in other; a non-null value must be equal by
        // Integer.equals.
        if ( this.$javassist_read_idExpediente() == null) {
            if ( other.$javassist_read_idExpediente() != null)
                return false;
        } else if ( !this.$javassist_read_idExpediente().equals( other.$javassist_read_idExpediente() ) )
            return false;

        // Same rule for oid; two entities that both have null oid and null idExpediente are equal.
        if ( this.$javassist_read_oid()  == null ) {
           if ( other.$javassist_read_oid()  != null)
               return false;
        }
        else if ( !this.$javassist_read_oid().equals( other.$javassist_read_oid() ) )
           return false;

        return true;
    }
    
    /**
     * Transient, so Java serialization leaves it out and a deserialized copy starts with direct
     * field access until setFieldHandler is called.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * Each accessor calls this afresh, so installing or clearing a handler takes effect on the
     * very next read or write.
     */
    @Override
    public FieldHandler getFieldHandler() {
        return this.$JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(FieldHandler handler) {
        this.$JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * With a handler, passes the field name "oid" and the current value to readObject and returns
     * whatever it gives back, cast to Long; a value of another type fails here with
     * ClassCastException. The other read accessors follow the same pattern with their own field
     * names.
     */
    public Long $javassist_read_oid() {
        Long result;
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            result=(java.lang.Long) handler.readObject(this, "oid", this.oid);
        } else {
            result=this.oid;
        }

        return result;
    }

    /**
     * The field receives the return value of writeObject rather than arg itself, so the handler
     * decides what is stored; it is given both the old and the new value. Every other write
     * accessor works the same way.
     */
    public void $javassist_write_oid(Long arg) {
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            this.oid=(java.lang.Long) handler.writeObject(this, "oid", this.oid, arg);
        } else {
            this.oid=arg;
        }
    }

    /**
     * Feeds getIdExpediente as well as equals, hashCode and toString.
     */
    public Integer $javassist_read_idExpediente() {
        Integer result;
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            result=(java.lang.Integer) handler.readObject(this, "idExpediente", this.idExpediente);
        } else {
            result=this.idExpediente;
        }

        return result;
    }

    public void $javassist_write_idExpediente(Integer arg) {
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            this.idExpediente=(java.lang.Integer) handler.writeObject(this, "idExpediente", this.idExpediente, arg);
        } else {
            this.idExpediente=arg;
        }
    }

    /**
     * The name string given to the handler is the field name "publicationTypeCode", not the
     * setter's parameter name.
     */
    public CPubTypeCodeEnum $javassist_read_publicationTypeCode() {
        CPubTypeCodeEnum result;
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            result=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubTypeCodeEnum) handler.readObject(this, "publicationTypeCode", this.publicationTypeCode);
        } else {
            result=this.publicationTypeCode;
        }

        return result;
    }

    public void $javassist_write_publicationTypeCode(CPubTypeCodeEnum arg) {
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            this.publicationTypeCode=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubTypeCodeEnum) handler.writeObject(this, "publicationTypeCode", this.publicationTypeCode, arg);
        } else {
            this.publicationTypeCode=arg;
        }
    }

    /**
     * Read only by getPublicacionActivada; toString, equals and hashCode never call it.
     */
    public CPubActiveEnum $javassist_read_publicacionActivada() {
        CPubActiveEnum result;
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            result=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubActiveEnum) handler.readObject(this, "publicacionActivada", this.publicacionActivada);
        } else {
            result=this.publicacionActivada;
        }

        return result;
    }

    public void $javassist_write_publicacionActivada(CPubActiveEnum arg) {
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            this.publicacionActivada=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubActiveEnum) handler.writeObject(this, "publicacionActivada", this.publicacionActivada, arg);
        } else {
            this.publicacionActivada=arg;
        }
    }

    /**
     * Without a handler, returns the stored Date reference itself, so a caller who mutates it
     * changes this entity's value.
     */
    public Date $javassist_read_fechaUltimaPublicacion() {
        Date result;
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            result=(java.util.Date) handler.readObject(this, "fechaUltimaPublicacion", this.fechaUltimaPublicacion);
        } else {
            result=this.fechaUltimaPublicacion;
        }

        return result;
    }

    public void $javassist_write_fechaUltimaPublicacion(Date arg) {
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            this.fechaUltimaPublicacion=(java.util.Date) handler.writeObject(this, "fechaUltimaPublicacion", this.fechaUltimaPublicacion, arg);
        } else {
            this.fechaUltimaPublicacion=arg;
        }
    }

    /**
     * With a handler, the result must be a CallPublicationInfo or the cast throws.
     */
    public CallPublicationInfo $javassist_read_publicacionLicitacion() {
        CallPublicationInfo result;
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            result=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.CallPublicationInfo) handler.readObject(this, "publicacionLicitacion", this.publicacionLicitacion);
        } else {
            result=this.publicacionLicitacion;
        }

        return result;
    }

    public void $javassist_write_publicacionLicitacion(CallPublicationInfo arg) {
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            this.publicacionLicitacion=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.CallPublicationInfo) handler.writeObject(this, "publicacionLicitacion", this.publicacionLicitacion, arg);
        } else {
            this.publicacionLicitacion=arg;
        }
    }

    public CallPublicationInfo $javassist_read_publicacionPliegos() {
        CallPublicationInfo result;
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            result=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.CallPublicationInfo) handler.readObject(this, "publicacionPliegos", this.publicacionPliegos);
        } else {
            result=this.publicacionPliegos;
        }

        return result;
    }

    public void $javassist_write_publicacionPliegos(CallPublicationInfo arg) {
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            this.publicacionPliegos=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.CallPublicationInfo) handler.writeObject(this, "publicacionPliegos", this.publicacionPliegos, arg);
        } else {
            this.publicacionPliegos=arg;
        }
    }

    public CallPublicationInfo $javassist_read_publicacionAdjudicacionProv() {
        CallPublicationInfo result;
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            result=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.CallPublicationInfo) handler.readObject(this, "publicacionAdjudicacionProv", this.publicacionAdjudicacionProv);
        } else {
            result=this.publicacionAdjudicacionProv;
        }

        return result;
    }

    public void $javassist_write_publicacionAdjudicacionProv(CallPublicationInfo arg) {
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            this.publicacionAdjudicacionProv=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.CallPublicationInfo) handler.writeObject(this, "publicacionAdjudicacionProv", this.publicacionAdjudicacionProv, arg);
        } else {
            this.publicacionAdjudicacionProv=arg;
        }
    }

    /**
     * The fourth slot; nothing in the test sets it, so it keeps the null written by the
     * constructor.
     */
    public CallPublicationInfo $javassist_read_publicacionAdjudicacionDef() {
        CallPublicationInfo result;
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            result=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.CallPublicationInfo) handler.readObject(this, "publicacionAdjudicacionDef", this.publicacionAdjudicacionDef);
        } else {
            result=this.publicacionAdjudicacionDef;
        }

        return result;
    }

    public void $javassist_write_publicacionAdjudicacionDef(CallPublicationInfo arg) {
        FieldHandler handler = this.getFieldHandler();
        if (handler!=null) {
            this.publicacionAdjudicacionDef=(es.seltedor.merlin.licitacion.commons.business.entities.callpublications.CallPublicationInfo) handler.writeObject(this, "publicacionAdjudicacionDef", this.publicacionAdjudicacionDef, arg);
        } else {
            this.publicacionAdjudicacionDef=arg;
        }
    }




}
