/*
 * Reads and writes the camera's ISO over PTP. Reading prefers the set-ISO action, which returns
 * both the current value and the selectable values. It falls back to the get-ISO action when the
 * connected model is flagged as not settable, when the set action is missing, or when the camera
 * answers it as unsupported. Writing uses only the set-ISO action and maps a busy response to its
 * own error code. Both entry points first require a connected CameraConnector with a controller,
 * and every outcome is delivered through the supplied callback rather than a return value.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexGetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexSetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShutterCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.List;

import camera.liveview.ModelSelector;
import solreza.backend.CameraConnectionInfoProvider;
import solreza.backend.CameraConnector;
import solreza.backend.CameraWifiConnector;

public final class ExposureIndexRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteShutterCallback {
    /** ロガー */
    public static final BackendLogger logger = new BackendLogger(ExposureIndexRepositoryImpl.class);

    /** カメラ通信管理Repository */
    public final CameraConnectionRepository connectionRepository;

    /** カメラ接続UseCase */
    public final ConnectionEventL useCase;

    /**
     * Used only by setExposureIndex, where it must be a CameraWifiConnector for the cast to
     * succeed.
     */
    public final CameraConnectionListener connectionWmu;

    public ExposureIndexRepositoryImpl(
            final CameraConnectionRepository connectionRepository,
            final CameraConnectionListener connectionWmu,
            final ConnectionEventL useCase
    ) {
        this.connectionRepository = connectionRepository;
        this.connectionWmu = connectionWmu;
        this.useCase = useCase;
    }

    /**
     * Fallback reader that reports the ISO alongside an empty options array.
     */
    public static void fetchIso(final CameraController controller,
                                final ExposureIndexGetCallback callback) {
        final GetIsoAction action = (GetIsoAction) controller.getAction(Actions.GET_ISO);
        if (action == null) {
            callback.onExposureIndexGetError(ExposureIndexRepository.CameraGetExposureIndexErrorCode.UNSUPPORTED_ACTION);
        } else {
            if (action.call()) {
                callback.onCompleted(action.getIso(), new int[]{});
            } else {
                final ActionResult result = action.getResult();
                logActionError(GetIsoAction.class.getSimpleName(), result);
                // A 0x200A reply becomes UNSUPPORTED_ACTION, and anything else is a communication
                // failure with no further fallback.
                if (isUnsupportedError(result)) {
                    callback.onExposureIndexGetError(ExposureIndexRepository.CameraGetExposureIndexErrorCode.UNSUPPORTED_ACTION);
                } else {
                    callback.onExposureIndexGetError(ExposureIndexRepository.CameraGetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                }
            }
        }
    }

    @Override
    public final void getExposureIndex(final ExposureIndexGetCallback callback) {
        // Both casts require the injected repository to be a CameraConnector, otherwise a
        // ClassCastException is thrown before the callback is called.
        if (!((CameraConnector) connectionRepository).isConnected()) {
            callback.onExposureIndexGetError(ExposureIndexRepository.CameraGetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        final CameraController controller = ((CameraConnector) connectionRepository).cameraController;
        if (controller == null) {
            callback.onExposureIndexGetError(ExposureIndexRepository.CameraGetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        // ISO設定に対応しないモデルはGetIsoActionで取得する
        final ModelSelector selector = ((CameraConnectionInfoProvider) useCase).modelSelector;
        // A null selector skips this check, so the set-ISO path is tried first.
        if (selector != null && selector.cameraModel.isNotSetIso()) {
            fetchIso(controller, callback);
            return;
        }
        // A missing set action also falls back to the get action, whereas setExposureIndex reports
        // UNSUPPORTED_ACTION in that case.
        final SetIsoAction isoAction = (SetIsoAction) controller.getAction(Actions.SET_ISO);
        if (isoAction == null) {
            fetchIso(controller, callback);
        } else {
            // The current and configurable values are read from the action only when
            // updateLatestState succeeds.
            if (isoAction.updateLatestState()) {
                final Integer iso = isoAction.getCurrentValue();
                final int[] values;
                // A non-configurable setting reports no options, so the caller gets the value with
                // an empty array.
                if (!isoAction.isConfigurable()) {
                    values = new int[]{};
                } else {
                    final List<Integer> configurableValues = isoAction.getConfigurableValues();
                    values = new int[configurableValues.size()];
                    // Copies into a primitive array by unboxing each element, so for example [100,
                    // 200, 400] becomes {100, 200, 400}, and a null element would throw
                    // NullPointerException.
                    for (int i=0; i<configurableValues.size(); i++) {
                        values[i] = configurableValues.get(i);
                    }
                }
                callback.onCompleted(iso, values);
            } else {
                logActionError(SetIsoAction.class.getSimpleName(), isoAction.getResult());
                // An unsupported reply to the set action is retried through the get action, so the
                // current value can still be read.
                if (isUnsupportedError(isoAction.getResult())) {
                    fetchIso(controller, callback);
                } else {
                    callback.onExposureIndexGetError(ExposureIndexRepository.CameraGetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                }
            }
        }
    }

    @Override
    public final void setExposureIndex(final int iso, final ExposureIndexSetCallback callback) {
        if (!((CameraConnector) connectionRepository).isConnected()) {
            callback.onExposureIndexSetError(ExposureIndexRepository.CameraSetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        final CameraController controller = ((CameraConnector) connectionRepository).cameraController;
        if (controller == null) {
            callback.onExposureIndexSetError(ExposureIndexRepository.CameraSetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        // Without the set action there is no fallback, and the error is UNSUPPORTED_ACTION.
        final SetIsoAction action = (SetIsoAction) controller.getAction(Actions.SET_ISO);
        if (action == null) {
            callback.onExposureIndexSetError(ExposureIndexRepository.CameraSetExposureIndexErrorCode.UNSUPPORTED_ACTION);
            return;
        }
        action.setIso(iso);
        // The flag is the negation of supportsAutoTransferList, so it is true exactly when the
        // connector reports no support. The cast requires connectionWmu to be a
        // CameraWifiConnector.
        action.setWmuFlg(!((CameraWifiConnector) connectionWmu).supportsAutoTransferList());
        if (action.call()) {
            callback.onCompleted();
        } else {
            final ActionResult result = action.getResult();
            // Error responses are logged with their code and classified here rather than through
            // logActionError. A 0x200A reply is not singled out, so it yields
            // FAILED_COMMUNICATION_TO_CAMERA.
            if (result instanceof ErrorResponseActionResult) {
                final short responseCode = ((ErrorResponseActionResult)result).getResponseCode();
                logger.e("setExposureIndex responseCode : 0x%04x", responseCode);
                final ExposureIndexRepository.CameraSetExposureIndexErrorCode errorCode;
                // Only 8217 maps to DEVICE_BUSY, and any other code, such as 8202, falls to the
                // default.
                switch (responseCode) {
                    // 0x2019: デバイスビジー
                    case 8217:
                        errorCode = ExposureIndexRepository.CameraSetExposureIndexErrorCode.DEVICE_BUSY;
                        break;
                    default:
                        errorCode = ExposureIndexRepository.CameraSetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                }
                callback.onExposureIndexSetError(errorCode);
            } else {
                // Any result that is not an error response, such as a disconnect or a timeout,
                // lands here and is reported as a communication failure.
                logger.e("instanceof error.[%s]", ExposureIndexRepository.CameraSetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                callback.onExposureIndexSetError(ExposureIndexRepository.CameraSetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }
}
