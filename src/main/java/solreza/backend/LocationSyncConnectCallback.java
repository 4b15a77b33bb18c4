/*
 * Waits for a BLE connection and then sends the captured location to the camera. On success it
 * asks the manager's repository to sync the location over BLE, passing the same callback. On
 * failure it reports BLE_CONNECT_ERROR to that callback. Both paths first clear the static
 * LocationSyncManager.bleThread.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;

public final class LocationSyncConnectCallback implements BleConnectListener {
  public final LocationSyncCallback2 callback;
  public final Location location;
  public final LocationSyncManager manager;

  public LocationSyncConnectCallback(LocationSyncManager locationSyncManager, Location location,
                              LocationSyncCallback2 locationSyncCallback2) {
    this.manager = locationSyncManager;
    this.location = location;
    this.callback = locationSyncCallback2;
  }

  /**
   * Progress updates are ignored; only the final outcome triggers any work.
   */
  @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener
  public final void onProgress(BleConnectUseCase.Progress progress) {
  }

  @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener
  public final void onSuccess() {
    // Cleared on both outcomes, so the static field no longer refers to a connect thread once this
    // callback has fired.
    LocationSyncManager.bleThread = null;
    ((LocationSyncRepositoryImpl) this.manager.cameraController)
            .syncLocationViaBle(this.location, this.callback, true);
  }

  @Override // com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener
  public final void onError(BleConnectUseCase.ErrorCode errorCode) {
    LocationSyncManager.bleThread = null;
    callback.onError(LocationSyncBleRepository.ErrorCode.BLE_CONNECT_ERROR);
    LocationSyncManager.LOG.e("LastLocationError:", errorCode.name());
  }
}
