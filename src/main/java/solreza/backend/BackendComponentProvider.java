/*
 * Exposes one accessor returning the backend application component as a BackendTag.
 */
package solreza.backend;

public interface BackendComponentProvider {

    BackendTag getBackendApplicationComponent();
}
