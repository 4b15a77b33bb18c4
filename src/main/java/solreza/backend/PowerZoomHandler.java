/*
 * Checks whether the connected camera supports power zoom and starts a zoom, reporting to
 * listeners whose calls may throw RemoteException. Both methods reach the CameraController by
 * casting repository to RemoteShootingRepositoryImpl and its connectionRepository to
 * CameraConnector. Both treat a null controller as FAILED_COMMUNICATION_TO_CAMERA. startPowerZoom
 * runs its checks in a fixed order (pendingUpdate flag, controller, zoom support, action lookup)
 * and stops at the first failure, passing the error type to a PowerZoomStartErrorHandler. Listener
 * RemoteExceptions are logged and swallowed.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraPowerZoomDirection;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.PowerZoomRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteStateCallback;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraCanPowerZoomListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraCanPowerZoomErrorCode;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.ZoomAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

/** パワーズーム操作 */
public final class PowerZoomHandler implements PowerZoomOperations {

    /** ログ管理用インスタンス */
    private static final BackendLogger logger = new BackendLogger(PowerZoomHandler.class);

    /** パワーズームRepository */
    public final RemoteStateCallback repository;

    public PowerZoomHandler(final RemoteStateCallback repository) {
        this.repository = repository;
    }

    /**
     * PowerZoom可否の確認
     * @param sessionHolder PowerZoom可否確認タスクのホルダー
     */
    public void checkPowerZoomAvailability(final CanPowerZoomTaskHolder sessionHolder) {

        // Both casts must hold. A mismatch throws ClassCastException, which this method does not
        // catch.
        final CameraController cameraController = ((CameraConnector) ((RemoteShootingRepositoryImpl) repository).connectionRepository).cameraController;
        if (cameraController == null) {
            // The error is fixed here, so the switch below yields FAILED_COMMUNICATION_TO_CAMERA.
            // Its default maps any other type to SYSTEM_ERROR.
            final PowerZoomRepository.ErrorType error = PowerZoomRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA;
            try {
                ICameraCanPowerZoomListener listener = sessionHolder.target.listener;
                CameraCanPowerZoomErrorCode errorCode;
                switch (error) {
                    case FAILED_COMMUNICATION_TO_CAMERA:
                        errorCode = CameraCanPowerZoomErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                    default:
                        errorCode = CameraCanPowerZoomErrorCode.SYSTEM_ERROR;
                        break;
                }
                listener.onError(errorCode);
            } catch (RemoteException e) {
                // A failed callback is only logged, under the CanPowerZoomTask logger, and the
                // method still returns.
                CanPowerZoomTask.logger.e(e, "CanPowerZoomError onError");
            }
            return;
        }
        // Support is decided only by ZoomAction.isSupportAction on the controller; no action is
        // run.
        boolean isSupport = ZoomAction.isSupportAction(cameraController);
        try {
            sessionHolder.target.listener.onCompleted(isSupport);
        } catch (RemoteException e) {
            CanPowerZoomTask.logger.e(e, "CanPowerZoomError onComplete");
        }
    }

