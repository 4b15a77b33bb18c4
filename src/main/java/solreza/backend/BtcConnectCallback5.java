/*
 * Receives the outcome of a Bluetooth connect use case on behalf of a ConnectionManagementThread.
 * On success or error it first clears the owner's Bluetooth connect task and future under the
 * owner's task lock, then either starts auto transfer or cancels the auto transfer image info.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

public final class BtcConnectCallback5 implements CameraConnectByBtcListener {

    public final ConnectionManagementThread owner;

    public BtcConnectCallback5(ConnectionManagementThread owner) {
        this.owner = owner;
    }


    /**
     * Progress reports are ignored; only the final success or error changes the owner's state.
     */
    @Override
    public final void onProgress(CameraConnectByBtcUseCase.Progress prog) {

    }

    @Override
    public final void onSuccess() {
        // Bluetooth connect success.
        ConnectionManagementThread.logger.t("onSuccess btcConnect");
        // The task and future are cleared before startAutoTransfer runs, so the owner no longer
        // holds this finished connect attempt when the transfer starts.
        synchronized (owner.taskLock) {
            owner.bluetoothConnectTask = null;
            owner.bluetoothConnectFuture = null;
        }

        owner.startAutoTransfer();
    }

    @Override
    public final void onError(CameraConnectByBtcUseCase.ErrorCode code) {
        // Bluetooth connection failed.
        ConnectionManagementThread.logger.e("onError registerConnectBluetoothTask [%s]", code.toString());
        synchronized (owner.taskLock) {
            owner.bluetoothConnectTask = null;
            owner.bluetoothConnectFuture = null;
        }

        owner.cancelAutoTransferImageInfo();

    }
}
