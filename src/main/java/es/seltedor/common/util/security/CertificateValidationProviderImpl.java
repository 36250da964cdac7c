package es.seltedor.common.util.security;

import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;

import xades4j.providers.CertificateValidationException;
import xades4j.providers.CertificateValidationProvider;
import xades4j.providers.ValidationData;
import xades4j.verification.UnexpectedJCAException;

public class CertificateValidationProviderImpl implements CertificateValidationProvider {


    /**
     * Sin implementacion: no realiza ninguna validacion.
     *
     * @param arg0 selector para obtener el certificado
     * @param arg1 la fecha de firma
     * @param arg2 todos los certificados contenidos en el XML
     * @return siempre null
     * @throws CertificateValidationException
     * @throws UnexpectedJCAException
     */
    public ValidationData validate(X509CertSelector arg0, Date arg1, Collection<X509Certificate> arg2)
            throws CertificateValidationException, UnexpectedJCAException {
        return null;
    }
}
