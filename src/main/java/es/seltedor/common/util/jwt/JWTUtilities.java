/*
 * Issues and checks HS256-signed JWTs with a 32-byte random key that is generated once when the
 * class loads and kept only in memory. generateJWT sets subject, issuer, expiry and custom claims,
 * then signs and serializes. validateAndExtractJWT parses the token, verifies the signature with
 * the same key, checks expiry and returns the custom claims plus subject and issuer in one map.
 * Because each class load makes a new key, a token only validates against the loaded class that
 * signed it.
 */
package es.seltedor.common.util.jwt;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.security.SecureRandom;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class JWTUtilities {

	/**
	 * HMAC key shared by signing and verification; null only until the static initializer runs
	 * generateSharedSecret.
	 */
	private static byte[] SHARED_SECRET = null;

	private static final Logger log = Logger.getLogger(JWTUtilities.class);

	static {
		generateSharedSecret();
	}

	public static String generateJWT(String subject, String issuer, Map<String, Object> customClaims) throws SleException {

		// Passes 120000 ms (two minutes) as the fallback for JWT_EXPIRY; a non-numeric value makes
		// parseInt throw NumberFormatException, which this method does not catch.
		int validezToken = Integer.parseInt(Propiedades.cargaPropiedad("JWT_EXPIRY", "120000"));

		return generateJWT(subject, issuer, customClaims, validezToken);

	}

	public static String generateJWT(String subject, String issuer, Map<String, Object> customClaims, int validezMs)
			throws SleException {
		log.info("METHOD generateJWT (" + subject + ", " + issuer + ", " + customClaims + ") INIT");

		// Generación de HMAC con SHA256
		JWSSigner signer = new MACSigner(SHARED_SECRET);

		String jwt;
		try {

			JWTClaimsSet claimsSet = new JWTClaimsSet();
			claimsSet.setSubject(subject);
			claimsSet.setIssuer(issuer);

			// Expiry is the current time plus validezMs, so with 120000 a token signed at t
			// expires at t + 2 minutes.
			Date expiracion = new Date(System.currentTimeMillis() + validezMs);
			claimsSet.setExpirationTime(expiracion);

			claimsSet.setCustomClaims(customClaims);

			SignedJWT signedJWT = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), claimsSet);

			// Firmar JWT utilizando el "signer" creado con la clave compartida
			signedJWT.sign(signer);

			// Serializar
			jwt = signedJWT.serialize();

			log.info("METHOD generateJWT () END");

		} catch (JOSEException e) {
			log.error("Error al generar el token", e);
			throw new SleException("Error al generar el JWT para el cliente");
		} catch (Exception e) {
			log.error("Error al generar el token", e);
			throw new SleException("Error al generar el JWT para el cliente");
		}

		return jwt;
	}

	public static Map<String, Object> validateAndExtractJWT(String token) throws SleException {

		Map<String, Object> jwts = null;

		if (StringUtils.isBlank(token)) {
			throw new SleException("El token no es válido");
		}

		try {

			SignedJWT signedJWT = SignedJWT.parse(token);

			JWSVerifier verifier = new MACVerifier(SHARED_SECRET);

			// Verificar
			boolean val = signedJWT.verify(verifier);

			if (!val) {
				throw new SleException("El token no es válido");
			}

			Date actualDate = new Date();

			// Rejects a token unless now is strictly before its expiry, so one expiring at this
			// exact millisecond is already expired. With no exp claim, Date.before(null) throws
			// NullPointerException, which ends in the generic "Error interno" branch.
			if (!actualDate.before(signedJWT.getJWTClaimsSet().getExpirationTime())) {
				throw new SleException("El token está caducado");
			} else {
				jwts = new HashMap<>();
				// Custom claims are copied first, so the subject and issuer puts overwrite any
				// custom claim named "subject" or "issuer".
				jwts.putAll(signedJWT.getJWTClaimsSet().getCustomClaims());
				jwts.put("subject", signedJWT.getJWTClaimsSet().getSubject());
				jwts.put("issuer", signedJWT.getJWTClaimsSet().getIssuer());
			}

		} catch (SleException error) {
			// SleException is caught first and rethrown as is, so its specific message survives
			// instead of being rewrapped by the generic catch below.
			log.error("Error al validar el token", error);
			throw error;
		} catch (ParseException error) {
			log.error("Error al validar el token", error);
			throw new SleException("El token no es válido");
		} catch (Exception error) {
			log.error("Error al validar el token", error);
			throw new SleException("Error interno al validar el token");
		}

		return jwts;
	}

	private static void generateSharedSecret() {

		// The null check keeps an existing key, so a second call would not invalidate already
		// issued tokens.
		if (SHARED_SECRET == null) {
			SecureRandom random = new SecureRandom();
			SHARED_SECRET = new byte[32];
			random.nextBytes(SHARED_SECRET);
		}

	}

}
