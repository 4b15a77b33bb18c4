/*
 * Adapts movie white balance results from the repository layer into the CameraWhiteBalance values
 * and error codes that the task's remote listener expects. A successful read converts the current
 * value and each supported value with the same table, then hands both to the listener. A failed
 * read is translated through two error maps in turn. A RemoteException while notifying the
 * listener is logged and swallowed, so neither callback rethrows it.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieWhiteBalanceUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieWhiteBalanceErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.ArrayList;

public final class MovieWhiteBalanceCallbackAdapter implements MovieWhiteBalanceCallback {

    public final MovieWhiteBalanceController mapper;

    /**
     * callback.task.listener is dereferenced at each callback, so the listener current at that
     * moment receives the result.
     */
    public final ValueHolder callback;

    public MovieWhiteBalanceCallbackAdapter(final MovieWhiteBalanceController mapper, final ValueHolder callback) {
        this.mapper = mapper;
        this.callback = callback;
    }

    @Override
    public void onMovieWhiteBalanceGet(final CameraMovieWhiteBalance movieWhiteBalance, final ArrayList<CameraMovieWhiteBalance> supportedMovieWhiteBalances) {
        final CameraWhiteBalance domainWhiteBalance;
        // movieWhiteBalance must be non-null, because switching on a null enum throws
        // NullPointerException; the six named modes map one to one.
        switch (movieWhiteBalance) {
            case AUTO:
                domainWhiteBalance = CameraWhiteBalance.AUTO;
                break;
            case DIRECT_SUNLIGHT:
                domainWhiteBalance = CameraWhiteBalance.DIRECT_SUNLIGHT;
                break;
            case FLUORESCENT:
                domainWhiteBalance = CameraWhiteBalance.FLUORESCENT;
                break;
            case INCANDESCENT:
                domainWhiteBalance = CameraWhiteBalance.INCANDESCENT;
                break;
            case CLOUDY:
                domainWhiteBalance = CameraWhiteBalance.CLOUDY;
                break;
            case SHADE:
                domainWhiteBalance = CameraWhiteBalance.SHADE;
                break;
            // SAME_STILL_IMAGE is reported as UNKNOWN, the same as UNKNOWN itself and any constant
            // not listed.
            case SAME_STILL_IMAGE:
            case UNKNOWN:
                domainWhiteBalance = CameraWhiteBalance.UNKNOWN;
                break;
            // Also keeps the final local definitely assigned for every input.
            default:
                domainWhiteBalance = CameraWhiteBalance.UNKNOWN;
                break;
        }
        // Order and duplicates are kept: [AUTO, SAME_STILL_IMAGE, UNKNOWN] becomes [AUTO, UNKNOWN,
        // UNKNOWN]. An empty input gives an empty list, and a null list throws
        // NullPointerException.
        final ArrayList<CameraWhiteBalance> domainSupportedWhiteBalances = new ArrayList<>();
        for (final CameraMovieWhiteBalance supportedMovieWhiteBalance : supportedMovieWhiteBalances) {
            final CameraWhiteBalance domainSupportedWhiteBalance;
            // Same table as above; a change to one mapping must be made in both switches to keep
            // current and supported values consistent.
            switch (supportedMovieWhiteBalance) {
                case AUTO:
                    domainSupportedWhiteBalance = CameraWhiteBalance.AUTO;
                    break;
                case DIRECT_SUNLIGHT:
                    domainSupportedWhiteBalance = CameraWhiteBalance.DIRECT_SUNLIGHT;
                    break;
                case FLUORESCENT:
                    domainSupportedWhiteBalance = CameraWhiteBalance.FLUORESCENT;
                    break;
                case INCANDESCENT:
                    domainSupportedWhiteBalance = CameraWhiteBalance.INCANDESCENT;
                    break;
                case CLOUDY:
                    domainSupportedWhiteBalance = CameraWhiteBalance.CLOUDY;
                    break;
                case SHADE:
                    domainSupportedWhiteBalance = CameraWhiteBalance.SHADE;
                    break;
                case SAME_STILL_IMAGE:
                case UNKNOWN:
                    domainSupportedWhiteBalance = CameraWhiteBalance.UNKNOWN;
                    break;
                default:
                    domainSupportedWhiteBalance = CameraWhiteBalance.UNKNOWN;
                    break;
            }
            domainSupportedWhiteBalances.add(domainSupportedWhiteBalance);
        }

        try {
            // The current value and the supported list are delivered in one call, after the whole
            // list is converted.
            callback.task.listener.onCompleted(domainWhiteBalance, domainSupportedWhiteBalances);
        } catch (final RemoteException e) {
            MovieWhiteBalanceGetTask.LOG.e(e, "Encountered RemoteException");
        }
    }

    @Override
    public void onMovieWhiteBalanceGetError(final MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode errorCode) {
        // First hop: repository error code to use-case error code through movieErrorCodesFromGet,
        // with SYSTEM_ERROR passed as the default.
        final MovieWhiteBalanceUseCase.CameraGetMovieWhiteBalanceErrorCode domainErrorCode = MapUtil.getOrDefault(MovieWhiteBalanceController.movieErrorCodesFromGet,
            errorCode, MovieWhiteBalanceUseCase.CameraGetMovieWhiteBalanceErrorCode.SYSTEM_ERROR);

        try {
            // Second hop: use-case code to presentation error code through errorCodeMap, again
            // passing SYSTEM_ERROR as the default.
            callback.task.listener.onError(
                MapUtil.getOrDefault(MovieWhiteBalanceGetTask.errorCodeMap, domainErrorCode, CameraGetSupportedMovieWhiteBalanceErrorCode.SYSTEM_ERROR));
        } catch (final RemoteException e) {
            MovieWhiteBalanceGetTask.LOG.e(e, "Encountered RemoteException");
        }
    }

}
