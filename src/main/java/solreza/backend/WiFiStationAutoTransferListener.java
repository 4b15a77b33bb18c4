/*
 * Connection listener that, when the camera reports a new object handle, adds it to the owner's
 * auto-transfer wait list and notifies the owner. A handle is queued only when the
 * WiFiStationAutoTransferSetting preference is true, which it is by default when never stored, the
 * connection mode is WIFI_STATION and live view has not started.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepositoryBase;

/**
 * WiFiStation向け自動転送リスナークラス。<br>
 */
public final class WiFiStationAutoTransferListener extends CameraConnectionRepositoryBase {

    /**
     * 親クラス。
     */
    public final AutoTransferWaitListManager owner;

    /**
     * コンストラクタ。
     * @param owner 親クラス
     */
    public WiFiStationAutoTransferListener(final AutoTransferWaitListManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onObjectAdded(final int handle) {
        // 自動転送設定が有効、WiFiStation接続中、ライブビュー中でない場合のみ待機リストに追加する
        if (this.owner.settingsStore.holder.settings.preferences.getBoolean("WiFiStationAutoTransferSetting", true)
                && ((ConnectionModeUseCase) this.owner.cameraUseCase).modeRepository.getConnectionMode() == CameraConnectionMode.WIFI_STATION
                && !((LiveViewUseCase) this.owner.remoteUseCase).isLiveViewStarted()) {
            AutoTransferWaitListManager.logger.t("WiFiStation AutoTransferListAdd.");

            // The lock is this listener instance, not the list, so it orders adds only among calls
            // made on this object.
            synchronized (this) {
                this.owner.waitList.add(Integer.valueOf(handle));
            }
            this.owner.notifyWaitListAdded();
        }
    }
}
