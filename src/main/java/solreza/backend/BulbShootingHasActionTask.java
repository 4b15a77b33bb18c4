/*
 * A highest-priority camera-service task that decides whether bulb shooting is available and
 * reports a Boolean or an error through BulbShootingCallbackAdapter. It reaches through the
 * use-case implementation into two repositories' connections to get CameraController instances. It
 * first checks for the bulb start and stop actions, then reads the HDR mode. Repository error
 * codes are converted to use-case codes with the maps on BulbShootingHasActionUseCaseImpl. The
 * answer is true only when both bulb actions exist and HDR is either OFF or could not be read as a
 * supported action.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.BulbShootingHasActionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.HdrModeRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingHasActionUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenA;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraCanBulbListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraCanBulbErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetHdrModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.HdrMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class BulbShootingHasActionTask extends CameraServiceTask {

    public static final BackendLogger logger = new BackendLogger(BulbShootingHasActionTask.class);

    /**
     * Maps use-case error codes to the codes sent to ICameraCanBulbListener. Only two codes are
     * covered, so get() returns null for any other key.
     */
    public static final HashMap<BulbShootingHasActionUseCase.ErrorCode, CameraCanBulbErrorCode> errorCodeMap =
            MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(BulbShootingHasActionUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraCanBulbErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    MapUtil.newEntry(BulbShootingHasActionUseCase.ErrorCode.SYSTEM_ERROR, CameraCanBulbErrorCode.SYSTEM_ERROR)}));

    /**
     * UseCases.
     */
    public final RemoteShootingTokenA useCase;

    /**
     * Interfaces.
     */
    public final ICameraCanBulbListener listener;

    /**
     * The BulbShootingHasActionTask constructor.
     *
     * @param useCase  to useCase.
     * @param listener to listener.
     */
    public BulbShootingHasActionTask(RemoteShootingTokenA useCase,
                                     ICameraCanBulbListener listener) {

        this.useCase = useCase;
        this.listener = listener;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        this.started = true;
        logger.t("Start BulbShootingHasActionTask");
        RemoteShootingTokenA useCase = this.useCase;
        BulbShootingCallbackAdapter callback = new BulbShootingCallbackAdapter(this);
        // These casts require the concrete implementation types. Any other implementation fails
        // here with ClassCastException.
        BulbShootingHasActionUseCaseImpl useCaseImpl = (BulbShootingHasActionUseCaseImpl) useCase;
        CameraController cameraController = ((CameraConnector) ((BulbShootingHasActionRepositoryImpl) useCaseImpl.bulbShootingHasActionRepository).connection).cameraController;
        HdrModeRepository.ErrorCode hdrErrorCode = null;
        BulbShootingHasActionRepository.ErrorCode bulbErrorCode;
        boolean hasBulbActions;
        // A null controller is treated as a communication failure. hasBulbActions is set only so
        // that the variable is definitely assigned.
        if (cameraController == null) {
            bulbErrorCode = BulbShootingHasActionRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            hasBulbActions = false;
        } else {
            // START_BULB and STOP_BULB must both be present. A camera offering only one of them is
            // reported as false, not as an error.
            hasBulbActions = cameraController.hasAction(Actions.START_BULB) && cameraController.hasAction(Actions.STOP_BULB);
            bulbErrorCode = null;
        }
        if (bulbErrorCode != null) {
            callback.onError((BulbShootingHasActionUseCase.ErrorCode) BulbShootingHasActionUseCaseImpl.bulbErrorCodeMap.get(bulbErrorCode));
        } else if (!hasBulbActions) {
            callback.onCompleted(Boolean.FALSE);
        } else {
            // Bulb shooting is only possible while HDR is off or not supported by the camera.
            CameraController hdrCameraController = ((CameraConnector) ((HdrModeRepositoryImpl) useCaseImpl.hdrModeRepository).connection).cameraController;
            HdrModeRepository.ResultCode hdrResultCode;
            // The HDR repository has its own connection, so its controller is null-checked
            // separately from the bulb one.
            if (hdrCameraController == null) {
                hdrErrorCode = HdrModeRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                hdrResultCode = null;
            } else {
                Actions actions = Actions.GET_HDR_MODE;
                GetHdrModeAction action;
                // getAction runs only after hasAction succeeds, and call() only after getAction
                // returns non-null. A false result at any of the three steps becomes
                // NOT_SUPPORT_ACTION.
                if (hdrCameraController.hasAction(actions) && (action = (GetHdrModeAction) hdrCameraController.getAction(actions)) != null
                        && action.call()) {
                    HdrMode hdrMode = action.getHdrMode();
                    // resultCodeMap translates the camera's HdrMode to a repository result. A mode
                    // missing from the map gives null, which later falls through to false.
                    hdrResultCode = (HdrModeRepository.ResultCode) HdrModeRepositoryImpl.resultCodeMap.get(hdrMode);
                } else {
                    hdrErrorCode = HdrModeRepository.ErrorCode.NOT_SUPPORT_ACTION;
                    hdrResultCode = null;
                }
            }
            // Outcomes: a communication error goes to onError; NOT_SUPPORT_ACTION gives true; OFF
            // gives true; any other or unmapped mode gives false. For example, a camera with both
            // bulb actions whose GET_HDR_MODE call returns false still reports true.
            if (hdrErrorCode != null && hdrErrorCode != HdrModeRepository.ErrorCode.NOT_SUPPORT_ACTION) {
                callback.onError((BulbShootingHasActionUseCase.ErrorCode) BulbShootingHasActionUseCaseImpl.hdrErrorCodeMap.get(hdrErrorCode));
            } else if (hdrErrorCode == HdrModeRepository.ErrorCode.NOT_SUPPORT_ACTION) {
                callback.onCompleted(Boolean.TRUE);
            } else if (hdrResultCode == HdrModeRepository.ResultCode.OFF) {
                callback.onCompleted(Boolean.TRUE);
            } else {
                callback.onCompleted(Boolean.FALSE);
            }
        }
        logger.t("Finished BulbShootingHasActionTask");
        // true is returned whenever the method reaches this point, including after onError. The
        // real outcome reaches the caller only through the callback.
        return true;
    }
}
