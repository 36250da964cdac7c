package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.io.MimeTypes;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Country;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EmpresaCustom;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.FirmaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registers a UTE in a single transaction and collects the parameters used to build its summary
 * XML.
 */
public class ImplServicioRegistroUtes implements ServicioRegistroUtes {

    private static final Logger log = Logger.getLogger(ImplServicioRegistroUtes.class);

    private OperatorUteDao daoOperatorUte;
    private OperatorUteDocumentDao daoOperatorUteDocument;
    private OperatorUteSignatureDao daoOperatorUteSignature;
    private CallForTendersDao daoCallForTenders;

    /**
     * Every Throwable rolls back except NoRollbackTransactional. Since all exceptions are caught
     * below and rethrown as SleException, whether the transaction rolls back depends on how
     * SleException is classified.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public OperatorUte crearUteRapida(OperatorUte ute, OperatorUteAgent uteAgentSigner, OperatorUteAgent uteAgentUnique, List<OperatorUteComponent> componentes, String xmlResumen, String firmaXmlResumen, ArrayListFirmasVO resultVerificacion) throws SleException {

        final Long ID_COUNTRY_SPAIN = 67L;              // Por el momento constantes
        final String COD_PROVINCE = "00";
        try {
            if (log.isDebugEnabled()) log.debug(new StringBuilder(".crearUteRapida(")
                    .append(ute)
                    .append(") : BEGIN").toString());

            // Obtenemos los datos del expediente
            if (log.isDebugEnabled()) log.debug("Obtenemos los datos del expediente");
            // The call for tenders is loaded before anything is written, because the registry
            // entry near the end needs it. A null ute fails here, and the failure is wrapped by
            // the catch below.
            CallForTenders expediente = this.daoCallForTenders.findByIdExpediente(ute.getCallId());

            // Insertamos los datos basicos de la UTE
            if (log.isDebugEnabled()) log.debug("Insertamos los datos basicos de la UTE");
            // This must run first, because every later row is keyed by the uteId it assigns.
            ute = this.crearUte(ute);

            // Apoderado de la UTE
            if (log.isDebugEnabled()) log.debug("Guardamos los datos del apoderado, como SIGNER y como UNIQUE");

            // The agents must carry the uteId before they are saved. The same person is stored
            // twice, once as SIGNER and once as UNIQUE.
            uteAgentSigner.setOperatorUteId(ute.getUteId());
            uteAgentUnique.setOperatorUteId(ute.getUteId());
            uteAgentSigner = this.guardarApoderadoUte(uteAgentSigner);
            uteAgentUnique = this.guardarApoderadoUte(uteAgentUnique);

            // Empresas de la UTE
            if (log.isDebugEnabled()) log.debug("Guardamos los datos de las empresas de la UTE");
            for (OperatorUteComponent componente : componentes)
                this.anhadirEmpresaUte(ute.getUteId(), componente);

            // Datos de domiciliacion (se pone un domicilio ficticio)
            if (log.isDebugEnabled()) log.debug("Guardamos los datos ficticios de domiciliacion");
            // Both placeholder addresses share one Country instance with the id 67 and province
            // "00".
            OperatorUteAddress direccion = new OperatorUteAddress();
            direccion.setAddress("DIRECCION SOCIAL");
            Country country = new Country();
            country.setIdentificador(ID_COUNTRY_SPAIN);
            direccion.setCountryId(ID_COUNTRY_SPAIN);
            direccion.setCountry(country);
            direccion.setUteAddrType(OperatorUteAddressTypeEnum.DOMICILIO_SOCIAL);
            direccion.setOperatorUteId(ute.getUteId());
            direccion.setPhone("99999999");
            direccion.setPostalCode("00001");
            direccion.setProvinceId("00");
            this.guardarDireccionUte(direccion);
            // The variable is reused. After the second save, direccion holds the notification
            // address, and that is the one passed to the registry entry.
            direccion = new OperatorUteAddress();
            direccion.setAddress("DIRECCION NOTIFICACION");
            direccion.setCountry(country);
            direccion.setUteAddrType(OperatorUteAddressTypeEnum.A_EFECTOS_DE_NOTIFICACION);
            direccion.setCountryId(ID_COUNTRY_SPAIN);
            direccion.setOperatorUteId(ute.getUteId());
            direccion.setPhone("99999999");
            direccion.setPostalCode("00001");
            direccion.setProvinceId("00");
            this.guardarDireccionUte(direccion);

            // Realizamos el apunte del registro
            if (log.isDebugEnabled()) log.debug("Realizamos el apunte del registro de la UTE");
            // The status is set to created only after the registry entry succeeds, so a failure
            // here leaves no row marked created.
            ute = this.realizarApunteRegistroUte(expediente, ute, direccion, uteAgentUnique);
            ute.setStatus(OperatorUteStatusEnum.STATUS_CREATED);
            this.daoOperatorUte.update(ute);

            // Insertamos el documento con el resumen del contenido del XML
            OperatorUteDocument documentoReg = new OperatorUteDocument();
            documentoReg.setOperatorUteId(ute.getUteId());
            documentoReg.setType(OperatorUteDocumentTypeEnum.TYPE_REGISTRY);
            // The bytes use the platform default charset.
            documentoReg.setDocument(xmlResumen.getBytes());
            documentoReg.setMimeType(MimeTypes.XML[0]);
            documentoReg.setExtension("xml");
            // For example, uteId 123 gives the name "123_REG".
            documentoReg.setName(new StringBuilder().append(ute.getUteId()).append("_REG").toString());
            documentoReg = this.daoOperatorUteDocument.create(documentoReg);

            // Revisamos todas las firmas devueltas
            List<OperatorUteSignature> firmasReg = new ArrayList<OperatorUteSignature>();
            // One signature row is created per verified signer, and only the NIF and name change
            // from row to row. The signature bytes, OCSP, timestamp and repudiation id are the
            // same for every row. An empty result saves no signatures.
            for (FirmaVO firmaVO : resultVerificacion) {
                OperatorUteSignature firmaReg = new OperatorUteSignature();
                firmasReg.add(firmaReg);
                firmaReg.setSignerDocumentNumber(firmaVO.getNif());
                firmaReg.setSignerName(firmaVO.getNombrePersona());
                firmaReg.setSignature(firmaXmlResumen.getBytes());
                firmaReg.setOcsp(resultVerificacion.getOcsp());
                firmaReg.setTimestamp(resultVerificacion.getTimestamp());
                firmaReg.setRepudiationId(resultVerificacion.getIdRepudio());
                firmaReg.setCurrently(Boolean.TRUE);
                firmaReg.setOperatorUteDocumentOid(documentoReg.getOid());
                this.daoOperatorUteSignature.create(firmaReg);
            }

            return ute;

        } catch (Exception error) {
            // Any Exception, including an SleException from the helpers, is wrapped again. Errors
            // are not caught.
            log.error(new StringBuilder(".crearUteRapida() : Excepcion no controlada creando UTE - exception ").append(error).toString(), error);
            throw new SleException("Excepcion no controlada crearUteRapida UTE", error, this);
        }
    }

    /**
     * Fills the caller's map with the UTE template values. The agent, address and company lists
     * are copied into new lists, so the caller's lists are not stored in the map.
     */
    @Override
    public void obtenerDatosUTE(OperatorUte ute, List<EmpresaCustom> listaEmpresas, List<OperatorUteAgent> listaApoderadosUte, CallForTenders expediente, Locale locale, HashMap<String, Object> parametros) {
        if (log.isDebugEnabled()) log.debug(new StringBuilder(".obtenerDatosUTE( ").append(ute).append(", ").append(listaEmpresas).append(", ").append(listaApoderadosUte).append(", ").append(expediente).append(") : BEGIN").toString());

        Integer existeDomicilioSocial = 0;
        Integer existeListaApoderados = 0;
        Integer existeExpediente = 0;
        Integer existenDirecciones = 0;
        Integer existeListaEmpresas = 0;

        List<OperatorUteAgent> listaApoderados = new ArrayList<OperatorUteAgent>();
        List<OperatorUteAddress> listaDirecciones = new ArrayList<OperatorUteAddress>();
        List<EmpresaCustom> listaEmpresasUTE = new ArrayList<EmpresaCustom>();

        parametros.put("ute_id", ute.getUteId());
        parametros.put("ute_cif", "cif");
        parametros.put("ute_razon_social", ute.getRegisteredName());
        parametros.put("ute_proposito", ute.getPurpose());
        if (!BasicValidations.isEmpty(ute.getCsv()))
            parametros.put("ute_csv", ute.getCsv());
        else
            parametros.put("ute_csv", "");

        // With a null locale, fecha_actual is never put.
        if (!BasicTypesOperations.equals(locale, null)) {
            ResourceBundle etiquetas = null;
            try
            {
                // If loading fails, etiquetas stays null. The getString call below then throws,
                // and the month name is left out of the date.
                etiquetas = ResourceBundle.getBundle("textos.messages", locale);
            }
            catch (Exception e)
            {
                log.warn(".generarXML(). Error accediendo al fichero de i18n", e);
            }

            Calendar date = Calendar.getInstance();
            int dia = date.get(Calendar.DAY_OF_MONTH);
            int mes = date.get(Calendar.MONTH)+1;
            int anho = date.get(Calendar.YEAR);

            StringBuffer stringfecha = new StringBuffer();
            stringfecha.append(String.valueOf(dia));
            stringfecha.append(" de ");
            try
            {
                // The month is padded to two digits, so March looks up "Reports.Meses.03". The
                // result reads "<day> de <month label> de <year>".
                stringfecha.append(etiquetas.getString("Reports.Meses." + (mes < 10 ? "0" : "") + mes));
            }
            catch (Exception e)
            {
                log.warn(".generarXML(). Error accediendo al fichero de i18n", e);
            }
            stringfecha.append(" de ");
            stringfecha.append(String.valueOf(anho));
            parametros.put("fecha_actual", stringfecha.toString());
        }
        // If no company is returned, the value is the empty string.
        EmpresaCustom empresaRel = this.obtenerEmpresaRelaciones(listaEmpresas);
        if (empresaRel != null) {
            parametros.put("ute_empresa_relaciones", empresaRel.getNombre());
        }else {
            parametros.put("ute_empresa_relaciones", "");
        }

        List<OperatorUteAddress> operatorUteAddress = ute.getOperatorUteAddress();
        OperatorUteAddress domicilio = null;
        if(operatorUteAddress != null) {
            for (OperatorUteAddress tmp : operatorUteAddress) {
                // Only the first address with code "S" is used.
                if(tmp.getUteAddrType().getCode().equals("S")) {
                    domicilio = tmp;
                    break;
                }
            }
        }
        if (domicilio != null) {

            // There is no space after the first comma. A null address or municipality prints as
            // "null".
            String address = new StringBuilder(String.valueOf(domicilio.getAddress())).append(",").append(domicilio.getPostalCode()).append(", ").append(domicilio.getMunicipality()).toString();
            existeDomicilioSocial = 1;
            parametros.put("ute_domicilio_social", address);
        }

        if (listaApoderadosUte != null) {
            for (OperatorUteAgent operator : listaApoderadosUte) {
                // Only the first agent with code "U" is used as manager. When the first and last
                // names are equal, including both null, the name is not repeated.
                if(operator.getAgentType().getCode().equals("U")) {
                    String nombre = "";
                    if (BasicTypesOperations.equals(operator.getFirstName(), operator.getLastName())) {
                        nombre = operator.getFirstName();
                    }else {
                        nombre = new StringBuilder(String.valueOf(operator.getFirstName())).append(" ").append(operator.getLastName()).toString();
                    }
                    parametros.put("ute_nombre_gerente", nombre);
                    parametros.put("ute_nif_gerente", operator.getDocumentNumber());
                    break;
                }

            }
        }

        if (expediente != null) {
            existeExpediente = 1;
            parametros.put("ute_id_exp", expediente.getNumExp());
            parametros.put("ute_nombre_exp", expediente.getTitExp());
        }

        // This flag is 1 for any non-null address list, even an empty one. The same applies to the
        // company list.
        if (operatorUteAddress != null) {
            existenDirecciones = 1;
            for (OperatorUteAddress tmp : operatorUteAddress) {
                listaDirecciones.add(tmp);
            }
        }

        if (listaEmpresas != null) {
            existeListaEmpresas = 1;
            for (EmpresaCustom tmp : listaEmpresas) {
                listaEmpresasUTE.add(tmp);
            }
        }

        if (listaApoderadosUte != null) {
            for (OperatorUteAgent agent : listaApoderadosUte) {
                listaApoderados.add(agent);
            }
        }

        SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
        // If the parameter is not configured, the value is the empty string.
        parametros.put("ute_condiciones_legales", cfg.getStringParameter("RESUMEN_TEXTO_LEGAL_XML", ""));

        // Enviamos los datos al fichero XML
        parametros.put("ute_existe_domicilio_social", existeDomicilioSocial);
        parametros.put("ute_existe_lista_apoderados", existeListaApoderados);
        parametros.put("ute_existe_expediente", existeExpediente);
        parametros.put("ute_existen_direcciones", existenDirecciones);
        parametros.put("ute_existe_lista_empresas", existeListaEmpresas);
        parametros.put("ute_lista_apoderados", listaApoderados);
        parametros.put("ute_lista_direcciones", listaDirecciones);
        parametros.put("ute_lista_empresas", listaEmpresasUTE);

        if (log.isDebugEnabled()) log.debug(".obtenerDatosUTE() : END");
    }
}
