/*
 * Receives the result of a battery status query on behalf of a ConnectionManagementThread. Errors
 * are only logged by enum name. A completed status is passed to the owner's camera management
 * repository.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraBatteryStatusUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.BatteryStatusListener;

public final class BatteryStatusCallback2 implements BatteryStatusListener {

    public final ConnectionManagementThread owner;

    public BatteryStatusCallback2(ConnectionManagementThread connectionManagementThread) {
        this.owner = connectionManagementThread;
    }

    @Override
    public final void onError(CameraBatteryStatusUseCase.ErrorCode cameraBatteryStatusUseCase$ErrorCode) {
        ConnectionManagementThread.logger.d("onError: %s", cameraBatteryStatusUseCase$ErrorCode.name());
    }

    /**
     * The cast requires the owner's repository to be a CameraManagementRepositoryImpl; any other
     * implementation throws ClassCastException here and the status is not delivered.
     */
    @Override
    public final void onCompleted(CameraBatteryStatus cameraBatteryStatus) {
        ((CameraManagementRepositoryImpl) this.owner.cameraManagementRepository).onBatteryStatus(cameraBatteryStatus);
    }
}
