package es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums;

/**
 * Enumerado de estados posibles del campo activo
 */
public enum CPubActiveEnum
{
   /**Activo*/
   S,
   /**No activo*/
   N;

   @Override
   public String toString()
   {
      // The text form is the constant name, so valueOf reverses it.
      return name();
   }
}
