/*
 * Holds a class-level logger shared by all instances and the credential store given at
 * construction, exposed as the public final field repository.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendService implements FrameMarker {
    public static final BackendLogger logger = new BackendLogger(BackendService.class);
    public final ClmCredentialStore repository;

    public BackendService(ClmCredentialStore clmCredentialStore) {
        this.repository = clmCredentialStore;
    }
}
