/*
 * Holds a final reference to an EmptyMarkerInterfaceA store, set once by the constructor, plus a
 * class-wide logger; it declares no methods of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraStateHolder implements CameraTaskMarkerInterface {

    public static final BackendLogger LOGGER = new BackendLogger(CameraStateHolder.class);
    public final EmptyMarkerInterfaceA store;

    public CameraStateHolder(final EmptyMarkerInterfaceA store) {
        super();
        this.store = store;
    }
}
