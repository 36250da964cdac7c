package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.struts.StrutsOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.CriteriaLotsVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.MessageResources;

public class ImplServicioSubastaElectronica implements ServicioSubastaElectronica {

    private static Logger log = Logger.getLogger(ImplServicioSubastaElectronica.class);

    private CallForTendersDao callForTendersDao;

    protected ActionErrors doValidate_RO(LicitacionVO laLicitacion, ActionErrors errors, MessageResources messageResources, HttpServletRequest request) {
        // Vaciamos la lista de criterios contenida en la licitación
        if (laLicitacion.getDatosSubasta().getListaCriterios() != null) {
            laLicitacion.getDatosSubasta().getListaCriterios().clear();
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".doValidate_RO(").append(laLicitacion.getIdExpediente()).append(") : BEGIN").toString());
        }
        // Si la forma de cierre es por fases se valida que los datos de las fases estén bien rellenados
        Object[] args = new Object[2];
        args[0] = "";
        try {
            // Vamos a la BD a recuperar el expediente por su pk con la idea de
            // obtener la fecha de apertura económica.
            CallForTenders expediente = this.callForTendersDao.findByIdExpediente(laLicitacion.getIdExpediente());

            if (BasicTypesOperations.equals(laLicitacion.getDatosSubasta().getFormaCierre(), Constantes.FORMA_CIERRE_FASES)) {


                if (request.getParameter("indiceFilaFase") != null) {

                    Integer indiceFilaFase = new Integer(request.getParameter("indiceFilaFase"));

                    if (indiceFilaFase.intValue() > 0) {

                        Date fechaFinAux = new Date();
                        boolean esPrimeraVez = true;
                        Set<Integer> setFasesEliminadas = new HashSet<Integer>();
                        String eliminado = request.getParameter("eliminado");

                        // Empezamos a parsear las fases eliminadas
                        if ((eliminado != null) && (!eliminado.equals(""))) {
                            StringTokenizer st = new StringTokenizer(eliminado, "#");
                            int posicion = -1;

                            while (st.hasMoreElements()) {
                                posicion = new Integer(st.nextToken());
                                setFasesEliminadas.add(posicion);
                            }
                        }

                        if (indiceFilaFase.equals(setFasesEliminadas.size())) {
                            errors.add("txtNombreFase", new ActionMessage("aviso.fases.eliminar"));
                        }

                        for (int i = 1; i < (indiceFilaFase.intValue() + 1); i++) {
                            // Se omiten las fases eliminadas.
                            if (setFasesEliminadas.isEmpty() || (!setFasesEliminadas.contains(i))) {
                                // Se obtienen los valores de las fases
                                String txtNombreFase = request.getParameter("txtNombreFase" + i);
                                String fechaInicio = request.getParameter("fechaInicio" + i);
                                String horaInicio = request.getParameter("horaInicio" + i);
                                Date dateInicio = DateOperations.toDate(new StringBuilder(String.valueOf(fechaInicio)).append(" ").append(horaInicio).toString(),
                                        "dd/MM/yyyy HH:mm");

                                String fechaFin = request.getParameter("fechaFin" + i);
                                String horaFin = request.getParameter("horaFin" + i);
                                Date dateFin = DateOperations.toDate(new StringBuilder(String.valueOf(fechaFin)).append(" ").append(horaFin).toString(),
                                        "dd/MM/yyyy HH:mm");

                                if (BasicValidations.isEmpty(txtNombreFase) || BasicValidations.isEmpty(fechaInicio) || BasicValidations.isEmpty(horaInicio)
                                        || BasicValidations.isEmpty(fechaFin) || BasicValidations.isEmpty(horaFin)) {
                                    errors.add("txtNombreFase", new ActionMessage("error.fases"));
                                }

                                if ((dateInicio != null) && (dateFin != null)) {

                                    // La fecha de fin debe ser posterior a la fecha de inicio
                                    if (dateInicio.after(dateFin) && errors.isEmpty()) {
                                        errors.add("errDatosSubasta",
                                                new ActionMessage("error.fechaPosterior", messageResources.getMessage(StrutsOperations.getLocale(request),
                                                        "label.fechaFin", args), messageResources
                                                .getMessage(StrutsOperations.getLocale(request), "label.fechaInicio", args)));
                                    }

                                    if (esPrimeraVez) {
                                        esPrimeraVez = false;
                                        fechaFinAux = dateFin;
                                    } else {
                                        if (fechaFinAux.after(dateInicio) && errors.isEmpty()) {
                                            errors.add("fechaInicio", new ActionMessage("label.fechasSubastas"));
                                        }
                                    }

                                    if (errors.isEmpty()) {
                                        // Se valida que la fecha de inicio esté entre la fecha de apertura económica y la fecha de fin.
                                        StrutsOperations.validateDateBetweenIn(errors, "fechaInicio", DateOperations.toString(dateInicio, "dd/MM/yyyy HH:mm"), false,
                                                "dd/MM/yyyy HH:mm", DateOperations.toCalendar(expediente.getFecEconomicaPospuesta()), DateOperations.toCalendar(dateFin));


                                        // Si hay un error y además la fecha de economica pospuesta es nula, se sustituyen los errores
                                        // por uno que avisa de que las fechas de la subasta están fuera del intervalo permitido.
                                        if (expediente.getFecEconomicaPospuesta() == null && !errors.isEmpty()) {
                                            errors.clear();

                                            // Añadimos un error para que avise al usuario de que ha rellenado mal las fases
                                            errors.add("fechaInicio", new ActionMessage("error.fechasSubastaIntervalo"));
                                        }

                                        // Hacemos las comprobaciones en el caso de que no haya errores hasta ahora.
                                        if (errors.isEmpty()) {
                                            // Se valida que la fecha de inicio esté entre la fecha de creación del expediente y la fecha de fin.
                                            StrutsOperations.validateDateBetweenIn(errors, "fechaInicio", DateOperations.toString(dateInicio, "dd/MM/yyyy HH:mm"), false,
                                                    "dd/MM/yyyy HH:mm", DateOperations.toCalendar(expediente.getFecCreacion()), DateOperations.toCalendar(dateFin));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (errors.isEmpty()) {
                            errors.add("errDatosSubasta", new ActionMessage("label.fasesNoDefinidas"));
                        }
                    }
                }
            } else {

                StrutsOperations.validateMandatory(errors, "fechaInicio", laLicitacion.getDatosSubasta().getFechaInicio(), true);
                StrutsOperations.validateMandatory(errors, "horaInicio", laLicitacion.getDatosSubasta().getHoraInicio(), true);
                Date fechaInicio = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioCompleta(), "dd/MM/yyyy HH:mm");
                Date fechaInicioAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioAmpCompleta(), "dd/MM/yyyy HH:mm");

                // La fecha de inicio de la ampliación debe ser posterior a la fecha de la apertura económica.
                if (!BasicTypesOperations.equals(laLicitacion.getEstadoExp(), "RE") && fechaInicioAmp != null) {
                    if (expediente.getFecEconomicaPospuesta() != null && expediente.getFecEconomicaPospuesta().after(fechaInicioAmp) && errors.isEmpty()) {
                        errors.add("errDatosSubasta", new ActionMessage("error.fechaPosterior",
                                messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaInicioAmp", args),
                                messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaEconomica", args)));
                    }
                } else {
                    // La fecha de inicio debe ser posterior a la fecha de la apertura económica.
                    if (expediente.getFecEconomicaPospuesta() != null && fechaInicio != null) {
                        if (expediente.getFecEconomicaPospuesta().after(fechaInicio) && errors.isEmpty()) {
                            errors.add("errDatosSubasta", new ActionMessage("error.fechaPosterior",
                                    messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaInicio", args),
                                    messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaEconomica", args)));
                        }
                    }
                }

                if (BasicTypesOperations.equals(laLicitacion.getDatosSubasta().getFormaCierre(), Constantes.FORMA_CIERRE_FECHA)) {

                    StrutsOperations.validateMandatory(errors, "fechaFin", laLicitacion.getDatosSubasta().getFechaFin(), true);
                    StrutsOperations.validateMandatory(errors, "horaFin", laLicitacion.getDatosSubasta().getHoraFin(), true);

                    // Cogemos la fecha de fin de la subasta
                    Date fechaFin = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaFinCompleta(), "dd/MM/yyyy HH:mm");

                    if (fechaFin != null && fechaInicio != null) {
                        if (BasicTypesOperations.equals(laLicitacion.getEstadoExp(), "RE")) {

                            if (fechaInicio.after(fechaFin) && errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.fechaPosterior",
                                        messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaFin", args),
                                        messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaInicio", args)));
                            }
                        } else {
                            // Si es una ampliación y se ha metido la fecha
                            Date fechaFinAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaFinAmpCompleta(), "dd/MM/yyyy HH:mm");
                            if (fechaFinAmp != null) {
                                if (fechaInicioAmp != null && fechaInicioAmp.after(fechaFinAmp) && errors.isEmpty()) {

                                    errors.add("errDatosSubasta", new ActionMessage("error.fechaPosterior",
                                            messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaFinAmp", args),
                                            messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaInicioAmp", args)));
                                }
                            }
                        }

                        if (BasicTypesOperations.equals(laLicitacion.getEstadoExp(), "RE")) {

                            // Se valida que la fecha de inicio esté entre la fecha de apertura económica y la fecha de fin.
                            StrutsOperations.validateDateBetweenIn(errors, "fechaInicio", laLicitacion.getDatosSubasta().getFechaInicioCompleta(), false,
                                    "dd/MM/yyyy HH:mm", DateOperations.toCalendar(expediente.getFecEconomicaPospuesta()),
                                    DateOperations.toCalendar(laLicitacion.getDatosSubasta().getFechaFinCompleta(), "dd/MM/yyyy HH:mm"));

                            // Si hay un error y además la fecha de economica pospuesta es nula, se sustituyen los errores
                            // por uno que avisa de que las fechas de la subasta están fuera del intervalo permitido.
                            if (expediente.getFecEconomicaPospuesta() == null && !errors.isEmpty()) {
                                errors.clear();

                                // Añadimos un error para que avise al usuario de que ha rellenado mal las fases
                                errors.add("fechaInicio", new ActionMessage("error.fechasSubastaIntervalo"));
                            }

                            // Hacemos las comprobaciones en el caso de que no haya errores hasta ahora.
                            if (errors.isEmpty()) {
                                // Se valida que la fecha de inicio esté entre la fecha de creación del expediente y la fecha de fin.
                                StrutsOperations.validateDateBetweenIn(errors, "fechaInicio", laLicitacion.getDatosSubasta().getFechaInicioCompleta(), false,
                                        "dd/MM/yyyy HH:mm", DateOperations.toCalendar(expediente.getFecCreacion()),
                                        DateOperations.toCalendar(laLicitacion.getDatosSubasta().getFechaFinCompleta(), "dd/MM/yyyy HH:mm"));
                            }
                        } else {
                            StrutsOperations.validateDateBetweenIn(errors, "fechaInicioAmp", laLicitacion.getDatosSubasta().getFechaInicioAmpCompleta(),
                                    false, "dd/MM/yyyy HH:mm", DateOperations.toCalendar(expediente.getFecEconomicaPospuesta()),
                                    DateOperations.toCalendar(laLicitacion.getDatosSubasta().getFechaFinAmpCompleta(), "dd/MM/yyyy HH:mm"));
                        }

                    }
                }
            }
        } catch (RegistroNoEncontradoException e) {
            log.error("doValidate_RO()." + "No encontrado expediente por clave primaria. " + e);
        }

        if (BasicTypesOperations.equals(laLicitacion.getDatosSubasta().getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)) {
            StrutsOperations.validateMandatory(errors, "plazo", laLicitacion.getDatosSubasta().getPlazo().toString(), true);
            StrutsOperations.validateLong(errors, "plazo", laLicitacion.getDatosSubasta().getPlazo().toString(), true, new Long(1), Long.MAX_VALUE);
        }

        // Si la subasta es con criterios se debe validar que todos los campos estén rellenados e ir añadiéndolos a la lista de criterios.
        // Se obtiene el valor del último contador de filas para los criterios.
        if (request.getParameter("indiceFilaCriterios") != null) {

            Integer indiceFilaCriterios = new Integer(request.getParameter("indiceFilaCriterios"));
            String nombreCriterio, incremento, tipoIncremento, valorSuelo, valorInicial;
            //Se sacan cada uno de los campos para cada criterio.
            Set<Integer> setFasesEliminadas = new HashSet<Integer>();
            List<Integer> pesos = new ArrayList<Integer>();
            String eliminado = request.getParameter("criterioEliminado");

            // Empezamos a parsear los criterios eliminados
            if ((eliminado != null) && (!eliminado.equals(""))) {
                StringTokenizer st = new StringTokenizer(eliminado, "#");
                int posicion = -1;

                while (st.hasMoreElements()) {
                    posicion = new Integer(st.nextToken());
                    setFasesEliminadas.add(posicion);
                }
            }

            for (int i = 1; i < (indiceFilaCriterios.intValue() + 1); i++) {
                CriteriaLotsVO criterio = new CriteriaLotsVO();
                if (setFasesEliminadas.isEmpty() || (!setFasesEliminadas.contains(i))) {
                    nombreCriterio = request.getParameter("nombreCriterio" + i);
                    // Se comprueba que no contenga caracteres ilegales.
                    StrutsOperations.validateRegExp(errors, "nombreCriterio", nombreCriterio, true, BasicValidations.REGEXP_PATTERN_REASONABLE_TEXT);
                    // Se comprueba que el incremento no sea nulo ni 0
                    incremento = request.getParameter("incremento" + i);

                    Double inc = BasicTypesOperations.toDouble(incremento, new Locale("ES"), 0, 2);

                    if ((inc == null || inc.equals(new Double(0))) && errors.isEmpty()) {
                        errors.add("errDatosSubasta", new ActionMessage("error.valorIncrementoCero"));
                    }

                    valorInicial = request.getParameter("valorInicial" + i);
                    Double vInicial = BasicTypesOperations.toDouble(valorInicial, new Locale("ES"), 0, 2);
                    if (vInicial == null && errors.isEmpty()) {
                        errors.add("errDatosSubasta", new ActionMessage("error.valorInicial"));
                    }

                    criterio.setDescripcion(nombreCriterio);
                    if (!BasicValidations.isEmpty(incremento)) {
                        criterio.setValorMinimo(BasicTypesOperations.toDouble(incremento));
                    } else {
                        criterio.setValorMinimo(new Double(1));
                    }
                    if (!BasicValidations.isEmpty(valorInicial)) {
                        criterio.setValorInicial(BasicTypesOperations.toDouble(valorInicial));
                    }
                    if (!BasicValidations.isEmpty(request.getParameter("precioUnitario" + i))) {
                        criterio.setPrecioUnitario(Integer.valueOf(request.getParameter("precioUnitario" + i)));
                    }
                    
                    valorSuelo = request.getParameter("valorSuelo" + i);
                    
                    tipoIncremento = request.getParameter("tipoIncremento" + i);
                    criterio.setFactor(Integer.valueOf(tipoIncremento));
                    // Incremento de tipo 1: subasta decreciente.
                    if (BasicTypesOperations.equals(tipoIncremento, "1")) {
                        Double vSuelo;
                        vInicial = vInicial != null ? vInicial.doubleValue() : 0;
                        inc = inc != null ? inc.doubleValue() : 1;

                        if (vInicial < inc && errors.isEmpty()) {
                            errors.add("errDatosSubasta", new ActionMessage("error.decreciente"));
                        }

                        if (!BasicTypesOperations.equals(valorSuelo, null) && !BasicTypesOperations.equals(valorSuelo, "")) {

                            vSuelo = BasicTypesOperations.toDouble(valorSuelo, new Locale("ES"), 0, 2);
                            criterio.setValorSuelo(vSuelo);

                            // Se comprueba que el valor del criterio es mayor que el valor suelo.
                            if (vSuelo >= vInicial && errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.valorSueloMayorInicial"));
                            }

                            // Se comprueba que el incremento concuerde con el valor inicial menos el valor minimo.
                            if ((vInicial - vSuelo) % inc != 0 && errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.valorSueloIncremento"));
                            }
                        } else {
                            if (errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.valorSueloVacio"));
                            }
                        }
                    } else {

                        if (!BasicValidations.isEmpty(valorSuelo)) {
                            Double vSuelo = BasicTypesOperations.toDouble(valorSuelo, new Locale("ES"), 0, 2);
                            criterio.setValorSuelo(vSuelo);

                            // Si es creciente, el valor suelo debe ser mayor que el valor inicial
                            if (vSuelo != null && vInicial != null && vSuelo <= vInicial && errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.valorTechoMayorInicial"));
                            }

                            // Se comprueba que el incremento concuerde con el valor inicial menos el valor maximo.
                            if (vSuelo != null && vInicial != null && inc != null && ((vSuelo - vInicial) % inc != 0) && errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.valorTechoIncremento"));
                            }
                        }
                    }
                    // Se arma el criterio únicamente con el peso y se almacena en la lista.
                    try {

                        String pesoStr = request.getParameter("peso" + i);
                        if (!BasicValidations.isEmpty(pesoStr)) {
                            Integer peso = new Integer(pesoStr);
                            criterio.setPeso(peso);
                            if ((peso != null) && (peso.intValue() > 0)) {
                                pesos.add(peso);
                            } else if (errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.peso"));
                            }
                        } else if (errors.isEmpty()) {
                            errors.add("errDatosSubasta", new ActionMessage("error.peso"));
                        }
                    } catch (Exception e) {
                        log.error("doValidate_RO(). " + "Se ha producido un error durante el manejo de los pesos. " + e);
                    }
                    if (laLicitacion.getDatosSubasta().getListaCriterios() != null) {
                        laLicitacion.getDatosSubasta().getListaCriterios().add(criterio);
                    }
                }
            }
            Integer total = 0;
            if (!pesos.isEmpty()) {
                for (Integer peso : pesos) {
                    total += peso;
                }
            }

            // La suma de los pesos debe ser 100.
            if (total != 100 && errors.isEmpty()) {
                errors.add("errDatosSubasta", new ActionMessage("error.sumaPesos"));
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("doValidate_RO() :END");
        }

        return errors;
    }

    /**
     * Se almacenan los datos de la subasta.
     *
     *
     * @throws SleException
     */
    private ActionErrors saveAuctionPhase_TX(LicitacionVO laLicitacion, Auction newVO, ActionErrors errors, MessageResources messageResources, HttpServletRequest request) throws SleException {

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".saveAuctionPhase_TX(").append(laLicitacion.getIdExpediente()).append(") : BEGIN").toString());
        }

        processInternalData(request, newVO, 0, errors);

        if (log.isDebugEnabled()) {
            log.debug("saveAuctionPhase()_TX" + " :END");
        }

        return errors;
    }



}
