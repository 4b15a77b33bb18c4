/*
 * Drives bulb exposures on a remote camera through PTP start and stop bulb actions.
 * startBulbWithAutoFocus rejects movie mode, can block on a bulb autofocus drive, and then calls
 * startBulb. startBulb checks live view, the camera controller and action support before issuing
 * the start action and setting the repository's started flag. finishBulb acts only when that flag
 * is set: it picks the auto transfer image size from the connection type, registers an event
 * listener, issues the stop action, and blocks on a two-count latch shared with the receiver and
 * the error callback before unregistering. Failed actions become numeric response codes, which are
 * then mapped to error codes passed to callbacks.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraPowerStatus;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.BulbShootingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteMeteringCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingCompletionListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.CameraLiveViewUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.RemoteShootingPtpListener;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StartBulbAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StopBulbAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.concurrent.CountDownLatch;

/**
 * Bulb shooting use case implementation.
 */
public final class BulbShootingUseCaseImpl extends BaseRemoteShootingUseCaseImpl implements BulbShootingUseCase {

    /**
     * Held as given, but finishBulb and startBulb cast it to BulbShootingRepositoryImpl to read
     * and set started. Any other implementation makes those casts throw ClassCastException.
     */
    public final RemoteMeteringCallback repository;

    /**
     * Every argument except remoteRepository goes to the base class. remoteRepository is kept for
     * the bulb start and stop state used here.
     */
    public BulbShootingUseCaseImpl(RemoteMeteringCallback remoteRepository,
                            CameraConnectionRepository connectionRepository,
                            CameraLiveViewUseCase liveViewUseCase,
                            LiveviewMarker autoFocusController,
                            AutoTransferImageSizeSetting settingRepository,
                            RemoteShootingModeUseCase remoteShootingModeUseCase,
                            CameraConnectionFacade connectionFacade, RemoteBatteryCallback cameraRepository,
                            EmptyObserverMarker imageManagerRepository,
                            RegisteredCameraRepository cameraInformationRepository,
                            ConnectLifecycleInternalUseCase connectLifecycleInternalUseCase,
                            CameraConnectionUseCase useCase,
                            CameraStateMonitor stateMonitor,
                            CameraConnectionListener connectionListener) {

        super(connectionRepository, liveViewUseCase, autoFocusController, settingRepository,
                remoteShootingModeUseCase, connectionFacade, cameraRepository, imageManagerRepository,
                cameraInformationRepository, connectLifecycleInternalUseCase, useCase, stateMonitor, connectionListener);
        this.repository = remoteRepository;
    }

    /**
     * Starts Bulb process with auto focus.
     * <p>
     * If failed auto focus, will not start Bulb process.
     * </p>
     *
     * @param withAutoFocus      Whether Bulb process has auto focus.
     * @param startErrorNotifier Error notify for start Bulb process.
     *
     * @see BulbShootingUseCaseImpl#startBulb(ServiceContextHolder)
     */
    public final void startBulbWithAutoFocus(boolean withAutoFocus,
                                             ServiceContextHolder startErrorNotifier) {

        // Checked first, so a camera in MOVIE mode gets NOT_STILL_SHOOTING_MODE before any focus
        // drive or bulb action is attempted.
        if (((RemoteShootingModeRepositoryImpl) ((RemoteShootingModeUseCaseImpl) this.remoteShootingModeUseCase)
                .shootingModeRepository).getRemoteShootingMode() == CameraRemoteShootingMode.MOVIE) {
            logger.d("current remote shooting mode is MOVIE");
            startErrorNotifier.task.startCallback.onError(BulbShootingUseCase.StartErrorCode.NOT_STILL_SHOOTING_MODE);
            return;
        }

        if (withAutoFocus) {
            // with auto focus
            try {
                // The one-count latch and the one-slot array are handed to AutoFocusCallback. The
                // calling thread then blocks in await until the latch reaches zero, and reads
                // whatever error code was left in the slot.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                LiveViewAutoFocusRepository.ErrorCode[] returnError = new LiveViewAutoFocusRepository.ErrorCode[1];
                AutoFocusCallback autoFocusCallback = new AutoFocusCallback(countDownLatch, returnError);
                ((LiveViewAutoFocusRepositoryImpl) this.deviceService).startBulbAfDrive(autoFocusCallback);
                countDownLatch.await();
                // An empty slot is taken as a successful focus. Any stored error code becomes
                // OUT_OF_FOCUS, whatever its value, and the bulb is not started.
                if (returnError[0] == null) {
                    startBulb(startErrorNotifier);
                } else {
                    startErrorNotifier.task.startCallback.onError(BulbShootingUseCase.StartErrorCode.OUT_OF_FOCUS);
                }
            } catch (InterruptedException e) {
                // An interrupted wait and any other exception from the focus drive both end as
                // SYSTEM_ERROR, and no bulb start is attempted.
                logger.e(e, "startAutoFocusOnlyAfDrive CountDownLatch error.");
                startErrorNotifier.task.startCallback.onError(BulbShootingUseCase.StartErrorCode.SYSTEM_ERROR);
            } catch (Exception e) {
                logger.e(e, "startAutoFocusOnlyAfDrive error.");
                startErrorNotifier.task.startCallback.onError(BulbShootingUseCase.StartErrorCode.SYSTEM_ERROR);
            }
        } else {
            // no auto focus
            startBulb(startErrorNotifier);
        }
    }

