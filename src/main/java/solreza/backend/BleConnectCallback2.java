/*
 * Handles the result of a BLE connection attempt made to send a location to the camera. Both
 * outcomes first cancel and clear the location timer held on the shared sync manager. On success
 * it passes the stored location and callback to the repository for an immediate BLE update. On
 * failure it reports an error to the callback. Progress reports are ignored.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;

import java.util.Timer;

public final class BleConnectCallback2 implements BleConnectListener {

    public final LocationSyncManager service;
    public final Location location;
    public final LocationSyncCallback2 callback;

    public BleConnectCallback2(LocationSyncManager service, Location location, LocationSyncCallback2 callback) {
        this.service = service;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public final void onProgress(BleConnectUseCase.Progress progress) {
    }

    @Override
    public final void onSuccess() {
        // The timer is read into a local, cancelled, and then set to null on the manager, so no
        // timer is left pending once the connection has settled.
        Timer timer = this.service.locationTimer;
        if (timer != null) {
            timer.cancel();
            this.service.locationTimer = null;
        }
        ((LocationSyncRepositoryImpl) this.service.cameraController).updateLocationByBleImmediately(this.location, this.callback);
    }

    @Override
    public final void onError(BleConnectUseCase.ErrorCode errorCode) {
        Timer timer = this.service.locationTimer;
        if (timer != null) {
            timer.cancel();
            this.service.locationTimer = null;
        }
        // The caller always gets the generic BLE_CONNECT_ERROR. The specific use-case code only
        // reaches the log.
        this.callback.onError(LocationSyncBleRepository.ErrorCode.BLE_CONNECT_ERROR);
        LocationSyncManager.LOG.e("LastLocationError:", errorCode.name());
    }
}
