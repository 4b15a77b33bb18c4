/*
 * Keeps the ConnectionSource and ClmCredentialStore it receives at construction, plus a
 * class-tagged logger. The class declares no methods of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ConnectionHandler2 implements CameraCallbackMarker {
    public static final BackendLogger LOGGER = new BackendLogger(ConnectionHandler2.class);
    public final ClmCredentialStore dataSource;
    public final ConnectionSource repository;

    public ConnectionHandler2(ConnectionSource connectionSource, ClmCredentialStore clmCredentialStore) {
        this.repository = connectionSource;
        this.dataSource = clmCredentialStore;
    }
}
