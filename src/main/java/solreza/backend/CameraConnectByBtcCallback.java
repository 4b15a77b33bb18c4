/*
 * Forwards each event of a connect-by-BTC attempt to the listener held by the owning
 * BtcConnectTask. Progress, error codes and success are passed on unchanged, so the task's
 * listener sees exactly what the use case reports.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;

public final class CameraConnectByBtcCallback implements CameraConnectByBtcListener {

    public final BtcConnectTask task;

    public CameraConnectByBtcCallback(BtcConnectTask btcConnectTask) {
        this.task = btcConnectTask;
    }

    @Override
    public final void onProgress(CameraConnectByBtcUseCase.Progress cameraConnectByBtcUseCase$Progress) {
        this.task.listener.onProgress(cameraConnectByBtcUseCase$Progress);
    }

    @Override
    public final void onError(CameraConnectByBtcUseCase.ErrorCode cameraConnectByBtcUseCase$ErrorCode) {
        this.task.listener.onError(cameraConnectByBtcUseCase$ErrorCode);
    }

    /**
     * RemoteException from the task's listener is not caught here; it propagates to whoever
     * invoked this callback.
     */
    @Override
    public final void onSuccess() throws RemoteException {
        this.task.listener.onSuccess();
    }
}
