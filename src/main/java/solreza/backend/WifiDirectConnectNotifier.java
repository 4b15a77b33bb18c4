/*
 * Relays the outcome of a Wi-Fi Direct camera connection to a remote result listener. Progress and
 * error values are translated through static maps on BackendComponent. On connection or error, the
 * component's current task and pending future are cleared under its lock before anyone is
 * notified, and each RemoteException is logged, not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiDirectUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiDirectConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectProgress;

public final class WifiDirectConnectNotifier {
    public final BackendComponent task;
    public final ICameraWiFiDirectConnectResultListener listener;

    public WifiDirectConnectNotifier(BackendComponent backendComponent,
                                     ICameraWiFiDirectConnectResultListener iCameraWiFiDirectConnectResultListener) {
        task = backendComponent;
        listener = iCameraWiFiDirectConnectResultListener;
    }

    public final void notifyProgress(CameraConnectByWiFiDirectUseCase.Progress progress) {
        try {
            BackendComponent.logger.d("WifiDirectConnectTask.onProgress: %s", progress);
            // The progress value is looked up in wifiDirectConnectProgressMap and cast; progress
            // does not touch the component's task state.
            listener.onProgress((CameraWiFiDirectConnectProgress) BackendComponent.wifiDirectConnectProgressMap.get(progress));
        } catch (RemoteException e) {
            BackendComponent.logger.e(e, "Encounter RemoteException");
        }
    }

    public final void notifyConnected() {
        // Clearing both fields inside task.lock keeps them consistent for other threads; the
        // callbacks run after the lock is released, so remote calls do not hold it.
        synchronized (task.lock) {
            task.currentTask = null;
            task.pendingFuture = null;
        }

        try {
            // The local observer is told before the remote listener; if it throws RemoteException,
            // the listener call is skipped.
            task.connectionObserver.onConnected();
            listener.onConnected();
        } catch (RemoteException e) {
            BackendComponent.logger.e(e, "Encounter RemoteException");
        }
    }

    public final void notifyError(CameraConnectByWiFiDirectUseCase.ErrorCode error) {
        synchronized (task.lock) {
            task.currentTask = null;
            task.pendingFuture = null;
        }

        try {
            BackendComponent.logger.d("WifiDirectConnectTask.onError: %s", error);
            listener.onError((CameraWiFiDirectConnectErrorCode) BackendComponent.wifiDirectConnectErrorMap.get(error));
        } catch (RemoteException e) {
            BackendComponent.logger.e(e, "Encounter RemoteException");
        }
    }
}
