/*
 * Wraps AutoTransferPreferences built from an Android Context and, on construction, writes
 * defaults for the auto-transfer switch and the transfer image size whenever those keys are
 * missing from the underlying preferences, so later readers always find both keys present. It also
 * holds a set of pending ids that starts empty.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.HashSet;

public final class AutoTransferSettings implements DataMarker {

    /**
     * ロガー
     */
    public static final BackendLogger LOGGER = new BackendLogger(AutoTransferSettings.class);

    public final HashSet pendingIds = new HashSet<>();

    /**
     * AutoTransferSetting settings
     */
    public final AutoTransferPreferences settings;

    // <editor-fold desc="Constructor">

    /**
     * コンストラクタ
     *
     * @param context Context
     */
    public AutoTransferSettings(final Context context) {
        this.settings = new AutoTransferPreferences(context);

        // Only a missing key triggers the default; a stored false is left as the user set it.
        if (!this.settings.preferences.contains("AutoTransferEnabled")) {
            // 設定が保存されていない場合、AutoTransferEnabledを有効にする
            this.settings.setAutoTransferEnabled(true);
        }

        if (!this.settings.preferences.contains("AutoTransferSize")) {
            // 設定が保存されていない場合、自動転送サイズを設定する
            this.settings.setAutoTransferSize(CameraImageAutoTransferImageSize.IMAGE_2MP);
        }
    }

    // </editor-fold>
}
