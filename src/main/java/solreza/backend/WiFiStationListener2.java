/*
 * Adapts Wi-Fi station callbacks from the camera controller to the Bonjour pairing flow. Progress
 * and errors are translated into the pairing use case's enums. Success runs the pairing step
 * itself, tears down the Wi-Fi connection, and then reports the outcome through the handler's task
 * result adapter.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.WiFiStationCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraBonjourPairingUseCase$ErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraBonjourPairingUseCase$Progress;

import java.util.Map;

public final class WiFiStationListener2 implements WiFiStationCallback {
    public final CameraBonjourPairing outer;
    public final BonjourPairingErrorHandler listener;

    public WiFiStationListener2(CameraBonjourPairing pairing, BonjourPairingErrorHandler errorHandler) {
        this.outer = pairing;
        this.listener = errorHandler;
    }

    @Override
    public final void onProgress(CameraControllerRepository.WiFiStationProgress progress) {
        Map map = CameraBonjourPairing.progressMap;
        // Station progress with no entry in progressMap is dropped without any report.
        if (map.containsKey(progress)) {
            CameraBonjourPairingUseCase$Progress progressEnum = (CameraBonjourPairingUseCase$Progress) map.get(progress);
            this.listener.task.resultAdapter.onProgress(progressEnum);
        }

    }

    @Override
    public final void onError(CameraControllerRepository.WiFiStationErrorCode errorCode) {
        BonjourPairingErrorHandler handler = this.listener;
        CameraBonjourPairingUseCase$ErrorCode errorEnum;
        // Both session-open and connect failures become COULD_NOT_CONNECTED_BY_WIFI, and every
        // other code becomes SYSTEM_ERROR.
        switch (errorCode) {
            case COULD_NOT_OPENED_SESSION:
            case COULD_NOT_CONNECTED:
                errorEnum = CameraBonjourPairingUseCase$ErrorCode.COULD_NOT_CONNECTED_BY_WIFI;
                break;
            default:
                errorEnum = CameraBonjourPairingUseCase$ErrorCode.SYSTEM_ERROR;
        }

        handler.onError(errorEnum);
    }

    @Override
    public final void onSuccess() {
        boolean result = false;
        // Thread.interrupted also clears the interrupt flag, so an interrupted attempt reports
        // CANCEL and skips pairing and disconnection entirely.
        if (Thread.interrupted()) {
            CameraBonjourPairing.logger.i("Interrupted.");
            this.listener.onError(CameraBonjourPairingUseCase$ErrorCode.CANCEL);
        } else {
            result = this.outer.startPairing();
            // Runs whether or not pairing succeeded, and connectionRepository must be a
            // CameraConnector or the cast throws ClassCastException.
            CameraConnector connector = (CameraConnector) this.outer.connectionRepository;
            connector.active = false;
            connector.disconnect();
            this.listener.task.resultAdapter.onProgress(CameraBonjourPairingUseCase$Progress.END);
            if (result) {
                WiFiPairingResultAdapter resultAdapter = this.listener.task.resultAdapter;
                try {
                    resultAdapter.listener.onConnected();
                } catch (RemoteException e) {
                    CameraConnectionHandler4.logger.e(e, "Encountered RemoteException.");
                }
                // Cleared after onConnected is attempted, even when that remote call failed and
                // was logged.
                resultAdapter.owner.pendingFuture = null;
            } else {
                // A false result from startPairing reports FAILED_WIFI_PAIRING after END has
                // already been sent.
                this.listener.onError(CameraBonjourPairingUseCase$ErrorCode.FAILED_WIFI_PAIRING);
            }

        }
    }
}
