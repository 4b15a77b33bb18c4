/*
 * Decides whether movie recording may start on the connected camera, and can drop a pending
 * recording operation. It also holds static tables that translate repository start, finish and
 * recording-interrupted error codes into the use case's codes, plus a 30,000 ms timeout constant.
 * canMovieRecording combines three checks in order: device info must be present, a hash of the
 * model name must not appear in the blocked set, and the recording repository must report support.
 * The fields are declared as interfaces, but the methods cast them to concrete classes, so the
 * objects passed in must be of those classes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDeviceInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieRecordingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteStatusCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenN;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.CameraSettingHashGenerator;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Movie Recording Availability Checker.
 */
public final class MovieRecordingAvailabilityChecker implements RemoteShootingTokenN {
    /**
     * Logger.
     */
    public static final BackendLogger logger = new BackendLogger(MovieRecordingAvailabilityChecker.class);

    /**
     * Movie recording timeout (millis).
     */
    public static final Long TIMEOUT_MILLIS = 30 * 1000L;

    /**
     * MovieRecordingRepository#StartErrorCode-MovieRecordingUseCase#StartErrorCode map.
     */
    public static final HashMap<MovieRecordingRepository.StartErrorCode, MovieRecordingUseCase.StartErrorCode> startErrorCodeMap = MapUtil
            .newHashMap(Arrays.asList(
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.CARD_NOT_INSERTED, MovieRecordingUseCase.StartErrorCode.CARD_NOT_INSERTED),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.CARD_ERROR, MovieRecordingUseCase.StartErrorCode.CARD_ERROR),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.CARD_NOT_FORMATTED, MovieRecordingUseCase.StartErrorCode.CARD_NOT_FORMATTED),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.NOT_ENOUGH_CAMERA_STORAGE,
                            MovieRecordingUseCase.StartErrorCode.NOT_ENOUGH_CAMERA_STORAGE),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.UNRECORDED_IMAGE_IN_BUFFER,
                            MovieRecordingUseCase.StartErrorCode.UNRECORDED_IMAGE_IN_BUFFER),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.RECORD_IN_PROGRESS, MovieRecordingUseCase.StartErrorCode.RECORD_IN_PROGRESS),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.CARD_PROTECTED, MovieRecordingUseCase.StartErrorCode.CARD_PROTECTED),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.ENLARGED_LIVE_VIEW_IN_PROGRESS,
                            MovieRecordingUseCase.StartErrorCode.ENLARGED_LIVE_VIEW_IN_PROGRESS),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.STILL_IMAGE_LIVE_VIEW_IN_PROGRESS,
                            MovieRecordingUseCase.StartErrorCode.STILL_IMAGE_LIVE_VIEW_IN_PROGRESS),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.NOT_APPLICATION_MODE, MovieRecordingUseCase.StartErrorCode.NOT_APPLICATION_MODE),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.MOVIE_LOG_OUTPUT, MovieRecordingUseCase.StartErrorCode.MOVIE_LOG_OUTPUT),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.NOT_COMPATIBLE, MovieRecordingUseCase.StartErrorCode.NOT_COMPATIBLE),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.FAILED_COMMUNICATION_ERROR,
                            MovieRecordingUseCase.StartErrorCode.FAILED_COMMUNICATION_ERROR),
                    MapUtil.newEntry(MovieRecordingRepository.StartErrorCode.OTHER_CAMERA_ERROR, MovieRecordingUseCase.StartErrorCode.OTHER_CAMERA_ERROR)));

    /**
     * MovieRecordingRepository#FinishErrorCode-MovieRecordingUseCase#FinishErrorCode map.
     */
    public static final HashMap<MovieRecordingRepository.FinishErrorCode, MovieRecordingUseCase.FinishErrorCode> finishErrorCodeMap = MapUtil
            .newHashMap(Arrays.asList(
                    MapUtil.newEntry(MovieRecordingRepository.FinishErrorCode.NOT_STARTED_LIVE_VIEW, MovieRecordingUseCase.FinishErrorCode.NOT_STARTED_LIVE_VIEW),
                    MapUtil.newEntry(MovieRecordingRepository.FinishErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                            MovieRecordingUseCase.FinishErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    MapUtil.newEntry(MovieRecordingRepository.FinishErrorCode.SYSTEM_ERROR, MovieRecordingUseCase.FinishErrorCode.SYSTEM_ERROR)));

    /**
     * CameraControllerRepository#RecordingInterruptedErrorCode-MovieRecordingUseCase#InterruptedErrorCode map.
     */
    public static final HashMap<CameraControllerRepository.RecordingInterruptedErrorCode, MovieRecordingUseCase.InterruptedErrorCode>
            interruptedErrorCodeMap = MapUtil.newHashMap(Arrays.asList(MapUtil.newEntry(
                            CameraControllerRepository.RecordingInterruptedErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                            MovieRecordingUseCase.InterruptedErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    MapUtil.newEntry(CameraControllerRepository.RecordingInterruptedErrorCode.CARD_LOW_SPEED,
                            MovieRecordingUseCase.InterruptedErrorCode.CARD_LOW_SPEED),
                    MapUtil.newEntry(CameraControllerRepository.RecordingInterruptedErrorCode.OTHER_CAMERA_ERROR,
                            MovieRecordingUseCase.InterruptedErrorCode.OTHER_CAMERA_ERROR)));

    /**
     * CameraControllerRepository#RecordingInterruptedErrorCode-MovieRecordingUseCase#FinishErrorCode map.
     */
    public static final HashMap<CameraControllerRepository.RecordingInterruptedErrorCode, MovieRecordingUseCase.FinishErrorCode>
            interruptedToFinishErrorCodeMap = MapUtil.newHashMap(Arrays.asList(MapUtil.newEntry(
                            CameraControllerRepository.RecordingInterruptedErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                            MovieRecordingUseCase.FinishErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    MapUtil.newEntry(CameraControllerRepository.RecordingInterruptedErrorCode.CARD_LOW_SPEED,
                            MovieRecordingUseCase.FinishErrorCode.CARD_LOW_SPEED),
                    MapUtil.newEntry(CameraControllerRepository.RecordingInterruptedErrorCode.OTHER_CAMERA_ERROR,
                            MovieRecordingUseCase.FinishErrorCode.OTHER_CAMERA_ERROR)));

    /**
     * CameraController.
     */
    public final CameraConnectionRepository connectionRepository;

    /**
     * MovieRecordingRepository.
     */
    public final RemoteStatusCallback movieRecordingRepository;

    /**
     * CameraInfoRepository.
     */
    public final CameraConnectionListener cameraInfoRepository;

    /**
     * Constructor.
     *
     * @param connectionRepository     CameraController.
     * @param movieRecordingRepository MovieRecordingRepository.
     * @param cameraInfoRepository     CameraInfoRepository.
     */
    public MovieRecordingAvailabilityChecker(final CameraConnectionRepository connectionRepository, final RemoteStatusCallback movieRecordingRepository,
            final CameraConnectionListener cameraInfoRepository) {
        // The constructor only stores the arguments. canMovieRecording casts the third one to
        // CameraInfoRepositoryImpl and the second to MovieRecStartChecker.
        // cancelPendingMovieRecording casts the first one to CameraConnector. Any other
        // implementation makes the matching method throw ClassCastException.
        this.connectionRepository = connectionRepository;
        this.movieRecordingRepository = movieRecordingRepository;
        this.cameraInfoRepository = cameraInfoRepository;
    }

    /**
     * @return true:Movie recording is available.
     */
    public final boolean canMovieRecording() {

        // Get camera model.
        CameraDeviceInfo deviceInfo = ((CameraInfoRepositoryImpl) cameraInfoRepository).getDeviceInfo().cameraDeviceInfo;
        // Without device info there is no model to check, so the answer is false. getDeviceInfo()
        // itself must return a non-null holder, because its cameraDeviceInfo field is read
        // directly.
        if (deviceInfo == null) {
            logger.t("canMovieRecording:getDeviceInfo == null");
            return false;
        }
        // The try block covers hash creation, which declares NoSuchAlgorithmException. Any such
        // failure is caught below and answers false rather than propagating.
        try {
            // Blocked ?
            if (AppConstants.pinnedHashesSeptenary.contains(CameraSettingHashGenerator.createHash(deviceInfo.getModel()))) {
                // The model string is hashed with CameraSettingHashGenerator and looked up in
                // AppConstants.pinnedHashesSeptenary. A hit blocks recording before the repository
                // is asked, even if that model would report support.
                logger.t("canMovieRecording:List Hit");
                return false;
            }

            // The repository's answer decides the result only when device info is present and the
            // model is not blocked.
            return ((MovieRecStartChecker) movieRecordingRepository).isSupported();

        } catch (NoSuchAlgorithmException exception) {
            // Fail-safe
            logger.e("canMovieRecording:error");
            // A hashing failure is logged at error level and treated as not available.
            return false;
        }
    }

    /**
     * Cancels the operation waiting for a recording interrupt. The stored notifier is disconnected
     * through the connection repository, then the field is cleared. Clearing comes after the
     * disconnect so the notifier is still known when it is handed over. A second call then finds
     * null and returns without calling the connector.
     */
    public final void cancelPendingMovieRecording() {
        RecordingInterruptNotifier operation = ((MovieRecStartChecker) movieRecordingRepository).interruptNotifier;
        // No notifier stored means nothing is pending, so the connector is not called.
        if (operation == null) {
            return;
        }
        // Disconnect the pending operation.
        ((CameraConnector) connectionRepository).disconnectController(operation);
        ((MovieRecStartChecker) movieRecordingRepository).interruptNotifier = null;
    }
}
