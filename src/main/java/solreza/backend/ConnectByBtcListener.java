/*
 * Relays progress, success and error events unchanged to the connectCallback of the owning
 * BtcConnectTask.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

public final class ConnectByBtcListener implements CameraConnectByBtcListener {
    public final BtcConnectTask owner;

    public ConnectByBtcListener(BtcConnectTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(CameraConnectByBtcUseCase.Progress progress) {
        // The owner's connectCallback is read at each event, so it must be set before the first
        // event arrives.
        owner.connectCallback.onProgress(progress);
    }

    @Override
    public void onSuccess() throws RemoteException {
        // A RemoteException from the callback propagates to whoever raised the event.
        owner.connectCallback.onSuccess();
    }

    @Override
    public void onError(CameraConnectByBtcUseCase.ErrorCode error) {
        owner.connectCallback.onError(error);
    }

}
