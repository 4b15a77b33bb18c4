/*
 * Converts white balance between the app's CameraWhiteBalance values and the PTP client's
 * WhiteBalance values, and reads or writes it on the connected camera, reporting through
 * callbacks. Two fixed maps translate in each direction. Reading first checks the connection and
 * then prefers the set-white-balance action for the current and selectable values. It falls back
 * to the get action when the setter is absent or fails with an unsupported error. Writing needs a
 * connection, a controller, a setter and a mapped value, and reports a Device Busy response with
 * its own error code.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteLensCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceGetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceSetCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWhiteBalanceAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWhiteBalanceAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import solreza.backend.CameraConnector;

public final class WhiteBalanceRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteLensCallback {

    public static final BackendLogger logger = new BackendLogger(WhiteBalanceRepositoryImpl.class);
    /**
     * Domain-to-device table used only by setWhiteBalance; it pairs DIRECT_SUNLIGHT with FINE,
     * FLUORESCENT with FLUORESCENT_LAMP and INCANDESCENT with LIGHT_BULB, and maps the other five
     * by name. It must stay the mirror of deviceToCameraMap, or a value read back would differ
     * from the one written.
     */
    public static final HashMap<CameraWhiteBalance, WhiteBalance> cameraToDeviceMap = MapUtil.newHashMap(
            Arrays.asList(
                    MapUtil.newEntry(CameraWhiteBalance.AUTO, WhiteBalance.AUTO),
                    MapUtil.newEntry(CameraWhiteBalance.DIRECT_SUNLIGHT, WhiteBalance.FINE),
                    MapUtil.newEntry(CameraWhiteBalance.FLUORESCENT, WhiteBalance.FLUORESCENT_LAMP),
                    MapUtil.newEntry(CameraWhiteBalance.INCANDESCENT, WhiteBalance.LIGHT_BULB),
                    MapUtil.newEntry(CameraWhiteBalance.FLASH, WhiteBalance.FLASH),
                    MapUtil.newEntry(CameraWhiteBalance.CLOUDY, WhiteBalance.CLOUDY),
                    MapUtil.newEntry(CameraWhiteBalance.SHADE, WhiteBalance.SHADE),
                    MapUtil.newEntry(CameraWhiteBalance.UNKNOWN, WhiteBalance.UNKNOWN)
            )
    );
    /**
     * Device-to-domain table used by both read paths with UNKNOWN as the default, so any device
     * value missing here surfaces as UNKNOWN.
     */
    public static final HashMap<WhiteBalance, CameraWhiteBalance> deviceToCameraMap = MapUtil.newHashMap(
            Arrays.asList(
                    MapUtil.newEntry(WhiteBalance.AUTO, CameraWhiteBalance.AUTO),
                    MapUtil.newEntry(WhiteBalance.FINE, CameraWhiteBalance.DIRECT_SUNLIGHT),
                    MapUtil.newEntry(WhiteBalance.FLUORESCENT_LAMP, CameraWhiteBalance.FLUORESCENT),
                    MapUtil.newEntry(WhiteBalance.LIGHT_BULB, CameraWhiteBalance.INCANDESCENT),
                    MapUtil.newEntry(WhiteBalance.FLASH, CameraWhiteBalance.FLASH),
                    MapUtil.newEntry(WhiteBalance.CLOUDY, CameraWhiteBalance.CLOUDY),
                    MapUtil.newEntry(WhiteBalance.SHADE, CameraWhiteBalance.SHADE),
                    MapUtil.newEntry(WhiteBalance.UNKNOWN, CameraWhiteBalance.UNKNOWN)
            )
    );

    /**
     * Cast to CameraConnector to check isConnected and read cameraController, so it must be that
     * concrete type.
     */
    public final CameraConnectionRepository connectionRepository;

    public WhiteBalanceRepositoryImpl(CameraConnectionRepository connectionRepository) {
        this.connectionRepository = connectionRepository;
    }

    @Override
    public void getWhiteBalance(WhiteBalanceGetCallback callback) {
        // The connection flag is checked before the controller, and either check failing gives the
        // same communication error.
        if (!((CameraConnector) connectionRepository).isConnected()) {
            callback.onWhiteBalanceGetError(WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        final CameraController controller = ((CameraConnector) this.connectionRepository).cameraController;
        if (controller == null) {
            callback.onWhiteBalanceGetError(WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        // Unlike the shutter-speed lookup, getAction is called without a hasAction guard, and a
        // null result sends reading to the getter fallback.
        SetWhiteBalanceAction setterAction = (SetWhiteBalanceAction) controller.getAction(Actions.SET_WHITE_BALANCE);
        if (setterAction == null) {
            getWhiteBalanceFromCamera(controller, callback);
            return;
        }
        // State is refreshed from the camera first; getCurrentValue and the configurable list are
        // read only after that succeeds.
        if (setterAction.updateLatestState()) {
            WhiteBalance currentWhiteBalance = setterAction.getCurrentValue();
            if (setterAction.isConfigurable()) {
                List<WhiteBalance> whiteBalanceList = setterAction.getConfigurableValues();
                List<CameraWhiteBalance> cameraWhiteBalanceList = new ArrayList<>();
                // Values that convert to UNKNOWN are dropped, whether they are unmapped or the
                // device's own UNKNOWN; for example [AUTO, FINE, an unmapped value] becomes [AUTO,
                // DIRECT_SUNLIGHT].
                for (int i = 0; i < whiteBalanceList.size(); i++) {
                    CameraWhiteBalance convertedValue = MapUtil.getOrDefault(deviceToCameraMap, whiteBalanceList.get(i), CameraWhiteBalance.UNKNOWN);
                    if (convertedValue != CameraWhiteBalance.UNKNOWN) {
                        cameraWhiteBalanceList.add(convertedValue);
                    }
                }
                // The current value is not filtered, so it can be UNKNOWN even though UNKNOWN
                // never appears in the list.
                callback.onWhiteBalanceGet(MapUtil.getOrDefault(deviceToCameraMap, currentWhiteBalance, CameraWhiteBalance.UNKNOWN), cameraWhiteBalanceList);
            } else {
                // A non-configurable setter reports the current value with an empty list of
                // choices.
                List<CameraWhiteBalance> cameraWhiteBalanceList = new ArrayList<>();
                callback.onWhiteBalanceGet(MapUtil.getOrDefault(deviceToCameraMap, currentWhiteBalance, CameraWhiteBalance.UNKNOWN), cameraWhiteBalanceList);
            }
        } else {
            logActionError("SetWhiteBalanceAction", setterAction.getResult());
            // An unsupported-style failure retries through the get action; any other setter
            // failure ends as a communication error.
            if (isUnsupportedError(setterAction.getResult())) {
                getWhiteBalanceFromCamera(controller, callback);
            } else {
                callback.onWhiteBalanceGetError(WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }

    @Override
    public void setWhiteBalance(CameraWhiteBalance cameraWhiteBalance, WhiteBalanceSetCallback callback) {
        if (!((CameraConnector) connectionRepository).isConnected()) {
            callback.onWhiteBalanceSetError(WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        final CameraController controller = ((CameraConnector) this.connectionRepository).cameraController;
        if (controller == null) {
            callback.onWhiteBalanceSetError(WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        SetWhiteBalanceAction setterAction = (SetWhiteBalanceAction) controller.getAction(Actions.SET_WHITE_BALANCE);
        if (setterAction == null) {
            callback.onWhiteBalanceSetError(WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.UNSUPPORTED_ACTION);
            return;
        }
        // containsKey runs before get, so an unmapped or null domain value is rejected as
        // SYSTEM_ERROR before any camera call.
        if (!cameraToDeviceMap.containsKey(cameraWhiteBalance)) {
            callback.onWhiteBalanceSetError(WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.SYSTEM_ERROR);
            return;
        }
        setterAction.setWhiteBalance(cameraToDeviceMap.get(cameraWhiteBalance));
        if (setterAction.call()) {
            callback.onCompleted();
        } else {
            final ActionResult result = setterAction.getResult();
            // Only an error response carries a camera code worth checking; any other failed result
            // is logged and reported as a communication failure.
            if (result instanceof ErrorResponseActionResult) {
                short responseCode;
                responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                logger.e("setWhiteBalance responseCode : 0x%04x", responseCode);
                final WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode errorCode;
                // 0x2019: PTP "Device Busy" response
                if (responseCode == 8217) {
                    errorCode = WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.DEVICE_BUSY;
                } else {
                    errorCode = WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                }
                callback.onWhiteBalanceSetError(errorCode);
            } else {
                logger.e("instanceof error.[%s]", WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                callback.onWhiteBalanceSetError(WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }

    /**
     * Fallback reader for when the setter cannot report state; it returns only the converted
     * current value, UNKNOWN if unmapped, with an empty choice list, and separates unsupported
     * results from other failures.
     */
    public static void getWhiteBalanceFromCamera(final CameraController controller, WhiteBalanceGetCallback callback) {
        GetWhiteBalanceAction getterAction = (GetWhiteBalanceAction) controller.getAction(Actions.GET_WHITE_BALANCE);
        if (getterAction == null) {
            callback.onWhiteBalanceGetError(WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode.UNSUPPORTED_ACTION);
            return;
        }
        if (getterAction.call()) {
            List<CameraWhiteBalance> cameraWhiteBalanceList = new ArrayList<>();
            callback.onWhiteBalanceGet(MapUtil.getOrDefault(deviceToCameraMap, getterAction.getWhiteBalance(), CameraWhiteBalance.UNKNOWN), cameraWhiteBalanceList);
        } else {
            final ActionResult result = getterAction.getResult();
            logActionError("GetWhiteBalanceAction", result);
            if (isUnsupportedError(result)) {
                callback.onWhiteBalanceGetError(WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode.UNSUPPORTED_ACTION);
            } else {
                callback.onWhiteBalanceGetError(WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }
}
