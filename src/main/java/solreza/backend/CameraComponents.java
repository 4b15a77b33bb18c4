/*
 * Holds a Marker7 and a ClmProductRegistrar handed in at construction and never replaced,
 * alongside a class-level logger.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraComponents {

    public static final BackendLogger logger = new BackendLogger(CameraComponents.class);

    public final Marker7 primary;
    public final ClmProductRegistrar secondary;

    public CameraComponents(Marker7 marker, ClmProductRegistrar registrar) {
        this.primary = marker;
        this.secondary = registrar;
    }
}
