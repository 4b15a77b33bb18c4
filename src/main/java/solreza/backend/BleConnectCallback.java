/*
 * Reacts to the outcome of a Bluetooth LE camera connection on behalf of a LocationSyncManager. On
 * success it takes the manager's cameraController, casts it to LocationSyncRepositoryImpl and asks
 * it to clear location over BLE with a new LocationClearBleCallback. On error it logs the error
 * code's name through the manager's shared logger. Progress updates are ignored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class BleConnectCallback implements BleConnectListener {
    public final LocationSyncManager connectManager;

    public BleConnectCallback(LocationSyncManager manager) {
        super();
        this.connectManager = manager;
    }

    @Override
    public final void onProgress(BleConnectUseCase.Progress progress) {
    }

    @Override
    public final void onSuccess() {
        LocationSyncManager manager = this.connectManager;
        BackendCallbackMarker repository = manager.cameraController;
        LocationClearBleCallback callback = new LocationClearBleCallback();
        ((LocationSyncRepositoryImpl) repository).clearLocationViaBle(callback);
    }

    @Override
    public final void onError(BleConnectUseCase.ErrorCode code) {
        SolreZaLogger logger = LocationSyncManager.LOG;
        String format = "ble connect error [%s]";
        Object[] args = new Object[]{code.name()};
        logger.e(format, args);
    }
}
