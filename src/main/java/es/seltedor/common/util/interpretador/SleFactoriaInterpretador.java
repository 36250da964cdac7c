/*
 * Builds one shared InterpretadorCertificados from a JKS keystore and property settings. The first
 * getInterpretadorCertificados call runs iniciarInterpretador, which loads the keystore and calls
 * crearClase for each certificate class named in "clases_certificados_importar". crearClase makes
 * one ClaseCertificado per configured root alias, giving each a field map from cargarCamposClase,
 * which asks getExpresionRegular for each field's extraction rule. The instance and logger are
 * static, so every factory object shares them, and later calls return the first instance whatever
 * arguments they pass.
 */
package es.seltedor.common.util.interpretador;

import es.seltedor.common.util.interpretador.exception.InterpretadorException;
import es.seltedor.common.util.interpretador.logger.InterpreteLogger;
import es.seltedor.common.util.interpretador.model.CampoCertificado;
import es.seltedor.common.util.interpretador.model.ClaseCertificado;
import es.seltedor.common.util.interpretador.model.ExpresionRegular;
import es.seltedor.common.util.interpretador.model.ExpresionRegularPorGrupo;
import es.seltedor.common.util.interpretador.model.ExpresionRegularPorGrupoMayusculas;
import es.seltedor.common.util.interpretador.model.ExpresionRegularPorIntervalo;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SleFactoriaInterpretador implements FactoriaInterpretador {

	/**
	 * Filled by the first successful build and never cleared here, so the configuration and filter
	 * given on any later call are ignored.
	 */
	protected static InterpretadorCertificados instancia;
	/**
	 * Used when a caller supplies no configuration; all three constructor flags are true.
	 */
	protected ConfiguracionInterpretador configuracionPorDefecto = new ConfiguracionInterpretador(true, true, true);


	/**
	 * Static, so setLogger on any factory replaces the logger for all of them; every use checks
	 * for null first.
	 */
	protected static InterpreteLogger log = null;
	public void setLogger(InterpreteLogger logger) {
		log = logger;
	}

	public SleFactoriaInterpretador(InterpreteLogger logger) {
		setLogger(logger);
	}

	public InterpretadorCertificados getInterpretadorCertificados(ConfiguracionInterpretador laConfiguracion, FiltroCertificados filtros) throws InterpretadorException {
		// Only the first call builds; a null configuration falls back to configuracionPorDefecto.
		if (instancia == null) {
			if (laConfiguracion == null) {
				instancia = iniciarInterpretador(configuracionPorDefecto, filtros);
			} else
				instancia = iniciarInterpretador(laConfiguracion, filtros);
		}
	    return instancia;
    }

	public InterpretadorCertificados getInterpretadorCertificados(FiltroCertificados filtro) throws InterpretadorException {
		if (instancia == null) {
			// Same lazy build as the two-argument overload, always with the default configuration.
			instancia = iniciarInterpretador(configuracionPorDefecto, filtro);
		}
	    return instancia;
    }

	/**
	 * Keystore path and password come from properties; any failure is logged when a logger exists
	 * and rethrown wrapped in InterpretadorException with the original cause.
	 */
	protected InterpretadorCertificados iniciarInterpretador(ConfiguracionInterpretador laConfiguracion, FiltroCertificados filtro) throws InterpretadorException {
		KeyStore ks;
		try {
			if (log!=null) log.debug("IniciarInterpretador BEGIN ");
			ks = KeyStore.getInstance("JKS");
			FileInputStream fis = new FileInputStream(Propiedades.cargaPropiedad("certificados_raiz.keystore"));
			// The finally closes the stream even when load fails, for example on a wrong password
			// or a corrupt file.
			try {
				ks.load(fis, Propiedades.cargaPropiedad("certificados_raiz.password").toCharArray());
			} finally {
				fis.close();
			}

			ArrayList<ClaseCertificado> lista = new ArrayList<ClaseCertificado>();

			String certificadosRequeridos = Propiedades
					.cargaPropiedad("clases_certificados_importar");
			// Entries are not trimmed, so "A, B" looks up keys starting with " B"; each entry may
			// add several classes to the list.
			for (String caRequerida : certificadosRequeridos.split(",")) {
				lista.addAll(crearClase(caRequerida, ks));
			}
			return new InterpretadorCertificados(lista, laConfiguracion, filtro);
		} catch (IOException e) {
			if (log!=null) log.error("Error cargar los certificados validos " + e);
			throw new InterpretadorException("Error inicializando información de certificados validos", e);
		} catch (KeyStoreException e) {
			if (log!=null) log.error("Error cargar los certificados validos " + e);
			throw new InterpretadorException("Error inicializando información de certificados validos", e);
		} catch (NoSuchAlgorithmException e) {
			if (log!=null) log.error("Error cargar los certificados validos " + e);
			throw new InterpretadorException("Error inicializando información de certificados validos", e);
		} catch (CertificateException e) {
			if (log!=null) log.error("Error cargar los certificados validos " + e);
			throw new InterpretadorException("Error inicializando información de certificados validos", e);
		} catch (Exception e) {
			if (log!=null) log.error("Error cargar los certificados validos " + e);
			throw new InterpretadorException("Error inicializando información de certificados validos", e);
		}
	}

	/**
	 * Reads "<class>.alias.certificado_raiz"; for "r1,r2" it returns two ClaseCertificado that
	 * share authority name, class format, fields, policy and description and differ only in the
	 * certificate taken from the keystore.
	 */
	private List<ClaseCertificado> crearClase(String caRequerida, KeyStore ks) throws KeyStoreException {
		String aliases = Propiedades.cargaPropiedad(caRequerida
				+ ".alias.certificado_raiz");
		List<ClaseCertificado> resultado = new ArrayList<ClaseCertificado>();

		// Without a comma the whole value is one alias; KeyStore.getCertificate returns null for
		// an alias it does not hold, and that null is passed on.
		if (aliases.indexOf(",") != -1) {
			for (String alias : aliases.split(",")) {

				resultado.add(new ClaseCertificado(
						Propiedades.cargaPropiedad(caRequerida
								+ ".formato.nombre_autoridad"), Propiedades
								.cargaPropiedad(caRequerida
										+ ".formato.clase_certificado"), null,
								(X509Certificate) ks.getCertificate(alias),
								cargarCamposClase(Propiedades
										.cargaPropiedad(caRequerida
												+ ".clase.campos.cargar")),
								Propiedades.cargaPropiedad(caRequerida+ ".politica"),
												Propiedades.cargaPropiedad(caRequerida+ ".descripcion"),
												log));
			}
		} else {
			resultado.add(new ClaseCertificado(
					Propiedades.cargaPropiedad(caRequerida
							+ ".formato.nombre_autoridad"), Propiedades
							.cargaPropiedad(caRequerida
									+ ".formato.clase_certificado"), null,
							(X509Certificate) ks.getCertificate(aliases),
							cargarCamposClase(Propiedades
									.cargaPropiedad(caRequerida
											+ ".clase.campos.cargar")),
							Propiedades.cargaPropiedad(caRequerida+ ".politica"),
							Propiedades.cargaPropiedad(caRequerida+ ".descripcion"),
							log));
		}

		return resultado;
	}

	/**
	 * idCA is the value of "<class>.clase.campos.cargar", so several classes can point at one
	 * field set; the map always has seven keys, and some differ from the property suffixes, e.g.
	 * "apellido_1_titular" is read from ".oid.primer_apellido_titular" and "nombre_entidad" from
	 * ".oid.razon_social_entidad".
	 */
	protected static HashMap<String, CampoCertificado> cargarCamposClase(
			String idCA) {

		HashMap<String, CampoCertificado> listaCampos = new HashMap<String, CampoCertificado>();

		CampoCertificado campo;
		campo = new CampoCertificado(
				Propiedades.cargaPropiedad(idCA + ".oid.nombre_titular", null),
				getExpresionRegular(idCA, "nombre_titular"));
		listaCampos.put("nombre_titular", campo);

		campo = new CampoCertificado(
				Propiedades.cargaPropiedad(idCA + ".oid.primer_apellido_titular", null),
				getExpresionRegular(idCA, "primer_apellido_titular"));
		listaCampos.put("apellido_1_titular", campo);

		campo = new CampoCertificado(
				Propiedades.cargaPropiedad(idCA + ".oid.segundo_apellido_titular", null),
				getExpresionRegular(idCA, "segundo_apellido_titular"));
		listaCampos.put("apellido_2_titular", campo);

		campo = new CampoCertificado(Propiedades.cargaPropiedad(idCA
				+ ".oid.documento_titular", null),
				getExpresionRegular(idCA, "documento_titular"));
		listaCampos.put("documento_titular", campo);

		campo = new CampoCertificado(Propiedades.cargaPropiedad(idCA
				+ ".oid.razon_social_entidad", null),
				getExpresionRegular(idCA, "razon_social_entidad"));
		listaCampos.put("nombre_entidad", campo);

		campo = new CampoCertificado(Propiedades.cargaPropiedad(idCA
				+ ".oid.documento_entidad", null),
				getExpresionRegular(idCA, "documento_entidad"));
		listaCampos.put("documento_entidad", campo);

		campo = new CampoCertificado(
				Propiedades.cargaPropiedad(idCA + ".oid.email", null),
				getExpresionRegular(idCA, "email"));
		listaCampos.put("email", campo);

		return listaCampos;
	}

	/**
	 * For idCA "X", campo "email" and tipo 2, it reads X.rnd.email, X.expresion.email,
	 * X.grupoinicio.email and X.grupofin.email; types 1 and 3 read X.grupo.email instead of the
	 * two interval keys.
	 */
	protected static ExpresionRegular getExpresionRegular(String idCA, String campo) {
		ExpresionRegular expresionAUtilizar = null;
		int tipoExpresion = Integer.parseInt(Propiedades.cargaPropiedad(idCA + ".tipoexpresion." + campo));
		// 1: por grupo, 2: por intervalo, 3: por grupo en mayusculas
		switch (tipoExpresion) {
			case 1:
				expresionAUtilizar = new ExpresionRegularPorGrupo(Propiedades.cargaPropiedad(idCA + ".rnd." + campo), 
																  Propiedades.cargaPropiedad(idCA + ".expresion." + campo),
																  Integer.parseInt(Propiedades.cargaPropiedad(idCA + ".grupo." +  campo)));
				break;
			case 2:
				expresionAUtilizar = new ExpresionRegularPorIntervalo(Propiedades.cargaPropiedad(idCA + ".rnd." + campo), 
																	  Propiedades.cargaPropiedad(idCA + ".expresion." + campo),
																	  Integer.parseInt(Propiedades.cargaPropiedad(idCA + ".grupoinicio." + campo)),
																	  Integer.parseInt(Propiedades.cargaPropiedad(idCA + ".grupofin." + campo)));
				break;
			case 3:
				expresionAUtilizar = new ExpresionRegularPorGrupoMayusculas(Propiedades.cargaPropiedad(idCA + ".rnd." + campo), 
																  			Propiedades.cargaPropiedad(idCA + ".expresion." + campo),
																  			Integer.parseInt(Propiedades.cargaPropiedad(idCA + ".grupo." +  campo)));
				break;
		}
		// Null when the type is not 1, 2 or 3, and that null goes into the CampoCertificado
		// unchecked.
		return expresionAUtilizar;
	}

}
