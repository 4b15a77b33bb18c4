/*
 * Wires the web service into its manager once the Android service connection comes up. It stores
 * the remote interface and releases the latch that callers wait on. It then switches the camera
 * service's foreground service, registers the web service listener, pushes the current camera
 * connection mode and subscribes to mode changes. Disconnection is ignored, so the manager keeps
 * its last webService reference.
 */
package solreza.backend;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;

import java.util.concurrent.CountDownLatch;

/**
 * WEBサービス接続処理。
 */
public final class WebServiceConnection implements ServiceConnection {
    /** 制御するマネージャ */
    public final WebServiceInterfaceManager owner;

    /** 接続完了の待ち合わせ */
    public final CountDownLatch connectedLatch;

    /**
     * コンストラクタ。
     *
     * @param owner 所持する側の参照
     * @param connectedLatch 接続完了の待ち合わせ
     */
    public WebServiceConnection(
            final WebServiceInterfaceManager owner,
            final CountDownLatch connectedLatch) {
        this.owner = owner;
        this.connectedLatch = connectedLatch;
    }


    @Override
    public void onServiceConnected(final ComponentName className, final IBinder service) {
        WebServiceInterfaceManager.logger.t("webService onServiceConnected.");
        owner.webService = IWebService.Stub.asInterface(service);
        // The latch is counted down as soon as webService is set, so a waiting thread may resume
        // before the foreground switch, listener, mode and subscription steps below have run.
        connectedLatch.countDown();

        // フォアグラウンドサービスを切り替える
        CameraService.getCameraService().switchForegroundService();

        // リスナーを登録する
        owner.listenerManager.addListener(owner.webServiceListener);

        // 現在の接続モードを通知する
        final CameraConnectionMode mode = ((StateMarkerImpl) owner.stateMarker).modeHolder.getMode();
        // asInterface yields null for a null binder; that case skips the mode push, but the
        // mode-change listener is still added below.
        if (owner.webService != null) {
            try {
                owner.webService.setCameraConnectionMode(mode);
            } catch (final RemoteException e) {
                WebServiceInterfaceManager.logger.e(e, "setCameraConnectionMode in CameraWebServiceInterfaceManager.");
            }
        }

        // 接続モード変更のリスナーを追加する
        ((StateMarkerImpl) owner.stateMarker).addListener(owner.connectionModeListener);
    }


    @Override
    public void onServiceDisconnected(final ComponentName className) {
        // do nothing.
    }
}
