/*
 * Starts a Wi-Fi station connection to a camera found through network service discovery. connect
 * records the service info, resolves the host address and checks whether the calling thread was
 * interrupted. It then hands the address, port and service name to the connection repository, with
 * a WiFiStationListener that reports back through the given notifier. PROGRESS_MAP translates the
 * repository's Wi-Fi station progress steps into the use case's progress values.
 */
package solreza.backend;

import android.net.nsd.NsdServiceInfo;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventF;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class BonjourConnector implements ConnectionEventF {
    public static final BackendLogger logger = new BackendLogger(BonjourConnector.class);
    /**
     * Four entries, each pairing a station progress step with the use-case value of the same name;
     * any step not listed here has no translation.
     */
    public static final HashMap PROGRESS_MAP = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(CameraControllerRepository.WiFiStationProgress.WIFI_CONNECT_START, CameraBonjourConnectUseCase.Progress.WIFI_CONNECT_START),
            MapUtil.newEntry(CameraControllerRepository.WiFiStationProgress.WIFI_CONNECT_END, CameraBonjourConnectUseCase.Progress.WIFI_CONNECT_END),
            MapUtil.newEntry(CameraControllerRepository.WiFiStationProgress.OPEN_PTP_SESSION_START, CameraBonjourConnectUseCase.Progress.OPEN_PTP_SESSION_START),
            MapUtil.newEntry(CameraControllerRepository.WiFiStationProgress.OPEN_PTP_SESSION_END, CameraBonjourConnectUseCase.Progress.OPEN_PTP_SESSION_END)
    }));

    public final CameraConnectionRepository connectionRepository;
    public final WiFiStationRegistry lifecycle;
    public final CameraSettingsTransactionRepository scheduler;

    public NsdServiceInfo serviceInfo;

    /**
     * コンストラクタ
     *
     * @param connectionRepository カメラに対する操作リポジトリ
     */
    public BonjourConnector(final CameraConnectionRepository connectionRepository,
                     final WiFiStationRegistry lifecycle,
                     final CameraSettingsTransactionRepository scheduler) {
        this.connectionRepository = connectionRepository;
        this.lifecycle = lifecycle;
        this.scheduler = scheduler;
        serviceInfo = null;
    }

    /**
     * 接続します。
     *
     * @param serviceInfo サービス情報
     * @param notifier    接続結果通知マネージャ
     */
    public final void connect(NsdServiceInfo serviceInfo,
                 final ConnectResultNotifier notifier) {

        logger.t("start connect");
        // The service info is stored before any check, so this field holds the latest requested
        // service even when the attempt stops early.
        this.serviceInfo = serviceInfo;
        final String address = serviceInfo.getHost().getHostAddress();
        // A null address ends the attempt after logging, without calling the notifier.
        if (address == null) {
            logger.e("start connect error");
            return;
        }
        // 中断されたかをスレッドのinterruptedステータス(割り込み)で判定。
        if (Thread.interrupted()) {
            // Thread.interrupted also clears the interrupt flag, so the flag is consumed here when
            // CANCEL is reported.
            logger.i("Interrupted.");
            notifier.notifyError(CameraBonjourConnectUseCase.ErrorCode.CANCEL);
            return;
        }
        // The repository is cast to CameraConnectionRepositoryImpl, so any other implementation
        // fails here with ClassCastException. The connection result arrives later through the
        // listener, not as a return value of this call.
        final String cameraName = serviceInfo.getServiceName();
        ((CameraConnectionRepositoryImpl) this.connectionRepository).connectBonjour(address, serviceInfo.getPort(), cameraName, new WiFiStationListener(this,
                notifier));
        logger.t("finish connect");
    }
}
