/*
 * Passes the results of a movie exposure index set to the remote callback held in the config. An
 * error code is translated twice: repository code to use-case code, then use-case code to service
 * code, with SYSTEM_ERROR as the fallback at each step. A RemoteException from the remote side is
 * logged and not passed on.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexSetCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieExposureIndexErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class MovieExposureIndexCallback2 implements MovieExposureIndexSetCallback {

    public final ConfigHolder5 callbacks;

    public MovieExposureIndexCallback2(
            final ConfigHolder5 config) {
        this.callbacks = config;
    }

    @Override
    public final void onMovieExposureIndexSetError(MovieExposureIndexRepository.CameraSetMovieExposureIndexErrorCode errorCode) {
        // A repository code missing from the map becomes SYSTEM_ERROR instead of null.
        final MovieExposureIndexUseCase.SetterErrorCode domainErrCode =
                MapUtil.getOrDefault(MovieExposureIndexErrorMapper.setErrorMap,
                        errorCode, MovieExposureIndexUseCase.SetterErrorCode.SYSTEM_ERROR);
        try {
            // The second lookup also defaults to SYSTEM_ERROR, so onError never receives null from
            // these maps.
            callbacks.config.callback.onError(
                    MapUtil.getOrDefault(MovieExposureIndexSetTask.errorCodeMap,
                            domainErrCode, CameraSetMovieExposureIndexErrorCode.SYSTEM_ERROR));
        } catch (RemoteException e) {
            MovieExposureIndexSetTask.logger.e(e, "Encountered RemoteException");
        }
    }

    @Override
    public final void onCompleted() {
        try {
            callbacks.config.callback.onCompleted();
        } catch (RemoteException e) {
            MovieExposureIndexSetTask.logger.e(e, "Encountered RemoteException");
        }
    }
}
