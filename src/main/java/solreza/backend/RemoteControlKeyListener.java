/*
 * Receives the outcome of a remote-control key-off event and forwards it to the camera-mode change
 * listener held by the owning RemoteControlCameraModeTask. Success passes straight through. A
 * NOT_REMOTE_MODE key error maps to the camera-mode NOT_REMOTE_MODE code, and every other error to
 * SYSTEM_ERROR. The key code is used only in log messages.
 */
package solreza.backend;

import android.os.IBinder;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlKeyEventListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlCameraModeErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlKeyEventErrorCode;

/** カメラキーイベントの処理状況を受信するクラス。 */
public final class RemoteControlKeyListener implements ICameraSetRemoteControlKeyEventListener {

    /** 親クラス。 */
    public final RemoteControlCameraModeTask owner;

    // <editor-fold defaultstate="collapsed" desc="Fields">

    /** キーコード。 */
    public final RemoteControlKeyEvent.KeyCode keyCode;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Initialization">

    /**
     * コンストラクタ。
     *
     * @param keyCode キーコード。
     * @param owner 親クラス。
     */
    public RemoteControlKeyListener(
            final RemoteControlKeyEvent.KeyCode keyCode, final
            RemoteControlCameraModeTask owner) {
        this.keyCode = keyCode;
        this.owner = owner;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="OverrideMethods">

    @Override
    public final IBinder asBinder() {
        // Returns no binder object, only null.
        return null;
    }

    @Override
    public final void onSuccess() throws RemoteException {
        // キーOFF成功 - CameraModeChangeListenerの返却処理を実行する。
        RemoteControlCameraModeTask.LOGGER.t("Success Key[%s,OFF] RemoteControlCameraModeChangeTask", this.keyCode.name());
        // Needs owner.listener to be set before the key event finishes; a null listener throws
        // NullPointerException here.
        this.owner.listener.onSuccess();
    }

    @Override
    public final void onError(
            final CameraSetRemoteControlKeyEventErrorCode errorCode) throws
            RemoteException {
        RemoteControlCameraModeTask.LOGGER.t("onError Key[%s,OFF] Finished RemoteControlCameraModeChangeTask", this.keyCode.name());
        // Enum constants compare safely by identity; a null errorCode takes the else branch and is
        // reported as SYSTEM_ERROR.
        if (errorCode == CameraSetRemoteControlKeyEventErrorCode.NOT_REMOTE_MODE) {
            // Remoteモードでない場合はエラー
            this.owner.listener.onError(CameraSetRemoteControlCameraModeErrorCode.NOT_REMOTE_MODE);
        } else {
            this.owner.listener.onError(CameraSetRemoteControlCameraModeErrorCode.SYSTEM_ERROR);
        }
    }

    // </editor-fold>

}
