/*
 * Translates a general white-balance choice into the camera's movie white-balance value and passes
 * it to the remote session, wrapping the caller's callback in a MovieWhiteBalanceCallback. Values
 * with no movie counterpart are sent as UNKNOWN. Two static tables, built once when the class
 * loads, map repository-level get and set error codes one to one onto their use-case counterparts.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteSessionCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieWhiteBalanceUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenP;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MovieWhiteBalanceController implements RemoteShootingTokenP
{
    /**
     * Get error codes, with three entries that each map a repository code to the use-case code of
     * the same name. A repository code with no entry gives null from get.
     */
    public static final HashMap<MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode,
        MovieWhiteBalanceUseCase.CameraGetMovieWhiteBalanceErrorCode> movieErrorCodesFromGet;
    /**
     * Set error codes, built the same way but with four entries. It adds DEVICE_BUSY, which the
     * get table does not have.
     */
    public static final HashMap<MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode,
        MovieWhiteBalanceUseCase.CameraSetMovieWhiteBalanceErrorCode> movieErrorCodesFromSet;
    public final RemoteSessionCallback repository;

    /**
     * Runs once when the class is loaded, so both tables are filled before any instance exists.
     */
    static
    {
        final List<Map.Entry<MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode,
            MovieWhiteBalanceUseCase.CameraGetMovieWhiteBalanceErrorCode>>
            entryList =
            Arrays.asList(
                MapUtil.newEntry(
                    MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                    MovieWhiteBalanceUseCase
                        .CameraGetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                MapUtil.newEntry(
                    MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION,
                    MovieWhiteBalanceUseCase
                        .CameraGetMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION),
                MapUtil.newEntry(
                    MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode.SYSTEM_ERROR,
                    MovieWhiteBalanceUseCase.CameraGetMovieWhiteBalanceErrorCode.SYSTEM_ERROR));
        movieErrorCodesFromGet = MapUtil.newHashMap(entryList);

        final List<Map.Entry<MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode,
            MovieWhiteBalanceUseCase.CameraSetMovieWhiteBalanceErrorCode>>
            list =
            Arrays.asList(
                MapUtil.newEntry(
                    MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                    MovieWhiteBalanceUseCase
                        .CameraSetMovieWhiteBalanceErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                MapUtil.newEntry(
                    MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.DEVICE_BUSY,
                    MovieWhiteBalanceUseCase.CameraSetMovieWhiteBalanceErrorCode.DEVICE_BUSY),
                MapUtil.newEntry(
                    MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION,
                    MovieWhiteBalanceUseCase
                        .CameraSetMovieWhiteBalanceErrorCode.UNSUPPORTED_ACTION),
                MapUtil.newEntry(
                    MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode.SYSTEM_ERROR,
                    MovieWhiteBalanceUseCase.CameraSetMovieWhiteBalanceErrorCode.SYSTEM_ERROR));
        movieErrorCodesFromSet = MapUtil.newHashMap(list);
    }

    public MovieWhiteBalanceController(final RemoteSessionCallback repository)
    {
        this.repository = repository;
    }

    public final void setMovieWhiteBalance(
        final CameraWhiteBalance movieWB,
        final PrimaryComponentHolder callback)
    {
        CameraMovieWhiteBalance cameraWhiteBalance;
        // A null movieWB throws NullPointerException here, as any switch on an enum does.
        switch (movieWB)
        {
            case AUTO:
                cameraWhiteBalance = CameraMovieWhiteBalance.AUTO;
                break;
            case DIRECT_SUNLIGHT:
                cameraWhiteBalance = CameraMovieWhiteBalance.DIRECT_SUNLIGHT;
                break;
            case FLUORESCENT:
                cameraWhiteBalance = CameraMovieWhiteBalance.FLUORESCENT;
                break;
            case INCANDESCENT:
                cameraWhiteBalance = CameraMovieWhiteBalance.INCANDESCENT;
                break;
            case CLOUDY:
                cameraWhiteBalance = CameraMovieWhiteBalance.CLOUDY;
                break;
            case SHADE:
                cameraWhiteBalance = CameraMovieWhiteBalance.SHADE;
                break;
            // FLASH has no movie counterpart, so passing FLASH makes the camera receive UNKNOWN.
            case FLASH:
                cameraWhiteBalance = CameraMovieWhiteBalance.UNKNOWN;
                break;
            case UNKNOWN:
            // The default branch covers any constant not listed above and ensures
            // cameraWhiteBalance is always assigned before use.
            default:
                cameraWhiteBalance = CameraMovieWhiteBalance.UNKNOWN;
                break;
        }

        // A new adapter is built for each call, so every request reports to its own callback.
        MovieWhiteBalanceCallback adapter = new MovieWhiteBalanceCallback(callback);
        // The outcome reaches the caller through the adapter; this method returns nothing.
        this.repository.setMovieWhiteBalance(cameraWhiteBalance, adapter);
    }
}
