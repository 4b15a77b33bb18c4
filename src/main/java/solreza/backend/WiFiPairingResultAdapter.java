/*
 * Relays Bonjour pairing progress and errors to a remote Wi-Fi pairing listener, translating each
 * value through the owner's static lookup maps. Listener RemoteExceptions are logged and
 * swallowed, so neither method throws them.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraBonjourPairingUseCase$ErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraBonjourPairingUseCase$Progress;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiPairingResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiPairingErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiPairingProgress;

public final class WiFiPairingResultAdapter {
    public final ICameraWiFiPairingResultListener listener;
    public final CameraConnectionHandler4 owner;

    public WiFiPairingResultAdapter(CameraConnectionHandler4 owner, ICameraWiFiPairingResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public final void onProgress(CameraBonjourPairingUseCase$Progress progress) {
        CameraConnectionHandler4.logger.d("pairing onProgress: %s", progress.toString());
        try {
            // The listener gets whatever value wifiPairingProgressMap holds for this progress,
            // with no fallback for a missing key.
            this.listener.onProgress((CameraWiFiPairingProgress) CameraConnectionHandler4.wifiPairingProgressMap.get(progress));
        } catch (RemoteException e) {
            CameraConnectionHandler4.logger.e(e, "Encountered RemoteException.");
        }
    }

    public final void onError(CameraBonjourPairingUseCase$ErrorCode errorCode) {
        try {
            this.listener.onError((CameraWiFiPairingErrorCode) CameraConnectionHandler4.wifiPairingErrorMap.get(errorCode));
        } catch (RemoteException e) {
            CameraConnectionHandler4.logger.e(e, "Encountered RemoteException.");
        }
        // pendingFuture is cleared only on error. It is cleared even after the listener call
        // failed, since the catch block falls through; progress leaves it set.
        this.owner.pendingFuture = null;
    }
}
