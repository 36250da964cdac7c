/*
 * Holds the fields idExpediente, cifEmp, sobre, cont, puestoComponente, a byte array fragmento and
 * orderFragment. Every getter and setter goes through a pair of read and write methods. When a
 * FieldHandler has been set, that handler supplies the value read or decides the value stored;
 * otherwise the methods touch the field directly. getFieldHandler is called on each access, so a
 * subclass that overrides it controls which handler is used.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

import java.io.Serializable;

public abstract class TendersFragmentsBase implements FieldHandled, Serializable
{

    private Integer idExpediente;

    private String cifEmp;

    private String sobre;

    private Integer cont;

    private String puestoComponente;

    /**
     * Raw fragment payload; it is kept out of toString.
     */
    private byte[] fragmento;
    
    /**
     * Holds -1 until set, because the constructor writes it on creation.
     */
    private Integer orderFragment;

    public TendersFragmentsBase()
    {
        // No handler exists yet during construction, so -1 goes straight into the field.
        $javassist_write_orderFragment(-1);
    }

    /**
     * Setters pass values straight to the write methods with no null or range checks; a null is
     * stored like any other value.
     */
    public void setIdExpediente(Integer IdExpediente)
    {
        $javassist_write_idExpediente(IdExpediente);
    }
    public Integer getIdExpediente()
    {
        return $javassist_read_idExpediente();
    }

    public void setCifEmp(String Cifemp)
    {
        $javassist_write_cifEmp(Cifemp);
    }
    public String getCifEmp()
    {
        return $javassist_read_cifEmp();
    }

    public void setSobre(String Sobre)
    {
        $javassist_write_sobre(Sobre);
    }
    public String getSobre()
    {
        return $javassist_read_sobre();
    }

    public void setCont(Integer Cont)
    {
        $javassist_write_cont(Cont);
    }
    public Integer getCont()
    {
        return $javassist_read_cont();
    }

    public void setPuestoComponente(String Puestocomponente)
    {
        $javassist_write_puestoComponente(Puestocomponente);
    }
    public String getPuestoComponente()
    {
        return $javassist_read_puestoComponente();
    }

    /**
     * Without a handler the array reference itself is stored and later returned, so changes the
     * caller makes to that array show in the entity.
     */
    public void setFragmento(byte[] fragmento)
    {
        $javassist_write_fragmento(fragmento);
    }
    public byte[] getFragmento()
    {
        return $javassist_read_fragmento();
    }

    public Integer getOrderFragment()
    {
        return $javassist_read_orderFragment();
    }
    public void setOrderFragment(Integer orderFragment)
    {
        $javassist_write_orderFragment(orderFragment);
    }
    
    @Override
    public String toString()
    {
        // Each value is taken through its read method, so a set handler is consulted for every
        // field; fragmento is left out, which keeps byte data out of the text.
        StringBuilder builder = new StringBuilder();
        builder.append("TendersFragmentsBase [idExpediente=");
        builder.append($javassist_read_idExpediente());
        builder.append(", cifEmp=");
        builder.append($javassist_read_cifEmp());
        builder.append(", sobre=");
        builder.append($javassist_read_sobre());
        builder.append(", cont=");
        builder.append($javassist_read_cont());
        builder.append(", puestoComponente=");
        builder.append($javassist_read_puestoComponente());
        builder.append(", orderFragment=");
        builder.append($javassist_read_orderFragment());
        builder.append("]");
        return builder.toString();
    }


    /**
     * Being transient, the handler is lost on serialization, and a deserialized object falls back
     * to direct field access until a handler is set again.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
    /**
     * Called on every read and write rather than cached, so a handler set later takes effect on
     * the next access.
     */
    @Override
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * Reads the field first; if a handler is set, it returns whatever readObject gives for that
     * current value, and the cast fails if the handler returns another type.
     */
    public Integer $javassist_read_idExpediente()
    {
        Integer result = this.idExpediente;
        if (getFieldHandler() == null) 
        {
            return result;
        }
        return ((Integer) getFieldHandler().readObject(this, "idExpediente", result));
    }
    /**
     * With a handler, the field becomes the value writeObject returns given the old and new
     * values, which need not be the value passed in.
     */
    public void $javassist_write_idExpediente(Integer idExpediente)
    {
        if (getFieldHandler() == null)
        {
            this.idExpediente = idExpediente;
            return;
        }
        this.idExpediente = ((Integer) getFieldHandler().writeObject(this, "idExpediente", this.idExpediente, idExpediente));
    }

    public String $javassist_read_cifEmp()
    {
        String result = this.cifEmp;
        if (getFieldHandler() == null) 
        {
            return result;
        }
        return ((String) getFieldHandler().readObject(this, "cifEmp", result));
    }
    public void $javassist_write_cifEmp(String cifEmp)
    {
        if (getFieldHandler() == null)
        {
            this.cifEmp = cifEmp;
            return;
        }
        this.cifEmp = ((String) getFieldHandler().writeObject(this, "cifEmp", this.cifEmp, cifEmp));
    }

    public String $javassist_read_sobre()
    {
        String result = this.sobre;
        if (getFieldHandler() == null) 
        {
            return result;
        }
        return ((String) getFieldHandler().readObject(this, "sobre", result));
    }
    public void $javassist_write_sobre(String sobre)
    {
        if (getFieldHandler() == null)
        {
            this.sobre = sobre;
            return;
        }
        this.sobre = ((String) getFieldHandler().writeObject(this, "sobre", this.sobre, sobre));
    }

    public Integer $javassist_read_cont()
    {
        Integer result = this.cont;
        if (getFieldHandler() == null) 
        {
            return result;
        }
        return ((Integer) getFieldHandler().readObject(this, "cont", result));
    }
    public void $javassist_write_cont(Integer cont)
    {
        if (getFieldHandler() == null)
        {
            this.cont = cont;
            return;
        }
        this.cont = ((Integer) getFieldHandler().writeObject(this, "cont", this.cont, cont));
    }

    public String $javassist_read_puestoComponente()
    {
        String result = this.puestoComponente;
        if (getFieldHandler() == null) 
        {
            return result;
        }
        return ((String) getFieldHandler().readObject(this, "puestoComponente", result));
    }
    public void $javassist_write_puestoComponente(String puestoComponente)
    {
        if (getFieldHandler() == null)
        {
            this.puestoComponente = puestoComponente;
            return;
        }
        this.puestoComponente = ((String) getFieldHandler().writeObject(this, "puestoComponente", this.puestoComponente, puestoComponente));
    }

    public byte[] $javassist_read_fragmento()
    {
        byte[] result = this.fragmento;
        if (getFieldHandler() == null) 
        {
            return result;
        }
        return ((byte[]) getFieldHandler().readObject(this, "fragmento", result));
    }
    public void $javassist_write_fragmento(byte[] fragmento)
    {
        if (getFieldHandler() == null)
        {
            this.fragmento = fragmento;
            return;
        }
        this.fragmento = ((byte[]) getFieldHandler().writeObject(this, "fragmento", this.fragmento, fragmento));
    }

    public Integer $javassist_read_orderFragment()
    {
        Integer result = this.orderFragment;
        if (getFieldHandler() == null) 
        {
            return result;
        }
        return ((Integer) getFieldHandler().readObject(this, "orderFragment", result));
    }
    /**
     * The constructor also uses this method, which makes orderFragment the only field that starts
     * non-null.
     */
    public void $javassist_write_orderFragment(Integer orderFragment)
    {
        if (getFieldHandler() == null)
        {
            this.orderFragment = orderFragment;
            return;
        }
        this.orderFragment = ((Integer) getFieldHandler().writeObject(this, "orderFragment", this.orderFragment, orderFragment));
    }
}
