/*
 * Relays each camera connection event from the BTC connect use case to the connectCallback of the
 * wrapped BtcConnectTask, passing progress and error values through unchanged.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

public final class CameraConnectCallbackForwarder implements CameraConnectByBtcListener {

    /**
     * BTC接続タスク
     */
    public final BtcConnectTask forwardTarget;

    /**
     * コンストラクタ
     *
     * @param forwardTarget BTC接続タスク
     */
    public CameraConnectCallbackForwarder(BtcConnectTask forwardTarget) {
        this.forwardTarget = forwardTarget;
    }

    @Override
    public void onProgress(CameraConnectByBtcUseCase.Progress progress) {
        // The task's connectCallback is read anew on every call rather than cached at
        // construction.
        this.forwardTarget.connectCallback.onProgress(progress);
    }

    @Override
    public void onSuccess() throws RemoteException {
        // A RemoteException thrown by the target callback propagates to whoever invoked this
        // listener.
        this.forwardTarget.connectCallback.onSuccess();
    }

    @Override
    public void onError(CameraConnectByBtcUseCase.ErrorCode errorCode) {
        this.forwardTarget.connectCallback.onError(errorCode);
    }
}
