/*
 * Receives the result of a BLE location sync and reports it through a one-slot errorCodes array
 * shared with the caller. An error stores its code in the slot, while success forwards the
 * location to the owner and clears the slot.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleRepository;

public final class LocationSyncCallback implements com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleListener {
    public final Location location;
    public final LocationSyncBleRepository.ErrorCode[] errorCodes;
    public final LocationSyncRepositoryImpl owner;

    public LocationSyncCallback(LocationSyncRepositoryImpl owner, Location location, LocationSyncBleRepository.ErrorCode[] errorCodes) {
        this.location = location;
        this.owner = owner;
        this.errorCodes = errorCodes;
    }


    @Override
    public void onError(LocationSyncBleRepository.ErrorCode errorCode) {
        // Only slot 0 is used, so the caller must pass an array of at least one element.
        errorCodes[0] = errorCode;
    }

    @Override
    public void onSuccess() {
        owner.postLocationUpdate(location);
        // Cleared after posting, so null in slot 0 means the last result was success.
        errorCodes[0] = null;
    }
}
