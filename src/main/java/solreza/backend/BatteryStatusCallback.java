/*
 * Receives the result of a camera battery-status request for a CameraConnectionController. A
 * finished status is forwarded to the owner's management repository, which must implement
 * BatteryLevelListener for the cast to succeed. An error is only recorded in lastError and logged.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.BatteryStatusListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraBatteryStatusUseCase;

public final class BatteryStatusCallback implements BatteryStatusListener {

    public final CameraConnectionController owner;

    /**
     * Starts null and holds the most recent error; a later completion does not clear it.
     */
    public CameraBatteryStatusUseCase.ErrorCode lastError;

    public BatteryStatusCallback(final CameraConnectionController owner) {
        this.owner = owner;
        this.lastError = null;
    }

    @Override
    public final void onError(final CameraBatteryStatusUseCase.ErrorCode error) {
        this.lastError = error;
        CameraConnectionController.logger.d("onError: %s", error.name());
    }

    @Override
    public final void onCompleted(final CameraBatteryStatus cameraBatteryStatus) {
        ((BatteryLevelListener) owner.managementRepository)
                .onBatteryStatus(cameraBatteryStatus);
    }
}
