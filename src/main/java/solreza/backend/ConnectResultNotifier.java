/*
 * Delivers a Bonjour connect failure to a remote Wi-Fi station connect listener, translating the
 * use-case error code through BackendComponent.wifiStationConnectErrorMap.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourConnectUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiStationConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiStationConnectErrorCode;

public final class ConnectResultNotifier {
    public final BackendComponent service;
    public final ICameraWiFiStationConnectResultListener listener;

    public ConnectResultNotifier(BackendComponent backendComponent, ICameraWiFiStationConnectResultListener iCameraWiFiStationConnectResultListener) {
        this.service = backendComponent;
        this.listener = iCameraWiFiStationConnectResultListener;
    }

    public final void notifyError(CameraBonjourConnectUseCase.ErrorCode errorCode) {
        try {
            // A code missing from the map yields null, which is passed on as is.
            this.listener.onError((CameraWiFiStationConnectErrorCode) BackendComponent.wifiStationConnectErrorMap.get(errorCode));
        } catch (RemoteException e) {
            BackendComponent.logger.e(e, "Encountered RemoteException.");
        }
        // Runs whether or not the remote call threw a RemoteException.
        this.service.pendingFuture = null;
    }
}
