/*
 * Marker subclass that only holds a private static logger tagged with its own class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendLoggerHolder2 extends AbstractMarker {
    private static final BackendLogger logger = new BackendLogger(BackendLoggerHolder2.class);
}
