/*
 * Reads the camera's current compression setting through the PTP action API and turns it into a
 * CameraCompressionModeResult that carries either a mode or an error code, never both.
 * getCameraCompressionMode takes the controller from the connection repository, looks up the
 * GET_COMPRESSION_SETTING action and runs it. On success it maps the returned CompressionSetting
 * onto CameraCompressionMode by name. On failure it classifies the action's result, and for an
 * error response the static helper turns the camera's response code into an error code. The only
 * state is the injected repository, and the controller is read from it again on each call.
 */
package solreza.backend;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionModeErrorCode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionModeResult;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetCompressionSettingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.CompressionSetting;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class CameraCompressionModeRepositoryImpl implements CameraCompressionModeRepository
{
    /**
     * One logger is shared by all instances; the t() and e() calls in the failure path write
     * through it.
     */
    public static final BackendLogger LOG =
            new BackendLogger(CameraCompressionModeRepositoryImpl.class);

    public final CameraConnectionRepository mCameraConnectionRepository;

    public CameraCompressionModeRepositoryImpl(@NonNull final CameraConnectionRepository cameraConnectionRepository)
    {
        mCameraConnectionRepository = cameraConnectionRepository;
    }

    @NonNull
    public final CameraCompressionModeResult getCameraCompressionMode()
    {
        final CompressionSetting compressionSetting;
        final CameraCompressionMode cameraCompressionMode;
        final CameraCompressionModeErrorCode errorCode;

        // Requires the injected repository to be a CameraConnector, because its cameraController
        // field is read directly; any other implementation makes this cast throw
        // ClassCastException.
        final CameraController cameraController =
                ((CameraConnector) mCameraConnectionRepository).cameraController;
        // Without a controller there is no camera to ask, so this returns
        // FAILED_COMMUNICATION_TO_CAMERA without sending anything.
        if (cameraController == null)
        {
            errorCode = CameraCompressionModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            return new CameraCompressionModeResult(null, errorCode);
        }

        final GetCompressionSettingAction getCompressionSettingAction =
                (GetCompressionSettingAction) cameraController.getAction(Actions.GET_COMPRESSION_SETTING);
        // A null action is reported as UNSUPPORTED_ACTION, and call() is never attempted on it.
        if (getCompressionSettingAction == null)
        {
            errorCode = CameraCompressionModeErrorCode.UNSUPPORTED_ACTION;
            return new CameraCompressionModeResult(null, errorCode);
        }

        // call() signals success with true; then the setting is read from the action, otherwise
        // the action's result is inspected to explain the failure.
        if (getCompressionSettingAction.call())
        {
            compressionSetting = getCompressionSettingAction.getCompressionSetting();

            // Each listed setting maps to the mode of the same name, e.g. RAW_JPEG_FINE to
            // RAW_JPEG_FINE. Any unlisted value becomes UNKNOWN, which is still returned as a
            // success with a null error code. A null setting makes this switch throw
            // NullPointerException.
            switch (compressionSetting)
            {
                case JPEG_BASIC:
                    cameraCompressionMode = CameraCompressionMode.JPEG_BASIC;
                    break;
                case JPEG_NORMAL:
                    cameraCompressionMode = CameraCompressionMode.JPEG_NORMAL;
                    break;
                case JPEG_FINE:
                    cameraCompressionMode = CameraCompressionMode.JPEG_FINE;
                    break;
                case JPEG_BASIC_STAR:
                    cameraCompressionMode = CameraCompressionMode.JPEG_BASIC_STAR;
                    break;
                case JPEG_NORMAL_STAR:
                    cameraCompressionMode = CameraCompressionMode.JPEG_NORMAL_STAR;
                    break;
                case JPEG_FINE_STAR:
                    cameraCompressionMode = CameraCompressionMode.JPEG_FINE_STAR;
                    break;
                case RAW:
                    cameraCompressionMode = CameraCompressionMode.RAW;
                    break;
                case RAW_JPEG_BASIC:
                    cameraCompressionMode = CameraCompressionMode.RAW_JPEG_BASIC;
                    break;
                case RAW_JPEG_NORMAL:
                    cameraCompressionMode = CameraCompressionMode.RAW_JPEG_NORMAL;
                    break;
                case RAW_JPEG_FINE:
                    cameraCompressionMode = CameraCompressionMode.RAW_JPEG_FINE;
                    break;
                case RAW_JPEG_BASIC_STAR:
                    cameraCompressionMode = CameraCompressionMode.RAW_JPEG_BASIC_STAR;
                    break;
                case RAW_JPEG_NORMAL_STAR:
                    cameraCompressionMode = CameraCompressionMode.RAW_JPEG_NORMAL_STAR;
                    break;
                case RAW_JPEG_FINE_STAR:
                    cameraCompressionMode = CameraCompressionMode.RAW_JPEG_FINE_STAR;
                    break;
                case TIFF:
                    cameraCompressionMode = CameraCompressionMode.TIFF;
                    break;

                default:
                    cameraCompressionMode = CameraCompressionMode.UNKNOWN;
                    break;
            }

            return new CameraCompressionModeResult(cameraCompressionMode, null);
        } else
        {
            // ErrorResponseActionResult and DisconnectedActionResult are tested inside the
            // FailedActionResult branch, so they are classified only if they are
            // FailedActionResult subtypes.
            final ActionResult actionResult = getCompressionSettingAction.getResult();
            if (actionResult instanceof FailedActionResult)
            {
                LOG.t("CompressionModeErrorCode");
                if (actionResult instanceof ErrorResponseActionResult)
                {
                    final short responseCode = ((ErrorResponseActionResult) actionResult).getResponseCode();
                    // %04x on a Short prints its unsigned 16-bit form, so a response code of -4095
                    // logs as 0xf001.
                    LOG.t("getCameraCompressionMode responseCode : 0x%04x", responseCode);
                    errorCode = getCameraCompressionModeErrorCode(responseCode);
                    LOG.e("onError in cameraCompressionSettingRepositoryImpl.getCameraCompressionMode : %s", errorCode.toString());
                } else if (actionResult instanceof DisconnectedActionResult)
                {
                    errorCode = CameraCompressionModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    LOG.e("onError in cameraCompressionSettingRepositoryImpl.getCameraCompressionMode FAILED_COMMUNICATION_TO_CAMERA");
                } else
                {
                    errorCode = CameraCompressionModeErrorCode.SYSTEM_ERROR;
                    LOG.e("onError in cameraCompressionSettingRepositoryImpl.getCameraCompressionMode SYSTEM_ERROR ...");
                }

                return new CameraCompressionModeResult(null, errorCode);
            }

            // Reached when call() fails but its result is not a FailedActionResult, including a
            // null result, since instanceof is false for null; it returns SYSTEM_ERROR without
            // logging.
            errorCode = CameraCompressionModeErrorCode.SYSTEM_ERROR;
            return new CameraCompressionModeResult(null, errorCode);
        }
    }

    // Maps the PTP response code returned by the camera to an error code.
    private static CameraCompressionModeErrorCode getCameraCompressionModeErrorCode(final short errorResponseCode)
    {
        final CameraCompressionModeErrorCode errorCode;
        // Cases compare the signed short as received. For example, -4095 gives
        // FAILED_COMMUNICATION_TO_CAMERA, -4094 gives TIMEOUT and 8194 gives OTHER_CAMERA_ERROR,
        // while any other value, such as 0, gives SYSTEM_ERROR.
        switch (errorResponseCode)
        {
            case -4095:
                errorCode = CameraCompressionModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;

            case -4094:
                errorCode = CameraCompressionModeErrorCode.TIMEOUT;
                break;

            case 8194:
                errorCode = CameraCompressionModeErrorCode.OTHER_CAMERA_ERROR;
                break;

            default:
                errorCode = CameraCompressionModeErrorCode.SYSTEM_ERROR;
                break;
        }

        return errorCode;
    }
}
