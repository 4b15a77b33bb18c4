/*
 * Implements CameraConnectByBtcListener for one ConnectionManagementThread and writes the
 * connection outcome into that thread's shared task fields. The thread's taskLock guards
 * bluetoothConnectTask and bluetoothConnectFuture, so this callback takes that lock for every
 * write to them.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

/**
 * Clears the pending Bluetooth connect task when connecting ends, then starts or cancels auto
 * transfer depending on the outcome.
 */
public final class CameraConnectByBtcCallback2
    implements CameraConnectByBtcListener
{
    /**
     * The thread whose task fields and auto-transfer actions this callback drives; it is final and
     * never replaced.
     */
    public final ConnectionManagementThread connectionThread;

    public CameraConnectByBtcCallback2(ConnectionManagementThread connectionmanagementthread)
    {
        connectionThread = connectionmanagementthread;
    }

    /**
     * Progress updates are ignored; only the final outcome changes any state.
     */
    @Override
    public final void onProgress(CameraConnectByBtcUseCase.Progress cameraconnectbybtcusecase$progress)
    {
    }

    @Override
    public final void onSuccess()
    {
        ConnectionManagementThread.logger.t("onSuccess btcConnect");
        // The task and its future are cleared together under the task lock so that other threads
        // never see one cleared and the other still set.
        synchronized (connectionThread.taskLock)
        {
            connectionThread.bluetoothConnectTask = null;
            connectionThread.bluetoothConnectFuture = null;
        }
        // Auto transfer starts only after the lock is released.
        connectionThread.startAutoTransfer();
    }

    @Override
    public final void onError(CameraConnectByBtcUseCase.ErrorCode cameraconnectbybtcusecase$errorcode)
    {
        // The error code is logged before any task state changes.
        ConnectionManagementThread.logger.e("onError registerConnectBluetoothTaskWithSocket [%s]", cameraconnectbybtcusecase$errorcode.toString());
        synchronized (connectionThread.taskLock)
        {
            connectionThread.bluetoothConnectTask = null;
            connectionThread.bluetoothConnectFuture = null;
        }
        // On failure any pending auto transfer of image info is cancelled.
        connectionThread.cancelAutoTransferImageInfo();
    }
}
