/*
 * Holds a location repository, a settings object and a time source, each set once in the
 * constructor. A class-wide logger is tagged with this class, and no further behavior is defined
 * here.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class LocationSyncHandler implements EmptyMarkerInterfaceB {
    public static final BackendLogger logger = new BackendLogger(LocationSyncHandler.class);
    public final LocationRepositoryMarker repository;
    public final Marker23 settings;
    public final EventRecordUtil timeSource;

    public LocationSyncHandler(LocationRepositoryMarker locationRepositoryMarker, Marker23 marker23, EventRecordUtil eventRecordUtil) {
        this.repository = locationRepositoryMarker;
        this.settings = marker23;
        this.timeSource = eventRecordUtil;
    }
}
