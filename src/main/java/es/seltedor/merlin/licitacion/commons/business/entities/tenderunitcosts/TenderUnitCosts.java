/*
 * Concrete TenderUnitCosts entity: it takes all data and accessors from TenderUnitCostsBase and
 * adds a bracketed toString and its own storage for the field handler.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderunitcosts;

public class TenderUnitCosts extends TenderUnitCostsBase implements java.io.Serializable, org.hibernate.bytecode.javassist.FieldHandled
{

	private static final long serialVersionUID = 1L;
	
	public TenderUnitCosts(){
		
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("TenderUnitCosts [");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}

	/**
	 * This field replaces the base storage, because the base helpers fetch the handler through the
	 * overridden getFieldHandler().
	 */
	private transient org.hibernate.bytecode.javassist.FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

  
}
