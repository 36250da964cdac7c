/*
 * Orders pool certificates so that those with no release date come first, sorted by NIF, and then
 * those released, oldest release first.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.certificatepool;

import java.util.Comparator;

public class CertificateFromPoolComparator implements Comparator<CertificateFromPool> {

    @Override
    public int compare(final CertificateFromPool o1, final CertificateFromPool o2) {

        if (o1.getFecLiberacion() == null && o2.getFecLiberacion() != null) {
            return -1;
        }
        if (o1.getFecLiberacion() != null && o2.getFecLiberacion() == null) {
            return 1;
        }
        if (o1.getFecLiberacion() == null && o2.getFecLiberacion() == null) {
            // Both NIFs must be non-null here, since compareTo is called on o1's NIF and takes
            // o2's as its argument.
            return o1.getNifUsuario().compareTo(o2.getNifUsuario());
        }
        // Equal release dates return 0 with no NIF tie-break.
        return o1.getFecLiberacion().compareTo(o2.getFecLiberacion());
    }

}
