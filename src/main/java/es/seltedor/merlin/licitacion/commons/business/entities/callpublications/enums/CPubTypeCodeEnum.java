package es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums;

/**
 * Enumerados de los distintos tipos de codigos de publicacion posibles.
 */
public enum CPubTypeCodeEnum
{
   B,
   D,
   PLACE;

   @Override
   public String toString()
   {
      // Renaming a constant changes its text code, since name is returned.
      return name();
   }
}
