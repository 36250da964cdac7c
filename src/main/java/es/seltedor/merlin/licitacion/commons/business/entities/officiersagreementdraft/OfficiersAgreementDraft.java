/*
 * Holds one persisted record with an identifier, a draft identifier, a tax number, a name, a type,
 * a signer flag, three dates and a dropped flag, and plugs into Hibernate's javassist field
 * interception. Every public getter and setter, and also equals, hashCode and toString, goes
 * through a private-style pair of $javassist_read_ and $javassist_write_ methods per field. When
 * Hibernate has installed a FieldHandler through setFieldHandler, those methods hand each read and
 * write to it so that the handler can load or track the value. Until then, they read and write the
 * field directly.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officiersagreementdraft;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Implementing FieldHandled is what lets Hibernate's javassist bytecode provider inject a
 * FieldHandler into each instance; PersistentObject adds the getPrimaryKey contract.
 */
public class OfficiersAgreementDraft implements PersistentObject, Serializable, FieldHandled 
{
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Identificator.
	 */
	private Long oid;
	
	/**
	 * Inicial draft offier agredder identifier.
	 */
	private Long draftOid;
	
	/**
	 * Tax identification number.
	 */
	private String tin;
	
	/**
	 * Name officier.
	 */
	private String name;
	
	/**
	 * Officer type.
	 */
	private Integer officerType;
	
	/**
	 * Signer.
	 */
	private int signer;
	
	/**
	 * Create date.
	 */
	private Date createDate;
	
	/**
	 * Last modify date.
	 */
	private Date modifyDate;
	
	/**
	 * Dropped date.
	 */
	private Date droppedDate;
	

	/**
	 * Dropped flag.
	 */
	private int dropped;

	
	/**
	 * FieldHandler from Hibernate.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
	
	
	
	/**
	 * Constructor.
	 */
	public OfficiersAgreementDraft()
	{
		// At construction no handler has been set yet, so this write lands straight in the field
		// and the record starts with dropped equal to 0.
		$javassist_write_dropped(0);
	}
	

	/**
	 * Get identificator.
	 * @return identificator
	 */
	public Long getOid() 
	{
		return $javassist_read_oid();
	}


	/**
	 * Set identificator.
	 * @param oid identificator
	 */
	public void setOid(Long oid) 
	{
		$javassist_write_oid(oid);
	}

	
	/**
	 * Get initial officer agreement identifier.
	 * @return initial officer agreement identifier
	 */
	public Long getDraftOid()
	{
		return $javassist_read_draftOid();
	}
	
	
	/**
	 * Set initial officer agreement identifier.
	 * @param draftOid initial officer agreement identifier.
	 */
	public void setDraftOid(Long draftOid)
	{
		$javassist_write_draftOid(draftOid);
	}
	

	/**
	 * Get tin document offier.
	 * @return tin
	 */
	public String getTin() 
	{
		return $javassist_read_tin();
	}


	
	/**
	 * Set tin document offier.
	 * @param tin tin document offier
	 */
	public void setTin(String tin) 
	{
		$javassist_write_tin(tin);
	}


	/**
	 * Get name offier.
	 * @return name
	 */
	public String getName() 
	{
		return $javassist_read_name();
	}


	/**
	 * Set name offier.
	 * @param name namr
	 */
	public void setName(String name) 
	{
		$javassist_write_name(name);
	}


	/**
	 * Get officier type.
	 * @return officier type
	 */
	public Integer getOfficerType() 
	{
		return $javassist_read_officerType();
	}


	/**
	 * Set officier type.
	 * @param officerType officier type
	 */
	public void setOfficerType(Integer officerType) 
	{
		$javassist_write_officerType(officerType);
	}


	/**
	 * Get signer.
	 * @return signer
	 */
	public int getSigner() 
	{
		return $javassist_read_signer();
	}


	/**
	 * Set signer.
	 * @param signer signer
	 */
	public void setSigner(int signer) 
	{
		$javassist_write_signer(signer);
	}


	/**
	 * Get create date.
	 * @return create date
	 */
	public Date getCreateDate() 
	{
		return $javassist_read_createDate();
	}


	/**
	 * Set create date.
	 * @param createDate create date
	 */
	public void setCreateDate(Date createDate)
	{
		$javassist_write_createDate(createDate);
	}


	/**
	 * Get last modify date.
	 * @return last modify date
	 */
	public Date getModifyDate() 
	{
		return $javassist_read_modifyDate();
	}


	/**
	 * Set last modify date.
	 * @param modifyDate last modify date
	 */
	public void setModifyDate(Date modifyDate)
	{
		$javassist_write_modifyDate(modifyDate);
	}


