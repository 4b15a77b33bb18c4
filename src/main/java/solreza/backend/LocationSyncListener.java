/*
 * Logs the result of a location sync through UpdateLocationTask's shared logger, either the error
 * code's name at error level or a success message, and does nothing else.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.LocationSyncUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncCallback;

public final class LocationSyncListener implements SyncCallback {
    @Override
    public final void onError(LocationSyncUseCase.ErrorCode errorCode) {
        UpdateLocationTask.logger.e("LocationSyncError:%s", errorCode.name());
    }

    @Override
    public final void onSuccess() {
        UpdateLocationTask.logger.t("LocationSyncUpdate success.");
    }
}
