/*
 * Receives the outcome of a PTP request to clear location data and only logs it, as a warning with
 * the error code's name on failure and a debug line on success.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpRepository.ErrorCode;

public final class ClearLocationSyncCallback implements LocationSyncPtpListener {
    @Override // com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpListener
    public final void onError(ErrorCode errorCode) {
        // The enum's name() is logged, so a null errorCode would throw here.
        LocationSyncManager.LOG.w("clear location error [ptp] : %s", errorCode.name());
    }

    @Override // com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpListener
    public final void onSuccess() {
        LocationSyncManager.LOG.d("clear location success [ptp]");
    }
}
