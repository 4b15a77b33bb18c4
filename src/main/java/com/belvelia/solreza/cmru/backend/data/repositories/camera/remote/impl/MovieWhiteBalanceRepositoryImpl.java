/*
 * Reads and writes the camera's movie white balance, translating between the app's
 * CameraMovieWhiteBalance values and the PTP client's MovieWhiteBalance values through two static
 * lookup maps. Reading prefers the set action, because refreshing its state yields both the
 * current value and the values the camera accepts. When that action is missing or answers as
 * unsupported, reading falls back to the get-only action and returns an empty choice list. Writing
 * goes only through the set action. Both instance methods check the stored connection and its
 * controller first, and each path ends in exactly one callback.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceSetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteSessionCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieWhiteBalanceAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieWhiteBalanceAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieWhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solreza.backend.CameraConnector;

public final class MovieWhiteBalanceRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteSessionCallback {
    public static final BackendLogger LOGGER = new BackendLogger(MovieWhiteBalanceRepositoryImpl.class);
    /**
     * App-to-PTP lookup used when writing; it holds eight pairs, and setMovieWhiteBalance rejects
     * any value outside them with SYSTEM_ERROR.
     */
    public static final HashMap<CameraMovieWhiteBalance, MovieWhiteBalance> cameraToMovieWhiteBalanceMap;
    /**
     * PTP-to-app lookup used on every read; values that are not among its eight keys are turned
     * into UNKNOWN by getOrDefault.
     */
    public static final HashMap<MovieWhiteBalance, CameraMovieWhiteBalance> movieWhiteBalanceToCameraMap;
    public final CameraConnectionRepository connection;

    static {
        // Each pair is kept in local variables so that both maps are built from the same eight
        // pairs, one forward and one reversed; a new value must be added to both lists, or the
        // maps stop being inverses.
        CameraMovieWhiteBalance cameraMovieWhiteBalance = CameraMovieWhiteBalance.AUTO;
        MovieWhiteBalance movieWhiteBalance = MovieWhiteBalance.AUTO;
        Map.Entry newEntry = MapUtil.newEntry(cameraMovieWhiteBalance, movieWhiteBalance);
        CameraMovieWhiteBalance cameraMovieWhiteBalance2 = CameraMovieWhiteBalance.DIRECT_SUNLIGHT;
        // Some pairs have different names on the two sides: DIRECT_SUNLIGHT pairs with FINE,
        // FLUORESCENT with FLUORESCENT_LAMP and INCANDESCENT with LIGHT_BULB.
        MovieWhiteBalance movieWhiteBalance2 = MovieWhiteBalance.FINE;
        Map.Entry newEntry2 = MapUtil.newEntry(cameraMovieWhiteBalance2, movieWhiteBalance2);
        CameraMovieWhiteBalance cameraMovieWhiteBalance3 = CameraMovieWhiteBalance.FLUORESCENT;
        MovieWhiteBalance movieWhiteBalance3 = MovieWhiteBalance.FLUORESCENT_LAMP;
        Map.Entry newEntry3 = MapUtil.newEntry(cameraMovieWhiteBalance3, movieWhiteBalance3);
        CameraMovieWhiteBalance cameraMovieWhiteBalance4 = CameraMovieWhiteBalance.INCANDESCENT;
        MovieWhiteBalance movieWhiteBalance4 = MovieWhiteBalance.LIGHT_BULB;
        Map.Entry newEntry4 = MapUtil.newEntry(cameraMovieWhiteBalance4, movieWhiteBalance4);
        CameraMovieWhiteBalance cameraMovieWhiteBalance5 = CameraMovieWhiteBalance.CLOUDY;
        MovieWhiteBalance movieWhiteBalance5 = MovieWhiteBalance.CLOUDY;
        Map.Entry newEntry5 = MapUtil.newEntry(cameraMovieWhiteBalance5, movieWhiteBalance5);
        CameraMovieWhiteBalance cameraMovieWhiteBalance6 = CameraMovieWhiteBalance.SHADE;
        MovieWhiteBalance movieWhiteBalance6 = MovieWhiteBalance.SHADE;
        Map.Entry newEntry6 = MapUtil.newEntry(cameraMovieWhiteBalance6, movieWhiteBalance6);
        CameraMovieWhiteBalance cameraMovieWhiteBalance7 = CameraMovieWhiteBalance.SAME_STILL_IMAGE;
        MovieWhiteBalance movieWhiteBalance7 = MovieWhiteBalance.SAME_STILL_IMAGE;
        Map.Entry newEntry7 = MapUtil.newEntry(cameraMovieWhiteBalance7, movieWhiteBalance7);
        CameraMovieWhiteBalance cameraMovieWhiteBalance8 = CameraMovieWhiteBalance.UNKNOWN;
        MovieWhiteBalance movieWhiteBalance8 = MovieWhiteBalance.UNKNOWN;
        // UNKNOWN is mapped too, so UNKNOWN is an accepted key when setting and is sent to the
        // camera as the PTP-side UNKNOWN value.
        cameraToMovieWhiteBalanceMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{newEntry, newEntry2, newEntry3, newEntry4, newEntry5, newEntry6, newEntry7, MapUtil.newEntry(cameraMovieWhiteBalance8, movieWhiteBalance8)}));
        movieWhiteBalanceToCameraMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(movieWhiteBalance, cameraMovieWhiteBalance), MapUtil.newEntry(movieWhiteBalance2, cameraMovieWhiteBalance2), MapUtil.newEntry(movieWhiteBalance3, cameraMovieWhiteBalance3), MapUtil.newEntry(movieWhiteBalance4, cameraMovieWhiteBalance4), MapUtil.newEntry(movieWhiteBalance5, cameraMovieWhiteBalance5), MapUtil.newEntry(movieWhiteBalance6, cameraMovieWhiteBalance6), MapUtil.newEntry(movieWhiteBalance7, cameraMovieWhiteBalance7), MapUtil.newEntry(movieWhiteBalance8, cameraMovieWhiteBalance8)}));
    }

    public MovieWhiteBalanceRepositoryImpl(CameraConnectionRepository cameraConnectionRepository) {
        this.connection = cameraConnectionRepository;
    }

    /**
     * Example: if the set action refreshes with current value FINE and configurable values [AUTO,
     * FINE, SAME_STILL_IMAGE], the callback receives DIRECT_SUNLIGHT with the list [AUTO,
     * DIRECT_SUNLIGHT].
     */
    public final void getMovieWhiteBalance(MovieWhiteBalanceCallback movieWhiteBalanceCallback) {
        Object setAction;
        // The connection field must be a CameraConnector, or this cast throws ClassCastException.
        if (!((CameraConnector) this.connection).isConnected()) {
            movieWhiteBalanceCallback.onMovieWhiteBalanceGetError(MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        CameraController cameraController = ((CameraConnector) this.connection).cameraController;
        // Being connected does not guarantee a controller, so a null controller is reported as a
        // communication failure instead of being dereferenced.
        if (cameraController == null) {
            movieWhiteBalanceCallback.onMovieWhiteBalanceGetError(MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        // The set action is looked up even though this is a read, because its refreshed state
        // carries the configurable values as well as the current one.
        Action controlValue = cameraController.getAction(Actions.SET_MOVIE_WHITE_BALANCE);
        if (controlValue == null) {
            setAction = null;
        } else {
            setAction = (SetMovieWhiteBalanceAction) controlValue;
        }
        if (setAction == null) {
            // Fall back to the read-only action when the camera cannot set the value
            fetchMovieWhiteBalance(cameraController, movieWhiteBalanceCallback);
        } else if (((SetMovieWhiteBalanceAction) setAction).updateLatestState()) {
            // These values are read only after updateLatestState has returned true; a false return
            // takes the error branch instead.
            MovieWhiteBalance currentValue = ((SetMovieWhiteBalanceAction) setAction).getCurrentValue();
            // A non-configurable setting still reports its current value, but with an empty list
            // so that the caller offers no choices.
            if (!((SetMovieWhiteBalanceAction) setAction).isConfigurable()) {
                ArrayList arrayList = new ArrayList();
                movieWhiteBalanceCallback.onMovieWhiteBalanceGet(MapUtil.getOrDefault(movieWhiteBalanceToCameraMap, currentValue, CameraMovieWhiteBalance.UNKNOWN), arrayList);
                return;
            }
            List<MovieWhiteBalance> configurableValues = ((SetMovieWhiteBalanceAction) setAction).getConfigurableValues();
            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < configurableValues.size(); i++) {
                CameraMovieWhiteBalance orDefault = MapUtil.getOrDefault(movieWhiteBalanceToCameraMap, configurableValues.get(i), CameraMovieWhiteBalance.UNKNOWN);
                // SAME_STILL_IMAGE and UNKNOWN are dropped from the choices, and unmapped PTP
                // values become UNKNOWN, so they are dropped too; the current value itself is not
                // filtered and can still be either of them.
                if (orDefault != CameraMovieWhiteBalance.SAME_STILL_IMAGE && orDefault != CameraMovieWhiteBalance.UNKNOWN) {
                    arrayList2.add(orDefault);
                }
            }
            movieWhiteBalanceCallback.onMovieWhiteBalanceGet(MapUtil.getOrDefault(movieWhiteBalanceToCameraMap, currentValue, CameraMovieWhiteBalance.UNKNOWN), arrayList2);
        } else {
            BaseCameraRepositoryImpl.logActionError("SetMovieWhiteBalanceAction", ((SetMovieWhiteBalanceAction) setAction).getResult());
            // For reading, an unsupported response from the set action is not an error: the method
            // retries through the get action, which then sends its own callback.
            if (BaseCameraRepositoryImpl.isUnsupportedError(((SetMovieWhiteBalanceAction) setAction).getResult())) {
                fetchMovieWhiteBalance(cameraController, movieWhiteBalanceCallback);
            } else {
                // Any other failure of the refresh ends the call with a communication error and no
                // fallback.
                movieWhiteBalanceCallback.onMovieWhiteBalanceGetError(MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }

    /**
     * Writes one value through the set action and reports completion or an error code to the
     * callback; it does not read the value back afterwards.
     */
    public final void setMovieWhiteBalance(CameraMovieWhiteBalance cameraMovieWhiteBalance, MovieWhiteBalanceSetCallback movieWhiteBalanceSetCallback) {
        SetMovieWhiteBalanceAction setMovieWhiteBalanceAction;
        if (!((CameraConnector) this.connection).isConnected()) {
            movieWhiteBalanceSetCallback.onMovieWhiteBalanceSetError(MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        CameraController cameraController = ((CameraConnector) this.connection).cameraController;
        if (cameraController == null) {
            movieWhiteBalanceSetCallback.onMovieWhiteBalanceSetError(MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        Action controlValue = cameraController.getAction(Actions.SET_MOVIE_WHITE_BALANCE);
        if (controlValue == null) {
            setMovieWhiteBalanceAction = null;
        } else {
            setMovieWhiteBalanceAction = (SetMovieWhiteBalanceAction) controlValue;
        }
        // Unlike reading, writing has no fallback, so a missing set action is reported as
        // UNSUPPORTED_ACTION.
        if (setMovieWhiteBalanceAction == null) {
            movieWhiteBalanceSetCallback.onMovieWhiteBalanceSetError(MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION);
        } else if (!cameraToMovieWhiteBalanceMap.containsKey(cameraMovieWhiteBalance)) {
            movieWhiteBalanceSetCallback.onMovieWhiteBalanceSetError(MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.SYSTEM_ERROR);
        } else {
            // The translated value is stored on the action before call() runs it, so these two
            // lines must stay in this order.
            setMovieWhiteBalanceAction.setMovieWhiteBalance(cameraToMovieWhiteBalanceMap.get(cameraMovieWhiteBalance));
            if (setMovieWhiteBalanceAction.call()) {
                movieWhiteBalanceSetCallback.onCompleted();
                return;
            }
            ActionResult result = setMovieWhiteBalanceAction.getResult();
            // Only error-response results carry a response code and are split by that code; every
            // other failure result falls through to the generic communication error below.
            if (result instanceof ErrorResponseActionResult) {
                short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                LOGGER.e("setMovieWhiteBalance responseCode : 0x%04x", Short.valueOf(responseCode));
                // Response code 8217, logged as 0x2019 by the %04x format, is the only code
                // reported as DEVICE_BUSY; every other code becomes
                // FAILED_COMMUNICATION_TO_CAMERA.
                movieWhiteBalanceSetCallback.onMovieWhiteBalanceSetError(responseCode != 8217 ? MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA : MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.DEVICE_BUSY);
                return;
            }
            LOGGER.e("instanceof error.[%s]", MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            movieWhiteBalanceSetCallback.onMovieWhiteBalanceSetError(MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        }
    }

    /**
     * Read-only path that getMovieWhiteBalance uses as its fallback; it reports the current value
     * with an empty list because only that single value is taken from this action, and an unmapped
     * value arrives as UNKNOWN.
     */
    public static void fetchMovieWhiteBalance(CameraController cameraController, MovieWhiteBalanceCallback movieWhiteBalanceCallback) {
        GetMovieWhiteBalanceAction getMovieWhiteBalanceAction = (GetMovieWhiteBalanceAction) cameraController.getAction(Actions.GET_MOVIE_WHITE_BALANCE);
        if (getMovieWhiteBalanceAction == null) {
            movieWhiteBalanceCallback.onMovieWhiteBalanceGetError(MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION);
        } else if (getMovieWhiteBalanceAction.call()) {
            ArrayList arrayList = new ArrayList();
            movieWhiteBalanceCallback.onMovieWhiteBalanceGet(MapUtil.getOrDefault(movieWhiteBalanceToCameraMap, getMovieWhiteBalanceAction.getMovieWhiteBalance(), CameraMovieWhiteBalance.UNKNOWN), arrayList);
        } else {
            ActionResult result = getMovieWhiteBalanceAction.getResult();
            BaseCameraRepositoryImpl.logActionError("GetMovieWhiteBalanceAction", result);
            // Here, unlike in the fallback caller, an unsupported response is final and is
            // reported as UNSUPPORTED_ACTION.
            if (BaseCameraRepositoryImpl.isUnsupportedError(result)) {
                movieWhiteBalanceCallback.onMovieWhiteBalanceGetError(MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION);
            } else {
                movieWhiteBalanceCallback.onMovieWhiteBalanceGetError(MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }
}
