/*
 * Ends auto-transfer mode as one step of stopping a connection: success and error both resume the
 * stop through the owning task's stop handler thread via proceedStop(), and an error first logs
 * its code and releases the auto-transfer mode manager.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;

// AutoTransfer モード終了時に呼び出されるリスナー処理
final public class AutoTransferModeStopListener implements CameraAutoTransferModeListener {
    public final EndAutoTransferModeTask owner;

    public AutoTransferModeStopListener(EndAutoTransferModeTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        owner.stopHandler.thread.proceedStop();
    }

    @Override
    public void onError(CameraAutoTransferModeUseCase.ErrorCode errorCode) {
        StopConnectionHandler stopHandler = owner.stopHandler;
        ConnectionManagementThread.logger.e("endAutoTransferModeForStop errorCode : [%s]", errorCode.toString());
        ((AutoTransferModeManager) stopHandler.thread.autoTransferModeManager).release();
        // Called only after the release, so a failed mode end still lets the stop sequence carry
        // on rather than stalling it.
        stopHandler.thread.proceedStop();
    }
}
