/*
 * Relays the result of a BTC connect use case to a remote result listener. Progress steps are
 * forwarded only when the handler's progress map has an entry for them. Success and error both
 * clear the owner's current task and pending future under the owner's lock, and only then notify
 * the listener. Success also stops the BTC connection timer, and error codes are translated
 * through the handler's error map. Any RemoteException raised by the listener is logged and
 * swallowed in every callback, so a dead remote side never propagates back into the use case.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraBtcConnectForRemoteResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraBtcConnectForRemoteErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraBtcConnectForRemoteProgress;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

final public class BtcConnectForRemoteCallback implements CameraConnectByBtcListener {
    public final CameraConnectionHandler4 owner;
    public final ICameraBtcConnectForRemoteResultListener listener;

    public BtcConnectForRemoteCallback(CameraConnectionHandler4 owner, ICameraBtcConnectForRemoteResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onProgress(CameraConnectByBtcUseCase.Progress progress) {
        // Progress values with no mapping are dropped silently, so the remote side only ever sees
        // mapped steps.
        if (CameraConnectionHandler4.btcConnectForRemoteProgressMap.containsKey(progress)) {
            try {
                listener.onProgress((CameraBtcConnectForRemoteProgress) CameraConnectionHandler4.btcConnectForRemoteProgressMap.get(progress));
            } catch (RemoteException e) {
                CameraConnectionHandler4.logger.e(e, "Encounter RemoteException");
            }
        }
    }

    @Override
    public void onSuccess() {
        // Both fields are cleared inside the lock, but the listener is called outside it, so the
        // remote call never runs while owner.lock is held.
        synchronized (owner.lock) {
            owner.currentTask = null;
            owner.pendingFuture = null;
        }
        try {
            // The timer is stopped before onConnected; if onConnected throws RemoteException the
            // timer is already stopped and only a log entry follows.
            owner.btcConnectionTimer.stop();
            listener.onConnected();
        } catch (RemoteException e) {
            CameraConnectionHandler4.logger.e(e, "Encounter RemoteException");
        }
    }

    @Override
    public void onError(CameraConnectByBtcUseCase.ErrorCode errorCode) {
        synchronized (owner.lock) {
            owner.currentTask = null;
            owner.pendingFuture = null;
        }
        try {
            // An error code with no map entry reaches the listener as SYSTEM_ERROR instead of
            // null.
            listener.onError(MapUtil.getOrDefault(
                    CameraConnectionHandler4.btcConnectForRemoteErrorMap,
                    errorCode,
                    CameraBtcConnectForRemoteErrorCode.SYSTEM_ERROR));
        } catch (RemoteException e) {
            CameraConnectionHandler4.logger.e(e, "Encounter RemoteException");
        }
    }
}
