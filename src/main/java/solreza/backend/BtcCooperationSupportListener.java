/*
 * Binder callback for the request that enables the app's BTC cooperation support after pairing.
 * Completion and error both count down the owning CameraPairingManager's btcLatch, so whoever
 * waits on it can go on. Progress events are ignored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetApplicationBtcCooperationSupportListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetApplicationBtcCooperationSupportErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetApplicationBtcCooperationSupportProgress;

public final class BtcCooperationSupportListener extends ICameraSetApplicationBtcCooperationSupportListener.Stub {
    public final CameraPairingManager owner;

    public BtcCooperationSupportListener(CameraPairingManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted() {
        this.owner.btcLatch.countDown();
    }

    @Override
    public final void onError(CameraSetApplicationBtcCooperationSupportErrorCode errorCode) {
        CameraPairingManager.logger.d("setApplicationBtcCooperationSupport enable error [%s] after pairing.", errorCode.toString());
        // On error, temporary auto collaboration is switched off only when the BTC settings report
        // application cooperation as supported. The latch is counted down either way, so a waiter
        // is not left blocked.
        if (((CameraBtcCooperationManager) this.owner.btcSettings).isApplicationBtcCooperationSupported()) {
            ((AutoCollaborationSettings2) this.owner.clockRepo.settings).setTemporaryAutoCollaboration(false);
        }

        this.owner.btcLatch.countDown();
    }

    @Override
    public final void onProgress(CameraSetApplicationBtcCooperationSupportProgress progress) {
    }
}
