/*
 * Adapts a sync callback to an immediate location sync listener, reporting each outcome through
 * LocationSyncManager.notifySyncResult with null for success.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.LocationSyncUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncCallback;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ILocationSyncImmediateListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.LocationSyncImmediateErrorCode;

public final class LocationSyncImmediateCallback2 implements SyncCallback {
    public final LocationSyncManager useCase;
    public final ILocationSyncImmediateListener listener;

    public LocationSyncImmediateCallback2(LocationSyncManager locationSyncManager, ILocationSyncImmediateListener iLocationSyncImmediateListener) {
        this.useCase = locationSyncManager;
        this.listener = iLocationSyncImmediateListener;
    }

    @Override
    public final void onSuccess() {
        this.useCase.notifySyncResult(this.listener, null);
    }

    @Override
    public final void onError(LocationSyncUseCase.ErrorCode locationSyncUseCase$ErrorCode) {
        // The incoming use-case error code is not inspected; every failure is reported as
        // FAILED_COMMUNICATION_TO_CAMERA.
        this.useCase.notifySyncResult(this.listener, LocationSyncImmediateErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
    }
}