    /**
     * パワーズームを開始する
     * @param direction 拡大/縮小方向
     * @param speedType ZoomActionに設定する値
     * @param sessionHolder PowerZoom開始タスクのホルダー
     */
    public void startPowerZoom(final CameraPowerZoomDirection direction, final int speedType, final StartPowerZoomTaskHolder sessionHolder) {

        // Every failure path below goes through this one handler, which carries the session
        // holder.
        final PowerZoomStartErrorHandler errorHandler = new PowerZoomStartErrorHandler(sessionHolder);
        RemoteShootingRepositoryImpl impl = (RemoteShootingRepositoryImpl) repository;

        // Zooming needs the settings repository's pendingUpdate flag to be set. When it is false,
        // the request fails as NOT_STARTED_LIVE_VIEW before the controller is even read.
        if (!((CameraShootingSettingsRepository) impl.remoteRepository).pendingUpdate) {
            RemoteShootingRepositoryImpl.logger.e("Start PowerZoom error:%s", PowerZoomRepository.ErrorType.NOT_STARTED_LIVE_VIEW.name());
            errorHandler.handleError(PowerZoomRepository.ErrorType.NOT_STARTED_LIVE_VIEW);
            return;
        }

        final CameraController cameraController = ((CameraConnector) impl.connectionRepository).cameraController;
        if (cameraController == null) {
            errorHandler.handleError(PowerZoomRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }

        // An unsupported camera is rejected before any action is looked up.
        if (!ZoomAction.isSupportAction(cameraController)) {
            errorHandler.handleError(PowerZoomRepository.ErrorType.NOT_SUPPORT_ACTION);
            return;
        }

        Action action;
        // Only TELE selects ZOOM_TELE; every other direction uses ZOOM_WIDE. A null direction
        // throws NullPointerException here.
        if (direction.equals(CameraPowerZoomDirection.TELE)) {
            action = cameraController.getAction(Actions.ZOOM_TELE);
        } else {
            action = cameraController.getAction(Actions.ZOOM_WIDE);
        }

        ZoomAction zoomAction = null;
        // A missing action is reported as NOT_SUPPORT_ACTION and leaves zoomAction null. The block
        // below is then skipped, so no second error is sent.
        if (action == null) {
            errorHandler.handleError(PowerZoomRepository.ErrorType.NOT_SUPPORT_ACTION);
        } else {
            zoomAction = (ZoomAction) action;
            // speedType is passed unchanged as the zoom position value before the action runs.
            zoomAction.setZoomPosition(speedType);
        }

        if (zoomAction != null) {
            // call() returning true is the only path that reaches onCompleted.
            if (zoomAction.call()) {
                try {
                    sessionHolder.session.listener.onCompleted();
                } catch (RemoteException e) {
                    StartPowerZoomTask.logger.e(e, "PowerZoomStartTask onComplete error");
                }
            } else {
                // When the call fails, the result type picks the error. Disconnection, timeout and
                // any unrecognised result all become FAILED_COMMUNICATION_TO_CAMERA and differ
                // only in the log message.
                ActionResult actionResult = zoomAction.getResult();
                if (actionResult instanceof ErrorResponseActionResult) {
                    // For example, a response code of 8217 gives DEVICE_BUSY, and any code other
                    // than the two listed gives SYSTEM_ERROR.
                    final short responseCode = ((ErrorResponseActionResult) actionResult).getResponseCode();
                    RemoteShootingRepositoryImpl.logger.e("ZoomAction error:%d", Short.valueOf(responseCode));
                    // -24565 (0xA00B) はライブビュー未開始、8217 (0x2019) はビジー
                    final PowerZoomRepository.ErrorType error = responseCode == -24565 ? PowerZoomRepository.ErrorType.NOT_STARTED_LIVE_VIEW
                            :
                            responseCode == 8217 ? PowerZoomRepository.ErrorType.DEVICE_BUSY
                                    :
                                    PowerZoomRepository.ErrorType.SYSTEM_ERROR;
                    errorHandler.handleError(error);
                } else if (actionResult instanceof DisconnectedActionResult) {
                    RemoteShootingRepositoryImpl.logger.e("ZoomAction disconnected error:FAILED_COMMUNICATION_TO_CAMERA");
                    errorHandler.handleError(PowerZoomRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
                } else if (actionResult instanceof TimeoutActionResult) {
                    RemoteShootingRepositoryImpl.logger.e("ZoomAction timeout error:FAILED_COMMUNICATION_TO_CAMERA");
                    errorHandler.handleError(PowerZoomRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
                } else {
                    RemoteShootingRepositoryImpl.logger.e("ZoomActon unknown error:FAILED_COMMUNICATION_TO_CAMERA");
                    errorHandler.handleError(PowerZoomRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
                }
            }
        }
    }
}
