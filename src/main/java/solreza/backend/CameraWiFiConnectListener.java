/*
 * Bridges the Wi-Fi connect use case to a remote result listener for the connection handler that
 * owns the attempt. Progress is logged and forwarded only when wifiConnectProgressMap has an entry
 * for it. Success and error both end the attempt by clearing the owner's currentTask and
 * pendingFuture under the owner's lock before anything is reported. That way the owner holds no
 * task for the attempt by the time the listener hears the outcome.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectProgress;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class CameraWiFiConnectListener implements CameraConnectByWiFiListener {
    public final CameraConnectionHandler4 owner;
    public final ICameraWiFiConnectResultListener listener;

    public CameraWiFiConnectListener(CameraConnectionHandler4 owner, ICameraWiFiConnectResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onProgress(CameraConnectByWiFiUseCase.Progress progress) {
        CameraConnectionHandler4.logger.d("WIFI connect onProgress: %s", progress.toString());
        // Progress values without a map entry are still logged above but never reach the remote
        // listener.
        if (CameraConnectionHandler4.wifiConnectProgressMap.containsKey(progress)) {
            CameraWiFiConnectProgress progressValue = (CameraWiFiConnectProgress)CameraConnectionHandler4.wifiConnectProgressMap.get(progress);

            try {
                this.listener.onProgress(progressValue);
            } catch (RemoteException e) {
                CameraConnectionHandler4.logger.e(e, "Encountered RemoteException.");
            }

        }
    }

    @Override
    public final void onSuccess() {
        synchronized(this.owner.lock) {
            this.owner.currentTask = null;
            this.owner.pendingFuture = null;
        }

        try {
            // finish runs before onConnected, and a RemoteException from either is logged and
            // skips whatever follows it in the try.
            this.owner.finisher.finish();
            this.listener.onConnected();
        } catch (RemoteException e) {
            CameraConnectionHandler4.logger.e(e, "Encountered RemoteException.");
        }

    }

    @Override
    public final void onError(CameraConnectByWiFiUseCase.ErrorCode errorCode) {
        synchronized(this.owner.lock) {
            this.owner.currentTask = null;
            this.owner.pendingFuture = null;
        }

        try {
            // Error codes missing from wifiConnectErrorMap fall back to SYSTEM_ERROR.
            this.listener.onError(MapUtil.getOrDefault(CameraConnectionHandler4.wifiConnectErrorMap, errorCode, CameraWiFiConnectErrorCode.SYSTEM_ERROR));
        } catch (RemoteException e) {
            CameraConnectionHandler4.logger.e(e, "Encountered RemoteException.");
        }

    }
}
