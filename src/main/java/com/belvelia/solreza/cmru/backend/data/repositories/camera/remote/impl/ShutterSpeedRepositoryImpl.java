/*
 * Reads and writes the camera's shutter speed through PTP client actions taken from the connected
 * camera controller, and reports every outcome through the supplied callback instead of a return
 * value. Reading prefers the set-shutter-speed action, because it can report both the current
 * value and the selectable values. It falls back to the plain get action when the setter is
 * absent, when the model capabilities mark shutter speed as not settable, or when the setter fails
 * with an unsupported error. Writing uses only the setter and turns a failed call into a busy or
 * communication error code.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteDeviceCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShutterSpeedGetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShutterSpeedSetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import camera.liveview.ModelSelector;
import solreza.backend.CameraConnectionUseCaseImpl;
import solreza.backend.CameraConnector;

public final class ShutterSpeedRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteDeviceCallback {
    public static final BackendLogger logger = new BackendLogger(ShutterSpeedRepositoryImpl.class);
    /**
     * Cast to CameraConnector on every call to read its cameraController field, so the injected
     * repository must be that concrete type.
     */
    public final CameraConnectionRepository connectionRepository;
    /**
     * Cast to CameraConnectionUseCaseImpl to reach its modelSelector; the getter path is the only
     * one that reads it.
     */
    public final CameraConnectionUseCase connectionUseCase;

    public ShutterSpeedRepositoryImpl(CameraConnectionRepository connectionRepository, CameraConnectionUseCase connectionUseCase) {
        this.connectionRepository = connectionRepository;
        this.connectionUseCase = connectionUseCase;
    }

    @Override
    public void getShutterSpeed(ShutterSpeedGetCallback callback) {
        final CameraController controller = ((CameraConnector) this.connectionRepository).cameraController;
        // A null controller means no camera session; this is reported as a communication failure
        // without trying any action.
        if (controller == null) {
            callback.onShutterSpeedGetError(ShutterSpeedRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }

        // The setter is fetched only when the controller advertises it; a null result sends
        // reading to the get-only path.
        SetShutterSpeedAction setterAction = controller.hasAction(Actions.SET_SHUTTER_SPEED)
                ? (SetShutterSpeedAction) controller.getAction(Actions.SET_SHUTTER_SPEED)
                : null;
        if (setterAction == null) {
            getShutterSpeedFromCamera(controller, callback);
            return;
        }
        // A null modelSelector skips the capability check, so the setter path is still tried.
        final ModelSelector modelSetter = ((CameraConnectionUseCaseImpl) this.connectionUseCase).modelSelector;
        if (modelSetter != null) {
            if (modelSetter.capabilities.isNotSetShutterSpeed()) {
                getShutterSpeedFromCamera(controller, callback);
                return;
            }
        }
        // updateLatestState refreshes the setter from the camera; only after it succeeds are
        // getCurrentValue and isConfigurable meaningful.
        if (setterAction.updateLatestState()) {
            if (setterAction.isConfigurable()) {
                final CameraShutterSpeed currentShutterSpeed = new CameraShutterSpeed(setterAction.getCurrentValue().getNumerator(), setterAction.getCurrentValue().getDenominator());
                List<ShutterSpeed> shutterSpeedList = setterAction.getConfigurableValues();
                List<CameraShutterSpeed> cameraShutterSpeedList = new ArrayList<>();
                // Bulb, time and sync-flush entries are dropped so that the list holds only plain
                // fractions, in device order; for example [1/250, bulb, 1/500] becomes [1/250,
                // 1/500].
                for (int index = 0; index < shutterSpeedList.size(); index++) {
                    if (shutterSpeedList.get(index).isBulb() || shutterSpeedList.get(index).isTime() || shutterSpeedList.get(index).isSyncFlush()) {
                        continue;
                    }
                    cameraShutterSpeedList.add(new CameraShutterSpeed(shutterSpeedList.get(index).getNumerator(), shutterSpeedList.get(index).getDenominator()));
                }
                callback.onCompleted(currentShutterSpeed, cameraShutterSpeedList);
            } else {
                // A non-configurable setter still yields the current speed, paired with an empty
                // list of choices.
                callback.onCompleted(new CameraShutterSpeed(setterAction.getCurrentValue().getNumerator(), setterAction.getCurrentValue().getDenominator()), Collections.emptyList());
            }
        } else {
            logActionError("SetShutterSpeedAction", setterAction.getResult());
            // Only an unsupported-style failure retries through the get action; any other failure
            // ends at once as a communication error.
            if (isUnsupportedError(setterAction.getResult())) {
                getShutterSpeedFromCamera(controller, callback);
            } else {
                callback.onShutterSpeedGetError(ShutterSpeedRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }

    @Override
    public void setShutterSpeed(CameraShutterSpeed shutterSpeed, ShutterSpeedSetCallback callback) {
        final CameraController controller = ((CameraConnector) this.connectionRepository).cameraController;
        if (controller == null) {
            callback.onShutterSpeedSetError(ShutterSpeedRepository.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        // A missing setter is reported as UNSUPPORTED_ACTION, separately from the null-controller
        // communication failure above.
        if (!controller.hasAction(Actions.SET_SHUTTER_SPEED)) {
            callback.onShutterSpeedSetError(ShutterSpeedRepository.SetterErrorCode.UNSUPPORTED_ACTION);
            return;
        }
        SetShutterSpeedAction setterAction = controller.hasAction(Actions.SET_SHUTTER_SPEED)
                ? (SetShutterSpeedAction) controller.getAction(Actions.SET_SHUTTER_SPEED)
                : null;
        if (setterAction == null) {
            callback.onShutterSpeedSetError(ShutterSpeedRepository.SetterErrorCode.UNSUPPORTED_ACTION);
            return;
        }
        // The domain speed is copied into the PTP model by numerator and denominator before the
        // action is called.
        setterAction.setShutterSpeed(new ShutterSpeed(shutterSpeed.getNumerator(), shutterSpeed.getDenominator()));
        if (setterAction.call()) {
            callback.onCompleted();
        } else {
            final ActionResult result = setterAction.getResult();

            // Only ErrorResponseActionResult carries a real camera code; disconnected and other
            // results get fixed codes that differ from 8217, so they end as communication failures
            // and serve only the log line below.
            short responseCode;
            if (result instanceof ErrorResponseActionResult) {
                responseCode = ((ErrorResponseActionResult) result).getResponseCode();
            } else if (result instanceof DisconnectedActionResult) {
                responseCode = -4095;
            } else {
                responseCode = 8192;
            }
            logger.e("setShutterSpeed responseCode : 0x%04x", responseCode);
            final ShutterSpeedRepository.SetterErrorCode errorCode;
            // 0x2019: PTP "Device Busy" response
            if (responseCode == 8217) {
                errorCode = ShutterSpeedRepository.SetterErrorCode.DEVICE_BUSY;
            } else {
                errorCode = ShutterSpeedRepository.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            }
            callback.onShutterSpeedSetError(errorCode);
        }
    }

    /**
     * Fallback reader used when the setter cannot report state; it returns only the current speed
     * with an empty choice list and separates unsupported results from other failures.
     */
    public static void getShutterSpeedFromCamera(final CameraController controller, ShutterSpeedGetCallback callback) {
        GetShutterSpeedAction getterAction = controller.hasAction(Actions.GET_SHUTTER_SPEED) ? (GetShutterSpeedAction) controller.getAction(Actions.GET_SHUTTER_SPEED) : null;
        if (getterAction == null) {
            callback.onShutterSpeedGetError(ShutterSpeedRepository.GetterErrorCode.UNSUPPORTED_ACTION);
            return;
        }
        if (getterAction.call()) {
            final CameraShutterSpeed currentShutterSpeed = new CameraShutterSpeed(getterAction.getShutterSpeed().getNumerator(), getterAction.getShutterSpeed().getDenominator());
            callback.onCompleted(currentShutterSpeed, Collections.emptyList());
        } else {
            final ActionResult result = getterAction.getResult();
            logActionError("GetShutterSpeedAction", result);
            if (isUnsupportedError(result)) {
                callback.onShutterSpeedGetError(ShutterSpeedRepository.GetterErrorCode.UNSUPPORTED_ACTION);
            } else {
                callback.onShutterSpeedGetError(ShutterSpeedRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }
}
