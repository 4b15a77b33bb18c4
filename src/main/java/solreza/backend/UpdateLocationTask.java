/*
 * Camera service task that sends one device location to the sync use case, choosing a listener by
 * the camera's connection mode. call() marks the task started, reads the mode, and hands the
 * location to LocationSyncManager.updateLocation. It returns TRUE when that hand-off throws
 * nothing and FALSE when any exception occurs. The task always reports itself as required and runs
 * at LOW priority.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class UpdateLocationTask extends BaseCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(UpdateLocationTask.class);

    public final SyncObserver syncUseCase;
    public final StateMarker2 camera;
    public final Location location;

    public UpdateLocationTask(final SyncObserver syncUseCase, final StateMarker2 camera, final Location location) {
        super();

        this.syncUseCase = syncUseCase;
        this.camera = camera;
        this.location = location;
    }

    @Override
    public Object call() {
        // Set before any work is done, so the flag is true even when the rest of the call fails.
        this.started = true;

        try {
            // Both syncUseCase and camera are cast to concrete types here and below, so other
            // implementations end up in the catch block.
            final CameraConnectionMode connectionMode = ((ConnectionListenerRegistrar) this.camera).connectionModeProvider.getConnectionMode();
            // Only WIFI_STATION uses LocationSyncListener3. Every other mode, including a null
            // mode, uses LocationSyncListener.
            if (connectionMode == CameraConnectionMode.WIFI_STATION) {
                ((LocationSyncManager) this.syncUseCase).updateLocation(this.location, new LocationSyncListener3());
            } else {
                ((LocationSyncManager) this.syncUseCase).updateLocation(this.location, new LocationSyncListener());
            }
        } catch (final Exception e) {
            // Any exception, including a failed cast, is logged and turned into FALSE instead of
            // being propagated.
            logger.e(e, "updateLocation Error");

            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public boolean isRequired() {
        // Always true, whatever the connection mode or location.
        return true;
    }

    @Override
    public int getPriority() {
        // Uses the numeric value of the LOW priority level from CameraServiceTask.
        return CameraServiceTask.Priority.LOW.value;
    }
}
