/*
 * Receives the outcome of a Wi-Fi station connection to a camera found by Bonjour and forwards it
 * to the pending connect request. On success it first checks for interruption. When the service is
 * registered, it then updates the stored camera's active flag and last connection time, before
 * stopping the connect timer and telling the listener. Errors and progress are translated through
 * fixed mappings into use-case codes before reaching the notifier.
 */
package solreza.backend;

import android.net.nsd.NsdServiceInfo;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourConnectUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiStationConnectProgress;

import java.util.Date;
import java.util.Map;

public final class WiFiStationListener implements com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.WiFiStationCallback {
    public final BonjourConnector connector;
    public final ConnectResultNotifier notifier;

    public WiFiStationListener(BonjourConnector bonjourConnector, ConnectResultNotifier connectResultNotifier) {
        this.connector = bonjourConnector;
        this.notifier = connectResultNotifier;
    }

    @Override
    public final void onSuccess() {
        // Thread.interrupted() also clears the interrupt flag. An interrupted connect is reported
        // as CANCEL and the camera controller is disconnected, skipping the database updates and
        // the onConnected call.
        if (Thread.interrupted()) {
            ConnectResultNotifier connectResultNotifier = this.notifier;
            BonjourConnector.logger.i("Interrupted.");
            connectResultNotifier.notifyError(CameraBonjourConnectUseCase.ErrorCode.CANCEL);
            ((CameraConnector) this.connector.cameraController).disconnect();
            return;
        }
        NsdServiceInfo nsdServiceInfo = this.connector.serviceInfo;
        if (nsdServiceInfo != null) {
            String serviceName = nsdServiceInfo.getServiceName();
            byte[] bArr = (byte[]) this.connector.serviceInfo.getAttributes().get("guid");
            // Both transactions run only when the service has a name, a guid attribute and a
            // registered camera with that name; otherwise the connection still succeeds without
            // touching stored rows.
            if (serviceName != null && bArr != null && WiFiStationRegistry.findRegisteredCamera(serviceName) != null) {
                TransactionRunner.run(data -> updateCameraFlag(serviceName, data));
                TransactionRunner.run(data -> updateLastConnectedTime(serviceName, data));
            }
        }
        ConnectResultNotifier connectResultNotifier = this.notifier;
        try {
            // The timer is cancelled before the listener is told. pendingConnect is cleared after
            // the try block, so it is reset even when onConnected throws RemoteException.
            connectResultNotifier.service.connectTimer.cancel();
            connectResultNotifier.listener.onConnected();
        } catch (RemoteException e) {
            BonjourConnectService.logger.e(e, "Encountered RemoteException.");
        }
        connectResultNotifier.service.pendingConnect = null;
    }

    @Override
    public final void handleConnectionError(CameraControllerRepository.WiFiStationErrorCode cameraControllerRepository$WiFiStationErrorCode) {
        ConnectResultNotifier connectResultNotifier = this.notifier;
        CameraBonjourConnectUseCase.ErrorCode errorCode;
        // Two failure codes map to specific use-case codes; every other WiFiStationErrorCode
        // becomes SYSTEM_ERROR. A null argument throws NullPointerException at the switch.
        switch (cameraControllerRepository$WiFiStationErrorCode) {
            case COULD_NOT_CONNECTED:
                errorCode = CameraBonjourConnectUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI;
                break;
            case COULD_NOT_OPENED_SESSION:
                errorCode = CameraBonjourConnectUseCase.ErrorCode.FAILED_PTP_OPEN_SESSION;
                break;
            default:
                errorCode = CameraBonjourConnectUseCase.ErrorCode.SYSTEM_ERROR;
                break;
        }
        connectResultNotifier.notifyError(errorCode);
    }

    @Override
    public final void handleProgress(CameraControllerRepository.WiFiStationProgress cameraControllerRepository$WiFiStationProgress) {
        Map progressMap = BonjourConnector.progressMap;
        // Progress values absent from BonjourConnector.progressMap are dropped silently. Present
        // values go through two lookups: first to the use-case Progress, then through
        // BonjourConnectService.connectProgressMap to the value sent to the listener.
        if (progressMap.containsKey(cameraControllerRepository$WiFiStationProgress)) {
            ConnectResultNotifier connectResultNotifier = this.notifier;
            CameraBonjourConnectUseCase.Progress progress = (CameraBonjourConnectUseCase.Progress) progressMap.get(cameraControllerRepository$WiFiStationProgress);
            BonjourConnectService.logger.d("connect onProgress: %s", progress.toString());
            try {
                connectResultNotifier.listener.onProgress((CameraWiFiStationConnectProgress) BonjourConnectService.connectProgressMap.get(progress));
            } catch (RemoteException e) {
                BonjourConnectService.logger.e(e, "Encountered RemoteException.");
            }
        }
    }

    /**
     * Runs inside a transaction. It first runs a statement on WiFiStationCamera built from the
     * active column and FALSE, then loads the row named str, marks it active and saves it with the
     * same transaction data. A missing row throws BackendException.
     */
    public final Boolean updateCameraFlag(String str, TransactionData transactionData) {
        TypedTransactionData cast = TypedTransactionData.cast(transactionData);
        new B3.o_2<>(WiFiStationCamera.class).a(WiFiStationCamera_Table.active.c(Boolean.FALSE)).a(cast.data);
        C3.c_2[] properties = new C3.c_2[0];
        B3.m_2 select = new B3.m_2(properties);
        WiFiStationCamera camera = (WiFiStationCamera) new B3.g_2<>(select, WiFiStationCamera.class).f(WiFiStationCamera_Table.name.c(str)).g();
        if (camera == null) {
            throw new BackendException("Registered camera was not found [name=" + str + "]");
        }
        camera.active = true;
        camera.save(cast.data);
        return Boolean.TRUE;
    }

    public final Boolean updateLastConnectedTime(String str, TransactionData transactionData) {
        // The timestamp is taken before the lookup, so it records when this step started; a
        // missing row throws BackendException and nothing is saved.
        Date date = new Date();
        TypedTransactionData cast = TypedTransactionData.cast(transactionData);
        C3.c_2[] properties = new C3.c_2[0];
        B3.m_2 select = new B3.m_2(properties);
        WiFiStationCamera camera = (WiFiStationCamera) new B3.g_2<>(select, WiFiStationCamera.class).f(WiFiStationCamera_Table.name.c(str)).g();
        if (camera == null) {
            throw new BackendException("Registered camera was not found [name=" + str + "]");
        }
        camera.lastConnectedTime = date;
        camera.save(cast.data);
        return Boolean.TRUE;
    }
}
