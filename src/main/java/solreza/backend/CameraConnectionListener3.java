/*
 * Relays connect and disconnect events from the camera connection repository to its manager, which
 * then notifies a status change.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectListener;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

/**
 * 接続状態リスナー
 */
public final class CameraConnectionListener3 implements ConnectListener {
    /** 管理対象 */
    public final CameraConnectionManager owner;

    /**
     * コンストラクタ。
     *
     * @param owner 管理対象の参照
     */
    public CameraConnectionListener3(final CameraConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConnect() {
        owner.notifyStatusChanged();
    }

    @Override
    public void onDisconnect() {
        // Bluetooth が無効になっている場合
        if (!BluetoothEnabler.isEnabled()) {
            // The registrar hears about the disabled adapter before the status change below is
            // notified; while Bluetooth is still on, a disconnect only triggers the status
            // notification.
            owner.registrar.onBluetoothDisabled();
        }
        owner.notifyStatusChanged();
    }
}
