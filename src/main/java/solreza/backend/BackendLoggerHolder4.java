/*
 * Holds one static BackendLogger tagged with this class for callers to share.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendLoggerHolder4 implements EmptyMarker8 {
    public static final BackendLogger LOGGER = new BackendLogger(BackendLoggerHolder4.class);

    public BackendLoggerHolder4() {
    }
}