	/**
	 * Get dropped date.
	 * @return dropped date
	 */
	public Date getDroppedDate() 
	{
		return $javassist_read_droppedDate();
	}


	/**
	 * Set dropped date.
	 * @param droppedDate dropped date
	 */
	public void setDroppedDate(Date droppedDate) 
	{
		$javassist_write_droppedDate(droppedDate);
	}


	/**
	 * Get dropped flag.
	 * @return dropped flag
	 */
	public int getDropped() 
	{
		return $javassist_read_dropped();
	}


	/**
	 * Set dropped flag.
	 * @param dropped flag
	 */
	public void setDropped(int dropped) 
	{
		$javassist_write_dropped(dropped);
	}
	
	
	


	/**
	 * Returns the same oid value as getOid, read through the handler when one is present; it is
	 * null until an identifier has been assigned.
	 */
	@Override
	public Serializable getPrimaryKey() 
	{
		return $javassist_read_oid();
	}


	@Override
	public String toString() 
	{
		// Every value is read through its accessor rather than the raw field, so with a handler
		// installed, printing the object can make the handler load values.
		StringBuilder builder = new StringBuilder();
		builder.append("OfficiersAgreementDraft [oid=");
		builder.append($javassist_read_oid());
		builder.append(", draftOid=");
		builder.append($javassist_read_draftOid());
		builder.append(", tin=");
		builder.append($javassist_read_tin());
		builder.append(", name=");
		builder.append($javassist_read_name());
		builder.append(", officerType=");
		builder.append($javassist_read_officerType());
		builder.append(", signer=");
		builder.append($javassist_read_signer());
		builder.append(", createDate=");
		builder.append($javassist_read_createDate());
		builder.append(", modifyDate=");
		builder.append($javassist_read_modifyDate());
		builder.append(", droppedDate=");
		builder.append($javassist_read_droppedDate());
		builder.append(", dropped=");
		builder.append($javassist_read_dropped());
		builder.append("]");
		return builder.toString();
	}


