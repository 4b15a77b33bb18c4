/*
 * Reacts to camera advertisements by reading and updating state on the owning
 * ConnectionManagementThread. Advertisements whose camera name differs from the paired name are
 * dropped. When the state is OUTSIDE_RANGE, an auto transfer that has not finished is closed.
 * Then, depending on whether the app is in the foreground and on the connection state, it starts,
 * restarts or stops the power save timer, and restarts or stops scanning. The pairing name, timer,
 * start time and modes all live on the presenter. The timer is touched only when BTC cooperation
 * is off and the auto link mode is BACKGROUND.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAutoTransferStatus;
import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingMode;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraConnectionState;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

import java.util.Date;

/**
 * Handles camera advertisements and controls scanning and the power save timer.
 */
public final class CameraConnectionStateListener implements AdvertiseCameraInfoListener {

    /**
     * The owner of this.
     */
    public final ConnectionManagementThread presenter;

    /**
     * The constructor.
     *
     * @param presenter The owner of this.
     */
    public CameraConnectionStateListener(ConnectionManagementThread presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAdvertise(final AdvertiseCameraInfo cameraInfo) {
        // Ignore advertisements of cameras other than the paired one
        if (cameraInfo != null) {
            // A null cameraInfo skips this name filter and is handled like an advertisement from
            // the paired camera. A null camera name on a non-null cameraInfo would throw at
            // equals.
            if (!cameraInfo.getCameraName().equals(presenter.pairingCameraName)) {
                return;
            }
        }

        // This check runs before the foreground test, so an unfinished transfer is closed in the
        // OUTSIDE_RANGE state whether the app is in the foreground or the background.
        if (((ConnectionStateProviderImpl) presenter.connectionStateProvider).getConnectionState() == CameraConnectionState.OUTSIDE_RANGE) {
            if (((AutoTransferStatusManager) presenter.transferStateHolder.target).getTransferStatus().getStatus() != CameraAutoTransferStatus.FINISH) {
                // Finish the auto transfer while the camera is out of range.
                AutoTransferStatusManager transferManager = (AutoTransferStatusManager) presenter.transferStateHolder.target;
                transferManager.transferSession.finishTransfer();
                transferManager.updateStatus();
            }
        }
        // On the state of foreground
        if (presenter.foreground) {
            if (!presenter.isBtcCooperationEnabled()) {
                if (presenter.autoLinkMode.getMode().equals(AutoLinkMode.BACKGROUND)) {
                    // Stop for the timer in automatic linkage in the background

                    presenter.stopPowerSaveTimer();
                }
            }
            // In the foreground the method ends here, so scanning is never restarted and the timer
            // is never started or refreshed from this path.
            return;
        }

        // The switch decides whether execution reaches startScanForMode at the end. OUTSIDE_RANGE
        // and NOT_CONNECTED break out to it. CONNECTED and every other state stop the scan and
        // return.
        CameraConnectionState cameraConnectionState
                = ((ConnectionStateProviderImpl) presenter.connectionStateProvider).getConnectionState();
        SolreZaLogger logger = ConnectionManagementThread.logger;
        logger.t("cameraConnectionState is [%s]", cameraConnectionState.toString());
        switch (cameraConnectionState) {
            case OUTSIDE_RANGE:
                if (!presenter.isBtcCooperationEnabled()) {
                    if (presenter.autoLinkMode.getMode().equals(AutoLinkMode.BACKGROUND)) {
                        // Start for the timer in automatic linkage in the background
                        if (presenter.powerSaveTimer != null
                                || !presenter.isPairingMode()
                                || presenter.powerSavingMode != PowerSavingMode.ENABLE) {
                            break;
                        }
                        // The start time is recorded before the timer starts, because the
                        // NOT_CONNECTED branch measures elapsed seconds from this value.
                        presenter.powerSaveStartTime = new Date();

                        presenter.startPowerSaveTimer();
                    }
                }
                break;
            case NOT_CONNECTED:
                if (!presenter.isBtcCooperationEnabled()) {
                    if (presenter.autoLinkMode.getMode().equals(AutoLinkMode.BACKGROUND)) {
                        // Update the timer timing in automatic linkage in the background
                        if (presenter.powerSaveStartTime == null) {
                            logger.t("powerSaveTimer don't start.");
                            break;
                        }

                        Date powerSaveEndTime = new Date();
                        long powerSaveEndTimerValue = presenter.powerSaveStartTime.getTime();
                        // Integer division truncates to whole seconds. A start time of 1,000,000
                        // ms and a current time of 1,299,999 ms give 299 seconds, so there is no
                        // restart yet. At 1,300,000 ms the result is 300 and the timer is
                        // restarted.
                        long checkElapsedSecond = (powerSaveEndTime.getTime()
                                - powerSaveEndTimerValue)
                                / 1000L;
                        // Restart the timer once 300 seconds have passed
                        if (checkElapsedSecond >= 300L) {
                            try {
                                // If cancel throws, the start time is not reset and the break
                                // skips startPowerSaveTimer, but the scan at the end of the method
                                // still starts.
                                presenter.timerService.cancel(presenter.powerSaveTimer);
                                logger.t("stopPowerSaveTimer ok.");
                                presenter.powerSaveStartTime = new Date();
                            } catch (Exception e) {
                                ConnectionManagementThread.logger.t("failed PowerSaveTimer update.");
                                break;
                            }
                            presenter.startPowerSaveTimer();

                            logger.t("updatePowerSaveTimer.");
                        }
                    }
                }
                break;
            case CONNECTED:
                // Scanning stops first, and the method returns before it can reach
                // startScanForMode.
                presenter.stopScan();
                if (!presenter.isBtcCooperationEnabled()) {
                    if (presenter.autoLinkMode.getMode().equals(AutoLinkMode.BACKGROUND)) {
                        // Stop for the timer in automatic linkage in the background

                        presenter.stopPowerSaveTimer();
                    }
                }
                return;
            default:
                // Every state not named above is handled exactly like CONNECTED.
                presenter.stopScan();
                if (!presenter.isBtcCooperationEnabled()) {
                    if (presenter.autoLinkMode.getMode().equals(AutoLinkMode.BACKGROUND)) {
                        // Stop for the timer in automatic linkage in the background

                        presenter.stopPowerSaveTimer();
                    }
                }
                return;
        }
        // Reached only in the background from OUTSIDE_RANGE or NOT_CONNECTED. The presenter
        // supplies the scan mode.
        presenter.startScanForMode(presenter.getScanMode());
    }
}
