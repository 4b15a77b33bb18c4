/*
 * Runs as a highest-priority camera service task that sets the remote shooting mode to STILL or
 * MOVIE and reports the outcome through a SaveRemoteShootingDispatcher. call() treats the use case
 * as a LiveViewController. If live view is not connected, it only saves the mode. If live view is
 * connected and already in the requested mode, it reports success. Otherwise it sets the live view
 * selector, saves the mode only when the selector returns null, and reports either the mapped
 * error or the connection's warning codes. convertWarningCodes translates repository warning codes
 * into service warning codes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewSelectorRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.LiveViewUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenJ;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSaveRemoteShootingModeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartLiveViewWarningCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;

/**
 * Task class to save remote shooting mode.
 */
public final class SaveRemoteShootingModeTask extends AbstractCameraServiceTask {
    /**
     * Logger.
     */
    public static final BackendLogger logger = new BackendLogger(SaveRemoteShootingModeTask.class);

    /**
     * RemoteShootingTokenJ.
     */
    public final RemoteShootingTokenJ useCase;

    /**
     * The callback object is called when operation is finished.
     */
    public final ICameraSaveRemoteShootingModeListener listener;

    /**
     * The requested shooting mode.
     */
    public final CameraRemoteShootingMode mode;

    /**
     * The constructor.
     *
     * @param useCase  The RemoteShootingTokenJ.
     * @param listener The callback for async.
     * @param mode     Remote shooting mode.
     */
    public SaveRemoteShootingModeTask(RemoteShootingTokenJ useCase,
                                      ICameraSaveRemoteShootingModeListener listener,
                                      CameraRemoteShootingMode mode) {
        super();
        this.useCase = useCase;
        this.listener = listener;
        this.mode = mode;
    }

    @SuppressWarnings("MissingJavadoc")
    @Override
    public final Object call() {
        // The flag is set before any work, so it is true even if a later step throws.
        started = true;
        logger.t("Start SaveRemoteShootingModeTask");

        SaveRemoteShootingDispatcher dispatcher = new SaveRemoteShootingDispatcher(this);
        // The cast requires the use case to be a LiveViewController; any other type throws
        // ClassCastException here, before the dispatcher is told anything.
        LiveViewController controller = (LiveViewController) useCase;
        ArrayList warningCodes = new ArrayList<>();
        // When live view is not connected, the mode is saved without any camera call and success
        // is reported with an empty warning list.
        if (!controller.isLiveViewConnected()) {
            // Without live view only the stored mode changes
            ((RemoteShootingModeRepositoryImpl) controller.remoteShootingModeRepository).store.save(mode);
            dispatcher.notifySuccess(warningCodes);
        } else if (((RemoteShootingModeRepositoryImpl) controller.remoteShootingModeRepository).getShootingMode() == mode) {
            dispatcher.notifySuccess(warningCodes);
        } else {
            CameraRemoteShootingMode stillMode = CameraRemoteShootingMode.STILL;
            if (mode == stillMode) {
                // A null result code means the selector was set. Only then is STILL saved and
                // movieMode cleared, so a failure leaves both the stored mode and the flag
                // unchanged.
                LiveViewSelectorRepository.SetResultCode resultCode = controller.setLiveViewSelector(stillMode);
                if (resultCode == null) {
                    ((RemoteShootingModeRepositoryImpl) controller.remoteShootingModeRepository).store.save(stillMode);
                }
                if (resultCode != null) {
                    // saveErrorCodeMap converts the selector's result code into a save error code.
                    // A code with no entry in the map sends null to notifyError.
                    dispatcher.notifyError((LiveViewUseCase.SaveRemoteShootingErrorCode) LiveViewController.saveErrorCodeMap.get(resultCode));
                } else {
                    LiveViewConnectionManagementRepositoryImpl connectionManagement
                            = (LiveViewConnectionManagementRepositoryImpl) controller.connectionManagementRepository;
                    // movieMode is cleared only on this STILL path; the MOVIE branch below leaves
                    // it untouched.
                    connectionManagement.movieMode = false;
                    dispatcher.notifySuccess(connectionManagement.getWarningCodes());
                }
            } else {
                // This branch takes every mode other than STILL, and the selector is set to MOVIE
                // whichever mode was requested.
                CameraRemoteShootingMode movieMode = CameraRemoteShootingMode.MOVIE;
                // The support check comes before any camera call, so unsupported movie recording
                // gives UNSUPPORTED_MOVIE_RECORDING without touching the selector.
                if (mode == movieMode && !((MovieRecordingSupport) controller.movieRecordingSupport).isSupported()) {
                    dispatcher.notifyError(LiveViewUseCase.SaveRemoteShootingErrorCode.UNSUPPORTED_MOVIE_RECORDING);
                } else {
                    LiveViewSelectorRepository.SetResultCode resultCode = controller.setLiveViewSelector(movieMode);
                    if (resultCode == null) {
                        ((RemoteShootingModeRepositoryImpl) controller.remoteShootingModeRepository).store.save(movieMode);
                    }
                    if (resultCode != null) {
                        dispatcher.notifyError((LiveViewUseCase.SaveRemoteShootingErrorCode) LiveViewController.saveErrorCodeMap.get(resultCode));
                    } else {
                        dispatcher.notifySuccess(((LiveViewConnectionManagementRepositoryImpl) controller.connectionManagementRepository).getWarningCodes());
                    }
                }
            }
        }

        logger.t("Finish SaveRemoteShootingModeTask");
        // TRUE is returned after errors too, so callers learn the outcome only through the
        // dispatcher.
        return Boolean.TRUE;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    /**
     * The four known warnings map one to one, keeping their order, and any other code is dropped.
     * For example, [UNSUPPORTED_WHITE_BALANCE, an unlisted code] becomes
     * [UNSUPPORTED_WHITE_BALANCE]. A null list, or a null element, throws NullPointerException.
     */
    public static ArrayList<CameraStartLiveViewWarningCode> convertWarningCodes(ArrayList<LiveViewConnectionManagementRepository.WarningCode> warningCodes) {
        ArrayList<CameraStartLiveViewWarningCode> result = new ArrayList<>();
        for (LiveViewConnectionManagementRepository.WarningCode warning : warningCodes) {
            switch (warning) {
                case UNSUPPORTED_WHITE_BALANCE:
                    result.add(CameraStartLiveViewWarningCode.UNSUPPORTED_WHITE_BALANCE);
                    break;
                case UNSUPPORTED_EXPOSURE_INDEX:
                    result.add(CameraStartLiveViewWarningCode.UNSUPPORTED_EXPOSURE_INDEX);
                    break;
                case UNSUPPORTED_EXPOSURE_INDEX_LO_OVER_100:
                    result.add(CameraStartLiveViewWarningCode.UNSUPPORTED_EXPOSURE_INDEX_LO_OVER_100);
                    break;
                case UNSUPPORTED_MOVIE_SHUTTER_MODE:
                    result.add(CameraStartLiveViewWarningCode.UNSUPPORTED_MOVIE_SHUTTER_MODE);
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
