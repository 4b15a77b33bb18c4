/*
 * Holds a ClmCredentialStore delegate and a logger tagged with this class, implementing
 * EmptyMarker6; no methods are defined here.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ClmCredentialStoreListener implements EmptyMarker6 {
    public static final BackendLogger LOGGER = new BackendLogger((ClmCredentialStoreListener.class));
    public final ClmCredentialStore delegate;

    public ClmCredentialStoreListener(ClmCredentialStore delegate) {
        this.delegate = delegate;
    }
}
