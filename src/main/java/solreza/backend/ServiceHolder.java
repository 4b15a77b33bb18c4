/*
 * Holds a MarkerInterface6 service passed at construction, plus one class-wide logger created at
 * class load, and is typed as a BulbTaskMarker.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ServiceHolder implements BulbTaskMarker {
    public static final BackendLogger logger;
    public final MarkerInterface6 service;

    static {
        logger = new BackendLogger(ServiceHolder.class);
    }

    public ServiceHolder(MarkerInterface6 markerInterface6) {
        this.service = markerInterface6;
    }
}
