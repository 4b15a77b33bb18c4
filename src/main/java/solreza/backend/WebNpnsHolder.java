/*
 * Declares only a class-level logger and implements a marker interface, holding no instance state.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsRegistrationMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class WebNpnsHolder implements NpnsRegistrationMarker {
    public static final BackendLogger LOGGER = new BackendLogger(WebNpnsHolder.class);
}