	@Override
	public int hashCode() 
	{
		// Standard 31-multiplier hash over all ten fields in alphabetical order. A null object
		// field adds 0 and the int fields are added as they are. An empty new instance therefore
		// hashes to 31 to the tenth power, wrapped to int. Because oid and every date take part,
		// the hash changes whenever any field changes, for example once an identifier is assigned.
		final int prime = 31;
		int result = 1;
		result = prime * result + (($javassist_read_createDate() == null) ? 0 : $javassist_read_createDate().hashCode());
		result = prime * result + (($javassist_read_draftOid() == null) ? 0 : $javassist_read_draftOid().hashCode());
		result = prime * result + $javassist_read_dropped();
		result = prime * result + (($javassist_read_droppedDate() == null) ? 0 : $javassist_read_droppedDate().hashCode());
		result = prime * result + (($javassist_read_modifyDate() == null) ? 0 : $javassist_read_modifyDate().hashCode());
		result = prime * result + (($javassist_read_name() == null) ? 0 : $javassist_read_name().hashCode());
		result = prime * result + (($javassist_read_officerType() == null) ? 0 : $javassist_read_officerType().hashCode());
		result = prime * result + (($javassist_read_oid() == null) ? 0 : $javassist_read_oid().hashCode());
		result = prime * result + $javassist_read_signer();
		result = prime * result + (($javassist_read_tin() == null) ? 0 : $javassist_read_tin().hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
		{
			return true;
		}
		
        if (obj == null)
        {
            return false;
        }
        
        // Exact runtime class match is required, so an instance of any subclass is never equal to
        // an instance of this class, even with identical field values.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        
		OfficiersAgreementDraft other = (OfficiersAgreementDraft) obj;
		
		// Null-safe comparison used for each object field: two nulls count as equal, and a null on
		// only one side makes the objects unequal.
		if ($javassist_read_createDate() == null)
		{
			if (other.$javassist_read_createDate() != null)
			{
				return false;
			}
		} 
		else if (!$javassist_read_createDate().equals(other.$javassist_read_createDate()))
		{
			return false;
		}
			
		if ($javassist_read_draftOid() == null) 
		{
			if (other.$javassist_read_draftOid() != null)
			{
				return false;
			}
		}
		else if (!$javassist_read_draftOid().equals(other.$javassist_read_draftOid()))
		{
			return false;
		}
			
		// Primitive int fields are compared by value with != rather than equals.
		if ($javassist_read_dropped() != other.$javassist_read_dropped())
		{
			return false;
		}
			
		if ($javassist_read_droppedDate() == null) 
		{
			if (other.$javassist_read_droppedDate() != null)
			{
				return false;
			}
		}
		else if (!$javassist_read_droppedDate().equals(other.$javassist_read_droppedDate()))
		{
			return false;
		}
			
		if ($javassist_read_modifyDate() == null)
		{
			if (other.$javassist_read_modifyDate() != null) 
			{
				return false;
			}
		}
		else if (!$javassist_read_modifyDate().equals(other.$javassist_read_modifyDate()))
		{
			return false;
		}
			
		if ($javassist_read_name() == null) 
		{
			if (other.$javassist_read_name() != null)
			{
				return false;
			}
		}
		else if (!$javassist_read_name().equals(other.$javassist_read_name()))
		{
			return false;
		}
			
		if ($javassist_read_officerType() == null)
		{
			if (other.$javassist_read_officerType() != null)
			{
				return false;
			}
		}
		else if (!$javassist_read_officerType().equals(other.$javassist_read_officerType()))
		{
			return false;
		}
			
		// The identifier is compared like any other field, so two records with the same oid but a
		// differing name or date are not equal.
		if ($javassist_read_oid() == null) 
		{
			if (other.$javassist_read_oid() != null)
			{
				return false;
			}
		}
		else if (!$javassist_read_oid().equals(other.$javassist_read_oid())) 
		{
			return false;
		}
		// The signer flag is compared with its int value, like dropped.
		if ($javassist_read_signer() != other.$javassist_read_signer())
		{
			return false;
		}

		if ($javassist_read_tin() == null) 
		{
			if (other.$javassist_read_tin() != null)
			{
				return false;
			}
		}
		else if (!$javassist_read_tin().equals(other.$javassist_read_tin()))
		{
			return false;
		}
			
		// Reached only when all ten fields matched, each read through the accessors on both
		// objects.
		return true;
	}


	// LAZY CHARGE
	    
    
    /**
     * {@inheritDoc}
     * @see org.hibernate.bytecode.javassist.FieldHandled#getFieldHandler()
     */
    @Override
    public FieldHandler getFieldHandler() 
    {
        // Returns null until Hibernate calls setFieldHandler, and every read and write accessor
        // checks this to decide whether to bypass the handler.
        return this.$JAVASSIST_READ_WRITE_HANDLER;
    }
    
    /**
     * {@inheritDoc}
     * @see org.hibernate.bytecode.javassist.FieldHandled#setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler)
     */
    public void setFieldHandler(FieldHandler fieldHandler) 
    {
        // The handler is kept in a transient field, so a deserialized copy starts without one and
        // its accessors fall back to direct field access.
        this.$JAVASSIST_READ_WRITE_HANDLER = fieldHandler;
    }

  
	
	
	
	
	/**
	 * Read pattern shared by every object field: with no handler the raw field is returned,
	 * otherwise the handler receives the owner, the property name and the current value, and its
	 * return value is what callers see.
	 */
	public Long $javassist_read_oid() 
	{
        if (getFieldHandler() == null) 
        {
            return this.oid;
        }
        
        return (Long) this.getFieldHandler().readObject(this, "oid", this.oid);
    }

    /**
     * Write pattern shared by every object field: the handler gets both the old and the new value,
     * and whatever it returns is stored, so the field holds the handler's result rather than
     * necessarily the argument.
     */
    public void $javassist_write_oid(Long oid)
    {
        if (getFieldHandler() == null) 
        {
            this.oid = oid;
        }
        else
        {
			this.oid = (Long) this.getFieldHandler().writeObject(this, "oid", this.oid, oid);
        }
    }
    
    
    
    /**
     * Same read pattern for the draft identifier, under the property name draftOid.
     */
    public Long $javassist_read_draftOid() 
	{
        if (getFieldHandler() == null) 
        {
            return this.draftOid;
        }
        
        return (Long) this.getFieldHandler().readObject(this, "draftOid", this.draftOid);
    }

    public void $javassist_write_draftOid(Long draftOid)
    {
        if (getFieldHandler() == null) 
        {
            this.draftOid = draftOid;
        }
        else
        {
			this.draftOid = (Long) this.getFieldHandler().writeObject(this, "draftOid", this.draftOid, draftOid);
        }
    }
    
    
    
    
    /**
     * Reads the tax number, delegating under the property name tin when a handler is set.
     */
    public String $javassist_read_tin() 
	{
        if (getFieldHandler() == null) 
        {
            return this.tin;
        }
        
        return (String) this.getFieldHandler().readObject(this, "tin", this.tin);
    }

    public void $javassist_write_tin(String tin) 
    {
        if (getFieldHandler() == null)
        {
            this.tin = tin;
        }
        else
        {
			this.tin = (String) this.getFieldHandler().writeObject(this, "tin", this.tin, tin);
        }
    }
    
    
    
    /**
     * Reads the name, cast back to String from the handler's Object result.
     */
    public String $javassist_read_name() 
	{
        if (getFieldHandler() == null)
        {
            return this.name;
        }
        
        return (String) this.getFieldHandler().readObject(this, "name", this.name);
    }

    public void $javassist_write_name(String name)
    {
        if (getFieldHandler() == null)
        {
            this.name = name;
        }
        else
        {
			this.name = (String) this.getFieldHandler().writeObject(this, "name", this.name, name);
        }
    }
    
    
    
    
    
    /**
     * Reads the boxed type value, which unlike signer and dropped may be null.
     */
    public Integer $javassist_read_officerType()
	{
        if (getFieldHandler() == null)
        {
            return this.officerType;
        }
        
        return (Integer) this.getFieldHandler().readObject(this, "officerType", this.officerType);
    }

    public void $javassist_write_officerType(Integer officerType)
    {
        if (getFieldHandler() == null)
        {
            this.officerType = officerType;
        }
        else
        {
			this.officerType = (Integer) this.getFieldHandler().writeObject(this, "officerType", this.officerType, officerType);
        }
    }
    
    
    
    
    
    
    /**
     * Primitive fields use readInt instead of readObject, so no boxing or cast is needed and the
     * value can never be null.
     */
    public int $javassist_read_signer()
	{
        if (getFieldHandler() == null) 
        {
            return this.signer;
        }
        
        return this.getFieldHandler().readInt(this, "signer", this.signer);
    }

    /**
     * Primitive write counterpart, using writeInt with the old and new int values and storing its
     * result.
     */
    public void $javassist_write_signer(int signer)
    {
        if (getFieldHandler() == null)
        {
            this.signer = signer;
        }
        else
        {
			this.signer = this.getFieldHandler().writeInt(this, "signer", this.signer, signer);
        }
    }
    
    
    
    
    
    /**
     * Dates are returned as the same Date reference held in the field or produced by the handler.
     */
    public Date $javassist_read_createDate() 
    {
    	if (getFieldHandler() == null)
    	{
    		return this.createDate;
    	}
    	
    	return (Date) this.getFieldHandler().readObject(this, "createDate", this.createDate);
    }
    
    
    /**
     * Stores the passed Date reference directly when no handler is installed.
     */
    public void $javassist_write_createDate(Date createDate) 
    {
    	if (getFieldHandler() == null)
    	{
    		this.createDate = createDate;
    	}
    	else
    	{
    		this.createDate = (Date) this.getFieldHandler().writeObject(this, "createDate", this.createDate, createDate);
    	}
    }
    
    
    
    /**
     * Read accessor for the last modification date, following the object-field pattern.
     */
    public Date $javassist_read_modifyDate() 
    {
    	if (getFieldHandler() == null) 
    	{
    		return this.modifyDate;
    	}
    	
    	return (Date) this.getFieldHandler().readObject(this, "modifyDate", this.modifyDate);
    }
    
    
    public void $javassist_write_modifyDate(Date modifyDate) 
    {
    	if (getFieldHandler() == null) 
    	{
    		this.modifyDate = modifyDate;
    	}
    	else
    	{
    		this.modifyDate = (Date) this.getFieldHandler().writeObject(this, "modifyDate", this.modifyDate, modifyDate);
    	}
    }
	
    
    
    
    /**
     * Read accessor for the dropped date, independent of the dropped flag; nothing here keeps the
     * two consistent.
     */
    public Date $javassist_read_droppedDate() 
    {
    	if (getFieldHandler() == null)
    	{
    		return this.droppedDate;
    	}
    	
    	return (Date) this.getFieldHandler().readObject(this, "droppedDate", this.droppedDate);
    }
    
    
    
    public void $javassist_write_droppedDate(Date droppedDate) 
    {
    	if (getFieldHandler() == null) 
    	{
    		this.droppedDate = droppedDate;
    	}
    	else
    	{
    		this.droppedDate = (Date) this.getFieldHandler().writeObject(this, "droppedDate", this.droppedDate, droppedDate);
    	}
    }
    
    
    
    /**
     * Read accessor for the dropped flag, used by getDropped, hashCode, equals and toString.
     */
    public int $javassist_read_dropped() 
    {
    	if (getFieldHandler() == null) 
    	{
    		return this.dropped;
    	}
    	
    	return this.getFieldHandler().readInt(this, "dropped", this.dropped);
    }
    
    
    
    /**
     * The constructor also calls this write accessor to set the initial 0.
     */
    public void $javassist_write_dropped(int dropped)
    {
    	if (getFieldHandler() == null)
    	{
    		this.dropped = dropped;
    	}
    	else
    	{
    		this.dropped = this.getFieldHandler().writeInt(this, "dropped", this.dropped, dropped);
    	}
    }
	
}
