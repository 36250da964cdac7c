/*
 * Holds the persistent state of an attached tender fragment: the key oid, identifying values, the
 * fragment bytes, their order and a document id. Each getter and setter goes through a matching
 * $javassist_read_/$javassist_write_ method. When a Hibernate FieldHandler is installed, that
 * method lets the handler supply or intercept the value; with no handler it uses the plain field.
 * The handler is looked up through getFieldHandler on every access, so a subclass that overrides
 * it decides which handler applies.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderfragmentsattached;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public abstract class TendersFragmentsAttachedBase implements PersistentObject,
                                                              FieldHandled
{

   /**
    * Primary key, also returned by getPrimaryKey; it is null until assigned.
    */
   private Long oid;

   private Integer idExpediente;
   
   private String cifEmp;
   
   private String sobre;
   
   private String puestoComponente;
   
   /**
    * Contenido del fragmento
    */
   private byte[] fragmento;
   
   /**
    * Orden del fragmento en campo documento
    */
   private Integer orderFragment;

   /**
    * Primitive, so it reads 0 until set, and it goes through readLong/writeLong instead of the
    * object calls used by the other fields.
    */
   private long idDocumento;
   
   /**
    * Consulted only when no subclass overrides the handler accessors, since
    * TendersFragmentsAttached replaces both. transient, so a deserialized instance reads its
    * fields directly.
    */
   private transient FieldHandler fieldHandler;

   public TendersFragmentsAttachedBase() {
      super();
      // Goes through the write accessor, but no handler is installed yet, so -1 is stored
      // directly. A new instance therefore reports orderFragment -1 until a setter or Hibernate
      // assigns another value.
      this.$javassist_write_orderFragment(-1);
   }

   /**
    * @return idDocumento
    */
   public long getIdDocumento() {
      return this.$javassist_read_idDocumento();
   }

   /**
    * @param idDocumento
    */
   public void setIdDocumento(long idDocumento) {
      this.$javassist_write_idDocumento(idDocumento);
   }

   /**
    * Identificador de clave primaria.
    */
   public Long getOid() {
      return this.$javassist_read_oid();
   }

   /**
    * @param oid
    */
   public void setOid(Long oid) {
      this.$javassist_write_oid(oid);
   }

   /**
    * @param idExpediente
    */
    public void setIdExpediente(Integer idExpediente) {
        this.$javassist_write_idExpediente(idExpediente);
    }

    /**
     * @return identificador de tramitacion
     */
    public Integer getIdExpediente() {
        return this.$javassist_read_idExpediente();
    }
   
   /**
    * @param cifEmp the cifEmp to set
    */
   public void setCifEmp(String cifEmp) {
      this.$javassist_write_cifEmp(cifEmp);
   }

   /**
    * @return the cifEmp
    */
   public String getCifEmp() {
      return this.$javassist_read_cifEmp();
   }

   /**
    * @param sobre the sobre to set
    */
   public void setSobre(String sobre) {
      this.$javassist_write_sobre(sobre);
   }

   /**
    * @return the sobre
    */
   public String getSobre() {
      return this.$javassist_read_sobre();
   }

   /**
    * @param puestoComponente the puestoComponente to set
    */
   public void setPuestoComponente(String puestoComponente) {
      this.$javassist_write_puestoComponente(puestoComponente);
   }

   /**
    * @return the puestoComponente
    */
   public String getPuestoComponente() {
      return this.$javassist_read_puestoComponente();
   }
    
    /**
     * @param fragmento the fragmento to set
     */
   public void setFragmento(byte[] fragmento) {
      this.$javassist_write_fragmento(fragmento);
   }

   /**
    * @return the fragmento
    */
   public byte[] getFragmento() {
      return this.$javassist_read_fragmento();
   }

   /**
    * @return the orderFragment
    */
   public Integer getOrderFragment() {
      return this.$javassist_read_orderFragment();
   }

   /**
    * @param orderFragment the orderFragment to set
    */
   public void setOrderFragment(Integer orderFragment) {
      this.$javassist_write_orderFragment(orderFragment);
   }

   /**
    * Exposes oid as the PersistentObject key, read through the same accessor as getOid.
    */
   public Serializable getPrimaryKey() {
      return this.$javassist_read_oid();
   }

   /**
    * Leaves out fragmento, so printing an entity neither dumps the byte array nor, when a handler
    * is installed, asks the handler for the fragment. The other fields are still read through
    * their accessors.
    */
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("TendersFragmentsAttachedBase");
      sb.append("{oid=").append(this.$javassist_read_oid());
      sb.append(", idExpediente=").append(this.$javassist_read_idExpediente());
      sb.append(", cifEmp='").append(this.$javassist_read_cifEmp()).append('\'');
      sb.append(", sobre='").append(this.$javassist_read_sobre()).append('\'');
      sb.append(", puestoComponente='").append(this.$javassist_read_puestoComponente()).append('\'');
      sb.append(", orderFragment=").append(this.$javassist_read_orderFragment());
      sb.append(", idDocumento=").append(this.$javassist_read_idDocumento());
      sb.append('}');
      return sb.toString();
   }

   /**
    * @see org.hibernate.bytecode.javassist.FieldHandled#getFieldHandler()
    */
   public FieldHandler getFieldHandler() {
      return this.fieldHandler;
   }

   /**
    * @see org.hibernate.bytecode.javassist.FieldHandled#setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler)
    */
   public void setFieldHandler(FieldHandler handler) {
      this.fieldHandler = handler;
   }
   
   /*
    * Accesos a los campos a traves del FieldHandler de Hibernate, si lo hay
    * (carga perezosa de propiedades); sin el se accede directamente al campo.
    */
   public Long $javassist_read_oid() {
      // Copies the field first so the handler receives the value currently held, which it may
      // return as is or replace with one it supplies.
      Long oid = this.oid;
      // The cast always succeeds because the class implements FieldHandled. Calling
      // getFieldHandler instead of reading the field lets subclass overrides decide which handler
      // is used.
      if (((FieldHandled) this).getFieldHandler() == null) {
         return oid;
      }
      // The property name string must match the field name, so renaming a field means updating the
      // name in both its read and write accessors.
      return (Long) ((FieldHandled) this).getFieldHandler().readObject(this, "oid", oid);
   }

   public void $javassist_write_oid(Long oid) {
      if (((FieldHandled) this).getFieldHandler() == null) {
         this.oid = oid;
         return;
      }
      // The handler receives the old and the new value, and the field stores whatever it returns,
      // which need not be the argument.
      this.oid = (Long) ((FieldHandled) this).getFieldHandler().writeObject(this, "oid", this.oid, oid);
   }
   
    public Integer $javassist_read_idExpediente() {
        Integer idExpediente = this.idExpediente;
        if (((FieldHandled) this).getFieldHandler() == null) {
            return idExpediente;
        }
        return (Integer) ((FieldHandled) this).getFieldHandler().readObject(this, "idExpediente", idExpediente);
    }

    public void $javassist_write_idExpediente(Integer idExpediente) {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.idExpediente = idExpediente;
            return;
        }
        this.idExpediente = (Integer) ((FieldHandled) this).getFieldHandler().writeObject(this, "idExpediente", this.idExpediente, idExpediente);
    }
   
   public String $javassist_read_cifEmp() {
      String cifEmp = this.cifEmp;
      if (((FieldHandled) this).getFieldHandler() == null) {
         return cifEmp;
      }
      return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "cifEmp", cifEmp);
   }

   public void $javassist_write_cifEmp(String cifEmp) {
      if (((FieldHandled) this).getFieldHandler() == null) {
         this.cifEmp = cifEmp;
         return;
      }
      this.cifEmp = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "cifEmp", this.cifEmp, cifEmp);
   }

   public String $javassist_read_sobre() {
      String sobre = this.sobre;
      if (((FieldHandled) this).getFieldHandler() == null) {
         return sobre;
      }
      return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "sobre", sobre);
   }

   public void $javassist_write_sobre(String sobre) {
      if (((FieldHandled) this).getFieldHandler() == null) {
         this.sobre = sobre;
         return;
      }
      this.sobre = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "sobre", this.sobre, sobre);
   }

   public String $javassist_read_puestoComponente() {
      String puestoComponente = this.puestoComponente;
      if (((FieldHandled) this).getFieldHandler() == null) {
         return puestoComponente;
      }
      return (String) ((FieldHandled) this).getFieldHandler().readObject(this, "puestoComponente", puestoComponente);
   }

   public void $javassist_write_puestoComponente(String puestoComponente) {
      if (((FieldHandled) this).getFieldHandler() == null) {
         this.puestoComponente = puestoComponente;
         return;
      }
      this.puestoComponente = (String) ((FieldHandled) this).getFieldHandler().writeObject(this, "puestoComponente", this.puestoComponente, puestoComponente);
   }

   /**
    * Same pattern as the other reads; for the fragment bytes, this is where an installed handler
    * can supply content the field does not yet hold.
    */
   public byte[] $javassist_read_fragmento() {
      byte[] fragmento = this.fragmento;
      if (((FieldHandled) this).getFieldHandler() == null) {
         return fragmento;
      }
      return (byte[]) ((FieldHandled) this).getFieldHandler().readObject(this, "fragmento", fragmento);
   }

    public void $javassist_write_fragmento(byte[] fragmento) {
        if (((FieldHandled) this).getFieldHandler() == null) {
            this.fragmento = fragmento;
            return;
        }
        this.fragmento = (byte[]) ((FieldHandled) this).getFieldHandler().writeObject(this, "fragmento", this.fragmento, fragmento);
    }
   
   public Integer $javassist_read_orderFragment() {
      Integer orderFragment = this.orderFragment;
      if (((FieldHandled) this).getFieldHandler() == null) {
         return orderFragment;
      }
      return (Integer) ((FieldHandled) this).getFieldHandler().readObject(this, "orderFragment", orderFragment);
   }

   /**
    * Also called by the constructor to set the -1 default.
    */
   public void $javassist_write_orderFragment(Integer orderFragment) {
      if (((FieldHandled) this).getFieldHandler() == null) {
         this.orderFragment = orderFragment;
         return;
      }
      this.orderFragment = (Integer) ((FieldHandled) this).getFieldHandler().writeObject(this, "orderFragment", this.orderFragment, orderFragment);
   }
   
   /**
    * Uses readLong because the field is primitive; with no handler, a value never set reads as 0.
    */
   public long $javassist_read_idDocumento() {
      long idDocumento = this.idDocumento;
      if (((FieldHandled) this).getFieldHandler() == null) {
         return idDocumento;
      }
      return ((FieldHandled) this).getFieldHandler().readLong(this, "idDocumento", idDocumento);
   }

   public void $javassist_write_idDocumento(long idDocumento) {
      if (((FieldHandled) this).getFieldHandler() == null) {
         this.idDocumento = idDocumento;
         return;
      }
      // As with the object fields, the value stored is whatever writeLong returns.
      this.idDocumento = ((FieldHandled) this).getFieldHandler().writeLong(this, "idDocumento", this.idDocumento, idDocumento);
   }
}
