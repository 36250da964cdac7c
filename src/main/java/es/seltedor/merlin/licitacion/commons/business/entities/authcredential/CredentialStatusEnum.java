/*
 * Names the states a credential can take; toString yields each constant's declared name.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.authcredential;

public enum CredentialStatusEnum {
    NORMAL,
    LOCKED,
    UNLOCKPENDING,
    INACTIVE;

    @Override
    public String toString() {
        return name();
    }
}
