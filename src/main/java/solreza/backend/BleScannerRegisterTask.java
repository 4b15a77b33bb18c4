/*
 * Camera service task that registers a BLE scan listener on a BleScanAbility when run. With
 * forceRegister set it registers unconditionally. Otherwise it reads the camera connection state
 * from the given source and skips registration while that state is CONNECTED. It runs at the
 * highest task priority, sets the inherited started flag first, and always returns Boolean.TRUE.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraConnectionState;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * BLEスキャンを登録するタスク
 */
public final class BleScannerRegisterTask extends CameraServiceTask {

    /**
     * LOG出力用オブジェクト
     */
    public static final BackendLogger LOGGER = new BackendLogger(BleScannerRegisterTask.class);

    /**
     * ユースケース。
     */
    public final BleScanAbility bleScanAbility;

    /**
     * BLEのリスナ
     */
    public final BleScanAbility.Listener scanListener;

    /**
     * ConnectionStateの取得元
     */
    public final Marker9 connectionStateSource;

    /**
     * リスナを無条件に登録するか
     */
    public final boolean forceRegister;

    /**
     * コンストラクタ。
     *
     * @param bleScanAbility     ユースケース
     * @param scanListener       BLEスキャン リスナー
     * @param connectionStateSource     ConnectionStateSource
     * @param forceRegister 無条件にリスナ登録するか true:強制する(初回),false:強制しない(2回目以降)
     */
    public BleScannerRegisterTask(final BleScanAbility bleScanAbility,
                                  final BleScanAbility.Listener scanListener,
                                  final Marker9 connectionStateSource,
                                  final boolean forceRegister) {
        this.bleScanAbility = bleScanAbility;
        this.scanListener = scanListener;
        this.connectionStateSource = connectionStateSource;
        this.forceRegister = forceRegister;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {

        LOGGER.t("BleScannerRegisterTask start");

        started = true;
        if (forceRegister) {
            //初回はリスナを無条件に登録
            bleScanAbility.registerListener(scanListener);
        } else {

            // The source is cast to CameraConnectionStateProvider, so a Marker9 of any other type
            // throws ClassCastException here; only the non-forced path needs this lookup.
            CameraConnectionState connectionState = ((CameraConnectionStateProvider) connectionStateSource).getConnectionState();
            switch (connectionState) {
                case CONNECTED:
                    LOGGER.t("Connecting... don't register scanListener.");
                    break;
                // Every state other than CONNECTED registers the listener; a null state would
                // instead throw NullPointerException at the switch.
                default:
                    bleScanAbility.registerListener(scanListener);
                    break;
            }
        }
        LOGGER.t("BleScannerRegisterTask finish");
        // The result is the same whether or not the listener was registered, so callers cannot
        // tell the two cases apart from it.
        return Boolean.TRUE;
    }
}
