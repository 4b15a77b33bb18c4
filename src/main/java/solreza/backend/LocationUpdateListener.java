/*
 * Turns location changes into LocationEvents for the owning sync task and logs location errors.
 */
package solreza.backend;

import android.location.Location;

import solreza.backend.LocationChangeListener;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepository;

public final class LocationUpdateListener implements LocationChangeListener {
    public final LocationSyncTask owner;

    public LocationUpdateListener(LocationSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onChange(Location location) {
        LocationSyncTask.logger.t("Location Changed:%f,%f", location.getLatitude(), location.getLongitude());
        LocationSyncTask owner = this.owner;
        // Each event carries the owner's camera info and sync settings as they are at the moment
        // of the change, together with the new location.
        owner.locationSink.offer(new LocationEvent(owner.cameraInfo, owner.syncSettings, location));
    }

    @Override
    public final void onError(LocationRepository.ErrorCode code) {
        // Errors are only logged, and nothing is offered to the sink.
        LocationSyncTask.logger.e("Location Error:%s", code.name());
    }
}
