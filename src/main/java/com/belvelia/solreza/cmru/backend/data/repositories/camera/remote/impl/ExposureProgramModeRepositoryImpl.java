/*
 * Sets and reads the camera's exposure program mode over PTP. It translates between the PTP
 * client's ProgramMode and the backend's CameraExposureProgramMode through two static maps of the
 * same five pairs, one for each direction. The setter needs only a non-null controller from the
 * injected connection repository. It rejects modes the reverse map lacks with SYSTEM_ERROR and
 * sorts failures by response code into busy or communication errors. The static getter runs on a
 * controller supplied by the caller and hands the mapped mode to a reporter with an empty list of
 * options.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureProgramModeRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureProgramSetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteIsoCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetProgramModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetProgramModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import solreza.backend.CameraConnector;
import solreza.backend.ExposureProgramModeReporter;

public final class ExposureProgramModeRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteIsoCallback {
    /** ロガー */
    public static final BackendLogger logger = new BackendLogger(ExposureProgramModeRepositoryImpl.class);

    /** カメラ通信管理Repository */
    public final CameraConnectionRepository connectionRepository;

    /** カメラ接続UseCase */
    public final ConnectionEventL useCase;

    /** 露出モード変換マップ：ProgramMode→CameraExposureProgramMode */
    public static final HashMap<ProgramMode,CameraExposureProgramMode> programModeToCameraMap =
            MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(ProgramMode.AUTO, CameraExposureProgramMode.AUTO),
                    MapUtil.newEntry(ProgramMode.M,    CameraExposureProgramMode.MANUAL),
                    MapUtil.newEntry(ProgramMode.P,    CameraExposureProgramMode.PROGRAMMED_AUTO),
                    MapUtil.newEntry(ProgramMode.A,    CameraExposureProgramMode.APERTURE_PRIORITY_AUTO),
                    MapUtil.newEntry(ProgramMode.S,    CameraExposureProgramMode.SHUTTER_PRIORITY_AUTO)
            }));
    /** 露出モード変換マップ：CameraExposureProgramMode→ProgramMode */
    public static final HashMap<CameraExposureProgramMode,ProgramMode> cameraModeToProgramMap =
            MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(CameraExposureProgramMode.AUTO,                 ProgramMode.AUTO),
                    MapUtil.newEntry(CameraExposureProgramMode.MANUAL,               ProgramMode.M),
                    MapUtil.newEntry(CameraExposureProgramMode.PROGRAMMED_AUTO,      ProgramMode.P),
                    MapUtil.newEntry(CameraExposureProgramMode.APERTURE_PRIORITY_AUTO,ProgramMode.A),
                    MapUtil.newEntry(CameraExposureProgramMode.SHUTTER_PRIORITY_AUTO, ProgramMode.S)
            }));

    public ExposureProgramModeRepositoryImpl(
            final CameraConnectionRepository connectionRepository,
            final ConnectionEventL useCase
    ) {
        this.connectionRepository = connectionRepository;
        this.useCase = useCase;
    }

    /**
     * No isConnected check is made here, so a missing controller is the only connection guard.
     */
    @Override
    public final void setProgramMode(final CameraExposureProgramMode mode, ExposureProgramSetCallback callback) {
        // The cast requires the injected repository to be a CameraConnector, otherwise a
        // ClassCastException is thrown before any callback is called.
        final CameraController controller = ((CameraConnector) connectionRepository).cameraController;
        if (controller == null) {
            callback.onExposureProgramSetError(ExposureProgramModeRepository.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        if (!controller.hasAction(Actions.SET_PROGRAM_MODE)) {
            callback.onExposureProgramSetError(ExposureProgramModeRepository.SetterErrorCode.UNSUPPORTED_ACTION);
            return;
        }
        // Having passed the check above, the ternary takes the getAction branch, and the null
        // check below still catches a null returned by getAction.
        final SetProgramModeAction action = controller.hasAction(Actions.SET_PROGRAM_MODE)
                ? (SetProgramModeAction) controller.getAction(Actions.SET_PROGRAM_MODE) : null;
        if (action == null) {
            callback.onExposureProgramSetError(ExposureProgramModeRepository.SetterErrorCode.UNSUPPORTED_ACTION);
            return;
        }
        //1）露出モードの種類をチェック
        if(cameraModeToProgramMap.containsKey(mode)) {
            //2）露出モードの変換と設定
            action.setProgramMode(cameraModeToProgramMap.get(mode));
            // The mode has already been converted through the reverse map, for example
            // SHUTTER_PRIORITY_AUTO is sent as S, and call() runs the action once and returns
            // success as a boolean.
            if (action.call()) {
                //3）通信成功の場合はコールバック呼び出し
                callback.onCompleted();
            } else {
                //4）ここからエラーケース
                final ActionResult result = action.getResult();
                // Every result is reduced to one short code so that a single switch can classify
                // it: a real response code, -4095 for a disconnect, or 8192 for anything else.
                final short responseCode;
                if (result instanceof ErrorResponseActionResult) {
                    responseCode = ((ErrorResponseActionResult)result).getResponseCode();
                } else if (result instanceof DisconnectedActionResult) {
                    // 切断時
                    responseCode = -4095;
                } else {
                    // その他の結果
                    responseCode = 8192;
                }
                // Logged as four hex digits of the short, so -4095 prints as f001 and 8217 prints
                // as 2019.
                logger.e("setProgramMode responseCode : 0x%04x", responseCode);
                final ExposureProgramModeRepository.SetterErrorCode errorCode;
                //5）エラーコードの種類を判別
                switch (responseCode) {
                    // 0x2019: デバイスビジー
                    case 8217:
                        errorCode = ExposureProgramModeRepository.SetterErrorCode.DEVICE_BUSY;
                        break;
                    // Neither substitute code equals 8217, so disconnects and other results always
                    // arrive here as FAILED_COMMUNICATION_TO_CAMERA. A 0x200A reply also arrives
                    // here, because this setter does not treat it as unsupported.
                    default:
                        errorCode = ExposureProgramModeRepository.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                }
                //6）エラーコールバック
                callback.onExposureProgramSetError(errorCode);
            }
        } else {
            // A mode missing from the reverse map never reaches the camera and is reported as
            // SYSTEM_ERROR.
            callback.onExposureProgramSetError(ExposureProgramModeRepository.SetterErrorCode.SYSTEM_ERROR);
        }
    }

    /**
     * Runs on the caller's controller with no connection or null check, so a null controller
     * throws NullPointerException at hasAction.
     */
    public static void getProgramMode(final CameraController controller,
                                      ExposureProgramModeReporter reporter) {
        // getAction is consulted only when hasAction confirms the action exists, and a null from
        // getAction is handled the same as a missing action.
        final GetProgramModeAction action = controller.hasAction(Actions.GET_PROGRAM_MODE)
                ? (GetProgramModeAction) controller.getAction(Actions.GET_PROGRAM_MODE) : null;
        if (action == null) {
            reporter.notifyError(ExposureProgramModeRepository.GetterErrorCode.UNSUPPORTED_ACTION);
        } else {
            if (action.call()) {
                // A ProgramMode outside the five keys of programModeToCameraMap makes get return
                // null, and that null is passed to the reporter as the mode.
                reporter.notifyModes(
                        programModeToCameraMap.get(action.getProgramMode()),
                        Collections.emptyList());
            } else {
                final ActionResult result = action.getResult();
                logActionError(GetProgramModeAction.class.getSimpleName(), result);
                // Only a 0x200A reply becomes UNSUPPORTED_ACTION, and every other failure is a
                // communication error.
                if (isUnsupportedError(result)) {
                    reporter.notifyError(ExposureProgramModeRepository.GetterErrorCode.UNSUPPORTED_ACTION);
                } else {
                    reporter.notifyError(ExposureProgramModeRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                }
            }
        }
    }
}
