/*
 * Declares CallStatus lookups: a fixed set of offer states, one state by code, all states keyed by
 * code, and pending codes.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CallStatus;

import java.util.List;
import java.util.SortedMap;

/**
 * Define los metodos de acceso a datos complejos para el objeto estadoLicitacion.
 */
public interface CallStatusDao extends Dao {

    public List<CallStatus> buscarEstadosOferta() throws Exception;

    public CallStatus buscarEstado(String estado) throws Exception;

    /**
     * Unlike the others, this method declares no checked exception.
     */
    public SortedMap<String, CallStatus> buscarEstadosExpedientes();
    public List<String> buscarPendientes() throws Exception;
}
