/*
 * Holds the state of one camera connection attempt and receives its outcome through a binder
 * listener. onConnected and onError both go to onConnectResult, which re-enables input and hides
 * the progress view, then either shows an error dialog whose dismissal reports 0 through
 * ConnectCallbackRelay, or reports 1 directly to callback. callback must be set before any result
 * arrives.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.camera.control.ResultCallback;
import app.ui.ActionCallback;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraConnectProgress;

public final class CameraConnector {

    // 接続結果を受け取るリスナー
    public final ICameraConnectResultListener.Stub connectListener = new ICameraConnectResultListener.Stub() {
        // 接続成功
        @Override
        public void onConnected() throws RemoteException {
            CameraConnector.onConnectResult(CameraConnector.this, null);
        }

        // 接続失敗
        @Override
        public void onError(CameraConnectErrorCode errorCode) throws RemoteException {
            final String tag = errorCode.toString();
            // The error code's string form is the key for both the message and the fatal flag.
            final String message = CameraServiceHolder.getErrorMessage(tag);
            final boolean closeApp = CameraServiceHolder.isFatalError(tag);
            CameraConnector.onConnectResult(CameraConnector.this, message);
        }

        // 接続中
        @Override
        public void onProgress(CameraConnectProgress connectProgress) throws RemoteException {
        }
    };

    /**
     * The camera being connected; CameraListReconnector looks it up by name in a fresh list.
     */
    public DisplayRegisteredCameraInfo cameraInfo = null;

    // カメラ接続時のコールバック
    public ResultCallback callback = null;

    /**
     * When true and a success arrives while the service reports no connection, an extra dialog is
     * shown once and the flag is cleared.
     */
    public boolean errorShown = false;

    public CameraConnector() {
    }

    // カメラ接続の結果
    public static void onConnectResult(CameraConnector connector, String message) {
        AppState.inputEnabled = true;
        AppState.activity.getProgressView().hide();
        // A null message means success.
        if (message != null) {
            AppState.showErrorDialog(message, false, new ConnectCallbackRelay(connector));
        }
        else {
            if (connector.errorShown && !AppState.cameraService.isConnected()) {
                String text = AppState.activity.getString(2131821188);
                AppState.showDialog(text, AppState.activity.getString(2131820844), AppState.activity.getString(2131821157),
                        new ActionCallback(26));
                connector.errorShown = false;
            }

            // Success always reports 1, even after the extra dialog.
            connector.callback.onResult(1);
        }
    }
}
