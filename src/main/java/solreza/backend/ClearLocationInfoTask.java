/*
 * Camera service task, low priority and cancellable, that clears location information through the
 * location sync use case. call picks the path by connection mode: in WIFI_STATION mode it clears
 * via PTP, and in any other mode it uses the plain clear.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ClearLocationInfoTask extends CameraServiceTask {
    public final SyncObserver locationSyncUseCase;
    public final CameraSessionHolder cameraContext;
    public static final BackendLogger logger = new BackendLogger(ClearLocationInfoTask.class);

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.LOW.value;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final Object call() {
        // started is set before any work, so it stays true even when clearing fails.
        this.started = true;
        logger.t("Start ClearLocationInfoTask");
        try {
            // Both casts sit inside the try, so a wrong runtime type is logged and yields false,
            // like any other Exception from the clear calls.
            if (((ConnectionListenerRegistrar)this.cameraContext).connectionModeProvider.getConnectionMode() == CameraConnectionMode.WIFI_STATION) {
                ((LocationSyncManager)this.locationSyncUseCase).clearLocationByPtp();
            } else {
                ((LocationSyncManager)this.locationSyncUseCase).clearLocation();
            }
        } catch (Exception e) {
            ClearLocationInfoTask.logger.e((Throwable)e, "locationSyncUseCase.clearLocation()");
            return false;
        }
        logger.t("Finish ClearLocationInfoTask");
        return true;
    }

    public ClearLocationInfoTask(SyncObserver locationSyncUseCase, CameraSessionHolder cameraContext) {
        super();
        this.locationSyncUseCase = locationSyncUseCase;
        this.cameraContext = cameraContext;
    }
}
