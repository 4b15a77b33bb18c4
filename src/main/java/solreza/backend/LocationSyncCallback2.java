/*
 * Passes the outcome of a BLE location sync back to the use-case SyncCallback. On success it
 * clears the accessor's sync flag, records the location in the manager, then notifies the
 * callback. On error it reports BLE_CONNECTION_ERROR whatever the repository code was, and logs
 * that code's name.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.LocationSyncUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncCallback;

public final class LocationSyncCallback2 implements LocationSyncBleListener {
    public final SyncCallback callback;
    public final Location location;
    public final LocationSyncManager manager;

    public LocationSyncCallback2(LocationSyncManager locationSyncManager, Location location, SyncCallback syncCallback) {
        this.manager = locationSyncManager;
        this.location = location;
        this.callback = syncCallback;
    }

    @Override
    public final void onSuccess() {
        ((LocationSyncBleRepositoryImpl) this.manager.repository).bleAccessor.syncFlag.set(false);
        this.manager.updateLocation(this.location);
        this.callback.onSuccess();
    }

    @Override
    public final void onError(LocationSyncBleRepository.ErrorCode locationSyncBleRepository$ErrorCode) {
        this.callback.onError(LocationSyncUseCase.ErrorCode.BLE_CONNECTION_ERROR);
        LocationSyncManager.LOG.e("locationSyncUpdateError : %s", locationSyncBleRepository$ErrorCode.name());
    }
}
