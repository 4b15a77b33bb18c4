/*
 * Holds a connection repository and a data source typed as RemoteBatteryCallback. Its static
 * handleZoomDriveResult turns a zoom-drive ActionResult into a ZZoomDriveRepository.ErrorType and
 * reports it through ZoomDriveCallback.onZoomDriveError. Every path ends in an error report, so
 * callers must pass only results that are failures.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteMediaCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZoomDriveCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;

/**
 * Maps the outcome of a zoom-drive action onto a ZZoomDriveRepository.ErrorType for the caller's
 * callback.
 */
public final class ZoomDriveRepositoryImpl implements RemoteMediaCallback {

    public static final BackendLogger LOGGER = new BackendLogger(ZoomDriveRepositoryImpl.class);

    public final CameraConnectionRepository connectionController;

    public final RemoteBatteryCallback zoomDriveDataSource;

    public ZoomDriveRepositoryImpl(CameraConnectionRepository connectionController, RemoteBatteryCallback zoomDriveDataSource) {
        this.connectionController = connectionController;
        this.zoomDriveDataSource = zoomDriveDataSource;
    }

    /**
     * One error type is chosen per call. A null result fails every instanceof test and is reported
     * as FAILED_COMMUNICATION_TO_CAMERA.
     */
    public static void handleZoomDriveResult(ActionResult result, ZoomDriveCallback callback) {
        ZZoomDriveRepository.ErrorType errorType;
        if (result instanceof ErrorResponseActionResult) {
            short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
            LOGGER.e("ZZoomDriveAction error:%d", Short.valueOf(responseCode));
            // Map the camera's PTP response code to an error type
            switch (responseCode) {
                case -24565:
                    errorType = ZZoomDriveRepository.ErrorType.NOT_STARTED_LIVE_VIEW;
                    break;
                case 8207:
                    errorType = ZZoomDriveRepository.ErrorType.ACCESS_DENIED;
                    break;
                case 8217:
                    errorType = ZZoomDriveRepository.ErrorType.DEVICE_BUSY;
                    break;
                default:
                    errorType = ZZoomDriveRepository.ErrorType.SYSTEM_ERROR;
                    break;
            }
        }
        else if (result instanceof DisconnectedActionResult) {
            LOGGER.e("ZZoomDriveAction disconnected error:FAILED_COMMUNICATION_TO_CAMERA");
            errorType = ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA;
        }
        else if (result instanceof TimeoutActionResult) {
            LOGGER.e("ZZoomDriveAction timeout error:FAILED_COMMUNICATION_TO_CAMERA");
            errorType = ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA;
        }
        else {
            LOGGER.e("ZZoomDriveAction unknown error:FAILED_COMMUNICATION_TO_CAMERA");
            errorType = ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA;
        }

        // The callback is invoked exactly once, on the caller's thread, before the method returns.
        callback.onZoomDriveError(errorType);
    }
}
