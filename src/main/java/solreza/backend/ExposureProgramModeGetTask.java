/*
 * Reads the connected camera's current exposure program mode and the modes it can be switched to,
 * and reports both through a repository listener that wraps a callback on this task. call()
 * reaches the camera controller and the connected-camera info by casting down from the use case to
 * the repository implementation. With no controller it reports a communication failure. When the
 * model spec says not to set the program mode, or the controller lacks the set action, it defers
 * to getWithoutSetAction. Otherwise it refreshes the action and translates its raw values through
 * PROGRAM_MODE_MAP.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureProgramModeReadRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureProgramModeRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ExposureProgramModeRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureProgramModeReadUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureProgramModeUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedExposureProgramModeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedExposureProgramModeErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetProgramModeAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import cameramodel.ConnectedCamera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExposureProgramModeGetTask extends BaseCameraServiceTask {

    public static final BackendLogger LOGGER = new BackendLogger((Class<?>) ExposureProgramModeGetTask.class);

    /**
     * Pairs each of the three use-case getter error codes with the listener-facing error code of
     * the same name; the raw HashMap returns Object, so any lookup needs a cast.
     */
    public static final HashMap ERROR_CODE_MAP = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(ExposureProgramModeUseCase.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraGetSupportedExposureProgramModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(ExposureProgramModeUseCase.GetterErrorCode.UNSUPPORTED_ACTION, CameraGetSupportedExposureProgramModeErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(ExposureProgramModeUseCase.GetterErrorCode.SYSTEM_ERROR, CameraGetSupportedExposureProgramModeErrorCode.SYSTEM_ERROR)}));

    /**
     * Used here only as a route to the repository: call() casts it to
     * ExposureProgramModeReadUseCaseImpl, so any other implementation fails with
     * ClassCastException.
     */
    public final ExposureProgramModeReadUseCase useCase;

    public final ICameraGetSupportedExposureProgramModeListener listener;

    public ExposureProgramModeGetTask(ExposureProgramModeReadUseCase useCase, ICameraGetSupportedExposureProgramModeListener listener) {
        this.useCase = useCase;
        this.listener = listener;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        this.running = true;
        LOGGER.trace("Start ExposureProgramModeGetTask");
        ExposureProgramModeReadUseCase readUseCase = this.useCase;
        // Results travel from the repository listener to the callback to this task, so the
        // callback is built first and handed to the listener wrapper.
        ExposureProgramModeGetCallback callback = new ExposureProgramModeGetCallback(this);
        ExposureProgramModeReadRepository repository = ((ExposureProgramModeReadUseCaseImpl) readUseCase).repository;
        ExposureProgramModeRepositoryListener repositoryListener = new ExposureProgramModeRepositoryListener(callback);
        ExposureProgramModeRepositoryImpl repositoryImpl = (ExposureProgramModeRepositoryImpl) repository;
        // Both casts assume the concrete holder types; a null controller means there is no camera
        // link, so the task ends with a communication error.
        CameraController cameraController = ((CameraConnectionHolder) repositoryImpl.cameraConnection).cameraController;
        if (cameraController == null) {
            repositoryListener.onError(ExposureProgramModeRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        } else {
            ConnectedCamera connectedCamera = ((CameraInfoHolder) repositoryImpl.cameraInfoSource).connectedCamera;
            // A null connectedCamera does not count as a skip case; it goes on to try the set
            // action.
            if (connectedCamera != null && connectedCamera.modelSpec.isNotSetProgramMode()) {
                ExposureProgramModeRepositoryImpl.getWithoutSetAction(cameraController, repositoryListener);
            } else {
                Actions actions = Actions.SET_PROGRAM_MODE;
                SetProgramModeAction action;
                // Checking hasAction first means an unsupported action leaves null here without
                // calling getAction, and null routes to the fallback just below.
                if (cameraController.hasAction(actions)) {
                    action = (SetProgramModeAction) cameraController.getAction(actions);
                } else {
                    action = null;
                }
                if (action == null) {
                    ExposureProgramModeRepositoryImpl.getWithoutSetAction(cameraController, repositoryListener);
                } else if (action.updateLatestState()) {
                    if (!action.isConfigurable()) {
                        // A mode that cannot be changed is reported with an empty choice list, so
                        // on this path the listener still gets a non-null list.
                        repositoryListener.onCompleted((CameraExposureProgramMode) ExposureProgramModeRepositoryImpl.PROGRAM_MODE_MAP.get(action.getCurrentValue()),
                                Collections.emptyList());
                    } else {
                        // Each raw value is translated through PROGRAM_MODE_MAP; a value with no
                        // entry becomes null, both for the current mode and inside the list, and
                        // the list keeps the camera's order.
                        CameraExposureProgramMode mode = (CameraExposureProgramMode) ExposureProgramModeRepositoryImpl.PROGRAM_MODE_MAP.get(action.getCurrentValue());
                        List configurableValues = action.getConfigurableValues();
                        ArrayList list = new ArrayList<>();
                        for (int i = 0; i < configurableValues.size(); i++) {
                            list.add((CameraExposureProgramMode) ExposureProgramModeRepositoryImpl.PROGRAM_MODE_MAP.get(configurableValues.get(i)));
                        }
                        repositoryListener.onCompleted(mode, list);
                    }
                } else {
                    // The failed result is logged first; canFallBack then decides whether the read
                    // can still be tried without the set action or must be reported as a
                    // communication failure.
                    BaseCameraRepositoryImpl.logActionResult("SetProgramModeAction", action.getResult());
                    if (BaseCameraRepositoryImpl.canFallBack(action.getResult())) {
                        ExposureProgramModeRepositoryImpl.getWithoutSetAction(cameraController, repositoryListener);
                    } else {
                        repositoryListener.onError(ExposureProgramModeRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                    }
                }
            }
        }
        LOGGER.trace("Finished ExposureProgramModeGetTask");
        // Returns TRUE on every path; success or failure reaches the caller only through the
        // listener calls above.
        return Boolean.TRUE;
    }

}
