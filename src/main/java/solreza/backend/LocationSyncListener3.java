/*
 * Receives the outcome of a Wi-Fi station location sync and only logs it: errors at error level
 * with the error code name, success at trace level, with no other state change.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.LocationSyncUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncCallback;

/**
 * WiFi端末 位置情報同期のコールバック.
 */
public final class LocationSyncListener3 implements SyncCallback {
    @Override
    public final void onError(final LocationSyncUseCase.ErrorCode errorCode) {
        // エラーログ出力
        WiFiStationManager.logger.e("WiFiStation LocationSyncError:%s", errorCode.name());
    }

    @Override
    public final void onSuccess() {
        WiFiStationManager.logger.t("WiFiStation LocationSyncUpdate success.");
    }
}
