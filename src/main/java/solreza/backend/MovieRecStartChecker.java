/*
 * Checks whether the connected camera offers the actions needed to start movie recording, and
 * turns the camera's application mode off. Each method reads the camera controller from the
 * connection repository, cast to CameraConnector, at the time of the call. A null controller makes
 * a method return false. Turning the mode off uses CHANGE_APPLICATION_MODE when the camera
 * supports it and SET_APPLICATION_MODE otherwise. Both helpers report failure as false and log the
 * camera's response code when the result carries one. A static table translates the prohibition
 * reasons the camera reports into start error codes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieRecordingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteStatusCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.ChangeApplicationModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetApplicationModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ApplicationMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieRecProhibitionCondition;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class MovieRecStartChecker implements RemoteStatusCallback {

    public static final BackendLogger logger = new BackendLogger(MovieRecStartChecker.class);
    // Maps the camera's movie recording prohibition reasons to start error codes.
    public static final HashMap errorCodes = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.NO_CARD, MovieRecordingRepository.StartErrorCode.CARD_NOT_INSERTED), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.CARD_ERROR, MovieRecordingRepository.StartErrorCode.CARD_ERROR), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.CARD_UNFORMATTED, MovieRecordingRepository.StartErrorCode.CARD_NOT_FORMATTED), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.STORE_FULL, MovieRecordingRepository.StartErrorCode.NOT_ENOUGH_CAMERA_STORAGE), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.MOVIE_RECORDING, MovieRecordingRepository.StartErrorCode.RECORD_IN_PROGRESS), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.CARD_PROTECTED, MovieRecordingRepository.StartErrorCode.CARD_PROTECTED), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.MOVIE_IN_SDRAM, MovieRecordingRepository.StartErrorCode.UNRECORDED_IMAGE_IN_BUFFER), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.ENLARGED_LIVEVIEW_IMAGE, MovieRecordingRepository.StartErrorCode.ENLARGED_LIVE_VIEW_IN_PROGRESS), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.STILL_IMAGE_LIVEVIEW, MovieRecordingRepository.StartErrorCode.STILL_IMAGE_LIVE_VIEW_IN_PROGRESS), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.NOT_APPLICATION_MODE, MovieRecordingRepository.StartErrorCode.NOT_APPLICATION_MODE), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.MOVIE_LOG_OUTPUT, MovieRecordingRepository.StartErrorCode.MOVIE_LOG_OUTPUT), MapUtil.newEntry(MovieRecProhibitionCondition.ProhibitionType.UNSUPPORTED, MovieRecordingRepository.StartErrorCode.NOT_COMPATIBLE)}));

    public boolean checkStarted = false;
    public boolean recordingDisabled = false;
    public RecordingInterruptNotifier interruptNotifier = null;
    /**
     * Must be a CameraConnector at run time, because isSupported and turnOffApplicationMode cast
     * it to read the controller; any other implementation throws ClassCastException there.
     */
    public final CameraConnectionRepository connectionRepository;

    public MovieRecStartChecker(CameraConnectionRepository cameraConnectionRepository) {
        this.connectionRepository = cameraConnectionRepository;
    }

    // True when the connected camera supports every action needed to start movie recording.
    public final boolean isSupported() {
        // The controller is read on every call rather than stored, so a null controller at call
        // time yields false.
        CameraController cameraController = ((CameraConnector) this.connectionRepository).cameraController;
        if (cameraController == null) {
            return false;
        }
        // The three actions are checked in order and the first missing one ends the check, so each
        // call logs at most one missing action at debug level.
        if (!cameraController.hasAction(Actions.GET_MOVIE_REC_PROHIBITION_CONDITION)) {
            logger.d("unsupported GET_MOVIE_REC_PROHIBITION_CONDITION");
            return false;
        }
        if (!cameraController.hasAction(Actions.START_MOVIE_REC)) {
            logger.d("unsupported START_MOVIE_REC");
            return false;
        }
        if (!cameraController.hasAction(Actions.SET_LIVE_VIEW_SELECTOR)) {
            logger.d("unsupported SET_LIVE_VIEW_SELECTOR");
            return false;
        }
        return true;
    }

    /**
     * Returns false with no controller; otherwise returns the result of whichever mode action the
     * camera supports.
     */
    public final boolean turnOffApplicationMode() {
        CameraController cameraController = ((CameraConnector) this.connectionRepository).cameraController;
        if (cameraController == null) {
            return false;
        }
        // The two paths take different enums for the same request, Mode.OFF for the change action
        // and ApplicationMode.OFF for the set action, so they must not be swapped.
        if (ChangeApplicationModeAction.Companion.isSupportAction(cameraController)) {
            return changeApplicationMode(cameraController, ChangeApplicationModeAction.Mode.OFF);
        }
        return setApplicationMode(cameraController, ApplicationMode.OFF);
    }

    /**
     * Looks up the action, sets the mode and runs it with call(). Returns true only when call()
     * succeeds.
     */
    public static boolean changeApplicationMode(CameraController cameraController, ChangeApplicationModeAction.Mode mode) {
        ChangeApplicationModeAction changeApplicationModeAction = (ChangeApplicationModeAction) cameraController.getAction(Actions.CHANGE_APPLICATION_MODE);
        // The controller returns null when it lacks the action, and this case returns false
        // without logging.
        if (changeApplicationModeAction == null) {
            return false;
        }
        changeApplicationModeAction.setMode(mode);
        if (!changeApplicationModeAction.call()) {
            ActionResult result = changeApplicationModeAction.getResult();
            // Only an error response result carries a camera response code. It is boxed as a Short
            // for the %04x pattern, so 8193 appears as 0x2001. Any other failure result gets a
            // generic message.
            if (result instanceof ErrorResponseActionResult) {
                short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                logger.e("ChangeApplicationModeAction response code : 0x%04x", Short.valueOf(responseCode));
            } else {
                logger.e("ChangeApplicationModeAction was failed.");
            }
            return false;
        }
        return true;
    }

    /**
     * Same sequence as changeApplicationMode, but for SET_APPLICATION_MODE with an ApplicationMode
     * value. Used when the camera does not support the change action.
     */
    public static boolean setApplicationMode(CameraController cameraController, ApplicationMode applicationMode) {
        SetApplicationModeAction setApplicationModeAction = (SetApplicationModeAction) cameraController.getAction(Actions.SET_APPLICATION_MODE);
        // A controller without the action yields false here, with nothing logged.
        if (setApplicationModeAction == null) {
            return false;
        }
        setApplicationModeAction.setApplicationMode(applicationMode);
        if (!setApplicationModeAction.call()) {
            ActionResult result = setApplicationModeAction.getResult();
            // Logs the camera's response code only when the failed result is an error response;
            // otherwise it logs a generic failure.
            if (result instanceof ErrorResponseActionResult) {
                short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                logger.e("SetApplicationModeAction response code : 0x%04x", Short.valueOf(responseCode));
            } else {
                logger.e("SetApplicationModeAction was failed.");
            }
            return false;
        }
        return true;
    }
}
