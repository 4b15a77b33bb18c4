/*
 * Reads and sets a connected camera's exposure compensation through PTP actions. Results go to a
 * per-call replier or error handler rather than being returned. The repository given at
 * construction must be an ExposureBiasCompensationRepositoryImpl whose connection repository is a
 * CameraConnector, because both methods cast to those classes. Reading prefers the set action's
 * own state query. It falls back to the get action when the set action is absent, when the camera
 * spec marks set as unavailable, or when the failed result allows a fallback. Setting sends the
 * value as a short and maps a PTP error response to DEVICE_BUSY or to a communication failure.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteWhiteBalanceCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ActionResultChecker;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ExposureBiasCompensationRepositoryImpl;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;

public final class ExposureCompensationController implements TransferObserver {
    public final RemoteWhiteBalanceCallback cameraRemoteRepository;

    static {
        new BackendLogger(ExposureCompensationController.class);
    }

    public ExposureCompensationController(RemoteWhiteBalanceCallback remoteWhiteBalanceCallback) {
        this.cameraRemoteRepository = remoteWhiteBalanceCallback;
    }
    /**
     * Every branch ends by reporting an error, reporting values, or passing the replier to
     * getExposureBiasByGetAction.
     */
    public final void getExposureCompensation(ExposureCompensationRequest request) {
        RemoteWhiteBalanceCallback remoteWhiteBalanceCallback = this.cameraRemoteRepository;
        ExposureBiasCompensationReplier replier = new ExposureBiasCompensationReplier(request);
        ExposureBiasCompensationRepositoryImpl repository = (ExposureBiasCompensationRepositoryImpl) remoteWhiteBalanceCallback;
        CameraController cameraController = ((CameraConnector) repository.connectionRepository).cameraController;
        if (cameraController == null) {
            // A null controller means no PTP session exists, so the read fails at once.
            replier.reportError(ExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
        } else {
            Action action = cameraController.getAction(Actions.SET_EXPOSURE_COMPENSATION);
            // A non-null action of another class would throw ClassCastException here.
            SetExposureCompensationAction setExposureCompensationAction = action == null ? null : (SetExposureCompensationAction) action;
            if (setExposureCompensationAction == null) {
                // Without a set action, the get action's support check decides between
                // NOT_SUPPORT_ACTION and reading through the get action.
                if (!GetExposureCompensationAction.isSupportAction(cameraController)) {
                    replier.reportError(ExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION);
                } else {
                    ExposureBiasCompensationRepositoryImpl.getExposureBiasByGetAction(cameraController, replier);
                }
            } else {
                CameraSpecs.Entry currentEntry = ((CameraSpecHolder) repository.cameraSpecHolder).currentEntry;
                // currentEntry is null when no spec entry is known; in that case the set action is
                // tried rather than the fallback.
                if (currentEntry != null && currentEntry.spec.isNotSetExposureBiasCompensation()) {
                    ExposureBiasCompensationRepositoryImpl.getExposureBiasByGetAction(cameraController, replier);
                } else if (setExposureCompensationAction.updateLatestState()) {
                    if (setExposureCompensationAction.isConfigurable()) {
                        replier.reportValues(setExposureCompensationAction.getConfigurableValues(), setExposureCompensationAction.getCurrentValue().shortValue());
                    } else {
                        // A value that cannot be configured is still reported, with an empty list
                        // of choices.
                        replier.reportValues(new ArrayList(), setExposureCompensationAction.getCurrentValue().shortValue());
                    }
                } else {
                    ActionResultChecker.logResult("SetExposureCompensationAction", setExposureCompensationAction.getResult());
                    // shouldFallback decides whether this failed result is worth retrying through
                    // the get action; otherwise a communication failure is reported.
                    if (ActionResultChecker.shouldFallback(setExposureCompensationAction.getResult())) {
                        ExposureBiasCompensationRepositoryImpl.getExposureBiasByGetAction(cameraController, replier);
                    } else {
                        replier.reportError(ExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
                    }
                }
            }
        }
    }
    /**
     * current is narrowed to short, so values outside its range wrap; for example, 40000 is sent
     * as -25536.
     */
    public final void setExposureCompensation(int current, CameraHolder connectionHolder) {
        RemoteWhiteBalanceCallback remoteWhiteBalanceCallback = this.cameraRemoteRepository;
        ExposureBiasCompensationErrorHandler exposureBiasCompensationErrorHandler = new ExposureBiasCompensationErrorHandler(connectionHolder);
        CameraController cameraController = ((CameraConnector) ((ExposureBiasCompensationRepositoryImpl) remoteWhiteBalanceCallback).connectionRepository).cameraController;
        if (cameraController == null) {
            exposureBiasCompensationErrorHandler.reportExposureBiasError(ExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
        } else if (!SetExposureCompensationAction.isSupportAction(cameraController)) {
            exposureBiasCompensationErrorHandler.reportExposureBiasError(ExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION);
        } else {
            Action action = cameraController.getAction(Actions.SET_EXPOSURE_COMPENSATION);
            SetExposureCompensationAction setExposureCompensationAction = action == null ? null : (SetExposureCompensationAction) action;
            if (setExposureCompensationAction == null) {
                exposureBiasCompensationErrorHandler.reportExposureBiasError(ExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION);
            } else {
                setExposureCompensationAction.setExposureCompensation((short) current);
                if (setExposureCompensationAction.call()) {
                    try {
                        // On success only the listener is told. A RemoteException from it is
                        // logged, and no error is reported to the handler.
                        connectionHolder.camera.listener.onCompleted();
                        return;
                    } catch (RemoteException e) {
                        ExposureBiasCompensationSetTask.LOGGER.e(e, "ExposureBiasCompensationSet error");
                        return;
                    }
                }
                ActionResult result = setExposureCompensationAction.getResult();
                if (result instanceof ErrorResponseActionResult) {
                    ErrorResponseActionResult errorResponseActionResult = (ErrorResponseActionResult) result;
                    short responseCode = errorResponseActionResult.getResponseCode();
                    ExposureBiasCompensationRepositoryImpl.logger.e("SetExposureBiasCompensationError:%d", Short.valueOf(responseCode));
                    ExposureBiasCompensationRepository.ErrorType errorType = ExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA;
                    // The code maps response code 8217 to DEVICE_BUSY; any other response code
                    // stays a communication failure.
                    if (responseCode == 8217) {
                        errorType = ExposureBiasCompensationRepository.ErrorType.DEVICE_BUSY;
                    }
                    exposureBiasCompensationErrorHandler.reportExposureBiasError(errorType);
                    return;
                }
                // Failed results that are not error responses, such as timeouts or disconnects,
                // are reported as communication failures.
                exposureBiasCompensationErrorHandler.reportExposureBiasError(ExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }}
