/*
 * Bridges one location sync over PTP to a use-case SyncCallback. On success it passes the stored
 * location to saveLocationAsync on the LocationSyncManager and then signals success. On error it
 * reports PTP_CONNECTION_ERROR for any repository error code and logs that code's name.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.LocationSyncUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncCallback;

public final class LocationSyncCallback4 implements LocationSyncPtpListener {

    /**
     * Location sent in this sync; it is saved only after the PTP side reports success.
     */
    public final Location location;

    public final SyncCallback callback;

    public final LocationSyncManager station;

    public LocationSyncCallback4(LocationSyncManager sm, Location location, SyncCallback syncCallback) {
        this.station = sm;
        this.location = location;
        this.callback = syncCallback;
    }

    @Override // com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpListener
    public void onSuccess() {
        this.station.saveLocationAsync(this.location);
        this.callback.onSuccess();
    }

    @Override // com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpListener
    public void onError(LocationSyncPtpRepository.ErrorCode code) {
        // The specific repository error code reaches only the log, after the callback has already
        // been told.
        this.callback.onError(LocationSyncUseCase.ErrorCode.PTP_CONNECTION_ERROR);
        LocationSyncManager.LOG.e("WiFiStation locationSyncUpdateError : %s", code.name());
    }
}
