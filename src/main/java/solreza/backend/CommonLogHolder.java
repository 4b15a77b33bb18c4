/*
 * Only holds a shared BackendLogger tagged with this class, and adds no methods to
 * PositionEventMarker3.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CommonLogHolder implements PositionEventMarker3 {
    public static final BackendLogger LOGGER = new BackendLogger(CommonLogHolder.class);
}
