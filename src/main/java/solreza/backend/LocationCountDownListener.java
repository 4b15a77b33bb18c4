/*
 * Releases a thread waiting on the LocationSyncManager's syncLatch when a location result or an
 * error arrives.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryListener;

public final class LocationCountDownListener implements LocationRepositoryListener {
    public final LocationSyncManager owner;

    public LocationCountDownListener(LocationSyncManager locationSyncManager) {
        this.owner = locationSyncManager;
    }

    @Override
    public final void onChange(Location location) {
        // The location is stored before the countdown, so a waiter released by the latch reads the
        // new value.
        this.owner.syncLocation = location;
        this.owner.syncLatch.countDown();
    }

    @Override
    public final void onError(LocationRepository.ErrorCode errorCode) {
        // On error the latch is still counted down, so the waiter does not hang, but syncLocation
        // keeps whatever it held before.
        this.owner.syncLatch.countDown();
    }
}
