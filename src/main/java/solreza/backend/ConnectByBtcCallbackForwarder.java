/*
 * Relays each CameraConnectByBtcListener callback (progress, success and error) unchanged to the
 * listener of the BtcConnectTask given at construction, reading session.listener anew on each
 * call.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

public final class ConnectByBtcCallbackForwarder implements CameraConnectByBtcListener {
    public final BtcConnectTask session;
    public ConnectByBtcCallbackForwarder(BtcConnectTask session) {
        this.session = session;
    }

    @Override
    public void onProgress(CameraConnectByBtcUseCase.Progress progress) { session.listener.onProgress(progress); }

    @Override
    public void onSuccess() throws RemoteException {
        // A RemoteException from the session listener propagates to whoever called onSuccess().
        session.listener.onSuccess();
    }

    @Override
    public void onError(CameraConnectByBtcUseCase.ErrorCode errorCode) {
        session.listener.onError(errorCode);
    }
}
