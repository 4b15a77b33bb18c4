/*
 * Holds one shared static logger, constructed with the LocationUpdateManager class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendLogHolder implements Marker23 {
    public static final BackendLogger LOGGER = new BackendLogger(LocationUpdateManager.class);
}
