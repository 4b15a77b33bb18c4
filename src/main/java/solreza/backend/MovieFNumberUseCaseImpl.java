/*
 * Reads and writes a camera's movie-mode f-number over a PTP connection by driving the
 * SetMovieFnumberAction of the camera controller held by the repository's connection manager. Both
 * methods first check that the connection is up and a controller exists, and report
 * FAILED_COMMUNICATION_TO_CAMERA if not; they then look up the action. Results and errors go out
 * through callback wrappers built around the caller's notifier rather than as return values. The
 * two static maps translate repository-level error codes into the use-case-level codes of the same
 * names.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFNumberRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFNumberRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteHistogramCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.MovieFNumberRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFNumberAccessor;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFNumberUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFNumberUseCase;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieFnumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MovieFNumberUseCaseImpl implements MovieFNumberAccessor {

    /**
     * Maps each of the three repository get-error codes to the use-case code of the same name. The
     * map is built once at class load.
     */
    public static final HashMap<MovieFNumberRepository.GetMovieFNumberErrorCode, MovieFNumberUseCase.GetMovieFNumberErrorCode> getErrorMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(MovieFNumberRepository.GetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA, MovieFNumberUseCase.GetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            MapUtil.newEntry(MovieFNumberRepository.GetMovieFNumberErrorCode.UNSUPPORTED_ACTION, MovieFNumberUseCase.GetMovieFNumberErrorCode.UNSUPPORTED_ACTION),
            MapUtil.newEntry(MovieFNumberRepository.GetMovieFNumberErrorCode.SYSTEM_ERROR, MovieFNumberUseCase.GetMovieFNumberErrorCode.SYSTEM_ERROR)
    }));

    /**
     * Does the same for the four repository set-error codes, which add DEVICE_BUSY to the
     * get-error set.
     */
    public static final HashMap<MovieFNumberRepository.SetMovieFNumberErrorCode, MovieFNumberUseCase.SetMovieFNumberErrorCode> setErrorMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(MovieFNumberRepository.SetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA, MovieFNumberUseCase.SetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            MapUtil.newEntry(MovieFNumberRepository.SetMovieFNumberErrorCode.DEVICE_BUSY, MovieFNumberUseCase.SetMovieFNumberErrorCode.DEVICE_BUSY),
            MapUtil.newEntry(MovieFNumberRepository.SetMovieFNumberErrorCode.UNSUPPORTED_ACTION, MovieFNumberUseCase.SetMovieFNumberErrorCode.UNSUPPORTED_ACTION),
            MapUtil.newEntry(MovieFNumberRepository.SetMovieFNumberErrorCode.SYSTEM_ERROR, MovieFNumberUseCase.SetMovieFNumberErrorCode.SYSTEM_ERROR)
    }));

    /**
     * Declared as RemoteHistogramCallback, but both methods cast it to MovieFNumberRepositoryImpl,
     * so only that implementation works here. Any other type throws ClassCastException on first
     * use.
     */
    public final RemoteHistogramCallback repository;

    public MovieFNumberUseCaseImpl(final RemoteHistogramCallback repository) {
        this.repository = repository;
    }

    /**
     * Reports the current movie f-number through a CameraGetSupportedMovieFNumberCallbackHolder.
     * When the camera allows changes, it also reports the list of settable values.
     */
    public void getMovieFNumber(final SessionHolder8 notifier) {
        final RemoteHistogramCallback repository = this.repository;
        final CameraGetSupportedMovieFNumberCallbackHolder callback = new CameraGetSupportedMovieFNumberCallbackHolder(notifier);
        final MovieFNumberRepositoryImpl repositoryImpl = (MovieFNumberRepositoryImpl) repository;
        // A dropped connection and a missing controller are reported the same way, as
        // FAILED_COMMUNICATION_TO_CAMERA.
        if (!((PtpConnectionManager) repositoryImpl.connectionManager).isConnected()) {
            callback.onError(MovieFNumberRepository.GetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        } else {
            final CameraController controller = ((PtpConnectionManager) repositoryImpl.connectionManager).cameraController;
            if (controller == null) {
                callback.onError(MovieFNumberRepository.GetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            } else {
                final SetMovieFnumberAction action = (SetMovieFnumberAction) controller.getAction(Actions.SET_MOVIE_FNUMBER);
                // With no action, setting the value is unsupported (setMovieFNumber reports
                // UNSUPPORTED_ACTION in that case), so only the current value is sent, with an
                // empty list of choices.
                if (action == null) {
                    final Short currentValue = repositoryImpl.getCurrentMovieFNumber(controller, callback);
                    // getCurrentMovieFNumber is handed the callback. If it returns null, this
                    // method sends nothing further from here.
                    if (currentValue != null) {
                        callback.onCompleted(currentValue.shortValue(), new int[0]);
                    }
                } else if (action.updateLatestState()) {
                    // Reached when updateLatestState returns true, so the isConfigurable and
                    // getConfigurableValues checks below run on the refreshed action.
                    final Short currentValue = repositoryImpl.getCurrentMovieFNumber(controller, callback);
                    if (currentValue != null) {
                        if (!action.isConfigurable()) {
                            // The & 0xffff reads the short as unsigned: a raw value of (short)
                            // -32768 becomes 32768 instead of a negative int. A value that cannot
                            // be changed gets an empty choice array.
                            callback.onCompleted(currentValue.shortValue() & 0xffff, new int[0]);
                        } else {
                            final List<Short> configurableValues = action.getConfigurableValues();
                            // The array has one slot per settable value, in the order the action
                            // lists them.
                            final int[] values = new int[configurableValues.size()];
                            for (int i = 0; i < configurableValues.size(); i++) {
                                // Each element is widened the same unsigned way: (short) 0xFFFF,
                                // which is -1 as a short, becomes 65535.
                                values[i] = configurableValues.get(i).shortValue() & 0xffff;
                            }
                            callback.onCompleted(currentValue.shortValue() & 0xffff, values);
                        }
                    }
                } else {
                    // A false return from updateLatestState means the refresh did not succeed. Its
                    // result is logged before deciding whether the failure can be ignored.
                    BaseCameraRepositoryImpl.logActionResult("SetMovieFNumberAction", action.getResult());
                    // An ignorable result still yields the current value with no choices. Any
                    // other result is reported as a communication failure.
                    if (BaseCameraRepositoryImpl.isIgnorableResult(action.getResult())) {
                        final Short currentValue = repositoryImpl.getCurrentMovieFNumber(controller, callback);
                        if (currentValue != null) {
                            callback.onCompleted(currentValue.shortValue(), new int[0]);
                        }
                    } else {
                        callback.onError(MovieFNumberRepository.GetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                    }
                }
            }
        }
    }

    /**
     * Sends fnumber to the camera through SetMovieFnumberAction. Failures go to a
     * MovieFNumberCallbackHandler, while success is reported straight to notifier.owner.listener.
     */
    public void setMovieFNumber(final int fnumber, final OwnerHolder3 notifier) {
        final RemoteHistogramCallback repository = this.repository;
        final MovieFNumberCallbackHandler callback = new MovieFNumberCallbackHandler(notifier);
        final MovieFNumberRepositoryImpl repositoryImpl = (MovieFNumberRepositoryImpl) repository;
        if (!((PtpConnectionManager) repositoryImpl.connectionManager).isConnected()) {
            callback.onError(MovieFNumberRepository.SetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        } else {
            final CameraController controller = ((PtpConnectionManager) repositoryImpl.connectionManager).cameraController;
            if (controller == null) {
                callback.onError(MovieFNumberRepository.SetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            } else {
                final SetMovieFnumberAction action = (SetMovieFnumberAction) controller.getAction(Actions.SET_MOVIE_FNUMBER);
                if (action == null) {
                    // A missing action means this camera cannot take the setting, so it is
                    // reported as UNSUPPORTED_ACTION rather than as a communication failure.
                    callback.onError(MovieFNumberRepository.SetMovieFNumberErrorCode.UNSUPPORTED_ACTION);
                } else {
                    // The int is narrowed to its low 16 bits: 65535 becomes (short) -1, and 65816
                    // (0x10118) becomes 280.
                    action.setMovieFnumber((short) fnumber);
                    // call() sends the value to the camera; a true return means the camera
                    // accepted it.
                    if (action.call()) {
                        try {
                            // Success bypasses the callback wrapper and tells the remote listener
                            // directly. A RemoteException here is only logged, so the caller gets
                            // no other signal.
                            notifier.owner.listener.onCompleted();
                        } catch (final RemoteException e) {
                            SetMovieFNumberTask.LOGGER.e(e, "Encountered RemoteException");
                        }
                    } else {
                        // Only an ErrorResponseActionResult carries a PTP response code. That code
                        // is logged in hex; only the Device Busy code maps to DEVICE_BUSY, and
                        // every other code maps to FAILED_COMMUNICATION_TO_CAMERA.
                        final ActionResult result = action.getResult();
                        if (result instanceof ErrorResponseActionResult) {
                            final short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                            MovieFNumberRepositoryImpl.LOG.e("setMovieFNumber responseCode : 0x%04x",
                                    Short.valueOf(responseCode));
                            // 8217 (0x2019) is the PTP "Device Busy" response
                            callback.onError(responseCode != 8217
                                    ? MovieFNumberRepository.SetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                                    : MovieFNumberRepository.SetMovieFNumberErrorCode.DEVICE_BUSY);
                        } else {
                            // Any other result type has no response code to inspect, so it is
                            // always reported as FAILED_COMMUNICATION_TO_CAMERA.
                            final SolreZaLogger logger = MovieFNumberRepositoryImpl.LOG;
                            final MovieFNumberRepository.SetMovieFNumberErrorCode errorCode = MovieFNumberRepository.SetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                            logger.e("instanceof error.[%s]", errorCode);
                            callback.onError(errorCode);
                        }
                    }
                }
            }
        }
    }

}
