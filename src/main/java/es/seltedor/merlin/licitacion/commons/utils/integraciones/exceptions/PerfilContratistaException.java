/*
 * Signals failures of the PerfilContratista integration. Each constructor forwards to
 * SleException: with no arguments, with a message, with a message and a causing exception, or with
 * a message and an error string.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.exceptions;

import es.seltedor.merlin.licitacion.exceptions.SleException;

public class PerfilContratistaException extends SleException
{

    public PerfilContratistaException()
    {
    }

    public PerfilContratistaException(String variable)
    {
        super(variable);
    }

    public PerfilContratistaException(String message, Exception causa)
    {
        super(message, causa, null);
    }

    public PerfilContratistaException(String mensaje, String error)
    {
        super(mensaje, error);
    }

}
