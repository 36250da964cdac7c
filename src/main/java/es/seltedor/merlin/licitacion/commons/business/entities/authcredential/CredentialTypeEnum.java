/*
 * Names the credential kinds; toString yields each constant's declared name.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.authcredential;

public enum CredentialTypeEnum {
    SHA1,
    X509;

    @Override
    public String toString() {
        return name();
    }
}
