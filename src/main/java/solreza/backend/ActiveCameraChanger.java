/*
 * Switches the active registered camera. The repository is first told a disconnect is coming, then
 * TransactionExecutor runs a CameraRegistrationTransaction2 built from this changer and the camera
 * name, and finally the repository announces disconnected and then updated. Any exception from
 * these steps is logged and returned as SYSTEM_ERROR instead of being thrown.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.ActiveCameraChangeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenA;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ActiveCameraChanger implements BlePairingTokenA {
    public static final BackendLogger logger = new BackendLogger(ActiveCameraChanger.class);
    public final RegisteredCameraRepository registeredCameraRepository;
    public final BackendEmptyHolder transactionHolder;

    public ActiveCameraChanger(RegisteredCameraRepository registeredCameraRepository, BackendEmptyHolder backendEmptyHolder) {
        this.registeredCameraRepository = registeredCameraRepository;
        this.transactionHolder = backendEmptyHolder;
    }

    public final ActiveCameraChangeUseCase.ResultCode changeActiveCamera(String cameraName) {
        try {
            this.registeredCameraRepository.notifyWillDisconnect();
            // If the transaction throws, notifyDisconnected and notifyUpdated are skipped, so
            // listeners get only the will-disconnect notice before SYSTEM_ERROR is returned.
            TransactionExecutor.execute(new CameraRegistrationTransaction2(this, cameraName));
            this.registeredCameraRepository.notifyDisconnected();
            this.registeredCameraRepository.notifyUpdated();
            return ActiveCameraChangeUseCase.ResultCode.SUCCESS;
        } catch (Exception e) {
            logger.e(e, "Encountered unknown error.");
            return ActiveCameraChangeUseCase.ResultCode.SYSTEM_ERROR;
        }
    }
}
