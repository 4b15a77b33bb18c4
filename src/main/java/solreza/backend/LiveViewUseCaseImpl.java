/*
 * Runs a camera's live view session. It starts live view in a retry loop bounded by a deadline,
 * restarts or stops it when the display setting changes, switches the live view image stream on
 * and off, and keeps the camera's still/movie live view selector in step with the app's stored
 * remote shooting mode. Each method reaches a CameraController through casts of the injected
 * collaborators, calls camera actions synchronously and turns their ActionResult subtypes into
 * repository error codes for a notifier or callback. Session state is kept on the
 * CameraShootingSettingsRepository behind liveViewRepository: pendingUpdate, notifyEnabled,
 * updatesEnabled and lastState. Starting goes startLiveView, then tryStartLiveView, then
 * syncShootingMode, which may call setShootingMode.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStartLiveViewType;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStopLiveViewType;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationRegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewSelectorRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteTimerCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShootingModeResult;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.CameraConnectionRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ShutterSpeedRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenJ;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenN;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenS;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.LiveViewUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.CameraSettingHashGenerator;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLiveViewSelectorAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWarningStatusAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetLiveViewSelectorAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.BitAssignProperty;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LiveViewSelector;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PowerStatus;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WarningStatus;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StartLiveViewAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StartLiveViewImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StopLiveViewAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StopLiveViewImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ProhibitionConditionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.RemoteCaptureProhibitionConditionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.RetractableLensWarningActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Collaborators are declared by interface, but the methods downcast them to specific
 * implementations, such as liveViewRepository to CameraShootingSettingsRepository and
 * cameraConnectionRepository to CameraConnectionRepositoryImpl. Wiring in any other implementation
 * therefore fails with ClassCastException at the first call that uses that field.
 */
public final class LiveViewUseCaseImpl implements RemoteShootingTokenJ {

    /**
     * Only a few messages go through this logger. Most camera-action logging here goes through
     * CameraShootingSettingsRepository.LOG or CameraConnectionRepositoryImpl.LOG.
     */
    public static final BackendLogger LOG = new BackendLogger(LiveViewUseCaseImpl.class);

