/*
 * Runs one still capture on a connected camera and blocks the calling thread until it ends.
 * executeRemoteShooting rejects movie mode, picks an auto-transfer image size from the connection
 * type, and registers a CaptureCompleteReceiver for camera events. It then starts the capture,
 * either after autofocus or directly through startRemoteShootingWithFocus, and waits on a
 * two-count latch that the receiver and the start callbacks release. The receiver is unregistered
 * in a finally block once waiting ends, and errors reach the caller through a
 * RemoteShootingResultReporter and the image receive callback.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraPowerStatus;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteEventCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingExecutor;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingSettingSource;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingStateSource;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.RemoteShootingContext;

import java.util.concurrent.CountDownLatch;

/**
 * The fields used below without being declared here, such as deviceService, cameraStateHolder,
 * transferSettings, connectionRepository, liveviewRepository and remoteRepository, come from
 * RemoteShootingContext.
 */
public final class AutoTransferRemoteShooting extends RemoteShootingContext implements RemoteShootingExecutor {

    /**
     * startRemoteShootingWithFocus casts this to RemoteCaptureController, so the callback passed
     * to the constructor must also be of that type.
     */
    public final RemoteEventCallback captureRepository;
    /**
     * The same listener is also handed to the superclass constructor.
     */
    public final CameraConnectionListener connectionListener;

    public AutoTransferRemoteShooting(RemoteEventCallback remoteEventCallback, CameraConnectionRepository cameraConnectionRepository, RemoteShootingSettingSource remoteShootingSettingSource, LiveviewMarker liveviewMarker, AutoTransferImageSizeSetting autoTransferImageSizeSetting, RemoteShootingStateSource remoteShootingStateSource, CameraConnectionFacade cameraConnectionFacade, RemoteBatteryCallback remoteBatteryCallback, EmptyObserverMarker emptyObserverMarker, RegisteredCameraRepository registeredCameraRepository, ShootingMarker shootingMarker, ConnectionEventUseCase connectionEventUseCase, ShootingStateMarker shootingStateMarker, CameraConnectionListener cameraConnectionListener) {
        super(cameraConnectionRepository, remoteShootingSettingSource, liveviewMarker, autoTransferImageSizeSetting, remoteShootingStateSource, cameraConnectionFacade, remoteBatteryCallback, emptyObserverMarker, registeredCameraRepository, shootingMarker, connectionEventUseCase, shootingStateMarker, cameraConnectionListener);
        this.captureRepository = remoteEventCallback;
        this.connectionListener = cameraConnectionListener;
    }