    /**
     * Finishes Bulb process.
     * <p>
     * If success stop Bulb process, will execute call back {@link BulbShootingCompletionListener#onFinished()}.<br>
     * If failed stop Bulb process, will execute callback {@link BulbShootingListener#onError(BulbShootingUseCase.BulbErrorCode)}.
     * </p>
     *
     * @param listener Callback listener for finish Bulb process.
     *
     * @see BulbShootingErrorCallback
     */
    public final void finishBulb(final BulbShootingListener listener,
                                 final BulbShootingCompletionListener completionListener,
                                 final RemoteShootingReceiveCallback receiveCallback) {

        // Without a prior successful startBulb, this returns without calling listener,
        // completionListener or receiveCallback.
        if (!((BulbShootingRepositoryImpl) repository).started) {
            logger.t("not started bulb.");
            return;
        }

        // A null size means no image is expected after the exposure. This size later decides
        // whether receiveCallback is told about a cancel or an error. A null connection type
        // leaves it null.
        CameraImageAutoTransferImageSize finishAutoTransferShootingSize = null;
        CameraControllerRepository.ConnectionType connectionType = this.transferSettings.getConnectionType();
        if (connectionType != null) {
            switch (connectionType) {
                default:
                    break;
                case BTC: {
                    // For BTC the size comes from a stored preference string, and a missing
                    // preference counts as IMAGE_OFF. For example, "IMAGE_2MP" selects IMAGE_2MP,
                    // and "IMAGE_OFF" leaves the size null.
                    String btcSizeSetting = ((PreferenceRepositoryImpl) this.cameraStateHolder.preferenceRepository)
                            .preferenceStore.sharedPreferences
                            .getString("RemoteImageAutoTransferSettingForBtc", "IMAGE_OFF");
                    switch (btcSizeSetting) {
                        case "IMAGE_ORIGINAL":
                            finishAutoTransferShootingSize = CameraImageAutoTransferImageSize.IMAGE_ORIGINAL;
                            break;
                        case "IMAGE_2MP":
                            finishAutoTransferShootingSize = CameraImageAutoTransferImageSize.IMAGE_2MP;
                            break;
                        case "IMAGE_8MP":
                            finishAutoTransferShootingSize = CameraImageAutoTransferImageSize.IMAGE_8MP;
                            break;
                        case "IMAGE_OFF":
                            break;
                        // An unrecognised string throws IllegalArgumentException out of
                        // finishBulb. This happens before any event listener is registered, so
                        // nothing needs removing.
                        default:
                            RemoteImageAutoTransferSettings.logger.e("this size is an illegal argument. : %s",
                                    btcSizeSetting);
                            throw new IllegalArgumentException("this size is an illegal argument.");
                    }
                    break;
                }
                case WIFI:
                    // For Wi-Fi the size comes from the current camera state rather than from a
                    // preference.
                    finishAutoTransferShootingSize = this.cameraStateHolder.getAutoTransferImageSize();
                    break;
            }
        }

        // Wraps completionListener. Its finished flag is checked on the power-off path, so
        // POWER_OFF is not reported after finish has been signalled.
        final SingleFinishCallback finishCallback = new SingleFinishCallback(completionListener);
        final BulbShootingErrorCallback errorCallback;
        RemoteShootingPtpListener bulbShootingPtpListener;

        // Count of two. The latch is shared with the receiver and the error callback, and the wait
        // below returns only after it has been counted down twice.
        CountDownLatch countDownLatch = new CountDownLatch(2);

        // Registered before the stop action is called, so it is already listening when the camera
        // reacts to the stop. It is removed in the finally block.
        bulbShootingPtpListener =
                new AutoTransferImageReceiver(this, finishAutoTransferShootingSize, countDownLatch, receiveCallback);

        ((CameraControllerRepositoryImpl) this.connectionRepository).addEventListener(bulbShootingPtpListener);

        errorCallback =
                new BulbShootingErrorCallback(this, finishCallback, listener, finishAutoTransferShootingSize,
                        countDownLatch);

        // Stop the bulb exposure on the camera.
        BulbShootingRepositoryImpl bulbShootingRepository = (BulbShootingRepositoryImpl) this.repository;
        // Unlike startBulb, these failures do not return early. After errorCallback.onError,
        // execution still reaches the latch wait below, so finishing depends on the callbacks
        // counting the latch down.
        if (!((CameraShootingSettingsRepository) bulbShootingRepository.shootingSettingsRepository).liveViewStarted) {
            errorCallback.onError(BulbShootingRepository.ShootingErrorCode.NOT_STARTED_LIVE_VIEW);
        } else {
            CameraController cameraController =
                    ((CameraControllerRepositoryImpl) bulbShootingRepository.cameraControllerRepository).cameraController;
            if (cameraController == null) {
                errorCallback.onError(BulbShootingRepository.ShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            } else {
                StopBulbAction action = (StopBulbAction) cameraController.getAction(Actions.STOP_BULB);
                if (action == null) {
                    errorCallback.onError(BulbShootingRepository.ShootingErrorCode.NOT_COMPATIBLE_BULB);
                } else if (action.call()) {
                    bulbShootingRepository.started = false;
                    finishCallback.onFinished();
                } else {
                    // Failure results are reduced to a short response code: the camera's own code
                    // for an error response, -4095 for a disconnect, -4094 for a timeout, and 8192
                    // for any other failure.
                    ActionResult result = action.getResult();
                    if (result instanceof FailedActionResult) {
                        FailedActionResult failedResult = (FailedActionResult) result;
                        short responseCode;
                        if (failedResult instanceof ErrorResponseActionResult) {
                            responseCode = ((ErrorResponseActionResult) failedResult).getResponseCode();
                        } else if (failedResult instanceof DisconnectedActionResult) {
                            responseCode = -4095;
                        } else if (failedResult instanceof TimeoutActionResult) {
                            responseCode = -4094;
                        } else {
                            responseCode = 8192;
                        }
                        BulbShootingRepositoryImpl.logger.e("remoteShooting responseCode : 0x%04x", responseCode);
                        // Only -24565 maps to NOT_STARTED_LIVE_VIEW; every other code maps to
                        // FAILED_COMMUNICATION_TO_CAMERA. For example, a timeout gives -4094,
                        // which is not -24565, so the error is FAILED_COMMUNICATION_TO_CAMERA.
                        errorCallback.onError(responseCode != -24565
                                ? BulbShootingRepository.ShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                                : BulbShootingRepository.ShootingErrorCode.NOT_STARTED_LIVE_VIEW);
                    } else {
                        // A result that is not a FailedActionResult is also treated as a
                        // communication failure.
                        BulbShootingRepository.ShootingErrorCode code =
                                BulbShootingRepository.ShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        BulbShootingRepositoryImpl.logger.e("instanceof error. [%s]", code);
                        errorCallback.onError(code);
                    }
                }
            }
        }

        try {
            // Waiting for finish.
            logger.t("wait... until finished bulbShooting.");
            // Blocks the calling thread until both counts arrive. The receiver's executor is shut
            // down only after that.
            countDownLatch.await();
            bulbShootingPtpListener.shutdownExecutor();

        } catch (InterruptedException e) {
            logger.w(e, "finishBulb in BulbShootingUseCaseImpl.");
            // On interruption the camera power status decides the outcome: power off is treated as
            // an error, and anything else as a timeout on receiving.
            CameraPowerStatus cameraPowerStatus = CameraShootingSettingsRepository.toCameraPowerStatus(
                    ((CameraShootingSettingsRepository) this.remoteRepository).powerStatus);
            if (CameraPowerStatus.OFF == cameraPowerStatus) {
                try {
                    // Marks the receiver as having seen power off, then shuts down and drops its
                    // executor. A failure here is only logged, so the error notification below
                    // still runs.
                    bulbShootingPtpListener.powerOffDetected = true;
                    bulbShootingPtpListener.executor.shutdown();
                    bulbShootingPtpListener.executor = null;
                } catch (Exception e1) {
                    logger.e(e1, "failed shutdown executor.");
                }
                // error notification
                if (!finishCallback.finished) {
                    // POWER_OFF is reported only while finishCallback's finished flag is false, so
                    // a listener that already got onFinished is not also given an error.
                    listener.onError(BulbShootingUseCase.BulbErrorCode.POWER_OFF);
                }
            } else {
                // On timeout the receiver is flagged and waited for, and then finish is signalled.
                // receiveCallback gets CANCEL only when an image size was selected, meaning an
                // image was expected.
                bulbShootingPtpListener.timeoutDetected = true;
                waitForReceive(bulbShootingPtpListener);
                finishCallback.onFinished();
                if (finishAutoTransferShootingSize != null) {
                    receiveCallback.onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.CANCEL);
                }
                bulbShootingPtpListener.shutdownExecutor();
            }
        } catch (Exception e) {
            // Any other exception reports SYSTEM_ERROR to the listener. receiveCallback also gets
            // SYSTEM_ERROR, but only when an image was expected.
            logger.e(e, "Occurred error while waiting.");

            // error notification
            listener.onError(BulbShootingUseCase.BulbErrorCode.SYSTEM_ERROR);
            if (finishAutoTransferShootingSize != null) {
                receiveCallback.onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.SYSTEM_ERROR);
            }
            bulbShootingPtpListener.shutdownExecutor();
        } finally {
            // Runs on every path once the wait has been entered, so the event listener registered
            // above does not outlive this call.
            logger.t("unregisterPtpEventListener bulbShootingPtpListener in BulbShootingUseCaseImpl.");
            ((CameraControllerRepositoryImpl) this.connectionRepository).removeEventListener(bulbShootingPtpListener);
        }
    }

    /**
     * Starts Bulb process.
     *
     * @param startErrorNotifier Error notify for start Bulb process.
     *
     * @see BulbShootingErrorMapper
     */
    public final void startBulb(ServiceContextHolder startErrorNotifier) {

        // Maps repository start error codes to calls on startErrorNotifier. Each failure below
        // goes through it.
        final BulbShootingErrorMapper listener = new BulbShootingErrorMapper(this, startErrorNotifier);
        BulbShootingRepositoryImpl bulbShootingRepository = (BulbShootingRepositoryImpl) this.repository;
        BulbShootingRepositoryImpl.logger.t("startBulb in BulbShootingRepositoryImpl.");
        // Live view, the camera controller and the START_BULB action are checked in that order.
        // Each failure reports its own code and stops here.
        if (!((CameraShootingSettingsRepository) bulbShootingRepository.shootingSettingsRepository).liveViewStarted) {
            listener.onError(BulbShootingRepository.StartErrorCode.NOT_STARTED_LIVE_VIEW);
            return;
        }
        CameraController cameraController =
                ((CameraControllerRepositoryImpl) bulbShootingRepository.cameraControllerRepository).cameraController;
        if (cameraController == null) {
            listener.onError(BulbShootingRepository.StartErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        StartBulbAction action = (StartBulbAction) cameraController.getAction(Actions.START_BULB);
        if (action == null) {
            listener.onError(BulbShootingRepository.StartErrorCode.NOT_COMPATIBLE_BULB);
        } else if (action.call()) {
            // started is set before onStarted is delivered, so finishBulb can stop the exposure
            // even if that notification fails.
            bulbShootingRepository.started = true;
            BulbStartCallback startCallback = startErrorNotifier.task.startCallback;
            BulbShootingTask.logger.t("onStarted bulbShooting.");
            // onStarted can throw RemoteException. It is only logged here, and the bulb stays
            // started.
            try {
                startCallback.listener.onStarted();
            } catch (RemoteException e) {
                BulbShootingTask.logger.e(e, "error bulbShootingStart in registerStartBulbTask.onStarted.");
            }
        } else {
            // Failure results are reduced to response codes exactly as in finishBulb. Unlike
            // finishBulb, the codes are then mapped to a wider set of start errors.
            ActionResult result = action.getResult();
            if (result instanceof FailedActionResult) {
                FailedActionResult failedResult = (FailedActionResult) result;
                short responseCode;
                if (failedResult instanceof ErrorResponseActionResult) {
                    responseCode = ((ErrorResponseActionResult) failedResult).getResponseCode();
                } else if (failedResult instanceof DisconnectedActionResult) {
                    responseCode = -4095;
                } else if (failedResult instanceof TimeoutActionResult) {
                    responseCode = -4094;
                } else {
                    responseCode = 8192;
                }
                BulbShootingRepositoryImpl.logger.e("remoteShooting responseCode : 0x%04x", responseCode);
                BulbShootingRepository.StartErrorCode code;
                // For example, a DisconnectedActionResult gives -4095, which maps to
                // FAILED_COMMUNICATION_TO_CAMERA. The 8192 fallback, like any other unlisted code,
                // falls to default and becomes OTHER_CAMERA_ERROR.
                switch (responseCode) {
                    case -24574:
                        code = BulbShootingRepository.StartErrorCode.OUT_OF_FOCUS;
                        break;
                    case -24543:
                        code = BulbShootingRepository.StartErrorCode.STORE_ERROR;
                        break;
                    case 8204:
                        code = BulbShootingRepository.StartErrorCode.NOT_ENOUGH_CAMERA_STORAGE;
                        break;
                    case 8206:
                        code = BulbShootingRepository.StartErrorCode.CAMERA_STORAGE_READ_ONLY;
                        break;
                    case 8211:
                        code = BulbShootingRepository.StartErrorCode.NOT_AVAILABLE_CAMERA_STORAGE;
                        break;
                    case 8217:
                        code = BulbShootingRepository.StartErrorCode.DEVICE_BUSY;
                        break;
                    case -24566:
                        code = BulbShootingRepository.StartErrorCode.CAMERA_MODE_NOT_ADJUST_F_NUMBER;
                        break;
                    case -24565:
                        code = BulbShootingRepository.StartErrorCode.NOT_STARTED_LIVE_VIEW;
                        break;
                    // -4095 and -4094 come from the disconnect and timeout branches above. -4093
                    // can only arrive as a response code from the camera.
                    case -4095:
                    case -4094:
                    case -4093:
                        code = BulbShootingRepository.StartErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                    default:
                        code = BulbShootingRepository.StartErrorCode.OTHER_CAMERA_ERROR;
                        break;
                }
                listener.onError(code);
            } else {
                // A result that is not a FailedActionResult is reported as a communication
                // failure, without a response code.
                BulbShootingRepository.StartErrorCode code =
                        BulbShootingRepository.StartErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                BulbShootingRepositoryImpl.logger.e("instanceof error. [%s]", code);
                listener.onError(code);
            }
        }
    }
}
