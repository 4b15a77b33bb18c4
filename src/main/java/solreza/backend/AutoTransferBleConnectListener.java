/*
 * Receives the outcome of a BLE connect attempt for the owning ConnectionManagementThread and logs
 * it. On success or error it clears the owner's pending auto-transfer connect task, future and
 * connecting flag, so the owner no longer holds a finished attempt. Progress events are only
 * logged.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;

public final class AutoTransferBleConnectListener implements com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener {
    public final ConnectionManagementThread owner;

    public AutoTransferBleConnectListener(ConnectionManagementThread connectionManagementThread) {
        this.owner = connectionManagementThread;
    }

    @Override
    public final void onProgress(BleConnectUseCase.Progress bleConnectUseCase$Progress) {
        ConnectionManagementThread.logger.t("BleConnect onProgress : %s", bleConnectUseCase$Progress.toString());
    }

    @Override
    public final void onSuccess() {
        ConnectionManagementThread.logger.t("BleConnect SUCCESS!");
        // The task and future are cleared together under the owner's taskLock so code holding that
        // lock never sees one cleared without the other. The connecting flag is reset after the
        // lock is released.
        synchronized (this.owner.taskLock) {
            this.owner.autoTransferConnectTask = null;
            this.owner.autoTransferConnectFuture = null;
        }
        ConnectionManagementThread connectionManagementThread = this.owner;
        connectionManagementThread.autoTransferConnecting = false;
    }

    @Override
    public final void onError(BleConnectUseCase.ErrorCode bleConnectUseCase$ErrorCode) {
        ConnectionManagementThread.logger.t("BleConnect onError : %s", bleConnectUseCase$ErrorCode.toString());
        // An error gets exactly the same cleanup as success. Only the log line differs, so the
        // owner ends with no pending task either way.
        synchronized (this.owner.taskLock) {
            this.owner.autoTransferConnectTask = null;
            this.owner.autoTransferConnectFuture = null;
        }
        ConnectionManagementThread connectionManagementThread = this.owner;
        connectionManagementThread.autoTransferConnecting = false;
    }
}
