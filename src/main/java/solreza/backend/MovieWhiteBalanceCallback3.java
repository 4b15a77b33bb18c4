/*
 * Forwards the outcome of setting movie white balance to the listener reached through the holder's
 * component. An error code passes through two lookup tables, from repository code to use-case code
 * and then to the service-level code, with SYSTEM_ERROR as the fallback at each step. A
 * RemoteException from the listener is logged and swallowed, so neither callback method throws it.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceSetCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieWhiteBalanceUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieWhiteBalanceErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class MovieWhiteBalanceCallback3 implements MovieWhiteBalanceSetCallback {
    public final PrimaryComponentHolder holder;

    public MovieWhiteBalanceCallback3(PrimaryComponentHolder primaryComponentHolder) {
        this.holder = primaryComponentHolder;
    }

    @Override
    public final void onMovieWhiteBalanceSetError(MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode errorCode) {
        PrimaryComponentHolder primaryComponentHolder = this.holder;
        // An unmapped repository code becomes use-case SYSTEM_ERROR, which then goes through the
        // second table like any other code.
        MovieWhiteBalanceUseCase.CameraSetMovieWhiteBalanceErrorCode useCaseErrorCode = MapUtil.getOrDefault(MovieWhiteBalanceController.movieErrorCodesFromSet, errorCode, MovieWhiteBalanceUseCase.CameraSetMovieWhiteBalanceErrorCode.SYSTEM_ERROR);
        try {
            primaryComponentHolder.component.listener.onError(MapUtil.getOrDefault(MovieWhiteBalanceSetTask.errorCodeMap, useCaseErrorCode, CameraSetMovieWhiteBalanceErrorCode.SYSTEM_ERROR));
        } catch (RemoteException e) {
            MovieWhiteBalanceSetTask.logger.e(e, "Encountered RemoteException");
        }
    }

    @Override
    public final void onCompleted() {
        PrimaryComponentHolder primaryComponentHolder = this.holder;
        try {
            // Success carries no payload; only the completion signal is passed on.
            primaryComponentHolder.component.listener.onCompleted();
        } catch (RemoteException e) {
            MovieWhiteBalanceSetTask.logger.e(e, "Encountered RemoteException");
        }
    }
}
