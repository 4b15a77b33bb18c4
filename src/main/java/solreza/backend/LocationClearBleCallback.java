/*
 * Logs the result of a BLE request to clear location data: an error as a warning with its code
 * name, success as a debug line. Neither path does anything else.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleRepository;

public final class LocationClearBleCallback implements LocationSyncBleListener {
    @Override
    public final void onError(LocationSyncBleRepository.ErrorCode errorCode) {
        LocationSyncManager.LOG.w("clear location error [ble] : %s", errorCode.name());
    }

    @Override
    public final void onSuccess() {
        LocationSyncManager.LOG.d("clear location success [ble]");
    }
}
