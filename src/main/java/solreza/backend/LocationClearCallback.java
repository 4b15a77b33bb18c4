/*
 * Logs the outcome of clearing location data on a BLE-connected camera: a warning with the error
 * code's name on failure, or a debug line on success. Nothing else happens in either case.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleRepository;

public final class LocationClearCallback implements LocationSyncBleListener {

    @Override
    public final void onError(LocationSyncBleRepository.ErrorCode errorCode) {
        CameraConnectionController.logger.w("Location clear failed [%s]: ble connected", errorCode.name());
    }

    @Override
    public final void onSuccess() {
        CameraConnectionController.logger.d("Location clear success : ble connected");
    }
}
