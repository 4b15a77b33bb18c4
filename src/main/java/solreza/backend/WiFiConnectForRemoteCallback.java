/*
 * Bridges a Wi-Fi connection use case to a remote result listener on behalf of a BackendComponent.
 * Progress events pass through wifiConnectForRemoteProgressMap. Both success and error first clear
 * the owner's currentTask and pendingFuture under owner.lock and only then notify the listener. A
 * RemoteException from the listener is logged and never rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiConnectForRemoteResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectForRemoteErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectForRemoteProgress;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Map;

/**
 * WIFI接続（リモート）コールバック
 */
public final class WiFiConnectForRemoteCallback implements CameraConnectByWiFiListener {
    /** バックエンドコンポーネント */
    public final BackendComponent owner;

    /** WIFI接続（リモート）リザルトリスナー */
    public final ICameraWiFiConnectForRemoteResultListener listener;

    public WiFiConnectForRemoteCallback(BackendComponent owner, ICameraWiFiConnectForRemoteResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }


    /**
     * 接続処理で進捗が発生した際のコールバック<br>
     * <br>
     * 通知する進捗はリモート接続用の進捗にマッピングされる。<br>
     * マッピングの定義が存在しないものは通知しない。<br>
     *
     * @param progress 進捗
     */
    @Override
    public final void onProgress(CameraConnectByWiFiUseCase.Progress progress) {
        // Logging happens before the map check, so every progress value is logged, including those
        // the listener never receives.
        BackendComponent.logger.d("WIFI connect onProgress: %s", progress.toString());
        Map<CameraConnectByWiFiUseCase.Progress, CameraWiFiConnectForRemoteProgress> progressMap = BackendComponent.wifiConnectForRemoteProgressMap;
        if (progressMap.containsKey(progress)) {
            try {
                this.listener.onProgress(progressMap.get(progress));
            } catch (RemoteException e) {
                BackendComponent.logger.e(e, "Encountered RemoteException.");
            }
        }
    }


    /**
     * 接続が成功した際のコールバック
     */
    @Override
    public final void onSuccess() {
        // Both fields are cleared under owner.lock before anyone is notified, so anything reading
        // them under that lock sees the attempt as finished before the listener hears of the
        // result.
        synchronized (this.owner.lock) {
            this.owner.currentTask = null;
            this.owner.pendingFuture = null;
        }
        try {
            // handleConnected runs first, so if it throws, onConnected is never called. A
            // RemoteException from either call is only logged.
            this.owner.connectedHandler.handleConnected();
            this.listener.onConnected();
        } catch (RemoteException e) {
            BackendComponent.logger.e(e, "Encountered RemoteException.");
        }
    }


    /**
     * 接続処理でエラーが発生した際のコールバック<br>
     * <br>
     * 発生したエラーはリモート接続用のエラーコードにマッピングされる。<br>
     * マッピングの定義が存在しないものは{@link CameraWiFiConnectForRemoteErrorCode#SYSTEM_ERROR}としてマッピングされる。<br>
     *
     * @param errorCode エラーコード
     */
    @Override
    public final void onError(CameraConnectByWiFiUseCase.ErrorCode errorCode) {
        synchronized (this.owner.lock) {
            this.owner.currentTask = null;
            this.owner.pendingFuture = null;
        }
        try {
            // The task fields are already cleared at this point, so the owner's state is reset
            // even if logging or mapping below throws.
            BackendComponent.logger.d("WIFI connect onError: %s", errorCode.toString());
            // For example, an error code with no entry in wifiConnectForRemoteErrorMap reaches the
            // listener as SYSTEM_ERROR.
            CameraWiFiConnectForRemoteErrorCode remoteErrorCode = MapUtil.getOrDefault(BackendComponent.wifiConnectForRemoteErrorMap, errorCode, CameraWiFiConnectForRemoteErrorCode.SYSTEM_ERROR);
            this.listener.onError(remoteErrorCode);
        } catch (RemoteException e) {
            BackendComponent.logger.e(e, "Encountered RemoteException.");
        }
    }
}
