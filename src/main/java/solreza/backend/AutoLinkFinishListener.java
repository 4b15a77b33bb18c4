/*
 * Reacts to the end of a transfer on the shared ConnectionManagementThread, and only when BTC
 * cooperation is enabled and auto link mode is BACKGROUND. A live BTC connection has its
 * disconnect timer started on the first finish and restarted on later ones. A live Wi-Fi
 * connection is disconnected only while the service is not in the foreground. onStarted does
 * nothing.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.utils.BtcDisconnectTimer;

/**
 * When a transfer finishes in background auto link mode, starts or restarts the BTC disconnect timer,
 * or disconnects Wi-Fi when not in the foreground.
 */
public final class AutoLinkFinishListener implements TransferStateListener {

    /**
     * The thread whose timer, flag, settings and executor are read and changed by onFinished.
     */
    public final ConnectionManagementThread targetService;

    public AutoLinkFinishListener(final ConnectionManagementThread targetService) {
        this.targetService = targetService;
    }

    @Override
    public final void onStarted() {
        // Do nothing.
    }

    @Override
    public final void onFinished() {
        if (targetService.isBtcCooperationEnabled()
                && targetService.autoLinkSetting.getAutoLinkMode()
                .equals(AutoLinkMode.BACKGROUND)) {
            if (((CameraControllerRepositoryImpl) targetService.connectionSettingRepository.connectionRepository)
                    .isConnected() &&
                    targetService.connectionSettingRepository.getConnectionType()
                            .equals(CameraControllerRepository.ConnectionType.BTC)) {
                // btcTimerStarted is shared state on the thread. The first finish starts the timer
                // and sets the flag, and later finishes only restart it. While btcDisconnectTimer
                // is null, nothing runs and the flag stays false, so a later finish tries to start
                // it again.
                if (targetService.btcTimerStarted) {
                    BtcDisconnectTimer btcDisconnectTimer = targetService.btcDisconnectTimer;
                    if (btcDisconnectTimer != null) {
                        btcDisconnectTimer.restartTimer();
                    }
                } else {
                    BtcDisconnectTimer btcDisconnectTimer = targetService.btcDisconnectTimer;
                    if (btcDisconnectTimer != null) {
                        btcDisconnectTimer.startTimer();
                        targetService.btcTimerStarted = true;
                    }
                }
            } else if (((CameraControllerRepositoryImpl) targetService.connectionSettingRepository.connectionRepository)
                    .isConnected() &&
                    targetService.connectionSettingRepository.getConnectionType()
                            .equals(CameraControllerRepository.ConnectionType.WIFI)) {
                // In the foreground the Wi-Fi link is kept. Otherwise the disconnect is queued on
                // the thread's task executor rather than run inside this callback.
                if (!targetService.foreground) {
                    targetService.taskExecutor
                            .execute(new BtcWifiDisconnectTask(targetService.syncUseCase));
                }
            }
        }
    }
}
