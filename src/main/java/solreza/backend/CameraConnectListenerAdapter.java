/*
 * Relays pairing progress and errors from the pairing use case to a remote connect-result
 * listener, converting each value to its service-side form. On error it first clears the owner's
 * pending future and pairing callback under the owner's connectLock. It then counts down the
 * owner's pairingLatch, so a thread waiting there wakes, and only after that reports the error.
 * Remote call failures are logged and swallowed.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraConnectErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class CameraConnectListenerAdapter {
    public final CameraConnectionManager2 owner;
    public final ICameraConnectResultListener listener;

    public CameraConnectListenerAdapter(CameraConnectionManager2 owner, ICameraConnectResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public final void notifyProgress(CameraPairingUseCase.Progress progress) {
        try {
            this.listener.onProgress(CameraConnectionManager2.toConnectProgress(progress));
        } catch (RemoteException e) {
            CameraConnectionManager2.logger.e(e, "Encountered RemoteException.");
        }

    }

    public final void notifyError(CameraPairingUseCase.ErrorCode errorCode) {
        synchronized(this.owner.connectLock) {
            this.owner.btcFuture = null;
            this.owner.pairingCallback = null;
        }

        // Released after the fields are cleared, so a thread woken by the latch already sees no
        // pending future or callback.
        this.owner.pairingLatch.countDown();

        try {
            // Error codes with no entry in pairingErrorCodeMap are reported as SYSTEM_ERROR.
            this.listener.onError(MapUtil.getOrDefault(CameraConnectionManager2.pairingErrorCodeMap, errorCode, CameraConnectErrorCode.SYSTEM_ERROR));
        } catch (RemoteException e) {
            CameraConnectionManager2.logger.e(e, "Encountered RemoteException.");
        }

    }
}
