/*
 * Holds a ClmCredentialStore given to the constructor, plus a class-named BackendLogger, and
 * implements CallbackMarker2 without adding methods.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class RepositoryHolder3 implements CallbackMarker2 {
    public static final BackendLogger logger = new BackendLogger(RepositoryHolder3.class);

    public final ClmCredentialStore credentialStore;

    public RepositoryHolder3(ClmCredentialStore exposureBiasFactory) {
        this.credentialStore = exposureBiasFactory;
    }
}
