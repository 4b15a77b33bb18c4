/*
 * Keeps the flag on the selected registered camera that marks application cooperation over
 * Bluetooth, and answers whether background auto-link applies. The setter either asks the
 * cooperation-mode use case to switch the camera to ENABLE, or writes the flag straight to the
 * camera record in a write transaction and then notifies the repository. Every query reads the
 * currently selected camera again, so results follow whichever camera is selected at call time.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraBtcCooperationModeSettingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BtcCooperationModeUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetApplicationBtcCooperationSupportListener;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraBtcCooperationManager implements TaskMarker {
    public static final BackendLogger logger = new BackendLogger(CameraConnectionController.class);
    public final AutoCollaborationSettingStore connectionUseCase;
    public final AutoLinkModeSettingStore autoLinkModeProvider;
    public final BtcCooperationModeUseCase btcCooperationUseCase;
    public final RegisteredCameraRepository cameraRepository;
    public final BackendEmptyHolder executor;

    public CameraBtcCooperationManager(AutoCollaborationSettingStore connectionUseCase, AutoLinkModeSettingStore autoLinkModeProvider, BtcCooperationModeUseCase btcCooperationUseCase, RegisteredCameraRepository cameraRepository, BackendEmptyHolder executor) {
        this.connectionUseCase = connectionUseCase;
        this.autoLinkModeProvider = autoLinkModeProvider;
        this.btcCooperationUseCase = btcCooperationUseCase;
        this.cameraRepository = cameraRepository;
        this.executor = executor;
    }

    /**
     * When the flag is not yet set, the camera's cooperation ability and the auto-link settings
     * choose the path; when it is already set, the flag is written directly. Example: with the
     * flag unset, the camera able, auto collaboration on and mode BACKGROUND, the mode change
     * runs. With the flag unset, the camera able and auto collaboration off, the direct write
     * runs.
     */
    public final void setApplicationBtcCooperationSupport(boolean enabled, ICameraSetApplicationBtcCooperationSupportListener listener) throws RemoteException {
        logger.t("setApplicationBtcCooperationSupport");
        if (!isApplicationBtcCooperationSupported()) {
            // A missing camera and an unknown (null) ability both count as no ability, which
            // forces the mode-change path.
            boolean canBtcCooperation;
            if (!isApplicationBtcCooperationSupported()) {
                RegisteredCamera camera = this.cameraRepository.getSelectedCamera();
                if (camera != null) {
                    Boolean isCanBtcCooperation = camera.isCanBtcCooperation();
                    if (isCanBtcCooperation != null) {
                        canBtcCooperation = isCanBtcCooperation;
                    } else {
                        canBtcCooperation = false;
                    }
                } else {
                    canBtcCooperation = false;
                }
            } else {
                canBtcCooperation = false;
            }
            // Switch the camera to cooperation mode first; the listener finishes the update.
            if (!canBtcCooperation || (connectionUseCase.isAutoCollaborationEnabled() && autoLinkModeProvider.getAutoLinkMode() == AutoLinkMode.BACKGROUND)) {
                ((BtcCooperationModeUseCaseImpl) this.btcCooperationUseCase).changeMode(CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode.ENABLE, new BtcCooperationModeListener(this, enabled, listener));
                // Returning here skips both the direct write and the onCompleted call below,
                // leaving the caller's listener with the mode-change listener.
                return;
            }
        }
        // Reached when the flag was already set, or when the camera can cooperate and background
        // auto-link is not configured.
        Boolean enabled2 = enabled;
        RegisteredCamera camera = this.cameraRepository.getSelectedCamera();
        // With no selected camera nothing is stored, yet the caller is still told the call
        // completed.
        if (camera == null) {
            logger.d("Registered camera was not found");
        } else {
            TransactionExecutor.executeTransactionWithWrite(new UpdateCameraFlagTransaction(this, camera, enabled2));
            // Observers are notified only after the write transaction returns.
            this.cameraRepository.notifyUpdated();
        }
        try {
            // A RemoteException from the listener is printed and swallowed, so it does not reach
            // this method's caller.
            listener.onCompleted();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False when no camera is selected; otherwise the stored support flag of the selected camera.
     */
    public final boolean isApplicationBtcCooperationSupported() {
        RegisteredCamera camera = this.cameraRepository.getSelectedCamera();
        if (camera == null) {
            logger.d("Registered camera was not found");
            return false;
        }
        return camera.isApplicationBtcCooperationSupport();
    }

    /**
     * True only when a camera is selected, its cooperation ability is known and true, and its
     * support flag is set. An unknown (null) ability counts as false.
     */
    public final boolean isBackgroundAutoLinkSupported() {
        RegisteredCamera camera = this.cameraRepository.getSelectedCamera();
        if (camera == null) {
            return false;
        }
        Boolean isCanBtcCooperation = camera.isCanBtcCooperation();
        if (isCanBtcCooperation == null) {
            return false;
        }
        if (isApplicationBtcCooperationSupported() && isCanBtcCooperation.booleanValue()) {
            return true;
        }
        return false;
    }

    /**
     * Adds the user settings to the capability check: auto collaboration must be on and auto-link
     * mode must be BACKGROUND. Evaluation stops at the first false condition.
     */
    public final boolean isBtcBackgroundAutoLink() {
        return isBackgroundAutoLinkSupported() && this.connectionUseCase.isAutoCollaborationEnabled() && this.autoLinkModeProvider.getAutoLinkMode() == AutoLinkMode.BACKGROUND;
    }
}
