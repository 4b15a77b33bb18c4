/*
 * Holds the two collaborators given at construction, a marker-typed store and a
 * ClmCredentialStore, plus a class logger; it adds no behaviour of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ConnectionHolder5 implements Marker5 {

    public static final BackendLogger logger = new BackendLogger(ConnectionHolder5.class);

    public final EmptyMarkerInterfaceA store;

    public final ClmCredentialStore gateway;

    public ConnectionHolder5(
            final EmptyMarkerInterfaceA store,
            final ClmCredentialStore clmCredentialStore) {
        this.store = store;
        this.gateway = clmCredentialStore;
    }
}