    /**
     * Raw map from selector write result codes to remote-shooting save error codes, with three
     * entries. UNSUPPORTED_ACTION becomes UNSUPPORTED_MOVIE_RECORDING rather than a generic
     * unsupported code. A null key, which is what setShootingMode returns on success, is not
     * listed, so looking it up yields null.
     */
    public static final HashMap errorCodeMap =
            MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(LiveViewSelectorRepository.SetResultCode.FAILED_COMMUNICATION_TO_CAMERA, LiveViewUseCase.SaveRemoteShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    MapUtil.newEntry(LiveViewSelectorRepository.SetResultCode.UNSUPPORTED_ACTION, LiveViewUseCase.SaveRemoteShootingErrorCode.UNSUPPORTED_MOVIE_RECORDING),
                    MapUtil.newEntry(LiveViewSelectorRepository.SetResultCode.SYSTEM_ERROR, LiveViewUseCase.SaveRemoteShootingErrorCode.SYSTEM_ERROR)
            }));

    /**
     * Cast to CameraShootingSettingsRepository wherever it is used. That object holds the session
     * flags (pendingUpdate, notifyEnabled, updatesEnabled), the cached camera values and the
     * connection used for the live view actions.
     */
    public final RemoteBatteryCallback liveViewRepository;
    /**
     * Cast to ShutterSpeedUseCaseImpl only to reach its ShutterSpeedRepositoryImpl, which
     * syncShootingMode queries for the current shutter speed.
     */
    public final RemoteShootingTokenS shutterSpeedUseCase;
    /**
     * Used only at the end of stopLiveView, where its CameraConnector is disconnected after a
     * FAILED_RETRY result.
     */
    public final CameraConnectionHolder3 connectionHolder;
    /**
     * Its connection type matters only when it is BTC. At start, BTC selects
     * WITHOUT_START_LIVE_VIEW unless the model is listed. In restartLiveView, BTC turns the call
     * into an immediate completion.
     */
    public final CameraConnectionFacade connectionFacade;
    /**
     * Cast to MovieRecordingAvailabilityChecker. It is consulted only when the stored remote
     * shooting mode is MOVIE, and a negative answer forces that mode back to STILL.
     */
    public final RemoteShootingTokenN movieRecordingChecker;
    /**
     * Cast to CameraConnectionRepositoryImpl. Its connection supplies the controller that
     * syncShootingMode and setShootingMode use to read and write the live view selector.
     */
    public final RemoteTimerCallback cameraConnectionRepository;
    /**
     * Cast to ConnectionRestrictionChecker. It gates startLiveView before any camera action runs.
     */
    public final ObservableMarker connectionChecker;
    /**
     * Cast to CameraSettingsRepository. It holds the app-side live view display setting and the
     * remote shooting mode that syncShootingMode compares against the camera.
     */
    public final EventMarker2 cameraSettingsRepository;
    /**
     * The camera lookup in isLiveViewCameraModel goes through the static
     * RegisteredCameraRepository.getSelectedCamera, not through this instance.
     */
    public final RegisteredCameraRepository registeredCameraRepository;
    /**
     * The Wi-Fi station lookup in isLiveViewCameraModel goes through the static
     * WiFiStationRegistry.findActiveRegisteredCamera, not through this instance.
     */
    public final WiFiStationRegistry wiFiStationRegistry;
    /**
     * Cast to CameraWifiConnector to read cameraModelSetter. Its capabilities report whether the
     * current model cannot turn live view off. A null selector is treated as a model that can turn
     * it off.
     */
    public final ConnectionEventL cameraWifiConnector;
    /**
     * Cast to ConnectionListenerRegistrar to read the current CameraConnectionMode, which decides
     * which registry isLiveViewCameraModel consults.
     */
    public final StateMarker2 connectionListenerRegistrar;


    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature. The constructor only stores references and makes no calls.
     */
    public LiveViewUseCaseImpl(RemoteBatteryCallback liveViewRepository,
                               EventMarker2 cameraSettingsRepository,
                               CameraConnectionHolder3 connectionHolder,
                               CameraConnectionFacade connectionFacade,
                               RegisteredCameraRepository registeredCameraRepository,
                               RemoteShootingTokenN movieRecordingChecker,
                               RemoteTimerCallback cameraConnectionRepository,
                               ObservableMarker connectionChecker,
                               RemoteShootingTokenS shutterSpeedUseCase,
                               ConnectionEventL cameraWifiConnector,
                               StateMarker2 connectionListenerRegistrar,
                               WiFiStationRegistry wiFiStationRegistry) {
        this.liveViewRepository = liveViewRepository;
        this.cameraSettingsRepository = cameraSettingsRepository;
        this.registeredCameraRepository = registeredCameraRepository;
        this.connectionFacade = connectionFacade;
        this.connectionHolder = connectionHolder;
        this.movieRecordingChecker = movieRecordingChecker;
        this.cameraConnectionRepository = cameraConnectionRepository;
        this.connectionChecker = connectionChecker;
        this.shutterSpeedUseCase = shutterSpeedUseCase;
        this.cameraWifiConnector = cameraWifiConnector;
        this.connectionListenerRegistrar = connectionListenerRegistrar;
        this.wiFiStationRegistry = wiFiStationRegistry;
    }


    /**
     * Picks a start type from the connection, the display setting and the model, then calls
     * tryStartLiveView until it stops asking for a retry or 30 s pass. Errors found before the
     * loop go straight to errorNotifier. Errors during an attempt go through that attempt's
     * LiveViewErrorHandler.
     */
    public final void startLiveView(LiveViewErrorNotifier errorNotifier,
                              LiveViewUpdateHandler updateHandler,
                              ConnectionHolder2 connectionHolder2) {

        // 接続状態チェック
        if (!((ConnectionRestrictionChecker) connectionChecker).isConnectionRestricted()) {
            // The start goes ahead only when isConnectionRestricted() returns true. Otherwise
            // UNSUPPORTED_ACTION is reported before any camera action.
            errorNotifier.notifyError(LiveViewConnectionManagementRepository.ErrorCode.UNSUPPORTED_ACTION);
            return;
        }

        // NORMAL is the default. The two checks below can lower it to WITHOUT_START_LIVE_VIEW, and
        // the model check after them can raise it back.
        CameraStartLiveViewType startLvType = CameraStartLiveViewType.START_LIVE_VIEW_NORMAL;

        // Over a BTC connection the session is opened without asking the camera to start live
        // view.
        if (connectionFacade.getConnectionType() == CameraControllerRepository.ConnectionType.BTC) {
            startLvType = CameraStartLiveViewType.WITHOUT_START_LIVE_VIEW;
        }

        // Defaults to false, so a missing model selector counts as a model that can turn live view
        // off.
        boolean isLVOffCameraModel = false;
        CameraModelCatalog.ModelSelector capabilities = ((CameraWifiConnector) cameraWifiConnector).cameraModelSetter;
        if (capabilities != null) {
            isLVOffCameraModel = capabilities.capabilities.isCanNotLvOff();
        }

        // Display is off and the model allows it. The session still opens, with
        // WITHOUT_START_LIVE_VIEW. updatesEnabled is cleared so that notifyEnabled, copied from it
        // after a successful start, ends up false. The display setting in the store is written
        // back as false.
        if (!((CameraSettingsRepository) cameraSettingsRepository).isLiveViewDisplayed() && !isLVOffCameraModel) {
            ((CameraSettingsRepository) cameraSettingsRepository).store.setLiveViewDisplayed(false);
            CameraShootingSettingsRepository shootingSettingsRepository = (CameraShootingSettingsRepository) liveViewRepository;
            CameraShootingSettingsRepository.LOG.t("Live view disabled");
            shootingSettingsRepository.updatesEnabled = false;
            startLvType = CameraStartLiveViewType.WITHOUT_START_LIVE_VIEW;
        }

        // 対象機種は常に通常のライブビュー開始
        boolean normalStartCamera;
        try {
            // A null connection mode makes the equals call in isLiveViewCameraModel throw
            // NullPointerException, reported here as SYSTEM_ERROR. The hashing step can throw
            // NoSuchAlgorithmException, reported the same way.
            normalStartCamera = isLiveViewCameraModel();
        } catch (NullPointerException e) {
            LOG.e(e, "Could not get current camera.");
            errorNotifier.notifyError(LiveViewConnectionManagementRepository.ErrorCode.SYSTEM_ERROR);
            return;
        } catch (NoSuchAlgorithmException e) {
            LOG.e(e, "Could not encode camera model.");
            errorNotifier.notifyError(LiveViewConnectionManagementRepository.ErrorCode.SYSTEM_ERROR);
            return;
        }

        // This check runs last, so listed models always start normally. For example, a listed
        // model over BTC with display off still uses START_LIVE_VIEW_NORMAL.
        if (normalStartCamera) {
            startLvType = CameraStartLiveViewType.START_LIVE_VIEW_NORMAL;
        }

        // The deadline is fixed once for all attempts, not per attempt. If the loop begins at t,
        // every attempt must finish by t + 30000 ms.
        long startSystemMills = System.currentTimeMillis();
        long listenTimeout = 30000;
        long timeout = startSystemMills + listenTimeout;

        // 再試行が要求される限り、タイムアウトまで開始を繰り返す
        try {
            while (true) {
                // The deadline is checked before each attempt, and it was just computed, so the
                // first attempt always runs. Expiry reports CHANGE_CAMERA_MODE_FAILED and returns
                // without the stopLiveViewImage step at the end.
                if (System.currentTimeMillis() >= timeout) {
                    LOG.w("Exceeded retry count of starting live view.");
                    errorNotifier.notifyError(LiveViewConnectionManagementRepository.ErrorCode.CHANGE_CAMERA_MODE_FAILED);
                    return;
                }

                // Each attempt gets only the time left. For example, a retry starting 18000 ms
                // after t gets 12000 ms for its image wait. A false return, meaning success or a
                // final error, ends the loop.
                if (!tryStartLiveView(errorNotifier, updateHandler, connectionHolder2, startLvType, timeout - System.currentTimeMillis())) {
                    break;
                }
                // Pause between retries. Together with the waits inside each attempt, this counts
                // against the same 30 s deadline.
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            // Interruption during the pause reports CANCEL and skips the final stopLiveViewImage.
            errorNotifier.notifyError(LiveViewConnectionManagementRepository.ErrorCode.CANCEL);
            return;
        }

        // Reached after the last attempt, whether it succeeded or reported an error. With display
        // off on a model that allows it, the image stream is stopped so the session stays open
        // without images.
        if (!((CameraSettingsRepository) cameraSettingsRepository).isLiveViewDisplayed() && !isLVOffCameraModel) {
            stopLiveViewImage();
        }
    }

    /**
     * Picks the camera record from the registry that matches the connection mode, hashes its model
     * number with CameraSettingHashGenerator and checks the hash against
     * AppConstants.hashedModelNames. No camera found gives false.
     */
    public final boolean isLiveViewCameraModel() throws NoSuchAlgorithmException {
        CameraConnectionMode currentMode = ((ConnectionListenerRegistrar) connectionListenerRegistrar).registry.getConnectionMode();

        // Wi-Fi station connections look up the active station camera. Every other mode uses the
        // selected registered camera.
        if (currentMode.equals(CameraConnectionMode.WIFI_STATION)) {
            WiFiStationRegisteredCamera currentCamera = WiFiStationRegistry.findActiveRegisteredCamera();
            return currentCamera != null
                    && AppConstants.hashedModelNames.contains(CameraSettingHashGenerator.createHash(currentCamera.getModelNumber()));
        }

        RegisteredCamera currentCamera = RegisteredCameraRepository.getSelectedCamera();
        return currentCamera != null
                && AppConstants.hashedModelNames.contains(CameraSettingHashGenerator.createHash(currentCamera.getModelNumber()));
    }

    /**
     * 撮影モード同期のトリガ
     */
    public final void syncShootingMode() {
        // First reads the camera's live view selector into a ShootingModeResult holding either a
        // mode or a result code. It then reconciles that with the stored remote shooting mode,
        // writing to the camera through setShootingMode or downgrading the stored mode to STILL.
        // When the auto-transfer list is unsupported, the read is reported as UNSUPPORTED_ACTION
        // without contacting the camera.
        CameraConnectionRepositoryImpl connectionRepository = (CameraConnectionRepositoryImpl) cameraConnectionRepository;
        boolean autoTransferSupported = ((CameraConnectionInfoProvider) connectionRepository.connectionStateRepository).supportsAutoTransferList();
        ShootingModeResult shootingModeResult;
        if (!autoTransferSupported) {
            LiveViewSelectorRepository.GetResultCode resultCode = LiveViewSelectorRepository.GetResultCode.UNSUPPORTED_ACTION;
            shootingModeResult = new ShootingModeResult(resultCode);
        } else {
            // A missing controller or a null action counts as a communication failure. A
            // controller without the GET_LIVE_VIEW_SELECTOR action counts as unsupported.
            CameraController cameraController = ((CameraConnector) connectionRepository.connection).cameraController;
            if (cameraController == null) {
                LiveViewSelectorRepository.GetResultCode resultCode = LiveViewSelectorRepository.GetResultCode.FAILED_COMMUNICATION_TO_CAMERA;
                shootingModeResult = new ShootingModeResult(resultCode);
            } else if (!cameraController.hasAction(Actions.GET_LIVE_VIEW_SELECTOR)) {
                LiveViewSelectorRepository.GetResultCode resultCode = LiveViewSelectorRepository.GetResultCode.UNSUPPORTED_ACTION;
                shootingModeResult = new ShootingModeResult(resultCode);
            } else {
                GetLiveViewSelectorAction getAction = (GetLiveViewSelectorAction) cameraController.getAction(Actions.GET_LIVE_VIEW_SELECTOR);
                if (getAction == null) {
                    LiveViewSelectorRepository.GetResultCode resultCode = LiveViewSelectorRepository.GetResultCode.FAILED_COMMUNICATION_TO_CAMERA;
                    shootingModeResult = new ShootingModeResult(resultCode);
                } else if (getAction.call()) {
                    CameraRemoteShootingMode selectedMode;
                    // Only STILL_IMAGE and MOVIE map to a mode. Any other selector yields a null
                    // mode, which the checks below treat as "not STILL" and "not MOVIE".
                    switch (getAction.getLiveViewSelector()) {
                        case STILL_IMAGE:
                            selectedMode = CameraRemoteShootingMode.STILL;
                            break;
                        case MOVIE:
                            selectedMode = CameraRemoteShootingMode.MOVIE;
                            break;
                        default:
                            selectedMode = null;
                            break;
                    }
                    shootingModeResult = new ShootingModeResult(selectedMode);
                } else {
                    BaseCameraRepositoryImpl.logActionError("GetLiveViewSelectorAction", getAction.getResult());
                    // A failed read is classified by BaseCameraRepositoryImpl.isUnsupportedError.
                    // An unsupported error blocks every selector write below, and any other
                    // failure is a communication failure.
                    if (BaseCameraRepositoryImpl.isUnsupportedError(getAction.getResult())) {
                        CameraConnectionRepositoryImpl.LOG.e("GetLiveViewSelectorAction is UNSUPPORTED_ACTION");
                        LiveViewSelectorRepository.GetResultCode resultCode = LiveViewSelectorRepository.GetResultCode.UNSUPPORTED_ACTION;
                        shootingModeResult = new ShootingModeResult(resultCode);
                    } else {
                        CameraConnectionRepositoryImpl.LOG.e("GetLiveViewSelectorAction is FAILED_COMMUNICATION_TO_CAMERA");
                        LiveViewSelectorRepository.GetResultCode resultCode = LiveViewSelectorRepository.GetResultCode.FAILED_COMMUNICATION_TO_CAMERA;
                        shootingModeResult = new ShootingModeResult(resultCode);
                    }
                }
            }
        }
        // Either field may be null, depending on which branch built the result. The conditions
        // below test both against null before using equals.
        CameraRemoteShootingMode currentShootingMode = shootingModeResult.shootingMode;
        LiveViewSelectorRepository.GetResultCode getResultCode = shootingModeResult.selectorResultCode;

        // Branches on the app-side stored mode, not on the camera's mode. The camera's mode only
        // decides whether a write is needed.
        switch (((CameraSettingsRepository) cameraSettingsRepository).getRemoteShootingMode()) {
            case STILL:

                // GetLiveViewSelectorActionの結果がUNSUPPORTED_ACTIONの場合は何もしない
                if ((null == currentShootingMode || !currentShootingMode.equals(CameraRemoteShootingMode.STILL)) && (null == getResultCode || !getResultCode.equals(LiveViewSelectorRepository.GetResultCode.UNSUPPORTED_ACTION))) {
                    // Reached when the camera did not report STILL (a null mode included) and the
                    // read was not UNSUPPORTED_ACTION. For example, a successful read of MOVIE
                    // leads to a write of STILL. The write's result code is discarded.
                    setShootingMode(CameraRemoteShootingMode.STILL);
                }
                return;
            case MOVIE: // 動画の場合は同期する条件をいくつか判定
                // Becomes false only when the read returned UNSUPPORTED_ACTION. In that case the
                // camera is never written, and the end of this branch forces the stored mode to
                // STILL.
                boolean selectorSupported = true;

                // One-element holder that the callback chain fills in. It is read on the line
                // after getShutterSpeed returns, so it holds a value only if the callback ran
                // before that return. Otherwise it stays null.
                CameraShutterSpeed[] exposurePointArray = {null};
                ShutterSpeedCallback2 callback2 = new ShutterSpeedCallback2(exposurePointArray);
                ShutterSpeedRepositoryImpl shutterSpeedRepository = (ShutterSpeedRepositoryImpl) ((ShutterSpeedUseCaseImpl) shutterSpeedUseCase).repository;
                shutterSpeedRepository.getShutterSpeed(new ShutterSpeedGetterCallback(callback2));
                CameraShutterSpeed exposurePoint = exposurePointArray[0];

                // GetLiveViewSelectorActionの結果がUNSUPPORTED_ACTIONの場合は同期しない
                if (null != getResultCode && getResultCode.equals(LiveViewSelectorRepository.GetResultCode.UNSUPPORTED_ACTION)) {
                    selectorSupported = false;
                }

                // Bulb or time exposure cannot stay in MOVIE. The stored mode is downgraded to
                // STILL, which changes the app setting itself, not just the camera.
                if (null != exposurePoint && (exposurePoint.isBulb() || exposurePoint.isTime())) {
                    ((CameraSettingsRepository) cameraSettingsRepository).store.setRemoteShootingMode(CameraRemoteShootingMode.STILL);

                    // 現在のシャッタースピード設定がバルブ・タイム露出のとき、一旦同期禁止。
                    if (selectorSupported && null != currentShootingMode && !currentShootingMode.equals(CameraRemoteShootingMode.STILL)) {
                        // Unlike the STILL branch, this write needs a non-null mode read from the
                        // camera. A failed read therefore downgrades only the stored mode.
                        setShootingMode(CameraRemoteShootingMode.STILL);
                    }
                    return;
                }

                // When movie recording is not allowed, the same downgrade is made: the stored mode
                // becomes STILL, and the camera is written only if it reported a non-STILL mode.
                if (!((MovieRecordingAvailabilityChecker) movieRecordingChecker).canMovieRecording()) {
                    ((CameraSettingsRepository) cameraSettingsRepository).store.setRemoteShootingMode(CameraRemoteShootingMode.STILL);

                    // 動画対応でない場合、一旦同期禁止。
                    if (selectorSupported && null != currentShootingMode && !currentShootingMode.equals(CameraRemoteShootingMode.STILL)) {
                        setShootingMode(CameraRemoteShootingMode.STILL);
                    }
                    return;
                }

                // Stays null when no write was needed (camera already MOVIE or mode unknown) and
                // also when the write succeeded, because setShootingMode returns null on success.
                LiveViewSelectorRepository.SetResultCode setResultCode = null;
                if (selectorSupported && null != currentShootingMode && !currentShootingMode.equals(CameraRemoteShootingMode.MOVIE)) {
                    setResultCode = setShootingMode(CameraRemoteShootingMode.MOVIE);
                }

                // Leaves the stored MOVIE mode in place when the selector is supported and no
                // write failed.
                if (null == setResultCode && selectorSupported) {
                    return;
                }

                // Reached when the selector is unsupported or the MOVIE write failed, whatever the
                // failure code. For example, a camera reporting STILL whose MOVIE write fails with
                // FAILED_COMMUNICATION_TO_CAMERA has its stored mode set to STILL, and this same
                // log line is written.
                LOG.t("SetLiveViewSelectorAction is unsupported action");
                ((CameraSettingsRepository) cameraSettingsRepository).store.setRemoteShootingMode(CameraRemoteShootingMode.STILL);
                return;
            // A stored mode other than STILL or MOVIE is only logged, and neither camera nor store
            // changes.
            default:
                LOG.d("unknown CameraRemoteShootingMode");
        }
    }

    /**
     * Asks the camera to resume sending live view images. Nothing is returned: a missing
     * controller, a missing action or a failed call only logs, so callers cannot tell whether
     * images resumed.
     */
    public final void startLiveViewImage() {
        CameraShootingSettingsRepository settingRepository = (CameraShootingSettingsRepository) liveViewRepository;
        CameraShootingSettingsRepository.LOG.t("Start live view displayed");
        CameraController cameraController = ((CameraConnector) settingRepository.connectionRepository).cameraController;
        if (cameraController != null) {
            StartLiveViewImageAction action = (StartLiveViewImageAction) cameraController.getAction(Actions.START_LIVE_VIEW_IMAGE);
            // Both a non-null action and hasAction are required before calling. The action is
            // fetched before support is checked.
            if (action != null && cameraController.hasAction(Actions.START_LIVE_VIEW_IMAGE)) {
                boolean result = action.call();
                // On failure, an ErrorResponseActionResult has its response code logged. Every
                // other result type is logged as an unknown error.
                if (!result) {
                    ActionResult actionResult = action.getResult();
                    if (actionResult instanceof ErrorResponseActionResult) {
                        ErrorResponseActionResult responseActionResult = (ErrorResponseActionResult) actionResult;
                        CameraShootingSettingsRepository.LOG.e("StartLiveViewImageAction error:%d", responseActionResult.getResponseCode());
                    } else {
                        CameraShootingSettingsRepository.LOG.e("StartLiveViewImageAction error:UnknownError");
                    }
                }
            }
        }

    }

    /**
     * Asks the camera to stop sending live view images while the session stays open. startLiveView
     * uses it after a start made with display turned off.
     */
    public final void stopLiveViewImage() {
        CameraShootingSettingsRepository settingRepository = (CameraShootingSettingsRepository) liveViewRepository;
        CameraShootingSettingsRepository.LOG.t("Stop live view displayed");
        CameraController cameraController = ((CameraConnector) settingRepository.connectionRepository).cameraController;
        if (cameraController != null) {
            StopLiveViewImageAction action = (StopLiveViewImageAction) cameraController.getAction(Actions.STOP_LIVE_VIEW_IMAGE);
            if (action != null) {
                // When the auto-transfer list is unsupported, the shared ModelSelector.instance is
                // pointed at this camera's model name. The image stream is stopped only if that
                // model reports isNonLiveviewMode. Otherwise the method returns without a camera
                // call.
                if (!((CameraConnectionInfoProvider) settingRepository.connectionStateRepository).supportsAutoTransferList()) {
                    CameraModelCatalog.ModelSelector capabilities = CameraModelCatalog.ModelSelector.instance;
                    capabilities.selectModel(cameraController.getModelName());
                    if (!capabilities.capabilities.isNonLiveviewMode()) {
                        return;
                    }
                }

                // Support is checked after the model gate, so an unsupported action returns
                // silently. Failures are logged just as in startLiveViewImage.
                if (cameraController.hasAction(Actions.STOP_LIVE_VIEW_IMAGE)) {
                    boolean result = action.call();
                    if (!result) {
                        ActionResult actionResult = action.getResult();
                        if (actionResult instanceof ErrorResponseActionResult) {
                            ErrorResponseActionResult responseActionResult = (ErrorResponseActionResult) actionResult;
                            CameraShootingSettingsRepository.LOG.e("StopLiveViewImageAction error:%d", responseActionResult.getResponseCode());
                        } else {
                            CameraShootingSettingsRepository.LOG.e("StopLiveViewImageAction error:UnknownError");
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a changed live view display setting to a running session. If notifications are on
     * and display is now off, it stops live view without changing camera mode. If notifications
     * are off and display is now on, it starts live view again without changing camera mode. Each
     * outcome goes to liveViewCallback, and the prohibition branches can notify once per reported
     * type.
     */
    public final void restartLiveView(RestartLiveViewCallback liveViewCallback) {

        try {
            // 非対応カメラのチェック
            if (isLiveViewCameraModel() ||
                    connectionFacade.getConnectionType() == CameraControllerRepository.ConnectionType.BTC) {
                // Listed models and BTC connections complete without touching the camera, so the
                // display setting has no effect on them here.
                LOG.t("This camera could not restartLiveView.");
                liveViewCallback.notifyCompleted();
                return;
            }
        } catch (NoSuchAlgorithmException e) {
            LOG.e(e, "Could not encode camera model.");
            liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.SYSTEM_ERROR);
            return;
        }

        // ライブビューの設定・設定値のチェック
        if (((CameraSettingsRepository) cameraSettingsRepository).isLiveViewDisplayed() == ((CameraShootingSettingsRepository) liveViewRepository).notifyEnabled) {
            LOG.t("Not changed live view displayed setting.");
            liveViewCallback.notifyCompleted();
            return;
        }

        // Same model lookup as in startLiveView. A null selector counts as a model that can turn
        // live view off.
        boolean isLVOffCameraModel = false;
        CameraModelCatalog.ModelSelector capabilities = ((CameraWifiConnector) cameraWifiConnector).cameraModelSetter;
        if (capabilities != null) {
            isLVOffCameraModel = capabilities.capabilities.isCanNotLvOff();
        }

        // The two values differ, so a true notifyEnabled means display is now off, and live view
        // must stop.
        if (((CameraShootingSettingsRepository) liveViewRepository).notifyEnabled) {
            if (isLVOffCameraModel) {
                LOG.t("Don't stop live view.");
                liveViewCallback.notifyCompleted();
            } else {
                // 停止用
                LiveViewConnectionManagementRepository.ErrorCode stopError = stopLiveView(CameraStopLiveViewType.WITHOUT_CHANGE_CAMERA_MODE);
                // A null result from stopLiveView means success. Every error code becomes
                // CHANGE_CAMERA_MODE_FAILED. The non-normal stop type leaves pendingUpdate true,
                // which the start branch below relies on later.
                if (stopError == null) {
                    liveViewCallback.notifyCompleted();
                } else {
                    liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.CHANGE_CAMERA_MODE_FAILED);
                }
            }
        } else {
            // Display is now on, so live view must start again. This needs a session that
            // tryStartLiveView opened and no normal stop has closed.
            if (!((CameraShootingSettingsRepository) liveViewRepository).pendingUpdate) {
                LOG.e("Not started live view.");
                liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.NOT_STARTED_LIVE_VIEW);
            } else {
                if (isLVOffCameraModel) {
                    LOG.t("Don't start live view.");
                    liveViewCallback.notifyCompleted();
                } else {
                    // リスタート用
                    CameraStartLiveViewType startLvType = CameraStartLiveViewType.WITHOUT_CHANGE_CAMERA_MODE;
                    if (!((CameraShootingSettingsRepository) liveViewRepository).pendingUpdate) {
                        CameraShootingSettingsRepository.LOG.d("LiveView is not started.");
                        liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.NOT_STARTED_LIVE_VIEW);
                    } else {
                        CameraController cameraController = ((CameraConnector) ((CameraShootingSettingsRepository) liveViewRepository).connectionRepository).cameraController;
                        if (cameraController == null) {
                            CameraShootingSettingsRepository.LOG.e("Failed get CameraController.");
                            liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                        } else if (!StartLiveViewAction.isSupportAction(cameraController)) {
                            CameraShootingSettingsRepository.LOG.e("Failed camera not support StartLiveView");
                            liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.UNSUPPORTED_ACTION);
                        } else {
                            Action action = cameraController.getAction(Actions.START_LIVE_VIEW);
                            if (action == null) {
                                CameraShootingSettingsRepository.LOG.e("Failed get action [%s]", Actions.START_LIVE_VIEW.name());
                                liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.UNSUPPORTED_ACTION);
                            } else {
                                CameraShootingSettingsRepository.LOG.t("StartLiveViewType : [%s]", startLvType.toString());
                                StartLiveViewAction startLiveViewAction = (StartLiveViewAction) action;
                                StartLiveViewAction.StartLiveViewType actionStartLvType;
                                switch (startLvType) {
                                    case WITHOUT_START_LIVE_VIEW:
                                        actionStartLvType = StartLiveViewAction.StartLiveViewType.WITHOUT_START_LIVE_VIEW;
                                        break;
                                    case WITHOUT_CHANGE_CAMERA_MODE:
                                        actionStartLvType = StartLiveViewAction.StartLiveViewType.WITHOUT_CHANGE_CAMERA_MODE;
                                        break;
                                    default:
                                        actionStartLvType = StartLiveViewAction.StartLiveViewType.START_LIVE_VIEW_NORMAL;
                                }
                                startLiveViewAction.setStartLiveViewType(actionStartLvType);
                                // The flag is true when the auto-transfer list is unsupported, the
                                // same rule that tryStartLiveView applies.
                                startLiveViewAction.setWmuFlg(!((CameraConnectionInfoProvider) ((CameraShootingSettingsRepository) liveViewRepository).connectionStateRepository).supportsAutoTransferList());
                                if (!startLiveViewAction.call()) {
                                    ActionResult result = action.getResult();
                                    if (result instanceof ErrorResponseActionResult) {
                                        ErrorResponseActionResult responseActionResult = (ErrorResponseActionResult) result;
                                        CameraShootingSettingsRepository.LOG.e("Error response of start live view action: 0x%04x", responseActionResult.getResponseCode());
                                        short errorCode = responseActionResult.getResponseCode();
                                        // The single response code singled out here becomes
                                        // CHANGE_CAMERA_MODE_FAILED. Every other error response
                                        // becomes FAILED_COMMUNICATION_TO_CAMERA, the same split
                                        // as in tryStartLiveView.
                                        switch (errorCode) {
                                            case -24573:
                                                liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.CHANGE_CAMERA_MODE_FAILED);
                                                break;
                                            default:
                                                liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                                                break;
                                        }
                                    } else if (result instanceof ExceptionActionResult) {
                                        CameraShootingSettingsRepository.LOG.e("Encountered exception in live view action.");
                                        // An exception inside the action is reported as CANCEL
                                        // rather than as a communication failure.
                                        liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.CANCEL);
                                    } else if (result instanceof RemoteCaptureProhibitionConditionActionResult) {
                                        RemoteCaptureProhibitionConditionActionResult prohibitionConditionActionResult = (RemoteCaptureProhibitionConditionActionResult) result;
                                        RemoteCaptureProhibitionConditionActionResult.RemoteCaptureProhibitionType[] captureProhibitionTypes = prohibitionConditionActionResult.getRemoteCaptureProhibitionTypes();
                                        // Each reported prohibition type produces its own
                                        // notifyError, so the callback can be called several
                                        // times. An empty array produces no notification at all.
                                        for (RemoteCaptureProhibitionConditionActionResult.RemoteCaptureProhibitionType prohibitionType : captureProhibitionTypes) {
                                            CameraShootingSettingsRepository.LOG.e("RestartLiveView RemoteCaptureProhibitionType[%s]", prohibitionType.name());
                                            try {
                                                LiveViewConnectionManagementRepository.RestartErrorCode restartErrorCode;
                                                switch (prohibitionType) {
                                                    case SHOOTING_FOCUS_SHIFT:
                                                        restartErrorCode = LiveViewConnectionManagementRepository.RestartErrorCode.FOCUS_SHIFT_SHOOTING;
                                                        break;
                                                    case SHOOTING_TIME_LAPSE:
                                                        restartErrorCode = LiveViewConnectionManagementRepository.RestartErrorCode.TIME_LAPSE_SHOOTING;
                                                        break;
                                                    case SHOOTING_INTERVAL_TIMER:
                                                        restartErrorCode = LiveViewConnectionManagementRepository.RestartErrorCode.INTERVAL_TIMER_SHOOTING;
                                                        break;
                                                    case INCOMPATIBLE_EXPOSURE_MODE:
                                                        restartErrorCode = LiveViewConnectionManagementRepository.RestartErrorCode.INCOMPATIBLE_EXPOSURE_MODE;
                                                        break;
                                                    default:
                                                        // Types outside the four mapped ones throw here and
                                                        // are caught just below as SYSTEM_ERROR for that
                                                        // type. The loop then continues with the next type.
                                                        throw new IllegalArgumentException(prohibitionType.name());
                                                }
                                                liveViewCallback.notifyError(restartErrorCode);
                                            } catch (IllegalArgumentException iae) {
                                                CameraShootingSettingsRepository.LOG.e("Failed get RemoteCaptureProhibition type:%s", prohibitionType.name());
                                                liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.SYSTEM_ERROR);
                                            }
                                        }
                                    } else if (result instanceof ProhibitionConditionActionResult) {
                                        ProhibitionConditionActionResult prohibitionConditionActionResult = (ProhibitionConditionActionResult) result;
                                        ProhibitionConditionActionResult.ProhibitionType[] actionProhibitionTypes = prohibitionConditionActionResult.getProhibitionTypes();
                                        for (ProhibitionConditionActionResult.ProhibitionType actionProhibitionType : actionProhibitionTypes) {
                                            CameraShootingSettingsRepository.LOG.e("RestartLiveView ProhibitionType[%s]", actionProhibitionType.name());
                                            try {
                                                // toRestartErrorCode can throw
                                                // IllegalArgumentException for an unmapped type.
                                                // That type is then reported as SYSTEM_ERROR and the
                                                // loop goes on.
                                                liveViewCallback.notifyError(CameraShootingSettingsRepository.toRestartErrorCode(actionProhibitionType));
                                            } catch (IllegalArgumentException iae) {
                                                CameraShootingSettingsRepository.LOG.e("Failed get prohibition type:%s", actionProhibitionType.name());
                                                liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.SYSTEM_ERROR);
                                            }
                                        }
                                    } else if (result instanceof RetractableLensWarningActionResult) {
                                        CameraShootingSettingsRepository.LOG.e("ActionResult is RetractableLensWarningActionResult.");
                                        liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.LENS_IN_THE_RETRACTED);
                                    } else {
                                        CameraShootingSettingsRepository.LOG.e("Failed call action other:%s", result.getClass().getSimpleName());
                                        liveViewCallback.notifyError(LiveViewConnectionManagementRepository.RestartErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                                    }
                                } else {
                                    // On success the selector is synced before completion is
                                    // reported. The callback runs before the flags below are
                                    // updated, so it still sees the old notifyEnabled if it reads
                                    // it synchronously.
                                    syncShootingMode();
                                    liveViewCallback.notifyCompleted();
                                    ((CameraShootingSettingsRepository) liveViewRepository).pendingUpdate = true;
                                    ((CameraShootingSettingsRepository) liveViewRepository).notifyEnabled = ((CameraShootingSettingsRepository) liveViewRepository).updatesEnabled;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final boolean isLiveViewStarted() {
        // pendingUpdate is set true as soon as the start action succeeds, before any image
        // arrives, and only a normal stopLiveView clears it. A start whose image wait timed out
        // therefore still counts as started.
        return ((CameraShootingSettingsRepository) liveViewRepository).pendingUpdate;
    }

    public final LiveViewSelectorRepository.SetResultCode setShootingMode(CameraRemoteShootingMode sel) {
        // Writes the live view selector on the camera and returns null on success. A missing
        // controller or action gives FAILED_COMMUNICATION_TO_CAMERA, and an action the camera
        // lacks gives UNSUPPORTED_ACTION. errorCodeMap translates these codes for callers that
        // need save errors.
        CameraController cameraController = ((CameraConnector) ((CameraConnectionRepositoryImpl) cameraConnectionRepository).connection).cameraController;
        LiveViewSelectorRepository.SetResultCode resultCode;
        if (cameraController == null) {
            resultCode = LiveViewSelectorRepository.SetResultCode.FAILED_COMMUNICATION_TO_CAMERA;
        } else if (!cameraController.hasAction(Actions.SET_LIVE_VIEW_SELECTOR)) {
            resultCode = LiveViewSelectorRepository.SetResultCode.UNSUPPORTED_ACTION;
        } else {
            Action action = cameraController.getAction(Actions.SET_LIVE_VIEW_SELECTOR);
            if (action == null) {
                resultCode = LiveViewSelectorRepository.SetResultCode.FAILED_COMMUNICATION_TO_CAMERA;
            } else {
                SetLiveViewSelectorAction setAction = (SetLiveViewSelectorAction) action;
                LiveViewSelector liveViewSelector;
                // STILL and MOVIE map directly, and any other mode is sent as
                // LiveViewSelector.UNKNOWN. A null sel throws NullPointerException at this switch.
                switch (sel) {
                    case STILL:
                        liveViewSelector = LiveViewSelector.STILL_IMAGE;
                        break;
                    case MOVIE:
                        liveViewSelector = LiveViewSelector.MOVIE;
                        break;
                    default:
                        liveViewSelector = LiveViewSelector.UNKNOWN;
                }
                setAction.setLiveViewSelector(liveViewSelector);
                // A failed call is classified with the same unsupported test as the read in
                // syncShootingMode, so the read and the write report a given failure the same way.
                if (!setAction.call()) {
                    BaseCameraRepositoryImpl.logActionError("SetLiveViewSelectorAction", action.getResult());
                    if (BaseCameraRepositoryImpl.isUnsupportedError(action.getResult())) {
                        resultCode = LiveViewSelectorRepository.SetResultCode.UNSUPPORTED_ACTION;
                    } else {
                        resultCode = LiveViewSelectorRepository.SetResultCode.FAILED_COMMUNICATION_TO_CAMERA;
                    }
                } else {
                    resultCode = null;
                }
            }
        }
        return resultCode;
    }

    /**
     * ライブビュー開始を試み、再試行が必要な場合はtrueを返す
     */
    public final boolean tryStartLiveView(LiveViewErrorNotifier errorNotifier,
                                     LiveViewUpdateHandler updateHandler,
                                     ConnectionHolder2 connectionHolder2,
                                     CameraStartLiveViewType startLvType,
                                     long listenTimeout) {

        // The handler receives this array, and its single element is what the method returns.
        // Whatever the handler writes there decides whether startLiveView sleeps and tries again.
        boolean completed = false;
        boolean[] retryRequested = new boolean[]{completed};

        // Every failure path below goes through this handler, never straight to errorNotifier. On
        // success its connectionManager and fallbackHandler are used to sync the selector and
        // report the start.
        LiveViewErrorHandler errorHandler = new LiveViewErrorHandler(this, errorNotifier, retryRequested);

        CameraShootingSettingsRepository shootingSettingsRepository = (CameraShootingSettingsRepository) liveViewRepository;

        // Start time of this attempt, used to shrink the image wait by the time spent on checks
        // and the start call.
        long startSystemMills = System.currentTimeMillis();

        // 接続しているか
        boolean connected = ((CameraConnector) shootingSettingsRepository.connectionRepository).isConnected();

        // With no connection the result is NOT_CONNECTED_BY_WIFI, and nothing else is checked.
        if (!connected) {
            CameraShootingSettingsRepository.LOG.d("Not connected.");
            errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.NOT_CONNECTED_BY_WIFI);
        } else {
            // A session marked started is rejected with ALREADY_STARTED_LIVE_VIEW. This includes a
            // start whose image wait earlier timed out, because pendingUpdate stays set.
            if (shootingSettingsRepository.pendingUpdate) {
                CameraShootingSettingsRepository.LOG.d("Live view is starting already.");
                errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.ALREADY_STARTED_LIVE_VIEW);
            } else {
                CameraController cameraController = ((CameraConnector) shootingSettingsRepository.connectionRepository).cameraController;
                if (cameraController == null) {
                    CameraShootingSettingsRepository.LOG.e("Failed get CameraController.");
                    errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                } else if (!StartLiveViewAction.isSupportAction(cameraController)) {
                    CameraShootingSettingsRepository.LOG.e("Failed camera not support StartLiveView");
                    errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.UNSUPPORTED_ACTION);
                } else {
                    Action action = cameraController.getAction(Actions.START_LIVE_VIEW);
                    if (action == null) {
                        CameraShootingSettingsRepository.LOG.e("Failed get action [%s]", Actions.START_LIVE_VIEW.name());
                        errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.UNSUPPORTED_ACTION);
                    } else {
                        LiveViewConnectionManagementRepository.ErrorCode errorCode = null;
                        // The warning check is optional. A camera without GET_WARNING_STATUS, or a
                        // null action, skips it, and live view starts anyway.
                        if (cameraController.hasAction(Actions.GET_WARNING_STATUS)) {
                            GetWarningStatusAction getWarningAction = (GetWarningStatusAction) cameraController.getAction(Actions.GET_WARNING_STATUS);
                            if (getWarningAction == null) {
                                CameraShootingSettingsRepository.LOG.d("GET_WARNING_STATUS action is null");
                            } else {
                                boolean called = getWarningAction.call();
                                if (!called) {
                                    ActionResult warningResult = getWarningAction.getResult();
                                    if (warningResult instanceof ErrorResponseActionResult) {
                                        ErrorResponseActionResult errorResult = (ErrorResponseActionResult) warningResult;
                                        short responseCode = errorResult.getResponseCode();
                                        CameraShootingSettingsRepository.LOG.e("getWarningStatus responseCode : 0x%04x", responseCode);
                                    } else {
                                        CameraShootingSettingsRepository.LOG.e("GetWarningStatus was failed.");
                                    }
                                    // A failed warning read blocks the start with
                                    // FAILED_COMMUNICATION_TO_CAMERA, whatever the result type.
                                    errorCode = LiveViewConnectionManagementRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                                } else {
                                    BitAssignProperty warningStatus = getWarningAction.getWarningStatus();
                                    // Only the first matching warning is reported, in this order:
                                    // minimum aperture, imaging error, old adapter firmware. Other
                                    // warning bits let the start go ahead.
                                    if (warningStatus.getBitTypes().contains(WarningStatus.WarningType.MINIMUM_APERTURE_WARNING)) {
                                        CameraShootingSettingsRepository.LOG.e("GET_WARNING_STATUS action call error:MINIMUM_APERTURE_WARNING");
                                        errorCode = LiveViewConnectionManagementRepository.ErrorCode.MINIMUM_APERTURE_WARNING;
                                    } else if (warningStatus.getBitTypes().contains(WarningStatus.WarningType.IMAGING_ERROR)) {
                                        CameraShootingSettingsRepository.LOG.e("GET_WARNING_STATUS action call error:IMAGING_ERROR");
                                        errorCode = LiveViewConnectionManagementRepository.ErrorCode.IMAGING_ERROR;
                                    } else if (warningStatus.getBitTypes().contains(WarningStatus.WarningType.OLD_FTZ_FIRMWARE)) {
                                        CameraShootingSettingsRepository.LOG.e("GET_WARNING_STATUS action call error:OLD_FTZ_FIRMWARE");
                                        errorCode = LiveViewConnectionManagementRepository.ErrorCode.OLD_FTZ_FIRMWARE;
                                    }
                                }
                            }
                        } else {
                            CameraShootingSettingsRepository.LOG.d("unsupported action GET_WARNING_STATUS");
                        }

                        if (errorCode != null) {
                            errorHandler.handleError(errorCode);
                        } else {
                            CameraShootingSettingsRepository.LOG.t("StartLiveViewType : [%s]", startLvType.toString());
                            StartLiveViewAction startAction = (StartLiveViewAction) action;
                            StartLiveViewAction.StartLiveViewType startActionType;

                            // The app-side start type maps one to one onto the action's enum, with
                            // NORMAL as the fallback.
                            switch (startLvType) {
                                case START_LIVE_VIEW_NORMAL:
                                    startActionType = StartLiveViewAction.StartLiveViewType.START_LIVE_VIEW_NORMAL;
                                    break;
                                case WITHOUT_START_LIVE_VIEW:
                                    startActionType = StartLiveViewAction.StartLiveViewType.WITHOUT_START_LIVE_VIEW;
                                    break;
                                case WITHOUT_CHANGE_CAMERA_MODE:
                                    startActionType = StartLiveViewAction.StartLiveViewType.WITHOUT_CHANGE_CAMERA_MODE;
                                    break;
                                default:
                                    startActionType = StartLiveViewAction.StartLiveViewType.START_LIVE_VIEW_NORMAL;
                            }

                            startAction.setStartLiveViewType(startActionType);
                            // The flag is true when the auto-transfer list is unsupported.
                            // restartLiveView sets the same flag the same way.
                            startAction.setWmuFlg(!((CameraConnectionInfoProvider) shootingSettingsRepository.connectionStateRepository).supportsAutoTransferList());

                            // One count. The wait further down succeeds only if the
                            // LiveViewImageHandler given this latch counts it down within the
                            // remaining time.
                            CountDownLatch countDownLatch = new CountDownLatch(1);
                            // Power status is marked ON before the call, and it is not reset if
                            // the start fails.
                            shootingSettingsRepository.powerStatus = PowerStatus.ON;
                            // The listener is attached before call() so that it is in place for
                            // whatever the action delivers during and after the start. It also
                            // receives the updateHandler for later images.
                            startAction.addListener(new LiveViewImageHandler(shootingSettingsRepository, countDownLatch, updateHandler));

                            boolean startSuccess = startAction.call();

                            if (!startSuccess) {
                                ActionResult result = action.getResult();
                                if (result instanceof ErrorResponseActionResult) {
                                    ErrorResponseActionResult responseActionResult = (ErrorResponseActionResult) result;
                                    CameraShootingSettingsRepository.LOG.e("Error response of start live view action: 0x%04x", responseActionResult.getResponseCode());
                                    short errorCode2 = responseActionResult.getResponseCode();

                                    switch (errorCode2) {
                                        // The single response code singled out here becomes
                                        // CHANGE_CAMERA_MODE_FAILED. Every other error response
                                        // becomes FAILED_COMMUNICATION_TO_CAMERA.
                                        case -24573:
                                            errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.CHANGE_CAMERA_MODE_FAILED);
                                            break;
                                        default:
                                            errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                                    }

                                } else if (result instanceof ExceptionActionResult) {
                                    CameraShootingSettingsRepository.LOG.e("Encountered exception in live view action.");
                                    errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.CANCEL);
                                } else if (result instanceof RemoteCaptureProhibitionConditionActionResult) {
                                    RemoteCaptureProhibitionConditionActionResult prohibitionConditionActionResult = (RemoteCaptureProhibitionConditionActionResult) result;
                                    RemoteCaptureProhibitionConditionActionResult.RemoteCaptureProhibitionType[] captureProhibitionTypes = prohibitionConditionActionResult.getRemoteCaptureProhibitionTypes();

                                    // One handleError per reported type, with the same four
                                    // mappings as restartLiveView. An unmapped type is reported as
                                    // SYSTEM_ERROR, and an empty array reports nothing.
                                    for (RemoteCaptureProhibitionConditionActionResult.RemoteCaptureProhibitionType prohibitionType : captureProhibitionTypes) {
                                        CameraShootingSettingsRepository.LOG.e("StartLiveView RemoteCaptureProhibitionType[%s]", prohibitionType.name());
                                        try {
                                            LiveViewConnectionManagementRepository.ErrorCode restartErrorCode;
                                            switch (prohibitionType) {
                                                case SHOOTING_FOCUS_SHIFT:
                                                    restartErrorCode = LiveViewConnectionManagementRepository.ErrorCode.FOCUS_SHIFT_SHOOTING;
                                                    break;
                                                case INCOMPATIBLE_EXPOSURE_MODE:
                                                    restartErrorCode = LiveViewConnectionManagementRepository.ErrorCode.INCOMPATIBLE_EXPOSURE_MODE;
                                                    break;
                                                case SHOOTING_TIME_LAPSE:
                                                    restartErrorCode =  LiveViewConnectionManagementRepository.ErrorCode.TIME_LAPSE_SHOOTING;
                                                    break;
                                                case SHOOTING_INTERVAL_TIMER:
                                                    restartErrorCode =  LiveViewConnectionManagementRepository.ErrorCode.INTERVAL_TIMER_SHOOTING;
                                                    break;
                                                default:
                                                    throw new IllegalArgumentException(prohibitionType.name());
                                            }
                                            errorHandler.handleError(restartErrorCode);
                                        } catch (IllegalArgumentException iae) {
                                            CameraShootingSettingsRepository.LOG.e("Failed get RemoteCaptureProhibition type:%s", prohibitionType.name());
                                            errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.SYSTEM_ERROR);
                                        }
                                    }

                                } else if (result instanceof ProhibitionConditionActionResult) {
                                    ProhibitionConditionActionResult prohibitionConditionActionResult = (ProhibitionConditionActionResult) result;
                                    ProhibitionConditionActionResult.ProhibitionType[] actionProhibitionTypes = prohibitionConditionActionResult.getProhibitionTypes();
                                    for (ProhibitionConditionActionResult.ProhibitionType prohibitionType : actionProhibitionTypes) {
                                        CameraShootingSettingsRepository.LOG.e("StartLiveView ProhibitionType[%s]", prohibitionType.name());
                                        try {
                                            // toErrorCode can throw IllegalArgumentException for
                                            // an unmapped type. That type is then reported as
                                            // SYSTEM_ERROR and the loop continues.
                                            LiveViewConnectionManagementRepository.ErrorCode errorCode3 = CameraShootingSettingsRepository.toErrorCode(prohibitionType);
                                            errorHandler.handleError(errorCode3);
                                        } catch (IllegalArgumentException iae) {
                                            CameraShootingSettingsRepository.LOG.e("Failed get prohibition type:%s", prohibitionType.name());
                                            errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.SYSTEM_ERROR);
                                        }
                                    }
                                } else if (result instanceof RetractableLensWarningActionResult) {
                                    CameraShootingSettingsRepository.LOG.e("ActionResult is RetractableLensWarningActionResult.");
                                    errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.LENS_IN_THE_RETRACTED);
                                } else {
                                    CameraShootingSettingsRepository.LOG.e("Failed call action other:%s", result.getClass().getSimpleName());
                                    errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                                }
                            } else {
                                // The session is marked started before the image wait. A timeout
                                // or an interruption below leaves it set, so later attempts report
                                // ALREADY_STARTED_LIVE_VIEW until a normal stopLiveView clears it.
                                shootingSettingsRepository.pendingUpdate = true;

                                // ライブビュー開始時にキャッシュ値を初期化
                                shootingSettingsRepository.pendingModeCount = null;
                                shootingSettingsRepository.pendingIsoCount = null;
                                shootingSettingsRepository.pendingBalanceCount = null;
                                // The numeric caches are reset to -32768 or to their type's
                                // MIN_VALUE as written, and the object caches to null. Readers of
                                // these fields must expect these exact values.
                                shootingSettingsRepository.exposureCompensation = -32768;
                                shootingSettingsRepository.flashCompensation = -32768;
                                shootingSettingsRepository.focusPosition = -32768;
                                shootingSettingsRepository.zoomPosition = -32768;
                                shootingSettingsRepository.whiteBalance = null;
                                shootingSettingsRepository.movieWhiteBalance = null;
                                shootingSettingsRepository.cachedIso = Integer.MIN_VALUE;
                                shootingSettingsRepository.cachedAperture = Integer.MIN_VALUE;
                                shootingSettingsRepository.isoAutoControl = null;
                                shootingSettingsRepository.movieIsoAutoControl = null;
                                shootingSettingsRepository.cachedShutterCount = Integer.MIN_VALUE;
                                shootingSettingsRepository.cachedTimestamp = Long.MIN_VALUE;
                                shootingSettingsRepository.cachedPropertyValue = -32768;
                                shootingSettingsRepository.cachedSecondaryValue = -32768;
                                shootingSettingsRepository.cachedTertiaryValue = -32768;
                                // This field is static, so the reset applies to every
                                // CameraShootingSettingsRepository instance, not just this one.
                                CameraShootingSettingsRepository.isoLowerLimit = 100;

                                LiveViewDisconnectListener disconnectListener = new LiveViewDisconnectListener(updateHandler);
                                // Kept in lastState so that a normal stopLiveView can remove this
                                // same listener object from connectListeners.
                                shootingSettingsRepository.lastState = disconnectListener;
                                ((CameraConnector) shootingSettingsRepository.connectionRepository).connectListeners.add(disconnectListener);

                                // 成功したら,待ち
                                long elapsed = System.currentTimeMillis() - startSystemMills;
                                // Remaining wait, with a floor of 1 ms. For example, with
                                // listenTimeout 12000 and 300 ms already spent, the wait is 11700
                                // ms. With listenTimeout 200 and 300 ms spent, it becomes 1 ms
                                // rather than a negative value.
                                long ms = Math.max(1L, listenTimeout - elapsed);

                                try {
                                    boolean started = countDownLatch.await(ms, TimeUnit.MILLISECONDS);
                                    // No image arrived in time. COULD_NOT_GET_LIVE_VIEW_IMAGE is
                                    // reported, but the listener and the pendingUpdate flag set
                                    // above stay in place.
                                    if (!started) {
                                        CameraShootingSettingsRepository.LOG.w("Starting live view was timed-out.");
                                        errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.COULD_NOT_GET_LIVE_VIEW_IMAGE);
                                    } else {
                                        // Warnings are collected after the first image and passed
                                        // to onStarted as warning codes.
                                        ArrayList shootingWarnings = shootingSettingsRepository.getShootingWarnings();
                                        // The selector is synced only after a confirmed image,
                                        // through the handler's connectionManager.
                                        errorHandler.connectionManager.syncShootingMode();
                                        LiveViewErrorNotifier notifier = errorHandler.fallbackHandler;
                                        try {
                                            LiveViewSession.LOG.t("Live view connect success");
                                            LiveViewSession session = notifier.session;
                                            session.listener.onStarted(session.cameraInfo, LiveViewSession.toWarningCodes(shootingWarnings));
                                        } catch (RemoteException e) {
                                            // A RemoteException from the listener is only logged.
                                            // The state updates below still run.
                                            LiveViewSession.LOG.e("Live view onError [RemoteException]");
                                        }
                                        CameraShootingSettingsRepository.LOG.t("start Check LiveViewPropertyChanged");
                                        // pendingRequest holds the caller's connection holder
                                        // until a normal stop sets it back to null.
                                        shootingSettingsRepository.pendingRequest = connectionHolder2;
                                        // notifyEnabled takes updatesEnabled, which startLiveView
                                        // cleared when display was off. restartLiveView compares
                                        // this value against the display setting.
                                        shootingSettingsRepository.notifyEnabled = shootingSettingsRepository.updatesEnabled;
                                    }

                                } catch (InterruptedException iee) {
                                    // Interruption during the image wait reports CANCEL through
                                    // the handler.
                                    CameraShootingSettingsRepository.LOG.d("Starting live view was canceled.");
                                    errorHandler.handleError(LiveViewConnectionManagementRepository.ErrorCode.CANCEL);
                                }
                            }
                        }
                    }

                }
            }
        }
        return retryRequested[0];
    }

    /**
     * stop
     */
    public final LiveViewConnectionManagementRepository.ErrorCode stopLiveView(CameraStopLiveViewType stopLvType) {
        // Stops live view on the camera and returns null on success or an ErrorCode. A normal stop
        // also tears down the local session, while WITHOUT_CHANGE_CAMERA_MODE keeps it open for
        // restartLiveView. A FAILED_RETRY result additionally disconnects the camera.
        CameraShootingSettingsRepository settingRepository = (CameraShootingSettingsRepository) liveViewRepository;
        LiveViewConnectionManagementRepository.ErrorCode errorCode;
        // A non-normal stop needs a started session and otherwise returns
        // FAILED_COMMUNICATION_TO_CAMERA without a camera call. A normal stop goes ahead even if
        // no session is marked started.
        if (!settingRepository.pendingUpdate && !stopLvType.equals(CameraStopLiveViewType.STOP_LIVE_VIEW_NORMAL)) {
            CameraShootingSettingsRepository.LOG.d("LiveView is not yet started.");
            errorCode = LiveViewConnectionManagementRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
        } else {
            boolean normal = stopLvType.equals(CameraStopLiveViewType.STOP_LIVE_VIEW_NORMAL);
            errorCode = null;
            // A normal stop clears local state before the camera call: it removes the disconnect
            // listener, clears pendingRequest and resets pendingUpdate. The session is therefore
            // closed locally even if the camera action fails.
            if (normal) {
                ((CameraConnector) settingRepository.connectionRepository).connectListeners.remove(settingRepository.lastState);
                CameraShootingSettingsRepository.LOG.t("finish Check LiveViewPropertyChanged");
                settingRepository.pendingRequest = null;
                settingRepository.pendingUpdate = false;
            }
            // Both change flags are reset for normal and non-normal stops alike.
            settingRepository.isoChanged = false;
            settingRepository.balanceChanged = false;

            CameraController cameraController = ((CameraConnector) settingRepository.connectionRepository).cameraController;
            if (cameraController == null) {
                CameraShootingSettingsRepository.LOG.e("Failed get CameraController.");
                errorCode = LiveViewConnectionManagementRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            } else if (!StopLiveViewAction.isSupportAction(cameraController)) {
                CameraShootingSettingsRepository.LOG.e("Failed camera not support StopLiveView");
                errorCode = LiveViewConnectionManagementRepository.ErrorCode.UNSUPPORTED_ACTION;
            } else {
                Action action = cameraController.getAction(Actions.STOP_LIVE_VIEW);
                if (action == null) {
                    CameraShootingSettingsRepository.LOG.e("Failed get action [%s]", Actions.STOP_LIVE_VIEW.name());
                    errorCode = LiveViewConnectionManagementRepository.ErrorCode.UNSUPPORTED_ACTION;
                } else {
                    SolreZaLogger logger = CameraShootingSettingsRepository.LOG;
                    logger.t("StopLiveViewType : [%s]", stopLvType.toString());
                    StopLiveViewAction stopAction = (StopLiveViewAction) action;
                    StopLiveViewAction.StopLiveViewType stopType;
                    // Only WITHOUT_CHANGE_CAMERA_MODE keeps the camera mode. Every other stop
                    // type, NORMAL included, maps to STOP_LIVE_VIEW_NORMAL.
                    switch (stopLvType) {
                        default:
                            stopType = StopLiveViewAction.StopLiveViewType.STOP_LIVE_VIEW_NORMAL;
                            break;
                        case WITHOUT_CHANGE_CAMERA_MODE:
                            stopType = StopLiveViewAction.StopLiveViewType.WITHOUT_CHANGE_CAMERA_MODE;
                            break;
                    }

                    stopAction.setStopLiveViewType(stopType);
                    if (!stopAction.call()) {
                        ActionResult result = action.getResult();
                        if (result instanceof ErrorResponseActionResult) {
                            ErrorResponseActionResult responseActionResult = (ErrorResponseActionResult) result;
                            logger.e("Failed call action ResponseCode[%d]", responseActionResult.getResponseCode());

                            // The single response code singled out here becomes FAILED_RETRY,
                            // which triggers the disconnect below. Every other error response
                            // becomes OTHER_CAMERA_ERROR.
                            errorCode = responseActionResult.getResponseCode() == -4092 ?
                                    LiveViewConnectionManagementRepository.ErrorCode.FAILED_RETRY :
                                    LiveViewConnectionManagementRepository.ErrorCode.OTHER_CAMERA_ERROR;
                        }
                        logger.e("Failed call action [%s]", Actions.STOP_LIVE_VIEW);
                    }
                    // notifyEnabled takes updatesEnabled whether or not the call succeeded, once
                    // the action has been found.
                    settingRepository.notifyEnabled = settingRepository.updatesEnabled;
                }
            }
        }
        // Only FAILED_RETRY drops the Wi-Fi connection, through the CameraConnector held by
        // connectionHolder.
        if (errorCode != null && errorCode.equals(LiveViewConnectionManagementRepository.ErrorCode.FAILED_RETRY)) {
            LOG.t("get errorCode [FAILED_RETRY]. Disconnect WiFi connection.");
            ((CameraConnector) connectionHolder.repository).disconnect();
        }
        // null means success. restartLiveView relies on this when it maps any non-null result to
        // CHANGE_CAMERA_MODE_FAILED.
        return errorCode;
    }
}