    /**
     * z selects autofocus before capture; objectWrapper carries the error listener that the
     * reporter calls; imageReceiveCallback is told of transfer errors only when a transfer size
     * was chosen.
     */
    public final void executeRemoteShooting(boolean z, ObjectWrapper objectWrapper, ImageReceiveCallback imageReceiveCallback) {
        // Movie mode is rejected before any listener is registered, so this early return leaves
        // nothing to unregister.
        if (((RemoteShootingModeStore) ((RemoteShootingModeRepository) this.deviceService).modeStore).getRemoteShootingMode() == CameraRemoteShootingMode.MOVIE) {
            RemoteShootingContext.logger.d("current remote shooting mode is MOVIE");
            objectWrapper.callbacks.errorListener.onError(RemoteShootingUseCase.RemoteShootingErrorCode.NOT_STILL_SHOOTING_MODE);
            return;
        }
        // A null size means no auto transfer; it stays null for a null or unlisted connection type
        // and for BTC set to IMAGE_OFF.
        CameraImageAutoTransferImageSize cameraImageAutoTransferImageSize = null;
        CameraControllerRepository.ConnectionType connectionType = this.cameraStateHolder.getConnectionType();
        if (connectionType != null) {
            switch (connectionType) {
                case BTC: {
                    // For BTC the size comes from a stored string that defaults to IMAGE_OFF, so a
                    // stored "IMAGE_8MP" gives IMAGE_8MP and an unset key gives null.
                    String string = ((RemoteSettingStore) this.transferSettings.settingStore).storage.preferences.getString("RemoteImageAutoTransferSettingForBtc", "IMAGE_OFF");
                    switch (string) {
                        case "IMAGE_ORIGINAL":
                            cameraImageAutoTransferImageSize = CameraImageAutoTransferImageSize.IMAGE_ORIGINAL;
                            break;
                        case "IMAGE_2MP":
                            cameraImageAutoTransferImageSize = CameraImageAutoTransferImageSize.IMAGE_2MP;
                            break;
                        case "IMAGE_8MP":
                            cameraImageAutoTransferImageSize = CameraImageAutoTransferImageSize.IMAGE_8MP;
                            break;
                        case "IMAGE_OFF":
                            break;
                        // Any other stored string throws out of this method before the receiver is
                        // registered.
                        default:
                            AutoTransferSettingRepository.logger.e("this size is an illegal argument. : %s", string);
                            throw new IllegalArgumentException("this size is an illegal argument.");
                    }
                    break;
                }
                case WIFI:
                    cameraImageAutoTransferImageSize = this.transferSettings.getAutoTransferImageSize();
                    break;
                default:
                    break;
            }
        }
        // The reporter's reported flag is checked again on the power-off path, so an error already
        // sent there is not repeated.
        RemoteShootingResultReporter resultReporter = new RemoteShootingResultReporter(objectWrapper);
        // Only countDownLatch is awaited here; countDownLatch2 is handed to the receiver and the
        // callbacks for their own coordination.
        CountDownLatch countDownLatch = new CountDownLatch(2);
        CountDownLatch countDownLatch2 = new CountDownLatch(1);
        CaptureCompleteReceiver captureCompleteReceiver = new CaptureCompleteReceiver(this, cameraImageAutoTransferImageSize, countDownLatch, countDownLatch2, imageReceiveCallback);
        ((CameraConnector) this.connectionRepository).addEventListener(captureCompleteReceiver);
        if (z) {
            try {
                ((LiveViewAutoFocusController) this.liveviewRepository).startAutoFocus(new AutoFocusTransferCallback(cameraImageAutoTransferImageSize, countDownLatch, countDownLatch2, resultReporter, this));
            } catch (Exception e) {
                RemoteShootingContext.logger.e(e, "startAutoFocusOnlyAfDrive error.");
                resultReporter.reportError(RemoteShootingUseCase.RemoteShootingErrorCode.OUT_OF_FOCUS);
                // When starting autofocus fails, the latch is counted down once, plus once more if
                // a transfer size was chosen; with a size set, await then returns at once.
                if (cameraImageAutoTransferImageSize != null) {
                    countDownLatch.countDown();
                }
                countDownLatch.countDown();
            }
        } else {
            startRemoteShootingWithFocus(cameraImageAutoTransferImageSize, countDownLatch, countDownLatch2, resultReporter);
        }
        try {
            RemoteShootingContext.logger.t("wait... until finished remoteShooting.");
            countDownLatch.await();
            // finish runs only after a normal wait here; each failure branch below calls it itself
            // or, when the power is off, cancels the receiver instead.
            captureCompleteReceiver.finish();
        } catch (InterruptedException e) {
            RemoteShootingContext.logger.w(e, "remoteShooting in RemoteShootingUseCaseImpl.");
            // An interrupted wait is treated as a camera power-off if the remote repository
            // reports OFF, and as a camera error otherwise.
            if (CameraShootingSettingsRepository.toCameraPowerStatus(((CameraShootingSettingsRepository) this.remoteRepository).powerStatus) == CameraPowerStatus.OFF) {
                try {
                    // Power off: the receiver is marked cancelled and its executor is shut down
                    // and cleared; a failure at this step is only logged.
                    captureCompleteReceiver.cancelled = true;
                    captureCompleteReceiver.executor.shutdown();
                    captureCompleteReceiver.executor = null;
                } catch (Exception e2) {
                    RemoteShootingContext.logger.e(e2, "failed shutdown executor.");
                }
                if (!resultReporter.reported) {
                    resultReporter.reportError(RemoteShootingUseCase.RemoteShootingErrorCode.POWER_OFF);
                }
            } else {
                // The receiver is flagged before the abort so it can tell this stop apart from a
                // normal finish, then the caller gets OTHER_CAMERA_ERROR and, when a transfer was
                // expected, a CANCEL receive error.
                captureCompleteReceiver.interrupted = true;
                abortRemoteShooting(captureCompleteReceiver);
                resultReporter.reportError(RemoteShootingUseCase.RemoteShootingErrorCode.OTHER_CAMERA_ERROR);
                if (cameraImageAutoTransferImageSize != null) {
                    imageReceiveCallback.onReceiveError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.CANCEL);
                }
                captureCompleteReceiver.finish();
            }
        } catch (Exception e) {
            // Any other failure while waiting is reported as SYSTEM_ERROR, mirrored to the receive
            // callback when a transfer size is set.
            RemoteShootingContext.logger.e(e, "Occurred error while waiting.");
            resultReporter.reportError(RemoteShootingUseCase.RemoteShootingErrorCode.SYSTEM_ERROR);
            if (cameraImageAutoTransferImageSize != null) {
                imageReceiveCallback.onReceiveError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.SYSTEM_ERROR);
            }
            captureCompleteReceiver.finish();
        } finally {
            RemoteShootingContext.logger.t("unregisterPtpEventListener remoteShootingPtpListener in RemoteShootingUseCaseImpl.");
            ((CameraConnector) this.connectionRepository).removeEventListener(captureCompleteReceiver);
        }
    }

    /**
     * Starts the capture without autofocus; the error handler receives the single-count latch
     * first and the awaited two-count latch second.
     */
    public final void startRemoteShootingWithFocus(CameraImageAutoTransferImageSize cameraImageAutoTransferImageSize, CountDownLatch countDownLatch, CountDownLatch countDownLatch2, RemoteShootingResultReporter resultReporter) {
        try {
            ((RemoteCaptureController) this.captureRepository).startCapture(new RemoteShootingErrorHandler(cameraImageAutoTransferImageSize, countDownLatch2, countDownLatch, resultReporter, this));
        } catch (Exception e) {
            RemoteShootingContext.logger.e(e, "Exception Error in RemoteShootingUseCaseImpl.");
            // Same count-down rule as the autofocus path: one count-down, plus one more when a
            // transfer size was chosen.
            if (cameraImageAutoTransferImageSize != null) {
                countDownLatch.countDown();
            }
            countDownLatch.countDown();
        }
    }
}
