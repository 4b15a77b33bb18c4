/*
 * Passes each event from the BTC connection use case, unchanged, to the owning task's
 * connectCallback: progress, success or error code.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

/**
 * Forwards BTC connection progress, success and errors to the task's callback.
 */
public final class BtcConnectCallback2 implements CameraConnectByBtcListener {
    /**
     * The owning task's connectCallback is read again at each event, so whichever callback the
     * task holds at that moment receives it.
     */
    public final BtcConnectTask owner;

    public BtcConnectCallback2(final BtcConnectTask task) {
        this.owner = task;
    }

    @Override
    public final void onProgress(final CameraConnectByBtcUseCase.Progress progress) {
        this.owner.connectCallback.onProgress(progress);
    }

    @Override
    public final void onSuccess() throws RemoteException {
        // A RemoteException thrown by the callback is not caught here; it leaves onSuccess, which
        // declares it.
        this.owner.connectCallback.onSuccess();
    }

    @Override
    public final void onError(final CameraConnectByBtcUseCase.ErrorCode errorCode) {
        this.owner.connectCallback.onError(errorCode);
    }
}
